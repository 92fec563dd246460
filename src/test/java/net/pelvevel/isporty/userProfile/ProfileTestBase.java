package net.pelvevel.isporty.userProfile;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * What the profile, team and request tests share: users, watches, kicks and teams made through the
 * app's own calls, a user signed in through the sign-in screen, and a profile opened as a tap on a
 * user opens it (PublicFunctions.openProfiel).
 */
public abstract class ProfileTestBase extends AppTest {

    /** The team screen's saved copies are static: each test starts as a fresh process does, with none. */
    protected User user(String username) {
        // Every test user has the same password, so openField can sign in by name alone.
        return register(username, "secret1");
    }

    /** Signs in through the sign-in screen and lands on the field, as the user does. */
    protected FieldActivityNew openField(String username) {
        // Signs in and follows to the field that the sign-in screen starts.
        return follow(signIn(username, "secret1"), FieldActivityNew.class);
    }

    protected void watch(User fan, User star) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", fan.userDetails.id);
        params.put("to_follow_id", star.userDetails.id);
        // blockingFirst waits for the server's reply, so later steps already see the watch.
        app.getApiServices().followUserRequest(params).blockingFirst();
    }

    /** Makes the profile private, as the account settings do (userProfileSettingsPhase2New). */
    protected void makePrivate(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        // The flag is sent as the string "1", as a form value.
        params.put("private_profile", "1");
        app.getApiServices().userProfileSettingsPhase2(params).blockingFirst();
    }

    /** Puts members in the owner's team as the add-team screen sends them (addUserTeam). */
    protected void addToTeam(User owner, User... members) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (User member : members) {
            HashMap<String, Object> entry = new HashMap<>();
            // Each member goes as its own map holding only member_id.
            entry.put("member_id", member.userDetails.id);
            list.add(entry);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", owner.userDetails.id);
        params.put("team_members", list);
        app.getApiServices().addUserTeam(params).blockingFirst();
    }

    /** Posts a kick as the composer builds it and the field sends it (addKickNew2). */
    protected void postKick(User user, String text, String... fileNames) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String name : fileNames) {
            // Names ending in .mp4 get one small body and all others another; no file is read from
            // disk.
            byte[] bytes = name.endsWith(".mp4") ? new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'} : new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9};
            // Every file, video or photo, goes under the same kick_images[] field; the media type
            // follows the same .mp4 test.
            parts.add(MultipartBody.Part.createFormData("kick_images[]", name, RequestBody.create(MediaType.parse(name.endsWith(".mp4") ? "video" : "jpg"), bytes)));
        }
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("user_id", RequestBody.create(MultipartBody.FORM, user.userDetails.id));
        // The text is encoded as the composer does, so readers must decode it.
        partMap.put("description", RequestBody.create(MultipartBody.FORM, new PublicFunctions().encode(text)));
        app.getApiServices().addKick(parts, partMap).blockingFirst();
    }

    protected List<UserKicks> kicksOf(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        // Reads only the first 50 kicks; index 0 is the newest, as the tests read it.
        params.put("offset", "0");
        params.put("limit", "50");
        return app.getApiServices().getUserProfilePageKicks(params).blockingFirst().userKicks;
    }

    protected void like(User user, UserKicks kick) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        params.put("kick_id", kick.id);
        app.getApiServices().addFavouriteKick(params).blockingFirst();
    }

    /** Opens a user's profile as a tap on their picture does, from the given screen. */
    protected UserProfileActivityNew openProfile(Activity from, String userId) {
        // openProfiel is the app's own name and is called as it stands.
        new PublicFunctions().openProfiel(from, userId);
        return follow(from, UserProfileActivityNew.class);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only the activity's top-level fragments are searched; nested ones need the parent's
        // child manager.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    /** The row at this position, scrolled into view and laid out. */
    protected View row(RecyclerView list, int position) {
        // A RecyclerView has holders only for laid-out rows, so it scrolls and settles first; a
        // null holder means the row is still not laid out.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " is not shown");
        return holder.itemView;
    }

    protected String text(View view, int id) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
