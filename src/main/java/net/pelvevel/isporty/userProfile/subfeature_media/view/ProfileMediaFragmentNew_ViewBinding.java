/*
 * Connects the fragment's annotated view fields to views found by id under a given root, and
 * disconnects them on unbind. The constructor assigns every field, and
 * Utils.findRequiredViewAsType fails when a view is absent or of another type. unbind nulls the
 * same fields and drops its reference to the fragment.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class ProfileMediaFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; its null state marks the bindings as
   * cleared.
   */
  private ProfileMediaFragmentNew target;

  /**
   * The source view must contain every listed id; the field names in the strings only label the
   * failure message.
   */
  public ProfileMediaFragmentNew_ViewBinding(ProfileMediaFragmentNew target, View source) {
    this.target = target;

    target.recyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.media_recycler_view_photos, "field 'recyclerViewPhotos'", EmptyViewRecyclerView.class);
    target.recyclerViewVideos = Utils.findRequiredViewAsType(source, R.id.media_recycler_view_videos, "field 'recyclerViewVideos'", EmptyViewRecyclerView.class);
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.media_recycler_view_all, "field 'recyclerViewAll'", EmptyViewRecyclerView.class);
    target.lltPhotosMain = Utils.findRequiredViewAsType(source, R.id.media_photo_main, "field 'lltPhotosMain'", LinearLayout.class);
    target.lltVideosMain = Utils.findRequiredViewAsType(source, R.id.media_video_main, "field 'lltVideosMain'", LinearLayout.class);
    target.lltAllMain = Utils.findRequiredViewAsType(source, R.id.media_all_main, "field 'lltAllMain'", LinearLayout.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.media_check_View, "field 'btnView'", LinearLayout.class);
    target.allBtn = Utils.findRequiredViewAsType(source, R.id.media_check_all, "field 'allBtn'", TextView.class);
    target.photosBtn = Utils.findRequiredViewAsType(source, R.id.media_check_photo, "field 'photosBtn'", TextView.class);
    target.videosBtn = Utils.findRequiredViewAsType(source, R.id.media_check_video, "field 'videosBtn'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.media_blank_view, "field 'emptyView'", LinearLayout.class);
    target.tvImgSize = Utils.findRequiredViewAsType(source, R.id.media_tv_photo_size, "field 'tvImgSize'", TextView.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.media_tv_video_size, "field 'tvVideoSize'", TextView.class);
  }

  /**
   * Clears the stored reference before nulling the fields, so a repeated call reaches the check
   * above and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    ProfileMediaFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPhotos = null;
    target.recyclerViewVideos = null;
    target.recyclerViewAll = null;
    target.lltPhotosMain = null;
    target.lltVideosMain = null;
    target.lltAllMain = null;
    target.btnView = null;
    target.allBtn = null;
    target.photosBtn = null;
    target.videosBtn = null;
    target.emptyView = null;
    target.tvImgSize = null;
    target.tvVideoSize = null;
  }
}
