/*
 * Assigns the three photo-slot ImageViews of a photo row holder from the row view by id; unbind
 * nulls them and drops the holder reference so the views can be released.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewAllAdapterNew$PhotoViewHolder_ViewBinding implements Unbinder {
  private MediaViewAllAdapterNew.PhotoViewHolder target;

  public MediaViewAllAdapterNew$PhotoViewHolder_ViewBinding(
      MediaViewAllAdapterNew.PhotoViewHolder target, View source) {
    this.target = target;

    // Each slot id must exist in the three-photo layout, or the lookup throws with the quoted
    // field name.
    target.imgMediaImage_0 = Utils.findRequiredViewAsType(source, R.id.imgMediaImage_0, "field 'imgMediaImage_0'", ImageView.class);
    target.imgMediaImage_1 = Utils.findRequiredViewAsType(source, R.id.imgMediaImage_1, "field 'imgMediaImage_1'", ImageView.class);
    target.imgMediaImage_2 = Utils.findRequiredViewAsType(source, R.id.imgMediaImage_2, "field 'imgMediaImage_2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewAllAdapterNew.PhotoViewHolder target = this.target;
    // Each binding is cleared once: a repeated unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaImage_0 = null;
    target.imgMediaImage_1 = null;
    target.imgMediaImage_2 = null;
  }
}
