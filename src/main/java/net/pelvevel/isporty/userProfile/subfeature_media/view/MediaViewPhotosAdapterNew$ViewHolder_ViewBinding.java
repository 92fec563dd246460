/*
 * Attaches and detaches the image view of a photo row holder. The constructor finds the required
 * view by id in the row layout and stores it in the holder, and unbind clears that field.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewPhotosAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private MediaViewPhotosAdapterNew.ViewHolder target;

  public MediaViewPhotosAdapterNew$ViewHolder_ViewBinding(MediaViewPhotosAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    target.imgMediaImage = Utils.findRequiredViewAsType(source, R.id.imgMediaImage, "field 'imgMediaImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewPhotosAdapterNew.ViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaImage = null;
  }
}
