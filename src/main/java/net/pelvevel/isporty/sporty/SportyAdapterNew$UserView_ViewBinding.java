/*
 * Fills the name, picture and badge fields of one SportyAdapterNew.UserView from an item_sporty
 * row and clears them on unbind. The holder's ButterKnife.bind call reaches this class, so each of
 * the three ids must be present with the stated view type or the holder cannot be built.
 */
package net.pelvevel.isporty.sporty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class SportyAdapterNew$UserView_ViewBinding implements Unbinder {
  private SportyAdapterNew.UserView target;

  public SportyAdapterNew$UserView_ViewBinding(SportyAdapterNew.UserView target, View source) {
    this.target = target;

    // Here profileImg is a plain ImageView, so any ImageView at that id satisfies the lookup.
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.item_sporty_user_image, "field 'profileImg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.item_sporty_user_name, "field 'username'", TextView.class);
    target.verifiedImage = Utils.findRequiredViewAsType(source, R.id.item_sporty_verification_image, "field 'verifiedImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportyAdapterNew.UserView target = this.target;
    // A repeat unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImg = null;
    target.username = null;
    target.verifiedImage = null;
  }
}
