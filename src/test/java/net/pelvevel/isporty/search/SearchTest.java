/*
 * Covers search: the trending tags for the user's country, the tabs of a tag's results, the empty
 * state, and actions on result kicks and result users. Data is set up directly through the app's
 * API calls (setCountry, postKick) and checked the same way (homeKicks, watchList). The screens
 * are driven by clicks and read back through rowOf, count and text. searchFor signs in as a user,
 * opens the search page and either taps a matching trending tag or submits the text. choose picks
 * an action-sheet item by its title.
 */
package net.pelvevel.isporty.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    @Test
    public void theSearchIconListsTheTrendingTagsOfTheUsersCountry() {
        User ana = register("se_tr_ana", "secret1");
        User ben = register("se_tr_ben", "secret1");
        // ana and ben are placed in different countries, so ben's #london must not appear among
        // ana's trending tags.
        setCountry(ana, "United States");
        setCountry(ben, "United Kingdom");
        postKick(ana, "Derby day #derby #goal", null);
        postKick(ana, "Again #goal", null);
        postKick(ben, "Rain #london", null);
        FieldActivityNew field = follow(signIn("se_tr_ana", "secret1"), FieldActivityNew.class);

        click(field, R.id.imgSearch);
        SearchActivityNew search = follow(field, SearchActivityNew.class);

        assertEquals("United States", ((Spinner) search.findViewById(R.id.countryBtn)).getSelectedItem());
        // Two trending rows are expected, #goal first and then #derby, with the count column
        // showing 1 and 2 respectively.
        assertEquals(2, count(search, R.id.recyclerView));
        assertEquals("#goal", text(rowOf(search, R.id.recyclerView, 0), R.id.text));
        assertEquals("1", text(rowOf(search, R.id.recyclerView, 0), R.id.count_no_txt));
        assertEquals("#derby", text(rowOf(search, R.id.recyclerView, 1), R.id.text));
        assertEquals("2", text(rowOf(search, R.id.recyclerView, 1), R.id.count_no_txt));
    }

    @Test
    public void aTappedTagFillsTheAllPhotosVideosAndUsersTabs() {
        User ana = register("se_tab_ana", "secret1");
        // se_goalie is registered so that the users tab has one user to show for the tag.
        register("se_goalie", "secret1");
        postKick(ana, "Kick off #goal", null);
        // One kick carries PNG bytes and one an mp4-named part, so both the photo tab and the
        // video tab have a kick to show.
        postKick(ana, "Shot #goal", part("shot.png", png()));
        postKick(ana, "Run #goal", part("run.mp4", new byte[]{0, 0, 0, 24}));
        postKick(ana, "Nothing to see", null);
        SearchResultActivityNew results = searchFor("se_tab_ana", "#goal");

        // The all tab is expected to hold 4 rows, with the Kicks heading in the first row.
        assertEquals(4, count(results, R.id.search_recycler_kick));
        assertEquals("Kicks", text(rowOf(results, R.id.search_recycler_kick, 0), R.id.tag));
        click(results, R.id.search_photo_btn);
        assertEquals("Shot #goal", text(rowOf(results, R.id.search_recycler_kick, 0), R.id.txtPostDescription));
        assertEquals(1, count(results, R.id.search_recycler_kick));
        click(results, R.id.search_video_btn);
        assertEquals("Run #goal", text(rowOf(results, R.id.search_recycler_kick, 0), R.id.txtPostDescription));
        click(results, R.id.search_user_btn);
        assertEquals("se_goalie", text(rowOf(results, R.id.search_recycler_kick, 0), R.id.item_user_user_name));
        assertEquals(1, count(results, R.id.search_recycler_kick));
        click(results, R.id.search_hash_btn);
        assertEquals(4, count(results, R.id.search_recycler_kick));
    }

    @Test
    public void submittedTextWithNoMatchShowsTheEmptyState() {
        User ana = register("se_none_ana", "secret1");
        postKick(ana, "Kick off #goal", null);
        signIn("se_none_ana", "secret1");
        SearchActivityNew search = start(SearchActivityNew.class);

        ((SearchView) search.findViewById(R.id.search_search_view)).setQuery("handball", true);
        SearchResultActivityNew results = follow(search, SearchResultActivityNew.class);

        assertEquals(View.VISIBLE, results.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, count(results, R.id.search_recycler_kick));
    }

    @Test
    public void aResultKickOpensItsDetailAndIsLikedRekickedAndBlockedFromItsRow() {
        User ana = register("se_kick_ana", "secret1");
        User ben = register("se_kick_ben", "secret1");
        postKick(ana, "Kick off #goal", null);
        SearchResultActivityNew results = searchFor("se_kick_ben", "#goal");

        rowOf(results, R.id.search_recycler_kick, 0).performClick();
        KicksDetailActivity detail = follow(results, KicksDetailActivity.class);
        assertEquals("Kick off #goal", text(rowOf(detail, R.id.kickrecyclerView, 0), R.id.txtPostDescription));

        // After the like, and again after the re-kick, the test follows to a new results screen
        // before reading its rows.
        rowOf(results, R.id.search_recycler_kick, 0).findViewById(R.id.kick_favorite_view).performClick();
        settle();
        results = follow(results, SearchResultActivityNew.class);
        rowOf(results, R.id.search_recycler_kick, 0).findViewById(R.id.kick_re_kick_view).performClick();
        settle();
        results = follow(results, SearchResultActivityNew.class);

        View row = rowOf(results, R.id.search_recycler_kick, 0);
        assertEquals("1", text(row, R.id.txtTrophy));
        assertEquals("1", text(row, R.id.txtKicks));
        // ana's kick is read back from the server, so the counts are checked as stored and not
        // only as shown.
        UserKicks stored = homeKicks(ana).get(0);
        assertEquals(1, stored.total_favorite_count);
        assertEquals(1, stored.total_re_kicks);

        // The options button opens an action sheet; choosing Red Card and confirming the dialog
        // that follows is expected to leave the results empty.
        row.findViewById(R.id.imgOptions).performClick();
        settle();
        choose("Red Card");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        results = follow(results, SearchResultActivityNew.class);
        assertEquals(View.VISIBLE, results.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aResultUserIsWatchedUnwatchedAndOpened() {
        User ana = register("se_user_ana", "secret1");
        User goalie = register("se_goalie2", "secret1");
        SearchResultActivityNew results = searchFor("se_user_ana", "goalie");

        // The watch button toggles: one tap adds goalie to ana's watch list and shows Watching,
        // and a second tap removes him and shows Watch.
        View watch = rowOf(results, R.id.search_recycler_kick, 0).findViewById(R.id.item_user_watch_back);
        watch.performClick();
        settle();
        assertEquals(goalie.userDetails.id, watchList(ana).get(0).id);
        assertEquals("Watching", text(rowOf(results, R.id.search_recycler_kick, 0), R.id.watch_btn_txt));
        rowOf(results, R.id.search_recycler_kick, 0).findViewById(R.id.item_user_watch_back).performClick();
        settle();
        assertTrue(watchList(ana).isEmpty());
        assertEquals("Watch", text(rowOf(results, R.id.search_recycler_kick, 0), R.id.watch_btn_txt));

        // Tapping the row itself is expected to start the profile screen, with goalie's id as the
        // extra.
        rowOf(results, R.id.search_recycler_kick, 0).performClick();
        Intent profile = shadowOf(results).getNextStartedActivity();
        assertEquals(UserProfileActivityNew.class.getName(), profile.getComponent().getClassName());
        assertEquals(goalie.userDetails.id, profile.getStringExtra("net.isportyuser_id"));
    }

    // ------------------------------------------------------------------ through the app's calls

    /** Signs in, opens the search page and taps the trending tag (or submits the text). */
    private SearchResultActivityNew searchFor(String username, String text) {
        signIn(username, "secret1");
        SearchActivityNew search = start(SearchActivityNew.class);
        // Trending rows are compared with the text, and the first equal one is tapped. With no
        // match, such as "goalie", the text is submitted in the search view instead.
        for (int i = 0; i < count(search, R.id.recyclerView); i++) {
            View row = rowOf(search, R.id.recyclerView, i);
            if (text(row, R.id.text).equals(text)) {
                row.performClick();
                return follow(search, SearchResultActivityNew.class);
            }
        }
        ((SearchView) search.findViewById(R.id.search_search_view)).setQuery(text, true);
        return follow(search, SearchResultActivityNew.class);
    }

    /** Chooses an item of the action sheet on screen. */
    private void choose(String title) {
        // The sheet's items are taken to be the children of the first child of the dialog's
        // content view, each read as a TextView. If no title matches, an AssertionError names it.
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
     * Sets only the country, sending user_id and country through userProfileSettingsPhase2.
     */
    private void setCountry(User user, String country) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", user.userDetails.id);
        body.put("country", country);
        app.getApiServices().userProfileSettingsPhase2(body).blockingFirst();
    }

    /** Posts a kick as the field screen does with the composer's parts (addKickNew2). */
    private void postKick(User user, String text, MultipartBody.Part file) {
        HashMap<String, RequestBody> body = new HashMap<>();
        body.put("user_id", RequestBody.create(MultipartBody.FORM, user.userDetails.id));
        // The description is passed through PublicFunctions.encode before upload.
        body.put("description", RequestBody.create(MultipartBody.FORM, new PublicFunctions().encode(text)));
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Without a file, an empty kick_images[] part is sent, so the parts list always holds
        // exactly one part.
        parts.add(file != null ? file : MultipartBody.Part.createFormData("kick_images[]", "", RequestBody.create(MultipartBody.FORM, "")));
        app.getApiServices().addKick(parts, body).blockingFirst();
    }

    private static MultipartBody.Part part(String name, byte[] bytes) {
        // The media type is taken from the text after the name's first dot, so "shot.png" gives
        // "png" and "run.mp4" gives "mp4". A name without a dot gives the whole name, since
        // indexOf returns -1.
        return MultipartBody.Part.createFormData("kick_images[]", name, RequestBody.create(MediaType.parse(name.substring(name.indexOf('.') + 1)), bytes));
    }

    /**
     * Returns the first page of the user's home kicks, offset 0 and limit 20.
     */
    private List<UserKicks> homeKicks(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        params.put("offset", "0");
        params.put("limit", "20");
        return app.getApiServices().getUserHomepageKicks(params).blockingFirst().userKicks;
    }

    /**
     * Returns the allWatchUsers list from the user's watch and follower lists.
     */
    private List<UserDetail> watchList(User user) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", user.userDetails.id);
        return app.getApiServices().getUserWatchAndFollowerList(body).blockingFirst().allWatchUsers;
    }

    /**
     * Counts the adapter's items, including rows that have not been laid out.
     */
    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * The list is measured 1080 wide and up to 20000 high, then laid out at its measured height so
     * rows get view holders. A position still without a holder throws NullPointerException.
     */
    private View rowOf(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of the TextView with this id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Encodes a blank 4 by 4 ARGB bitmap as PNG, giving real image bytes for a photo kick.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
