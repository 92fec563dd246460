/*
 * Connects a FieldActivityNew to its layout by looking up each of its view fields by resource id
 * and assigning the result, then releases those references on demand. The constructor fills every
 * field at once from a root view, which defaults to the activity window's decor view. unbind may
 * run only once afterwards: it clears the stored target and nulls the same set of fields. Each
 * lookup is required, so a layout that lacks a listed id, or holds a view of another class under
 * it, fails construction rather than leaving a field null.
 */
package net.pelvevel.isporty.field.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationView;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationViewShadow;

public class FieldActivityNew_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binder fills. It is kept only so unbind can reach it, and
   * unbind sets it to null to mark the binding as cleared.
   */
  private FieldActivityNew target;

  /**
   * Passes the decor view as the search root, so each id is looked up across the window's whole
   * view tree. The activity's content must already be set, or the required lookups below find
   * nothing and throw.
   */
  public FieldActivityNew_ViewBinding(FieldActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view can be passed here instead, which limits the id search to that subtree.
   */
  public FieldActivityNew_ViewBinding(FieldActivityNew target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view
    // cannot be cast to the requested class. A failure on any line stops binding, so the fields
    // after it stay unassigned.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.imgOptionsMenu = Utils.findRequiredViewAsType(source, R.id.imgOptionsMenu, "field 'imgOptionsMenu'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view_up, "field 'bottomNavigationView'", SpaceNavigationView.class);
    target.bottomNavigationShadow = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_shadow, "field 'bottomNavigationShadow'", SpaceNavigationViewShadow.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.field_toolbar, "field 'toolbar'", Toolbar.class);
    target.fieldTitle = Utils.findRequiredViewAsType(source, R.id.field_title, "field 'fieldTitle'", ImageView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.field_status_bar_view, "field 'statusBarView'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.field_progress_view, "field 'progressView'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.field_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.sideNavigationView = Utils.findRequiredViewAsType(source, R.id.field_side_navigation, "field 'sideNavigationView'", RelativeLayout.class);
    target.sideChDarkMode = Utils.findRequiredViewAsType(source, R.id.side_ch_dark_mode, "field 'sideChDarkMode'", CheckBox.class);
    target.sideLvProfile = Utils.findRequiredViewAsType(source, R.id.side_lv_profile, "field 'sideLvProfile'", LinearLayout.class);
    target.sideLvRequest = Utils.findRequiredViewAsType(source, R.id.side_lv_request, "field 'sideLvRequest'", LinearLayout.class);
    target.sideLvSporty = Utils.findRequiredViewAsType(source, R.id.side_lv_sporty, "field 'sideLvSporty'", LinearLayout.class);
    target.sideLvSetting = Utils.findRequiredViewAsType(source, R.id.side_lv_setting, "field 'sideLvSetting'", LinearLayout.class);
    target.sideLvContactUs = Utils.findRequiredViewAsType(source, R.id.side_lv_contact_us, "field 'sideLvContactUs'", LinearLayout.class);
    target.sideTvEditProfile = Utils.findRequiredViewAsType(source, R.id.side_tv_edit_profile, "field 'sideTvEditProfile'", TextView.class);
    target.sideTvFirstName = Utils.findRequiredViewAsType(source, R.id.side_tv_first_name, "field 'sideTvFirstName'", TextView.class);
    target.sideTvLastName = Utils.findRequiredViewAsType(source, R.id.side_tv_last_name, "field 'sideTvLastName'", TextView.class);
    target.sideLvMltipleAccounts = Utils.findRequiredViewAsType(source, R.id.side_lv_ml_accounts, "field 'sideLvMltipleAccounts'", ImageView.class);
    target.sideTvLogout = Utils.findRequiredViewAsType(source, R.id.side_tv_logout, "field 'sideTvLogout'", TextView.class);
    target.sideUserImage = Utils.findRequiredViewAsType(source, R.id.side_user_img, "field 'sideUserImage'", ImageView.class);
    target.sideVerificationImage = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'sideVerificationImage'", ImageView.class);
    // Ids are used exactly as they are declared, including the capitalised ProgressBar id, so
    // renaming an id in the layout means changing it here too.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.tvUploaded = Utils.findRequiredViewAsType(source, R.id.tvUploaded, "field 'tvUploaded'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSeparator = Utils.findRequiredViewAsType(source, R.id.tvSeparator, "field 'tvSeparator'", TextView.class);
    target.tvPersentage = Utils.findRequiredViewAsType(source, R.id.tvPersentage, "field 'tvPersentage'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity after this binder has let go of it.
    FieldActivityNew target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, in the same order, so the activity holds no view
    // references afterwards. Any field added to the constructor needs a matching line here.
    target.viewPager = null;
    target.tabLayout = null;
    target.imgSearch = null;
    target.imgOptionsMenu = null;
    target.appBarLayout = null;
    target.bottomNavigationView = null;
    target.bottomNavigationShadow = null;
    target.toolbar = null;
    target.fieldTitle = null;
    target.statusBarView = null;
    target.progressView = null;
    target.drawerLayout = null;
    target.sideNavigationView = null;
    target.sideChDarkMode = null;
    target.sideLvProfile = null;
    target.sideLvRequest = null;
    target.sideLvSporty = null;
    target.sideLvSetting = null;
    target.sideLvContactUs = null;
    target.sideTvEditProfile = null;
    target.sideTvFirstName = null;
    target.sideTvLastName = null;
    target.sideLvMltipleAccounts = null;
    target.sideTvLogout = null;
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
