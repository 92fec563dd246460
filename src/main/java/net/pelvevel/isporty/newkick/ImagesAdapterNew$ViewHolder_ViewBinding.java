/*
 * Connects the four views of one media row in ImagesAdapterNew to its ViewHolder fields, and
 * clears them again on unbind.
 */
package net.pelvevel.isporty.newkick;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ImagesAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private ImagesAdapterNew.ViewHolder target;

  /**
   * Each lookup searches the inflated row by id and fails with an exception naming the field if
   * the view is absent or has another type, so the row layout must contain all four ids.
   */
  public ImagesAdapterNew$ViewHolder_ViewBinding(ImagesAdapterNew.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.pickImg, "field 'img'", ImageView.class);
    target.crop = Utils.findRequiredViewAsType(source, R.id.cropVideo, "field 'crop'", Button.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.removeImage, "field 'delete'", Button.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ImagesAdapterNew.ViewHolder target = this.target;
    // A second unbind call throws here, because the target was already set to null by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.crop = null;
    target.delete = null;
    target.playBtn = null;
  }
}
