/*
 * Walks a new user through the two-step registration screen, which is opened from sign-in. The
 * tests cover its validation messages, the country and sport spinners filled from the API, picture
 * picking and cropping, and the links to the legal pages. Step one creates the account and
 * switches panels. Step two uploads the cropped profile and cover images, signs in and opens the
 * field; the session manager and the server are then compared with what was entered. The server is
 * queried directly through the API service to confirm each result.
 */
package net.pelvevel.isporty.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.Country;
import net.pelvevel.isporty.models.SportType;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.onboarding.register.RegisterActivityNew;
import net.pelvevel.isporty.onboarding.register.WebView;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    /** Spinners pick as on a phone: the selection reaches the listener when the spinner is laid out. */
    @Before
    public void realSpinners() {
        // Set before each test and cleared after it, so the setting does not leak into other test
        // classes.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private RegisterActivityNew openRegister() {
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, R.id.signup_container);
        return follow(signIn, RegisterActivityNew.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextInputLayout) activity.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Fills every step-one field from one name, using it as the username too. The terms box is
     * always ticked, while the privacy box follows the flag.
     */
    private static void stepOne(RegisterActivityNew register, String name, boolean privacy) {
        type(register, R.id.lblRegFirstName, name);
        type(register, R.id.lblRegLastName, "Tester");
        type(register, R.id.lblRegUsername, name);
        type(register, R.id.lblRegEmail, name + "@mail.example");
        type(register, R.id.lblRegPassword, "secret1");
        ((CheckBox) register.findViewById(R.id.accepttr)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.acceptp)).setChecked(privacy);
    }

    /** Picks a new PNG of the size through the image picker and crops it in the crop dialog. */
    private void pickAndCrop(RegisterActivityNew register, int id, int width, int height) throws Exception {
        click(register, id);
        // The pick intent is consumed here, unlike with peek, so a later call sees the next
        // started activity.
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The file is named after the view id, so the profile and cover images do not overwrite
        // each other.
        File file = new File(register.getCacheDir(), id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        Dialog crop = ShadowDialog.getLatestDialog();
        // The crop dialog must be confirmed before the image view shows the result.
        crop.findViewById(R.id.crop).performClick();
        settle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) register.findViewById(id)).getDrawable()).getBitmap();
        // The shown bitmap must be smaller than the picked one in both dimensions, for example
        // under 40 by 40 for the profile picture.
        assertTrue(shown.getWidth() < width && shown.getHeight() < height);
    }

    /**
     * Reads the adapter's items as strings, in adapter order.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i).toString());
        }
        return items;
    }

    private User login(String username, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // Logs in directly through the API, with a device id of a single space, to check on the
        // server whether the account exists.
        params.put("device_id", " ");
        return app.getApiServices().login(params).blockingFirst();
    }

    @Test
    public void countriesLoadAndPickingOneLoadsItsSports() {
        RegisterActivityNew register = openRegister();
        stepOne(register, "carla", true);
        click(register, R.id.btnNext);
        Spinner country = register.findViewById(R.id.register_country);
        Spinner sport = register.findViewById(R.id.register_sportType);
        List<Country> countries = app.getApiServices().getAllCountries().blockingFirst().countries;
        // The country spinner lists every country the API returns.
        assertEquals(countries.size(), country.getAdapter().getCount());

        Country picked = countries.get(countries.size() - 2);
        // The position is found by looking up niceName among the spinner's item strings.
        country.setSelection(items(country).indexOf(picked.niceName));
        settle();
        // The sports expected for the picked country are fetched by its id and compared, in order,
        // with the sport spinner's items.
        HashMap<String, Object> params = new HashMap<>();
        params.put("country_id", picked.id);
        List<String> sports = new ArrayList<>();
        for (SportType type : app.getApiServices().getAllSportTypes(params).blockingFirst().sportTypes) {
            sports.add(type.sportType);
        }
        assertEquals(sports, items(sport));
    }

    @Test
    public void stepOneNeedsEveryFieldAndBothBoxesThenCreatesTheUser() {
        RegisterActivityNew register = openRegister();
        stepOne(register, "dora", false);
        click(register, R.id.btnNext);
        // An unticked privacy box is caught first, before the field checks.
        assertEquals("Please Accept Rules and Privacy!", ShadowToast.getTextOfLatestToast());
        stepOne(register, "dora", true);
        type(register, R.id.lblRegEmail, "");
        click(register, R.id.btnNext);
        // An empty email marks that field with an error, and the login below proves no account was
        // created.
        assertEquals("Field is Empty", ((TextInputLayout) register.findViewById(R.id.lblRegEmail)).getError());
        assertEquals("Fail", login("dora", "secret1").status);

        stepOne(register, "dora", true);
        click(register, R.id.btnNext);
        // A successful step one hides the basic-info panel, shows the account-info panel, and
        // stores the new user as current.
        assertEquals(View.VISIBLE, register.findViewById(R.id.rlAccountInfo).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.rlBasicInfo).getVisibility());
        UserDetail stored = app.getSessionManager().getCurrentLoggedInUser().userDetails;
        assertEquals("dora", stored.username);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", stored.id);
        // A fresh account already watches exactly one user, with the id asserted below.
        List<UserDetail> watched = app.getApiServices().getUserWatchAndFollowerList(params).blockingFirst().allWatchUsers;
        assertEquals(1, watched.size());
        assertEquals("9", watched.get(0).id);
    }

    @Test
    public void stepTwoUploadsThePicturesSignsInAndOpensTheField() throws Exception {
        RegisterActivityNew register = openRegister();
        stepOne(register, "emil", true);
        click(register, R.id.btnNext);
        type(register, R.id.lblRegAboutYourself, "Keeper");
        ((TextInputLayout) register.findViewById(R.id.phone_label)).getEditText().append("5551234");
        click(register, R.id.btnNext);
        // Step two refuses to continue until a profile image is picked.
        assertEquals("Select Profile Image!", ShadowToast.getTextOfLatestToast());
        pickAndCrop(register, R.id.imgUser, 40, 40);
        pickAndCrop(register, R.id.cover_image, 80, 40);
        Spinner sport = register.findViewById(R.id.register_sportType);
        Spinner country = register.findViewById(R.id.register_country);
        // The spinners' current picks are recorded so they can be compared with the stored profile
        // after sign-up.
        String sportName = sport.getSelectedItem().toString();
        String countryName = country.getSelectedItem().toString();
        click(register, R.id.btnNext);
        follow(register, FieldActivityNew.class);

        UserDetail me = app.getSessionManager().getCurrentLoggedInUser().userDetails;
        assertEquals("emil", me.username);
        assertEquals("Keeper", me.userBio);
        assertEquals(sportName, me.sportType);
        assertEquals(countryName, me.country);
        assertTrue(app.getSessionManager().isUserSignedIn());
        // The new username comes first in both the last-login list and the multiple-account list.
        assertEquals("emil", app.getSessionManager().get_LAST_LOGIN().get(0));
        assertEquals("emil", app.getSessionManager().getUserName());
        assertEquals("emil", app.getSessionManager().getMultipleUserList().get(0).getUserName());
        // The new profile shows the cropped pictures.
        assertPicture(me.profilePic, register.findViewById(R.id.imgUser));
        assertPicture(me.coverPhoto, register.findViewById(R.id.cover_image));

        // The new credentials also work for a fresh sign-in.
        SignInActivity again = signIn("emil", "secret1");
        follow(again, FieldActivityNew.class);
    }

    private static void assertPicture(String url, ImageView shown) throws Exception {
        assertNotNull(url);
        assertFalse(url.isEmpty());
        Bitmap expected = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        try (InputStream in = new URL(url).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // Matching dimensions show that the server holds the cropped bitmap, not the picked
            // original.
            assertEquals(expected.getWidth(), served.getWidth());
            assertEquals(expected.getHeight(), served.getHeight());
        }
    }

    /** Clicks a legal link and returns the address its WebView page loaded under the title it shows. */
    private String openPage(RegisterActivityNew register, int id) {
        click(register, id);
        WebView page = follow(register, WebView.class);
        assertEquals(page.getIntent().getStringExtra("title"), ((TextView) page.findViewById(R.id.viewtitle)).getText().toString());
        // The WebView's last loaded URL must equal the url extra the page was started with.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webv)).getLastLoadedUrl();
        assertEquals(page.getIntent().getStringExtra("url"), url);
        return url;
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        RegisterActivityNew register = openRegister();
        // Terms and privacy must load different addresses.
        assertNotEquals(openPage(register, R.id.terms), openPage(register, R.id.privacy));
    }
}
