/*
 * Binds each view field of the adapter's row holder to its view in an inflated row and later
 * clears those fields. The constructor fills every field from the row view, and unbind nulls them
 * again. The two calls must come in that order, and unbind works only once per binding.
 */
package net.pelvevel.isporty.search.searchresult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class VideoKicksAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private VideoKicksAdapter.ViewHolder target;

    /**
     * Each lookup searches source by resource id and casts to the field's type; a missing view
     * makes the lookup throw, and the quoted field name is used in that error message.
     */
    public VideoKicksAdapter$ViewHolder_ViewBinding(VideoKicksAdapter.ViewHolder target, View source) {
        this.target = target;

        // The resource id differs from the field name here: the favorite count text comes from the
        // view with id txtTrophy.
        target.totalFavoriteCount = Utils.findRequiredViewAsType(source, R.id.txtTrophy, "field 'totalFavoriteCount'", TextView.class);
        target.rekickView = Utils.findRequiredViewAsType(source, R.id.rekickView, "field 'rekickView'", LinearLayout.class);
        target.topRekickImg = Utils.findRequiredViewAsType(source, R.id.topRekickImg, "field 'topRekickImg'", ImageView.class);
        target.rekickUsertxt = Utils.findRequiredViewAsType(source, R.id.rekickUsertxt, "field 'rekickUsertxt'", TextView.class);
        target.txtReKickTime = Utils.findRequiredViewAsType(source, R.id.txtReKickTime, "field 'txtReKickTime'", TextView.class);
        target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
        target.imgTrophy = Utils.findRequiredViewAsType(source, R.id.imgTrophy, "field 'imgTrophy'", ImageView.class);
        target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
        target.lltKickDetails = Utils.findRequiredViewAsType(source, R.id.lltKickDetails, "field 'lltKickDetails'", LinearLayout.class);
        target.imgOptions = Utils.findRequiredViewAsType(source, R.id.imgOptions, "field 'imgOptions'", ImageView.class);
        // The field layoutImgs is filled from the view with id imgPostBanner, a FrameLayout that
        // holds the kick's media.
        target.layoutImgs = Utils.findRequiredViewAsType(source, R.id.imgPostBanner, "field 'layoutImgs'", FrameLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'tvUserName'", TextView.class);
        target.txtPostDescription = Utils.findRequiredViewAsType(source, R.id.txtPostDescription, "field 'txtPostDescription'", TextView.class);
        target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", TextView.class);
        target.txtKicks = Utils.findRequiredViewAsType(source, R.id.txtKicks, "field 'txtKicks'", TextView.class);
        target.txtPostTime = Utils.findRequiredViewAsType(source, R.id.txtPostTime, "field 'txtPostTime'", TextView.class);
        target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", TextView.class);
        target.imgKicks = Utils.findRequiredViewAsType(source, R.id.imgKicks, "field 'imgKicks'", ImageView.class);
        target.imgComments = Utils.findRequiredViewAsType(source, R.id.imgComments, "field 'imgComments'", ImageView.class);
        target.kickFavoriteView = Utils.findRequiredViewAsType(source, R.id.kick_favorite_view, "field 'kickFavoriteView'", LinearLayout.class);
        target.kickReKickView = Utils.findRequiredViewAsType(source, R.id.kick_re_kick_view, "field 'kickReKickView'", LinearLayout.class);
        target.kickCommentView = Utils.findRequiredViewAsType(source, R.id.kick_comment_view, "field 'kickCommentView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local before clearing it lets the method clear the holder's
        // fields after this binding has already been marked cleared.
        VideoKicksAdapter.ViewHolder target = this.target;
        // Calling unbind twice fails here instead of silently nulling an already-cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views; any use of these
        // fields after unbind sees null.
        target.totalFavoriteCount = null;
        target.rekickView = null;
        target.topRekickImg = null;
        target.rekickUsertxt = null;
        target.txtReKickTime = null;
        target.imgPostThumb = null;
        target.imgTrophy = null;
        target.rlUserInfo = null;
        target.lltKickDetails = null;
        target.imgOptions = null;
        target.layoutImgs = null;
        target.tvUserName = null;
        target.txtPostDescription = null;
        target.txtComments = null;
        target.txtKicks = null;
        target.txtPostTime = null;
        target.txtUserId = null;
        target.imgKicks = null;
        target.imgComments = null;
        target.kickFavoriteView = null;
        target.kickReKickView = null;
        target.kickCommentView = null;
    }
}
