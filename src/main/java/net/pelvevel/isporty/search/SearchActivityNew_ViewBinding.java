/*
 * Connects SearchActivityNew's annotated view fields to the views in its layout, and releases them
 * again. The constructor looks up each id in the source view and assigns the typed view to the
 * matching field on the target. A missing view or a view of the wrong type makes the lookup throw,
 * with the field name in the message. unbind sets every bound field back to null and drops the
 * target reference, so a second unbind call throws IllegalStateException.
 */
package net.pelvevel.isporty.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class SearchActivityNew_ViewBinding implements Unbinder {
  private SearchActivityNew target;

  public SearchActivityNew_ViewBinding(SearchActivityNew target) {
    // Uses the window's decor view as the search root, so it only finds views once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivityNew_ViewBinding(SearchActivityNew target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.search_imgBack, "field 'backBtn'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.defaultTxtHashtag = Utils.findRequiredViewAsType(source, R.id.default_txt_hshtag, "field 'defaultTxtHashtag'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.searchbar = Utils.findRequiredViewAsType(source, R.id.search_search_view, "field 'searchbar'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.countryBtn, "field 'spinner'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind fails at the null check above.
    this.target = null;

    target.backBtn = null;
    target.emptyView = null;
    target.defaultTxtHashtag = null;
    target.mProgressView = null;
    target.searchbar = null;
    target.recyclerView = null;
    target.spinner = null;
    target.toolbar = null;
    target.title = null;
  }
}
