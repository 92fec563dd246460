/*
 * Copies the views of one list row into the fields of a LikesViewAdapter.ViewHolder, and later
 * clears them. The constructor looks up each id in source and casts it to the field's type, so a
 * missing or mismatched view fails at bind time instead of at first use. unbind sets the same
 * sixteen fields and the stored target to null, so a second call throws.
 */
package net.pelvevel.isporty.userProfile.subfeature_likes.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class LikesViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private LikesViewAdapter.ViewHolder target;

  @UiThread
  public LikesViewAdapter$ViewHolder_ViewBinding(LikesViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names do not always follow the ids: txtTrophy fills totalFavoriteCount. The quoted
    // description is used in the error thrown when the id is absent or the view has another type.
    target.totalFavoriteCount = Utils.findRequiredViewAsType(source, R.id.txtTrophy, "field 'totalFavoriteCount'", TextView.class);
    target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
    target.imgTrophy = Utils.findRequiredViewAsType(source, R.id.imgTrophy, "field 'imgTrophy'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
    target.lltKickDetails = Utils.findRequiredViewAsType(source, R.id.lltKickDetails, "field 'lltKickDetails'", LinearLayout.class);
    target.imgOptions = Utils.findRequiredViewAsType(source, R.id.imgOptions, "field 'imgOptions'", ImageView.class);
    // The imgPostBanner id is expected to be a FrameLayout, and it is stored as layoutImgs, the
    // container the adapter fills with the post's media.
    target.layoutImgs = Utils.findRequiredViewAsType(source, R.id.imgPostBanner, "field 'layoutImgs'", FrameLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'tvUserName'", TextView.class);
    target.txtPostDescription = Utils.findRequiredViewAsType(source, R.id.txtPostDescription, "field 'txtPostDescription'", TextView.class);
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", TextView.class);
    target.txtKicks = Utils.findRequiredViewAsType(source, R.id.txtKicks, "field 'txtKicks'", TextView.class);
    target.txtPostTime = Utils.findRequiredViewAsType(source, R.id.txtPostTime, "field 'txtPostTime'", TextView.class);
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", TextView.class);
    target.imgKicks = Utils.findRequiredViewAsType(source, R.id.imgKicks, "field 'imgKicks'", ImageView.class);
    target.imgComments = Utils.findRequiredViewAsType(source, R.id.imgComments, "field 'imgComments'", ImageView.class);
    // The side_verification_img view becomes verificationIcon, which the adapter shows or hides
    // for each row.
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'verificationIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind stops at the null check
    // above.
    this.target = null;

    target.totalFavoriteCount = null;
    target.imgPostThumb = null;
    target.imgTrophy = null;
    target.rlUserInfo = null;
    target.lltKickDetails = null;
    target.imgOptions = null;
    target.layoutImgs = null;
    target.tvUserName = null;
    target.txtPostDescription = null;
    target.txtComments = null;
    target.txtKicks = null;
    target.txtPostTime = null;
    target.txtUserId = null;
    target.imgKicks = null;
    target.imgComments = null;
    target.verificationIcon = null;
  }
}
