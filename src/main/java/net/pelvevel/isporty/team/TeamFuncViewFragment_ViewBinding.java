/*
 * Finds the action page's five bound views by id and assigns them to the fragment's fields,
 * throwing with the field name when one is missing or of the wrong type. unbind nulls the fields
 * and throws if called a second time.
 */
package net.pelvevel.isporty.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class TeamFuncViewFragment_ViewBinding implements Unbinder {
  private TeamFuncViewFragment target;

  public TeamFuncViewFragment_ViewBinding(TeamFuncViewFragment target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.team_user_description, "field 'tvDescription'", TextView.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.team_adapter_profile_btn, "field 'profileBtn'", ImageView.class);
    target.passBtn = Utils.findRequiredViewAsType(source, R.id.team_adapter_pass_btn, "field 'passBtn'", ImageView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.team_adapter_delete_btn, "field 'deleteBtn'", ImageView.class);
    // lvDelete is the row whose visibility the fragment sets from the id check.
    target.lvDelete = Utils.findRequiredViewAsType(source, R.id.team_adapter_lv_delete, "field 'lvDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeamFuncViewFragment target = this.target;
    // target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.profileBtn = null;
    target.passBtn = null;
    target.deleteBtn = null;
    target.lvDelete = null;
  }
}
