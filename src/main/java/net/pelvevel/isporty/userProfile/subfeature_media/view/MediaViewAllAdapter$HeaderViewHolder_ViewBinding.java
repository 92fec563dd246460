/*
 * Connects a header row holder to its views: the constructor finds the title and counter text
 * views in the row and stores them on the holder, and unbind later nulls them so the holder no
 * longer references the row.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewAllAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MediaViewAllAdapter.HeaderViewHolder target;

  public MediaViewAllAdapter$HeaderViewHolder_ViewBinding(MediaViewAllAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.media_all_title, "field 'headerTitle'", TextView.class);
    target.headerCounter = Utils.findRequiredViewAsType(source, R.id.media_tv_all_size, "field 'headerCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaViewAllAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerCounter = null;
  }
}
