/*
 * Puts the views of the TransfersActivity screen into the activity's fields and clears them in
 * unbind. The one-argument constructor searches the window's decor view, so the activity's layout
 * must already be set. The two-argument constructor searches whatever root view it is given. The
 * fields stay set until unbind, which nulls all nine and throws if called again.
 */
package net.pelvevel.isporty.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class TransfersActivity_ViewBinding implements Unbinder {
    private TransfersActivity target;

    public TransfersActivity_ViewBinding(TransfersActivity target) {
        // Using the whole window as the search root means a call made before the layout is
        // inflated makes the first required lookup below throw.
        this(target, target.getWindow().getDecorView());
    }

    public TransfersActivity_ViewBinding(TransfersActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.recyclerViewWatch = Utils.findRequiredViewAsType(source, R.id.recyclerViewWatch, "field 'recyclerViewWatch'", EmptyViewRecyclerView.class);
        target.recyclerViewTeam = Utils.findRequiredViewAsType(source, R.id.recyclerViewTeam, "field 'recyclerViewTeam'", EmptyViewRecyclerView.class);
        target.friendRequestLayout = Utils.findRequiredViewAsType(source, R.id.friendRequestLayout, "field 'friendRequestLayout'", LinearLayout.class);
        target.teamRequestLayout = Utils.findRequiredViewAsType(source, R.id.teamRequestLayout, "field 'teamRequestLayout'", LinearLayout.class);
        // The field name noRequestsFound differs from its id noFound, so renaming either one must
        // keep this pairing.
        target.noRequestsFound = Utils.findRequiredViewAsType(source, R.id.noFound, "field 'noRequestsFound'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TransfersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before nulling the fields makes any later unbind throw instead of
        // clearing the fields a second time.
        this.target = null;

        target.imgBack = null;
        target.txtTitle = null;
        target.recyclerViewWatch = null;
        target.recyclerViewTeam = null;
        target.friendRequestLayout = null;
        target.teamRequestLayout = null;
        target.noRequestsFound = null;
        target.toolbar = null;
        target.mProgressView = null;
    }
}
