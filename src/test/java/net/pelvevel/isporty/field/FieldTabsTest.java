/*
 * Exercises two tabs of the field with data posted through the app's API. The likes tab must list
 * the kicks the user liked, newest first. Tapping a row's trophy removes that row and the like
 * stored on the server. The media tab counts photos and videos across the user's kicks and shows
 * either kind or both by choice. Its photo grid loads 12 photos, then loads more through a
 * trailing cell.
 */
package net.pelvevel.isporty.field;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.userProfile.subfeature_likes.view.LikesFragmentNew;
import net.pelvevel.isporty.userProfile.subfeature_media.view.MediaFragmentNew;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FieldTabsTest extends FieldTestBase {

    private void like(User user, String kickId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("kick_id", kickId);
        param.put("user_id", user.userDetails.id);
        // blockingFirst waits for the server's reply, so the like exists before the field opens.
        app.getApiServices().addFavouriteKick(param).blockingFirst();
    }

    @Test
    public void likesTabListsLikedKicksAndUnlikingRemovesTheRow() {
        User ana = register("likesana", "secret1");
        User bob = register("likesbob", "secret1");
        postKick(bob, "liked first");
        // At this point Bob's newest kick is "liked first".
        like(ana, newestKick(bob));
        postKick(bob, "not liked");
        postKick(bob, "liked last");
        // Bob's newest kick is now "liked last"; "not liked" is never liked.
        like(ana, newestKick(bob));

        FieldActivityNew field = openField("likesana");
        RecyclerView list = tab(field, LikesFragmentNew.class).mRecyclerView;
        assertEquals(Arrays.asList("liked last", "liked first"), descriptions(list));

        // Row 0 is "liked last"; its trophy undoes the like.
        row(list, 0).findViewById(R.id.imgTrophy).performClick();
        settle();
        assertEquals(Arrays.asList("liked first"), descriptions(list));
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", ana.userDetails.id);
        // The server's list of favourites is read back to confirm that the unlike was stored and
        // not only hidden.
        List<UserKicks> liked = app.getApiServices().getUserFavouritePosts(param).blockingFirst().favouriteKicks;
        assertEquals(1, liked.size());
        assertEquals("liked first", liked.get(0).description);
    }

    @Test
    public void mediaTabShowsPhotosAndVideosByChoiceAndPagesMore() {
        User ana = register("mtabana", "secret1");
        // Three photo kicks hold 5 + 4 + 4 = 13 images; the one video kick holds one clip.
        postKick(ana, "five", "a1.jpg", "a2.jpg", "a3.jpg", "a4.jpg", "a5.jpg");
        postKick(ana, "four", "b1.jpg", "b2.jpg", "b3.jpg", "b4.jpg");
        postKick(ana, "video", "clip.mp4");
        postKick(ana, "four more", "c1.jpg", "c2.jpg", "c3.jpg", "c4.jpg");
        FieldActivityNew field = openField("mtabana");
        View media = tab(field, MediaFragmentNew.class).getView();
        settle();
        View photos = media.findViewById(R.id.media_photo_main), videos = media.findViewById(R.id.media_video_main);
        // The label reads 12, not 13: it counts the photos loaded so far, and the first load holds
        // 12.
        assertEquals("12", ((TextView) media.findViewById(R.id.media_tv_photo_size)).getText().toString());
        assertEquals("1", ((TextView) media.findViewById(R.id.media_tv_video_size)).getText().toString());
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(View.VISIBLE, videos.getVisibility());

        // The photo, video and all choices each decide which section stays visible.
        media.findViewById(R.id.media_check_photo).performClick();
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(View.GONE, videos.getVisibility());
        media.findViewById(R.id.media_check_video).performClick();
        assertEquals(View.GONE, photos.getVisibility());
        assertEquals(View.VISIBLE, videos.getVisibility());
        media.findViewById(R.id.media_check_all).performClick();
        assertEquals(View.VISIBLE, photos.getVisibility());

        RecyclerView photoGrid = media.findViewById(R.id.media_recycler_view_photos);
        // Position 12 follows the 12 loaded photos and is the visible "more" cell.
        View more = row(photoGrid, 12);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        settle();
        assertEquals("13", ((TextView) media.findViewById(R.id.media_tv_photo_size)).getText().toString());
        // After the second load there are 13 photos plus the trailing cell, 14 items in all; that
        // cell, now at position 13, hides because nothing is left to load.
        assertEquals(14, photoGrid.getAdapter().getItemCount());
        assertEquals(View.GONE, row(photoGrid, 13).getVisibility());
    }
}
