/*
 * Butter Knife binder for the outgoing shared-profile row: seven required views become
 * OutgoingShareProfile fields on construction and are nulled by a one-time unbind.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapter$OutgoingShareProfile_ViewBinding implements Unbinder {
  private ChatViewAdapter.OutgoingShareProfile target;

  public ChatViewAdapter$OutgoingShareProfile_ViewBinding(ChatViewAdapter.OutgoingShareProfile target,
      View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // Unlike the incoming profile binder, this row shows the shared profile through img, title and
    // desc rather than profile_img and profile_user_name.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.mainDomain = Utils.findRequiredViewAsType(source, R.id.main_domain, "field 'mainDomain'", TextView.class);
    // The profileUrl field is read from the main_url id.
    target.profileUrl = Utils.findRequiredViewAsType(source, R.id.main_url, "field 'profileUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatViewAdapter.OutgoingShareProfile target = this.target;
    // A repeat call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.status = null;
    target.img = null;
    target.title = null;
    target.desc = null;
    target.mainDomain = null;
    target.profileUrl = null;
  }
}
