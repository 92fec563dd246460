/*
 * Wires the incoming text chat row: the constructor stores the avatar, message text and status
 * views from the inflated item view on the holder, and unbind clears them.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapterNew$IncomingTextView_ViewBinding implements Unbinder {
  private ChatViewAdapterNew.IncomingTextView target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, naming the quoted field.
   */
  public ChatViewAdapterNew$IncomingTextView_ViewBinding(ChatViewAdapterNew.IncomingTextView target,
      View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.insms = Utils.findRequiredViewAsType(source, R.id.insms, "field 'insms'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  /**
   * Clearing target first makes any second call throw; the holder then keeps no view references.
   */
  @Override
  public void unbind() {
    ChatViewAdapterNew.IncomingTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.insms = null;
    target.status = null;
  }
}
