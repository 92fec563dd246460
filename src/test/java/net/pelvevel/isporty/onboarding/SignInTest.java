/*
 * Drives the sign-in screen under Robolectric. Each test registers an account through the
 * inherited AppTest helpers, then signs in or taps the forgot-password link. It then checks the
 * form, the toast, the session manager and any activity started. The four cases are a right
 * password, an empty password, a wrong password after a good sign-in, and the password-reset
 * dialog. The private text helper reads a form field's typed value back out of its
 * TextInputLayout.
 */
package net.pelvevel.isporty.onboarding;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void rightPasswordStoresTheUserAndOpensTheField() {
        register("ana", "secret1");
        SignInActivity signIn = signIn("ana", "secret1");
        follow(signIn, FieldActivityNew.class);
        assertEquals("ana", app.getSessionManager().getCurrentLoggedInUser().userDetails.username);
        assertTrue(app.getSessionManager().isUserSignedIn());
        assertEquals("ana", app.getSessionManager().getMultipleUserList().get(0).getUserName());
        // A fresh sign-in screen opened after success is expected to show both the username and
        // the password of the stored account already filled in.
        SignInActivity next = start(SignInActivity.class);
        assertEquals("ana", text(next, R.id.lblSignInUsername));
        assertEquals("secret1", text(next, R.id.lblSignInPassword));
    }

    @Test
    public void emptyPasswordIsRefusedWithoutACall() {
        register("signinbo", "secret1");
        SignInActivity signIn = signIn("signinbo", "");
        // An empty password must stop at the form: the error sits on the password TextInputLayout,
        // the progress view stays GONE and no next activity is started.
        assertEquals("Field is Empty", ((TextInputLayout) signIn.findViewById(R.id.lblSignInPassword)).getError().toString());
        assertEquals(View.GONE, signIn.findViewById(R.id.progress_view).getVisibility());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsTheStoredAccount() {
        register("signincy", "secret1");
        // Signing in successfully first puts signincy into the stored account list, so the failed
        // attempt that follows can be checked for leaving that entry in place.
        follow(signIn("signincy", "secret1"), FieldActivityNew.class);
        SignInActivity signIn = signIn("signincy", "wrong1");
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertEquals("signincy", app.getSessionManager().getMultipleUserList().get(0).getUserName());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheAnswer() {
        register("signindee", "secret1");
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, R.id.txtForgotPassword);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("signindee@mail.example");
        dialog.findViewById(R.id.btnResetPassword).performClick();
        // The reset request is allowed to finish before the toast is read; the toast is expected
        // to echo the address typed into the dialog.
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("signindee@mail.example"));
    }

    /**
     * Reads the text typed into the EditText inside the TextInputLayout with this id; the id must
     * name a TextInputLayout, or the cast fails.
     */
    private static String text(SignInActivity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getEditText().getText().toString();
    }
}
