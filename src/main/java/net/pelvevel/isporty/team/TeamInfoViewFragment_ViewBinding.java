/*
 * Connects the five text view fields of TeamInfoViewFragment to views in an inflated layout and
 * later clears them. ButterKnife.bind(this, view) in the fragment finds this class by its
 * "_ViewBinding" name. The constructor looks up each id under the given root view, and unbind
 * releases the references.
 */
package net.pelvevel.isporty.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class TeamInfoViewFragment_ViewBinding implements Unbinder {
  private TeamInfoViewFragment target;

  @UiThread
  public TeamInfoViewFragment_ViewBinding(TeamInfoViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.team_user_description, "field 'tvDescription'", TextView.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.team_adapter_sport_type, "field 'tvSportType'", TextView.class);
    target.tvKick = Utils.findRequiredViewAsType(source, R.id.team_adapter_txt_kicks, "field 'tvKick'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.team_adapter_txt_fans, "field 'tvFans'", TextView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.team_adapter_txt_Watch, "field 'tvWatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoViewFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvSportType = null;
    target.tvKick = null;
    target.tvFans = null;
    target.tvWatch = null;
  }
}
