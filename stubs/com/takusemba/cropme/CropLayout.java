// Stands in for com.takusemba.cropme.CropLayout. The served cropme 2.0.8 has it as a final class, and
// the one crop view of activity_crop is cast both to CropLayout and to the cropper's CropImageView,
// which therefore has to extend it. Shows a bitmap with a crop window over it: dragging inside the
// window moves it, dragging a corner resizes it; crop() cuts the window out of the bitmap and hands it
// to the listeners on the main thread.
package com.takusemba.cropme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Here the window moves over a still image, while in cropme the frame stays and the image moves
 * under it.
 */
public class CropLayout extends FrameLayout {

    private static final int MOVE = 4;

    protected Bitmap bitmap;
    /** The crop window, in the bitmap's pixels. */
    protected final RectF window = new RectF();
    /** The shape a new window takes (0 for the image's own), and whether resizing keeps it. */
    protected float aspectX;
    protected float aspectY;
    protected boolean fixedAspectRatio;
    /** Whether a window much smaller than the image is shown zoomed in. */
    protected boolean autoZoom;

    private final List<OnCropListener> listeners = new CopyOnWriteArrayList<>();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private Matrix touchMatrix;
    private int dragged = -1;
    private float lastX;
    private float lastY;

    public CropLayout(Context context) {
        this(context, null);
    }

    public CropLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        shade.setColor(Color.argb(150, 0, 0, 0));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
        requestLayout();
        invalidate();
    }

    public void addOnCropListener(OnCropListener listener) {
        listeners.add(listener);
    }

    public void crop() {
        final Bitmap cropped = croppedBitmap();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnCropListener listener : listeners) {
                    if (cropped != null) {
                        listener.onSuccess(cropped);
                    } else {
                        listener.onFailure(new IllegalStateException("No image to crop"));
                    }
                }
            }
        });
    }

    /** The part of the bitmap under the window, or null without a bitmap. */
    protected Bitmap croppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect area = new Rect();
        window.round(area);
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }

    /** A new window in the middle: the largest of its shape that fits the image, at 90%. */
    protected void resetWindow() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width / height > aspectX / aspectY) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        width *= 0.9f;
        height *= 0.9f;
        window.set((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                (bitmap.getWidth() + width) / 2, (bitmap.getHeight() + height) / 2);
    }

    /** Without a height of its own the view takes the image's proportions. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (bitmap != null && heightMode != MeasureSpec.EXACTLY) {
            int height = getMeasuredWidth() * bitmap.getHeight() / bitmap.getWidth();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /** From the bitmap's pixels to the view: the whole image, or the area round a small window when zooming. */
    private Matrix displayMatrix() {
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (autoZoom && window.width() < shown.width() / 2 && window.height() < shown.height() / 2) {
            shown.set(window.centerX() - window.width(), window.centerY() - window.height(),
                    window.centerX() + window.width(), window.centerY() + window.height());
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(shown, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = touchMatrix != null ? touchMatrix : displayMatrix();
        int saved = canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, matrix, null);
        RectF shownWindow = new RectF();
        matrix.mapRect(shownWindow, window);
        canvas.clipOutRect(shownWindow);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shade);
        canvas.restoreToCount(saved);
        canvas.drawRect(shownWindow, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The view keeps its zoom for the whole gesture, so the window follows the finger.
                touchMatrix = displayMatrix();
                float[] down = toBitmap(event);
                dragged = cornerAt(down[0], down[1]);
                if (dragged < 0 && window.contains(down[0], down[1])) {
                    dragged = MOVE;
                }
                lastX = down[0];
                lastY = down[1];
                return dragged >= 0;
            case MotionEvent.ACTION_MOVE:
                float[] point = toBitmap(event);
                if (dragged == MOVE) {
                    moveWindow(point[0] - lastX, point[1] - lastY);
                } else if (dragged >= 0) {
                    resizeWindow(dragged, point[0], point[1]);
                }
                lastX = point[0];
                lastY = point[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMatrix = null;
                dragged = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private float[] toBitmap(MotionEvent event) {
        Matrix inverse = new Matrix();
        touchMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        return point;
    }

    /** The window corner (0 top left, then clockwise) within reach of the point, or -1. */
    private int cornerAt(float x, float y) {
        float reach = 24 * getResources().getDisplayMetrics().density / touchMatrix.mapRadius(1);
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= reach && Math.abs(corners[i][1] - y) <= reach) {
                return i;
            }
        }
        return -1;
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right));
        dy = Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom));
        window.offset(dx, dy);
    }

    /** Moves one corner while the opposite one stays; a window that would leave the image or get too small is kept as it was. */
    private void resizeWindow(int corner, float x, float y) {
        boolean left = corner == 0 || corner == 3;
        boolean top = corner == 0 || corner == 1;
        float fixedX = left ? window.right : window.left;
        float fixedY = top ? window.bottom : window.top;
        float width = left ? fixedX - x : x - fixedX;
        float height = top ? fixedY - y : y - fixedY;
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            height = width * aspectY / aspectX;
        }
        float smallest = Math.max(8, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 20f);
        RectF next = new RectF(left ? fixedX - width : fixedX, top ? fixedY - height : fixedY,
                left ? fixedX : fixedX + width, top ? fixedY : fixedY + height);
        if (width >= smallest && height >= smallest && new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(next)) {
            window.set(next);
        }
    }
}
