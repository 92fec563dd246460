/*
 * Feeds a RecyclerView with kick posts for a details screen, binding each UserKicks entry of the
 * list into a row inflated from item_kicks_fragment. Binding fills texts, images and counters and
 * attaches click handlers. These handlers send profile, rekick, favourite, mute, block and delete
 * actions to the ItemClickListener, and taps on the rekick or favourite totals to the
 * RekickTxtAndFavTxtClickHandler. The rekick and favourite toggles also flip the kick's state in
 * place, so the row changes without a reload. The options icon opens an ActionSheet whose items
 * depend on whether the kick belongs to the signed-in user; openActionSheet stores the row in
 * fields that onOtherButtonClick reads later.
 */
package net.pelvevel.isporty.field.subfeature_kicks_detail.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.common.CommonFile;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.interfaces.RekickTxtAndFavTxtClickHandler;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatUserView;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.report.view.ReportIssueActivity;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.UtilKickImgs;
import net.pelvevel.isporty.widgets.ActionSheet;

public class KickDetailsAdapter
        extends RecyclerView.Adapter<KickDetailsAdapter.ViewHolder> implements ActionSheet.ActionSheetListener {
    // constants
    private static final String cancel = "Cancel";
    /**
     * Labels of the action sheet items. onOtherButtonClick switches on the label the sheet
     * returns, so editing one of these texts also changes which case it matches.
     */
    private static final String red = "Red Card";
    private static final String yellow = "Yellow Card";
    private static final String report = "Report";
    private static final String share = "Share Via";
    private static final String pass = "Share Via Pass";
    private static final String delete = "Delete";
    /**
     * Helper used for the signed-in user's info, time formatting, link styling and text encoding.
     */
    private final PublicFunctions pf = new PublicFunctions();
    /**
     * Signed-in user, read once in the constructor. Its id is compared with each kick's owner to
     * choose the sheet items, and its name and picture go into shared messages.
     */
    UserDetail userDetail;
    /**
     * Row list. Entries are cast to UserKicks when bound, so each non-null entry must be a
     * UserKicks.
     */
    List<Object> mData;
    /**
     * curPosition, curView and curUserKick carry the row from openActionSheet to
     * onOtherButtonClick. They always hold the last row whose options icon was tapped.
     */
    private int curPosition = 0;
    private View curView;
    private UserKicks curUserKick;
    private PopupMenu popup;
    private final LayoutInflater mLayoutInflater;
    private final ItemClickListener<UserKicks> mItemClickListener;
    private final Context context;
     /**
      * Receives taps on the rekick and favourite totals, but only when the total shown is not "0".
      */
     RekickTxtAndFavTxtClickHandler handler;

    /**
     * Appends ConstantKickDetails.userSpecificKick to the caller's own list before keeping a
     * reference to it. The caller's list therefore grows by one, and that entry becomes the last
     * row.
     */
    public KickDetailsAdapter(Context context, ItemClickListener<UserKicks> mItemClickListener,
                              ArrayList<Object> mData, RekickTxtAndFavTxtClickHandler handler) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mItemClickListener = mItemClickListener;
        mData.add(ConstantKickDetails.userSpecificKick);
        this.mData = mData;
        this.context = context;
        userDetail = pf.myInfo(context);
        this.handler=handler;

    }

    /**
     * Stores the row for the callback, then shows the sheet. context is cast to AppCompatActivity
     * to get the fragment manager, so it must be one. If the kick's owner id equals the signed-in
     * id (case ignored), the items are Delete, Share Via Pass and Share Via. Otherwise they are
     * Red Card, Yellow Card, Share Via Pass, Share Via and Report.
     */
    private void openActionSheet(int position, View view) {
        UserKicks userKicks = (UserKicks) mData.get(position);
        curPosition = position;
        curUserKick = userKicks;
        curView = view;
        // The cancel item passes 0 for both icon attributes, unlike the other items, which each
        // carry an icon attribute.
        ActionSheet.Item itemCancel = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, 0, 0, R.attr.textShowColor, R.attr.textShowColor, cancel, 1f);
        if (userDetail.id.equalsIgnoreCase(userKicks.user_id)) {
            ActionSheet.Item delete = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_delete, R.attr.ic_delete, R.attr.textShowColor, R.attr.textShowColor, KickDetailsAdapter.delete, 1f);
            ActionSheet.Item sharePass = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_pass, R.attr.ic_share_pass, R.attr.textShowColor, R.attr.textShowColor, pass, 1f);
            ActionSheet.Item shareVia = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_via, R.attr.ic_share_via, R.attr.textShowColor, R.attr.textShowColor, share, 1f);
            ActionSheet.createBuilder(context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(itemCancel).setmTextSize(18).setmIconMarginLeft(1).setmOtherItemSpacing(1).setmOtherItems(delete, sharePass, shareVia).setCancelableOnTouchOutside(true).setListener(this).show();

        } else {
            ActionSheet.Item redCard = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_blocked, R.attr.ic_blocked, R.attr.textShowColor, R.attr.textShowColor, KickDetailsAdapter.red, 1f);
            ActionSheet.Item yellowCard = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_muted, R.attr.ic_muted, R.attr.textShowColor, R.attr.textShowColor, yellow, 1f);
            ActionSheet.Item sharePass = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_pass, R.attr.ic_share_pass, R.attr.textShowColor, R.attr.textShowColor, pass, 1f);
            ActionSheet.Item shareVia = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_via, R.attr.ic_share_via, R.attr.textShowColor, R.attr.textShowColor, share, 1f);
            ActionSheet.Item reoprt = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_report, R.attr.ic_report, R.attr.textShowColor, R.attr.textShowColor, KickDetailsAdapter.report, 1f);
            ActionSheet.createBuilder(context, ((AppCompatActivity) context).getSupportFragmentManager()).setCancelItem(itemCancel).setmTextSize(18).setmIconMarginLeft(1).setmOtherItemSpacing(1).setmOtherItems(redCard, yellowCard, sharePass, shareVia, reoprt).setCancelableOnTouchOutside(true).setListener(this).show();

        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Dispatches on the item label; index is not consulted. Delete, Red Card and Yellow Card open
     * a confirmation dialog first, so the listener is reached only if the user confirms there.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String name) {

        switch (name) {
            case cancel:
                popup.dismiss();
                break;
            case delete:
                showDeleteAlert(curView, curPosition, null);
                break;
            case red:
                blockUser(curUserKick, curPosition, null);
                break;
            case yellow:
                muteUser(curUserKick, curPosition, null);
                break;
            case report:
                Intent reportIssueAct = new Intent(context, ReportIssueActivity.class);
                reportIssueAct.putExtra("net.isporty_data_d", curUserKick);
                context.startActivity(reportIssueAct);
                break;
            case pass:
                Intent intent = new Intent(context, ChatUserView.class);
                intent.putExtra("send", true);
                // A null file list is replaced by an empty list on the kick itself, so later reads
                // of curUserKick.files see the empty list.
                curUserKick.files = curUserKick.files == null ? new ArrayList<>() : curUserKick.files;
                // The message type comes from the first file only. If the first of two files is a
                // video, the type is "VideoShare", otherwise "PhotoShare". With no files, the next
                // statement builds a "Text" message with the same other fields.
                String msgtype = curUserKick.files.size() > 0 && pf.isVideo(curUserKick.files.get(0)) ? "VideoShare" : "PhotoShare";
                intent.putExtra("message", curUserKick.files.size() > 0 ? new Message(UUID.randomUUID().toString(),
                        pf.LTU(), pf.encode(curUserKick.description), msgtype, userDetail.username, userDetail.id,
                        "Sending", curUserKick.files, userDetail.profilePic, "", "", new HashMap<>(), true, curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name)
                        : new Message(UUID.randomUUID().toString(),
                        pf.LTU(), pf.encode(curUserKick.description), "Text", userDetail.username, userDetail.id,
                        "Sending", curUserKick.files, userDetail.profilePic, "", "", new HashMap<>(), true, curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name));
                context.startActivity(intent);
                break;
            case share:
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The shared text is the share base URL followed directly by the kick id, sent as
                // plain text through the system chooser.
                i.putExtra(Intent.EXTRA_TEXT, CommonFile.BASE_URL_FOR_SHARE + curUserKick.id);
                context.startActivity(Intent.createChooser(i, "Share via"));
                break;
        }

    }
    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through
     * KickDetailsAdapter$ViewHolder_ViewBinding, and mView keeps the row root so loadKick can tag
     * it with its kick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPostBanner) public FrameLayout layoutImgs;
        @BindView(R.id.imgPostThumb) public ImageView imgPostThumb;
        @BindView(R.id.imgTrophy) public ImageView imgTrophy;
        @BindView(R.id.rlUserInfo) public RelativeLayout rlUserInfo;
        @BindView(R.id.lltKickDetails) public LinearLayout lltKickDetails;
        @BindView(R.id.imgOptions) public ImageView imgOptions;
        @BindView(R.id.txtUserName) TextView tvUserName;
        @BindView(R.id.txtPostDescription) TextView txtPostDescription;
        @BindView(R.id.txtComments) TextView txtComments;
        @BindView(R.id.txtKicks) TextView txtKicks;
        @BindView(R.id.kickDetailsTime) TextView kickDetailsTime;
        @BindView(R.id.txtPostTime) TextView txtPostTime;
        @BindView(R.id.txtUserId) TextView txtUserId;
        @BindView(R.id.imgKicks) ImageView imgKicks;
        @BindView(R.id.imgComments) ImageView imgComments;
        @BindView(R.id.txtTrophy) TextView totalFavoriteCount;
        @BindView(R.id.re_kick_total_tv_c) TextView detailsTotalReKickTv;
        @BindView(R.id.kick_total_likes_tv_c) TextView detailsToatalLikesTv;
        @BindView(R.id.total_rekick_and_like_view) LinearLayout totalRekickAndLikeView;
        @BindView(R.id.re_kick_total_tv_d) TextView detailsTotalReKickTvF;
        @BindView(R.id.kick_total_likes_tv_d) TextView detailsTotalLikesTvF;
        @BindView(R.id.kick_favorite_view) LinearLayout kickFavoriteView;
        @BindView(R.id.kick_re_kick_view) LinearLayout kickReKickView;
        @BindView(R.id.kick_comment_view) LinearLayout kickCommentView;
        @BindView(R.id.side_verification_img) ImageView verificationIcon;
        public View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself. parent is passed
        // only so the layout params resolve.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_kicks_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The cast happens before the null check. A null entry goes to loadAdd, and a non-null
        // entry that is not a UserKicks throws ClassCastException here.
        if ((UserKicks) mData.get(position) != null) {
            loadKick(holder, position);
        } else
            loadAdd(holder, position);
    }

    private void loadKick(final ViewHolder holder, final int position) {
            // This local context, taken from the inflater, shadows the field and is the one the
            // listeners below capture.
            Context context = mLayoutInflater.getContext();
             final UserKicks userKick = (UserKicks) mData.get(position);


            // Lays out the kick's files into layoutImgs. The avatar URL is decoded and then turned
            // into a thumbnail URL before Glide loads it.
            UtilKickImgs.setImages(userKick.files, holder.layoutImgs, context, pf);
            String thumb = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(userKick.user_profile_pic));
            Glide.with(context).load(thumb).into(holder.imgPostThumb);

            holder.tvUserName.setText(String.format("%s %s", userKick.user_first_name, userKick.user_last_name));
            // The description is decoded, styled with its hashtag and user objects, and then
            // passed again through getLinkActiveAlways on the same TextView, so the link pass runs
            // after the mention pass.
            pf.activeText(context, holder.txtPostDescription, PublicFunctions.decode(userKick.description), userKick.hashtags_objects, userKick.user_objects);

            pf.getLinkActiveAlways(context,holder.txtPostDescription,PublicFunctions.decode(userKick.description));
            // Tags the row root with its kick so code holding only the view can recover it.
            holder.mView.setTag(userKick);
            holder.txtUserId.setText(String.format("@%s", userKick.username));

            holder.txtPostTime.setText(pf.getTime(userKick.shorted_time));
            holder.txtComments.setText(String.valueOf(userKick.total_comments));
            holder.txtKicks.setText(String.valueOf(userKick.total_re_kicks));
        // showBottomTime hides txtPostTime, which was just filled, and shows the full date and
        // time in kickDetailsTime instead.
        showBottomTime(holder,userKick.shorted_time);

            holder.imgPostThumb.setTag(R.id.position, position);
            holder.totalFavoriteCount.setText(String.valueOf(userKick.total_favorite_count));

            holder.imgOptions.setTag(position);
            holder.imgComments.setClickable(false);
        holder.totalRekickAndLikeView.setVisibility(View.VISIBLE);
        holder.detailsToatalLikesTv.
                setText(String.valueOf(userKick.total_favorite_count));
        holder.detailsTotalReKickTv.setText(String.valueOf(userKick.total_re_kicks));
            // The badge is visible only for the exact string "1". INVISIBLE keeps its space in the
            // layout, so the name line does not shift.
            if(userKick.user_admin_verified.equals("1")){
                holder.verificationIcon.setVisibility(View.VISIBLE);
            }else {
                holder.verificationIcon.setVisibility(View.INVISIBLE);
            }
            // The "F" views and the plain views below attach the same check. Each reads the text
            // of the plain view (detailsTotalReKickTv or detailsToatalLikesTv), set above from the
            // bound totals. A "0" total shows a toast instead of calling the handler.
            holder.detailsTotalReKickTvF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(holder.detailsTotalReKickTv.getText().toString().equals("0")){
                        Toast.makeText(context, "0 ReKicked", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        handler.onRekickTxtClick(userKick.id,userKick.user_id);
                    }
                }
            });
            holder.detailsTotalLikesTvF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if( holder.detailsToatalLikesTv.getText().toString().equals("0")){
                        Toast.makeText(context, "0 Favorite", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        handler.onFavoriteTxtClick(userKick.id,userKick.user_id);
                    }


                }
            });
            holder.detailsTotalReKickTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(holder.detailsTotalReKickTv.getText().toString().equals("0")){
                        Toast.makeText(context, "0 ReKicked", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        handler.onRekickTxtClick(userKick.id,userKick.user_id);
                    }
                }
            });
            holder.detailsToatalLikesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if( holder.detailsToatalLikesTv.getText().toString().equals("0")){
                        Toast.makeText(context, "0 Favorite", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        handler.onFavoriteTxtClick(userKick.id,userKick.user_id);
                    }

                }
            });
            // position is captured at bind time and passed on, so the sheet acts on the index this
            // row had when last bound.
            holder.imgOptions.setOnClickListener(view -> openActionSheet(position, view));


            // Sets both icons from the current flags before any tap can flip them.
            favoriteButtonStatus(userKick,holder);
            rekickedButtonStatus(userKick,holder);
            holder.imgPostThumb.setOnClickListener(view -> {
                UserDetail userDetail = new UserDetail(userKick.user_id, userKick.username, userKick.user_first_name,
                        userKick.user_last_name, userKick.user_profile_pic, userKick.user_admin_verified,"");
                mItemClickListener.onProfileClick(userDetail);
            });

            // The listener is told first, while the flags still show the state before the tap. An
            // undo lowers the count by one but not below zero (0 stays 0) and clears the caption.
            // A new rekick adds one and sets a caption such as "Ana Lee Rekicked" from a fresh
            // myInfo. Only txtKicks is refreshed; detailsTotalReKickTv keeps the bound value until
            // the row is bound again.
            holder.kickReKickView.setOnClickListener(view -> {

                mItemClickListener.onItemReKick(userKick, position);
                int reKickCount = userKick.total_re_kicks;
                if (userKick.user_re_kicked) {
                    userKick.user_re_kicked = false;
                    userKick.total_re_kicks = reKickCount>0?reKickCount -1:0;
                    userKick.rekick_caption = "";
                    rekickedButtonStatus(userKick,holder);
                    holder.txtKicks.setText(String.valueOf(userKick.total_re_kicks));
                } else {
                    userKick.user_re_kicked = true;
                    userKick.total_re_kicks = reKickCount + 1;
                    UserDetail userDetail = pf.myInfo(context);
                    userKick.rekick_caption = userDetail.firstname + " " + userDetail.lastname + " Rekicked";
                    rekickedButtonStatus(userKick,holder);
                    holder.txtKicks.setText(String.valueOf(userKick.total_re_kicks));

                }
            });
            // Works like the rekick toggle: the listener is told first, then the flag and count
            // flip. Unlike the rekick count, the favourite count is changed by exactly one with no
            // clamp at zero. Only totalFavoriteCount is refreshed, not detailsToatalLikesTv.
            holder.kickFavoriteView.setOnClickListener(view -> {
                mItemClickListener.onItemFavouriteKick(userKick, position);
                if (userKick.user_favourite) {
                    userKick.user_favourite = false;
                    userKick.total_favorite_count--;
                    holder.totalFavoriteCount.setText(String.valueOf(userKick.total_favorite_count));
                    favoriteButtonStatus(userKick,holder);
                } else {
                    userKick.user_favourite = true;
                    userKick.total_favorite_count++;
                    holder.totalFavoriteCount.setText(String.valueOf(userKick.total_favorite_count));
                    favoriteButtonStatus(userKick,holder);
                }
            });

            //load more
            if (mData.size() - 1 == position)
                mItemClickListener.scrollOnLastItem();



    }

    private void loadAdd(ViewHolder holder, int position) {
        //implementation for ad
    }

    /**
     * Shows the details strip with the full date and time, and hides the short time in the header.
     */
    private void showBottomTime(@NonNull ViewHolder holder, String shortedTime) {
        holder.lltKickDetails.setVisibility(View.VISIBLE);
        holder.txtPostTime.setVisibility(View.GONE);
        holder.kickDetailsTime.setText(pf.getTimeandDate(shortedTime));
    }

    /**
     * A rekicked kick always gets the active icon. Otherwise CommonUtils.isDarkMode, read at call
     * time, picks the white or the grey inactive icon.
     */
    public void rekickedButtonStatus(UserKicks userKicks,ViewHolder holder){
        if(userKicks.user_re_kicked){
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_active));
        }
        else if (CommonUtils.isDarkMode){
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_white));
        }
        else {
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_grey));
        }


    }

    /**
     * Same rule as rekickedButtonStatus, applied to imgTrophy with the favourite flag.
     */
    public void favoriteButtonStatus(UserKicks userKicks,ViewHolder holder){
        if(userKicks.user_favourite){
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_active));
        }
        else if (CommonUtils.isDarkMode){
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_white));
        }
        else {
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_grey));
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the list reference and redraws every row. Unlike the constructor, it does not
     * append ConstantKickDetails.userSpecificKick.
     */
    public void setData(List<Object> data) {
        this.mData = data;
        notifyDataSetChanged();


    }

    /**
     * Confirmation for Yellow Card. Only the Mute button reaches the listener, which gets the kick
     * passed in rather than a fresh read of mData.
     */
    private void muteUser(UserKicks userKicks, int position, AlertDialog dialog) {
        new AlertDialog.Builder(mLayoutInflater.getContext())
                .setTitle("Warning")
                .setMessage("Do you really want to mute this user posts?")
                .setPositiveButton("Mute", (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    mItemClickListener.onItemMuteUser(userKicks, position);
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel())
                .show();
    }

    /**
     * Confirmation for Red Card. On confirm, the entry is read again from mData at position, so if
     * the list changed while the dialog was open, the entry now at that index is the one reported.
     */
    private void blockUser(UserKicks userKicks, int position, AlertDialog dialog) {
        new AlertDialog.Builder(mLayoutInflater.getContext())
                .setTitle("Warning")
                .setMessage("Do you really want to block this user posts?")
                .setPositiveButton("Block", (dialogInterface, i) -> {
                    mItemClickListener.onItemBlockUser((UserKicks) mData.get(position), position);
                    dialogInterface.cancel();
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel())
                .show();
    }

    /**
     * view is the options icon stored by openActionSheet. Its root view serves only as the layout
     * parent for inflation, since attachToRoot is false. The delete button closes the dialog and
     * then reports whatever entry sits at position at that moment.
     */
    private void showDeleteAlert(View view, final int position, AlertDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mLayoutInflater.getContext());
        View cLayout = mLayoutInflater.inflate(R.layout.dialog_delete_post, (ViewGroup) view.getRootView(), false);
        builder.setView(cLayout);
        AlertDialog alertDialog = builder.create();
        cLayout.findViewById(R.id.cancel).setOnClickListener(v -> alertDialog.dismiss());
        cLayout.findViewById(R.id.delete).setOnClickListener(v -> {
            alertDialog.dismiss();
            mItemClickListener.onItemDelete((UserKicks) mData.get(position), position);
        });
        alertDialog.show();
    }

    /**
     * Replaces the entry and notifies with the kick as payload. This adapter only overrides the
     * two-argument onBindViewHolder, so the row is bound again in full.
     */
    void updateItem(UserKicks userKick, int position) {
        this.mData.set(position, userKick);
        notifyItemChanged(position, userKick);
    }
}
