package net.pelvevel.isporty;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks.view.KicksFragment;

import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs' tests share: the server stand-in on this machine with the app pointed at it, a
 * main looper that is let run while the server answers, and users made and signed in through the
 * app's own classes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected AppController app;

    /** A fresh start of the app: no process-wide state is left from an earlier test. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        for (Field instance : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), FirebaseFirestore.class.getDeclaredField("instance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ConstantKickDetails.isKickAlreadyLoad = false;
        ConstantKickDetails.loadedKick.clear();
        KicksFragment.allKicks = new ArrayList<>();
        Field limit = KicksFragment.class.getDeclaredField("LIMIT");
        limit.setAccessible(true);
        limit.setInt(null, 20);
        Constant.userTeam = null;
        Constant.allUsersResponse = null;
        Constant.memberJustDelete = false;
        Constant.TOTAL = 0;
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("isporty.server", server.baseUrl());
        app = (AppController) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("isporty.server");
    }

    /** Lets timers run and the server's answers, which come back from other threads, arrive. */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Starts an activity from the intent as Android would, and lets its first loads arrive. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** Follows the next activity that {@code from} started, which must be of the given type. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Makes a user with the app's own call (registerFirstPhase), as the sign-up's first step does. */
    protected User register(String username, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("firstname", username);
        params.put("lastname", "Tester");
        params.put("username", username);
        params.put("email", username + "@mail.example");
        params.put("password", password);
        return app.getApiServices().registerFirstPhase(params).blockingFirst();
    }

    /** Signs in through SignInActivity (remember me on) and returns the screen it leaves. */
    protected SignInActivity signIn(String username, String password) {
        SignInActivity signIn = start(SignInActivity.class);
        ((TextInputLayout) signIn.findViewById(R.id.lblSignInUsername)).getEditText().setText(username);
        ((TextInputLayout) signIn.findViewById(R.id.lblSignInPassword)).getEditText().setText(password);
        ((CheckBox) signIn.findViewById(R.id.chkRememberMe)).setChecked(true);
        click(signIn, R.id.btnSignIn);
        return signIn;
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        settle();
    }
}
