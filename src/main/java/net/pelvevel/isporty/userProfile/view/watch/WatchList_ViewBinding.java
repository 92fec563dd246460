/*
 * Connects WatchList's seven view fields to views by resource id, and nulls them again on unbind.
 * Each lookup goes through findRequiredViewAsType, which throws if the id is absent or the view
 * has another type. The layout WatchList sets as its content must therefore supply all seven ids.
 */
package net.pelvevel.isporty.userProfile.view.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class WatchList_ViewBinding implements Unbinder {
  private WatchList target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window; setContentView must have run first.
   */
  public WatchList_ViewBinding(WatchList target) {
    this(target, target.getWindow().getDecorView());
  }

  public WatchList_ViewBinding(WatchList target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.watch_imgBack, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.watch_txtTitle, "field 'txtTitle'", TextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.watch_imgSearch, "field 'searchBtn'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.watch_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyViewRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'emptyView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WatchList target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.searchBtn = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.mProgressView = null;
  }
}
