/*
 * Finds each of the team fragment's bound views by id in the inflated layout and assigns it to the
 * matching field. unbind sets the same fields back to null and can run once per binding.
 */
package net.pelvevel.isporty.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.coverflow.RecyclerCoverFlow;

public class TeamFragmentNew_ViewBinding implements Unbinder {
  private TeamFragmentNew target;

  public TeamFragmentNew_ViewBinding(TeamFragmentNew target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.recyclerCoverFlow = Utils.findRequiredViewAsType(source, R.id.team_cover_flow_View, "field 'recyclerCoverFlow'", RecyclerCoverFlow.class);
    target.teamNameView = Utils.findRequiredViewAsType(source, R.id.team_name_view, "field 'teamNameView'", LinearLayout.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.team_tv_name, "field 'tvTeamName'", TextView.class);
    target.teamAddBtn = Utils.findRequiredViewAsType(source, R.id.team_add_btn, "field 'teamAddBtn'", ImageView.class);
    target.tvCoverFlowUserName = Utils.findRequiredViewAsType(source, R.id.team_user_name, "field 'tvCoverFlowUserName'", TextView.class);
    target.tvDefaulttxt = Utils.findRequiredViewAsType(source, R.id.team_deafault_title, "field 'tvDefaulttxt'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.team_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.team_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabBack = Utils.findRequiredViewAsType(source, R.id.tabBack, "field 'tabBack'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.team_blank_view, "field 'emptyView'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.team_content_view, "field 'contentView'", LinearLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeamFragmentNew target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the old view tree.
    target.recyclerCoverFlow = null;
    target.teamNameView = null;
    target.tvTeamName = null;
    target.teamAddBtn = null;
    target.tvCoverFlowUserName = null;
    target.tvDefaulttxt = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tabBack = null;
    target.emptyView = null;
    target.contentView = null;
    target.mProgressView = null;
  }
}
