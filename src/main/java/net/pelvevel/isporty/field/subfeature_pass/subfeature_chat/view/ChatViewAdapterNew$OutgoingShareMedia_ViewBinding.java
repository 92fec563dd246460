/*
 * Wires the outgoing shared-link chat row, whose layout carries two preview panels: an image-style
 * one with picture, title, description, domain and URL texts, and a video-style one with picture,
 * title, description and link text. The constructor finds every view of both panels in the
 * inflated item view and stores it on the holder, and unbind later releases them, so the layout
 * must contain both panels even though the data fills only one at a time.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapterNew$OutgoingShareMedia_ViewBinding implements Unbinder {
  private ChatViewAdapterNew.OutgoingShareMedia target;

  /**
   * Each lookup throws with the quoted field description if the id is missing or the view has
   * another class; the two panel containers are RelativeLayouts, the rest images or texts.
   */
  public ChatViewAdapterNew$OutgoingShareMedia_ViewBinding(
      ChatViewAdapterNew.OutgoingShareMedia target, View source) {
    this.target = target;

    target.imageMediaView = Utils.findRequiredViewAsType(source, R.id.image_kick_view, "field 'imageMediaView'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.mainDomain = Utils.findRequiredViewAsType(source, R.id.main_domain, "field 'mainDomain'", TextView.class);
    target.mainUrl = Utils.findRequiredViewAsType(source, R.id.main_url, "field 'mainUrl'", TextView.class);
    target.videoMediaView = Utils.findRequiredViewAsType(source, R.id.video_kick_view, "field 'videoMediaView'", RelativeLayout.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.img1, "field 'videoImg'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.title1, "field 'videoTitle'", TextView.class);
    target.videoDesc = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'videoDesc'", TextView.class);
    target.mainLink = Utils.findRequiredViewAsType(source, R.id.video_link, "field 'mainLink'", TextView.class);
  }

  /**
   * One-shot: target is nulled first so a repeat call fails the check, then every holder field is
   * cleared to drop its view.
   */
  @Override
  public void unbind() {
    ChatViewAdapterNew.OutgoingShareMedia target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
