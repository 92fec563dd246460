/*
 * Connects the six view fields of a FansViewAdapter.ViewHolder to views in a row layout by
 * resource id, and clears them again on unbind. The constructor looks up each id under source and
 * casts the view to the field's type. ButterKnife's findRequiredViewAsType throws if a required
 * view is missing, so the row layout must contain all six ids.
 */
package net.pelvevel.isporty.userProfile.view.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

import net.pelvevel.isporty.R;

public class FansViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansViewAdapter.ViewHolder target;

  public FansViewAdapter$ViewHolder_ViewBinding(FansViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
    target.watchbtn = Utils.findRequiredViewAsType(source, R.id.watchbtn, "field 'watchbtn'", RoundKornerRelativeLayout.class);
    target.unwatchbtn = Utils.findRequiredViewAsType(source, R.id.unwatchbtn, "field 'unwatchbtn'", RoundKornerRelativeLayout.class);
    target.watchingbtn = Utils.findRequiredViewAsType(source, R.id.watchingbtn, "field 'watchingbtn'", RoundKornerRelativeLayout.class);
    target.verified = Utils.findRequiredViewAsType(source, R.id.verfied, "field 'verified'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    FansViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPostThumb = null;
    target.watchbtn = null;
    target.unwatchbtn = null;
    target.watchingbtn = null;
    target.verified = null;
    target.txtUserName = null;
  }
}
