/*
 * Binds the four views PassFragment uses, namely the refresh layout, the list, the empty view and
 * the new-chat button, from the fragment's root view, and nulls them on unbind.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class PassFragment_ViewBinding implements Unbinder {
  private PassFragment target;

  /**
   * There is no one-argument form here; the caller supplies the inflated fragment view as source.
   */
  public PassFragment_ViewBinding(PassFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyViewRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.fabNewKick = Utils.findRequiredViewAsType(source, R.id.fabNewKick, "field 'fabNewKick'", Button.class);
  }

  @Override
  public void unbind() {
    PassFragment target = this.target;
    // A repeated unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.fabNewKick = null;
  }
}
