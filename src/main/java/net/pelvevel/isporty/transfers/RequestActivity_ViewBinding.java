/*
 * Assigns the eleven view fields of RequestActivity from the activity's layout and clears them
 * again. ButterKnife.bind(this) in the activity finds this class by its "_ViewBinding" name and
 * uses the one-argument constructor, which searches the window's decor view. That search only
 * succeeds after setContentView has inflated the layout.
 */
package net.pelvevel.isporty.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class RequestActivity_ViewBinding implements Unbinder {
  private RequestActivity target;

  @UiThread
  public RequestActivity_ViewBinding(RequestActivity target) {
    // The decor view is the window's root, so every view set by setContentView lies beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestActivity_ViewBinding(RequestActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when its id is missing or the view has another
    // type. A layout lacking any of these eleven ids therefore fails at bind time rather than
    // later on a null field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.request_imgBack, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.request_title, "field 'txtTitle'", TextView.class);
    target.recyclerViewWatch = Utils.findRequiredViewAsType(source, R.id.recyclerViewWatch, "field 'recyclerViewWatch'", EmptyViewRecyclerView.class);
    target.recyclerViewTeam = Utils.findRequiredViewAsType(source, R.id.recyclerViewTeam, "field 'recyclerViewTeam'", EmptyViewRecyclerView.class);
    target.request_imgSearch = Utils.findRequiredViewAsType(source, R.id.request_imgSearch, "field 'request_imgSearch'", ImageView.class);
    target.friendRequestLayout = Utils.findRequiredViewAsType(source, R.id.friendRequestLayout, "field 'friendRequestLayout'", LinearLayout.class);
    target.teamRequestLayout = Utils.findRequiredViewAsType(source, R.id.teamRequestLayout, "field 'teamRequestLayout'", LinearLayout.class);
    target.noRequestsFound = Utils.findRequiredViewAsType(source, R.id.noFound, "field 'noRequestsFound'", TextView.class);
    target.noRequestDefault = Utils.findRequiredViewAsType(source, R.id.default_no_found_txt, "field 'noRequestDefault'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.request_toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the eleven fields drops the activity's references to its views, so any later use of
    // them meets null.
    target.imgBack = null;
    target.txtTitle = null;
    target.recyclerViewWatch = null;
    target.recyclerViewTeam = null;
    target.request_imgSearch = null;
    target.friendRequestLayout = null;
    target.teamRequestLayout = null;
    target.noRequestsFound = null;
    target.noRequestDefault = null;
    target.toolbar = null;
    target.mProgressView = null;
  }
}
