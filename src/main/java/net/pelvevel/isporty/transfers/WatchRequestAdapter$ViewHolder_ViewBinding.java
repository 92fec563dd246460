/*
 * Finds the five views of one request row inside the row view and stores them in the holder's
 * fields, then clears them again on unbind. Each lookup checks both the id and the widget class,
 * and fails with an exception naming the field if the row layout lacks the view or it has another
 * type.
 */
package net.pelvevel.isporty.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class WatchRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WatchRequestAdapter.ViewHolder target;


  @UiThread
  public WatchRequestAdapter$ViewHolder_ViewBinding(WatchRequestAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can later clear the fields it filled here.
    this.target = target;

    target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
    target.imgAccept = Utils.findRequiredViewAsType(source, R.id.imgAccept, "field 'imgAccept'", ImageView.class);
    target.imgDecline = Utils.findRequiredViewAsType(source, R.id.imgDecline, "field 'imgDecline'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchRequestAdapter.ViewHolder target = this.target;
    // Unbind may run only once: the first call nulls the kept holder, so any second call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPostThumb = null;
    target.imgAccept = null;
    target.imgDecline = null;
    target.txtUserName = null;
    target.txtUserId = null;


  }
}
