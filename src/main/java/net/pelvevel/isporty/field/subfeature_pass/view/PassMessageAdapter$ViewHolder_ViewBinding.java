/*
 * Binds one chat row's thumbnail, name, unread counter, last message, time and verification icon
 * for a PassMessageAdapter.ViewHolder, and nulls them on unbind. It is reached through
 * ButterKnife.bind in the ViewHolder constructor, with the row view as source.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class PassMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PassMessageAdapter.ViewHolder target;

  public PassMessageAdapter$ViewHolder_ViewBinding(PassMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.profilePic = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'profilePic'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'username'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.lastMessage = Utils.findRequiredViewAsType(source, R.id.txtLastMessage, "field 'lastMessage'", TextView.class);
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.txtTimeStamp, "field 'timeLabel'", TextView.class);
    // The verification icon uses the same id as the drawer's verification image; the lookup is
    // scoped to the row view, so the two ids do not clash.
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'verificationIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PassMessageAdapter.ViewHolder target = this.target;
    // A second unbind on the same holder throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePic = null;
    target.username = null;
    target.counter = null;
    target.lastMessage = null;
    target.timeLabel = null;
    target.verificationIcon = null;
  }
}
