/*
 * Binds the footer holder's single ImageView, found by id in the inflated row, and clears it on
 * unbind.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewAllAdapterNew$FooterViewHolder_ViewBinding implements Unbinder {
  private MediaViewAllAdapterNew.FooterViewHolder target;

  public MediaViewAllAdapterNew$FooterViewHolder_ViewBinding(
      MediaViewAllAdapterNew.FooterViewHolder target, View source) {
    this.target = target;

    target.imgMediaImage = Utils.findRequiredViewAsType(source, R.id.imgMediaImage, "field 'imgMediaImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewAllAdapterNew.FooterViewHolder target = this.target;
    // Unbind runs only once, since a second call finds target already null and throws; the holder
    // reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMediaImage = null;
  }
}
