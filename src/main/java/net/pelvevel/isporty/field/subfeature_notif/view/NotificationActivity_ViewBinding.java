/*
 * Fills a NotificationActivity's fields with views from its layout and clears them again on
 * unbind. The constructor resolves each field by resource id inside a root view. The views cover
 * the swipe-to-refresh list and its progress and empty views, the top menu and search icons, the
 * custom bottom navigation bar and its shadow, the drawer with its side-menu rows, texts and
 * images, and an upload progress group. unbind() reverses every assignment and can succeed only
 * once per binding.
 */
package net.pelvevel.isporty.field.subfeature_notif.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationView;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationViewShadow;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind(), which marks the binding as spent.
   */
  private NotificationActivity target;

  /**
   * The window's decor view is the search root, so setContentView must already have run or every
   * required lookup fails.
   */
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another class throws at once, and the
    // quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notification_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.notification_empty_view, "field 'emptyView'", LinearLayout.class);
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.notification_imgMenu, "field 'menuBtn'", ImageView.class);
    target.notification_imgSearch = Utils.findRequiredViewAsType(source, R.id.notification_imgSearch, "field 'notification_imgSearch'", ImageView.class);
    // The bottom navigation bar and its shadow are this app's own widget classes, so the layout
    // must use exactly those classes (or subclasses) under these ids.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view_up, "field 'bottomNavigationView'", SpaceNavigationView.class);
    target.bottomNavigationShadow = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_shadow, "field 'bottomNavigationShadow'", SpaceNavigationViewShadow.class);
    // The drawer and all the side_ ids below are searched in the same root, so the drawer's menu
    // layout must be part of this activity's view tree.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.notification_drawer, "field 'drawerLayout'", DrawerLayout.class);
    // The dark-mode toggle is bound as a CheckBox, so the view under this id must be a CheckBox or
    // a subclass of it.
    target.sideChDarkMode = Utils.findRequiredViewAsType(source, R.id.side_ch_dark_mode, "field 'sideChDarkMode'", CheckBox.class);
    target.sideLvProfile = Utils.findRequiredViewAsType(source, R.id.side_lv_profile, "field 'sideLvProfile'", LinearLayout.class);
    target.sideLvRequest = Utils.findRequiredViewAsType(source, R.id.side_lv_request, "field 'sideLvRequest'", LinearLayout.class);
    target.sideLvSporty = Utils.findRequiredViewAsType(source, R.id.side_lv_sporty, "field 'sideLvSporty'", LinearLayout.class);
    target.sideLvSetting = Utils.findRequiredViewAsType(source, R.id.side_lv_setting, "field 'sideLvSetting'", LinearLayout.class);
    target.sideLvContactUs = Utils.findRequiredViewAsType(source, R.id.side_lv_contact_us, "field 'sideLvContactUs'", LinearLayout.class);
    target.sideTvEditProfile = Utils.findRequiredViewAsType(source, R.id.side_tv_edit_profile, "field 'sideTvEditProfile'", TextView.class);
    target.sideTvFirstName = Utils.findRequiredViewAsType(source, R.id.side_tv_first_name, "field 'sideTvFirstName'", TextView.class);
    target.sideTvLastName = Utils.findRequiredViewAsType(source, R.id.side_tv_last_name, "field 'sideTvLastName'", TextView.class);
    target.sideTvLogout = Utils.findRequiredViewAsType(source, R.id.side_tv_logout, "field 'sideTvLogout'", TextView.class);
    // The field sideLvMltipleAccounts is bound to an ImageView, not a LinearLayout like the other
    // side_lv rows, so the layout view under side_lv_ml_accounts must be an ImageView.
    target.sideLvMltipleAccounts = Utils.findRequiredViewAsType(source, R.id.side_lv_ml_accounts, "field 'sideLvMltipleAccounts'", ImageView.class);
    target.sideUserImage = Utils.findRequiredViewAsType(source, R.id.side_user_img, "field 'sideUserImage'", ImageView.class);
    target.sideVerificationImage = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'sideVerificationImage'", ImageView.class);
    // These six fields form a progress group: a bar, its container and four texts. They use
    // generic ids such as ProgressBar and tvTotal, which KicksDetailActivity's binding also uses
    // for the same field names.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.tvUploaded = Utils.findRequiredViewAsType(source, R.id.tvUploaded, "field 'tvUploaded'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSeparator = Utils.findRequiredViewAsType(source, R.id.tvSeparator, "field 'tvSeparator'", TextView.class);
    target.tvPersentage = Utils.findRequiredViewAsType(source, R.id.tvPersentage, "field 'tvPersentage'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // Calling unbind() twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, then each field is nulled in the same order it was
    // bound.
    this.target = null;

    // Clearing every field keeps the activity from holding views after unbinding.
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.emptyView = null;
    target.menuBtn = null;
    target.notification_imgSearch = null;
    target.bottomNavigationView = null;
    target.bottomNavigationShadow = null;
    target.drawerLayout = null;
    target.sideChDarkMode = null;
    target.sideLvProfile = null;
    target.sideLvRequest = null;
    target.sideLvSporty = null;
    target.sideLvSetting = null;
    target.sideLvContactUs = null;
    target.sideTvEditProfile = null;
    target.sideTvFirstName = null;
    target.sideTvLastName = null;
    target.sideTvLogout = null;
    target.sideLvMltipleAccounts = null;
    target.sideUserImage = null;
    target.sideVerificationImage = null;
    target.progressBar = null;
    target.llProgress = null;
    target.tvUploaded = null;
    target.tvTotal = null;
    target.tvSeparator = null;
    target.tvPersentage = null;
  }
}
