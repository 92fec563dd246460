/*
 * Fills the view fields of one SportyAdapter.UserView row holder from its inflated row and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor reaches this class, so all
 * four ids must exist in the row layout or building the holder throws.
 */
package net.pelvevel.isporty.sporty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.pelvevel.isporty.R;

public class SportyAdapter$UserView_ViewBinding implements Unbinder {
  private SportyAdapter.UserView target;

  public SportyAdapter$UserView_ViewBinding(SportyAdapter.UserView target, View source) {
    this.target = target;

    // profileImg must be a CircleImageView here, matching the field type declared in the holder.
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImg'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.userName, "field 'username'", TextView.class);
    target.btnsend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnsend'", Button.class);
    target.verified = Utils.findRequiredViewAsType(source, R.id.verfied, "field 'verified'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportyAdapter.UserView target = this.target;
    // A second unbind on the same instance throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImg = null;
    target.username = null;
    target.btnsend = null;
    target.verified = null;
  }
}
