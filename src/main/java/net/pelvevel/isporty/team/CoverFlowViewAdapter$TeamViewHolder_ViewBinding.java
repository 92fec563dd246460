/*
 * Fills the picture and verification-badge fields of one CoverFlowViewAdapter.TeamViewHolder from
 * an item_cover_flow_view row and clears them on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class.
 */
package net.pelvevel.isporty.team;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class CoverFlowViewAdapter$TeamViewHolder_ViewBinding implements Unbinder {
  private CoverFlowViewAdapter.TeamViewHolder target;

  public CoverFlowViewAdapter$TeamViewHolder_ViewBinding(CoverFlowViewAdapter.TeamViewHolder target,
      View source) {
    this.target = target;

    // Both ids must be present as ImageViews in the row, or creating the holder throws.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.item_cover_flow_img, "field 'userImage'", ImageView.class);
    target.verificationImage = Utils.findRequiredViewAsType(source, R.id.item_cover_flow_verification, "field 'verificationImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverFlowViewAdapter.TeamViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.verificationImage = null;
  }
}
