package net.pelvevel.isporty.widgets.spacenavigation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shape of the bottom bar, drawn behind it in the shadow colour: the same slots as the bar, but
 * only its background and centre circle show, and it takes no clicks.
 */
public class SpaceNavigationViewShadow extends SpaceNavigationView {

    public SpaceNavigationViewShadow(Context context) {
        super(context);
        init();
    }

    public SpaceNavigationViewShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpaceNavigationViewShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mShadow = true;
        build();
    }
}
