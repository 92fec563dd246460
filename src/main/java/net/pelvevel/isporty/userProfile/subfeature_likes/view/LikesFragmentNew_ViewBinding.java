/*
 * Fills LikesFragmentNew's three view fields by id from the given root view and sets them back to
 * null on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails at construction.
 */
package net.pelvevel.isporty.userProfile.subfeature_likes.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class LikesFragmentNew_ViewBinding implements Unbinder {
  /**
   * Held only until unbind clears it.
   */
  private LikesFragmentNew target;

  public LikesFragmentNew_ViewBinding(LikesFragmentNew target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.like_blank_view, "field 'emptyView'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.like_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikesFragmentNew target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;
  }
}
