/*
 * Binds the sign-in screen's views into SignInActivity's fields, looking each one up by id under
 * the given root and casting it to the field's type, and clears them all on unbind. No click
 * listeners are attached here; the activity sets its own after binding.
 */
package net.pelvevel.isporty.onboarding.sign_in;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import net.pelvevel.isporty.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txtForgotPassword, "field 'txtForgotPassword'", TextView.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.lblSignInUsername, "field 'userName'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.lblSignInPassword, "field 'password'", TextInputLayout.class);
    target.mRememberMe = Utils.findRequiredViewAsType(source, R.id.chkRememberMe, "field 'mRememberMe'", CheckBox.class);
    // signUpContainer is kept as a plain View, so no cast is made and any view type with that id
    // is accepted.
    target.signUpContainer = Utils.findRequiredView(source, R.id.signup_container, "field 'signUpContainer'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtForgotPassword = null;
    target.btnSignIn = null;
    target.mProgressView = null;
    target.userName = null;
    target.password = null;
    target.mRememberMe = null;
    target.signUpContainer = null;
    target.backBtn = null;
  }
}
