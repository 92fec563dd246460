/*
 * Binds the views of a Sporty screen to its fields by resource id and clears them on unbind. It
 * covers the same kinds of views as the SportyActivityNew binding under different back, search and
 * toolbar ids, and it adds an options-menu button. The one-argument form searches the window decor
 * view, which needs the content view to be set already.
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

public class Sporty_ViewBinding implements Unbinder {
  private Sporty target;

  public Sporty_ViewBinding(Sporty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Sporty_ViewBinding(Sporty target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or its view is not of the given class. The quoted
    // text names the field in that error.
    target.userView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'userView'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.userback, "field 'backBtn'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.countryBtn, "field 'spinner'", Spinner.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'searchBtn'", ImageView.class);
    // menuBtn appears only in this binding and not in the SportyActivityNew one, so Sporty's
    // layout must provide imgOptionsMenu as an ImageView.
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.imgOptionsMenu, "field 'menuBtn'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sporty target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards all eight fields are null, so code on the activity that runs later cannot assume
    // they are set.
    target.userView = null;
    target.backBtn = null;
    target.emptyView = null;
    target.mProgressView = null;
    target.spinner = null;
    target.searchBtn = null;
    target.menuBtn = null;
    target.toolbar = null;
  }
}
