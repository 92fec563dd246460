/*
 * Butter Knife binder for the outgoing text row, binding profile, ousms and status into
 * OutgoingTextView and clearing them with an unbind that may run only once.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapter$OutgoingTextView_ViewBinding implements Unbinder {
  private ChatViewAdapter.OutgoingTextView target;

  public ChatViewAdapter$OutgoingTextView_ViewBinding(ChatViewAdapter.OutgoingTextView target,
      View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    // The message text view here is ousms, the outgoing counterpart of insms; a missing id throws
    // with the field name.
    target.ousms = Utils.findRequiredViewAsType(source, R.id.ousms, "field 'ousms'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatViewAdapter.OutgoingTextView target = this.target;
    // A repeat call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.ousms = null;
    target.status = null;
  }
}
