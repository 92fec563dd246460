/*
 * Opens ben's watch list from ana's view of his profile and drives its row buttons. ben watches
 * cid and the private dan, so the list holds two rows. Watching cid takes effect at once, while
 * watching dan only files a request that cancelling removes. After each tap the test checks which
 * button the row shows, and reads ana's watches and dan's pending requests through the API.
 */
package net.pelvevel.isporty.userProfile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.userProfile.view.watch.WatchList;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WatchListTest extends ProfileTestBase {

    @Test
    public void watchListRowsWatchAndCancelARequestAndChangeToMatch() {
        User ana = user("wl_ana");
        User ben = user("wl_ben");
        User cid = user("wl_cid");
        User dan = user("wl_dan");
        watch(ben, cid);
        watch(ben, dan);
        makePrivate(dan);
        UserProfileActivityNew profile = openProfile(openField("wl_ana"), ben.userDetails.id);
        profile.findViewById(R.id.profile_lv_watch).performClick();
        WatchList watchList = follow(profile, WatchList.class);
        RecyclerView list = watchList.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is cid, who is public, so ana's watch takes effect at once and the row swaps to
        // its watching button.
        tap(list, 0, R.id.watchbtn);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.watchingbtn).getVisibility());
        assertEquals("wl_cid", watching(ana).get(0).username);

        // dan is private: the tap leaves ana watching only cid and files one request with dan.
        tap(list, 1, R.id.watchbtn);
        assertEquals(1, watching(ana).size());
        assertEquals(1, requests(dan));
        // Tapping watching on a pending row withdraws the request, and the row goes back to its
        // watch button.
        tap(list, 1, R.id.watchingbtn);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.watchbtn).getVisibility());
        assertEquals(0, requests(dan));

        tap(list, 0, R.id.watchingbtn);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.watchbtn).getVisibility());
        assertTrue(watching(ana).isEmpty());
    }

    /**
     * Settling lets the click's server call and the row update finish before the caller checks
     * them.
     */
    private void tap(RecyclerView list, int position, int button) {
        row(list, position).findViewById(button).performClick();
        settle();
    }

    private List<UserDetail> watching(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        return app.getApiServices().getUserWatchAndFollowerList(params).blockingFirst().allWatchUsers;
    }

    private int requests(User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        return app.getApiServices().getUserWatchRequests(params).blockingFirst().watchRequests.size();
    }
}
