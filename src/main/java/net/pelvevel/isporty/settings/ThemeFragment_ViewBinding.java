/*
 * Binds the fragment's view fields: the constructor looks up each id in the given root view and
 * assigns it to the matching field of the target, and unbind clears them all again. Each lookup is
 * required, so a layout lacking any of these ids fails at bind time with an error that names the
 * field.
 */
package net.pelvevel.isporty.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ThemeFragment_ViewBinding implements Unbinder {
  private ThemeFragment target;

  @UiThread
  public ThemeFragment_ViewBinding(ThemeFragment target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.alternativeColor = Utils.findRequiredViewAsType(source, R.id.alternative_color, "field 'alternativeColor'", ImageView.class);
    target.primaryColor = Utils.findRequiredViewAsType(source, R.id.primary_color, "field 'primaryColor'", ImageView.class);
    target.Covercrop = Utils.findRequiredViewAsType(source, R.id.Covercrop, "field 'Covercrop'", Button.class);
    target.cropBtn = Utils.findRequiredViewAsType(source, R.id.cropBtn, "field 'cropBtn'", Button.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.saveThemeInfo, "field 'save'", Button.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeFragment target = this.target;
    // A second unbind throws, because target is nulled after the first call; nulling it also drops
    // this object's reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after unbind.
    target.imgCover = null;
    target.imgUserProfile = null;
    target.txtUserName = null;
    target.alternativeColor = null;
    target.primaryColor = null;
    target.Covercrop = null;
    target.cropBtn = null;
    target.save = null;
    target.mProgressView = null;
  }
}
