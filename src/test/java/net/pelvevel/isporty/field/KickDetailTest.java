/*
 * Tests the kick detail screen: opening it from the field or from a rekicked comment, posting
 * comments and replies through the composer, acting on comments, sending kick actions back to the
 * field and listing who liked a kick. Setup goes straight to the app's own API service, blocking
 * on each call so the server holds the data before any screen opens. Screens started for a result
 * are reached with `openFrom`, which records the request intent in `opened`, and closed with
 * `returnTo`, which hands that intent back with the finished screen's result. `returnTo` therefore
 * relies on an earlier `openFrom` in the same test.
 */
package net.pelvevel.isporty.field;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.mediaviewer.MediaViewer;
import net.pelvevel.isporty.models.KickComments;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.newkick.NewKickActivityNew;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.userProfile.view.fans.FansActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KickDetailTest extends AppTest {
    /**
     * The intent of the last screen started for a result through `openFrom`; `returnTo` passes it
     * back so the starting screen can match the result to its request.
     */
    private Intent opened;

    @Test
    public void aKickOpenedFromTheFieldShowsItsTextMediaCountsAndComments() {
        User ana = register("kd_open_ana", "secret1");
        User ben = register("kd_open_ben", "secret1");
        // Posted with an image, so the detail's banner should hold at least one child view.
        postKick(ana, "Match day #derby", true);
        UserKicks kick = homeKicks(ana).get(0);
        String comment = comment(ben, kick.id, "Great game", "");
        reply(ana, kick.id, comment, "Thanks");
        favourite(ben, kick.id);

        FieldActivityNew field = field("kd_open_ana");
        rowOf(field, R.id.recycler_view, 0).performClick();
        KicksDetailActivity detail = follow(field, KicksDetailActivity.class);

        View row = rowOf(detail, R.id.kickrecyclerView, 0);
        assertEquals("Match day #derby", text(row, R.id.txtPostDescription));
        assertTrue(((FrameLayout) row.findViewById(R.id.imgPostBanner)).getChildCount() > 0);
        // The count of "2" covers the comment and the reply beneath it.
        assertEquals("2", text(row, R.id.txtComments));
        assertEquals("1", text(row, R.id.kick_total_likes_tv_c));
        assertEquals("Great game", text(rowOf(detail, R.id.commentrecyclerView, 0), R.id.txtPostDescription));
        // The reply is drawn as a child row right after its comment, so it sits at position 1.
        assertEquals("Thanks", text(rowOf(detail, R.id.commentrecyclerView, 1), R.id.child_txtPostDescription));
    }

    @Test
    public void aRekickedCommentOpenedOnItsCommentsListsItsReplies() {
        User ana = register("kd_rck_ana", "secret1");
        User ben = register("kd_rck_ben", "secret1");
        postKick(ana, "Training", false);
        UserKicks kick = homeKicks(ana).get(0);
        String comment = comment(ben, kick.id, "Who scored?", "");
        reply(ana, kick.id, comment, "Ben did");
        // The viewer rekicks the other user's comment, so that comment becomes row 0 of the
        // viewer's field.
        rekickComment(ana, comment);
        FieldActivityNew field = field("kd_rck_ana");

        View commentRow = rowOf(field, R.id.recycler_view, 0);
        assertEquals("Who scored?", text(commentRow, R.id.txtPostDescription));
        KicksDetailActivity detail = openFrom(field, commentRow.findViewById(R.id.kick_comment_view), KicksDetailActivity.class);

        // Opened through a comment, the detail shows no kick at all: its kick list has no adapter
        // and its comment list holds only the one reply.
        assertNull(((RecyclerView) detail.findViewById(R.id.kickrecyclerView)).getAdapter());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.commentrecyclerView)).getAdapter().getItemCount());
        assertEquals("Ben did", text(rowOf(detail, R.id.commentrecyclerView, 0), R.id.child_txtPostDescription));
    }

    @Test
    public void aCommentFromTheComposerIsPostedWithItsImageAndShownWithTheNewCount() throws Exception {
        User ana = register("kd_com_ana", "secret1");
        postKick(ana, "Training", false);
        KicksDetailActivity detail = open("kd_com_ana", homeKicks(ana).get(0));

        NewKickActivityNew composer = openFrom(detail, detail.findViewById(R.id.fabNewKick), NewKickActivityNew.class);
        // Permissions are granted before the gallery button is tapped so the picker is started
        // instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(composer, R.id.new_kick_gallery_btn);
        File picture = new File(app.getCacheDir(), "goal.png");
        // The picked picture is a real PNG in the cache directory, delivered as the gallery's
        // result through the request intent the composer started.
        Files.write(picture.toPath(), png());
        shadowOf(composer).receiveResult(shadowOf(composer).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) composer.findViewById(R.id.edtKickComment)).setText("Nice move");
        click(composer, R.id.new_kick_post_btn);
        // The composer must have finished; its result is handed to the detail, which then shows
        // the new comment.
        returnTo(detail, composer);

        View row = rowOf(detail, R.id.commentrecyclerView, 0);
        assertEquals("Nice move", text(row, R.id.txtPostDescription));
        // The corner marker is visible on a comment that carries an image.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgCorner).getVisibility());
        assertEquals("1", text(rowOf(detail, R.id.kickrecyclerView, 0), R.id.txtComments));
        KickComments stored = comments(ana, homeKicks(ana).get(0).id).get(0);
        // The server stored the uploaded image under a name ending in ".png".
        assertTrue(stored.comment_image.endsWith(".png"));
    }

    @Test
    public void aReplyFromTheComposerIsPostedAsAChildAndShownUnderItsComment() {
        User ana = register("kd_rep_ana", "secret1");
        User ben = register("kd_rep_ben", "secret1");
        postKick(ana, "Training", false);
        UserKicks kick = homeKicks(ana).get(0);
        String comment = comment(ben, kick.id, "Who scored?", "");
        KicksDetailActivity detail = open("kd_rep_ana", kick);

        // Tapping a comment's comments icon opens the composer as a reply to that comment's
        // author.
        NewKickActivityNew composer = openFrom(detail, rowOf(detail, R.id.commentrecyclerView, 0).findViewById(R.id.imgComments), NewKickActivityNew.class);
        // The reply prefix ends with a space after the mention.
        assertEquals("Replying to @kd_rep_ben ", ((TextView) composer.findViewById(R.id.replyto)).getText().toString());
        ((EditText) composer.findViewById(R.id.edtKickComment)).setText("Ben did");
        click(composer, R.id.new_kick_post_btn);
        returnTo(detail, composer);

        // The reply is drawn as a child row under its comment, at position 1.
        assertEquals("Ben did", text(rowOf(detail, R.id.commentrecyclerView, 1), R.id.child_txtPostDescription));
        // On the server the reply is stored as a child whose parent is the comment's id.
        assertEquals(comment, comments(ana, kick.id).get(0).child_comments.get(0).parent);
    }

    @Test
    public void aCommentIsLikedRekickedItsImageOpenedAndOnesOwnDeleted() {
        User ana = register("kd_act_ana", "secret1");
        User ben = register("kd_act_ben", "secret1");
        postKick(ana, "Training", false);
        UserKicks kick = homeKicks(ana).get(0);
        // The other user's comment comes first, so it is row 0 and entry 0 on the server; the
        // viewer's own comment is row 1.
        comment(ben, kick.id, "Look at this", "shot.png");
        comment(ana, kick.id, "Mine", "");
        KicksDetailActivity detail = open("kd_act_ana", kick);

        View bens = rowOf(detail, R.id.commentrecyclerView, 0);
        bens.findViewById(R.id.imgTrophy).performClick();
        settle();
        bens.findViewById(R.id.imgKicks).performClick();
        settle();
        KickComments stored = comments(ana, kick.id).get(0);
        // Comment counts come back as strings, unlike the kick's integer counts checked further
        // down.
        assertEquals("1", stored.total_favorite_count);
        assertEquals("1", stored.total_re_kicks);

        bens.findViewById(R.id.commentImage).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer opens with the comment's stored image as its first url.
        assertEquals(stored.comment_image, viewer.getStringArrayListExtra("allUrls").get(0));

        // Only the viewer's own comment, row 1, is deleted, after confirming the alert with its
        // positive button.
        rowOf(detail, R.id.commentrecyclerView, 1).findViewById(R.id.deleteComment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, comments(ana, kick.id).size());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.commentrecyclerView)).getAdapter().getItemCount());
        // The kick's comment count on the detail falls to "1" along with the list and the server.
        assertEquals("1", text(rowOf(detail, R.id.kickrecyclerView, 0), R.id.txtComments));
    }

    @Test
    public void aKickLikedAndRekickedOnItsDetailShowsSoInTheFieldItCameFrom() {
        User ana = register("kd_kick_ana", "secret1");
        User ben = register("kd_kick_ben", "secret1");
        postKick(ana, "Training", false);
        // The second user watches the first so the first user's kick shows in the second user's
        // field.
        watch(ben, ana);
        FieldActivityNew field = field("kd_kick_ben");
        KicksDetailActivity detail = openFrom(field, rowOf(field, R.id.recycler_view, 0), KicksDetailActivity.class);

        rowOf(detail, R.id.kickrecyclerView, 0).findViewById(R.id.kick_favorite_view).performClick();
        settle();
        rowOf(detail, R.id.kickrecyclerView, 0).findViewById(R.id.kick_re_kick_view).performClick();
        settle();
        // Leaving through the back view finishes the detail, and its result lets the field redraw
        // the row with the new counts.
        click(detail, R.id.kick_detail_imgBack);
        returnTo(field, detail);

        View row = rowOf(field, R.id.recycler_view, 0);
        assertEquals("1", text(row, R.id.txtTrophy));
        assertEquals("1", text(row, R.id.txtKicks));
        UserKicks stored = homeKicks(ana).get(0);
        assertEquals(1, stored.total_favorite_count);
        assertEquals(1, stored.total_re_kicks);
    }

    @Test
    public void ownKickDeletedFromItsDetailOptionsLeavesTheField() {
        User ana = register("kd_del_ana", "secret1");
        postKick(ana, "First", false);
        postKick(ana, "Second", false);
        FieldActivityNew field = field("kd_del_ana");
        KicksDetailActivity detail = openFrom(field, rowOf(field, R.id.recycler_view, 0), KicksDetailActivity.class);

        // Row 0 of the detail is "Second", the newer kick the field row opened.
        rowOf(detail, R.id.kickrecyclerView, 0).findViewById(R.id.imgOptions).performClick();
        settle();
        // Choosing "Delete" opens a confirm dialog whose delete view carries out the deletion.
        choose("Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        settle();
        // After the detail returns, the field drops the deleted row without a reload, leaving
        // "First" as the only row.
        returnTo(field, detail);

        assertEquals(1, ((RecyclerView) field.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("First", text(rowOf(field, R.id.recycler_view, 0), R.id.txtPostDescription));
        assertEquals(1, homeKicks(ana).size());
    }

    @Test
    public void whoLikedAKickIsListedAndCanBeWatchedUnwatchedAndOpened() {
        User ana = register("kd_fan_ana", "secret1");
        User ben = register("kd_fan_ben", "secret1");
        postKick(ana, "Training", false);
        UserKicks kick = homeKicks(ana).get(0);
        favourite(ben, kick.id);
        KicksDetailActivity detail = open("kd_fan_ana", homeKicks(ana).get(0));

        // Tapping the kick's likes count opens the list of users who liked it.
        rowOf(detail, R.id.kickrecyclerView, 0).findViewById(R.id.kick_total_likes_tv_c).performClick();
        settle();
        FansActivity fans = follow(detail, FansActivity.class);
        assertEquals("Favorited by", ((TextView) fans.findViewById(R.id.fans_txtTitle)).getText().toString());
        // The row shows the liker's username followed by "Tester".
        assertEquals("kd_fan_ben Tester", text(rowOf(fans, R.id.fans_recyclerView, 0), R.id.txtUserName));

        // Watching from the fans list adds the liker to the viewer's watch list and swaps the
        // watch button for the watching one.
        rowOf(fans, R.id.fans_recyclerView, 0).findViewById(R.id.watchbtn).performClick();
        settle();
        assertEquals(ben.userDetails.id, watchList(ana).get(0).id);
        View watching = rowOf(fans, R.id.fans_recyclerView, 0).findViewById(R.id.watchingbtn);
        assertEquals(View.VISIBLE, watching.getVisibility());
        // Tapping the watching button unwatches, leaving the viewer's watch list empty.
        watching.performClick();
        settle();
        assertTrue(watchList(ana).isEmpty());

        // Tapping the liker's thumbnail opens their profile, keyed by their user id.
        rowOf(fans, R.id.fans_recyclerView, 0).findViewById(R.id.imgPostThumb).performClick();
        Intent profile = shadowOf(fans).getNextStartedActivity();
        assertEquals(UserProfileActivityNew.class.getName(), profile.getComponent().getClassName());
        assertEquals(ben.userDetails.id, profile.getStringExtra("net.isportyuser_id"));
    }

    // ------------------------------------------------------------------ through the app's calls

    /** Posts a kick as the field screen does with the composer's parts (addKickNew2). */
    private void postKick(User user, String text, boolean withImage) {
        // Fields are sent as multipart form parts, as the composer sends them.
        HashMap<String, RequestBody> body = new HashMap<>();
        body.put("user_id", RequestBody.create(MultipartBody.FORM, user.userDetails.id));
        // The description goes through PublicFunctions.encode before it is sent.
        body.put("description", RequestBody.create(MultipartBody.FORM, new PublicFunctions().encode(text)));
        List<MultipartBody.Part> parts = new ArrayList<>();
        // A kick without an image still sends one "kick_images[]" part, with an empty name and an
        // empty body.
        parts.add(withImage ? MultipartBody.Part.createFormData("kick_images[]", "pic.png", RequestBody.create(MediaType.parse("png"), png()))
                : MultipartBody.Part.createFormData("kick_images[]", "", RequestBody.create(MultipartBody.FORM, "")));
        app.getApiServices().addKick(parts, body).blockingFirst();
    }

    /**
     * Reads one page of the user's home kicks, up to 20 from offset 0, enough for the few kicks
     * each test posts; entry 0 is the newest.
     */
    private List<UserKicks> homeKicks(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        params.put("offset", "0");
        params.put("limit", "20");
        return app.getApiServices().getUserHomepageKicks(params).blockingFirst().userKicks;
    }

    /** Comments as the detail screen posts the composer's comment (addKickCommentNew), with an image or none. */
    private String comment(User user, String kickId, String text, String image) {
        HashMap<String, RequestBody> body = new HashMap<>();
        body.put("user_id", RequestBody.create(MultipartBody.FORM, user.userDetails.id));
        body.put("kick_id", RequestBody.create(MultipartBody.FORM, kickId));
        body.put("comment", RequestBody.create(MultipartBody.FORM, text));
        List<MultipartBody.Part> parts = new ArrayList<>();
        // With an empty `image`, the "comment_image" part has an empty name and body; otherwise it
        // carries a PNG under that name. Returns the new comment's id for use as a reply's parent.
        parts.add(MultipartBody.Part.createFormData("comment_image", image,
                image.isEmpty() ? RequestBody.create(MultipartBody.FORM, "") : RequestBody.create(MediaType.parse("png"), png())));
        return app.getApiServices().addKickComment(parts, body).blockingFirst().comment_id;
    }

    private void rekickComment(User user, String commentId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", user.userDetails.id);
        body.put("comment_id", commentId);
        app.getApiServices().addReKickComment(body).blockingFirst();
    }

    /**
     * Makes `user` watch `other`, sent as "to_follow_id".
     */
    private void watch(User user, User other) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", user.userDetails.id);
        body.put("to_follow_id", other.userDetails.id);
        app.getApiServices().followUserRequest(body).blockingFirst();
    }

    /**
     * Returns the users that `user` watches.
     */
    private List<UserDetail> watchList(User user) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", user.userDetails.id);
        return app.getApiServices().getUserWatchAndFollowerList(body).blockingFirst().allWatchUsers;
    }

    /**
     * Posts `text` as a child comment of the comment whose id is `parent`.
     */
    private void reply(User user, String kickId, String parent, String text) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", user.userDetails.id);
        body.put("kick_id", kickId);
        body.put("comment", text);
        body.put("parent", parent);
        app.getApiServices().addKickCommentChild(body).blockingFirst();
    }

    /**
     * Likes the kick as `user`.
     */
    private void favourite(User user, String kickId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", user.userDetails.id);
        body.put("kick_id", kickId);
        app.getApiServices().addFavouriteKick(body).blockingFirst();
    }

    /** Signs in and opens the kick's detail as the lists do: the kick handed over, its row position in the intent. */
    private KicksDetailActivity open(String username, UserKicks kick) {
        signIn(username, "secret1");
        // The kick goes to the screen through a static field, not the intent, so it must be set
        // before `start` creates the activity.
        ConstantKickDetails.userSpecificKick = kick;
        return start(KicksDetailActivity.class, new Intent(app, KicksDetailActivity.class).putExtra("net.isportyitem_position", 0));
    }

    /** Taps a view that starts a screen for a result, and follows it there. */
    private <T extends Activity> T openFrom(Activity from, View tapped, Class<T> type) {
        tapped.performClick();
        settle();
        // Peeking leaves the started request queued instead of taking it off, while its intent is
        // kept for `returnTo`.
        opened = shadowOf(from).peekNextStartedActivityForResult().intent;
        return follow(from, type);
    }

    /** Hands a finished screen's result back to the one that started it, as Android does. */
    private void returnTo(Activity to, Activity from) {
        // The screen must already have called finish; its result code and intent are then
        // delivered with the request intent recorded by `openFrom`.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(opened, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** Chooses an item of the action sheet on screen. */
    private void choose(String title) {
        // The sheet's items are TextViews inside the first child of the latest dialog's content
        // view; the first whose text equals `title` exactly is clicked, and a missing title fails
        // the test.
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(title)) {
                items.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /**
     * Reads the kick's comments as `user` sees them, with replies nested under each comment.
     */
    private List<KickComments> comments(User user, String kickId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        params.put("kick_id", kickId);
        return app.getApiServices().getKickComments(params).blockingFirst().comments;
    }

    /** Signs in and opens the field. */
    private FieldActivityNew field(String username) {
        return follow(signIn(username, "secret1"), FieldActivityNew.class);
    }

    /**
     * Measures the list at 1080 pixels wide and up to 20000 pixels high, then lays it out so view
     * holders are created and bound; only positions inside that laid-out height have a holder to
     * return.
     */
    private View rowOf(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds a real PNG from a blank 4 by 4 bitmap for use as an upload body.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
