/*
 * Drives the field screen's kicks tab with real users and kicks. It checks that the feed holds the
 * signed-in user's own kicks and those of users they watch, newest first. It also checks that the
 * feed pages in blocks of 20 as the list scrolls, that a pull reloads it, and that restarting the
 * field for dark mode lists each kick once.
 */
package net.pelvevel.isporty.field;

import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_kicks.view.KicksFragment;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;


public class FieldFeedTest extends FieldTestBase {

    @Test
    public void feedShowsOwnAndWatchedKicksNewestFirst() {
        User ana = register("feedana", "secret1");
        User bob = register("feedbob", "secret1");
        User cy = register("feedcy", "secret1");
        // Ana watches only Bob, so Cy's kick must stay out of her feed.
        watch(ana, bob);
        postKick(bob, "bob one");
        postKick(cy, "cy not watched");
        postKick(ana, "ana two");
        postKick(bob, "bob three");

        FieldActivityNew field = openField("feedana");
        KicksFragment kicks = tab(field, KicksFragment.class);
        // Posting order is bob one, cy, ana two, bob three; newest first without Cy's kick gives
        // this list.
        assertEquals(Arrays.asList("bob three", "ana two", "bob one"), descriptions(kicks.mRecyclerView));
    }

    @Test
    public void scrollingToTheEndLoadsMoreAndPullingReloads() {
        User ana = register("pageana", "secret1");
        for (int i = 1; i <= 45; i++) {
            postKick(ana, "kick " + i);
        }
        FieldActivityNew field = openField("pageana");
        KicksFragment kicks = tab(field, KicksFragment.class);
        RecyclerView list = kicks.mRecyclerView;
        // Only the first page of 20 out of the 45 kicks is loaded at first.
        assertEquals(20, list.getAdapter().getItemCount());

        // Three pages of 20, 20 and 5: each kick once.
        for (int page = 0; page < 2; page++) {
            // Scrolling far past the end asks for the next page: 20 grows to 40, then to 45.
            list.scrollBy(0, 100000);
            settle();
        }
        List<String> shown = descriptions(list);
        assertEquals(45, shown.size());
        for (int i = 0; i < 45; i++) {
            // Position i holds kick 45 − i, so position 0 is "kick 45" and position 44 is "kick
            // 1".
            assertEquals("kick " + (45 - i), shown.get(i));
        }

        postKick(ana, "kick 46");
        list.scrollToPosition(0);
        pull(kicks.getView().findViewById(R.id.progressView));
        // The kick posted after the feed loaded can only reach row 0 through the reload.
        assertEquals("kick 46", text(row(list, 0), R.id.txtPostDescription));
    }

    @Test
    public void theFieldRestartedForDarkModeListsEachKickOnce() {
        User ana = register("darkana", "secret1");
        postKick(ana, "one");
        postKick(ana, "two");
        FieldActivityNew field = openField("darkana");
        click(field, R.id.side_ch_dark_mode);
        FieldActivityNew dark = follow(field, FieldActivityNew.class);
        // The restarted field must not add its rows to those loaded before: two kicks give exactly
        // two rows.
        assertEquals(Arrays.asList("two", "one"), descriptions(tab(dark, KicksFragment.class).mRecyclerView));
        click(dark, R.id.side_ch_dark_mode);
    }
}
