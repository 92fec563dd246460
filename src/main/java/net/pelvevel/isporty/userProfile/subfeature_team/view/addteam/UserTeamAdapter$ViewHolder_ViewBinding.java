/*
 * Fills the view fields of one UserTeamAdapter.ViewHolder from an inflated row, and clears them on
 * unbind. ButterKnife.bind(this, mView) in the ViewHolder constructor reaches this class through
 * the nested type's binary name, which contains the $. Each field needs a view of the matching id
 * and type under source; the checkbox id feeds the field check, and verfied feeds verified.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view.addteam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class UserTeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserTeamAdapter.ViewHolder target;

  public UserTeamAdapter$ViewHolder_ViewBinding(UserTeamAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'check'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", TextView.class);
    target.verified = Utils.findRequiredViewAsType(source, R.id.verfied, "field 'verified'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserTeamAdapter.ViewHolder target = this.target;
    // Clearing target first makes any repeated unbind throw here rather than touch the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPostThumb = null;
    target.rlUserInfo = null;
    target.check = null;
    target.txtUserName = null;
    target.txtUserId = null;
    target.verified = null;
  }
}
