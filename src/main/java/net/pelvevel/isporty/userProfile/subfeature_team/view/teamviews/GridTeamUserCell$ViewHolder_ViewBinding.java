/*
 * Wires a GridTeamUserCell.ViewHolder to its row views. The constructor finds the profile image
 * and the name text inside the given row view and assigns them to the holder, and unbind() later
 * clears those fields.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view.teamviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.pelvevel.isporty.R;

public class GridTeamUserCell$ViewHolder_ViewBinding implements Unbinder {
  private GridTeamUserCell.ViewHolder target;

  public GridTeamUserCell$ViewHolder_ViewBinding(GridTeamUserCell.ViewHolder target, View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profile'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    GridTeamUserCell.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.userName = null;
  }
}
