/*
 * Looks up each view of a SportyActivityNew screen by resource id, stores it in the activity's
 * matching field, and clears those fields again on unbind. The one-argument constructor searches
 * the window's decor view, so it can only succeed after the activity's content view is set. unbind
 * works once per instance, and a second call throws.
 */
package net.pelvevel.isporty.sporty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class SportyActivityNew_ViewBinding implements Unbinder {
  private SportyActivityNew target;

  /**
   * The decor view is the root of the whole window, so any id in the content layout can be found
   * from it.
   */
  public SportyActivityNew_ViewBinding(SportyActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportyActivityNew_ViewBinding(SportyActivityNew target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under source. A missing id or a wrong type
    // throws, and the quoted field name appears in the error.
    target.userView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'userView'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.sporty_imgBack, "field 'backBtn'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.countryBtn, "field 'spinner'", Spinner.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.sporty_imgSearch, "field 'searchBtn'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.sporty_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportyActivityNew target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference first, so it no longer holds the activity.
    this.target = null;

    // After this the activity holds no view references; code that reads these fields later sees
    // null.
    target.userView = null;
    target.backBtn = null;
    target.emptyView = null;
    target.mProgressView = null;
    target.spinner = null;
    target.searchBtn = null;
    target.toolbar = null;
  }
}
