/*
 * Binds the thumbnail ImageView of a photos adapter row by id from the inflated view, and on
 * unbind nulls it and forgets the holder.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaViewPhotosAdapter.ViewHolder target;

  public MediaViewPhotosAdapter$ViewHolder_ViewBinding(MediaViewPhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgMediaImage = Utils.findRequiredViewAsType(source, R.id.imgMediaImage, "field 'imgMediaImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewPhotosAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaImage = null;
  }
}
