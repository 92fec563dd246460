// Stands in for com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout (RoundKornerLayout is not
// served here): a RelativeLayout whose background and children are clipped to rounded corners.
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Clips to a rounded rectangle with a fixed 8 dp radius, while the library takes the radius from
 * its corner radius attributes, which this stub ignores.
 */
public class RoundKornerRelativeLayout extends RelativeLayout {

    private final Path corners = new Path();

    public RoundKornerRelativeLayout(Context context) {
        super(context);
    }

    public RoundKornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundKornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = 8 * getResources().getDisplayMetrics().density;
        corners.reset();
        corners.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.clipPath(corners);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
