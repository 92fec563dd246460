/*
 * Checks the report screen. An author's kick is created and read back through the API, and a
 * second user signs in. That user opens ReportIssueActivity with the kick as an extra and picks
 * the "Spam or abuse" heading. Submitting with an empty message must be refused with a toast, and
 * nothing may reach the server. With a message, exactly one report must be sent carrying the
 * heading, text, kick id and reporter id, and the dialog must close with a confirmation toast.
 * editText finds the dialog's input by walking its view tree.
 */
package net.pelvevel.isporty.report;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.pelvevel.isporty.AppTest;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.report.view.ReportIssueActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReportIssueTest extends AppTest {

    /**
     * A depth-first search that returns the first EditText under the view, or null. A view that is
     * neither an EditText nor a ViewGroup ends its branch at once.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aReportNeedsAMessageIsSentAndTheDialogCloses() {
        User author = register("rauthor", "secret1");
        User reporter = register("rreporter", "secret1");
        HashMap<String, RequestBody> body = new HashMap<>();
        body.put("user_id", RequestBody.create(MultipartBody.FORM, author.userDetails.id));
        body.put("description", RequestBody.create(MultipartBody.FORM, "a kick to report"));
        app.getApiServices().addKick(new ArrayList<>(), body).blockingFirst();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", author.userDetails.id);
        // The author's first profile kick is the one just added; its id is then used to fetch the
        // full kick details that the screen receives as an extra.
        String kickId = app.getApiServices().getUserProfilePageKicks(params).blockingFirst().userKicks.get(0).id;
        params.put("kick_id", kickId);
        UserKicks kick = app.getApiServices().getSpecificKickDetails(params).blockingFirst().kickDetails;
        signIn("rreporter", "secret1");

        Intent intent = new Intent(app, ReportIssueActivity.class);
        intent.putExtra("net.isporty_data_d", kick);
        ReportIssueActivity report = start(ReportIssueActivity.class, intent);
        ArrayList<View> headings = new ArrayList<>();
        // The heading is found by its visible text, which is then clicked to open the report
        // dialog.
        report.getWindow().getDecorView().findViewsWithText(headings, "Spam or abuse", View.FIND_VIEWS_WITH_TEXT);
        headings.get(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter your message.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports().isEmpty());

        // The message goes into the first EditText found in the dialog's window.
        editText(dialog.getWindow().getDecorView()).setText("this is spam");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The submission is allowed to finish before the server's recorded reports are counted.
        assertEquals(1, server.reports().size());
        JsonObject sent = server.reports().get(0);
        assertEquals("Spam or abuse", sent.get("issue_heading").getAsString());
        assertEquals("this is spam", sent.get("issue_description").getAsString());
        assertEquals(kickId, sent.get("kick_id").getAsString());
        assertEquals(reporter.userDetails.id, sent.get("report_user_id").getAsString());
        assertFalse(dialog.isShowing());
        assertEquals("Issue submitted!", ShadowToast.getTextOfLatestToast());
    }
}
