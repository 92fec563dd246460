/*
 * Wires the incoming-media chat row to its holder. The constructor looks up each view in the
 * inflated item view and stores it on the holder's fields, and unbind releases those references
 * again.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapterNew$IncomingMediaView_ViewBinding implements Unbinder {
  private ChatViewAdapterNew.IncomingMediaView target;

  /**
   * Each lookup throws, with the quoted field description in its message, if source lacks the id
   * or the view is not of the requested class, so the layout must provide all five ids.
   */
  public ChatViewAdapterNew$IncomingMediaView_ViewBinding(
      ChatViewAdapterNew.IncomingMediaView target, View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.mediaImage = Utils.findRequiredViewAsType(source, R.id.mediaimage, "field 'mediaImage'", ImageView.class);
    target.inshare = Utils.findRequiredViewAsType(source, R.id.inshare, "field 'inshare'", Button.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.playbtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playbtn'", Button.class);
  }

  /**
   * Works once: target is cleared before the check can pass again, so a second call throws, and
   * each holder field is nulled to drop its view.
   */
  @Override
  public void unbind() {
    ChatViewAdapterNew.IncomingMediaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.mediaImage = null;
    target.inshare = null;
    target.status = null;
    target.playbtn = null;
  }
}
