/*
 * Binds a KicksDetailActivity's views to its fields and clears them again on unbind. The
 * constructor looks up fourteen views in a root view by resource id and assigns each to a field of
 * the activity. unbind() then sets those fields back to null and detaches the binding, so this
 * object can be unbound only once. Each lookup is required: a missing id or a view of the wrong
 * class fails at construction time instead of leaving a null field.
 */
package net.pelvevel.isporty.field.subfeature_kicks_detail.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class KicksDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null once unbind() has run, and unbind() uses that to
   * detect a second call.
   */
  private KicksDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs or the required lookups find nothing.
   */
  public KicksDetailActivity_ViewBinding(KicksDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can search a subtree instead of the whole window.
   */
  public KicksDetailActivity_ViewBinding(KicksDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text is only used to name the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.kick_detail_imgBack, "field 'imgBack'", ImageView.class);
    target.kickrecyclerView = Utils.findRequiredViewAsType(source, R.id.kickrecyclerView, "field 'kickrecyclerView'", RecyclerView.class);
    target.commentrecyclerView = Utils.findRequiredViewAsType(source, R.id.commentrecyclerView, "field 'commentrecyclerView'", EmptyViewRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.kick_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.newCommentProgress = Utils.findRequiredViewAsType(source, R.id.commentProgress, "field 'newCommentProgress'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.tvUploaded = Utils.findRequiredViewAsType(source, R.id.tvUploaded, "field 'tvUploaded'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSeparator = Utils.findRequiredViewAsType(source, R.id.tvSeparator, "field 'tvSeparator'", TextView.class);
    target.tvPersentage = Utils.findRequiredViewAsType(source, R.id.tvPersentage, "field 'tvPersentage'", TextView.class);
    // The field btnSend is bound to the view with id fabNewKick, so that view must be a Button or
    // a subclass of Button.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.fabNewKick, "field 'btnSend'", Button.class);
  }

  @Override
  public void unbind() {
    KicksDetailActivity target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer points at the
    // activity even if a later step fails.
    this.target = null;

    // Each field is nulled so the activity stops holding references to these views after
    // unbinding.
    target.imgBack = null;
    target.kickrecyclerView = null;
    target.commentrecyclerView = null;
    target.emptyView = null;
    target.toolbar = null;
    target.mProgressView = null;
    target.newCommentProgress = null;
    target.progressBar = null;
    target.llProgress = null;
    target.tvUploaded = null;
    target.tvTotal = null;
    target.tvSeparator = null;
    target.tvPersentage = null;
    target.btnSend = null;
  }
}
