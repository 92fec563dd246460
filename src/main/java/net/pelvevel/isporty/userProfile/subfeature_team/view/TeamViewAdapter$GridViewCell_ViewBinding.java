/*
 * Fills the four view fields of TeamViewAdapter.GridViewCell from a cell's root view and nulls
 * them on unbind. A missing id or a view of another type makes the lookup fail with the field name
 * in its message, and unbinding twice throws IllegalStateException.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class TeamViewAdapter$GridViewCell_ViewBinding implements Unbinder {
  private TeamViewAdapter.GridViewCell target;

  public TeamViewAdapter$GridViewCell_ViewBinding(TeamViewAdapter.GridViewCell target, View source) {
    this.target = target;

    target.gridteamHeading = Utils.findRequiredViewAsType(source, R.id.gridteamHeading, "field 'gridteamHeading'", TextView.class);
    target.gridteamName = Utils.findRequiredViewAsType(source, R.id.gridteamName, "field 'gridteamName'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    // The empty_view id also appears in the stack cell layout; each lookup searches only beneath
    // its own cell root.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamViewAdapter.GridViewCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridteamHeading = null;
    target.gridteamName = null;
    target.gridView = null;
    target.emptyView = null;
  }
}
