/*
 * Binds the name and kick-count text views of a search row to the holder's fields, and nulls them
 * on unbind. Construction fails if either id is missing from the row view, and a second unbind
 * throws.
 */
package net.pelvevel.isporty.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class SearchViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchViewAdapter.ViewHolder target;

  public SearchViewAdapter$ViewHolder_ViewBinding(SearchViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userKicks = Utils.findRequiredViewAsType(source, R.id.userKicks, "field 'userKicks'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchViewAdapter.ViewHolder target = this.target;
    // Throws on a second call, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userKicks = null;
  }
}
