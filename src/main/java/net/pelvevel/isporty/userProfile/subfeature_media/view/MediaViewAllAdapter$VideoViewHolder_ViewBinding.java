/*
 * Looks up the single thumbnail image view for a video row holder when constructed; unbind clears
 * it and the stored target, so any later unbind fails.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewAllAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private MediaViewAllAdapter.VideoViewHolder target;

  public MediaViewAllAdapter$VideoViewHolder_ViewBinding(MediaViewAllAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.imgMediaVideo = Utils.findRequiredViewAsType(source, R.id.imgMediaVideo, "field 'imgMediaVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewAllAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.imgMediaVideo = null;
  }
}
