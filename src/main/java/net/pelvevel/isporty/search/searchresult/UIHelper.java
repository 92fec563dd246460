package net.pelvevel.isporty.search.searchresult;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers for keyboard handling in the search screens.
 */
public class UIHelper {
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // A view created here is not attached to a window, so its token is null and in that case
        // this call is not expected to hide anything.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
