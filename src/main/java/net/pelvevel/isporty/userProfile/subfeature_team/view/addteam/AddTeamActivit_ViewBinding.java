/*
 * Connects the view fields of AddTeamActivit to the views in its layout, and later releases them.
 * ButterKnife.bind(this) in the activity locates this class by its name. The one-argument
 * constructor uses the window's decor view as the root for the lookups. Each lookup searches by id
 * and casts to the field's type, throwing an exception that names the field when the view is
 * missing or of another type.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view.addteam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class AddTeamActivit_ViewBinding implements Unbinder {
  private AddTeamActivit target;

  public AddTeamActivit_ViewBinding(AddTeamActivit target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All eight ids must exist under source. Only views inside that subtree can be found.
   */
  public AddTeamActivit_ViewBinding(AddTeamActivit target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.userback, "field 'backBtn'", ImageView.class);
    target.searchbar = Utils.findRequiredViewAsType(source, R.id.searchtext, "field 'searchbar'", SearchView.class);
    target.titleofpage = Utils.findRequiredViewAsType(source, R.id.titleofpage, "field 'titleofpage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyViewRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.addTeamBtn = Utils.findRequiredViewAsType(source, R.id.addTeamBtn, "field 'addTeamBtn'", Button.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    AddTeamActivit target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.searchbar = null;
    target.titleofpage = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.mProgressView = null;
    target.addTeamBtn = null;
    target.appBarLayout = null;
  }
}
