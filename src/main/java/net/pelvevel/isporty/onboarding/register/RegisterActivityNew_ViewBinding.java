/*
 * Binds the registration screen's views into the fields of a RegisterActivityNew and wires taps on
 * the profile and cover images to the activity's handlers. The constructor looks up each view by
 * id under the source view and casts it to the field's type; the quoted text names the field in
 * the error raised when an id is missing. unbind clears every field and detaches both click
 * listeners. It may run once only, since it empties target and a second call throws.
 */
package net.pelvevel.isporty.onboarding.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import net.pelvevel.isporty.R;

public class RegisterActivityNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private RegisterActivityNew target;

  /**
   * Kept only so unbind can remove the click listener set on the cover image view.
   */
  private View view7f0900ae;

  /**
   * Kept only so unbind can remove the click listener set on the profile image view.
   */
  private View view7f090178;

  /**
   * Uses the activity window's decor view as the root, so each id is searched across the whole
   * window content.
   */
  public RegisterActivityNew_ViewBinding(RegisterActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivityNew_ViewBinding(final RegisterActivityNew target, View source) {
    this.target = target;

    View view;
    // The view behind txtTitle is cast to LinearLayout, so the layout must declare it as one or
    // binding fails.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'titleTextView'", LinearLayout.class);
    target.rlBasicInfo = Utils.findRequiredViewAsType(source, R.id.rlBasicInfo, "field 'rlBasicInfo'", RelativeLayout.class);
    target.rlAccountInfo = Utils.findRequiredViewAsType(source, R.id.rlAccountInfo, "field 'rlAccountInfo'", RelativeLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.lblRegFirstName, "field 'firstName'", TextInputLayout.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lblRegLastName, "field 'lastName'", TextInputLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.lblRegUsername, "field 'userName'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.lblRegEmail, "field 'email'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.lblRegPassword, "field 'password'", TextInputLayout.class);
    target.accepttr = Utils.findRequiredViewAsType(source, R.id.accepttr, "field 'accepttr'", CheckBox.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", Button.class);
    target.rules = Utils.findRequiredViewAsType(source, R.id.Rules, "field 'rules'", TextView.class);
    target.acceptp = Utils.findRequiredViewAsType(source, R.id.acceptp, "field 'acceptp'", CheckBox.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", Button.class);
    target.aboutYourself = Utils.findRequiredViewAsType(source, R.id.lblRegAboutYourself, "field 'aboutYourself'", TextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_label, "field 'phone'", TextInputLayout.class);
    // Looked up untyped first because this one view serves both the userImage field and the click
    // handler; the cast to ImageView follows separately.
    view = Utils.findRequiredView(source, R.id.imgUser, "field 'userImage' and method 'onClickProfileImage'");
    target.userImage = Utils.castView(view, R.id.imgUser, "field 'userImage'", ImageView.class);
    view7f090178 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back, so a
    // quick double tap reaches onClickProfileImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_image, "field 'coverImage' and method 'onClickCoverImage'");
    target.coverImage = Utils.castView(view, R.id.cover_image, "field 'coverImage'", ImageView.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoverImage();
      }
    });
    // Bound as a field only; no click handler is attached to cropBtn here.
    target.cropBtn = Utils.findRequiredViewAsType(source, R.id.cropBtn, "field 'cropBtn'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivityNew target = this.target;
    // Reading and then clearing target first makes a second unbind throw instead of touching an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view hierarchy.
    target.titleTextView = null;
    target.rlBasicInfo = null;
    target.rlAccountInfo = null;
    target.btnNext = null;
    target.btnCancel = null;
    target.mProgressView = null;
    target.firstName = null;
    target.lastName = null;
    target.userName = null;
    target.email = null;
    target.password = null;
    target.accepttr = null;
    target.terms = null;
    target.rules = null;
    target.acceptp = null;
    target.privacy = null;
    target.aboutYourself = null;
    target.phone = null;
    target.userImage = null;
    target.coverImage = null;
    target.cropBtn = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures target and would otherwise stay attached to the view.
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
