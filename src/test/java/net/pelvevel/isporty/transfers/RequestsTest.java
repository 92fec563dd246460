/*
 * Robolectric tests of the screen that lists follow and team requests. One test answers requests
 * opened from the drawer; the other opens the screen from a push notification meant for a stored
 * account that is not the one signed in. Users are made private so that watches become pending
 * requests. Each result is checked both on the lists and by asking the API afterwards through the
 * private query helpers.
 */
package net.pelvevel.isporty.transfers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.WatchRequestResponse;
import net.pelvevel.isporty.remotenotifications.ReceivedNotifications;
import net.pelvevel.isporty.userProfile.ProfileTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RequestsTest extends ProfileTestBase {

    /** A tall screen, so both request lists have room for their rows. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void requestsAreAcceptedOrRejectedAndTheListsChangeToMatch() throws InterruptedException {
        User ana = user("rq_ana");
        User ben = user("rq_ben");
        User cid = user("rq_cid");
        User dan = user("rq_dan");
        User eve = user("rq_eve");
        // A private account turns the three watches below into pending requests.
        makePrivate(ana);
        watch(ben, ana);
        watch(cid, ana);
        watch(eve, ana);
        // dan adding ana to his team creates a team request for ana.
        addToTeam(dan, ana);
        FieldActivityNew field = openField("rq_ana");
        field.findViewById(R.id.side_lv_request).performClick();
        RequestActivity requests = follow(field, RequestActivity.class);
        RecyclerView watchRequests = requests.findViewById(R.id.recyclerViewWatch);
        RecyclerView teamRequests = requests.findViewById(R.id.recyclerViewTeam);
        // ben, cid and eve are the three pending watch requests.
        assertEquals(3, watchRequests.getAdapter().getItemCount());
        assertEquals("@rq_dan", text(row(teamRequests, 0), R.id.txtUserId));

        // Two accepts before the screen takes the first answer, which the server sends first.
        View first = row(watchRequests, 0);
        View second = row(watchRequests, 1);
        first.findViewById(R.id.imgAccept).performClick();
        // The pause keeps the first accept ahead of the second when both reach the server.
        Thread.sleep(500);
        second.findViewById(R.id.imgAccept).performClick();
        settle();
        // Both accepted rows are gone, and eve's is the one left.
        assertEquals(1, watchRequests.getAdapter().getItemCount());
        assertEquals("@rq_eve", text(row(watchRequests, 0), R.id.txtUserId));
        tap(watchRequests, 0, R.id.imgDecline);
        tap(teamRequests, 0, R.id.imgAccept);
        // With both lists empty, the screen shows its no-requests view.
        assertEquals(View.VISIBLE, requests.findViewById(R.id.noFound).getVisibility());
        List<UserDetail> fans = followers(ana);
        assertEquals(2, fans.size());
        // ben was accepted first, so he is first in the follower list.
        assertEquals("rq_ben", fans.get(0).username);
        assertEquals(0, pending(ana).watchRequests.size());
        // ana is now the first member of dan's team.
        assertEquals("rq_ana", team(dan).get(0).username);
    }

    @Test
    public void aTransferPushSignsInToItsStoredAccountAndShowsItsRequests() {
        User ana = user("tr_ana");
        User ben = user("tr_ben");
        User cid = user("tr_cid");
        makePrivate(ben);
        // Opening a field under each name stores both accounts; ana opens last, so she is the one
        // signed in when the push arrives.
        openField("tr_ben");
        openField("tr_ana");
        watch(cid, ben);

        Bundle data = new Bundle();
        data.putString("title", "New follow request.");
        data.putString("body", "tr_cid wants to watch you.");
        // receiver_username names the account the request is for, which here is not the signed-in
        // account.
        data.putString("receiver_username", "tr_ben");
        Robolectric.setupService(ReceivedNotifications.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content intent is read back and started, as the user's tap would
        // start it.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        TransfersActivity transfers = start(TransfersActivity.class, opened);

        // Opening it signs in as the receiver, ben.
        assertEquals("tr_ben", app.getSessionManager().getCurrentLoggedInUser().userDetails.username);
        // The screen starts a fresh copy of itself after switching accounts, and follow moves to
        // that copy.
        transfers = follow(transfers, TransfersActivity.class);
        RecyclerView watchRequests = transfers.findViewById(R.id.recyclerViewWatch);
        assertEquals("@tr_cid", text(row(watchRequests, 0), R.id.txtUserId));
        tap(watchRequests, 0, R.id.imgAccept);
        assertEquals(0, watchRequests.getAdapter().getItemCount());
        assertEquals("tr_cid", followers(ben).get(0).username);
    }

    private void tap(RecyclerView list, int position, int button) {
        row(list, position).findViewById(button).performClick();
        // settle lets the request call finish before the list is checked.
        settle();
    }

    private List<UserDetail> followers(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        return app.getApiServices().getUserWatchAndFollowerList(params).blockingFirst().allFollowUsers;
    }

    private WatchRequestResponse pending(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        return app.getApiServices().getUserWatchRequests(params).blockingFirst();
    }

    private List<UserDetail> team(User owner) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", owner.userDetails.id);
        return app.getApiServices().getUserTeams(params).blockingFirst().userTeams.get(0).allmembers;
    }
}
