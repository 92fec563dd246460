package net.pelvevel.isporty.field;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * What the field's tests share: users who watch each other and post kicks through the app's own
 * calls, the field opened as sign-in opens it, and the rows its lists show.
 */
public abstract class FieldTestBase extends AppTest {

    /**
     * The feed's saved copy, its page size and the event bus are static: each test starts as a
     * fresh process does, with no copy, pages of 20 and no screens of earlier tests listening.
     */
    protected void watch(User fan, User star) {
        // The fan's feed then holds the star's kicks, as the feed tests rely on.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", fan.userDetails.id);
        params.put("to_follow_id", star.userDetails.id);
        app.getApiServices().followUserRequest(params).blockingFirst();
    }

    /** Posts a kick as NewKickActivityNew builds it and FieldActivityNew sends it (addKickNew2). */
    protected void postKick(User user, String text, String... fileNames) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String name : fileNames) {
            // A name ending in ".mp4" gets one short body and any other name another. The part's
            // media type follows the same test.
            byte[] bytes = name.endsWith(".mp4") ? new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'} : new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9};
            // Every file shares the field name "kick_images[]" and is sent in the order given.
            parts.add(MultipartBody.Part.createFormData("kick_images[]", name, RequestBody.create(MediaType.parse(name.endsWith(".mp4") ? "video" : "jpg"), bytes)));
        }
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("user_id", RequestBody.create(MultipartBody.FORM, user.userDetails.id));
        // The description is encoded as the app encodes it; the tests compare rows against the
        // plain text.
        partMap.put("description", RequestBody.create(MultipartBody.FORM, new PublicFunctions().encode(text)));
        app.getApiServices().addKick(parts, partMap).blockingFirst();
    }

    /** The id of the user's newest kick, as their profile's kicks list gives it. */
    protected String newestKick(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        // One kick from offset 0 is the newest. get(0) throws if the user has none.
        params.put("offset", "0");
        params.put("limit", "1");
        return app.getApiServices().getUserProfilePageKicks(params).blockingFirst().userKicks.get(0).id;
    }

    /** Comments on a kick as the kick's comment screen does (addKickCommentNew) and gives the comment's id. */
    protected String comment(User user, String kickId, String text) {
        HashMap<String, RequestBody> body = new HashMap<>();
        body.put("user_id", RequestBody.create(MultipartBody.FORM, user.userDetails.id));
        body.put("kick_id", RequestBody.create(MultipartBody.FORM, kickId));
        body.put("comment", RequestBody.create(MultipartBody.FORM, new PublicFunctions().encode(text)));
        // An empty parts list sends a comment with no image.
        return app.getApiServices().addKickComment(new ArrayList<>(), body).blockingFirst().comment_id;
    }

    protected FieldActivityNew openField(String username) {
        // Every test user is registered with "secret1"; this follows sign-in to the field it
        // starts.
        return follow(signIn(username, "secret1"), FieldActivityNew.class);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T tab(FieldActivityNew field, Class<T> type) {
        // The first fragment of the type wins. A missing tab fails with its class name.
        for (Fragment fragment : field.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the field");
    }

    /** The row at this position, scrolled into view and laid out. */
    protected View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the list scrolls
        // and settles first.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " is not shown");
        return holder.itemView;
    }

    /**
     * Pulls to refresh: what SwipeRefreshLayout does once a pull is let go (its spinner's view
     * animation never ends here, as nothing draws), calling the listener the screen gave it.
     */
    protected void pull(SwipeRefreshLayout layout) {
        try {
            // Reads the listener the screen set. A renamed field fails the test as an
            // AssertionError rather than doing nothing.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** Chooses an entry of the action sheet that is showing. */
    protected void choose(AppCompatActivity activity, String title) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("actionSheet");
        if (sheet == null || sheet.getDialog() == null) throw new AssertionError("no action sheet is showing");
        // The sheet's content is taken to hold one ViewGroup of TextViews only; any other child
        // throws ClassCastException.
        ViewGroup entries = (ViewGroup) ((ViewGroup) sheet.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView entry = (TextView) entries.getChildAt(i);
            // The first entry whose text matches exactly, case included, is clicked.
            if (entry.getText().toString().equals(title)) {
                entry.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no \"" + title + "\" in the action sheet");
    }

    protected String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The description of every row the list holds, top to bottom. */
    protected List<String> descriptions(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        // The count is read on every pass, and each row is scrolled to, so rows beyond the screen
        // are read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(text(row(list, i), R.id.txtPostDescription));
        }
        return shown;
    }
}
