/*
 * Binds the photos adapter's footer ImageView by id from the load-more row and nulls it on unbind,
 * which throws if it is called a second time.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewPhotosAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MediaViewPhotosAdapter.FooterViewHolder target;

  public MediaViewPhotosAdapter$FooterViewHolder_ViewBinding(
      MediaViewPhotosAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the load-more layout lacks this id or the view is not an ImageView.
    target.imgMediaImage = Utils.findRequiredViewAsType(source, R.id.imgMediaImage, "field 'imgMediaImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewPhotosAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaImage = null;
  }
}
