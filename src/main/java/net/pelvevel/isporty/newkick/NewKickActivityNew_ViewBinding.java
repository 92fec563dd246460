/*
 * Connects the twelve view fields of NewKickActivityNew to views in its layout by id, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's whole window.
 * The two-argument one searches any given view tree. All lookups happen in the constructor, so the
 * fields are filled as soon as the binding exists.
 */
package net.pelvevel.isporty.newkick;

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

public class NewKickActivityNew_ViewBinding implements Unbinder {
  private NewKickActivityNew target;

  public NewKickActivityNew_ViewBinding(NewKickActivityNew nkan) {
    // The decor view holds the complete content hierarchy, so this binding only works after
    // setContentView has inflated the layout.
    this(nkan, nkan.getWindow().getDecorView());
  }

  public NewKickActivityNew_ViewBinding(NewKickActivityNew target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has an unexpected
    // type. A layout without any one of these ids therefore fails during binding and not later.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.new_kick_imgBack, "field 'imgBack'", ImageView.class);
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.mediaView, "field 'mediaView'", RecyclerView.class);
    target.edtKickComment = Utils.findRequiredViewAsType(source, R.id.edtKickComment, "field 'edtKickComment'", EditText.class);
    target.newtitle = Utils.findRequiredViewAsType(source, R.id.new_kick_title, "field 'newtitle'", TextView.class);
    target.replyto = Utils.findRequiredViewAsType(source, R.id.replyto, "field 'replyto'", TextView.class);
    target.charCounter = Utils.findRequiredViewAsType(source, R.id.charCounter, "field 'charCounter'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    target.popView = Utils.findRequiredViewAsType(source, R.id.popView, "field 'popView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.new_kick_toolbar, "field 'toolbar'", Toolbar.class);
    target.cameraBtn = Utils.findRequiredViewAsType(source, R.id.new_kick_camera_btn, "field 'cameraBtn'", ImageView.class);
    target.galleryBtn = Utils.findRequiredViewAsType(source, R.id.new_kick_gallery_btn, "field 'galleryBtn'", ImageView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.new_kick_post_btn, "field 'btnSend'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. After the first call, the activity no longer holds references to any
    // of the twelve views.
    NewKickActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.mediaView = null;
    target.edtKickComment = null;
    target.newtitle = null;
    target.replyto = null;
    target.charCounter = null;
    target.mProgressView = null;
    target.popView = null;
    target.toolbar = null;
    target.cameraBtn = null;
    target.galleryBtn = null;
    target.btnSend = null;
  }
}
