/*
 * Exercises the kick composer end to end. A signed-in user opens it from the field's bottom bar,
 * adds text or gallery or camera media, and posts; the test then checks the kick at the top of the
 * feed and the files the server serves back. Results between activities are passed by hand through
 * Robolectric shadows: picker, trimmer and camera answers go to the composer, and the composer's
 * result goes to the field, which shows an upload progress row. Media are made on the fly, as
 * small solid-colour PNGs or zero-filled files whose duration is registered with the shadow media
 * retriever. Native graphics mode lets real bitmaps be encoded and decoded for the colour checks.
 */
package net.pelvevel.isporty.newkick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.TrimmerActivity;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.subfeature_kicks.view.KicksFragment;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.UserKicks;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewKickTest extends AppTest {
    /**
     * Set by openComposer and then used by openComposerFromField and post, so openComposer must
     * run before either of them in a test.
     */
    private FieldActivityNew field;
    /**
     * The intent the field started the composer with; post needs it to hand the composer's result
     * back to the field.
     */
    private Intent composerIntent;

    @Before
    public void grantPermissions() {
        // Granted before every test, as the gallery and camera flows below expect.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void textKickIsUploadedFromTheFieldAndShowsAtTheTopOfTheFeed() {
        NewKickActivityNew composer = openComposer("nk_text");
        ((EditText) composer.findViewById(R.id.edtKickComment)).setText("Match day at the #derby");
        // The counter shows the characters left out of 280: the 23-character text leaves 280 - 23
        // = 257.
        assertEquals("257", ((TextView) composer.findViewById(R.id.charCounter)).getText().toString());

        UserKicks kick = post(composer, 0);

        // The stored description is compared only after PublicFunctions.decode.
        assertEquals("Match day at the #derby", PublicFunctions.decode(kick.description));
        assertTrue(kick.files.isEmpty());
    }

    @Test
    public void pickedPhotosCanBeRemovedAndCroppedAndEachIsUploadedAsItsOwnFile() throws Exception {
        NewKickActivityNew composer = openComposer("nk_photos");
        click(composer, R.id.new_kick_gallery_btn);
        pick(composer, image("red.png", Color.RED), image("green.png", Color.GREEN), image("blue.png", Color.BLUE));
        RecyclerView grid = composer.findViewById(R.id.mediaView);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Removing row 2 drops the blue image, leaving red and green in rows 0 and 1 for cropping.
        clickInRow(grid, 2, R.id.removeImage);
        assertEquals(2, grid.getAdapter().getItemCount());
        for (int row = 0; row < 2; row++) {
            clickInRow(grid, row, R.id.cropVideo);
            // Each crop opens a dialog whose crop button must be pressed and settled before the
            // next row is touched.
            ShadowDialog.getLatestDialog().findViewById(R.id.crop).performClick();
            settle();
        }

        UserKicks kick = post(composer, 2);

        assertEquals(2, kick.files.size());
        // Files come back in picking order, red then green.
        assertColour(Color.RED, kick.files.get(0));
        assertColour(Color.GREEN, kick.files.get(1));
    }

    @Test
    public void trimmedVideoReplacesThePickedOneAndIsUploaded() throws Exception {
        NewKickActivityNew composer = openComposer("nk_video");
        click(composer, R.id.new_kick_gallery_btn);
        // 4000 ms and 200000 bytes, both well under the limits that the refusal test checks.
        File video = video("clip.mp4", 4000, 200000);
        pick(composer, video);
        RecyclerView grid = composer.findViewById(R.id.mediaView);
        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        // A video row must show its play button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.playBtn).getVisibility());

        clickInRow(grid, 0, R.id.cropVideo);
        // The trim intent is peeked before follow so its result can be delivered back to the
        // composer once the trimmer finishes.
        Intent trimIntent = shadowOf(composer).peekNextStartedActivityForResult().intent;
        TrimmerActivity trimmer = follow(composer, TrimmerActivity.class);
        // The Save button is found by its text inside the timeline view rather than by an id.
        buttonWithText(trimmer.findViewById(R.id.timeLine), "Save").performClick();
        settle();
        assertTrue(trimmer.isFinishing());
        shadowOf(composer).receiveResult(trimIntent, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        // The trimmer's answer is stored in the first media entry under the crop-video key, and
        // here it points at the picked file's path.
        assertEquals(Uri.parse(video.getPath()), composer.mAdapter.allImages.get(0).get("net.isportyCropVideoUri"));

        UserKicks kick = post(composer, 1);

        assertEquals(1, kick.files.size());
        assertTrue(kick.files.get(0).endsWith("clip.mp4"));
        // The uploaded file keeps all 200000 bytes that video() wrote.
        assertEquals(200000, download(kick.files.get(0)).length);
        assertTrue(video.exists());     // a trim that cut nothing hands back the user's own file
    }

    @Test
    public void cameraPhotoAndVideoAreAddedAndUploaded() throws Exception {
        NewKickActivityNew composer = openComposer("nk_camera");

        click(composer, R.id.new_kick_camera_btn);
        // The positive button chooses a photo, as the ACTION_IMAGE_CAPTURE check below confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent photo = shadowOf(composer).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.BLUE);
        // A camera photo result carries its bitmap in the "data" extra; this blue 8 by 8 bitmap is
        // what the kick's first file is checked against.
        shadowOf(composer).receiveResult(photo, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));

        click(composer, R.id.new_kick_camera_btn);
        // The negative button chooses video, and the request caps recording at 120000 ms, that is
        // two minutes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        Intent capture = shadowOf(composer).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        assertEquals(120000, capture.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        // A 90000 ms capture, under the two-minute cap, comes back as a file URI in the result
        // data.
        File video = video("capture.mp4", 90000, 1000);
        shadowOf(composer).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        settle();
        assertEquals(2, ((RecyclerView) composer.findViewById(R.id.mediaView)).getAdapter().getItemCount());

        UserKicks kick = post(composer, 2);

        assertEquals(2, kick.files.size());
        assertColour(Color.BLUE, kick.files.get(0));
        // The photo is uploaded first and the video second, in the order they were added.
        assertTrue(kick.files.get(1).endsWith("capture.mp4"));
    }

    @Test
    public void composerSuggestsPostedHashtagsAndWatchedUsers() {
        NewKickActivityNew first = openComposer("nk_tags");
        ((EditText) first.findViewById(R.id.edtKickComment)).setText("Training #legs and #core");
        // The posted kick is what later makes #legs a suggestion.
        post(first, 0);
        HashMap<String, Object> watch = new HashMap<>();
        watch.put("user_id", app.getSessionManager().getCurrentLoggedInUser().userDetails.id);
        watch.put("to_follow_id", register("nk_pal", "secret1").userDetails.id);
        // Following nk_pal is what makes that user show up as an @ suggestion below.
        app.getApiServices().followUserRequest(watch).blockingFirst();

        NewKickActivityNew composer = openComposerFromField();
        EditText text = composer.findViewById(R.id.edtKickComment);
        RecyclerView pop = composer.findViewById(R.id.popView);
        // Typing one character at a time fires the text watcher for each key; "#le" matches #legs
        // but not #core.
        type(text, "#le");
        assertEquals(Arrays.asList("#legs"), suggestions(pop));
        pop.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a suggestion replaces the typed prefix with the full tag plus a trailing space.
        assertEquals("#legs ", text.getText().toString());

        text.setText("");
        type(text, "@pa");
        // A user suggestion shows the first and last name, while picking it inserts @username.
        assertEquals(Arrays.asList("nk_pal Tester"), suggestions(pop));
        pop.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("@nk_pal ", text.getText().toString());
    }

    @Test
    public void emptyKicksLongTextBigImagesAndLongVideosAreRefused() throws Exception {
        NewKickActivityNew composer = openComposer("nk_refused");
        EditText text = composer.findViewById(R.id.edtKickComment);

        click(composer, R.id.new_kick_post_btn);
        assertEquals("Write Something or Select Media.", ShadowToast.getTextOfLatestToast());

        // 300 characters are typed to show that the field caps input at 280, which leaves the
        // counter at 0.
        char[] tooLong = new char[300];
        Arrays.fill(tooLong, 'a');
        text.setText(new String(tooLong));
        assertEquals(280, text.length());
        assertEquals("0", ((TextView) composer.findViewById(R.id.charCounter)).getText().toString());
        // The text is cleared so the next refusals come from the media alone.
        text.setText("");

        click(composer, R.id.new_kick_gallery_btn);
        File big = new File(app.getCacheDir(), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength gives a 6 MB file, over the 5 MB limit named in the toast, without writing
            // any data.
            file.setLength(6 * 1024 * 1024);
        }
        pick(composer, big);
        click(composer, R.id.new_kick_post_btn);
        assertEquals("Maximum Image size 5 MB", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = composer.findViewById(R.id.mediaView);
        // The big image is removed first so the video is checked on its own.
        clickInRow(grid, 0, R.id.removeImage);
        click(composer, R.id.new_kick_gallery_btn);
        // 302000 ms is 5 min 2 s, just over the five-minute limit, while 1000 bytes is far under
        // 20 MB, so only the duration is exceeded.
        pick(composer, video("long.mp4", 302000, 1000));
        click(composer, R.id.new_kick_post_btn);
        assertEquals("Maximum Video Duration 5 Min and size 20 MB", ShadowToast.getTextOfLatestToast());
        // After each refusal the composer stays open.
        assertFalse(composer.isFinishing());
    }

    /** Signs a new user in and opens the composer with the centre button of the field's bottom bar. */
    private NewKickActivityNew openComposer(String username) {
        register(username, "secret1");
        field = follow(signIn(username, "secret1"), FieldActivityNew.class);
        return openComposerFromField();
    }

    private NewKickActivityNew openComposerFromField() {
        // The bottom bar's first child holds the items. The middle item is the composer button,
        // and its own first child receives the click.
        ViewGroup bar = (ViewGroup) ((ViewGroup) field.findViewById(R.id.bottom_navigation_view_up)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() / 2)).getChildAt(0).performClick();
        composerIntent = shadowOf(field).peekNextStartedActivityForResult().intent;
        return follow(field, NewKickActivityNew.class);
    }

    /**
     * Posts, hands the composer's result to the field as Android does, sees the field's progress
     * row count the files, and returns the feed's top kick once the upload is done.
     */
    private UserKicks post(NewKickActivityNew composer, int files) {
        click(composer, R.id.new_kick_post_btn);
        assertTrue(composer.isFinishing());
        shadowOf(field).receiveResult(composerIntent, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        assertEquals(View.VISIBLE, field.findViewById(R.id.llProgress).getVisibility());
        // Running the main looper for only 10 ms shows the progress row's file count before settle
        // lets the upload finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(String.valueOf(files), ((TextView) field.findViewById(R.id.tvTotal)).getText().toString());
        settle();
        assertEquals(View.GONE, field.findViewById(R.id.llProgress).getVisibility());
        // The feed's kicks sit in a static list, so the newest kick is read from index 0.
        assertFalse(KicksFragment.allKicks.isEmpty());
        return (UserKicks) KicksFragment.allKicks.get(0);
    }

    /** Types the text one character at a time, as a keyboard does. */
    private void type(EditText text, String typed) {
        for (char c : typed.toCharArray()) {
            text.append(String.valueOf(c));
        }
        settle();
    }

    private static List<String> suggestions(RecyclerView pop) {
        assertEquals(View.VISIBLE, pop.getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pop.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) pop.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text)).getText().toString());
        }
        return shown;
    }

    /** Answers the picker that the composer started with the given files. */
    private void pick(NewKickActivityNew composer, File... files) {
        // The request is peeked, not consumed, and must be a GET_CONTENT picker intent.
        Intent request = shadowOf(composer).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // The files go back as ClipData, in order: files[0] starts the clip and the rest are added
        // as items. At least one file is needed.
        ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(composer).receiveResult(request, Activity.RESULT_OK, result);
        settle();
    }

    private File image(String name, int colour) throws Exception {
        // A 16 by 16 solid bitmap saved as lossless PNG keeps its colour exact before upload.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A video file of the given size, with the duration the media retriever reports for it. */
    private File video(String name, int durationMs, int bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds only zero bytes of the given length. The duration is not in the file;
            // it is only registered for the path with the shadow retriever.
            out.write(new byte[bytes]);
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file;
    }

    private void clickInRow(RecyclerView grid, int position, int id) {
        // Settling before the click lets the grid bind its rows, and settling after it lets the
        // click's work finish.
        settle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }

    private static Button buttonWithText(View view, String text) {
        // Searches the view tree depth-first and returns the first Button whose text equals the
        // wanted text, or null if there is none.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The uploaded image at the URL is of the colour, give or take what JPEG loses. */
    private static void assertColour(int colour, String url) throws Exception {
        byte[] bytes = download(url);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(bitmap);
        // The centre pixel is compared channel by channel with a tolerance below 16; for example,
        // red 255 read back as 245 still passes.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) < 16
                && Math.abs(Color.green(pixel) - Color.green(colour)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 16);
    }
}
