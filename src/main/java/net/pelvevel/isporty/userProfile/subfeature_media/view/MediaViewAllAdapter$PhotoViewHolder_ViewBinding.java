/*
 * Fills the three image slots of a photo row holder from its row view and releases them on unbind.
 * The constructor must run first, because unbind relies on the target it stores.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewAllAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private MediaViewAllAdapter.PhotoViewHolder target;

  public MediaViewAllAdapter$PhotoViewHolder_ViewBinding(MediaViewAllAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not an ImageView, so a layout
    // change fails as soon as the holder is built.
    target.imgMediaImage_0 = Utils.findRequiredViewAsType(source, R.id.imgMediaImage_0, "field 'imgMediaImage_0'", ImageView.class);
    target.imgMediaImage_1 = Utils.findRequiredViewAsType(source, R.id.imgMediaImage_1, "field 'imgMediaImage_1'", ImageView.class);
    target.imgMediaImage_2 = Utils.findRequiredViewAsType(source, R.id.imgMediaImage_2, "field 'imgMediaImage_2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewAllAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaImage_0 = null;
    target.imgMediaImage_1 = null;
    target.imgMediaImage_2 = null;
  }
}
