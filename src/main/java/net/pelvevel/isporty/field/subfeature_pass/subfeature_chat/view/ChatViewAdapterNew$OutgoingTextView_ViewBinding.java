/*
 * Wires the outgoing text chat row: the constructor stores the avatar, message text and status
 * views from the inflated item view on the holder, and unbind clears them.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapterNew$OutgoingTextView_ViewBinding implements Unbinder {
  private ChatViewAdapterNew.OutgoingTextView target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, naming the quoted field.
   */
  public ChatViewAdapterNew$OutgoingTextView_ViewBinding(
      ChatViewAdapterNew.OutgoingTextView target, View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.ousms = Utils.findRequiredViewAsType(source, R.id.ousms, "field 'ousms'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  /**
   * Clearing target first makes any second call throw; the holder then keeps no view references.
   */
  @Override
  public void unbind() {
    ChatViewAdapterNew.OutgoingTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.ousms = null;
    target.status = null;
  }
}
