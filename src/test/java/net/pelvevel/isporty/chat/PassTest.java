package net.pelvevel.isporty.chat;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatActivityNew;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatUserView;
import net.pelvevel.isporty.field.subfeature_pass.view.PassActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.mediaviewer.MediaViewer;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.remotenotifications.ReceivedNotifications;
import net.pelvevel.isporty.videoplayer.ExoPlayerNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pass, the chat: two or more users made through the app, each side seen by signing in as that user. */
public class PassTest extends AppTest {

    /** The Firestore stand-in lives as long as the JVM while user ids restart with each server: each test starts on an empty store. */
    @Test
    public void recentChatsListNewestFirstWithUnreadCountsAndHideEmptyChats() throws Exception {
        register("rana", "secret1");
        User bo = register("rbo", "secret1");
        register("rcy", "secret1");
        register("rdee", "secret1");
        // cy writes first and ana a second later, so ana's chat is the newer one in bo's list.
        signIn("rcy", "secret1");
        send(openChat(bo), "from cy");
        Thread.sleep(1000);     // LastDate counts whole seconds
        signIn("rana", "secret1");
        ChatActivityNew chat = openChat(bo);
        send(chat, "one");
        send(chat, "two");
        signIn("rdee", "secret1");
        // dee's chat exists but holds no message, and bo's list must leave it out.
        openChat(bo);           // a chat with no message yet

        FieldActivityNew field = follow(signIn("rbo", "secret1"), FieldActivityNew.class);
        ArrayList<View> slots = new ArrayList<>();
        // The Pass slot of the bottom navigation is found by its content description.
        field.findViewById(R.id.bottom_navigation_view_up).findViewsWithText(slots, "Pass", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        slots.get(0).performClick();
        PassActivity pass = follow(field, PassActivity.class);

        RecyclerView recents = pass.findViewById(R.id.recycler_view);
        // Only ana and cy: dee's empty chat is hidden.
        assertEquals(2, recents.getAdapter().getItemCount());
        assertEquals("rana Tester", text(recents, 0, R.id.txtUserName));
        assertEquals("two", text(recents, 0, R.id.txtLastMessage));
        // Both of ana's messages are still unread on bo's side.
        assertEquals("2", text(recents, 0, R.id.counter));
        // The age is shown in whole seconds, for example "3s".
        assertTrue(text(recents, 0, R.id.txtTimeStamp).matches("\\d+s"));
        assertEquals("rcy Tester", text(recents, 1, R.id.txtUserName));
        assertEquals("from cy", text(recents, 1, R.id.txtLastMessage));
        assertEquals("1", text(recents, 1, R.id.counter));
    }

    @Test
    public void newChatListsWatchAndFansFiltersAndSearchesAndOpensTheChat() {
        User ana = register("nana", "secret1");
        User bo = register("nbo", "secret1");
        User cy = register("ncy", "secret1");
        User dee = register("ndee", "secret1");
        // ana watches bo and cy watches ana, so ana's picker lists bo and cy, and never dee.
        watch(ana, bo);
        watch(cy, ana);
        signIn("nana", "secret1");
        PassActivity pass = start(PassActivity.class);
        click(pass, R.id.fabNewKick);
        ChatUserView picker = follow(pass, ChatUserView.class);
        RecyclerView users = picker.findViewById(R.id.userView);
        // bo as watched and cy as fan.
        assertEquals(2, users.getAdapter().getItemCount());

        SearchView search = picker.findViewById(R.id.searchtext);
        // Without submitting, the query only filters the rows already listed.
        search.setQuery("cy", false);
        settle();
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals("ncy Tester", text(users, 0, R.id.userFullName));

        // Submitting searches the server, which finds dee even though dee is in neither list.
        search.setQuery("ndee", true);
        settle();
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals("ndee Tester", text(users, 0, R.id.userFullName));     // the server's row, named as the list's rows are
        assertEquals("@ndee", text(users, 0, R.id.userName_new));
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatActivityNew chat = follow(picker, ChatActivityNew.class);
        assertEquals("ndee", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        // Opening the chat creates a Recent row on each side, with no last message yet.
        assertEquals("", recent(ana, dee).get("LastMsg"));
        assertEquals("", recent(dee, ana).get("LastMsg"));
    }

    @Test
    public void textGoesToBothSidesCountsUnreadAndIsReadLiveOnTheOtherSide() throws Exception {
        User ana = register("tana", "secret1");
        User bo = register("tbo", "secret1");
        signIn("tana", "secret1");
        ChatActivityNew anaChat = openChat(bo);
        ((EditText) anaChat.findViewById(R.id.edtChatMessage)).setText("hello bo");
        anaChat.findViewById(R.id.btnSend).performClick();
        RecyclerView anaRows = anaChat.findViewById(R.id.chatView);
        assertEquals(1, anaRows.getAdapter().getItemCount());     // shown before anything is written back
        settle();
        // Each side keeps its own copy of the message.
        assertEquals("hello bo", messages(ana, bo).get(0).getData().get("Message"));
        assertEquals("hello bo", messages(bo, ana).get(0).getData().get("Message"));
        // Only the receiver's row counts it as unread.
        assertEquals(1L, recent(bo, ana).get("Counter"));
        assertEquals(0L, recent(ana, bo).get("Counter"));

        signIn("tbo", "secret1");
        PassActivity pass = start(PassActivity.class);
        RecyclerView recents = pass.findViewById(R.id.recycler_view);
        // tbo has only the chat with tana.
        recents.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatActivityNew boChat = follow(pass, ChatActivityNew.class);
        RecyclerView boRows = boChat.findViewById(R.id.chatView);
        assertEquals("hello bo", text(boRows, 0, R.id.insms));
        // Opening the chat clears bo's unread count.
        assertEquals(0L, recent(bo, ana).get("Counter"));

        Thread.sleep(1000);     // SentTime counts whole seconds; the live view takes later ones
        signIn("tana", "secret1");
        send(openChat(bo), "are you there");
        // bo's chat screen is still open and receives the message live, even while tana is signed
        // in.
        assertEquals(2, boRows.getAdapter().getItemCount());
        assertEquals("are you there", text(boRows, 1, R.id.insms));
        // The sender's copy turns Read because bo's screen took the message live.
        assertEquals("Read", messages(ana, bo).get(1).getData().get("Status"));
    }

    @Test
    public void newEmptyChatShowsEachSideLiveOnce() {
        User ana = register("lana", "secret1");
        User bo = register("lbo", "secret1");
        signIn("lana", "secret1");
        // Both sides open the chat before any message exists, so each listener starts on an empty
        // chat.
        ChatActivityNew anaChat = openChat(bo);
        signIn("lbo", "secret1");
        ChatActivityNew boChat = openChat(ana);
        send(boChat, "first");
        send(boChat, "second");
        RecyclerView anaRows = anaChat.findViewById(R.id.chatView);
        // Each of bo's messages appears on ana's side exactly once.
        assertEquals(2, anaRows.getAdapter().getItemCount());
        assertEquals("first", text(anaRows, 0, R.id.insms));
        assertEquals("second", text(anaRows, 1, R.id.insms));

        signIn("lana", "secret1");
        RecyclerView recents = start(PassActivity.class).findViewById(R.id.recycler_view);
        assertEquals("second", text(recents, 0, R.id.txtLastMessage));     // read live: the last message stays, no count
        assertEquals(View.INVISIBLE, recents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.counter).getVisibility());
        send(anaChat, "hi bo");
        RecyclerView boRows = boChat.findViewById(R.id.chatView);
        // bo's two plus ana's reply, each once.
        assertEquals(3, boRows.getAdapter().getItemCount());
        assertEquals("hi bo", text(boRows, 2, R.id.insms));
        // bo's Recent row follows the newest message too.
        assertEquals("hi bo", recent(bo, ana).get("LastMsg"));
    }

    @Test
    public void aChatBroughtBackShowsWhatCameWhileStoppedAndKeepsItsOwnNewPhoto() throws Exception {
        User ana = register("bana", "secret1");
        User bo = register("bbo", "secret1");
        signIn("bana", "secret1");
        ChatActivityNew chat = openChat(bo);
        send(chat, "hello");
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(chat);     // another app on top stops the chat, as on a phone
        phone.callActivityOnStop(chat);
        Thread.sleep(1000);     // SentTime counts whole seconds
        signIn("bbo", "secret1");
        send(openChat(ana), "while away");
        signIn("bana", "secret1");
        // Brought back to the foreground, the chat must fetch what arrived while it was stopped.
        phone.callActivityOnRestart(chat);
        phone.callActivityOnStart(chat);
        phone.callActivityOnResume(chat);
        settle();
        RecyclerView rows = chat.findViewById(R.id.chatView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("while away", text(rows, 1, R.id.insms));

        click(chat, R.id.imgPickImage);
        Intent picker = shadowOf(chat).getNextStartedActivity();
        phone.callActivityOnPause(chat);     // the picker on top stops the chat; its answer comes after the start
        phone.callActivityOnStop(chat);
        phone.callActivityOnRestart(chat);
        phone.callActivityOnStart(chat);
        // The picker's result arrives between start and resume, as Android delivers it. The resume
        // reload must not drop the new photo.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("photo.png"))));
        phone.callActivityOnResume(chat);
        settle();
        // hello, while away and the photo.
        assertEquals(3, rows.getAdapter().getItemCount());
        // The photo is stored in ana's copy too, not only shown.
        assertEquals(3, messages(ana, bo).size());
    }

    @Test
    public void deletedMessageStaysGoneWhenTheNextIsSent() {
        register("gana", "secret1");
        User bo = register("gbo", "secret1");
        signIn("gana", "secret1");
        ChatActivityNew chat = openChat(bo);
        send(chat, "gone");
        send(chat, "stays");
        RecyclerView rows = chat.findViewById(R.id.chatView);
        // A long press asks to delete the message; confirm accepts.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirm();
        send(chat, "next");
        // Sending again must not bring the deleted row back.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("stays", text(rows, 0, R.id.ousms));
        assertEquals("next", text(rows, 1, R.id.ousms));
    }

    @Test
    public void photoAndVideoAreUploadedAndOpenOnTheOtherSide() throws Exception {
        User ana = register("mana", "secret1");
        User bo = register("mbo", "secret1");
        signIn("mana", "secret1");
        ChatActivityNew chat = openChat(bo);
        // The photo goes first and the video a second later, so ordering by SentTime puts the
        // photo at index 0.
        pick(chat, picture("photo.png"));
        Thread.sleep(1000);     // SentTime counts whole seconds
        File video = picture("clip.mp4");
        String path = video.getAbsolutePath();      // what the phone's decoder would find in the video
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame is at 1,000,000 microseconds, one second into the 2000 ms clip.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, bitmap());
        pick(chat, video);
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.chatView)).getAdapter().getItemCount());

        // bo's copy, oldest first.
        List<DocumentSnapshot> sent = messages(bo, ana);
        assertEquals(2, sent.size());
        String photoUrl = ((List<?>) sent.get(0).getData().get("URLS")).get(0).toString();
        String videoUrl = ((List<?>) sent.get(1).getData().get("URLS")).get(0).toString();
        // Both files are uploaded to the server and linked under its files path.
        assertTrue(photoUrl.startsWith(server.baseUrl() + "files/"));
        assertTrue(videoUrl.startsWith(server.baseUrl() + "files/") && videoUrl.endsWith(".mp4"));

        signIn("mbo", "secret1");
        ChatActivityNew other = openChat(ana);
        RecyclerView rows = other.findViewById(R.id.chatView);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mediaimage).performClick();
        Intent viewer = shadowOf(other).getNextStartedActivity();
        assertEquals(MediaViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets this chat's single photo as its whole list.
        assertEquals(Collections.singletonList(photoUrl), viewer.getStringArrayListExtra("allUrls"));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mediaimage).performClick();
        Intent player = shadowOf(other).getNextStartedActivity();
        assertEquals(ExoPlayerNew.class.getName(), player.getComponent().getClassName());
        // The player reads the video URL under this extra key.
        assertEquals(videoUrl, player.getStringExtra("net.isporty_uri_"));
    }

    @Test
    public void deletingTheLastMessageAndThenTheChat() {
        User ana = register("dana", "secret1");
        User bo = register("dbo", "secret1");
        signIn("dana", "secret1");
        ChatActivityNew chat = openChat(bo);
        send(chat, "keep");
        send(chat, "oops");
        RecyclerView rows = chat.findViewById(R.id.chatView);
        assertEquals("Sent", text(rows, 1, R.id.status));     // under the newest, the last row
        // Deletes the newest message, the one the Recent row shows.
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        confirm();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, messages(ana, bo).size());
        assertEquals(2, messages(bo, ana).size());      // only one's own copy goes

        PassActivity pass = start(PassActivity.class);
        RecyclerView recents = pass.findViewById(R.id.recycler_view);
        // Once the last message is gone, the Recent row shows this placeholder instead of the
        // deleted text.
        assertEquals("Message was deleted", text(recents, 0, R.id.txtLastMessage));
        recents.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirm();
        assertEquals(0, recents.getAdapter().getItemCount());
        // Deleting the chat removes ana's Recent row and all of ana's messages. bo's side keeps
        // its own.
        assertNull(recent(ana, bo));
        assertEquals(0, messages(ana, bo).size());
        assertNotNull(recent(bo, ana));
    }

    @Test
    public void kickSharedToAFirstContactShowsInBothRecentListsAndOpensTheKick() {
        User ana = register("sana", "secret1");
        User bo = register("sbo", "secret1");
        // ana watches bo, so bo's kick is on ana's feed, and bo is the only user in ana's picker.
        watch(ana, bo);
        addKick(bo, "Great goal");
        FieldActivityNew field = follow(signIn("sana", "secret1"), FieldActivityNew.class);
        RecyclerView kicks = field.findViewById(R.id.recycler_view);
        kicks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgOptions).performClick();
        settle();
        ArrayList<View> items = new ArrayList<>();
        // The share option is found by its text in the options dialog.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "Share Via Pass", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        settle();
        ChatUserView picker = follow(field, ChatUserView.class);
        RecyclerView users = picker.findViewById(R.id.userView);
        // The row's own send button shares the kick without opening the chat.
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSend).performClick();
        settle();
        // A first contact creates both Recent rows, each with the kick's description as the last
        // message.
        assertEquals("Great goal", recent(ana, bo).get("LastMsg"));
        assertEquals("Great goal", recent(bo, ana).get("LastMsg"));

        signIn("sbo", "secret1");
        PassActivity pass = start(PassActivity.class);
        RecyclerView recents = pass.findViewById(R.id.recycler_view);
        assertEquals("sana Tester", text(recents, 0, R.id.txtUserName));
        recents.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatActivityNew chat = follow(pass, ChatActivityNew.class);
        ((RecyclerView) chat.findViewById(R.id.chatView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        follow(chat, KicksDetailActivity.class);
    }

    @Test
    public void pushGoesOnlyToAnOfflineReceiverAtItsCurrentToken() {
        User ana = register("pana", "secret1");
        User bo = register("pbo", "secret1");
        newToken("bo-phone-1");                     // before anyone signs in: kept for the sign-in
        signIn("pbo", "secret1");
        click(start(PassActivity.class), R.id.side_tv_logout);      // stores bo as Offline
        signIn("pbo", "secret1");
        // Replaces bo-phone-1 while bo is signed in; the push must go to this newer token.
        newToken("bo-phone-2");
        // setup creates, starts and resumes bo's chat with ana, so bo counts as online in it.
        ActivityController<ChatActivityNew> boChat = Robolectric.buildActivity(ChatActivityNew.class, chatIntent(ana)).setup();
        settle();

        signIn("pana", "secret1");
        ChatActivityNew chat = openChat(bo);
        send(chat, "while bo looks");
        assertEquals(0, server.pushes().size());    // bo is online

        signIn("pbo", "secret1");
        // The stop happens while bo is signed in, as it would on bo's own phone.
        boChat.pause().stop();
        signIn("pana", "secret1");
        send(chat, "bo left");
        assertEquals(1, server.pushes().size());
        // The push payload's "to" holds the receiver's token.
        assertEquals("bo-phone-2", server.pushes().get(0).get("to").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    private void watch(User fan, User star) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", fan.userDetails.id);
        params.put("to_follow_id", star.userDetails.id);
        app.getApiServices().followUserRequest(params).blockingFirst();
    }

    private void addKick(User author, String description) {
        HashMap<String, RequestBody> fields = new HashMap<>();
        fields.put("user_id", RequestBody.create(MultipartBody.FORM, author.userDetails.id));
        fields.put("description", RequestBody.create(MultipartBody.FORM, description));
        List<MultipartBody.Part> files = new ArrayList<>();
        files.add(MultipartBody.Part.createFormData("files[]", "kick.png", RequestBody.create(MediaType.parse("image/png"), png())));
        app.getApiServices().addKick(files, fields).blockingFirst();
    }

    /** The intent the user picker's tap sends (PublicFunctions.openChat). */
    private Intent chatIntent(User other) {
        // The full name is first and last name, matching the "... Tester" names that the lists
        // show.
        ChatUser user = new ChatUser(other.userDetails.id, other.userDetails.firstname + " " + other.userDetails.lastname,
                other.userDetails.profilePic, other.userDetails.admin_verified, other.userDetails.username);
        Intent intent = new Intent(app, ChatActivityNew.class);
        intent.putExtra("user", user);
        // The toolbar shows this user name, not the full name.
        intent.putExtra("other_user_name", user.userName);
        return intent;
    }

    private ChatActivityNew openChat(User other) {
        return start(ChatActivityNew.class, chatIntent(other));
    }

    private void send(ChatActivityNew chat, String message) {
        ((EditText) chat.findViewById(R.id.edtChatMessage)).setText(message);
        click(chat, R.id.btnSend);
    }

    /** Picks a file in the image picker that the chat's picture button opens. */
    private void pick(ChatActivityNew chat, File file) {
        click(chat, R.id.imgPickImage);
        Intent picker = shadowOf(chat).getNextStartedActivity();
        // The picture button must ask for content through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** Firebase handing the signed-in user's phone a new push token. */
    private void newToken(String token) {
        Intent intent = new Intent(app, ReceivedNotifications.class).setAction("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token);
        // Runs onCreate, then onStartCommand with no flags and start id 1, as a delivered intent
        // would.
        Robolectric.buildService(ReceivedNotifications.class, intent).create().startCommand(0, 1);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Only laid-out rows have a holder. Any other position gives null and a
        // NullPointerException here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The owner's Recent row for the chat with the other user, as Firestore holds it. */
    private static Map<String, Object> recent(User owner, User other) {
        for (DocumentSnapshot recent : FirebaseFirestore.getInstance().collection("Recent")
                .whereEqualTo("UserId", owner.userDetails.id).get().getResult().getDocuments()) {
            // Returns null when the owner has no row for the other user, as after deleting the
            // chat.
            if (other.userDetails.id.equals(recent.getData().get("OtherUserId"))) {
                return recent.getData();
            }
        }
        return null;
    }

    /** The owner's copy of the chat with the other user, oldest first. */
    private static List<DocumentSnapshot> messages(User owner, User other) {
        // Each owner's copy lives under Message/<owner id>/<owner id + other id>. For example, ids
        // "3" and "7" give the collection "37".
        return FirebaseFirestore.getInstance().collection("Message").document(owner.userDetails.id)
                .collection(owner.userDetails.id + other.userDetails.id).orderBy("SentTime").get().getResult().getDocuments();
    }

    private static Bitmap bitmap() {
        // 8 by 8, matching the width and height registered for the video.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static byte[] png() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private File picture(String name) throws IOException {
        // Always PNG bytes, even for "clip.mp4". The video's size, duration and frame come only
        // from the metadata registered for its path. The same name overwrites the earlier file.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        return file;
    }
}
