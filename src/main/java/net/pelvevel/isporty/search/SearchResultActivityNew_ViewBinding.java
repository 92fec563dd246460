/*
 * Wires the search screen's views into fields of the activity and clears them again. The
 * one-argument constructor uses the activity's window decor view as the root and passes it to the
 * two-argument constructor. That constructor looks up each view id under the root and casts it to
 * the field's type. unbind then nulls every field that was set, and it can succeed only once per
 * binding.
 */
package net.pelvevel.isporty.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.pelvevel.isporty.R;

public class SearchResultActivityNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private SearchResultActivityNew target;

  public SearchResultActivityNew_ViewBinding(SearchResultActivityNew target) {
    // The decor view is the root, so the activity's content layout must be set before this runs,
    // or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivityNew_ViewBinding(SearchResultActivityNew target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view has
    // another type; the quoted field description goes into that message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.search_imgBack, "field 'backBtn'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_search_view, "field 'searchView'", SearchView.class);
    target.allBtn = Utils.findRequiredViewAsType(source, R.id.search_all_btn, "field 'allBtn'", Button.class);
    target.photoBtn = Utils.findRequiredViewAsType(source, R.id.search_photo_btn, "field 'photoBtn'", Button.class);
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.search_video_btn, "field 'videoBtn'", Button.class);
    target.userBtn = Utils.findRequiredViewAsType(source, R.id.search_user_btn, "field 'userBtn'", Button.class);
    target.hashTagBtn = Utils.findRequiredViewAsType(source, R.id.search_hash_btn, "field 'hashTagBtn'", Button.class);
    target.kickRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_kick, "field 'kickRecyclerView'", RecyclerView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_photo, "field 'photoRecyclerView'", RecyclerView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_video, "field 'videoRecyclerView'", RecyclerView.class);
    target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_user, "field 'userRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.search_appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the field is cleared, so its view fields can still be
    // nulled below.
    SearchResultActivityNew target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views bound in the constructor.
    target.backBtn = null;
    target.searchView = null;
    target.allBtn = null;
    target.photoBtn = null;
    target.videoBtn = null;
    target.userBtn = null;
    target.hashTagBtn = null;
    target.kickRecyclerView = null;
    target.photoRecyclerView = null;
    target.videoRecyclerView = null;
    target.userRecyclerView = null;
    target.emptyView = null;
    target.mProgressView = null;
    target.appBarLayout = null;
    target.toolbar = null;
  }
}
