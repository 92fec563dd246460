/*
 * Fills the image and text fields of a TeamRequestAdapter.ViewHolder from the row view passed to
 * the constructor, and sets them back to null in unbind. The binding holds the holder until
 * unbind, so unbind works once and a second call throws.
 */
package net.pelvevel.isporty.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class TeamRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TeamRequestAdapter.ViewHolder target;

    public TeamRequestAdapter$ViewHolder_ViewBinding(TeamRequestAdapter.ViewHolder target,
                                                     View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // type, so a row layout missing any of these five ids fails here.
        target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
        target.imgAccept = Utils.findRequiredViewAsType(source, R.id.imgAccept, "field 'imgAccept'", ImageView.class);
        target.imgDecline = Utils.findRequiredViewAsType(source, R.id.imgDecline, "field 'imgDecline'", ImageView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamRequestAdapter.ViewHolder target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPostThumb = null;
        target.imgAccept = null;
        target.imgDecline = null;
        target.txtUserName = null;
        target.txtUserId = null;
    }
}
