/*
 * Follows the add-team flow from the team screen. Five users are registered, watches and a block
 * are set up through the API, and ana reaches the team tab from the field's bottom bar. The add
 * screen's list is checked at first, after a typed filter and after a submitted search. Two rows
 * are then picked and added, and the test checks the team's members on the server and the team
 * screen's cover flow.
 */
package net.pelvevel.isporty.team;

import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.ProfileTestBase;
import net.pelvevel.isporty.userProfile.subfeature_team.view.addteam.AddTeamActivit;
import net.pelvevel.isporty.widgets.coverflow.RecyclerCoverFlow;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddTeamTest extends ProfileTestBase {

    @Test
    public void addTeamListsFiltersSearchesWithoutBlockersAndAddsThePicked() {
        User ana = user("at_ana");
        User ben = user("at_ben");
        User cid = user("at_cid");
        User dan = user("at_dan");
        User eve = user("at_eve");
        // These watches are what the first list of three is built from; eve blocked ana, so she
        // must not appear even in the server search.
        watch(ana, ben);
        watch(ana, dan);
        watch(cid, ana);
        block(eve, ana);
        FieldActivityNew field = openField("at_ana");
        TeamActivity team = openTeam(field);
        fragment(team, TeamFragmentNew.class).getView().findViewById(R.id.team_add_btn).performClick();
        AddTeamActivit add = follow(team, AddTeamActivit.class);
        RecyclerView list = add.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        SearchView search = add.findViewById(R.id.searchtext);
        // Without submitting, the typed text only filters the list already loaded, leaving just
        // at_dan.
        search.setQuery("dan", false);
        assertEquals(List.of("@at_dan"), usernames(list));
        // Submitting searches the server: all four at_ users except eve, who blocked ana, come
        // back, ana included.
        search.setQuery("at_", true);
        settle();
        assertEquals(List.of("@at_ana", "@at_ben", "@at_cid", "@at_dan"), usernames(list));

        // In that result, rows 1 and 3 are at_ben and at_dan, giving the two members checked
        // below.
        row(list, 1).performClick();
        row(list, 3).performClick();
        add.findViewById(R.id.addTeamBtn).performClick();
        settle();
        assertTrue(add.isFinishing());
        assertEquals(2, members(ana).size());

        // Back on the team screen that opened it, the new team shows.
        RecyclerCoverFlow flow = fragment(team, TeamFragmentNew.class).getView().findViewById(R.id.team_cover_flow_View);
        assertEquals(2, flow.getAdapter().getItemCount());
    }

    private TeamActivity openTeam(FieldActivityNew field) {
        // The bottom bar's first child holds the item views; the Team item is found by its content
        // description, and an unmatched bar makes follow fail.
        ViewGroup bar = (ViewGroup) ((ViewGroup) field.findViewById(R.id.bottom_navigation_view_up)).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("Team".equals(String.valueOf(bar.getChildAt(i).getContentDescription()))) bar.getChildAt(i).performClick();
        }
        return follow(field, TeamActivity.class);
    }

    /** Blocks a user as a kick's options do (blockAndUnblockKick). */
    private void block(User user, User target) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        params.put("target_user_id", target.userDetails.id);
        params.put("is_blocked", true);
        app.getApiServices().blockAndUnblockKick(params).blockingFirst();
    }

    private List<String> usernames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each row is scrolled into view before it is read, and the names carry the leading @ that
        // the row shows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.txtUserId));
        return names;
    }

    private List<UserDetail> members(User owner) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", owner.userDetails.id);
        // Only the owner's first team is read, which is the one just created.
        return app.getApiServices().getUserTeams(params).blockingFirst().userTeams.get(0).allmembers;
    }
}
