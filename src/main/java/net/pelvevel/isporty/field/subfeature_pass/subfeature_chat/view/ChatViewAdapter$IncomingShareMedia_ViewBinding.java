/*
 * Butter Knife binder for the incoming shared-link row. The constructor fills fourteen
 * IncomingShareMedia fields from required child views of the row, so the layout must contain every
 * listed id with the declared widget type or construction throws. unbind reverses this once,
 * nulling each field so the holder no longer references the views.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapter$IncomingShareMedia_ViewBinding implements Unbinder {
  private ChatViewAdapter.IncomingShareMedia target;

  public ChatViewAdapter$IncomingShareMedia_ViewBinding(ChatViewAdapter.IncomingShareMedia target,
      View source) {
    this.target = target;

    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    // The row holds two RelativeLayout sections, image_kick_view here and video_kick_view below,
    // each with its own image, title and text children.
    target.imageMediaView = Utils.findRequiredViewAsType(source, R.id.image_kick_view, "field 'imageMediaView'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.mainDomain = Utils.findRequiredViewAsType(source, R.id.main_domain, "field 'mainDomain'", TextView.class);
    target.mainUrl = Utils.findRequiredViewAsType(source, R.id.main_url, "field 'mainUrl'", TextView.class);
    target.videoMediaView = Utils.findRequiredViewAsType(source, R.id.video_kick_view, "field 'videoMediaView'", RelativeLayout.class);
    // The video section's children use the ids with a trailing 1, so they stay distinct from img,
    // title and desc of the image section.
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.img1, "field 'videoImg'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.title1, "field 'videoTitle'", TextView.class);
    target.videoDesc = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'videoDesc'", TextView.class);
    target.mainLink = Utils.findRequiredViewAsType(source, R.id.video_link, "field 'mainLink'", TextView.class);
    target.mainDomain2 = Utils.findRequiredViewAsType(source, R.id.main_domain2, "field 'mainDomain2'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatViewAdapter.IncomingShareMedia target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, in the same order.
    target.profileImg = null;
    target.statusTv = null;
    target.imageMediaView = null;
    target.img = null;
    target.title = null;
    target.desc = null;
    target.mainDomain = null;
    target.mainUrl = null;
    target.videoMediaView = null;
    target.videoImg = null;
    target.videoTitle = null;
    target.videoDesc = null;
    target.mainLink = null;
    target.mainDomain2 = null;
  }
}
