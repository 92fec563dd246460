/*
 * Binds the PassActivity screen's toolbar buttons, main container, bottom navigation bar with its
 * shadow, drawer, and the drawer's side-menu rows, texts and images to the activity's fields, and
 * clears them on unbind. The constructor must run after the activity's content view is set,
 * because every lookup is required and throws when the id is absent or the view is of another
 * type. Unbind drops the target first and then nulls each field, so the views can be released and
 * a repeated unbind is detected.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationView;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationViewShadow;

public class PassActivity_ViewBinding implements Unbinder {
  private PassActivity target;

  /**
   * Searches from the window's decor view, which holds the whole activity layout including the
   * drawer.
   */
  public PassActivity_ViewBinding(PassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets a caller pass any root view; lookups are made relative to it, not to
   * the activity.
   */
  public PassActivity_ViewBinding(PassActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message that reports a missing or
    // mistyped view.
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.pass_imgMenu, "field 'menuBtn'", ImageView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.pass_main_container, "field 'mainContainer'", FrameLayout.class);
    target.pass_imgSearch = Utils.findRequiredViewAsType(source, R.id.pass_imgSearch, "field 'pass_imgSearch'", ImageView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view_up, "field 'bottomNavigationView'", SpaceNavigationView.class);
    target.bottomNavigationShadow = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_shadow, "field 'bottomNavigationShadow'", SpaceNavigationViewShadow.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.pass_drawer, "field 'drawerLayout'", DrawerLayout.class);
    // The dark-mode switch is bound as a CheckBox, so the layout must use a CheckBox or a subclass
    // at that id.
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
    target.sideLvMltipleAccounts = Utils.findRequiredViewAsType(source, R.id.side_lv_ml_accounts, "field 'sideLvMltipleAccounts'", ImageView.class);
    target.sideUserImage = Utils.findRequiredViewAsType(source, R.id.side_user_img, "field 'sideUserImage'", ImageView.class);
    target.sideVerificationImage = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'sideVerificationImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so this.target can be cleared before the fields are
    // nulled.
    PassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that still touches these fields on the activity sees null.
    target.menuBtn = null;
    target.mainContainer = null;
    target.pass_imgSearch = null;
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
  }
}
