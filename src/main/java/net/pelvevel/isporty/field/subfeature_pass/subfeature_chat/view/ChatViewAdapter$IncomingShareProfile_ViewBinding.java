/*
 * Butter Knife binder for the incoming shared-profile row: it resolves seven required views into
 * IncomingShareProfile fields on construction and nulls them in unbind, which may run only once.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatViewAdapter$IncomingShareProfile_ViewBinding implements Unbinder {
  private ChatViewAdapter.IncomingShareProfile target;

  public ChatViewAdapter$IncomingShareProfile_ViewBinding(ChatViewAdapter.IncomingShareProfile target,
      View source) {
    this.target = target;

    // profile and profileImage are two separate ImageViews, read from the ids profile and
    // profile_img.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImage'", ImageView.class);
    target.profileUserName = Utils.findRequiredViewAsType(source, R.id.profile_user_name, "field 'profileUserName'", TextView.class);
    // Field names do not follow the ids here: profileDetails is read from desc and profileUrl from
    // main_url, so search by id rather than by field name when editing the layout.
    target.profileDetails = Utils.findRequiredViewAsType(source, R.id.desc, "field 'profileDetails'", TextView.class);
    target.mainDomain = Utils.findRequiredViewAsType(source, R.id.main_domain, "field 'mainDomain'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.profileUrl = Utils.findRequiredViewAsType(source, R.id.main_url, "field 'profileUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatViewAdapter.IncomingShareProfile target = this.target;
    // Throws on a repeat call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.profileImage = null;
    target.profileUserName = null;
    target.profileDetails = null;
    target.mainDomain = null;
    target.status = null;
    target.profileUrl = null;
  }
}
