/*
 * Binds ReportIssueActivity's four @BindView fields to views found in its layout, and clears them
 * again on unbind.
 */
package net.pelvevel.isporty.report.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ReportIssueActivity_ViewBinding implements Unbinder {
  private ReportIssueActivity target;

  @UiThread
  public ReportIssueActivity_ViewBinding(ReportIssueActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportIssueActivity_ViewBinding(ReportIssueActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.report_imgBack, "field 'imgBack'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.report_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportIssueActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvUsername = null;
    target.mProgressView = null;
    target.toolbar = null;
  }
}
