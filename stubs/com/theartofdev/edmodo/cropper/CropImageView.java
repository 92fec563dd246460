// Stands in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper is not served
// here). It is a CropLayout (the stand-in in com.takusemba.cropme) because activity_crop's one crop view
// is cast to both: the window shape, auto zoom and rotation below work on the same bitmap and window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.takusemba.cropme.CropLayout;

public class CropImageView extends CropLayout {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The window takes this width:height and keeps it while resized, until setFixedAspectRatio(false). */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixedAspectRatio = true;
        resetWindow();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public void setAutoZoomEnabled(boolean enabled) {
        autoZoom = enabled;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /** Turns the image clockwise by the degrees; the window turns with it. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.setRotate(degrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        rotation.mapRect(bounds);
        rotation.postTranslate(-bounds.left, -bounds.top);
        RectF turnedWindow = new RectF();
        rotation.mapRect(turnedWindow, window);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        window.set(turnedWindow);
        if (!window.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            resetWindow();
        } else if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            // A fixed shape stays that shape: the turned window shrinks to it round its centre.
            float width = Math.min(window.width(), window.height() * aspectX / aspectY);
            float height = width * aspectY / aspectX;
            window.set(window.centerX() - width / 2, window.centerY() - height / 2,
                    window.centerX() + width / 2, window.centerY() + height / 2);
        }
        requestLayout();
        invalidate();
    }

    public Bitmap getCroppedImage() {
        return croppedBitmap();
    }
}
