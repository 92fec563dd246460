/*
 * Binds views from a KicksFragment layout to the fragment's fields and later clears them. The
 * constructor looks up each view by id in the given root and casts it to the field's type;
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, naming the field
 * in its message. unbind may succeed only once per binding, since a second call throws
 * IllegalStateException.
 */
package net.pelvevel.isporty.field.subfeature_kicks.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class KicksFragment_ViewBinding implements Unbinder {
  private KicksFragment target;

  @UiThread
  public KicksFragment_ViewBinding(KicksFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.fabNewKick = Utils.findRequiredViewAsType(source, R.id.fabNewKick, "field 'fabNewKick'", Button.class);
    target.pollingButton = Utils.findRequiredViewAsType(source, R.id.pollingButton, "field 'pollingButton'", Button.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.kick_blank_view, "field 'emptyView'", LinearLayout.class);
    target.bottomLoadingView = Utils.findRequiredViewAsType(source, R.id.kick_bottom_loading_view, "field 'bottomLoadingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KicksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above reject any later unbind call.
    this.target = null;

    // Nulling each field drops the fragment's references to views from the source hierarchy.
    target.mRecyclerView = null;
    target.swipeRefresh = null;
    target.mProgressView = null;
    target.fabNewKick = null;
    target.pollingButton = null;
    target.emptyView = null;
    target.bottomLoadingView = null;
  }
}
