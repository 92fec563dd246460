/*
 * Drives the field screen's side drawer through Robolectric, with each test registering and
 * signing in its own user before clicking drawer items. The dark mode check box is expected to
 * finish the current field screen and start a new one. So the test follows each restart to the new
 * instance before it reads the box and the bottom bar's background colour. Contact us is checked
 * twice: once where a mail intent starts, and once after activity checking leaves that intent with
 * nothing to handle it.
 */
package net.pelvevel.isporty.settings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's dark mode box and Contact us. */
public class DrawerTest extends AppTest {

    /**
     * Registers the name with a fixed password and signs it in, returning the field screen that
     * the sign-in screen starts.
     */
    private FieldActivityNew field(String username) {
        register(username, "secret1");
        return follow(signIn(username, "secret1"), FieldActivityNew.class);
    }

    /**
     * Reads the bottom bar's solid background colour; the cast throws if the bar's background is
     * anything other than a ColorDrawable.
     */
    private int barColour(FieldActivityNew field) {
        return ((ColorDrawable) field.findViewById(R.id.bottom_navigation_view_up).getBackground()).getColor();
    }

    @Test
    public void darkModeRestartsTheFieldInTheDarkThemeAndBack() {
        FieldActivityNew light = field("dmana");
        assertFalse(light.<CheckBox>findViewById(R.id.side_ch_dark_mode).isChecked());

        click(light, R.id.side_ch_dark_mode);
        // The box does not repaint in place: the screen finishes, so the new theme only shows on
        // the instance that follow picks up.
        assertTrue(light.isFinishing());
        FieldActivityNew dark = follow(light, FieldActivityNew.class);
        assertTrue(dark.<CheckBox>findViewById(R.id.side_ch_dark_mode).isChecked());
        assertEquals(ContextCompat.getColor(dark, R.color.dark_background), barColour(dark));

        click(dark, R.id.side_ch_dark_mode);
        FieldActivityNew back = follow(dark, FieldActivityNew.class);
        assertFalse(back.<CheckBox>findViewById(R.id.side_ch_dark_mode).isChecked());
        assertEquals(ContextCompat.getColor(back, R.color.white_color), barColour(back));
    }

    @Test
    public void contactUsWritesToSupportOrSaysNoMailAppIsSetUp() {
        FieldActivityNew field = field("cuana");
        click(field, R.id.side_lv_contact_us);
        Intent mail = shadowOf(field).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // With activity checking on, Robolectric refuses intents that no registered activity
        // handles, as on a phone with no mail app, so the click must fall back to a toast.
        shadowOf(app).checkActivities(true);
        click(field, R.id.side_lv_contact_us);
        assertNull(shadowOf(field).getNextStartedActivity());
        assertEquals("Mail account not configured", ShadowToast.getTextOfLatestToast());
    }
}
