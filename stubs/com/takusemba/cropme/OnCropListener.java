// Stands in for com.takusemba.cropme.OnCropListener: served cropme 2.0.8 can't be used because its
// CropLayout is final (see CropLayout). Hears how a crop() ended.
package com.takusemba.cropme;

import android.graphics.Bitmap;

public interface OnCropListener {
    void onSuccess(Bitmap bitmap);

    void onFailure(Exception e);
}
