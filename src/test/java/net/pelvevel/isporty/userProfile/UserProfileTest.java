/*
 * Robolectric tests of the user profile screen and its four tabs: kicks, media, likes and team.
 * Each test creates users and server data through ProfileTestBase and opens the profile from the
 * field screen. It then acts on rows and checks both the views and what the API reports. Two tests
 * drive the activity lifecycle by hand or recreate the activity, to check the team pages and the
 * action sheet after a stop or a rotation. The helpers read text, click and settle, list tab
 * titles, find child fragments and pick action sheet rows by title.
 */
package net.pelvevel.isporty.userProfile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.mediaviewer.MediaViewer;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.team.TeamFuncViewFragment;
import net.pelvevel.isporty.team.TeamInfoViewFragment;
import net.pelvevel.isporty.userProfile.subfeature_kicks_profile.view.ProfileKicksFragment;
import net.pelvevel.isporty.userProfile.subfeature_likes.view.ProfileLikeFragmentNew;
import net.pelvevel.isporty.userProfile.subfeature_media.view.ProfileMediaFragmentNew;
import net.pelvevel.isporty.userProfile.subfeature_team.view.ProfileTeamFragment;
import net.pelvevel.isporty.userProfile.subfeature_team.view.addteam.AddTeamActivit;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.videoplayer.ExoPlayerNew;
import net.pelvevel.isporty.widgets.coverflow.RecyclerCoverFlow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserProfileTest extends ProfileTestBase {

    @Test
    public void ownProfileFromTheDrawerAndAnotherFromATapShowTheirDetailsAndTabs() {
        User ana = user("up_open_ana");
        User ben = user("up_open_ben");
        watch(ana, ben);
        postKick(ben, "Hello");
        FieldActivityNew field = openField("up_open_ana");

        // The drawer's profile entry opens the signed-in user's own profile.
        click(field, R.id.side_lv_profile);
        UserProfileActivityNew own = follow(field, UserProfileActivityNew.class);
        assertEquals("up_open_ana Tester", text(own, R.id.profile_tv_name));
        assertEquals("0 Kicks", text(own, R.id.profile_tv_kicks));
        // The watch set up above gives the own profile one watch.
        assertEquals("1 Watch", text(own, R.id.profile_tv_watch));
        ViewPager tabs = own.findViewById(R.id.profile_viewpager);
        // The tab titles in pager order, joined with single spaces by titles().
        assertEquals("Kicks Media Likes Team", titles(tabs));
        // The add button is visible on the user's own profile; on another's profile it is
        // invisible, keeping its space.
        assertEquals(View.VISIBLE, fragment(own, ProfileTeamFragment.class).getView().findViewById(R.id.team_add_btn).getVisibility());

        UserProfileActivityNew other = openProfile(field, ben.userDetails.id);
        assertEquals("@up_open_ben", text(other, R.id.profile_tv_username));
        assertEquals("1 Kicks", text(other, R.id.profile_tv_kicks));
        assertEquals(View.INVISIBLE, fragment(other, ProfileTeamFragment.class).getView().findViewById(R.id.team_add_btn).getVisibility());
    }

    @Test
    public void kicksTabPagesRefreshesAndActsOnEachKick() {
        User ana = user("up_kicks_ana");
        // Twelve kicks, two more than the first page holds.
        for (int i = 1; i <= 12; i++) postKick(ana, "Kick " + i);
        UserProfileActivityNew profile = openProfile(openField("up_kicks_ana"), ana.userDetails.id);
        RecyclerView list = fragment(profile, ProfileKicksFragment.class).getView().findViewById(R.id.recycler_view);
        // The first page shows ten kicks.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end loads the next page, bringing the count to twelve with the
        // oldest, Kick 1, last.
        list.scrollBy(0, 100000);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Kick 1", text(row(list, 11), R.id.txtPostDescription));

        postKick(ana, "Kick 13");
        // Posting true on the event bus makes the tab reload, which puts the new kick on top.
        EventBus.getDefault().post(true);
        settle();
        assertEquals("Kick 13", text(row(list, 0), R.id.txtPostDescription));

        row(list, 0).findViewById(R.id.kick_favorite_view).performClick();
        settle();
        // The favourite reaches the server for the newest kick.
        assertEquals(1, kicksOf(ana).get(0).total_favorite_count);

        row(list, 1).findViewById(R.id.imgOptions).performClick();
        settle();
        // The options button opens the action sheet; its Delete row opens a confirm dialog whose
        // delete button sends the removal.
        choose("Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        settle();
        // After the reload the list held the first page of ten, Kick 13 down to Kick 4. Deleting
        // Kick 12 at row 1 leaves nine rows with Kick 11 moved up, and the server keeps 13 − 1 =
        // 12 kicks.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Kick 11", text(row(list, 1), R.id.txtPostDescription));
        assertEquals(12, kicksOf(ana).size());

        row(list, 0).performClick();
        follow(profile, KicksDetailActivity.class);
        // The detail screen reads the tapped kick from this static field.
        assertEquals("Kick 13", ConstantKickDetails.userSpecificKick.description);
    }

    /** A tall screen, so the photo grid below the profile's header has room for its rows. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void mediaTabShowsPhotosAndVideosLoadsMoreAndOpensThem() {
        User ana = user("up_media_ana");
        // One video and thirteen photos, one photo more than the first count shows.
        postKick(ana, "Clip", "clip.mp4");
        String[] photos = new String[13];
        for (int i = 0; i < photos.length; i++) photos[i] = "p" + i + ".jpg";
        postKick(ana, "Album", photos);
        UserProfileActivityNew profile = openProfile(openField("up_media_ana"), ana.userDetails.id);
        View media = fragment(profile, ProfileMediaFragmentNew.class).getView();
        // Twelve of the thirteen photos are counted at first.
        assertEquals("12", text(media, R.id.media_tv_photo_size));
        assertEquals("1", text(media, R.id.media_tv_video_size));

        // The photo filter hides the video section, and the All filter shows it again.
        media.findViewById(R.id.media_check_photo).performClick();
        assertEquals(View.GONE, media.findViewById(R.id.media_video_main).getVisibility());
        media.findViewById(R.id.media_check_all).performClick();
        assertEquals(View.VISIBLE, media.findViewById(R.id.media_video_main).getVisibility());

        RecyclerView photoGrid = media.findViewById(R.id.media_recycler_view_photos);
        // Row 12 is the cell after the twelve photos; tapping it loads the last photo, after which
        // the cell at position 13 is hidden.
        row(photoGrid, 12).performClick();
        settle();
        assertEquals("13", text(media, R.id.media_tv_photo_size));
        assertEquals(View.GONE, row(photoGrid, 13).getVisibility());

        row(photoGrid, 2).findViewById(R.id.imgMediaImage).performClick();
        Intent viewer = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives every photo url and the tapped position.
        assertEquals(13, viewer.getStringArrayListExtra("allUrls").size());
        assertEquals(2, viewer.getIntExtra("current", -1));
        row(media.findViewById(R.id.media_recycler_view_videos), 0).findViewById(R.id.imgMediaVideo).performClick();
        Intent player = shadowOf(profile).getNextStartedActivity();
        assertEquals(ExoPlayerNew.class.getName(), player.getComponent().getClassName());
        // The player receives the video's uri under this extra key.
        assertTrue(player.getStringExtra("net.isporty_uri_").endsWith("clip.mp4"));
    }

    @Test
    public void likesTabDropsAnUnlikedKickAndShowsAKickChangedInItsDetail() {
        User ana = user("up_likes_ana");
        User ben = user("up_likes_ben");
        postKick(ben, "Old");
        postKick(ben, "New");
        like(ana, kicksOf(ben).get(1));
        like(ana, kicksOf(ben).get(0));
        UserProfileActivityNew profile = openProfile(openField("up_likes_ana"), ana.userDetails.id);
        RecyclerView list = fragment(profile, ProfileLikeFragmentNew.class).getView().findViewById(R.id.like_recycler_view);
        // Both rows are bound before the unlike, so the remaining row keeps its bound click.
        assertEquals("Old", text(row(list, 1), R.id.txtPostDescription));

        // Unliking the first row drops it from the list and removes the like from the kick's
        // favourite count on the server.
        row(list, 0).findViewById(R.id.imgTrophy).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, kicksOf(ben).get(0).total_favorite_count);

        row(list, 0).performClick();
        // Peeked, so the same intent can carry the detail screen's result back further down.
        Intent opened = shadowOf(profile).peekNextStartedActivityForResult().intent;
        KicksDetailActivity detail = follow(profile, KicksDetailActivity.class);
        // A re-kick from the detail screen changes the kick's count, which the profile picks up
        // from the result.
        row(detail.findViewById(R.id.kickrecyclerView), 0).findViewById(R.id.kick_re_kick_view).performClick();
        settle();
        click(detail, R.id.kick_detail_imgBack);
        // Delivers the detail screen's result as the system would on return.
        shadowOf(profile).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
        assertEquals("Old", text(row(list, 0), R.id.txtPostDescription));
        // The re-kick shows in the row's kick count.
        assertEquals("1", text(row(list, 0), R.id.txtKicks));
    }

    @Test
    public void teamTabShowsTheTeamPicksAMemberRemovesItAndOpensAddTeam() {
        User ana = user("up_team_ana");
        User ben = user("up_team_ben");
        User cid = user("up_team_cid");
        watch(ana, ben);
        watch(cid, ana);
        addToTeam(ana, ben, cid);
        FieldActivityNew field = openField("up_team_ana");
        openProfile(field, ana.userDetails.id);
        // Opened again, the team comes from the cache first and then from the server.
        UserProfileActivityNew profile = openProfile(field, ana.userDetails.id);
        ProfileTeamFragment team = fragment(profile, ProfileTeamFragment.class);
        RecyclerCoverFlow flow = team.getView().findViewById(R.id.team_cover_flow_View);
        assertEquals("up_team_ana's Team", text(team.getView(), R.id.team_tv_name));
        assertEquals(2, flow.getAdapter().getItemCount());

        flow.scrollToPosition(1);
        settle();
        assertEquals("up_team_cid", text(team.getView(), R.id.team_user_name));
        // cid watches ana, so the focused member's watch count is one.
        assertEquals("1", text(child(team, TeamInfoViewFragment.class).getView(), R.id.team_adapter_txt_Watch));
        // Delete asks for confirmation; the latest alert's positive button confirms it.
        click(child(team, TeamFuncViewFragment.class).getView(), R.id.team_adapter_delete_btn);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ana.userDetails.id);
        // The server's team keeps one member, and the flow falls back to ben.
        assertEquals(1, app.getApiServices().getUserTeams(params).blockingFirst().userTeams.get(0).allmembers.size());
        assertEquals(1, flow.getAdapter().getItemCount());
        assertEquals("up_team_ben", text(team.getView(), R.id.team_user_name));

        click(team.getView(), R.id.team_add_btn);
        AddTeamActivit add = follow(profile, AddTeamActivit.class);
        RecyclerView users = add.findViewById(R.id.recyclerView);
        // ben and cid are offered; both are picked and added, bringing the team back to two
        // members.
        assertEquals(2, users.getAdapter().getItemCount());
        row(users, 0).performClick();
        row(users, 1).performClick();
        click(add, R.id.addTeamBtn);
        assertEquals(2, flow.getAdapter().getItemCount());
    }

    @Test
    public void firstMembersAddedWhileTheProfileIsStoppedShowTheirPagesOnReturn() {
        User ana = user("up_first_ana");
        watch(ana, user("up_first_ben"));
        watch(ana, user("up_first_cid"));
        UserProfileActivityNew profile = openProfile(openField("up_first_ana"), ana.userDetails.id);
        ProfileTeamFragment team = fragment(profile, ProfileTeamFragment.class);
        click(team.getView(), R.id.team_add_btn);
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(profile);     // the add screen on top stops the profile, as on a phone
        // State is saved before the stop, as in a real stop, so the team changes arrive while the
        // fragment state is already saved.
        phone.callActivityOnSaveInstanceState(profile, new Bundle());
        phone.callActivityOnStop(profile);
        AddTeamActivit add = follow(profile, AddTeamActivit.class);
        RecyclerView users = add.findViewById(R.id.recyclerView);
        row(users, 0).performClick();
        row(users, 1).performClick();
        click(add, R.id.addTeamBtn);
        // Restart, start and resume bring the profile back in the order a phone uses.
        phone.callActivityOnRestart(profile);
        phone.callActivityOnStart(profile);
        phone.callActivityOnResume(profile);
        settle();
        assertEquals(2, ((RecyclerCoverFlow) team.getView().findViewById(R.id.team_cover_flow_View)).getAdapter().getItemCount());
        // Both pages under the flow are shown once the profile returns.
        assertTrue(child(team, TeamInfoViewFragment.class).getView().isShown());
        assertTrue(child(team, TeamFuncViewFragment.class).getView().isShown());
    }

    @Test
    public void aProfileBroughtBackAfterARotationShowsItsTeamAndClosesAnOpenSheet() {
        User ana = user("up_turn_ana");
        addToTeam(ana, user("up_turn_ben"));
        postKick(ana, "Kick");
        FieldActivityNew field = openField("up_turn_ana");
        // Starts the profile through the shared helper; the intent it queues is built into a
        // controller that can recreate the activity.
        new PublicFunctions().openProfiel(field, ana.userDetails.id);
        ActivityController<UserProfileActivityNew> controller = Robolectric.buildActivity(UserProfileActivityNew.class, shadowOf(field).getNextStartedActivity()).setup();
        settle();
        RecyclerView list = fragment(controller.get(), ProfileKicksFragment.class).getView().findViewById(R.id.recycler_view);
        // The options button opens an ActionSheet, which is added under the tag "actionSheet".
        row(list, 0).findViewById(R.id.imgOptions).performClick();
        settle();

        controller.recreate();
        settle();
        UserProfileActivityNew profile = controller.get();
        ProfileTeamFragment team = fragment(profile, ProfileTeamFragment.class);
        assertEquals("up_turn_ana's Team", text(team.getView(), R.id.team_tv_name));
        assertEquals("up_turn_ben", text(team.getView(), R.id.team_user_name));
        assertEquals("0", text(child(team, TeamInfoViewFragment.class).getView(), R.id.team_adapter_txt_kicks));
        // The sheet brought back by the recreation closes itself in onCreate, so no fragment keeps
        // the tag.
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("actionSheet"));
    }

    // ------------------------------------------------------------------ helpers

    private String text(Activity activity, int id) {
        // Reads a TextView's text directly from an activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Settles after every click, so the check that follows sees the finished work.
        settle();
    }

    private String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // No space goes before the first title, so four tabs give "Kicks Media Likes Team".
            titles.append(i == 0 ? "" : " ").append(pager.getAdapter().getPageTitle(i));
        }
        return titles.toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child fragment of the given type, and throws when there is none.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Chooses an item of the action sheet on screen. */
    private void choose(String title) {
        // The dialog's content view holds the sheet's root LinearLayout, whose children are one
        // TextView per item, the cancel row included.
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
}
