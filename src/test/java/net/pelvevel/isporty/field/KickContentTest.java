/*
 * Tests how a kick's content is drawn in the field feed and where taps on it lead: the media grid
 * with its overflow counter and the clickable hashtags, mentions and bare links in the
 * description. Each test posts kicks, opens the field, then taps a row view or a span and checks
 * the intent of the screen that is started. `clickLink` finds a span by its visible text so the
 * tests do not depend on character offsets.
 */
package net.pelvevel.isporty.field;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_kicks.view.KicksFragment;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.mediaviewer.MediaViewer;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.onboarding.register.WebView;
import net.pelvevel.isporty.search.SearchResultActivityNew;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.videoplayer.ExoPlayerNew;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KickContentTest extends FieldTestBase {

    @Test
    public void mediaShowsFourWithACountAndOpensTheViewerOrThePlayer() {
        User ana = register("mediaana", "secret1");
        // The video kick is posted first, so the five-photo kick is newer and sits in row 0 with
        // the video in row 1.
        postKick(ana, "a video", "clip.mp4");
        postKick(ana, "five photos", "p1.jpg", "p2.jpg", "p3.jpg", "p4.jpg", "p5.jpg");
        FieldActivityNew field = openField("mediaana");
        RecyclerView list = tab(field, KicksFragment.class).mRecyclerView;

        View photos = row(list, 0);
        // Five photos use the four-tile layout, and the tile counter shows the one photo left over
        // as "+1".
        assertEquals(View.VISIBLE, photos.findViewById(R.id.fourImage).getVisibility());
        assertEquals("+1", text(photos, R.id.image_counter));
        // Tapping the second tile opens the viewer at that photo, so its counter reads "2 / 5".
        photos.findViewById(R.id.four_img2).performClick();
        MediaViewer viewer = follow(field, MediaViewer.class);
        assertEquals("2 / 5", ((TextView) viewer.findViewById(R.id.Urlcounter)).getText().toString());

        row(list, 1).findViewById(R.id.one_img1).performClick();
        Intent play = shadowOf(field).getNextStartedActivity();
        assertEquals(ExoPlayerNew.class.getName(), play.getComponent().getClassName());
        // The player's uri must point under the test server's "files/" path and end with the
        // uploaded file name.
        assertTrue(play.getStringExtra("net.isporty_uri_").matches(server.baseUrl() + "files/.*clip\\.mp4"));
    }

    /**
     * Finds the ClickableSpan whose covered text equals `link` exactly, runs its onClick as a tap
     * would and settles; a description with no such span fails the test with an AssertionError
     * naming the text.
     */
    private void clickLink(TextView text, String link) {
        Spanned spanned = (Spanned) text.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(link)) {
                span.onClick(text);
                settle();
                return;
            }
        }
        throw new AssertionError(link + " is not a link in \"" + spanned + "\"");
    }

    @Test
    public void hashtagsMentionsAndLinksOpenTheirScreens() {
        User ana = register("textana", "secret1");
        User bob = register("textbob", "secret1");
        // One description carrying a hashtag, a mention of a registered user and a bare domain, so
        // each kind of span can be tapped.
        postKick(ana, "Go #Derby with @textbob at example.com");
        FieldActivityNew field = openField("textana");
        TextView text = row(tab(field, KicksFragment.class).mRecyclerView, 0).findViewById(R.id.txtPostDescription);

        clickLink(text, "#Derby");
        Intent search = shadowOf(field).getNextStartedActivity();
        assertEquals(SearchResultActivityNew.class.getName(), search.getComponent().getClassName());
        assertEquals("#Derby", search.getStringExtra("SearchText"));

        clickLink(text, "@textbob");
        Intent profile = shadowOf(field).getNextStartedActivity();
        assertEquals(UserProfileActivityNew.class.getName(), profile.getComponent().getClassName());
        // The mention resolves to the mentioned user's id, not their username.
        assertEquals(bob.userDetails.id, profile.getStringExtra("net.isportyuser_id"));

        clickLink(text, "example.com");
        Intent web = shadowOf(field).getNextStartedActivity();
        assertEquals(WebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com", web.getStringExtra("url"));
    }
}
