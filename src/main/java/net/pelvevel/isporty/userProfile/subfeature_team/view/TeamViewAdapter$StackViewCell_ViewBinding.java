/*
 * Fills the eight view fields of TeamViewAdapter.StackViewCell from a cell's root view and nulls
 * them on unbind. Each lookup fails with the field name in its message when the id is absent or
 * its view has another type. A second unbind throws IllegalStateException.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import net.pelvevel.isporty.R;

public class TeamViewAdapter$StackViewCell_ViewBinding implements Unbinder {
  private TeamViewAdapter.StackViewCell target;

  public TeamViewAdapter$StackViewCell_ViewBinding(TeamViewAdapter.StackViewCell target, View source) {
    this.target = target;

    target.stackteamHeading = Utils.findRequiredViewAsType(source, R.id.stackteamHeading, "field 'stackteamHeading'", TextView.class);
    target.stackteamName = Utils.findRequiredViewAsType(source, R.id.stackteamName, "field 'stackteamName'", TextView.class);
    // The carousel is a DiscreteScrollView; the holder's itemChangedListener is set in code by the
    // adapter, not bound here.
    target.carsoulView = Utils.findRequiredViewAsType(source, R.id.carsoulView, "field 'carsoulView'", DiscreteScrollView.class);
    target.userBio = Utils.findRequiredViewAsType(source, R.id.userBio, "field 'userBio'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.nokicks = Utils.findRequiredViewAsType(source, R.id.noKicks, "field 'nokicks'", TextView.class);
    target.sportsType = Utils.findRequiredViewAsType(source, R.id.sportsType, "field 'sportsType'", TextView.class);
    target.nofans = Utils.findRequiredViewAsType(source, R.id.noFans, "field 'nofans'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamViewAdapter.StackViewCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above stops any repeat call.
    this.target = null;

    target.stackteamHeading = null;
    target.stackteamName = null;
    target.carsoulView = null;
    target.userBio = null;
    target.empty_view = null;
    target.nokicks = null;
    target.sportsType = null;
    target.nofans = null;
  }
}
