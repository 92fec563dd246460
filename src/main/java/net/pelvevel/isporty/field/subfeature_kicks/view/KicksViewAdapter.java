/*
 * Shows a list of kicks in a RecyclerView and turns taps on a row into calls on an
 * ItemClickListener. For each row it fills text, images and counters, then toggles favourite and
 * rekick state locally. The options icon opens an ActionSheet whose items depend on whether the
 * current user owns the kick. openActionSheet stores the chosen kick, position and view in fields,
 * and onOtherButtonClick reads those fields later, so the sheet must be opened before any item is
 * handled. Mute, block and delete ask for confirmation in a dialog before notifying the listener.
 */
package net.pelvevel.isporty.field.subfeature_kicks.view;

import android.app.Activity;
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
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatUserView;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.report.view.ReportIssueActivity;
import net.pelvevel.isporty.search.SearchResultActivityNew;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.UtilKickImgs;
import net.pelvevel.isporty.widgets.ActionSheet;

public class KicksViewAdapter extends RecyclerView.Adapter<KicksViewAdapter.ViewHolder> implements ActionSheet.ActionSheetListener {

    private final LayoutInflater mLayoutInflater;
    private final ItemClickListener<UserKicks> mItemClickListener;
    private final Context context;
    /**
     * Read once in the constructor. Ownership checks and rekick caption matching use this
     * snapshot, so a later profile change is not seen.
     */
    UserDetail userDetail;
    Activity activity;
    private final PublicFunctions pf = new PublicFunctions();
    /**
     * When true, every listener callback first registers this adapter on the hosting
     * SearchResultActivityNew (see checkIsSearch).
     */
    private boolean isSearch = false;
    /**
     * curPosition, curUserKick and curView are written by openActionSheet and read by
     * onOtherButtonClick and the dialogs it opens. They always describe the most recently opened
     * sheet.
     */
    private int curPosition = 0;
    private PopupMenu popup;
    private UserKicks curUserKick;
    private View curView;
    int page = 1;
    int mSize = 40;
    /**
     * Each entry is cast to UserKicks. A null entry is routed to loadAdd instead of loadKick.
     */
    List<Object> mData;
    /**
     * These labels are shown in the sheet and are also the switch keys in onOtherButtonClick.
     * Editing a label's text changes both the display and the dispatch.
     */
    private final static String share = "Share Via";
    private final static String pass = "Share Via Pass";
    private final static String report = "Report";
    private final static String yellow = "Yellow Card";
    private final static String red = "Red Card";
    private final static String cancel = "Cancel";
    private final static String delete = "Delete";
    /**
     * The context must be an AppCompatActivity for the action sheet, and a SearchResultActivityNew
     * when isSearch is true, because later casts depend on it.
     */
    public KicksViewAdapter(Context context, ItemClickListener<UserKicks> itemClickListener, ArrayList<Object> data, boolean isSearch, Activity activity) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mItemClickListener = itemClickListener;
        this.mData = data;
        this.context = context;
        this.userDetail = pf.myInfo(context);
        this.isSearch = isSearch;
    }


    /**
     * Holds one row's views. ButterKnife fills the annotated fields from the row's ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        @BindView(R.id.txtTrophy)
        TextView totalFavoriteCount;
        @BindView(R.id.rekickView)
        LinearLayout rekickView;
        @BindView(R.id.topRekickImg)
        ImageView topRekickImg;
        @BindView(R.id.rekickUsertxt)
        TextView rekickUsertxt;
        @BindView(R.id.txtReKickTime)
        TextView txtReKickTime;
        @BindView(R.id.imgPostThumb)
        public ImageView imgPostThumb;
        @BindView(R.id.imgTrophy)
        public ImageView imgTrophy;
        @BindView(R.id.rlUserInfo)
        public RelativeLayout rlUserInfo;
        @BindView(R.id.lltKickDetails)
        public LinearLayout lltKickDetails;
        @BindView(R.id.imgOptions)
        public ImageView imgOptions;
        @BindView(R.id.imgPostBanner)
        public FrameLayout layoutImgs;
        @BindView(R.id.txtUserName)
        TextView tvUserName;
        @BindView(R.id.txtPostDescription)
        TextView txtPostDescription;
        @BindView(R.id.txtComments)
        TextView txtComments;
        @BindView(R.id.txtKicks)
        TextView txtKicks;
        @BindView(R.id.txtPostTime)
        TextView txtPostTime;
        @BindView(R.id.txtUserId)
        TextView txtUserId;
        @BindView(R.id.imgKicks)
        ImageView imgKicks;
        @BindView(R.id.imgComments)
        ImageView imgComments;
        @BindView(R.id.kick_favorite_view)
        LinearLayout kickFavoriteView;
        @BindView(R.id.kick_re_kick_view)
        LinearLayout kickReKickView;
        @BindView(R.id.kick_comment_view)
        LinearLayout kickCommentView;
        @BindView(R.id.side_verification_img)
        ImageView verificationIcon;


        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            // Binding has to happen in the constructor, because onBindViewHolder reads these
            // fields on every bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Records the kick, its adapter position and the tapped view for onOtherButtonClick, then
     * shows a sheet that reports back to this adapter as its listener.
     */
    private void openActionSheet(int position, View view) {
        UserKicks kick = (UserKicks) mData.get(position);
        this.curPosition = position;
        this.curUserKick = kick;
        this.curView = view;

        // The cancel item has no icon (both icon arguments are 0) and is added with setCancelItem,
        // separately from the other items.
        ActionSheet.Item canceAct = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, 0, 0, R.attr.textShowColor, R.attr.textShowColor, cancel, 1);

        // Owner test is case-insensitive on ids. The owner gets Delete, Share Via Pass and Share
        // Via. Anyone else gets Red Card, Yellow Card, Share Via Pass, Share Via and Report.
        if (userDetail.id.equalsIgnoreCase(kick.user_id)) {

            ActionSheet.Item deleteAct = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_delete, R.attr.ic_delete, R.attr.textShowColor, R.attr.textShowColor, delete, 1);
            ActionSheet.Item shareViaPass = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_pass, R.attr.ic_share_pass, R.attr.textShowColor, R.attr.textShowColor, pass, 1);
            ActionSheet.Item shareViaAct = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_via, R.attr.ic_share_via, R.attr.textShowColor, R.attr.textShowColor, share, 1);

            ActionSheet.createBuilder(context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(canceAct)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(
                            deleteAct, shareViaPass, shareViaAct)
                    .setCancelableOnTouchOutside(true).setListener(KicksViewAdapter.this).show();
        } else {

            // The locals red and yellow shadow the label constants, so the labels are qualified
            // with the class name.
            ActionSheet.Item red = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_blocked, R.attr.ic_blocked, R.attr.textShowColor, R.attr.textShowColor, KicksViewAdapter.red, 1);
            ActionSheet.Item yellow = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_muted, R.attr.ic_muted, R.attr.textShowColor, R.attr.textShowColor, KicksViewAdapter.yellow, 1);
            ActionSheet.Item shareViaPass = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_pass, R.attr.ic_share_pass, R.attr.textShowColor, R.attr.textShowColor, pass, 1);
            ActionSheet.Item shareViaAct = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_via, R.attr.ic_share_via, R.attr.textShowColor, R.attr.textShowColor, share, 1);
            ActionSheet.Item reportAct = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_report, R.attr.ic_report, R.attr.textShowColor, R.attr.textShowColor, report, 1);

            ActionSheet.createBuilder(context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(canceAct)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(
                            red, yellow, shareViaPass, shareViaAct, reportAct)
                    .setCancelableOnTouchOutside(true).setListener(KicksViewAdapter.this).show();
        }
    }

    /**
     * Dismissal needs no handling, and the current-kick fields simply stay set until the next
     * sheet opens.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        // Matches on the item's text, not its index, so reordering the items in openActionSheet
        // does not change which action runs.
        switch (text) {
            case report: {
                Intent intent = new Intent(context, ReportIssueActivity.class);
                intent.putExtra("net.isporty_data_d", this.curUserKick);
                context.startActivity(intent);
                break;
            }
            case yellow: {
                muteUser(curUserKick, curPosition, null);
                break;
            }
            case red: {
                blockUser(curUserKick, curPosition, null);
                break;
            }
            case share: {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is the share base URL followed directly by the kick id, with no
                // separator added here.
                String shareBody = CommonFile.BASE_URL_FOR_SHARE + curUserKick.id;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
            }
            case pass: {
                Intent intent = new Intent(context, ChatUserView.class);
                intent.putExtra("send", true);

                // A null file list becomes an empty list on the kick itself, so later readers of
                // this kick see an empty list rather than null.
                if (this.curUserKick.files == null)
                    this.curUserKick.files = new ArrayList<>();

                String messageT = "";
                // The type comes from the first file only. For example, files [video, photo] give
                // "VideoShare", while an empty list leaves "" and then takes the "Text" branch
                // below.
                if (this.curUserKick.files.size() != 0) {
                    messageT = pf.isVideo(curUserKick.files.get(0)) ? "VideoShare" : "PhotoShare";
                }

                // The two constructions differ only in the type argument: messageT when there are
                // files, "Text" when there are none. Each message gets a random UUID id and starts
                // with status "Sending".
                Message message = this.curUserKick.files.size() > 0 ? new Message(
                        UUID.randomUUID().toString(),
                        pf.LTU(),
                        pf.encode(curUserKick.description),
                        messageT,
                        userDetail.username,
                        userDetail.id,
                        "Sending",
                        curUserKick.files,
                        userDetail.profilePic,
                        "",
                        "",
                        new HashMap<>(),
                        true,
                        curUserKick.kick_url,
                        curUserKick.user_first_name + " " + curUserKick.user_last_name) :
                        new Message(
                                UUID.randomUUID().toString(),
                                pf.LTU(),
                                pf.encode(curUserKick.description),
                                "Text",
                                userDetail.username,
                                userDetail.id,
                                "Sending",
                                curUserKick.files,
                                userDetail.profilePic,
                                "",
                                "",
                                new HashMap<>(),
                                true,
                                curUserKick.kick_url,
                                curUserKick.user_first_name + " " + curUserKick.user_last_name);

                intent.putExtra("message", message);
                context.startActivity(intent);
                break;
            }
            case delete: {
                showDeleteAlert(curView, curPosition, null);
                break;
            }
            case cancel: {
                popup.dismiss();
                break;
            }
        }
    }

    @Override
    public KicksViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without being attached, and RecyclerView adds it to parent itself.
        View kicksItemView = mLayoutInflater.inflate(R.layout.item_kicks_fragment, parent, false);
        return new KicksViewAdapter.ViewHolder(kicksItemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        UserKicks kick = (UserKicks) mData.get(position);

        // A null slot in mData gets the empty loadAdd instead of a kick layout.
        if (kick != null)
            loadKick(holder, position);
        else
            loadAdd(holder, position);
    }

    /**
     * Binds one kick. The click handlers read the row's position when clicked, so inserts or
     * removals that don't trigger a rebind leave them on the right row.
     */
    private void loadKick(ViewHolder holder, int position) {
        Context context = mLayoutInflater.getContext();

        UserKicks kick = (UserKicks) mData.get(position);

        // Fills the image frame from the kick's files. How many images appear is decided in
        // UtilKickImgs.
        UtilKickImgs.setImages(kick.files, holder.layoutImgs, context , pf);

        // The profile picture URL is decoded first, then turned into a thumbnail URL for Glide.
        final String thumnailImageUrl =
                CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(kick.user_profile_pic));

        Glide.with(context).load(thumnailImageUrl).into(holder.imgPostThumb);

        holder.tvUserName.setText(String.format("%s %s", kick.user_first_name, kick.user_last_name));
        // Both calls act on the same TextView with the decoded description. activeText is given
        // the hashtag and user objects, then getLinkActiveAlways runs on the same text.
        pf.activeText(context, holder.txtPostDescription, PublicFunctions.decode(kick.description), kick.hashtags_objects, kick.user_objects);
        pf.getLinkActiveAlways(context, holder.txtPostDescription, PublicFunctions.decode(kick.description));
        holder.mView.setTag(kick);
        holder.txtUserId.setText("@" + kick.username);
        holder.txtPostTime.setText(pf.getTime(kick.shorted_time));
        holder.txtComments.setText(String.valueOf(kick.total_comments));
        holder.txtKicks.setText(String.valueOf(kick.total_re_kicks));
        // Must come after txtPostTime is set, because a rekicked row overwrites the post time with
        // the rekick time.
        setRekickView(kick, holder);
        holder.totalFavoriteCount.setText(String.valueOf(kick.total_favorite_count));
        // These tags record the bind-time position, while the click handlers below ask the holder
        // for its position at click time instead.
        holder.imgPostThumb.setTag(R.id.position, position);
        holder.imgOptions.setTag(position);
        // getAdapterPosition returns NO_POSITION while the row is being removed, and in that case
        // the tap is ignored.
        holder.imgOptions.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION)
                openActionSheet(pos, v);
        });

        // Calls equals on the field, so user_admin_verified must be non-null. Only the exact
        // string "1" shows the icon, and INVISIBLE keeps its space in the layout.
        if(kick.user_admin_verified.equals("1")){
            holder.verificationIcon.setVisibility(View.VISIBLE);
        }
        else{
            holder.verificationIcon.setVisibility(View.INVISIBLE);
        }

        favoriteButtonStatus(kick, holder);
        rekickedButtonStatus(kick, holder);

        holder.imgPostThumb.setOnClickListener(v -> {


            // Builds a UserDetail from the kick's author fields with "" as the last argument and
            // hands it to the listener.
            UserDetail user_detail=new UserDetail(kick.user_id,kick.username,kick.user_first_name,kick.user_last_name,kick.user_profile_pic,kick.user_admin_verified,"");

            mItemClickListener.onProfileClick(user_detail);


        });

        // The listeners below capture kick as it was when the row was bound, but read the position
        // when clicked.
        holder.kickReKickView.setOnClickListener(v -> {
            checkIsSearch();
            // The listener is called before the local toggle, so at the time of the call the
            // kick's flags still hold the old state.
            mItemClickListener.onItemReKick(kick, holder.getAdapterPosition());

            int val = kick.total_re_kicks;
            if (kick.user_re_kicked) {
                kick.user_re_kicked = false;
                // Undoing clamps at zero: 0 stays 0 and 5 becomes 4. Clearing rekick_caption makes
                // setRekickView hide the banner.
                kick.total_re_kicks = val > 0 ? val - 1 : 0;
                kick.rekick_caption = "";

                setRekickView(kick, holder);
                rekickedButtonStatus(kick, holder);
                holder.txtKicks.setText(String.valueOf(kick.total_re_kicks));
            } else {
                kick.user_re_kicked = true;
                kick.total_re_kicks = val + 1;


                pf.myInfo(context);

                setRekickView(kick, holder);
                rekickedButtonStatus(kick, holder);
                holder.txtKicks.setText(String.valueOf(kick.total_re_kicks));
            }
        });

        // Flips user_favourite and moves total_favorite_count by one in the same direction. For
        // example, 7 becomes 8 on like and 7 becomes 6 on unlike.
        holder.kickFavoriteView.setOnClickListener(v -> {
            checkIsSearch();
            mItemClickListener.onItemFavouriteKick(kick, holder.getAdapterPosition());

            if (kick.user_favourite) {
                kick.user_favourite = false;
                kick.total_favorite_count = kick.total_favorite_count - 1;
                holder.totalFavoriteCount.setText(String.valueOf(kick.total_favorite_count));
                favoriteButtonStatus(kick, holder);
            } else {
                kick.user_favourite = true;
                kick.total_favorite_count = kick.total_favorite_count + 1;
                holder.totalFavoriteCount.setText(String.valueOf(kick.total_favorite_count));
                favoriteButtonStatus(kick, holder);
            }
        });

        // Fires whenever the final row is bound, including rebinds of that row, so the listener
        // can be called more than once for the same end of list.
        if (mData.size() - 1 == position) {
            mItemClickListener.scrollOnLastItem();
        }

        // Tapping the whole row and tapping the description both call onItemClick.
        holder.mView.setOnClickListener(v -> {
            checkIsSearch();
            mItemClickListener.onItemClick(kick, holder.getAdapterPosition());
        });

        holder.txtPostDescription.setOnClickListener(v -> {
            checkIsSearch();
            mItemClickListener.onItemClick(kick, holder.getAdapterPosition());
        });

        holder.kickCommentView.setOnClickListener(v -> {
            checkIsSearch();
            mItemClickListener.onlyComments(kick, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * An active favourite always shows the active icon. Otherwise CommonUtils.isDarkMode picks the
     * white or grey inactive icon when the row is bound or toggled.
     */
    public void favoriteButtonStatus(UserKicks kick, ViewHolder holder) {
        if (kick.user_favourite) {
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_favorite_active));
        } else if (CommonUtils.isDarkMode) {
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_favorite_inactive_white));
        } else {
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_favorite_inactive_grey));
        }
    }

    /**
     * Same three-way choice as favoriteButtonStatus, applied to the rekick icon.
     */
    public void rekickedButtonStatus(UserKicks kick, ViewHolder holder) {
        if (kick.user_re_kicked) {
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_rekick_active));
        } else if (CommonUtils.isDarkMode) {
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_rekick_inactive_white));
        } else {
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_rekick_inactive_grey));
        }
    }

    /**
     * Shows the rekick banner only for a non-blank caption and sets its text to either "You
     * Rekicked" or the raw caption.
     */
    public void setRekickView(UserKicks kick, ViewHolder holder) {


        if (kick.rekick_caption != null && !kick.rekick_caption.trim().equals("")) {
            // All words of the caption but the last are compared with the current user's name
            String[] arr = kick.rekick_caption.trim().split(" ");
            StringBuilder stringBuilder = new StringBuilder();

            // Joins every word but the last, so for caption "A B rekicked" the prefix is "A B". A
            // one-word caption gives an empty prefix.
            for (int i = 0; i < arr.length - 1; i++) {
                stringBuilder.append(arr[i]).append(" ");
            }

            // Example: with firstname "A" and lastname "B", the caption "A B rekicked" matches and
            // shows "You Rekicked". The split is on single spaces, so double spaces inside the
            // caption produce empty words and can prevent a match.
            if (stringBuilder.toString().trim().equals((userDetail.firstname + " " + userDetail.lastname).trim())) {
                holder.rekickView.setVisibility(View.VISIBLE);
                holder.rekickUsertxt.setText("You Rekicked");
                // In both branches the post time is replaced by the rekick time only when one is
                // present. Otherwise the post time set in loadKick stays.
                if (kick.re_kick_time != null) {
                    holder.txtPostTime.setText(pf.getTime(kick.re_kick_time));
                }
            } else {
                holder.rekickView.setVisibility(View.VISIBLE);
                holder.rekickUsertxt.setText(kick.rekick_caption + "");
                if (kick.re_kick_time != null) {
                    holder.txtPostTime.setText(pf.getTime(kick.re_kick_time));
                }
            }
        } else {
            // A blank or null caption hides the banner entirely, taking up no space.
            holder.rekickView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference itself, not its contents, and redraws every row.
     */
    public void setData(final List<Object> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Only notifies RecyclerView. The entry at i must already have been removed from mData, or the
     * count and the rows fall out of step.
     */
    public void removeItem(int i) {
        notifyItemRemoved(i);
    }

    /**
     * The kick and position are captured when the sheet item is chosen, and the listener is called
     * only after "Mute" is confirmed.
     */
    private void muteUser(UserKicks kick, int position, AlertDialog alertDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mLayoutInflater.getContext());
        builder.setTitle("Warning")
                .setMessage("Do you really want to mute this user posts?")
                .setPositiveButton("Mute", (dialog, id) -> {
                    dialog.cancel();
                    mItemClickListener.onItemMuteUser(kick, position);

                })
                .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel()).show();
    }

    /**
     * Unlike muteUser, the confirmed action reads the entry at the stored position from mData when
     * "Block" is pressed, not the captured kick.
     */
    private void blockUser(UserKicks kick, int position, AlertDialog alertDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mLayoutInflater.getContext());
        builder.setTitle("Warning")
                .setMessage("Do you really want to block this user posts?")
                .setPositiveButton("Block", (dialog, id) -> {
                    checkIsSearch();
                    mItemClickListener.onItemBlockUser((UserKicks) mData.get(position), position);
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel()).show();
    }

    /**
     * Inflates dialog_delete_post using the root view only for layout parameters. The cancel and
     * delete buttons are looked up by id in that layout.
     */
    private void showDeleteAlert(View view, int position, AlertDialog alertDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mLayoutInflater.getContext());

        View dialog_view = mLayoutInflater.inflate(R.layout.dialog_delete_post, (ViewGroup) view.getRootView(), false);
        builder.setView(dialog_view);
        final AlertDialog cancelAlertDialog = builder.create();

        dialog_view.findViewById(R.id.cancel).setOnClickListener(k -> cancelAlertDialog.dismiss());
        dialog_view.findViewById(R.id.delete).setOnClickListener(k -> {
            checkIsSearch();
            // The entry is read from mData at the stored position at confirm time, and removing it
            // from the list is left to the listener.
            mItemClickListener.onItemDelete((UserKicks) mData.get(position), position);
            cancelAlertDialog.dismiss();
        });
        cancelAlertDialog.show();
    }

    /**
     * Rows whose data entry is null are bound here, and nothing in them is filled or reset.
     */
    private void loadAdd(ViewHolder holder, int position) {
    }

    /**
     * Points the search activity's currentAdapte at this adapter before each listener callback, so
     * the activity's field names this adapter when the callback runs. The cast requires the
     * context to be that activity.
     */
    private void checkIsSearch() {
        if (isSearch)
            ((SearchResultActivityNew) context).currentAdapte = this;
    }

    /**
     * Replaces the entry and redraws that row. The payload is passed along, but only the full
     * two-argument onBindViewHolder is defined here, so RecyclerView rebinds the whole row.
     */
    public void updateItem(UserKicks userKick, int pos) {
        mData.set(pos, userKick);
        notifyItemChanged(pos, userKick);
    }
}
