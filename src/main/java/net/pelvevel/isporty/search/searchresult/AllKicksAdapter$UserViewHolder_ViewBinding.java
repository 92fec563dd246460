/*
 * Connects a UserViewHolder to the views of one inflated row. The constructor looks up each child
 * view by id, casts it to the field's type and stores it on the holder, and unbind clears those
 * fields again. Utils.findRequiredViewAsType throws an exception naming the field when an id is
 * missing or has the wrong type, so the row layout must hold all eight ids with matching widget
 * classes.
 */
package net.pelvevel.isporty.search.searchresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class AllKicksAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private AllKicksAdapter.UserViewHolder target;

  public AllKicksAdapter$UserViewHolder_ViewBinding(AllKicksAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.item_user_user_image, "field 'profileImage'", ImageView.class);
    target.verificationImage = Utils.findRequiredViewAsType(source, R.id.item_user_verification_image, "field 'verificationImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_user_user_name, "field 'userName'", TextView.class);
    target.userDescription = Utils.findRequiredViewAsType(source, R.id.item_user_user_description, "field 'userDescription'", TextView.class);
    target.watchBack = Utils.findRequiredViewAsType(source, R.id.item_user_watch_back, "field 'watchBack'", CardView.class);
    target.watchImage = Utils.findRequiredViewAsType(source, R.id.item_user_watch_image, "field 'watchImage'", ImageView.class);
    target.watchBtntxt = Utils.findRequiredViewAsType(source, R.id.watch_btn_txt, "field 'watchBtntxt'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    AllKicksAdapter.UserViewHolder target = this.target;
    // Setting target to null first marks this binding as used up, so a second unbind throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.verificationImage = null;
    target.userName = null;
    target.userDescription = null;
    target.watchBack = null;
    target.watchImage = null;
    target.watchBtntxt = null;
    target.tag = null;
  }
}
