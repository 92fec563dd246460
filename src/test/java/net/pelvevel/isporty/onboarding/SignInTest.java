package net.pelvevel.isporty.onboarding;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTest {

    @Test
    public void rightPasswordStoresTheUserAndOpensTheField() {
        register("ana", "secret1");
        SignInActivity signIn = signIn("ana", "secret1");
        follow(signIn, FieldActivityNew.class);
        assertEquals("ana", app.getSessionManager().getCurrentLoggedInUser().userDetails.username);
        assertTrue(app.getSessionManager().isUserSignedIn());
    }
}
