package net.pelvevel.isporty;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class SplashActivityTest extends AppTest {

    /**
     * The launcher intent, as a tap on the home screen icon would send it.
     */
    private SplashActivity launch() {
        return start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Ends on the field, so a signed-in session is stored for the next launch to find.
     */
    private User signedIn(String username) {
        User user = register(username, "secret1");
        follow(signIn(username, "secret1"), FieldActivityNew.class);
        return user;
    }

    @Test
    public void freshInstallOpensSignInAfterTheSplash() {
        follow(launch(), SignInActivity.class);
    }

    @Test
    public void storedUserIsLoggedInAgainAndOpensTheField() {
        signedIn("splashbea");
        follow(launch(), FieldActivityNew.class);
    }

    @Test
    public void suspendedStoredUserGetsTheDialogAndIsSignedOut() {
        signedIn("splashcid");
        // Suspended only after signing in, so the stored session meets the suspension at the next
        // launch.
        server.setSuspended("splashcid", true);
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog's OK is what moves on to sign-in and clears the session.
        dialog.findViewById(R.id.btnOk).performClick();
        follow(splash, SignInActivity.class);
        assertFalse(app.getSessionManager().isUserSignedIn());
    }

    @Test
    public void networkErrorStillGoesOnToTheTimedSplash() {
        signedIn("splashdan");
        // Nothing is expected to listen on port 1 of loopback, so the re-login fails with a
        // network error instead of an answer.
        System.setProperty("isporty.server", "http://127.0.0.1:1/");
        follow(launch(), FieldActivityNew.class);
    }

    @Test
    public void sharedKickAndProfileLinksReachTheSplashAndOpenTheirScreens() {
        User user = signedIn("splasheve");
        HashMap<String, RequestBody> body = new HashMap<>();
        // The kick is posted through the API so that its kick_url comes from the server.
        body.put("user_id", RequestBody.create(MultipartBody.FORM, user.userDetails.id));
        body.put("description", RequestBody.create(MultipartBody.FORM, "linked"));
        app.getApiServices().addKick(new ArrayList<>(), body).blockingFirst();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        // The user has posted only this kick, so index 0 is the one just added.
        UserKicks kick = app.getApiServices().getUserProfilePageKicks(params).blockingFirst().userKicks.get(0);

        follow(openLink(kick.kick_url), KicksDetailActivity.class);
        assertEquals(kick.id, ConstantKickDetails.userSpecificKick.id);

        UserProfileActivityNew profile = follow(openLink(user.userDetails.profile_url), UserProfileActivityNew.class);
        assertEquals("@splasheve", ((TextView) profile.findViewById(R.id.profile_tv_username)).getText().toString());

        follow(openLink(kick.kick_url + "0"), FieldActivityNew.class);     // a kick that is gone
        follow(openLink(kick.kick_url.replace(kick.id, "")), FieldActivityNew.class);     // no id at all
    }

    /** A tap on the link elsewhere: the VIEW intent goes where the manifest lets it. */
    private SplashActivity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + link, target);
        // The manifest must route the link to the splash and to no other screen.
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        // Made explicit so that start opens exactly the activity the manifest chose.
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return start(SplashActivity.class, view);
    }

    @Test
    public void tappedPushOpensTheScreenItsTitleNames() {
        // Registered only; the stored session is splashgus's, the one the push is addressed to.
        User fan = register("splashfay", "secret1");
        signedIn("splashgus");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The title text picks the screen, and the push extras ride on the launch intent.
        intent.putExtra("title", "New follow user.");
        intent.putExtra("body", "splashfay follows you");
        intent.putExtra("user_id", fan.userDetails.id);
        UserProfileActivityNew profile = follow(start(SplashActivity.class, intent), UserProfileActivityNew.class);
        assertEquals("@splashfay", ((TextView) profile.findViewById(R.id.profile_tv_username)).getText().toString());
    }
}
