/*
 * Binds seven views of a user grid row to the holder's fields: the profile image, verification
 * badge, name, description, and the watch button's card, icon and label. unbind sets all seven
 * back to null. A missing or wrongly typed view fails the constructor, and a second unbind throws.
 */
package net.pelvevel.isporty.search.searchresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class UserViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserViewAdapter.ViewHolder target;

  public UserViewAdapter$ViewHolder_ViewBinding(UserViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the view cannot be cast to the requested type.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.item_user_user_image, "field 'profileImage'", ImageView.class);
    target.verificationImage = Utils.findRequiredViewAsType(source, R.id.item_user_verification_image, "field 'verificationImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_user_user_name, "field 'userName'", TextView.class);
    target.userDescription = Utils.findRequiredViewAsType(source, R.id.item_user_user_description, "field 'userDescription'", TextView.class);
    // The card, icon and label together make up the watch button whose look and click action the
    // adapter sets on each bind.
    target.watchBack = Utils.findRequiredViewAsType(source, R.id.item_user_watch_back, "field 'watchBack'", CardView.class);
    target.watchImage = Utils.findRequiredViewAsType(source, R.id.item_user_watch_image, "field 'watchImage'", ImageView.class);
    target.watchBtntxt = Utils.findRequiredViewAsType(source, R.id.watch_btn_txt, "field 'watchBtntxt'", TextView.class);
  }

  @Override
  public void unbind() {
    UserViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later call fail at the check above.
    this.target = null;

    target.profileImage = null;
    target.verificationImage = null;
    target.userName = null;
    target.userDescription = null;
    target.watchBack = null;
    target.watchImage = null;
    target.watchBtntxt = null;
  }
}
