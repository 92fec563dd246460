/*
 * Finds the seven views of the profile kicks layout and stores them in the fragment's fields, then
 * clears them again on unbind. Each lookup checks both the id and the widget class, and fails with
 * an exception naming the field if the layout lacks the view or it has another type. Because
 * unbind nulls every field, the fragment must not touch these views after unbinding.
 */
package net.pelvevel.isporty.userProfile.subfeature_kicks_profile.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class ProfileKicksFragment_ViewBinding implements Unbinder {
  private ProfileKicksFragment target;


  @UiThread
  public ProfileKicksFragment_ViewBinding(ProfileKicksFragment target, View source) {
    // The fragment is kept so that unbind can later clear the fields it filled here.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.kick_blank_view, "field 'emptyView'", LinearLayout.class);
    target.newKick = Utils.findRequiredViewAsType(source, R.id.fabNewKick, "field 'newKick'", Button.class);
    // The progressView id is stored as the fragment's SwipeRefreshLayout.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.bottomLoadingView = Utils.findRequiredViewAsType(source, R.id.kick_bottom_loading_view, "field 'bottomLoadingView'", LinearLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.pollingButton = Utils.findRequiredViewAsType(source, R.id.pollingButton, "field 'pollingButton'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileKicksFragment target = this.target;
    // Unbind may run only once: the first call nulls the kept fragment, so any second call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
    target.newKick = null;
    target.swipeRefresh = null;
    target.bottomLoadingView = null;
    target.mProgressView = null;
    target.pollingButton = null;


  }
}
