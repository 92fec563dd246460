/*
 * Drives the settings screen from the field drawer, after writing a user's profile details
 * straight through the API. The account test reads the prefilled fields and edits them. It swaps
 * the picture through the pick-and-crop flow, then checks the saved values in the session, the
 * multiple-user list and on the server. The theme test picks two pictures and two palette colours,
 * saves, and checks the stored colours, the server fields and the sporty toolbar. A system
 * property set before each test and cleared after it makes spinner selection behave as on a
 * device.
 */
package net.pelvevel.isporty.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.skydoves.colorpickerview.ColorPickerView;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.UpdateColors;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.sporty.SportyActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /** Spinners pick as on a phone: the selection reaches the listener when the spinner is laid out. */
    @Before
    public void realSpinners() {
        // The account tab relies on its country spinner reaching the listener: after select and
        // settle the phone field is expected to be refilled, which needs this behaviour.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        // Cleared after each test so the property does not carry over into later tests in the same
        // JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The user must already be registered; this signs in, taps the drawer's settings item and
     * follows to the started SettingsActivity.
     */
    private SettingsActivity openSettings(String username) {
        FieldActivityNew field = follow(signIn(username, "secret1"), FieldActivityNew.class);
        click(field, R.id.side_lv_setting);
        return follow(field, SettingsActivity.class);
    }

    /**
     * Searches the fragments the manager currently holds and returns the first match's root view.
     * A tab the pager has not created yet fails with the type's name, which is why the theme test
     * moves the pager first.
     */
    private static View tab(SettingsActivity settings, Class<? extends Fragment> type) {
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Matches items with equals. With no match, the selection stays as it was; with duplicates,
     * the last match wins.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(item)) spinner.setSelection(i);
        }
    }

    /** Picks a picture through the system picker that the image picker asks, then crops it. */
    private void pickAndCrop(Activity activity, View image) throws Exception {
        image.performClick();
        // Peeks without consuming, so the same request can be answered with receiveResult below.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // nanoTime gives each call its own file, so the profile and cover picks in one test do not
        // write to the same path.
        File png = new File(app.getCacheDir(), "picture-" + System.nanoTime() + ".png");
        // A 40 by 40 solid blue PNG gives the crop dialog a real image to load.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The result is handled through the main looper, so settle runs it before the crop dialog
        // can be looked up as the latest dialog.
        settle();
        Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.crop).performClick();
        settle();
    }

    /** Opens the colour picker from a swatch, picks a colour on the palette as a touch does, and presses Ok. */
    private void pickColour(View swatch, float x, float y) throws Exception {
        swatch.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView palette = findPalette(picker.getWindow().getDecorView());
        // Settling lays the dialog out; before that the palette's width and height are zero and
        // every touch would land at 0,0.
        settle();
        long now = SystemClock.uptimeMillis();
        // x and y are fractions of the palette size: 0.3 and 0.5 on a 1000 by 600 palette put the
        // touch at 300,300.
        float px = palette.getWidth() * x, py = palette.getHeight() * y;
        // A down then an up at the same point, 10 ms apart, as a tap produces, so the palette
        // takes the colour under that point.
        palette.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, px, py, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Depth-first search of the dialog's view tree; it returns null when no ColorPickerView is
     * found, and pickColour then throws on the null.
     */
    private static ColorPickerView findPalette(View view) {
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = findPalette(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void accountInfoIsShownEditedAndSavedWithANewPicture() throws Exception {
        // Details are stored on the server before settings open, so the account tab has values to
        // show on load.
        User user = register("setana", "secret1");
        HashMap<String, Object> details = new HashMap<>();
        details.put("user_id", user.userDetails.id);
        details.put("user_bio", "old bio");
        details.put("phone_number", "+1 555");
        details.put("country", "Canada");
        details.put("sport_type", "Ice Hockey");
        app.getApiServices().userProfileSettingsPhase2(details).blockingFirst();
        SettingsActivity settings = openSettings("setana");
        View account = tab(settings, AccountInfoFragment.class);
        EditText bio = account.findViewById(R.id.edtPersonalBio);
        EditText phone = account.findViewById(R.id.edtPhone);
        Spinner country = account.findViewById(R.id.setting_account_country);
        Spinner sport = account.findViewById(R.id.setting_account_sportType);
        SwitchCompat privacy = account.findViewById(R.id.switchPrivacy);
        assertEquals("old bio", bio.getText().toString());
        assertEquals("+1 555", phone.getText().toString());
        assertEquals("Canada", country.getSelectedItem());
        assertEquals("Ice Hockey", sport.getSelectedItem());
        assertFalse(privacy.isChecked());
        // Picking Germany rewrites the phone field with that country's dialling code, replacing
        // the number that was there.
        select(country, "Germany");
        settle();
        assertEquals("49", phone.getText().toString());

        bio.setText("new bio");
        phone.setText("+1 777");
        select(sport, "Basketball");
        privacy.setChecked(true);
        pickAndCrop(settings, account.findViewById(R.id.imgUser1));
        account.findViewById(R.id.setting_account_save_btn).performClick();
        settle();

        // Saving leaves settings for the field screen.
        assertEquals(FieldActivityNew.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        UserDetail stored = app.getSessionManager().getCurrentLoggedInUser().userDetails;
        assertEquals("new bio", stored.userBio);
        assertEquals("+1 777", stored.phoneNumber);
        assertEquals("Basketball", stored.sportType);
        // Privacy is stored as the string 1, not as a boolean.
        assertEquals("1", stored.private_profile);
        // The saved picture path contains /files/ and must agree across the session's user, the
        // first multiple-user entry and the server's copy.
        assertTrue(stored.profilePic.contains("/files/"));
        assertEquals(stored.profilePic, app.getSessionManager().getMultipleUserList().get(0).getProfile());
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        assertEquals(stored.profilePic, app.getApiServices().getSpecificUserDetails(params).blockingFirst().userDetails.profilePic);

        account.findViewById(R.id.setting_account_cancel_btn).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * Native graphics gives real palette pixels, so the touches at 0.3 and 0.7 across return real
     * colours that differ from the starting ones.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void themePicturesAndColoursAreSavedAndUsed() throws Exception {
        User user = register("setbob", "secret1");
        SettingsActivity settings = openSettings("setbob");
        // Theme is the second page; moving the pager there creates ThemeFragment so tab can find
        // it.
        settings.<ViewPager>findViewById(R.id.settings_viewpager).setCurrentItem(1);
        settle();
        View theme = tab(settings, ThemeFragment.class);
        int primaryBefore = settings.primaryColor;
        int alternateBefore = settings.alterColor;
        pickAndCrop(settings, theme.findViewById(R.id.imgUserProfile));
        pickAndCrop(settings, theme.findViewById(R.id.imgCover));
        pickColour(theme.findViewById(R.id.primary_color), 0.3f, 0.5f);
        pickColour(theme.findViewById(R.id.alternative_color), 0.7f, 0.5f);
        int primary = settings.primaryColor;
        int alternate = settings.alterColor;
        assertTrue(primary != primaryBefore && alternate != alternateBefore);
        theme.findViewById(R.id.saveThemeInfo).performClick();
        settle();

        // getUserColors returns the saved primary colour first and the alternate second.
        Integer[] colours = UpdateColors.getUserColors(settings);
        assertEquals(primary, (int) colours[0]);
        assertEquals(alternate, (int) colours[1]);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", user.userDetails.id);
        UserDetail onServer = app.getApiServices().getSpecificUserDetails(params).blockingFirst().userDetails;
        // The server keeps the primary colour as # plus Integer.toHexString, alpha included:
        // 0xff3366cc becomes #ff3366cc.
        assertEquals("#" + Integer.toHexString(primary), onServer.themeColor);
        assertTrue(onServer.profilePic.contains("/files/") && onServer.coverPhoto.contains("/files/"));
        assertEquals(onServer.coverPhoto, app.getSessionManager().getCurrentLoggedInUser().userDetails.coverPhoto);

        // A freshly started sporty screen paints its toolbar with the saved primary colour.
        SportyActivityNew sporty = start(SportyActivityNew.class);
        assertEquals(primary, ((ColorDrawable) sporty.findViewById(R.id.sporty_toolbar).getBackground()).getColor());
    }
}
