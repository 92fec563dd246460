package net.pelvevel.isporty;

import android.app.Dialog;
import android.content.Intent;

import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.remotenotifications.ReceivedNotifications;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Pushes that end a session: the account suspended, or its password changed on another device. */
public class AccountPushesTest extends AppTest {

    private FieldActivityNew signedIn(String username) {
        register(username, "secret1");
        SignInActivity signIn = signIn(username, "secret1");
        FieldActivityNew field = follow(signIn, FieldActivityNew.class);
        getInstrumentation().callActivityOnPause(signIn); // it finished, so Android pauses it
        return field;
    }

    /** A push arriving while the app runs, as the messaging service hands it on. */
    private void push(String title) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("body", title);
        Robolectric.buildService(ReceivedNotifications.class, intent).create().startCommand(0, 1);
        settle();
    }

    @Test
    public void suspensionPushShowsTheDialogAndSignsOut() {
        FieldActivityNew field = signedIn("pushamy");
        push("Account suspended.");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(app.getSessionManager().isUserSignedIn());
        assertNull(app.getSessionManager().getCurrentLoggedInUser());
        dialog.findViewById(R.id.btnOk).performClick();
        follow(field, SplashActivity.class);
    }

    @Test
    public void passwordChangedElsewhereSignsTheCurrentUserOut() {
        signedIn("pushben");
        push("pushben Password has Changed");
        Intent helper = shadowOf(app).getNextStartedActivity();
        assertEquals(FieldActivityNew.class.getName(), helper.getComponent().getClassName());
        FieldActivityNew field = start(FieldActivityNew.class, helper);
        follow(field, SignInActivity.class);
        assertFalse(app.getSessionManager().isUserSignedIn());
    }

    @Test
    public void passwordChangedOfAnotherStoredAccountDropsIt() {
        signedIn("pushcal");
        signedIn("pushdon");
        push("pushcal Password has Changed");
        assertEquals(1, app.getSessionManager().getMultipleUserList().size());
        assertEquals("pushdon", app.getSessionManager().getMultipleUserList().get(0).getUserName());
    }
}
