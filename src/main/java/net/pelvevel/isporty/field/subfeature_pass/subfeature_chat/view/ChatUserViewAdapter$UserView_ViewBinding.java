/*
 * Binds the seven views of one chat-user row to the fields of a ChatUserViewAdapter.UserView, and
 * later clears them. The row's root view is the search source, so the ids must belong to the
 * inflated chat_user_view_cell layout. unbind() nulls every bound field and may run only once.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatUserViewAdapter$UserView_ViewBinding implements Unbinder {
  private ChatUserViewAdapter.UserView target;

  /**
   * Unlike the activity binding, there is no one-argument form: a view holder has no window, so
   * the row's view must be passed in.
   */
  public ChatUserViewAdapter$UserView_ViewBinding(ChatUserViewAdapter.UserView target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids, or with a view of another
    // class, throws while the holder is being created.
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.userName, "field 'username'", TextView.class);
    target.btnsend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnsend'", Button.class);
    target.verified = Utils.findRequiredViewAsType(source, R.id.verfied, "field 'verified'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.single_user_view, "field 'relativeLayout'", RelativeLayout.class);
    target.userFullName = Utils.findRequiredViewAsType(source, R.id.userFullName, "field 'userFullName'", TextView.class);
    target.userName_new = Utils.findRequiredViewAsType(source, R.id.userName_new, "field 'userName_new'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatUserViewAdapter.UserView target = this.target;
    // The target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImg = null;
    target.username = null;
    target.btnsend = null;
    target.verified = null;
    target.relativeLayout = null;
    target.userFullName = null;
    target.userName_new = null;
  }
}
