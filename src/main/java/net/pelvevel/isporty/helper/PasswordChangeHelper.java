/*
 * Handles the account cleanup after a password change. gotoLogout restarts the app at
 * FieldActivityNew in a fresh task. removeHiddenAccountWhichPasswordIsChange drops the stored
 * secondary account whose username matches, and writes the list back through SessionManager.
 */
package net.pelvevel.isporty.helper;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;
import net.pelvevel.isporty.utils.SessionManager;

public class PasswordChangeHelper {

    public void gotoLogout(Context ctx) {
        Intent i = new Intent(ctx, FieldActivityNew.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the current task before the target
        // starts, so Back cannot return to earlier screens.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(i);
    }

    public void removeHiddenAccountWhichPasswordIsChange(Context ctx, String username) {
        SessionManager sessionManager = new SessionManager(ctx);
        List<MultipleUserData> multipleUserList = sessionManager.getMultipleUserList();
        for (int i = 0; i < multipleUserList.size(); i++) {
            // Only the argument is trimmed; stored names are compared exactly as saved.
            if (multipleUserList.get(i).getUserName().equals(username.trim())) {
                multipleUserList.remove(i);
                // The list is saved right after each removal.
                sessionManager.setMultipleUserList(multipleUserList);
            }
        }
    }

}
