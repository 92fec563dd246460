/*
 * Binds the web page screen's title text and back image into a WebView activity's fields and
 * clears them on unbind. A second unbind throws because the first call nulls target.
 */
package net.pelvevel.isporty.onboarding.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class WebView_ViewBinding implements Unbinder {
  private WebView target;

  public WebView_ViewBinding(WebView target) {
    // Searches the whole window's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public WebView_ViewBinding(WebView target, View source) {
    this.target = target;

    target.viewtitle = Utils.findRequiredViewAsType(source, R.id.viewtitle, "field 'viewtitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.userback, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewtitle = null;
    target.backBtn = null;
  }
}
