/*
 * Saves and reads a primary and an alternate color for the logged-in user. The values live in a
 * SharedPreferences file named by the user's id plus "colors", so each account keeps its own pair.
 * Both methods require a current logged-in user.
 */
package net.pelvevel.isporty;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UpdateColors {

    public static void saveUserColors(Activity activity, Integer
            primaryColor, Integer alternateColor) {
        SharedPreferences prefs = activity.getSharedPreferences(AppController.getInstance(activity).getSessionManager().getCurrentLoggedInUser().userDetails.id + "colors", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The Integer arguments are unboxed here, so both colors must be non-null.
        editor.putInt("PrimaryColor", primaryColor);
        editor.putInt("AlternateColor", alternateColor);
        editor.apply();
        editor.commit();
    }

    public static Integer[] getUserColors(Activity activity) {
        Integer[] colors = new Integer[2];
        SharedPreferences prefs = activity.getSharedPreferences(AppController.getInstance(activity).getSessionManager().getCurrentLoggedInUser().userDetails.id + "colors", Context.MODE_PRIVATE);
        // Colors that were never saved fall back to the app's colorPrimary and textColorAlternate
        // resources; the array is always ordered primary, then alternate.
        colors[0] = prefs.getInt("PrimaryColor", activity.getResources().getColor(R.color.colorPrimary));
        colors[1] = prefs.getInt("AlternateColor", activity.getResources().getColor(R.color.textColorAlternate));
        return colors;
    }
}
