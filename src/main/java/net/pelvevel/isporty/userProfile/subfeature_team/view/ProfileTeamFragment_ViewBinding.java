/*
 * Fills the nine view fields of ProfileTeamFragment from a root view and nulls them again in
 * unbind. Each field is looked up by its layout id through Utils.findRequiredViewAsType, which
 * fails with a message naming the field when the view is absent or has another type.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.coverflow.RecyclerCoverFlow;

public class ProfileTeamFragment_ViewBinding implements Unbinder {
  private ProfileTeamFragment target;

  /**
   * source is the fragment's root view; all nine lookups search beneath it, so every id must exist
   * in fragment_profile_team.
   */
  public ProfileTeamFragment_ViewBinding(ProfileTeamFragment target, View source) {
    this.target = target;

    target.recyclerCoverFlow = Utils.findRequiredViewAsType(source, R.id.team_cover_flow_View, "field 'recyclerCoverFlow'", RecyclerCoverFlow.class);
    target.teamNameView = Utils.findRequiredViewAsType(source, R.id.team_name_view, "field 'teamNameView'", LinearLayout.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.team_tv_name, "field 'tvTeamName'", TextView.class);
    target.teamAddBtn = Utils.findRequiredViewAsType(source, R.id.team_add_btn, "field 'teamAddBtn'", ImageView.class);
    target.tvCoverFlowUserName = Utils.findRequiredViewAsType(source, R.id.team_user_name, "field 'tvCoverFlowUserName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.team_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.team_viewpager, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.team_blank_view, "field 'emptyView'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.team_content_view, "field 'contentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileTeamFragment target = this.target;
    // Unbinding works once per binding; target is nulled right after this check, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCoverFlow = null;
    target.teamNameView = null;
    target.tvTeamName = null;
    target.teamAddBtn = null;
    target.tvCoverFlowUserName = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.emptyView = null;
    target.contentView = null;
  }
}
