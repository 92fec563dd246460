package net.pelvevel.isporty.widgets.translucentbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours an activity's status bar.
 */
public class TranslucentBarManager {
    private final Activity mActivity;

    public TranslucentBarManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Gives the status bar of activity the colour colorRes; a transparent colour lets the window
     * background show through it.
     */
    public void transparent(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
