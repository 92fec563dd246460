/*
 * Attaches and detaches the image view of the load-more footer holder. The constructor finds the
 * required view by id in the footer layout and stores it in the holder, and unbind clears that
 * field.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewVideosAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MediaViewVideosAdapter.FooterViewHolder target;

  public MediaViewVideosAdapter$FooterViewHolder_ViewBinding(
      MediaViewVideosAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.imgMediaVideo = Utils.findRequiredViewAsType(source, R.id.imgMediaVideo, "field 'imgMediaVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewVideosAdapter.FooterViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaVideo = null;
  }
}
