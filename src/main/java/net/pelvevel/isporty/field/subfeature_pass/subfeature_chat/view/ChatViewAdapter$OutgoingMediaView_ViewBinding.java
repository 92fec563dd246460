/*
 * Butter Knife binder for the outgoing media row, matching the incoming one except that its share
 * button comes from the oushare id; construction fills five fields from required views and unbind
 * clears them once.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapter$OutgoingMediaView_ViewBinding implements Unbinder {
  private ChatViewAdapter.OutgoingMediaView target;

  public ChatViewAdapter$OutgoingMediaView_ViewBinding(ChatViewAdapter.OutgoingMediaView target,
      View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.mediaImage = Utils.findRequiredViewAsType(source, R.id.mediaimage, "field 'mediaImage'", ImageView.class);
    target.oushare = Utils.findRequiredViewAsType(source, R.id.oushare, "field 'oushare'", Button.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The playBtn id maps to the lower-case field playbtn, whose visibility and click handler the
    // adapter sets for each bound message.
    target.playbtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playbtn'", Button.class);
  }

  @Override
  public void unbind() {
    ChatViewAdapter.OutgoingMediaView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.mediaImage = null;
    target.oushare = null;
    target.status = null;
    target.playbtn = null;
  }
}
