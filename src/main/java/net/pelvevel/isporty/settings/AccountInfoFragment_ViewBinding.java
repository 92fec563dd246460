/*
 * Binds the account settings screen's views onto AccountInfoFragment's fields and clears them
 * again. The constructor looks up each view in source by id and assigns it, typed to the field's
 * class; unbind drops the stored fragment and then nulls every one of those fields, so the
 * fragment keeps no references to a discarded view hierarchy. Construct once after the layout is
 * inflated, then call unbind once; a second call throws.
 */
package net.pelvevel.isporty.settings;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private AccountInfoFragment target;

  @UiThread
  public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // source or the view is not of the given class, so renaming or retyping any of these layout
    // views breaks the screen at bind time.
    target.sportType = Utils.findRequiredViewAsType(source, R.id.setting_account_sportType, "field 'sportType'", Spinner.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.setting_account_country, "field 'country'", Spinner.class);
    target.saveAccountInfo = Utils.findRequiredViewAsType(source, R.id.setting_account_save_btn, "field 'saveAccountInfo'", TextView.class);
    target.cropBtn = Utils.findRequiredViewAsType(source, R.id.cropBtn, "field 'cropBtn'", Button.class);
    target.edtPersonalBio = Utils.findRequiredViewAsType(source, R.id.edtPersonalBio, "field 'edtPersonalBio'", EditText.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
    // Field imageUser1 is bound to id imgUser1; the two names differ.
    target.imageUser1 = Utils.findRequiredViewAsType(source, R.id.imgUser1, "field 'imageUser1'", ImageView.class);
    target.coverImageCamera = Utils.findRequiredViewAsType(source, R.id.cover_image_camera, "field 'coverImageCamera'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", AutoCompleteTextView.class);
    target.switchPrivacy = Utils.findRequiredViewAsType(source, R.id.switchPrivacy, "field 'switchPrivacy'", SwitchCompat.class);
    target.bioTextCountTv = Utils.findRequiredViewAsType(source, R.id.bioCount, "field 'bioTextCountTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.setting_account_cancel_btn, "field 'cancelBtn'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
  }

  /**
   * Overrides in subclasses must call this, or the fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountInfoFragment target = this.target;
    // A repeated call finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared through a local copy so the fields can still be nulled while the check above catches
    // any later call.
    this.target = null;

    target.sportType = null;
    target.country = null;
    target.saveAccountInfo = null;
    target.cropBtn = null;
    target.edtPersonalBio = null;
    target.coverImage = null;
    target.imgUser = null;
    target.imageUser1 = null;
    target.coverImageCamera = null;
    target.edtPhone = null;
    target.switchPrivacy = null;
    target.bioTextCountTv = null;
    target.cancelBtn = null;
    target.mProgressView = null;
  }
}
