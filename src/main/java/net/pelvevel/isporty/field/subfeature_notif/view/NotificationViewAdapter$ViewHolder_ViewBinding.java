/*
 * Binds a notification row's time, title and body texts from the row view and clears them once on
 * unbind; used when a NotificationViewAdapter.ViewHolder is created.
 */
package net.pelvevel.isporty.field.subfeature_notif.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class NotificationViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationViewAdapter.ViewHolder target;

  /**
   * The row's root view is the search root, so these ids must exist inside item_notifications.
   */
  public NotificationViewAdapter$ViewHolder_ViewBinding(NotificationViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each of the three TextViews is required; an absent id or a view of another class fails when
    // the holder is built.
    target.txtPostTime = Utils.findRequiredViewAsType(source, R.id.txtPostTime, "field 'txtPostTime'", TextView.class);
    target.notification_title = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notification_title'", TextView.class);
    target.notification_body = Utils.findRequiredViewAsType(source, R.id.notification_body, "field 'notification_body'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationViewAdapter.ViewHolder target = this.target;
    // A second call fails instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPostTime = null;
    target.notification_title = null;
    target.notification_body = null;
  }
}
