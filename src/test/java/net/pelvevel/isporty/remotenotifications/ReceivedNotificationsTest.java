/*
 * Exercises the push service ReceivedNotifications under Robolectric. Pushes are built as
 * RemoteMessage data bundles and handed to the service on a worker thread. Each test then checks
 * the posted notification and its tap intent, or broadcasts, started activities and the session.
 * The tests cover routing each title to its screen, a chat push for another stored account, a feed
 * reload on a new-kick push, suspension, password changes and a new device token. Two helpers are
 * shared. push delivers and waits, and tapOfLatest takes the newest notification, asserts its
 * channel, title and immutability, and returns the intent a tap would start.
 */
package net.pelvevel.isporty.remotenotifications;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_notif.view.NotificationActivity;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatActivityNew;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatUserView;
import net.pelvevel.isporty.field.subfeature_pass.view.PassActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.transfers.TransfersActivity;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReceivedNotificationsTest extends AppTest {

    /** Hands the push to the service as the messaging service does, on its own worker thread. */
    private void push(ReceivedNotifications service, String... keysAndValues) throws Exception {
        Bundle data = new Bundle();
        // Arguments alternate key and value, so ("title", "hi", "type", "SMS") gives two entries;
        // an odd count reads past the end of the array on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The call runs on its own thread and is joined, so it has finished before settle handles
        // whatever it queued for the main thread.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        worker.start();
        worker.join();
        settle();
    }

    /** The screen the tap on the latest posted notification opens. */
    private Intent tapOfLatest(String title) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The last notification in the manager's list is taken as the newest; if none has been
        // posted, the get throws.
        Notification latest = posted.get(posted.size() - 1);
        // Every notification is expected on channel 101, and that channel must also exist on the
        // manager.
        assertEquals("101", latest.getChannelId());
        assertNotNull(manager.getNotificationChannel("101"));
        assertEquals(title, shadowOf(latest).getContentTitle().toString());
        assertTrue(shadowOf(latest.contentIntent).isImmutable());     // Android 12+ refuses one without a mutability flag
        // getSavedIntent returns the intent wrapped in the PendingIntent, which is what a tap
        // would start.
        return shadowOf(latest.contentIntent).getSavedIntent();
    }

    @Test
    public void eachPushPostsANotificationThatOpensItsScreen() throws Exception {
        ReceivedNotifications service = Robolectric.setupService(ReceivedNotifications.class);
        // Each row holds a title, a type and the expected screen. A non-null type sends the chat
        // payload (body, type, receiverName); a null one sends user_id and receiver_username
        // instead, so both payload shapes are covered.
        Object[][] routes = {
                {"hi there", "SMS", PassActivity.class},
                {"New Comment.", null, NotificationActivity.class},
                {"Favorite Kick.", null, NotificationActivity.class},
                {"New Re-Kick.", null, NotificationActivity.class},
                {"New Mention Kick Added.", null, NotificationActivity.class},
                {"Mention Comment.", null, NotificationActivity.class},
                {"New follow request.", null, TransfersActivity.class},
                {"Team request.", null, TransfersActivity.class},
                {"New follow user.", null, UserProfileActivityNew.class},
                {"Welcome back", null, FieldActivityNew.class},
        };
        for (Object[] route : routes) {
            String title = (String) route[0];
            if (route[1] != null) {
                push(service, "title", title, "body", "(pana) pbob send you a new pass message", "type", (String) route[1], "receiverName", "pana");
            } else {
                push(service, "title", title, "body", "something happened", "user_id", "42", "receiver_username", "pana");
            }
            Intent tap = tapOfLatest(title);
            // The title is the assertion message, so a failure names the route that opened the
            // wrong screen.
            assertEquals(title, ((Class<?>) route[2]).getName(), tap.getComponent().getClassName());
            // Extras are checked only where the payload supplies them: user_id 42 for the profile
            // route and receiver name pana for the pass route.
            if (route[2] == UserProfileActivityNew.class) {
                assertEquals("42", tap.getStringExtra("net.isportyuser_id"));
            }
            if (route[2] == PassActivity.class) {
                assertEquals("pana", tap.getStringExtra("receive_from_another_account"));
            }
        }
    }

    @Test
    public void aChatPushOpensPassSignedInAsTheStoredAccountItWasSentTo() throws Exception {
        // omar is registered first but signed in last, so when the push arrives the current
        // account is neither sender nor receiver.
        register("omar", "secret1");
        User pat = register("pat", "secret1");
        User sam = register("sam", "secret1");
        follow(signIn("pat", "secret1"), FieldActivityNew.class);     // pat's chat status: Offline
        // sam watches pat through the API, so pat can appear in sam's chat user picker, whose row
        // 0 is tapped below.
        HashMap<String, Object> watch = new HashMap<>();
        watch.put("user_id", sam.userDetails.id);
        watch.put("to_follow_id", pat.userDetails.id);
        app.getApiServices().followUserRequest(watch).blockingFirst();

        signIn("sam", "secret1");
        PassActivity pass = start(PassActivity.class);
        click(pass, R.id.fabNewKick);
        ChatUserView picker = follow(pass, ChatUserView.class);
        ((RecyclerView) picker.findViewById(R.id.userView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatActivityNew chat = follow(picker, ChatActivityNew.class);
        ((EditText) chat.findViewById(R.id.edtChatMessage)).setText("hi pat");
        click(chat, R.id.btnSend);
        // The first push the test server captured carries the data payload that sending the chat
        // message produced.
        JsonObject sent = server.pushes().get(0).getAsJsonObject("data");
        assertEquals("sam", sent.get("senderName").getAsString());

        // omar becomes the current account, so opening the chat push has to switch the session to
        // pat.
        signIn("omar", "secret1");
        List<String> data = new ArrayList<>();
        // The captured JSON data is flattened into alternating key and value strings, the form
        // push expects.
        for (Map.Entry<String, JsonElement> entry : sent.entrySet()) {
            data.add(entry.getKey());
            data.add(entry.getValue().getAsString());
        }
        push(Robolectric.setupService(ReceivedNotifications.class), data.toArray(new String[0]));
        // The tap intent is started, and the test follows to another PassActivity before checking
        // that the session now belongs to pat, the receiver.
        follow(start(PassActivity.class, tapOfLatest("hi pat")), PassActivity.class);
        assertEquals("pat", app.getSessionManager().getUserName());
    }

    /** The descriptions of the kicks the feed shows. */
    private static List<String> feed(RecyclerView list) {
        // Measuring and laying out at 1080 by 20000 pixels gives many rows a view holder; rows
        // still without one come back null and are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) shown.add(((TextView) row.itemView.findViewById(R.id.txtPostDescription)).getText().toString());
        }
        return shown;
    }

    @Test
    public void aNewKickPushReloadsTheOpenFeed() throws Exception {
        User ana = register("kana", "secret1");
        FieldActivityNew field = follow(signIn("kana", "secret1"), FieldActivityNew.class);
        RecyclerView list = field.findViewById(R.id.recycler_view);
        // The description must be missing before the kick is added, so the later assertion proves
        // a reload happened.
        assertFalse(feed(list).contains("posted elsewhere by kana"));

        HashMap<String, RequestBody> kick = new HashMap<>();
        kick.put("user_id", RequestBody.create(MultipartBody.FORM, ana.userDetails.id));
        kick.put("description", RequestBody.create(MultipartBody.FORM, "posted elsewhere by kana"));
        // The kick is added directly through the API rather than through the screen, so only the
        // push can make the open feed show it.
        app.getApiServices().addKick(new ArrayList<>(), kick).blockingFirst();
        // This push carries only the new_kick key, with no title or body.
        push(Robolectric.setupService(ReceivedNotifications.class), "new_kick", "New Kick Add");
        assertTrue(feed(list).contains("posted elsewhere by kana"));
    }

    @Test
    public void suspensionSignsOutOnItsBroadcastAndItsTapGoesThroughTheStart() throws Exception {
        register("scid", "secret1");
        SignInActivity signIn = signIn("scid", "secret1");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(signIn);     // the field is on top, as on a phone
        follow(signIn, FieldActivityNew.class);
        // Marking scid suspended on the test server means any check made after the push finds the
        // account suspended.
        server.setSuspended("scid", true);
        ReceivedNotifications service = Robolectric.setupService(ReceivedNotifications.class);
        push(service, "title", "Account suspended.", "body", "Your account is suspended");
        // The push is expected to send a Suspended broadcast, and the first recorded broadcast is
        // the one checked.
        assertEquals("Suspended", shadowOf(app).getBroadcastIntents().get(0).getAction());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(app.getSessionManager().isUserSignedIn());      // the field's dialog signed out
        Intent tap = tapOfLatest("Account suspended.");
        // Whatever class the tap's component names is started as an activity, with the tap intent.
        Activity opened = start(Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class), tap);
        assertNotSame(shown, ShadowDialog.getLatestDialog());       // the start's own check
        // Confirming the start screen's dialog is expected to lead on to the sign-in screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        follow(opened, SignInActivity.class);
    }

    @Test
    public void aChangedPasswordSignsThatAccountOut() throws Exception {
        ReceivedNotifications service = Robolectric.setupService(ReceivedNotifications.class);
        register("sana", "secret1");
        register("sbob", "secret1");
        // sbob signs in before sana, so sana is current and both accounts are stored, as the size
        // check of 2 confirms.
        signIn("sbob", "secret1");
        signIn("sana", "secret1");
        assertEquals(2, app.getSessionManager().getMultipleUserList().size());

        // The title names the account as "<username> Password has Changed"; for sbob, who is not
        // current, only that stored entry is dropped.
        push(service, "title", "sbob Password has Changed", "body", "Sign in again");
        assertEquals(1, app.getSessionManager().getMultipleUserList().size());
        assertEquals("sana", app.getSessionManager().getMultipleUserList().get(0).getUserName());

        // Earlier starts are cleared so that the next started activity is the one the second push
        // causes.
        shadowOf(app).clearNextStartedActivities();
        // For the current account, the push starts the field screen, and only once that screen
        // starts is nobody signed in.
        push(service, "title", "sana Password has Changed", "body", "Sign in again");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FieldActivityNew.class.getName(), next.getComponent().getClassName());
        start(FieldActivityNew.class, next);
        assertFalse(app.getSessionManager().isUserSignedIn());
    }

    @Test
    public void aNewTokenIsStoredAndSentWithTheNextSignIn() throws Exception {
        User ana = register("tana", "secret1");
        signIn("tana", "secret1");
        ReceivedNotifications service = Robolectric.setupService(ReceivedNotifications.class);
        // onNewToken is run on a worker thread, joined and settled, the same way push hands over
        // messages.
        Thread worker = new Thread(() -> service.onNewToken("token-of-tana"));
        worker.start();
        worker.join();
        settle();
        assertEquals("token-of-tana", app.getSessionManager().getDeviceToken());
        Map<String, Object> stored = FirebaseFirestore.getInstance().collection("User").document(ana.userDetails.id).get().getResult().getData();
        // The Firestore Token field is only checked for containing the token, not for equality.
        assertTrue(String.valueOf(stored.get("Token")).contains("token-of-tana"));

        // A second sign-in is what is expected to carry the stored token to the server, where it
        // reads back as device_id.
        signIn("tana", "secret1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ana.userDetails.id);
        assertEquals("token-of-tana", app.getApiServices().getSpecificUserDetails(params).blockingFirst().userDetails.device_id);
    }
}
