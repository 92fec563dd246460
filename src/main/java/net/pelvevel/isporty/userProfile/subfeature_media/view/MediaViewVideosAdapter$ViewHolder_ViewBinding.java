/*
 * Attaches and detaches the thumbnail view of a video row holder. The constructor finds the
 * required view by id in the row layout and stores it, and unbind clears it.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewVideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaViewVideosAdapter.ViewHolder target;

  public MediaViewVideosAdapter$ViewHolder_ViewBinding(MediaViewVideosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgMediaVideo = Utils.findRequiredViewAsType(source, R.id.imgMediaVideo, "field 'imgMediaVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewVideosAdapter.ViewHolder target = this.target;
    // A repeated unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaVideo = null;
  }
}
