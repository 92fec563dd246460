/*
 * Binds NotificationFragment's spinner layout, empty text and footer views and nulls them on
 * unbind. It has only the two-argument constructor, so the caller must pass the fragment's view as
 * the search root.
 */
package net.pelvevel.isporty.field.subfeature_notif.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field from the quoted
    // text.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.extra_view_notif, "field 'extraView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind() throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.emptyView = null;
    target.extraView = null;
  }
}
