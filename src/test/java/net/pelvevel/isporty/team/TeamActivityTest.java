/*
 * Robolectric tests that reach the team screen from the field screen's bottom bar. They check its
 * member cover flow, the info and action pages below it, the shared bars and a restore after
 * recreation. Users, watches, kicks and team members are created through ProfileTestBase helpers
 * before any screen opens. Results are read from views, from the activities each tap starts, and
 * from the API afterwards to confirm server changes. started() takes intents off the
 * started-activity queue, so its calls must follow the taps in the same order.
 */
package net.pelvevel.isporty.team;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.subfeature_notif.view.NotificationActivity;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatActivityNew;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.newkick.NewKickActivityNew;
import net.pelvevel.isporty.transfers.RequestActivity;
import net.pelvevel.isporty.userProfile.ProfileTestBase;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.utils.CommonKeys;
import net.pelvevel.isporty.widgets.coverflow.RecyclerCoverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeamActivityTest extends ProfileTestBase {

    @Test
    public void myTeamShowsEachMembersInfoAndActionsAndTheOwnerRemovesOne() {
        User ana = user("ta_team_ana");
        User ben = user("ta_team_ben");
        User cid = user("ta_team_cid");
        watch(ana, ben);
        postKick(ben, "Goal");
        addToTeam(ana, ben, cid);
        TeamActivity team = openTeam(openField("ta_team_ana"));
        RecyclerCoverFlow flow = teamView(team).findViewById(R.id.team_cover_flow_View);
        // The flow holds ben and cid, the two members added above, with ben shown first.
        assertEquals(2, flow.getAdapter().getItemCount());
        assertEquals("ta_team_ben", text(teamView(team), R.id.team_user_name));
        // The info page counts belong to the member in focus, ben, who posted the one kick above.
        View info = page(team, TeamInfoViewFragment.class);
        assertEquals("1", text(info, R.id.team_adapter_txt_kicks));
        assertEquals("1", text(info, R.id.team_adapter_txt_fans));

        page(team, TeamFuncViewFragment.class).findViewById(R.id.team_adapter_profile_btn).performClick();
        // The profile button opens the focused member's profile by user id.
        assertEquals(ben.userDetails.id, started(team, UserProfileActivityNew.class).getStringExtra(CommonKeys.KEY_USER_ID));
        page(team, TeamFuncViewFragment.class).findViewById(R.id.team_adapter_pass_btn).performClick();
        started(team, ChatActivityNew.class);

        // Scrolling moves focus to the second member; settle lets the pages update before they are
        // read.
        flow.scrollToPosition(1);
        settle();
        assertEquals("ta_team_cid", text(teamView(team), R.id.team_user_name));
        // Deleting asks for confirmation; the positive button of the latest alert confirms it.
        page(team, TeamFuncViewFragment.class).findViewById(R.id.team_adapter_delete_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Looked up again after the delete; one member remains, both on screen and in the server's
        // team list.
        assertEquals(1, ((RecyclerCoverFlow) teamView(team).findViewById(R.id.team_cover_flow_View)).getAdapter().getItemCount());
        assertEquals(1, members(ana).size());
    }

    @Test
    public void teamScreenBarsDrawerAndCentreButtonWorkAsTheFieldsDo() {
        User ana = user("ta_bar_ana");
        TeamActivity team = openTeam(openField("ta_bar_ana"));

        team.findViewById(R.id.side_lv_request).performClick();
        settle();
        started(team, RequestActivity.class);

        // Storage and camera are granted before the centre button is pressed, and that press opens
        // the kick composer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        centreButton(team).performClick();
        // Peeked rather than taken, so the intent stays queued for follow() and is kept here for
        // receiveResult.
        Intent composerIntent = shadowOf(team).peekNextStartedActivityForResult().intent;
        NewKickActivityNew composer = follow(team, NewKickActivityNew.class);
        ((EditText) composer.findViewById(R.id.edtKickComment)).setText("From the team screen");
        composer.findViewById(R.id.new_kick_post_btn).performClick();
        settle();
        // Hands the composer's result back to the team screen, which shows progress until settle
        // lets the post finish.
        shadowOf(team).receiveResult(composerIntent, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        assertEquals(View.VISIBLE, team.findViewById(R.id.llProgress).getVisibility());
        settle();
        assertEquals(View.GONE, team.findViewById(R.id.llProgress).getVisibility());
        // Descriptions are stored encoded, so the newest kick's description is decoded before
        // comparing.
        assertEquals("From the team screen", PublicFunctions.decode(kicksOf(ana).get(0).description));

        barItem(team, "Notification").performClick();
        started(team, NotificationActivity.class);
        // Switching to another bar section finishes the team screen.
        assertTrue(team.isFinishing());
    }

    @Test
    public void theTeamScreenBroughtBackAfterARotationShowsTheMembersPages() {
        User ana = user("ta_turn_ana");
        addToTeam(ana, user("ta_turn_ben"));
        FieldActivityNew field = openField("ta_turn_ana");
        barItem(field, "Team").performClick();
        // Built from the intent the bar tap started, so the controller owns the activity and can
        // recreate it.
        ActivityController<TeamActivity> controller = Robolectric.buildActivity(TeamActivity.class, shadowOf(field).getNextStartedActivity()).setup();
        settle();

        // Recreation runs the save and restore path, as a rotation does.
        controller.recreate();
        settle();
        TeamActivity team = controller.get();
        assertEquals("ta_turn_ben", text(teamView(team), R.id.team_user_name));
        assertEquals("0", text(page(team, TeamInfoViewFragment.class), R.id.team_adapter_txt_kicks));
        assertTrue(page(team, TeamFuncViewFragment.class).isShown());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the team screen with Team on the field's bottom bar. */
    private TeamActivity openTeam(FieldActivityNew field) {
        barItem(field, "Team").performClick();
        return follow(field, TeamActivity.class);
    }

    /**
     * Bar items are the children of the bottom bar's first child, matched by content description;
     * String.valueOf turns a missing description into "null" instead of failing.
     */
    private View barItem(Activity activity, String name) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottom_navigation_view_up)).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (name.equals(String.valueOf(bar.getChildAt(i).getContentDescription()))) return bar.getChildAt(i);
        }
        throw new AssertionError("no bar item " + name);
    }

    private View centreButton(Activity activity) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottom_navigation_view_up)).getChildAt(0);
        // The centre button is the middle child: with five items, the index is 5 / 2 = 2, and its
        // first child is the view that is clicked.
        return ((ViewGroup) bar.getChildAt(bar.getChildCount() / 2)).getChildAt(0);
    }

    private View teamView(TeamActivity team) {
        return fragment(team, TeamFragmentNew.class).getView();
    }

    /** The info or actions page shown below the cover flow for the picked member. */
    private View page(TeamActivity team, Class<? extends Fragment> type) {
        // Searches the team fragment's child fragments, where the info and action pages live, and
        // returns the first one of the given type.
        for (Fragment fragment : fragment(team, TeamFragmentNew.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private Intent started(Activity from, Class<? extends Activity> type) {
        // Takes the next started intent off the queue, so each call checks the next activity in
        // start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private List<UserDetail> members(User owner) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", owner.userDetails.id);
        // blockingFirst waits for the API's first answer; the owner's first team holds the member
        // list.
        return app.getApiServices().getUserTeams(params).blockingFirst().userTeams.get(0).allmembers;
    }
}
