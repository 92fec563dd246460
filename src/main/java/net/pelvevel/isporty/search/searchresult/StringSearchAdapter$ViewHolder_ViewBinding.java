/*
 * Binds the text and position-number views of a string row to the holder's fields, and nulls them
 * on unbind. Construction fails if either id is missing from the row, and a second unbind throws.
 */
package net.pelvevel.isporty.search.searchresult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class StringSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StringSearchAdapter.ViewHolder target;

  public StringSearchAdapter$ViewHolder_ViewBinding(StringSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.countNo = Utils.findRequiredViewAsType(source, R.id.count_no_txt, "field 'countNo'", TextView.class);
  }

  @Override
  public void unbind() {
    StringSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.textView = null;
    target.countNo = null;
  }
}
