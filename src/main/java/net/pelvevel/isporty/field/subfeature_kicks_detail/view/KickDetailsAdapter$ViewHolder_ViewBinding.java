/*
 * Connects a KickDetailsAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each view by resource id inside source, casts it to the widget class that is asked for, and
 * stores it in the matching holder field. unbind later sets every one of those fields back to
 * null. The two calls form a pair: the holder stays bound from construction until unbind, and a
 * second unbind is refused.
 */
package net.pelvevel.isporty.field.subfeature_kicks_detail.view;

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

public class KickDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private KickDetailsAdapter.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws if source has no view with the id or the view is not of
   * the given class, and the quoted field name is put in the message. A layout missing any of
   * these ids therefore fails here rather than leaving a null field.
   */
  @UiThread
  public KickDetailsAdapter$ViewHolder_ViewBinding(KickDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
    target.imgTrophy = Utils.findRequiredViewAsType(source, R.id.imgTrophy, "field 'imgTrophy'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
    target.lltKickDetails = Utils.findRequiredViewAsType(source, R.id.lltKickDetails, "field 'lltKickDetails'", LinearLayout.class);
    target.imgOptions = Utils.findRequiredViewAsType(source, R.id.imgOptions, "field 'imgOptions'", ImageView.class);
    // The field name and the id differ: layoutImgs is filled from R.id.imgPostBanner and is a
    // FrameLayout, not an ImageView.
    target.layoutImgs = Utils.findRequiredViewAsType(source, R.id.imgPostBanner, "field 'layoutImgs'", FrameLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'tvUserName'", TextView.class);
    target.txtPostDescription = Utils.findRequiredViewAsType(source, R.id.txtPostDescription, "field 'txtPostDescription'", TextView.class);
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", TextView.class);
    target.txtKicks = Utils.findRequiredViewAsType(source, R.id.txtKicks, "field 'txtKicks'", TextView.class);
    target.kickDetailsTime = Utils.findRequiredViewAsType(source, R.id.kickDetailsTime, "field 'kickDetailsTime'", TextView.class);
    target.txtPostTime = Utils.findRequiredViewAsType(source, R.id.txtPostTime, "field 'txtPostTime'", TextView.class);
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", TextView.class);
    target.imgKicks = Utils.findRequiredViewAsType(source, R.id.imgKicks, "field 'imgKicks'", ImageView.class);
    target.imgComments = Utils.findRequiredViewAsType(source, R.id.imgComments, "field 'imgComments'", ImageView.class);
    // totalFavoriteCount is read from R.id.txtTrophy. The quoted name in the message follows the
    // Java field, not the id.
    target.totalFavoriteCount = Utils.findRequiredViewAsType(source, R.id.txtTrophy, "field 'totalFavoriteCount'", TextView.class);
    target.detailsTotalReKickTv = Utils.findRequiredViewAsType(source, R.id.re_kick_total_tv_c, "field 'detailsTotalReKickTv'", TextView.class);
    target.detailsToatalLikesTv = Utils.findRequiredViewAsType(source, R.id.kick_total_likes_tv_c, "field 'detailsToatalLikesTv'", TextView.class);
    target.totalRekickAndLikeView = Utils.findRequiredViewAsType(source, R.id.total_rekick_and_like_view, "field 'totalRekickAndLikeView'", LinearLayout.class);
    target.detailsTotalReKickTvF = Utils.findRequiredViewAsType(source, R.id.re_kick_total_tv_d, "field 'detailsTotalReKickTvF'", TextView.class);
    target.detailsTotalLikesTvF = Utils.findRequiredViewAsType(source, R.id.kick_total_likes_tv_d, "field 'detailsTotalLikesTvF'", TextView.class);
    target.kickFavoriteView = Utils.findRequiredViewAsType(source, R.id.kick_favorite_view, "field 'kickFavoriteView'", LinearLayout.class);
    target.kickReKickView = Utils.findRequiredViewAsType(source, R.id.kick_re_kick_view, "field 'kickReKickView'", LinearLayout.class);
    target.kickCommentView = Utils.findRequiredViewAsType(source, R.id.kick_comment_view, "field 'kickCommentView'", LinearLayout.class);
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'verificationIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder into a local before clearing the field. A second call finds the field
    // already null and throws IllegalStateException instead of running the clearing again.
    KickDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field of the holder is null, so holder code that runs
    // after unbind must not touch them.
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
    target.kickDetailsTime = null;
    target.txtPostTime = null;
    target.txtUserId = null;
    target.imgKicks = null;
    target.imgComments = null;
    target.totalFavoriteCount = null;
    target.detailsTotalReKickTv = null;
    target.detailsToatalLikesTv = null;
    target.totalRekickAndLikeView = null;
    target.detailsTotalReKickTvF = null;
    target.detailsTotalLikesTvF = null;
    target.kickFavoriteView = null;
    target.kickReKickView = null;
    target.kickCommentView = null;
    target.verificationIcon = null;
  }
}
