/*
 * Drives the multiple-account feature through the field screen's accounts sheet, checking both the
 * UI and the session manager's stored account list. The helpers open the sheet, lay out its list
 * so rows exist, and read the stored usernames in order. One more helper adds an existing account
 * through the sign-in screen that the sheet starts. One test adds an account and switches to it;
 * the other deletes an account after a confirmation and shows that re-adding a stored account is
 * refused.
 */
package net.pelvevel.isporty.multipleaccount;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MultipleAccountTest extends AppTest {

    /** Opens the accounts sheet from the drawer's accounts button. */
    private Dialog sheet(FieldActivityNew field) {
        click(field, R.id.side_lv_ml_accounts);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Measuring and laying out the list at a fixed 1080 by 1920 size makes the RecyclerView bind
     * its rows; without this, findViewHolderForAdapterPosition can return null.
     */
    private static RecyclerView.ViewHolder row(Dialog sheet, int position) {
        RecyclerView list = sheet.findViewById(R.id.user_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Usernames come back in the session manager's order, so the tests' list comparisons check
     * order as well as content.
     */
    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (MultipleUserData account : app.getSessionManager().getMultipleUserList()) {
            names.add(account.getUserName());
        }
        return names;
    }

    /** Existing account: signs in from the sheet's SignInActivity and returns the screen it leaves. */
    private SignInActivity addExisting(FieldActivityNew field, String username) {
        Dialog sheet = sheet(field);
        // The two clicks go in this order: add_account first, then ex_account_btn, which leads to
        // the SignInActivity that is followed below.
        sheet.findViewById(R.id.add_account).performClick();
        sheet.findViewById(R.id.ex_account_btn).performClick();
        SignInActivity signIn = follow(field, SignInActivity.class);
        ((TextInputLayout) signIn.findViewById(R.id.lblSignInUsername)).getEditText().setText(username);
        ((TextInputLayout) signIn.findViewById(R.id.lblSignInPassword)).getEditText().setText("secret1");
        click(signIn, R.id.btnSignIn);
        return signIn;
    }

    @Test
    public void anAddedAccountIsListedAndATapSwitchesToIt() {
        register("maana", "secret1");
        register("mabob", "secret1");
        FieldActivityNew field = follow(signIn("maana", "secret1"), FieldActivityNew.class);

        // Adding bob from ana's session stores both names, ana first, and makes bob the current
        // user.
        FieldActivityNew asBob = follow(addExisting(field, "mabob"), FieldActivityNew.class);
        assertEquals(List.of("maana", "mabob"), stored());
        assertEquals("mabob", app.getSessionManager().getCurrentLoggedInUser().userDetails.username);

        Dialog sheet = sheet(asBob);
        assertEquals("@maana", ((TextView) row(sheet, 0).itemView.findViewById(R.id.user_name)).getText().toString());
        // The tap on ana's row is settled first, so the switch can start a new field screen before
        // the current user is checked.
        row(sheet, 0).itemView.performClick();
        settle();
        follow(asBob, FieldActivityNew.class);
        assertEquals("maana", app.getSessionManager().getCurrentLoggedInUser().userDetails.username);
    }

    @Test
    public void deleteAsksAndRemovesAndADuplicateIsRefusedKeepingTheStoredOne() {
        register("mdana", "secret1");
        register("mdbob", "secret1");
        register("mdcid", "secret1");
        // Signing in bob, then cid, then ana stores the names in that order, giving the list
        // [mdbob, mdcid, mdana] asserted below.
        signIn("mdbob", "secret1");
        signIn("mdcid", "secret1");
        FieldActivityNew field = follow(signIn("mdana", "secret1"), FieldActivityNew.class);
        assertEquals(List.of("mdbob", "mdcid", "mdana"), stored());

        Dialog sheet = sheet(field);
        // Row 1 is mdcid. Its remove button only opens a confirm dialog; the stored list changes
        // after the positive button is pressed and settled.
        row(sheet, 1).itemView.findViewById(R.id.remove_user_btn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of("mdbob", "mdana"), stored());
        // Dismissing the sheet lets addExisting open a fresh one as the latest dialog.
        sheet.dismiss();

        addExisting(field, "mdbob");
        assertEquals("The account is already added!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("mdbob", "mdana"), stored());
    }
}
