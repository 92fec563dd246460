/*
 * Fills a RecyclerView from one mixed list, mData, that holds UserKicks posts and UserDetail
 * users. getItemViewType tags each entry, onCreateViewHolder inflates the matching row, and
 * onBindViewHolder sends kicks to loadKick and users to loadUser. Row taps, counters and menu
 * choices are passed to the ItemClickListener or the FansAndWatchHandler given at construction.
 * The adapter changes only a few things itself: a user row's watch label, and the kick in place
 * when updateItem is called. The options flow runs in order: openActionSheet stores the chosen row
 * in curPosition, curUserKick and curView, and onOtherButtonClick later reads those fields to act
 * on it.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import net.pelvevel.isporty.userProfile.view.interfaces.FansAndWatchHandler;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.UtilKickImgs;
import net.pelvevel.isporty.widgets.ActionSheet;

/**
 * The adapter is its own ActionSheet listener, so every sheet it opens reports clicks back to
 * onOtherButtonClick.
 */
public class AllKicksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionSheet.ActionSheetListener {
    Activity activity;
    private final Context context;
    private final LayoutInflater mLayoutInflater;
    private PopupMenu popup;
    int page = 1;
    int mSize = 40;
    private final PublicFunctions pf = new PublicFunctions();
    private boolean isSearch = false;
    UserDetail userDetail, myInfo;
    private final ItemClickListener<UserKicks> mItemClickListener;
    private int curPosition = 0;
    /**
     * Each entry must be a UserKicks or a UserDetail, because binding and the action handlers cast
     * entries to these types by position. null entries are skipped when binding.
     */
    List<Object> mData;
    FansAndWatchHandler watchHandler;
    /**
     * Together with curPosition and curView, this holds the row last chosen in openActionSheet,
     * for use in onOtherButtonClick. Only one sheet's selection is kept at a time.
     */
    private UserKicks curUserKick;
    private View curView;

    /**
     * These titles are both the sheet labels and the case labels in onOtherButtonClick, which
     * matches on the title text. Renaming a title therefore changes which branch runs. They must
     * stay compile-time constants to be usable as case labels.
     */
    private static final String red = "Red Card";
    private static final String yellow = "Yellow Card";
    private static final String pass = "Share Via Pass";
    private static final String share = "Share Via";
    private static final String cancel =  "Cancel";
    private static final String delete = "Delete";
    private static final String report = "Report";

    /**
     * userDetail and myInfo are both loaded from pf.myInfo(context). The first is used for
     * ownership checks and message senders, the second for the watch and block checks on user
     * rows.
     */
    public AllKicksAdapter(Context context, ItemClickListener<UserKicks> itemClickListener,
                           ArrayList<Object> libList, boolean isSearch, Activity activity,
                           FansAndWatchHandler watchHandler) {

        this.mLayoutInflater = LayoutInflater.from(context);
        this.mItemClickListener = itemClickListener;
        this.mData = libList;
        this.context = context;
        this.userDetail = pf.myInfo(context);
        this.isSearch = isSearch;
        this.myInfo = pf.myInfo(context);
        this.watchHandler = watchHandler;
    }

    /**
     * Builds the options sheet for the kick at position and stores that kick, its position and the
     * clicked view for the later click callback.
     */
    private void openActionSheet(int position, View view) {

        UserKicks userKicksData = (UserKicks) mData.get(position);
        this.curPosition = position;
        this.curUserKick = userKicksData;
        this.curView = view;
        ActionSheet.Item cancelitem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor,
                R.attr.action_sheet_backgroundShowColor, 0, 0, R.attr.textShowColor,
                R.attr.textShowColor, cancel, 1);
        // The viewer owns the post when the ids match, ignoring case. Owners get Delete, Pass and
        // Share; anyone else gets Red Card, Yellow Card, Pass, Share and Report.
        if (userDetail.id.equalsIgnoreCase(userKicksData.user_id)) {
            ActionSheet.Item deleteItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_delete, R.attr.ic_delete,
                    R.attr.textShowColor, R.attr.textShowColor, delete, 1);
            ActionSheet.Item passItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_pass, R.attr.ic_share_pass,
                    R.attr.textShowColor, R.attr.textShowColor, pass, 1);
            ActionSheet.Item shareItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_via, R.attr.ic_share_via,
                    R.attr.textShowColor, R.attr.textShowColor, share, 1);

            // The sheet is shown through the support fragment manager, which requires the
            // adapter's context to be an AppCompatActivity; any other context makes this cast
            // throw ClassCastException.
            ActionSheet.createBuilder(this.context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(cancelitem)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(deleteItem, passItem, shareItem)
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        } else {
            ActionSheet.Item blockItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_blocked, R.attr.ic_blocked,
                    R.attr.textShowColor, R.attr.textShowColor, red, 1);
            ActionSheet.Item muteItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_muted, R.attr.ic_muted,
                    R.attr.textShowColor, R.attr.textShowColor, yellow, 1);
            ActionSheet.Item passItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_pass, R.attr.ic_share_pass,
                    R.attr.textShowColor, R.attr.textShowColor, pass, 1);
            ActionSheet.Item shareItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_via, R.attr.ic_share_via,
                    R.attr.textShowColor, R.attr.textShowColor, share, 1);
            ActionSheet.Item reportItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_report, R.attr.ic_report,
                    R.attr.textShowColor, R.attr.textShowColor, report, 1);

            ActionSheet.createBuilder(this.context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(cancelitem)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(blockItem, muteItem, passItem, shareItem, reportItem)
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String title) {

        // Dispatches on the item's title, not its index, so both sheet layouts reach the same
        // branches even though their item order differs.
        switch (title) {
            case report:
                Intent reportIssue = new Intent(context, ReportIssueActivity.class);
                reportIssue.putExtra("net.isporty_data_d", curUserKick);
                context.startActivity(reportIssue);
                break;
            case share:
                Intent send = new Intent();
                send.setAction(Intent.ACTION_SEND);
                send.setType("text/plain");
                // The shared text is only the share base URL followed by the kick id, with no
                // description or media links.
                send.putExtra(Intent.EXTRA_TEXT, CommonFile.BASE_URL_FOR_SHARE + curUserKick.id);
                context.startActivity(Intent.createChooser(send, "Share via"));
                break;
            case pass:
                Intent passIntent;
                passIntent = new Intent(context, ChatUserView.class);
                passIntent.putExtra("send", true);
                // A null file list is replaced with an empty one and written back onto the kick,
                // so the size checks below cannot hit null.
                curUserKick.files = curUserKick.files == null ? new ArrayList<>() : curUserKick.files;
                String fileType = "";
                // fileType stays empty for a kick with no files. Otherwise only the first file
                // decides: VideoShare when pf.isVideo accepts it, PhotoShare when it does not.
                if (curUserKick.files.size() != 0) {
                    boolean isVideo = pf.isVideo(curUserKick.files.get(0));
                    fileType = isVideo ? "VideoShare" : "PhotoShare";
                }
                // A kick with files becomes a media message of that fileType. A kick without files
                // becomes a Text message. Both use a fresh random UUID, the encoded description,
                // the viewer as sender, and "Sending" as the initial status.
                passIntent.putExtra("message",
                        curUserKick.files.size() > 0 ? new Message(
                                UUID.randomUUID().toString(), pf.LTU(),
                                pf.encode(curUserKick.description), fileType, userDetail.username,
                                userDetail.id, "Sending",
                                curUserKick.files, userDetail.profilePic, "", "",
                                new HashMap<>(), true,
                                curUserKick.kick_url,curUserKick.user_first_name+" "+curUserKick.user_last_name)
                                : new Message(
                                UUID.randomUUID().toString(), pf.LTU(),
                                pf.encode(curUserKick.description), "Text", userDetail.username,
                                userDetail.id, "Sending",
                                curUserKick.files, userDetail.profilePic, "", "",
                                new HashMap<>(), true,
                                curUserKick.kick_url,curUserKick.user_first_name+" "+curUserKick.user_last_name)
                );
                context.startActivity(passIntent);
                break;
            case delete:
                // Delete, mute and block go through confirmation dialogs. Nothing happens to the
                // kick until the user confirms there.
                showDeleteAlert(curView, curPosition, null);
                break;
            case yellow:
                muteUser(curUserKick, curPosition, null);
                break;
            case red:
                blockUser(curUserKick, curPosition, null);
                break;
            case cancel:
                popup.dismiss();
                break;
        }
    }

    /**
     * Dismissal resets nothing, so the stored selection stays in place until the next
     * openActionSheet call overwrites it.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * A PopupMenu version of the same options. Its click handler captures userKicksData and
     * position for this row, not the shared selection fields.
     */
    private void openOptionMenu(int position, View view) {
        UserKicks userKicksData = (UserKicks) mData.get(position);
        // Only one popup is kept in the field, so an open one is dismissed before it is replaced.
        if (popup != null) {
            popup.dismiss();
        }
        popup = new PopupMenu(view.getContext(), view);
        popup.getMenu().clear();
        if (userDetail.id.equalsIgnoreCase(userKicksData.user_id)) {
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

        popup.setOnMenuItemClickListener(item -> {
            Intent passIntent;
            Intent send;
            // Items are matched on their literal titles, which must stay the same as the strings
            // added above.
            switch (item.getTitle().toString()) {
                case "Share Via Pass":
                    passIntent = new Intent(context, ChatUserView.class);
                    passIntent.putExtra("send", true);
                    userKicksData.files = userKicksData.files == null ? new ArrayList<>() : userKicksData.files;
                    pf.isVideo(curUserKick.files.get(0));
                    passIntent.putExtra("message",
                            userKicksData.files.size() > 0 ? new Message(
                                    UUID.randomUUID().toString(), pf.LTU(),
                                    pf.encode(userKicksData.description), "Media", userDetail.username,
                                    userDetail.id, "Sending",
                                    userKicksData.files, userDetail.profilePic, "", "",
                                    new HashMap<>(), true,
                                    curUserKick.kick_url,curUserKick.user_first_name+" "+curUserKick.user_last_name)
                                    : new Message(
                                    UUID.randomUUID().toString(), pf.LTU(),
                                    pf.encode(userKicksData.description), "Text", userDetail.username,
                                    userDetail.id, "Sending",
                                    userKicksData.files, userDetail.profilePic, "", "",
                                    new HashMap<>(), true,
                                    curUserKick.kick_url,curUserKick.user_first_name+" "+curUserKick.user_last_name)
                    );
                    context.startActivity(passIntent);
                    return true;
                case "Yellow Card":
                    muteUser(userKicksData, position, null);
                    return true;
                case "Red Card":
                    blockUser(userKicksData, position, null);
                    return true;
                case "Cancel":
                    popup.dismiss();
                    return true;
                case "Delete":
                    showDeleteAlert(view, position, null);
                    return true;
                case "Share Via":
                    // Builds a plain-text share. For example, author Ann Lee with one file gives
                    // "Share From iSporty", a blank line, "Ann Lee", a blank line, the decoded
                    // description, a blank line, "Links:", an empty line, and then the decoded
                    // URL. The Links header appears only when there is at least one file.
                    ArrayList<String> url_string = userKicksData.files == null ? new ArrayList<>() : userKicksData.files;
                    String desc = PublicFunctions.decode(userKicksData.description);

                    String userName = userKicksData.user_first_name+" "+userKicksData.user_last_name;

                    String share = "Share From iSporty\n\n";

                    share = share +userName +"\n\n" + desc;

                    if (url_string.size() > 0) {
                        share = share + "\n\nLinks:\n";
                    }
                    Iterator iterator = url_string.iterator();

                    while (iterator.hasNext()) {
                        String url = (String) iterator.next();
                        share = share + "\n" + CommonUtils.decodeUrl(url);
                    }
                    send = new Intent();
                    send.setAction(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, share);
                    context.startActivity(Intent.createChooser(send, "Share via"));
                    return true;
                case "Report":
                    Intent reportIssue = new Intent(context, ReportIssueActivity.class);
                    reportIssue.putExtra("net.isporty_data_d", userKicksData);
                    context.startActivity(reportIssue);
                    return true;
                default:
                    return true;
            }
        });

        popup.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is produced only for UserDetail entries and gets the user grid row. Every
        // other type gets the kick row.
        if (viewType == 1) {
            return new UserViewHolder(mLayoutInflater
                    .inflate(R.layout.user_grid_view, parent, false));
        }
        return new ViewHolder(
                mLayoutInflater.inflate(R.layout.item_all_kicks, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class decides the branch, and the entry is then cast to match. This relies
        // on getItemViewType and onCreateViewHolder pairing the same types.
        if (viewHolder instanceof ViewHolder) {
            UserKicks curItem = (UserKicks) mData.get(position);
            ViewHolder holder = (ViewHolder) viewHolder;
            if (curItem != null) {
                loadKick(holder, position);
            }
        }

        if (viewHolder instanceof UserViewHolder) {
            UserViewHolder holder = (UserViewHolder) viewHolder;
            UserDetail curItem = (UserDetail) mData.get(position);
            if (curItem != null) {
                loadUser(holder, position);
            }
        }
    }

    /**
     * Fills a user row and wires its profile tap and its Watch/Watching button.
     */
    private void loadUser(UserViewHolder holder, int position) {
        final UserDetail curItem = (UserDetail) mData.get(position);

        if (curItem.tag != null) {
            holder.tag.setText(curItem.tag);
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        // The profile picture URL is decoded and then turned into a thumbnail link, with a
        // placeholder drawable shown while it loads.
        String imgLink = CommonUtils.cloudinaryThumb(
                CommonUtils.decodeUrl(curItem.profilePic));
        Glide.with(context).load(imgLink)
                .placeholder(R.drawable.profileimage)
                .into(holder.profileImage);

        if (curItem.admin_verified != null && curItem.admin_verified.equalsIgnoreCase("1")) {
            holder.verificationImage.setVisibility(View.VISIBLE);
        } else {
            holder.verificationImage.setVisibility(View.GONE);
        }

        holder.userName.setText(curItem.username);
        holder.userDescription.setText(curItem.userBio);
        // The button shows Watching only when the user's followers list contains the viewer's id.
        // A null followers list counts as not watching.
        if (curItem.followers != null && curItem.followers.contains(myInfo.id)) {
            holder.watchBack.setCardBackgroundColor(context.getResources().getColor(R.color.orange_light));
            holder.watchImage.setImageResource(R.drawable.ic_eye);
            holder.watchBtntxt.setText("Watching");
        } else {
            holder.watchBack.setCardBackgroundColor(context.getResources().getColor(R.color.grey_dark));
            holder.watchImage.setImageResource(R.drawable.ic_un_follow);
            holder.watchBtntxt.setText("Watch");
        }

        holder.mView.setOnClickListener(v -> pf.openProfiel(context, curItem.id));

        // The label set just above picks the action code: "Watch" matches case-insensitively and
        // sends 0, while "Watching" does not match and sends 1.
        if (holder.watchBtntxt.getText().toString().equalsIgnoreCase("WATCH")) {
            holder.watchBack.setOnClickListener(v -> {
                // The request goes out only when neither side has blocked the other: the shown
                // user's blocked list must not contain the viewer, and the viewer's list must not
                // contain the user. Either block shows the same toast instead.
                if (!(curItem.blocked_users != null && curItem.blocked_users.contains(myInfo.id))
                        && !(myInfo.blocked_users != null && myInfo.blocked_users.contains(curItem.id))) {
                    watchHandler.onFansClick(position, 0, curItem, myInfo.id);
                } else {
                    Toast.makeText(context, "You are blocked by this user", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            holder.watchBack.setOnClickListener(v -> {
                if (!(curItem.blocked_users != null && curItem.blocked_users.contains(myInfo.id))
                        && !(myInfo.blocked_users != null && myInfo.blocked_users.contains(curItem.id))) {
                    watchHandler.onFansClick(position, 1, curItem, myInfo.id);
                } else {
                    Toast.makeText(context, "You are blocked by this user", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void loadAdd(ViewHolder holder, int position) {
    }

    /**
     * Fills a kick row: media, author, description, counters, repost banner and icon states. It
     * also binds the click handlers, which capture this item and the position it was bound at.
     */
    private void loadKick(ViewHolder holder, int position) {
        Context context1 = mLayoutInflater.getContext();
        UserKicks curItem = (UserKicks) mData.get(position);
        // The media views are built inside the layoutImgs FrameLayout from the kick's file list.
        UtilKickImgs.setImages(curItem.files, holder.layoutImgs, context1, pf);

        if (curItem.tag != null) {
            holder.tag.setText(curItem.tag);
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        String imgLink = CommonUtils.cloudinaryThumb(
                CommonUtils.decodeUrl(curItem.user_profile_pic));
        Glide.with(context1).load(imgLink).into(holder.imgPostThumb);
        holder.tvUserName.setText(String.format("%s %s",curItem.user_first_name,curItem.user_last_name));
        // Both calls style the same TextView from the same decoded description. The first uses the
        // hashtag and user-mention objects, the second handles links.
        pf.activeText(context1, holder.txtPostDescription,
                PublicFunctions.decode(curItem.description), curItem.hashtags_objects,
                curItem.user_objects);
        pf.getLinkActiveAlways(context1, holder.txtPostDescription,
                PublicFunctions.decode(curItem.description));

        holder.mView.setTag(curItem);
        holder.txtUserId.setText(String.format("@%s",curItem.username));
        // This post time may be replaced inside setRekickView by the repost time, so it must be
        // set before that call.
        holder.txtPostTime.setText(pf.getTime(curItem.date_updated));
        holder.txtComments.setText(String.valueOf(curItem.total_comments));
        holder.txtKicks.setText(String.valueOf(curItem.total_re_kicks));
        setRekickView(curItem, holder);
        holder.totalFavoriteCount.setText(String.valueOf(curItem.total_favorite_count));

        // The thumbnail is tagged with the position under R.id.position, and the options button
        // with the position as its plain tag.
        holder.imgPostThumb.setTag(R.id.position, position);
        holder.imgOptions.setTag(position);
        if(curItem.user_admin_verified!=null && curItem.user_admin_verified.equals("1"))
            holder.verificationIcon.setVisibility(View.VISIBLE);
        else
            holder.verificationIcon.setVisibility(View.INVISIBLE);
        // The position is read when the click happens, not at bind time, so the sheet opens the
        // row's current entry. A holder that is no longer bound reports NO_POSITION and is
        // ignored.
        holder.imgOptions.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                openActionSheet(adapterPosition, view);
            }
        });

        // A favourited kick shows the active icon. Otherwise the global dark-mode flag chooses a
        // white or grey inactive icon. The repost icon below follows the same rule with
        // user_re_kicked.
        if (curItem.user_favourite) {
            holder.imgTrophy.setImageDrawable(
                    ContextCompat.getDrawable(context1, R.drawable.ic_favorite_active)
            );
        } else {
            if (CommonUtils.isDarkMode) {
                holder.imgTrophy.setImageDrawable(
                        ContextCompat.getDrawable(context1, R.drawable.ic_favorite_inactive_white)
                );
            } else {
                holder.imgTrophy.setImageDrawable(
                        ContextCompat.getDrawable(context1, R.drawable.ic_favorite_inactive_grey)
                );
            }
        }

        if (curItem.user_re_kicked) {
            holder.imgKicks.setImageDrawable(
                    ContextCompat.getDrawable(context1, R.drawable.ic_rekick_active)
            );
        } else {
            if (CommonUtils.isDarkMode) {
                holder.imgKicks.setImageDrawable(
                        ContextCompat.getDrawable(context1, R.drawable.ic_rekick_inactive_white)
                );
            } else {
                holder.imgKicks.setImageDrawable(
                        ContextCompat.getDrawable(context1, R.drawable.ic_rekick_inactive_grey)
                );
            }
        }

        holder.imgPostThumb.setOnClickListener(v -> mItemClickListener.onProfileClick(curItem.user_id));

        holder.kickReKickView.setOnClickListener(view -> {
            // Before reporting a rekick, checkIsSearch records this adapter on the search activity
            // when the adapter is used for search. The same call comes before the other forwarded
            // actions.
            checkIsSearch();
            mItemClickListener.onItemReKick(curItem, position);
        });

        holder.kickFavoriteView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemFavouriteKick(curItem, position);
        });


        // Binding the last entry, for example position 39 of 40, calls scrollOnLastItem, so the
        // listener learns the end of the list has been reached.
        if (mData.size() - 1 == position) {
            mItemClickListener.scrollOnLastItem();
        }

        // These handlers pass the position captured at bind time. If entries move without a
        // rebind, they report the old position.
        holder.mView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemClick(curItem, position);
        });

        holder.txtPostDescription.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemClick(curItem, position);
        });

        holder.kickCommentView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onlyComments(curItem, position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Row holder for a UserDetail entry. The fields are bound from the row by ButterKnife when the
     * holder is constructed.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.item_user_user_image)
        ImageView profileImage;
        @BindView(R.id.item_user_verification_image)
        ImageView verificationImage;
        @BindView(R.id.item_user_user_name)
        TextView userName;
        @BindView(R.id.item_user_user_description)
        TextView userDescription;
        @BindView(R.id.item_user_watch_back)
        CardView watchBack;
        @BindView(R.id.item_user_watch_image)
        ImageView watchImage;
        @BindView(R.id.watch_btn_txt)
        TextView watchBtntxt;
        @BindView(R.id.tag)
        TextView tag;

        public UserViewHolder(final View mView) {
            super(mView);
            this.mView = mView;
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * Row holder for a UserKicks entry. mView is the whole row and carries the item's tag and main
     * click handler.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.rekickView)
        LinearLayout rekickView;
        @BindView(R.id.topRekickImg)
        ImageView topRekickImg;
        @BindView(R.id.rekickUsertxt)
        TextView rekickUsertxt;
        @BindView(R.id.txtReKickTime)
        TextView txtReKickTime;
        @BindView(R.id.txtTrophy)
        TextView totalFavoriteCount;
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
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.side_verification_img)
        ImageView verificationIcon;

        public ViewHolder(final View mView) {
            super(mView);
            this.mView = mView;
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * Shows the repost banner when rekick_caption has text, and hides it for a null or blank
     * caption.
     */
    public void setRekickView(UserKicks curItem, ViewHolder holder) {
        String[] arr = null;
        if (curItem.rekick_caption != null && !curItem.rekick_caption.trim().equals("")) {

            // Every word but the last is compared with the viewer's full name. For example, the
            // caption "Ann Lee rekicked" gives the name "Ann Lee", which shows "You Rekicked" when
            // the viewer's first and last names are Ann and Lee. Any other name shows the caption
            // as it is.
            arr = curItem.rekick_caption.trim().split(" ");

            // all words but the last one are compared with the current user's name
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < arr.length - 1; i++) {
                name.append(arr[i]).append(" ");
            }
            if (name.toString().trim().equals((userDetail.firstname + " " + userDetail.lastname).trim())) {
                holder.rekickView.setVisibility(View.VISIBLE);
                holder.rekickUsertxt.setText("You Rekicked");
                // In both branches, a present re_kick_time replaces the post time set by loadKick.
                if (curItem.re_kick_time != null)
                    holder.txtPostTime.setText(pf.getTime(curItem.re_kick_time));
            } else {
                holder.rekickView.setVisibility(View.VISIBLE);
                holder.rekickUsertxt.setText("" + curItem.rekick_caption);
                if (curItem.re_kick_time != null)
                    holder.txtPostTime.setText(pf.getTime(curItem.re_kick_time));
            }

        } else {
            holder.rekickView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference itself, not its contents, and redraws every row. Later edits to
     * libList will show up in this adapter.
     */
    public void setData(List<Object> libList) {

        mData = libList;

        notifyDataSetChanged();

    }

    /**
     * Only notifies the RecyclerView. The caller must already have removed entry p from mData, or
     * the item count and the list will disagree.
     */
    public void removeItem(int p) {
        notifyItemRemoved(p);
    }

    /**
     * Asks for confirmation and then passes the given item and position to onItemMuteUser. Cancel
     * only closes the dialog.
     */
    private void muteUser(UserKicks item, int position, final AlertDialog dialog) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(mLayoutInflater.getContext());

        builder.setTitle("Warning")
                .setMessage("Do you really want to mute this user posts?")
                .setPositiveButton("Mute", (dialogInterface, i) -> {

                    dialogInterface.cancel();

                    mItemClickListener.onItemMuteUser(item, position);

                })
                .setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel()).show();
    }

    private void blockUser(UserKicks item, int position, final AlertDialog dialog) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(mLayoutInflater.getContext());

        builder.setTitle("Warning")
                .setMessage("Do you really want to block this user posts?")
                .setPositiveButton("Block", (dialogInterface, i) -> {

                    checkIsSearch();
                    // Block reads the entry at position again when the user confirms, unlike mute,
                    // which uses the item passed in.
                    mItemClickListener.onItemBlockUser((UserKicks) mData.get(position), position);

                    dialogInterface.dismiss();

                })
                .setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel()).show();
    }

    private void showDeleteAlert(View view, int position, final AlertDialog dialog) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mLayoutInflater.getContext());

        // The root view supplies layout parameters for the inflated dialog, and attachToRoot is
        // false, so the view is not added to the screen hierarchy.
        View dialogView = mLayoutInflater.inflate(R.layout.dialog_delete_post, (ViewGroup) view.getRootView(), false);

        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.create();

        dialogView.findViewById(R.id.cancel).setOnClickListener(view1 -> alertDialog.dismiss());

        dialogView.findViewById(R.id.delete).setOnClickListener(view12 -> {
            checkIsSearch();
            // The kick is read from mData at position when Delete is tapped. The listener receives
            // it, and the dialog closes after the listener returns.
            mItemClickListener.onItemDelete((UserKicks) mData.get(position), position);
            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    /**
     * In search mode, assigns this adapter to the search activity's allKicksAdapter field. In that
     * mode the context must be a SearchResultActivityNew, or the cast throws.
     */
    private void checkIsSearch() {
        if (isSearch)
            ((SearchResultActivityNew) context).allKicksAdapter = this;
    }

    /**
     * Replaces the entry at position in place and redraws that row. The changed kick is passed as
     * the payload.
     */
    public void updateItem(UserKicks curItem, int position) {
        mData.set(position, curItem);
        notifyItemChanged(position, curItem);
    }

    /**
     * Entries are classified by runtime type: a UserDetail gives 1, and anything else, including
     * null, gives 0 and is treated as a kick row.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position) instanceof UserDetail ? 1 : 0;
    }
}
