/*
 * Butter Knife binder for the incoming text row, linking the profile, insms and status views to
 * IncomingTextView fields and clearing them in a single allowed unbind.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapter$IncomingTextView_ViewBinding implements Unbinder {
  private ChatViewAdapter.IncomingTextView target;

  public ChatViewAdapter$IncomingTextView_ViewBinding(ChatViewAdapter.IncomingTextView target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.insms = Utils.findRequiredViewAsType(source, R.id.insms, "field 'insms'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatViewAdapter.IncomingTextView target = this.target;
    // A repeat call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.insms = null;
    target.status = null;
  }
}
