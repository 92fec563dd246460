/*
 * Binds nine view fields of a ChatActivityNew to the views with matching ids under a source view,
 * and later clears them. The one-argument constructor searches the activity window's decor view,
 * so it only works once the activity's content view has been set. unbind() nulls every bound field
 * and may run only once per binding, because a second call finds the target already cleared and
 * throws.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatActivityNew_ViewBinding implements Unbinder {
  private ChatActivityNew target;

  public ChatActivityNew_ViewBinding(ChatActivityNew target) {
    // Uses the whole window hierarchy as the search root, so every id below must exist somewhere
    // in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivityNew_ViewBinding(ChatActivityNew target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws at once, with the
    // quoted field description in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.chat_imgBack, "field 'imgBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTv'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.imgPickImage = Utils.findRequiredViewAsType(source, R.id.imgPickImage, "field 'imgPickImage'", ImageView.class);
    target.edtChatMessage = Utils.findRequiredViewAsType(source, R.id.edtChatMessage, "field 'edtChatMessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", ImageView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chatView, "field 'chatView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatActivityNew target = this.target;
    // The target is nulled right after this check, so a repeated unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be collected even if this binding object
    // stays reachable.
    target.imgBack = null;
    target.toolbar = null;
    target.toolbarTitleTv = null;
    target.mProgressView = null;
    target.emptyView = null;
    target.imgPickImage = null;
    target.edtChatMessage = null;
    target.btnSend = null;
    target.chatView = null;
  }
}
