/*
 * Butter Knife binder for the incoming media chat row: the constructor looks up five required
 * child views in the row's inflated layout and stores each in the matching IncomingMediaView
 * field, and unbind later clears them.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapter$IncomingMediaView_ViewBinding implements Unbinder {
  private ChatViewAdapter.IncomingMediaView target;

  public ChatViewAdapter$IncomingMediaView_ViewBinding(ChatViewAdapter.IncomingMediaView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.mediaImage = Utils.findRequiredViewAsType(source, R.id.mediaimage, "field 'mediaImage'", ImageView.class);
    target.inshare = Utils.findRequiredViewAsType(source, R.id.inshare, "field 'inshare'", Button.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.playbtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playbtn'", Button.class);
  }

  @Override
  public void unbind() {
    ChatViewAdapter.IncomingMediaView target = this.target;
    // Nulling target first makes unbind one-shot, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.mediaImage = null;
    target.inshare = null;
    target.status = null;
    target.playbtn = null;
  }
}
