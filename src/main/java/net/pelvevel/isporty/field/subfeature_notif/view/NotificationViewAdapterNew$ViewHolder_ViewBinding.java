/*
 * Wires a notification row's child views into the fields of the adapter's ViewHolder by resource
 * id, and clears them again. The constructor fills all nine fields from the given row view at
 * once. unbind nulls those same fields and works only once per binding.
 */
package net.pelvevel.isporty.field.subfeature_notif.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class NotificationViewAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NotificationViewAdapterNew.ViewHolder target;

  public NotificationViewAdapterNew$ViewHolder_ViewBinding(NotificationViewAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name goes into the error raised when the view is absent or of the wrong type.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.item_notification_user_image, "field 'userImage'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.item_notification_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_notification_body, "field 'tvContent'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.item_notification_description, "field 'tvDescription'", TextView.class);
    target.cardBack = Utils.findRequiredViewAsType(source, R.id.item_notification_image_back, "field 'cardBack'", CardView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.item_notification_image, "field 'cardImage'", ImageView.class);
    target.notifMianItemView = Utils.findRequiredViewAsType(source, R.id.notif_main_item, "field 'notifMianItemView'", LinearLayout.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'verificationIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationViewAdapterNew.ViewHolder target = this.target;
    // A second call finds target already null and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.tvDescription = null;
    target.cardBack = null;
    target.cardImage = null;
    target.notifMianItemView = null;
    target.redDot = null;
    target.verificationIcon = null;
  }
}
