/*
 * Attaches every view field of a KicksCommentsAdapter.ViewHolder to the matching view inside one
 * inflated comment row, and detaches them again on unbind. The constructor looks up each field by
 * resource id under the given source view and casts it to the field's declared type. unbind nulls
 * the same fields and the stored target, so the holder stops referencing those views. Each binding
 * object can be cleared once; a second unbind throws.
 */
package net.pelvevel.isporty.field.subfeature_kicks_detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.pelvevel.isporty.R;

public class KicksCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is non-null from construction until unbind, and its null
   * value is what marks the bindings as cleared.
   */
  private KicksCommentsAdapter.ViewHolder target;

  /**
   * Every lookup is required: if the layout lacks one of these ids, or the view there is not of
   * the requested class, findRequiredViewAsType throws, and the quoted "field '...'" text names
   * the field in that error.
   */
  @UiThread
  public KicksCommentsAdapter$ViewHolder_ViewBinding(KicksCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Top-level comment views come first and reply views follow from childComment on; both groups
    // live in the same row layout, so one holder can show either kind.
    target.parantComment = Utils.findRequiredViewAsType(source, R.id.parantComment, "field 'parantComment'", RelativeLayout.class);
    target.txtPostDescription = Utils.findRequiredViewAsType(source, R.id.txtPostDescription, "field 'txtPostDescription'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", TextView.class);
    target.txtPostTime = Utils.findRequiredViewAsType(source, R.id.txtPostTime, "field 'txtPostTime'", TextView.class);
    target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
    target.imgCorner = Utils.findRequiredViewAsType(source, R.id.imgCorner, "field 'imgCorner'", RoundKornerRelativeLayout.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'commentImage'", ImageView.class);
    target.imgComments = Utils.findRequiredViewAsType(source, R.id.imgComments, "field 'imgComments'", ImageView.class);
    target.imgTrophy = Utils.findRequiredViewAsType(source, R.id.imgTrophy, "field 'imgTrophy'", ImageView.class);
    target.imgKicks = Utils.findRequiredViewAsType(source, R.id.imgKicks, "field 'imgKicks'", ImageView.class);
    target.deleteComment = Utils.findRequiredViewAsType(source, R.id.deleteComment, "field 'deleteComment'", ImageView.class);
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", TextView.class);
    // The field txtRekicks is bound to R.id.txtKicks, and childTxtRekicks to R.id.child_txtKicks,
    // so renaming a field or an id must keep these pairs matched, as with verificationIcon and
    // side_verification_img.
    target.txtRekicks = Utils.findRequiredViewAsType(source, R.id.txtKicks, "field 'txtRekicks'", TextView.class);
    target.txtTrophy = Utils.findRequiredViewAsType(source, R.id.txtTrophy, "field 'txtTrophy'", TextView.class);
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'verificationIcon'", ImageView.class);
    target.childComment = Utils.findRequiredViewAsType(source, R.id.childComment, "field 'childComment'", RelativeLayout.class);
    target.child_txtPostDescription = Utils.findRequiredViewAsType(source, R.id.child_txtPostDescription, "field 'child_txtPostDescription'", TextView.class);
    target.child_txtUserName = Utils.findRequiredViewAsType(source, R.id.child_txtUserName, "field 'child_txtUserName'", TextView.class);
    target.child_txtUserId = Utils.findRequiredViewAsType(source, R.id.child_txtUserId, "field 'child_txtUserId'", TextView.class);
    target.child_txtPostTime = Utils.findRequiredViewAsType(source, R.id.child_txtPostTime, "field 'child_txtPostTime'", TextView.class);
    // The reply avatar is cast to CircleImageView while the top-level avatar is a plain ImageView,
    // so the class here must match the view class used in the layout.
    target.child_imgPostThumb = Utils.findRequiredViewAsType(source, R.id.child_imgPostThumb, "field 'child_imgPostThumb'", CircleImageView.class);
    target.child_imgTrophy = Utils.findRequiredViewAsType(source, R.id.child_imgTrophy, "field 'child_imgTrophy'", ImageView.class);
    target.child_imgKicks = Utils.findRequiredViewAsType(source, R.id.child_imgKicks, "field 'child_imgKicks'", ImageView.class);
    target.child_deleteComment = Utils.findRequiredViewAsType(source, R.id.child_deleteComment, "field 'child_deleteComment'", ImageView.class);
    target.childTxtRekicks = Utils.findRequiredViewAsType(source, R.id.child_txtKicks, "field 'childTxtRekicks'", TextView.class);
    target.childTxtTrophy = Utils.findRequiredViewAsType(source, R.id.child_txtTrophy, "field 'childTxtTrophy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so any
    // repeat call finds null and fails fast instead of clearing twice.
    KicksCommentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor; a field added there must also be
    // nulled here, or the holder keeps a reference to that view.
    target.parantComment = null;
    target.txtPostDescription = null;
    target.txtUserName = null;
    target.txtUserId = null;
    target.txtPostTime = null;
    target.imgPostThumb = null;
    target.imgCorner = null;
    target.commentImage = null;
    target.imgComments = null;
    target.imgTrophy = null;
    target.imgKicks = null;
    target.deleteComment = null;
    target.txtComments = null;
    target.txtRekicks = null;
    target.txtTrophy = null;
    target.verificationIcon = null;
    target.childComment = null;
    target.child_txtPostDescription = null;
    target.child_txtUserName = null;
    target.child_txtUserId = null;
    target.child_txtPostTime = null;
    target.child_imgPostThumb = null;
    target.child_imgTrophy = null;
    target.child_imgKicks = null;
    target.child_deleteComment = null;
    target.childTxtRekicks = null;
    target.childTxtTrophy = null;
  }
}
