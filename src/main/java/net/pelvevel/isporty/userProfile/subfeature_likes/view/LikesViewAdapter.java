/*
 * Shows a list of posts (UserKicks) in a RecyclerView and turns taps on each row into calls on an
 * ItemClickListener. onCreateViewHolder inflates item_kicks_fragment, and onBindViewHolder goes
 * through loadKick, which fills the texts, images and icons and wires click listeners that capture
 * the position at bind time. The options icon opens an action sheet whose entries depend on
 * whether the post belongs to the signed-in user. openActionSheet stores the row in the cur*
 * fields, which onOtherButtonClick reads later, so a sheet choice only makes sense after a sheet
 * was opened. Delete, block and mute pass through a confirmation dialog before reaching the
 * listener. mData is the caller's own list, changed in place by setData, removeItem and
 * updateItem.
 */
package net.pelvevel.isporty.userProfile.subfeature_likes.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.UtilKickImgs;
import net.pelvevel.isporty.widgets.ActionSheet;

public class LikesViewAdapter extends RecyclerView.Adapter<LikesViewAdapter.ViewHolder> implements ActionSheet.ActionSheetListener {

    private final LayoutInflater mLayoutInflater;
    private final ItemClickListener<UserKicks> mItemClickListener;
    /**
     * This is the list object passed to the constructor, not a copy, so mutations here are visible
     * to the caller and the reverse.
     */
    ArrayList<UserKicks> mData;
    String profileId;
    private final PublicFunctions pf = new PublicFunctions();
    /**
     * curPosition, curUserKick and curView are set by openActionSheet, because the sheet callback
     * receives only the chosen label and index, not the row.
     */
    private int curPosition = 0;
    private final Context context;
    /**
     * The signed-in user's details, read once in the constructor. Its id is compared
     * case-insensitively with each post's user_id to choose between the owner menu and the menu
     * for other users.
     */
    UserDetail userDetail;
    private UserKicks curUserKick;
    private View curView;
    /**
     * Only openOptionMenu assigns this. Any earlier popup is dismissed before it is replaced.
     */
    private PopupMenu popup;
    /**
     * Both switch statements match the chosen label against these constants. They must equal the
     * text given to each ActionSheet.Item and menu entry exactly, or that choice falls through
     * with no action.
     */
    private static final String delete = "Delete";
    private static final String share = "Share Via";
    private static final String cancel = "Cancel";
    private static final String report = "Report";
    private static final String pass = "Share Via Pass";
    private static final String yellow = "Yellow Card";
    private static final String red = "Red Card";
    public LikesViewAdapter(Context context, ItemClickListener<UserKicks> callback, ArrayList<UserKicks> data, String profileId) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickListener = callback;
        mData = data;
        this.profileId = profileId;
        this.context = context;
        userDetail = pf.myInfo(context);
    }

    /**
     * Builds and shows the sheet for the row at position, reading the item from mData before
     * storing it in the cur* fields.
     */
    private void openActionSheet(int position, View view){
        UserKicks userKicks = mData.get(position);

        curPosition = position;
        curUserKick = userKicks;
        curView = view;
        // The cancel entry passes 0 for both icons, so it shows text only.
        ActionSheet.Item cancelItem = new ActionSheet.Item(
                R.attr.action_sheet_backgroundShowColor,
                R.attr.action_sheet_backgroundShowColor,
                0,
                0,
                R.attr.textShowColor,
                R.attr.textShowColor,
                "Cancel",
                1f);

        // The owner gets Delete, Share Via Pass and Share Via. Everyone else gets Red Card, Yellow
        // Card, Share Via Pass, Share Via and Report.
        if(userDetail.id.equalsIgnoreCase(userKicks.user_id)){
            ActionSheet.Item delete = new ActionSheet.Item(
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_delete,
                    R.attr.ic_delete,
                    R.attr.textShowColor,
                    R.attr.textShowColor,
                    "Delete",
                    1f);

            ActionSheet.Item pass = new ActionSheet.Item(
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_pass,
                    R.attr.ic_share_pass,
                    R.attr.textShowColor,
                    R.attr.textShowColor,
                    "Share Via Pass",
                    1f);

            ActionSheet.Item shareItem = new ActionSheet.Item(
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_via,
                    R.attr.ic_share_via,
                    R.attr.textShowColor,
                    R.attr.textShowColor,
                    "Share Via",
                    1f);


            // The context is cast to AppCompatActivity to reach its fragment manager, so an
            // adapter built with any other Context fails here with ClassCastException.
            ActionSheet.createBuilder(context, ((AppCompatActivity)context).getSupportFragmentManager())
                    .setCancelItem(cancelItem)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(delete, pass,shareItem)
                    .setCancelableOnTouchOutside(true)
                    .setListener(this).show();
        } else {

            ActionSheet.Item block = new ActionSheet.Item(
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_blocked,
                    R.attr.ic_blocked,
                    R.attr.textShowColor,
                    R.attr.textShowColor,
                    "Red Card",
                    1f);

            ActionSheet.Item mute = new ActionSheet.Item(
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_muted,
                    R.attr.ic_muted,
                    R.attr.textShowColor,
                    R.attr.textShowColor,
                    "Yellow Card",
                    1f);

            ActionSheet.Item pass = new ActionSheet.Item(
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_pass,
                    R.attr.ic_share_pass,
                    R.attr.textShowColor,
                    R.attr.textShowColor,
                    "Share Via Pass",
                    1f);

            ActionSheet.Item shareItem = new ActionSheet.Item(
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_via,
                    R.attr.ic_share_via,
                    R.attr.textShowColor,
                    R.attr.textShowColor,
                    "Share Via",
                    1f);
            ActionSheet.Item report = new ActionSheet.Item(
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_report,
                    R.attr.ic_report,
                    R.attr.textShowColor,
                    R.attr.textShowColor,
                    "Report",
                    1f);

            // The builder settings match the owner branch; only the item list differs.
            ActionSheet.createBuilder(context, ((AppCompatActivity)context).getSupportFragmentManager())
                    .setCancelItem(cancelItem)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(block, mute, pass,shareItem,report)
                    .setCancelableOnTouchOutside(true)
                    .setListener(this).show();
        }
    }


    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String other) {

        switch (other){
            case cancel:
                popup.dismiss();
                break;

            case delete: {
                // The row is not removed here. The dialog only reports the confirmed delete to the
                // listener.
                showDeleteAlert(curView, curPosition, null);
            }
            break;

            case pass: {

                Intent i = new Intent(context, ChatUserView.class);
                i.putExtra("send", true);

                String event = "Text";

                // A null file list is replaced with an empty one and stored back on the item, so
                // the size checks below and later code never meet null.
                curUserKick.files = curUserKick.files == null ? new ArrayList<>():curUserKick.files;
                // The first file decides the event type. For example, if files[0] is a video by
                // pf.isVideo, the event is VideoShare; otherwise it is PhotoShare. With no files,
                // the Text message below is used instead.
                if (curUserKick.files.size() > 0 && pf.isVideo(curUserKick.files.get(0))) {
                    event = "VideoShare";
                } else {
                    event = "PhotoShare";
                }

                // The two Message variants differ only in the event ("Text" for no files) and in
                // the link: kick_url for posts with files, "" otherwise. Both end with the post
                // author's full name.
                i.putExtra("message", curUserKick.files.size() > 0 ? new Message(
                                UUID.randomUUID().toString(),
                                pf.LTU(),
                                pf.encode(curUserKick.description),
                                event,
                                userDetail.username,
                                userDetail.id,
                                "Sending",
                                curUserKick.files,
                                userDetail.profilePic,
                                "", "",
                                new HashMap(), true, curUserKick.kick_url,
                                curUserKick.user_first_name + " "
                                        + curUserKick.user_last_name) :
                                new Message(UUID.randomUUID().toString(),
                                        pf.LTU(),
                                        pf.encode(curUserKick.description),
                                        "Text",
                                        userDetail.username,
                                        userDetail.id,
                                        "Sending",
                                        curUserKick.files,
                                        userDetail.profilePic,
                                        "", "",
                                        new HashMap(), true,
                                        "", curUserKick.user_first_name + " "
                                                + curUserKick.user_last_name));
                // Opens ChatUserView with send=true and the prepared message.
                context.startActivity(i);
            } break;

            case share: {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The shared text is only the share base URL followed by the post id, so a
                        // post with id 42 gives BASE_URL_FOR_SHARE + "42".
                        sendIntent.putExtra(Intent.EXTRA_TEXT, CommonFile.BASE_URL_FOR_SHARE+curUserKick.id);
                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
            break;

            case red:
                // Red Card and Yellow Card only open a confirmation dialog. The listener is called
                // only on the positive button.
                blockUser(curUserKick, curPosition, null);
                break;

            case yellow:
                muteUser(curUserKick, curPosition, null);
                break;

            case report:
                Intent intent = new Intent(context, ReportIssueActivity.class);
                // The whole UserKicks is passed as an extra, which compiles only because it is
                // Serializable or Parcelable.
                intent.putExtra("net.isporty_data_d", curUserKick);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Nothing is reset on dismiss, so the cur* fields keep the last opened row until the next
     * openActionSheet.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * This is the popup-menu form of the same choices, with a Cancel entry in both lists. Delete,
     * share, block, mute and report act on the userKicks and position captured here, not on the
     * cur* fields.
     */
    private final void openOptionMenu(final int position, final View view) {
        UserKicks userKicks = mData.get(position);

        // Dismissing any earlier popup keeps at most one popup from this adapter on screen.
        if(popup != null){
            popup.dismiss();
        }
        popup = new PopupMenu(view.getContext(), view);

        popup.getMenu().clear();

        if(userDetail.id.equalsIgnoreCase(userKicks.user_id)){
            popup.getMenu().add(delete);
            popup.getMenu().add(pass);
            popup.getMenu().add(share);
            popup.getMenu().add(cancel);
        } else {
            popup.getMenu().add(red);
            popup.getMenu().add(yellow);
            popup.getMenu().add(pass);
            popup.getMenu().add(share);
            popup.getMenu().add(report);
            popup.getMenu().add(cancel);
        }

        // The clicked entry's title is matched against the label constants. Returning true marks
        // the click as handled.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getTitle().toString()) {
                case cancel:
                    popup.dismiss();
                    return true;

                case delete: {
                    showDeleteAlert(view, position, null);
                }
                    return true;

                case pass: {

                    Intent i = new Intent(context, ChatUserView.class);
                    i.putExtra("send", true);

                    String event = "Text";

                    userKicks.files = userKicks.files == null ? new ArrayList<>(): userKicks.files;
                    if (pf.isVideo(curUserKick.files.get(0))) {
                        event = "VideoShare";
                    } else {
                        event = "PhotoShare";
                    }

                    i.putExtra("message", userKicks.files.size() > 0 ? new Message(
                                    UUID.randomUUID().toString(),
                                    pf.LTU(),
                                    pf.encode(userKicks.description),
                                    event,
                                    userDetail.username,
                                    userDetail.id,
                                    "Sending",
                                    userKicks.files,
                                    userDetail.profilePic,
                                    "", "",
                                    new HashMap(), true, curUserKick.kick_url,
                                    curUserKick.user_first_name + " "
                                            + curUserKick.user_last_name) :
                            new Message(UUID.randomUUID().toString(),
                                    pf.LTU(),
                                    pf.encode(userKicks.description),
                                    "Text",
                                    userDetail.username,
                                    userDetail.id,
                                    "Sending",
                                    userKicks.files,
                                    userDetail.profilePic,
                                    "", "",
                                    new HashMap(), true,
                                    "", curUserKick.user_first_name + " "
                                            + curUserKick.user_last_name));
                    context.startActivity(i);
                }
                return true;

                case share: {
                    // Unlike the sheet's share, this share builds text from the author name, the
                    // decoded description and every file URL. For example, two files give the
                    // heading, name and text, then "Links:", a blank line, and one decoded URL per
                    // line.
                    ArrayList<String> files = userKicks.files == null ? new ArrayList<>() : userKicks.files;
                    String textString = PublicFunctions.decode(userKicks.description);
                    String userName = userKicks.user_first_name + " " + userKicks.user_last_name;
                    String result = "Share From iSporty\n\n" + userName + "\n\n" + textString;
                    if(files.size() > 0){
                        result = result + "\n\nLinks:\n";
                    }
                    for (String fName : files) {
                        result = result + "\n" + CommonUtils.decodeUrl(fName);
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, result);
                    context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
                return true;

                case red:
                    blockUser(userKicks, position, null);
                    return true;

                case yellow:
                    muteUser(userKicks, position, null);
                    return true;

                case report:
                    Intent intent = new Intent(context, ReportIssueActivity.class);
                    intent.putExtra("net.isporty_data_d", userKicks);
                    context.startActivity(intent);
                    return true;
            }
            // Titles that match no case are also reported as handled.
            return true;
        });

        popup.show();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_kicks_fragment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        loadKick(holder, pos);
    }

    /**
     * Fills one row from mData at position and installs its listeners. Every lambda captures this
     * position and this item.
     */
    private void loadKick(final ViewHolder holder, final int position) {
        Context context = mLayoutInflater.getContext();
        UserKicks item = mData.get(position);
        // UtilKickImgs places the post's media into the layoutImgs container.
        UtilKickImgs.setImages(item.files, holder.layoutImgs, context, pf);
        String update_url = CommonUtils.decodeUrl(item.user_profile_pic);
        // The decoded profile-picture URL is turned into a thumbnail URL. Glide shows the
        // profileimage placeholder until it loads.
        String updated_url = CommonUtils.cloudinaryThumb(update_url);
        RequestBuilder<Drawable> drawable = Glide.with(context)
                .load(updated_url)
                .placeholder(R.drawable.profileimage);
        drawable.into(holder.imgPostThumb);

        holder.tvUserName.setText(String.format("%s %s", item.user_first_name, item.user_last_name));

        pf.activeText(context, holder.txtPostDescription,
                PublicFunctions.decode(item.description),
                item.hashtags_objects,
                item.user_objects);
        // Both helpers receive the same decoded description. The second runs after the first on
        // the same TextView.
        pf.getLinkActiveAlways(context,holder.txtPostDescription,PublicFunctions.decode(item.description));
        // The row root carries the item itself, and the tags set below carry the position this row
        // was bound at.
        holder.mView.setTag(item);
        holder.txtUserId.setText(String.format("@%s", item.username));
        holder.txtPostTime.setText(pf.getTime(item.shorted_time));
        holder.txtComments.setText(String.valueOf(item.total_comments));
        holder.txtKicks.setText(String.valueOf(item.total_re_kicks));
        holder.totalFavoriteCount.setText(String.valueOf(item.total_favorite_count));
        holder.imgPostThumb.setTag(R.id.position, position);

        holder.imgOptions.setTag(position);

        // Only the exact string "1" shows the badge. INVISIBLE keeps its space in the layout, so
        // rows line up whether or not the badge shows.
        if (item.user_admin_verified.equals("1")) {
            holder.verificationIcon.setVisibility(View.VISIBLE);
        } else {
            holder.verificationIcon.setVisibility(View.INVISIBLE);
        }

        // position is fixed at bind time. It stays correct only while rows are rebound after
        // removals, which removeItem arranges.
        holder.imgOptions.setOnClickListener(v -> {
            openActionSheet(position, v);
        });

        // A favourited post gets the active icon; otherwise a white or grey icon is picked by
        // CommonUtils.isDarkMode.
        if (item.user_favourite) {
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_active));
        } else {
            if(CommonUtils.isDarkMode){
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_white));
            } else {
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_grey));
            }
        }

        rekickedButtonStatus(item, holder);

        // The author's profile is built from the post's own fields, with "" as the last argument,
        // before being passed to onProfileClick.
        holder.imgPostThumb.setOnClickListener(view -> {
            UserDetail userDetail = new UserDetail(item.user_id, item.username, item.user_first_name, item.user_last_name, item.user_profile_pic, item.user_admin_verified, "");
            mItemClickListener.onProfileClick(userDetail);
        });

        // The listener is told first, then the row changes locally without waiting. For example,
        // with 5 rekicks and not yet rekicked, a tap gives 6 and the caption "First Last
        // Rekicked"; a second tap gives 5 and an empty caption. The count never drops below 0.
        holder.imgKicks.setOnClickListener(v -> {
            mItemClickListener.onItemReKick(item, position);
            int total_re_kicks = item.total_re_kicks;
            if (item.user_re_kicked) {
                item.user_re_kicked = false;
                total_re_kicks = total_re_kicks > 0 ? total_re_kicks - 1 : 0;
                item.total_re_kicks = total_re_kicks;
                item.rekick_caption = "";
                rekickedButtonStatus(item, holder);
                holder.txtKicks.setText(String.valueOf(item.total_re_kicks));
            } else {
                item.user_re_kicked = true;
                total_re_kicks = total_re_kicks + 1;
                item.total_re_kicks = total_re_kicks;
                // The signed-in user is read again here for the caption rather than taken from the
                // userDetail field.
                UserDetail userDetail = pf.myInfo(context);
                item.rekick_caption = userDetail.firstname + " " +
                        userDetail.lastname + " Rekicked";
                rekickedButtonStatus(item, holder);
                holder.txtKicks.setText(String.valueOf(item.total_re_kicks));


            }
        });

        // Favouriting only notifies the listener. The icon and count change only when the item is
        // rebound, for example through updateItem.
        holder.imgTrophy.setOnClickListener(v -> mItemClickListener.onItemFavouriteKick(item, position));

        // Binding the last row asks the listener to load more; with 20 items this fires when
        // position 19 is bound, each time it is bound.
        if (mData.size() - 1 == position) {
            mItemClickListener.scrollOnLastItem();
        }

        // A tap on the row or on the description opens the same item.
        holder.mView.setOnClickListener(v -> mItemClickListener.onItemClick(item, position));
        holder.txtPostDescription.setOnClickListener(v -> mItemClickListener.onItemClick(item, position));
        holder.imgComments.setOnClickListener(v -> mItemClickListener.onlyComments(item, position));
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }

    public void setData(List<UserKicks> data) {
        mData.clear();
        mData.addAll(data);
        // This redraws every row with no item animations.
        notifyDataSetChanged();
    }

    /**
     * The item is removed and that row is animated out; the rows after it are rebound so the
     * positions captured by their lambdas move up with them.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Example: with 10 items, removing position 3 leaves 9, so the range (3, 6) rebinds
        // positions 3 to 8.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /**
     * Sets the rekick icon from item.user_re_kicked, using the same dark-mode rule as the
     * favourite icon. It is called on bind and after every rekick tap.
     */
    public void rekickedButtonStatus(UserKicks item, ViewHolder holder) {
        if (item.user_re_kicked) {
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_active));
        } else {

            if(CommonUtils.isDarkMode){
                holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_white));
            } else {
                holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_grey));
            }
        }
    }

    //Alert which is displayed before muting the USER
    private void muteUser(final UserKicks item, final int position, AlertDialog alertDialog) {
        // Confirmation before onItemMuteUser. Every shown caller passes null for alertDialog, so
        // the extra cancel runs only if a dialog is supplied.
        new AlertDialog.Builder(mLayoutInflater.getContext())
                .setTitle("Warning")
                .setMessage("Do you really want to mute this user posts?")
                .setPositiveButton("Mute", (dialog, which) -> {
                    mItemClickListener.onItemMuteUser(item, position);
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel()).show();
    }

    private void blockUser(final UserKicks item, final int position, AlertDialog alertDialog) {
        new AlertDialog.Builder(mLayoutInflater.getContext())
                .setTitle("Warning")
                .setMessage("Do you really want to block this user posts?")
                .setPositiveButton("Block", (dialog, which) -> {
                    // The item is read from mData again when Block is pressed, not taken from the
                    // item argument, so it reflects the list at confirmation time.
                    mItemClickListener.onItemBlockUser(mData.get(position), position);
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel()).show();
    }


    private void showDeleteAlert(final View rootView, final int position, AlertDialog alrt) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mLayoutInflater.getContext());
            // The custom layout is inflated against the root view only for layout parameters. It
            // is not attached there; the dialog hosts it.
            View inflate = mLayoutInflater.inflate(R.layout.dialog_delete_post, (ViewGroup) rootView.getRootView(), false);
            builder.setView(inflate);
            AlertDialog dialog = builder.create();
            inflate.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
            inflate.findViewById(R.id.delete).setOnClickListener(v -> {
                dialog.dismiss();

                if(alrt != null) {
                    alrt.cancel();
                }
                // The dialog closes before the listener is told. The listener receives whatever
                // item is at position when Delete is pressed, and removing it, for example through
                // removeItem, is left to the listener.
                mItemClickListener.onItemDelete(mData.get(position), position);
            });
            dialog.show();

    }
    public void updateItem(UserKicks data, int index) {
        mData.set(index, data);
        // The item is passed as a payload, but only the two-argument onBindViewHolder is
        // overridden, so the row is fully rebound through loadKick.
        notifyItemChanged(index, data);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields when the holder is
     * constructed, and mView keeps the row root for click and tag use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.side_verification_img)
        ImageView verificationIcon;
        @BindView(R.id.imgPostThumb)
        public ImageView imgPostThumb;
        @BindView(R.id.txtUserName)
        TextView tvUserName;
        @BindView(R.id.txtUserId)
        TextView txtUserId;
        @BindView(R.id.imgPostBanner)
        public FrameLayout layoutImgs;
        @BindView(R.id.txtPostDescription)
        TextView txtPostDescription;
        @BindView(R.id.txtKicks)
        TextView txtKicks;
        @BindView(R.id.txtTrophy)
        TextView totalFavoriteCount;
        @BindView(R.id.txtComments)
        TextView txtComments;
        @BindView(R.id.txtPostTime)
        TextView txtPostTime;
        @BindView(R.id.imgTrophy)
        public ImageView imgTrophy;
        @BindView(R.id.imgKicks)
        ImageView imgKicks;
        @BindView(R.id.imgComments)
        ImageView imgComments;
        @BindView(R.id.rlUserInfo)
        public RelativeLayout rlUserInfo;
        @BindView(R.id.lltKickDetails)
        public LinearLayout lltKickDetails;
        @BindView(R.id.imgOptions)
        public ImageView imgOptions;
        public View mView;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            ButterKnife.bind(this, mView);
        }
    }
}
