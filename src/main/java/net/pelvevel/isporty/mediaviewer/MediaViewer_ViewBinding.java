/*
 * Binds MediaViewer's two view fields to their layout ids and clears them again. The constructor
 * looks both views up in the source view, which defaults to the window's decor view, and fails if
 * either is missing or of the wrong type. unbind nulls both fields and may be called only once.
 */
package net.pelvevel.isporty.mediaviewer;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class MediaViewer_ViewBinding implements Unbinder {
  private MediaViewer target;

  public MediaViewer_ViewBinding(MediaViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaViewer_ViewBinding(MediaViewer target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.urlscounter = Utils.findRequiredViewAsType(source, R.id.Urlcounter, "field 'urlscounter'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaViewer target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.urlscounter = null;
  }
}
