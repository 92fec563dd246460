/*
 * Looks up the header holder's title and counter TextViews in the row view by id and assigns them
 * to the holder, then nulls both fields and forgets the holder on unbind.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewAllAdapterNew$HeaderViewHolder_ViewBinding implements Unbinder {
  private MediaViewAllAdapterNew.HeaderViewHolder target;

  public MediaViewAllAdapterNew$HeaderViewHolder_ViewBinding(
      MediaViewAllAdapterNew.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is absent from the layout or the view is not a
    // TextView, and the quoted field name appears in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.media_all_title, "field 'headerTitle'", TextView.class);
    target.headerCounter = Utils.findRequiredViewAsType(source, R.id.media_tv_all_size, "field 'headerCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaViewAllAdapterNew.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerCounter = null;
  }
}
