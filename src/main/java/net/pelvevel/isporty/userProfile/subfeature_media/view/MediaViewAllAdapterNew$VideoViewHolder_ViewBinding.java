/*
 * Wires a video row holder to its two thumbnail ImageViews and the two RelativeLayout containers
 * around them, looking each up by id in the inflated row. Unbind reverses this by nulling all four
 * fields after checking it has not already run.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewAllAdapterNew$VideoViewHolder_ViewBinding implements Unbinder {
  private MediaViewAllAdapterNew.VideoViewHolder target;

  public MediaViewAllAdapterNew$VideoViewHolder_ViewBinding(
      MediaViewAllAdapterNew.VideoViewHolder target, View source) {
    this.target = target;

    target.imgMediaVideo_1 = Utils.findRequiredViewAsType(source, R.id.imgMediaVideo_1, "field 'imgMediaVideo_1'", ImageView.class);
    target.imgMediaVideo_2 = Utils.findRequiredViewAsType(source, R.id.imgMediaVideo_2, "field 'imgMediaVideo_2'", ImageView.class);
    // The containers are bound as well as the images because the adapter hides the whole second
    // container, not just its image, when a row has only one video.
    target.lvVideo_1 = Utils.findRequiredViewAsType(source, R.id.lv_video_1, "field 'lvVideo_1'", RelativeLayout.class);
    target.lvVideo_2 = Utils.findRequiredViewAsType(source, R.id.lv_video_2, "field 'lvVideo_2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MediaViewAllAdapterNew.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaVideo_1 = null;
    target.imgMediaVideo_2 = null;
    target.lvVideo_1 = null;
    target.lvVideo_2 = null;
  }
}
