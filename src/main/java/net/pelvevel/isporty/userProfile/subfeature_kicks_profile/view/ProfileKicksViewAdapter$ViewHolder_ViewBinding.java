/*
 * Fills each widget field of a ProfileKicksViewAdapter.ViewHolder by finding its view by id in the
 * row view passed in, and sets those fields back to null on unbind. Every lookup is required, so a
 * missing id or a view of the wrong widget type fails when the constructor runs, and the message
 * names the field. The constructor and unbind work as a pair, and unbind works only once.
 */
package net.pelvevel.isporty.userProfile.subfeature_kicks_profile.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pelvevel.isporty.R;

public class ProfileKicksViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, and the null is what marks the bindings as
     * already cleared.
     */
    private ProfileKicksViewAdapter.ViewHolder target;

    public ProfileKicksViewAdapter$ViewHolder_ViewBinding(ProfileKicksViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Field names and ids do not always match: totalFavoriteCount comes from txtTrophy,
        // layoutImgs from imgPostBanner, tvUserName from txtUserName and verificationIcon from
        // side_verification_img. The same pairs appear in the @BindView annotations on the holder.
        target.totalFavoriteCount = Utils.findRequiredViewAsType(source, R.id.txtTrophy, "field 'totalFavoriteCount'", TextView.class);
        target.rekickView = Utils.findRequiredViewAsType(source, R.id.rekickView, "field 'rekickView'", LinearLayout.class);
        target.rekickUsertxt = Utils.findRequiredViewAsType(source, R.id.rekickUsertxt, "field 'rekickUsertxt'", TextView.class);
        target.txtReKickTime = Utils.findRequiredViewAsType(source, R.id.txtReKickTime, "field 'txtReKickTime'", TextView.class);
        target.imgPostThumb = Utils.findRequiredViewAsType(source, R.id.imgPostThumb, "field 'imgPostThumb'", ImageView.class);
        target.imgTrophy = Utils.findRequiredViewAsType(source, R.id.imgTrophy, "field 'imgTrophy'", ImageView.class);
        target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
        target.lltKickDetails = Utils.findRequiredViewAsType(source, R.id.lltKickDetails, "field 'lltKickDetails'", LinearLayout.class);
        target.imgOptions = Utils.findRequiredViewAsType(source, R.id.imgOptions, "field 'imgOptions'", ImageView.class);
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
        target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.side_verification_img, "field 'verificationIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are released,
        // so a second call to unbind meets the null check and throws.
        ProfileKicksViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference the constructor set, so the holder no longer points at the
        // row's views. This list must stay in step with the constructor's list.
        target.totalFavoriteCount = null;
        target.rekickView = null;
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
        target.verificationIcon = null;
    }
}
