/*
 * Connects the TeamActivity screen's views to its fields. These are the toolbar buttons, the main
 * container and progress overlay, the bottom navigation and its shadow, the drawer with its
 * side-menu rows and user details, and a progress bar with its labels. The constructor looks up
 * every view once by id under a root, and unbind sets each field back to null. All 26 lookups are
 * required, so the layout must contain every id with a matching view type, or construction stops
 * at the first failure with an exception.
 */
package net.pelvevel.isporty.team;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationView;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationViewShadow;

public class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must have run first; otherwise the
   * lookups find nothing and throw.
   */
  public TeamActivity_ViewBinding(TeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamActivity_ViewBinding(TeamActivity target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. A missing id or
    // a different type throws, naming the field from the quoted text.
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.team_imgMenu, "field 'menuBtn'", ImageView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.team_main_container, "field 'mainContainer'", FrameLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.team_imgSearch = Utils.findRequiredViewAsType(source, R.id.team_imgSearch, "field 'team_imgSearch'", ImageView.class);
    // These two fields use the widget classes from the spacenavigation package, so the views at
    // those ids must be of those types.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view_up, "field 'bottomNavigationView'", SpaceNavigationView.class);
    target.bottomNavigationShadow = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_shadow, "field 'bottomNavigationShadow'", SpaceNavigationViewShadow.class);
    // The side_ fields below are looked up from the same source root as the drawer, not searched
    // inside the drawer.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.team_drawer, "field 'drawerLayout'", DrawerLayout.class);
    // sideChDarkMode is a CheckBox, the only checkable view bound here.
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
    // sideLvMltipleAccounts is an ImageView despite its Lv prefix, so the view at
    // side_lv_ml_accounts must be an ImageView.
    target.sideLvMltipleAccounts = Utils.findRequiredViewAsType(source, R.id.side_lv_ml_accounts, "field 'sideLvMltipleAccounts'", ImageView.class);
    target.sideUserImage = Utils.findRequiredViewAsType(source, R.id.side_user_img, "field 'sideUserImage'", ImageView.class);
    target.sideVerificationImage = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'sideVerificationImage'", ImageView.class);
    // Progress group: a ProgressBar, the llProgress layout, and four TextViews for the uploaded
    // amount, total, separator and percentage.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.tvUploaded = Utils.findRequiredViewAsType(source, R.id.tvUploaded, "field 'tvUploaded'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSeparator = Utils.findRequiredViewAsType(source, R.id.tvSeparator, "field 'tvSeparator'", TextView.class);
    target.tvPersentage = Utils.findRequiredViewAsType(source, R.id.tvPersentage, "field 'tvPersentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its activity reference before clearing the fields.
    this.target = null;

    // Each of the 26 fields set in the constructor is nulled here, leaving the activity with no
    // view references. This list must stay in step with the constructor when a binding is added.
    target.menuBtn = null;
    target.mainContainer = null;
    target.mProgressView = null;
    target.team_imgSearch = null;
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
