/*
 * Shows a list of user kicks in a RecyclerView and forwards taps on each row to an
 * ItemClickListener. onBindViewHolder sends each non-null entry to loadKick, which fills the row's
 * text, images and icons and attaches the click handlers. The options button opens an action sheet
 * whose choice returns through onOtherButtonClick, using the kick, position and view that
 * openActionSheet stored just before. Delete, block and mute first show a confirmation dialog, and
 * only then call the listener. In search mode, most user actions first store this adapter on the
 * search activity, so the context must be that activity.
 */
package net.pelvevel.isporty.search.searchresult;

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

/**
 * Implements the action sheet listener so that the option sheets opened here report their choices
 * back to onOtherButtonClick.
 */
public class VideoKicksAdapter extends RecyclerView.Adapter<VideoKicksAdapter.ViewHolder> implements ActionSheet.ActionSheetListener {
    private final LayoutInflater mLayoutInflater;
    private final ItemClickListener<UserKicks> mItemClickListener;
    /**
     * Rows come from this list by position; a null entry is treated as a non-kick row and goes to
     * loadAdd.
     */
    List<UserKicks> mData;
    /**
     * Current user, compared with each kick's owner id to choose the menu items and with the
     * rekick caption to show "You Rekicked".
     */
    UserDetail userDetail;
    private final PublicFunctions pf = new PublicFunctions();
    Activity activity;
    private final Context context;
    private boolean isSearch = false;
    /**
     * These three fields are written by openActionSheet and read later by onOtherButtonClick; each
     * opening of the sheet overwrites them.
     */
    private UserKicks curUserKick;
    private int curPosition = 0;
    private View curView;
    /**
     * Assigned only in openOptionMenu, which dismisses the previous popup before creating a new
     * one.
     */
    private PopupMenu popup;

    /**
     * These labels are both the menu titles and the case keys in onOtherButtonClick, so changing
     * one changes which branch a tap reaches; they must stay compile-time constants for the
     * switch.
     */
    private static final String pass = "Share Via Pass";
    private static final String share = "Share Via";
    private static final String delete = "Delete";
    private static final String red = "Red Card";
    private static final String yellow = "Yellow Card";
    private static final String report = "Report";
    private static final String cancel = "Cancel";

    int page = 1;
    int mSize = 40;

    /**
     * The context is later cast to AppCompatActivity to open the action sheet, and to the search
     * activity when isSearch is true.
     */
    public VideoKicksAdapter(Context context, ItemClickListener<UserKicks> itemClickListener, ArrayList<UserKicks> data,
                             boolean isSearch, Activity activity) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickListener = itemClickListener;
        mData = data;
        this.context = context;
        // The current user is read only here, so every later comparison uses the value loaded at
        // construction.
        userDetail = pf.myInfo(context);
        this.isSearch = isSearch;
    }

    @Override
    public VideoKicksAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = mLayoutInflater.inflate(R.layout.item_kicks_fragment, parent, false);
        return new VideoKicksAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoKicksAdapter.ViewHolder holder, int position) {
        // A null entry goes to loadAdd, which binds nothing and leaves the row's views as they
        // are.
        UserKicks item = mData.get(position);
        if (item != null) loadKick(holder, position);
        else loadAdd(holder, position);
    }

    private void loadKick(final VideoKicksAdapter.ViewHolder holder, final int position) {
        Context context = mLayoutInflater.getContext();
        final UserKicks userKicks = mData.get(position);

        // The kick's media files are laid out inside the FrameLayout bound as layoutImgs.
        UtilKickImgs.setImages(userKicks.files, holder.layoutImgs, context, pf);
        // The stored profile picture URL is decoded first, then turned into a thumbnail URL before
        // Glide loads it.
        String profile = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(userKicks.user_profile_pic));
        Glide.with(context)
                .load(profile)
                .into(holder.imgPostThumb);
        holder.tvUserName.setText(String.format("%s %s", userKicks.user_first_name, userKicks.user_last_name));
        pf.activeText(context, holder.txtPostDescription, PublicFunctions.decode(userKicks.description), userKicks.hashtags_objects, userKicks.user_objects);
        pf.getLinkActiveAlways(context, holder.txtPostDescription, PublicFunctions.decode(userKicks.description));
        // The row's root view carries its kick as a tag, so code that holds only the view can
        // recover the item.
        holder.mView.setTag(userKicks);

        holder.txtUserId.setText(String.format("@%s", userKicks.username));
        // Shows the post's update time; setRekickView, called below, may replace it with the
        // rekick time, so it must run after this line.
        holder.txtPostTime.setText(pf.getTime(userKicks.date_updated));
        holder.txtComments.setText(String.valueOf(userKicks.total_comments));
        holder.txtKicks.setText(String.valueOf(userKicks.total_re_kicks));
        setRekickView(userKicks, holder);
        holder.totalFavoriteCount.setText(String.valueOf(userKicks.total_favorite_count));
        holder.imgPostThumb.setTag(R.id.position, position);
        holder.imgOptions.setTag(position);
        holder.imgOptions.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so a row that
            // has moved opens the sheet for its current item; NO_POSITION means the row is being
            // removed or not yet laid out.
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) openActionSheet(currentPosition, v);
        });
        // Active icons are used when the user has favorited or rekicked; otherwise the inactive
        // icon is white in dark mode and grey in light mode.
        if (userKicks.user_favourite)
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_active));
        else {
            if (CommonUtils.isDarkMode) {
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_white));
            } else {
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_grey));
            }
        }
        if (userKicks.user_re_kicked) {
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_active));
        } else {
            if (CommonUtils.isDarkMode) {
                holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_white));
            } else {
                holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_grey));
            }
        }
        holder.imgPostThumb.setOnClickListener(v -> mItemClickListener.onProfileClick(userKicks.user_id));
        // This handler and the ones below pass the position captured at bind time, not the
        // adapter's current position.
        holder.kickReKickView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemReKick(userKicks, position);
        });
        holder.kickFavoriteView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemFavouriteKick(userKicks, position);
        });
        // Binding the last row (for example position 39 of 40) calls scrollOnLastItem, and does so
        // again each time that row is re-bound.
        if (mData.size() - 1 == position)
            mItemClickListener.scrollOnLastItem();
        holder.mView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemClick(userKicks, position);
        });
        holder.txtPostDescription.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemClick(userKicks, position);
        });
        holder.kickCommentView.setOnClickListener((view -> {
            checkIsSearch();
            mItemClickListener.onlyComments(userKicks, position);
        }));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Treats the last space-separated word of the caption as a suffix and compares the rest with
     * the user's full name. For example, "First Last rekicked" splits into [First, Last,
     * rekicked], builds "First Last ", trims it to "First Last", and shows "You Rekicked" if that
     * equals the user's name. A one-word caption gives an empty name. Doubled spaces add empty
     * tokens and extra inner spaces, so the two names no longer match.
     */
    public void setRekickView(UserKicks kick, ViewHolder holder) {
        if (kick.rekick_caption != null && !kick.rekick_caption.trim().equals("")) {
            String[] names = kick.rekick_caption.trim().split(" ");
            StringBuilder fullName = new StringBuilder();
            for (int x = 0; x < names.length - 1; x++) {
                fullName.append(names[x]).append(" ");
            }
            if (fullName.toString().trim().equals((userDetail.firstname + " " + userDetail.lastname).trim())) {
                holder.rekickView.setVisibility(View.VISIBLE);
                holder.rekickUsertxt.setText("You Rekicked");
                // In both branches a present rekick time replaces the post time written by
                // loadKick.
                if (kick.re_kick_time != null) {
                    holder.txtPostTime.setText(pf.getTime(kick.re_kick_time));
                }
            } else {
                holder.rekickView.setVisibility(View.VISIBLE);
                holder.rekickUsertxt.setText("" + kick.rekick_caption);
                if (kick.re_kick_time != null) {
                    holder.txtPostTime.setText(pf.getTime(kick.re_kick_time));
                }
            }
        } else {
            // An empty or whitespace-only caption hides the rekick header.
            holder.rekickView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference itself, not its contents, and rebinds every row.
     */
    public void setData(List<UserKicks> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * This only notifies RecyclerView; the caller must already have removed the entry from mData
     * so the item count matches.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Each annotated field is filled by the ButterKnife call in the constructor, using the binding
     * class generated for this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.txtTrophy)
        TextView totalFavoriteCount;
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

        /**
         * Root view of the row; loadKick sets its tag and its click handler.
         */
        public View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Asks for confirmation before muting; only the Mute button calls onItemMuteUser, with the
     * kick passed in. The dialog parameter is not read.
     */
    private void muteUser(final UserKicks userKicks, final int position, AlertDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mLayoutInflater.getContext());
        builder.setTitle("Warning");
        builder.setMessage("Do you really want to mute this user posts?");
        builder.setPositiveButton("Mute", (dialog1, which) -> {
            dialog1.cancel();
            mItemClickListener.onItemMuteUser(userKicks, position);
        });
        builder.setNegativeButton("Cancel", (dialog12, which) -> dialog12.cancel());
        builder.show();
    }

    /**
     * On confirmation, the kick is read again from mData at the given position, not taken from the
     * userKicks argument.
     */
    private void blockUser(final UserKicks userKicks, final int position, AlertDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mLayoutInflater.getContext());
        builder.setTitle("Warning");
        builder.setMessage("Do you really want to block this user posts?");
        builder.setPositiveButton("Block", (dialog1, which) -> {
            checkIsSearch();
            mItemClickListener.onItemBlockUser(mData.get(position), position);
            dialog1.dismiss();
        });
        builder.setNegativeButton("Cancel", (dialog12, which) -> dialog12.cancel());
        builder.show();
    }

    private void showDeleteAlert(View view, int position, AlertDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mLayoutInflater.getContext());
        // The root view is passed only so the inflated layout gets layout params; attachToRoot is
        // false, so the dialog shows it.
        View cView = mLayoutInflater.inflate(R.layout.dialog_delete_post, (ViewGroup) view.getRootView(),
                false);
        builder.setView(cView);
        final AlertDialog dialog1 = builder.create();
        cView.findViewById(R.id.cancel).setOnClickListener(v -> dialog1.dismiss());
        // The delete callback also reads mData at the given position when the button is pressed.
        cView.findViewById(R.id.delete).setOnClickListener(v -> {
            checkIsSearch();
            mItemClickListener.onItemDelete(mData.get(position), position);
            dialog1.dismiss();
        });
        dialog1.show();
    }

    // When shown from search results, registers this adapter with the search screen.
    private void checkIsSearch() {
        // In search mode this cast needs the context to be SearchResultActivityNew; any other
        // activity throws a ClassCastException.
        if (this.isSearch) {
            ((SearchResultActivityNew) context).videoKicksAdapter = this;
        }
    }

    /**
     * Replaces the entry in place and notifies with the kick as payload; the adapter has no
     * payload-aware bind, so the row is fully re-bound through onBindViewHolder.
     */
    public void updateItem(UserKicks userKicks, int position) {
        mData.set(position, userKicks);
        notifyItemChanged(position, userKicks);
    }

    private void loadAdd(VideoKicksAdapter.ViewHolder holder, int position) {
    }

    /**
     * Stores the chosen kick, position and view for onOtherButtonClick, then builds the sheet. The
     * owner sees Delete, Share Via Pass and Share Via; anyone else sees Red Card (block), Yellow
     * Card (mute), both share items and Report.
     */
    private void openActionSheet(int position, View v) {
        UserKicks item = mData.get(position);
        curPosition = position;
        curUserKick = item;
        curView = v;

        ActionSheet.Item myCancel = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                0, 0, R.attr.textShowColor, R.attr.textShowColor, cancel, 1.0f);

        // The owner check ignores case and needs the current user's id to be non-null.
        if (userDetail.id.equalsIgnoreCase(item.user_id)) {
            ActionSheet.Item myDel = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_delete, R.attr.ic_delete, R.attr.textShowColor, R.attr.textShowColor, delete, 1.0f);

            ActionSheet.Item mySharePass = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_pass, R.attr.ic_share_pass, R.attr.textShowColor, R.attr.textShowColor, pass, 1.0f);

            ActionSheet.Item myShare = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_via, R.attr.ic_share_via, R.attr.textShowColor, R.attr.textShowColor, share, 1.0f);

            // The action sheet needs a fragment manager, so the context must be an
            // AppCompatActivity.
            ActionSheet.createBuilder(context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(myCancel)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(myDel, mySharePass, myShare)
                    .setCancelableOnTouchOutside(true)
                    .setListener(this).show();

        } else {
            ActionSheet.Item myBlock = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_blocked, R.attr.ic_blocked, R.attr.textShowColor, R.attr.textShowColor, red, 1.0f);

            ActionSheet.Item myMute = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_muted, R.attr.ic_muted, R.attr.textShowColor, R.attr.textShowColor, yellow, 1.0f);

            ActionSheet.Item mySharePass = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_pass, R.attr.ic_share_pass, R.attr.textShowColor, R.attr.textShowColor, pass, 1.0f);

            ActionSheet.Item myShare = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_via, R.attr.ic_share_via, R.attr.textShowColor, R.attr.textShowColor, share, 1.0f);

            ActionSheet.Item myReport = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_report, R.attr.ic_report, R.attr.textShowColor, R.attr.textShowColor, report, 1.0f);

            ActionSheet.createBuilder(context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(myCancel)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(myBlock, myMute, mySharePass, myShare, myReport)
                    .setCancelableOnTouchOutside(true)
                    .setListener(this).show();
        }
    }

    /**
     * Builds a popup menu with the same titles as the action sheet and handles taps inside its own
     * listener rather than through onOtherButtonClick.
     */
    private final void openOptionMenu(final int position, final View v) {
        UserKicks item = mData.get(position);
        if (popup != null)
            popup.dismiss();
        popup = new PopupMenu(v.getContext(), v);
        popup.getMenu().clear();
        if (userDetail.id.equalsIgnoreCase(item.user_id)) {
            popup.getMenu().add("Delete");
            popup.getMenu().add("Share Via Pass");
            popup.getMenu().add("Share Via");
            popup.getMenu().add("Cancel");
        } else {
            popup.getMenu().add("Red Card");
            popup.getMenu().add("Yellow Card");
            popup.getMenu().add("Share Via Pass");
            popup.getMenu().add("Share Via");
            popup.getMenu().add("Report");
            popup.getMenu().add("Cancel");
        }

        popup.setOnMenuItemClickListener(item1 -> {
            switch (item1.getTitle().toString()) {
                case "Delete":
                    showDeleteAlert(v, position, null);
                    return true;
                case "Share Via Pass":
                    Intent intent = new Intent(context, ChatUserView.class);
                    intent.putExtra("send", true);
                    // A null file list is replaced with an empty one and stored back on the kick,
                    // so later code can call size() on it.
                    item.files = item.files == null ? new ArrayList<>() : item.files;
                    pf.isVideo(curUserKick.files.get(0));
                    // A kick with files is sent as a "Media" message, and one without files as
                    // "Text".
                    intent.putExtra("message", item.files.size() > 0
                            ? new Message(UUID.randomUUID().toString(), pf.LTU(), pf.encode(item.description), "Media", userDetail.username, userDetail.id, "Sending", item.files, userDetail.profilePic, "", "", new HashMap<>(), true, curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name)
                            : new Message(UUID.randomUUID().toString(), pf.LTU(), pf.encode(item.description), "Text", userDetail.username, userDetail.id, "Sending", item.files, userDetail.profilePic, "", "", new HashMap<>(), true, curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name));
                    context.startActivity(intent);
                    return true;
                case "Share Via":
                    // Builds plain share text: a header line, the author's name and the decoded
                    // description, each separated by a blank line. If there are files, a "Links:"
                    // heading follows, then one decoded URL per line; with two files that is the
                    // heading plus two lines.
                    ArrayList<String> files = item.files == null ? new ArrayList<>() : item.files;
                    String desc = PublicFunctions.decode(item.description);
                    String name = item.user_first_name + " " + item.user_last_name;
                    String shortURL;
                    shortURL = "Share From iSporty";
                    shortURL = shortURL + "\n\n" + name + "\n\n" + desc;
                    if (files.size() > 0)
                        shortURL = shortURL + "\n\nLinks:\n";
                    for (String s : files) {
                        shortURL = shortURL + "\n" + (CommonUtils.decodeUrl(s));
                    }
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, shortURL);
                    context.startActivity(Intent.createChooser(share, "Share via"));
                    return true;
                case "Cancel":
                    popup.dismiss();
                    return true;
                case "Red Card":
                    blockUser(item, position, null);
                    return true;
                case "Yellow Card":
                    muteUser(item, position, null);
                    return true;
                case "Report":
                    // The kick is passed to the report screen under this extra key.
                    intent = new Intent(context, ReportIssueActivity.class);
                    intent.putExtra("net.isporty_data_d", item);
                    context.startActivity(intent);
                    return true;
            }
            return true;
        });
        popup.show();
    }

    /**
     * Closing the sheet needs no cleanup, so this callback does nothing.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }


    /**
     * Chooses the branch by the tapped item's title, matched against the label constants; the
     * kick, position and view come from the fields openActionSheet set.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String title) {
        switch (title) {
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
            case pass:
                Intent intent1 = new Intent(context, ChatUserView.class);
                intent1.putExtra("send", true);
                curUserKick.files = curUserKick.files == null ? new ArrayList<>() : curUserKick.files;
                String type1 = "";
                // With no files, type1 stays empty and the "Text" message below is used; otherwise
                // the first file decides whether the message is "VideoShare" or "PhotoShare".
                if (curUserKick.files.size() != 0) {
                    if (pf.isVideo(curUserKick.files.get(0))) type1 = "VideoShare";
                    else type1 = "PhotoShare";
                }
                intent1.putExtra("message", curUserKick.files.size() > 0
                        ? new Message(UUID.randomUUID().toString(), pf.LTU(), pf.encode(curUserKick.description), type1, userDetail.username, userDetail.id, "Sending", curUserKick.files, userDetail.profilePic, "", "", new HashMap<>(), true, curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name)
                        : new Message(UUID.randomUUID().toString(), pf.LTU(), pf.encode(curUserKick.description), "Text", userDetail.username, userDetail.id, "Sending", curUserKick.files, userDetail.profilePic, "", "", new HashMap<>(), true, curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name));
                context.startActivity(intent1);
                break;
            case share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Unlike the popup's share text, this shares only a link made of the share base
                // URL followed by the kick id.
                share.putExtra(Intent.EXTRA_TEXT, CommonFile.BASE_URL_FOR_SHARE + curUserKick.id);
                context.startActivity(Intent.createChooser(share, "Share via"));
                break;
            case report:
                Intent intent = new Intent(context, ReportIssueActivity.class);
                // The stored kick is passed to the report screen under the same extra key the
                // popup uses.
                intent.putExtra("net.isporty_data_d", curUserKick);
                context.startActivity(intent);
                break;

        }
    }
}
