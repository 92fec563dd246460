/*
 * Tests the like, rekick, delete and option-sheet actions on kick rows in the field screen's kicks
 * tab by clicking row views and checking counts, icons and row order. Most checks run twice: once
 * right after the click, which shows the row's own update, and again after `reload` fetches the
 * feed anew, which shows what the server kept. Users, kicks and watches are set up through the
 * base class's helpers before the field opens. `settle` runs between steps so pending work
 * finishes before the next assertion.
 */
package net.pelvevel.isporty.field;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_kicks.view.KicksFragment;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.report.view.ReportIssueActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KickActionsTest extends FieldTestBase {

    /**
     * Drawables loaded from the same resource share one ConstantState, so comparing those tells
     * which icon an ImageView shows without comparing pixels.
     */
    private boolean shows(View row, int id, int drawable) {
        Drawable shown = ((ImageView) row.findViewById(id)).getDrawable();
        return shown.getConstantState() == ContextCompat.getDrawable(row.getContext(), drawable).getConstantState();
    }

    private KicksFragment feed(FieldActivityNew field) {
        return tab(field, KicksFragment.class);
    }

    /**
     * Pulls on the feed's progressView so the list is loaded again and reflects only what the
     * server stored.
     */
    private void reload(FieldActivityNew field) {
        pull(feed(field).getView().findViewById(R.id.progressView));
    }

    @Test
    public void likeChangesAtOnceAndStaysAfterAReload() {
        User ana = register("likeana", "secret1");
        User bob = register("likebob", "secret1");
        watch(ana, bob);
        postKick(bob, "likeable kick");
        // A comment on the kick, rekicked by its author, gives the feed two rows: the rekicked
        // comment above the kick itself.
        String commentId = comment(bob, newestKick(bob), "likeable comment");
        HashMap<String, Object> rekick = new HashMap<>();
        rekick.put("comment_id", commentId);
        rekick.put("user_id", bob.userDetails.id);
        app.getApiServices().addReKickComment(rekick).blockingFirst();

        FieldActivityNew field = openField("likeana");
        RecyclerView list = feed(field).mRecyclerView;
        assertEquals(Arrays.asList("likeable comment", "likeable kick"), descriptions(list));
        // Each row starts unliked; the count and active icon are checked straight after the click,
        // before `settle`, so both must change without waiting for the server.
        for (int i = 0; i < 2; i++) {
            assertFalse(shows(row(list, i), R.id.imgTrophy, R.drawable.ic_favorite_active));
            row(list, i).findViewById(R.id.kick_favorite_view).performClick();
            assertEquals("1", text(row(list, i), R.id.txtTrophy));
            assertTrue(shows(row(list, i), R.id.imgTrophy, R.drawable.ic_favorite_active));
        }
        // Lets the like requests finish before the reload, or the reloaded rows could still read
        // zero.
        settle();

        // After the reload both rows must still read "1" with the active icon, which shows the
        // likes were stored and not only drawn.
        reload(field);
        for (int i = 0; i < 2; i++) {
            assertEquals("1", text(row(list, i), R.id.txtTrophy));
            assertTrue(shows(row(list, i), R.id.imgTrophy, R.drawable.ic_favorite_active));
        }
    }

    @Test
    public void rekickPutsACopyOnTopAndASecondRekickTakesItAway() {
        User ana = register("rekana", "secret1");
        User bob = register("rekbob", "secret1");
        watch(ana, bob);
        postKick(bob, "worth a rekick");
        FieldActivityNew field = openField("rekana");
        RecyclerView list = feed(field).mRecyclerView;

        // Rekicking row 0 puts the viewer's copy on top, so the original moves to row 1 and
        // carries the rekick count.
        row(list, 0).findViewById(R.id.kick_re_kick_view).performClick();
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("You Rekicked", text(row(list, 0), R.id.rekickUsertxt));
        assertEquals("1", text(row(list, 1), R.id.txtKicks));
        reload(field);
        // After a reload both rows carry the same text, one as the viewer's rekick and one as the
        // original with the active rekick icon.
        assertEquals(Arrays.asList("worth a rekick", "worth a rekick"), descriptions(list));
        assertEquals("You Rekicked", text(row(list, 0), R.id.rekickUsertxt));
        assertTrue(shows(row(list, 1), R.id.imgKicks, R.drawable.ic_rekick_active));

        // Row 0 is now the rekick copy; clicking its rekick view again undoes the rekick, dropping
        // the list back to one row with a zero count.
        row(list, 0).findViewById(R.id.kick_re_kick_view).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("0", text(row(list, 0), R.id.txtKicks));
        reload(field);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("0", text(row(list, 0), R.id.txtKicks));
    }

    @Test
    public void aRowMovedDownByARekickStillActsOnItsOwnKick() {
        User ana = register("movana", "secret1");
        User bob = register("movbob", "secret1");
        watch(ana, bob);
        // The viewer's kick is posted first, so it starts below the watched user's newer kick.
        postKick(ana, "mine");
        postKick(bob, "bob's");
        FieldActivityNew field = openField("movana");
        RecyclerView list = feed(field).mRecyclerView;
        // Rekicking the top kick inserts a copy at row 0 and pushes the viewer's kick from row 1
        // to row 2: rows become the copy, the original and then the viewer's kick.
        row(list, 0).findViewById(R.id.kick_re_kick_view).performClick();
        settle();

        // Liking and deleting through row 2 must act on the viewer's kick, not on the kick that
        // used to sit at that position.
        row(list, 2).findViewById(R.id.kick_favorite_view).performClick();
        settle();
        assertEquals(Arrays.asList("bob's", "bob's", "mine"), descriptions(list));
        row(list, 2).findViewById(R.id.imgOptions).performClick();
        settle();
        choose(field, "Delete");
        // Choosing "Delete" opens a confirm dialog; the kick is deleted only when its delete view
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        settle();
        assertEquals(Arrays.asList("bob's", "bob's"), descriptions(list));
    }

    @Test
    public void ownKickCanBeDeletedAndCancelOnlyClosesTheSheet() {
        User ana = register("delana", "secret1");
        postKick(ana, "keep me");
        postKick(ana, "delete me");
        FieldActivityNew field = openField("delana");
        RecyclerView list = feed(field).mRecyclerView;

        // Row 0 is the newer "delete me" kick.
        row(list, 0).findViewById(R.id.imgOptions).performClick();
        settle();
        choose(field, "Cancel");
        // Cancel must close the "actionSheet" fragment, start no screen and leave both rows in
        // place.
        assertNull(field.getSupportFragmentManager().findFragmentByTag("actionSheet"));
        assertNull(shadowOf(field).getNextStartedActivity());
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.imgOptions).performClick();
        settle();
        choose(field, "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        settle();
        assertEquals(Arrays.asList("keep me"), descriptions(list));
        // The reload checks that the server dropped the kick and not just the adapter.
        reload(field);
        assertEquals(Arrays.asList("keep me"), descriptions(list));
    }

    @Test
    public void anothersKickCanBeSharedReportedAndCarded() {
        User ana = register("cardana", "secret1");
        User bob = register("cardbob", "secret1");
        User cy = register("cardcy", "secret1");
        watch(ana, bob);
        watch(ana, cy);
        // Posting order makes the feed newest first: the watched user's newest kick, their older
        // kick, the third user's kick and the viewer's own.
        postKick(ana, "ana's own");
        postKick(cy, "cy's kick");
        postKick(bob, "bob's older");
        postKick(bob, "bob's kick");
        FieldActivityNew field = openField("cardana");
        RecyclerView list = feed(field).mRecyclerView;
        String bobsKick = newestKick(bob);

        row(list, 0).findViewById(R.id.imgOptions).performClick();
        settle();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent whose text ends with "/"
        // and the kick's id.
        choose(field, "Share Via");
        Intent chooser = shadowOf(field).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/" + bobsKick));

        row(list, 0).findViewById(R.id.imgOptions).performClick();
        settle();
        choose(field, "Report");
        Intent report = shadowOf(field).getNextStartedActivity();
        assertEquals(ReportIssueActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the whole kick as a parcelable under this key; only its id is
        // compared.
        assertEquals(bobsKick, ((UserKicks) report.getParcelableExtra("net.isporty_data_d")).id);

        // Row 2 holds the third user's kick; the yellow card is confirmed with the alert's
        // positive button.
        row(list, 2).findViewById(R.id.imgOptions).performClick();
        settle();
        choose(field, "Yellow Card");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // Row 0 holds the watched user's newest kick, which gets the red card.
        row(list, 0).findViewById(R.id.imgOptions).performClick();
        settle();
        choose(field, "Red Card");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Before a reload only the red-carded kick is gone from the list; the yellow-carded kick
        // stays.
        assertEquals(Arrays.asList("bob's older", "cy's kick", "ana's own"), descriptions(list));

        // After a reload only the viewer's own kick remains, so neither carded user's kicks come
        // back from the server's feed.
        reload(field);
        assertEquals(Arrays.asList("ana's own"), descriptions(list));
    }
}
