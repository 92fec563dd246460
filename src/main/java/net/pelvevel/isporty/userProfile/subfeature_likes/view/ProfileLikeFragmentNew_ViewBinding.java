/*
 * Looks up the fragment's list, empty view and swipe-refresh layout in an inflated view, assigns
 * them to its fields, and clears them again on unbind. Each lookup is required, so a missing id or
 * a view of another type throws when binding.
 */
package net.pelvevel.isporty.userProfile.subfeature_likes.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class ProfileLikeFragmentNew_ViewBinding implements Unbinder {
    private ProfileLikeFragmentNew target;

    public ProfileLikeFragmentNew_ViewBinding(ProfileLikeFragmentNew target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.like_blank_view, "field 'emptyView'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.like_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ProfileLikeFragmentNew target = this.target;
        // A second unbind throws, because the first one sets the target reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.emptyView = null;
        target.swipeRefreshLayout = null;
    }
}
