/*
 * Checks what the logout item in the field screen's side menu does, depending on how many accounts
 * are stored. With a single account, logout returns to the sign-in screen, writes status Offline
 * to the user's Firestore document and empties the session. With two accounts, it stays on the
 * field screen with the other account current. Each sign-in adds its account to the stored account
 * list, which these tests rely on.
 */
package net.pelvevel.isporty.onboarding;

import com.google.firebase.firestore.FirebaseFirestore;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignOutTest extends AppTest {

    @Test
    public void lastAccountSignsOutToTheSignIn() {
        User user = register("signoutada", "secret1");
        // Deleting the user's Firestore document first means the Offline status read at the end
        // can only have been written during this test.
        FirebaseFirestore.getInstance().collection("User").document(user.userDetails.id).delete(); // ids repeat from server to server
        FieldActivityNew field = follow(signIn("signoutada", "secret1"), FieldActivityNew.class);
        click(field, R.id.side_tv_logout);
        follow(field, SignInActivity.class);
        assertEquals("Offline", FirebaseFirestore.getInstance().collection("User").document(user.userDetails.id)
                .get().getResult().getData().get("status"));
        assertFalse(app.getSessionManager().isUserSignedIn());
        assertNull(app.getSessionManager().getCurrentLoggedInUser());
        assertTrue(app.getSessionManager().getMultipleUserList().isEmpty());
    }

    @Test
    public void oneOfSeveralAccountsSignsOutToAnother() {
        register("signoutbob", "secret1");
        register("signoutcat", "secret1");
        follow(signIn("signoutbob", "secret1"), FieldActivityNew.class);
        // Signing in signoutcat after signoutbob makes signoutcat current with signoutbob still
        // stored, so logout should fall back to signoutbob rather than to the sign-in screen.
        FieldActivityNew field = follow(signIn("signoutcat", "secret1"), FieldActivityNew.class);
        click(field, R.id.side_tv_logout);
        follow(field, FieldActivityNew.class);
        assertEquals("signoutbob", app.getSessionManager().getCurrentLoggedInUser().userDetails.username);
        // Exactly one stored account must remain, and it is the one that was not logged out.
        assertEquals(1, app.getSessionManager().getMultipleUserList().size());
        assertEquals("signoutbob", app.getSessionManager().getMultipleUserList().get(0).getUserName());
    }
}
