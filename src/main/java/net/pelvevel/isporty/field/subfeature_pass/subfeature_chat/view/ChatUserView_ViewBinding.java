/*
 * Looks up six views of the ChatUserView screen by id and stores them in the screen's fields, then
 * clears them again on unbind. Each lookup goes through Butter Knife's
 * Utils.findRequiredViewAsType, which throws if the id is missing from the layout or the view has
 * a different type, so a layout change shows up as soon as the screen binds.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ChatUserView_ViewBinding implements Unbinder {
  private ChatUserView target;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set.
   */
  public ChatUserView_ViewBinding(ChatUserView target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatUserView_ViewBinding(ChatUserView target, View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'userView'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.userback, "field 'backBtn'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.searchbar = Utils.findRequiredViewAsType(source, R.id.searchtext, "field 'searchbar'", SearchView.class);
    target.titleofpage = Utils.findRequiredViewAsType(source, R.id.titleofpage, "field 'titleofpage'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatUserView target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.backBtn = null;
    target.emptyView = null;
    target.mProgressView = null;
    target.searchbar = null;
    target.titleofpage = null;
  }
}
