/*
 * Checks the notifications screen, opened from the field's bottom bar, against events created
 * directly through the API service: watches, a follow of a private profile, and a like. The first
 * test covers the shading of new items, the last-seen id stored on pause, and a pull-to-refresh.
 * The second test checks where a tap on each kind of row, or on a row's avatar, leads.
 */
package net.pelvevel.isporty.notifications;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.subfeature_notif.view.NotificationActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.transfers.TransfersActivity;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationActivityTest extends AppTest {

    /**
     * Calls the follow endpoint directly and blocks until it answers, so the notification exists
     * before the screen loads.
     */
    private void watch(User from, User to) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", from.userDetails.id);
        params.put("to_follow_id", to.userDetails.id);
        app.getApiServices().followUserRequest(params).blockingFirst();
    }

    /** Signs in and opens the notifications from the field's bottom bar. */
    private NotificationActivity openNotifications(String username, String password) {
        FieldActivityNew field = follow(signIn(username, password), FieldActivityNew.class);
        ArrayList<View> found = new ArrayList<>();
        // The notifications item is found by its content description "Notification", and the click
        // goes to the first view that matches.
        field.findViewById(R.id.bottom_navigation_view_up).findViewsWithText(found, "Notification", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        settle();
        return follow(field, NotificationActivity.class);
    }

    /**
     * Measuring and laying out at a fixed size makes the list bind its rows, so their view holders
     * can be fetched.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * A row counts as shaded when its main item's background is a ColorDrawable.
     */
    private static boolean shaded(RecyclerView.ViewHolder row) {
        return row.itemView.findViewById(R.id.notif_main_item).getBackground() instanceof ColorDrawable;
    }

    @Test
    public void listShowsTheUsersNotificationsMarksNewOnesAndStoresTheLastSeen() throws Exception {
        User ana = register("nana", "secret1");
        watch(register("nbob", "secret1"), ana);
        NotificationActivity notifications = openNotifications("nana", "secret1");
        RecyclerView list = notifications.findViewById(R.id.notification_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shaded(row(list, 0)));

        // Pausing the activity is what stores the last seen notification id in the session
        // manager.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(notifications);
        int seen = app.getSessionManager().getNotificationLastID();
        assertTrue(seen > 0);

        watch(register("ncid", "secret1"), ana);
        SwipeRefreshLayout swipe = notifications.findViewById(R.id.notification_swipe_layout);
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called the way a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The newer watch is on top and shaded. The older one, seen before the pause, loses its
        // shading but keeps its red dot visible.
        assertTrue(shaded(row(list, 0)));
        assertFalse(shaded(row(list, 1)));
        assertEquals(View.VISIBLE, row(list, 1).itemView.findViewById(R.id.red_dot).getVisibility());
    }

    @Test
    public void aTapOpensTheKickTheRequestsOrTheProfile() {
        User ana = register("oana", "secret1");
        User bob = register("obob", "secret1");
        User cid = register("ocid", "secret1");
        // cid watches ana while her profile is still public; once private_profile is set, bob's
        // watch becomes a request.
        watch(cid, ana);
        HashMap<String, Object> settings = new HashMap<>();
        settings.put("user_id", ana.userDetails.id);
        settings.put("private_profile", "true");
        app.getApiServices().userProfileSettingsPhase2(settings).blockingFirst();
        watch(bob, ana);
        HashMap<String, RequestBody> kick = new HashMap<>();
        kick.put("user_id", RequestBody.create(MultipartBody.FORM, ana.userDetails.id));
        kick.put("description", RequestBody.create(MultipartBody.FORM, "first kick"));
        app.getApiServices().addKick(new ArrayList<>(), kick).blockingFirst();
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("user_id", ana.userDetails.id);
        // The kick's id is read back from ana's profile kicks, so the like and the detail screen
        // can be matched to it.
        String kickId = app.getApiServices().getUserProfilePageKicks(profile).blockingFirst().userKicks.get(0).id;
        HashMap<String, Object> like = new HashMap<>();
        like.put("user_id", bob.userDetails.id);
        like.put("kick_id", kickId);
        app.getApiServices().addFavouriteKick(like).blockingFirst();

        NotificationActivity notifications = openNotifications("oana", "secret1");
        RecyclerView list = notifications.findViewById(R.id.notification_recycler_view);
        // Rows are expected in reverse creation order: the like at 0 opens the kick detail, the
        // request at 1 opens transfers, and the watch at 2 opens a profile.
        row(list, 0).itemView.performClick();
        settle();
        follow(notifications, KicksDetailActivity.class);
        assertEquals(kickId, ConstantKickDetails.userSpecificKick.id);

        row(list, 1).itemView.performClick();
        follow(notifications, TransfersActivity.class);

        row(list, 2).itemView.performClick();
        // The profile launch is checked only through the user_id extra of the next started intent,
        // which this call consumes.
        assertEquals(cid.userDetails.id, shadowOf(notifications).getNextStartedActivity().getStringExtra("net.isportyuser_id"));

        // Tapping the avatar on the like row opens the profile of bob, who made the like.
        row(list, 0).itemView.findViewById(R.id.item_notification_user_image).performClick();
        UserProfileActivityNew profileOfBob = follow(notifications, UserProfileActivityNew.class);
        assertEquals(bob.userDetails.id, profileOfBob.getIntent().getStringExtra("net.isportyuser_id"));
    }
}
