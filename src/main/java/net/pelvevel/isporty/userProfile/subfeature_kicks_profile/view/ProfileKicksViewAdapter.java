/*
 * Shows a user's posts ("kicks") in a RecyclerView: onCreateViewHolder inflates
 * item_kicks_fragment, and loadKick fills each row from the UserKicks at that index of mData and
 * wires its taps to the ItemClickListener. Favorite and rekick taps tell the listener first, then
 * flip the item's own flags and counts and redraw the row at once. The options button opens an
 * ActionSheet whose entries depend on whether the kick's user_id matches the current user's id.
 * openActionSheet stores the item, position and view in fields, and onOtherButtonClick reads them
 * back when an entry is chosen, so the sheet must be opened before that callback can act. Delete,
 * block and mute each pass through a confirmation dialog before the listener is called.
 */
package net.pelvevel.isporty.userProfile.subfeature_kicks_profile.view;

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
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.UtilKickImgs;
import net.pelvevel.isporty.widgets.ActionSheet;

public class ProfileKicksViewAdapter extends RecyclerView.Adapter<ProfileKicksViewAdapter.ViewHolder> implements ActionSheet.ActionSheetListener {

    /**
     * Each element is cast to UserKicks when read, so any other element type throws
     * ClassCastException. The constructor keeps the caller's list itself, not a copy.
     */
    List<Object> mData;
    /**
     * Set by openActionSheet and read by onOtherButtonClick, whose callback carries only the
     * chosen label text. curView and curPosition work the same way.
     */
    private UserKicks curUserKick;
    private View curView;
    /**
     * These labels are both the text shown in the menus and the keys the switch statements match
     * on, so changing one changes the label and the match together.
     */
    private static final String share = "Share Via";
    private static final String delete = "Delete";
    private static final String cancel = "Cancel";
    private static final String pass = "Share Via Pass";
    private static final String red = "Red Card";
    private static final String yellow = "Yellow Card";
    private static final String report = "Report";
    private final ItemClickListener<UserKicks> mItemClickListener;
    private final LayoutInflater mLayoutInflater;
    /**
     * Kept so that opening a new options popup first dismisses the one before it.
     */
    private PopupMenu popup;
    private final Context context;
    UserDetail userDetail;
    private final PublicFunctions pf = new PublicFunctions();
    /**
     * Starts at 0 until openActionSheet records a real position.
     */
    private int curPosition = 0;


    /**
     * The current user's details are read once here. Later ownership checks and message sender
     * fields use this copy.
     */
    public ProfileKicksViewAdapter(Context context, ItemClickListener<UserKicks> itemClickListener, ArrayList<Object> kicks) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mItemClickListener = itemClickListener;
        this.mData = kicks;
        this.context = context;
        this.userDetail = pf.myInfo(context);
    }

    /**
     * Own post (ids equal, ignoring case): Delete, Share Via Pass, Share Via. Anyone else's post:
     * Red Card, Yellow Card, Share Via Pass, Share Via, Report. Both sheets have Cancel as the
     * cancel item. userDetail.id must not be null, because equalsIgnoreCase is called on it.
     */
    private void openActionSheet(int pos, View v) {
        UserKicks myUserKick = (UserKicks) mData.get(pos);
        curPosition = pos;
        curUserKick = myUserKick;
        curView = v;
        ActionSheet.Item cancelItem;
        if (userDetail.id.equalsIgnoreCase(myUserKick.user_id)) {
            cancelItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    0, 0, R.attr.textShowColor,
                    R.attr.textShowColor, cancel, 1);
            ActionSheet.Item delete_chatItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_delete, R.attr.ic_delete, R.attr.textShowColor,
                    R.attr.textShowColor, delete, 1);
            ActionSheet.Item pass_chatItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_pass, R.attr.ic_share_pass, R.attr.textShowColor,
                    R.attr.textShowColor, pass, 1);
            ActionSheet.Item other_chatItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_via, R.attr.ic_share_via, R.attr.textShowColor,
                    R.attr.textShowColor, share, 1);
            // The context is cast to AppCompatActivity to get its fragment manager, so the adapter
            // must be built with such an activity. Passing this as listener routes choices to
            // onOtherButtonClick.
            ActionSheet.createBuilder(context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(cancelItem)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(delete_chatItem, pass_chatItem, other_chatItem)
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        } else {
            cancelItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    0, 0, R.attr.textShowColor,
                    R.attr.textShowColor, cancel, 1);
            ActionSheet.Item red_cardItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_blocked, R.attr.ic_blocked, R.attr.textShowColor,
                    R.attr.textShowColor, red, 1);
            ActionSheet.Item yellow_cardItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_muted, R.attr.ic_muted, R.attr.textShowColor,
                    R.attr.textShowColor, yellow, 1);
            ActionSheet.Item pass_chatItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_pass, R.attr.ic_share_pass, R.attr.textShowColor,
                    R.attr.textShowColor, pass, 1);
            ActionSheet.Item other_chatItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_share_via, R.attr.ic_share_via, R.attr.textShowColor,
                    R.attr.textShowColor, share, 1);
            ActionSheet.Item report_items = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor,
                    R.attr.ic_report, R.attr.ic_report, R.attr.textShowColor,
                    R.attr.textShowColor, report, 1);
            ActionSheet.createBuilder(context, ((AppCompatActivity) context).getSupportFragmentManager())
                    .setCancelItem(cancelItem)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(red_cardItem, yellow_cardItem, pass_chatItem, other_chatItem, report_items)
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        }
    }

    /**
     * Popup-menu form of the same options, with the same per-owner entries plus Cancel at the end.
     * Its handlers are inline, and the position is the one captured when the menu opened.
     */
    private final void openOptionMenu(int pos, View v) {
        UserKicks item = (UserKicks) mData.get(pos);

        if (popup != null) {
            popup.dismiss();
        }
        popup = new PopupMenu(v.getContext(), v);
        popup.getMenu().clear();

        if (userDetail.id.equalsIgnoreCase(item.user_id)) {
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

        popup.setOnMenuItemClickListener(item1 -> {
            switch (item1.getTitle().toString()) {
                // This literal has the same text as the delete constant, and the two must stay
                // equal for Delete to match.
                case "Delete": {
                    showDeleteAlert(v, pos, null);
                }
                break;
                case share: {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The shared text comes from curUserKick, which openActionSheet sets, and not
                    // from the item at pos.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, curUserKick.kick_url);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
                break;
                case pass: {
                    Intent intent = new Intent(context, ChatUserView.class);
                    intent.putExtra("send", true);
                    // A null file list is replaced by an empty one and stored back on the item, so
                    // the size checks below work.
                    item.files = item.files == null ? new ArrayList<>() : item.files;
                    String profile_type = pf.isVideo(curUserKick.files.get(0)) ? "VideoShare" : "PhotoShare";
                    // With at least one file, the message carries the files, the share type and
                    // kick_url. With none, it is type "Text" with an empty url. The description is
                    // encoded in both cases.
                    intent.putExtra("message",  item.files.size() > 0 ?
                            new Message(UUID.randomUUID().toString(), pf.LTU(), pf.encode(item.description), profile_type, userDetail.username, userDetail.id, "Sending", item.files, userDetail.profilePic, "", "", new HashMap<>(), true, curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name)
                            :
                            new Message(UUID.randomUUID().toString(), pf.LTU(), pf.encode(item.description), "Text", userDetail.username, userDetail.id, "Sending", item.files, userDetail.profilePic, "", "", new HashMap<>(), true, "", curUserKick.user_first_name + " " + curUserKick.user_last_name));

                    context.startActivity(intent);
                }
                break;
                case red: {
                    blockUser(item, pos, null);
                }
                break;
                case yellow: {
                    muteUser(item, pos, null);
                }
                break;

                case report: {
                    Intent intent = new Intent(context, ReportIssueActivity.class);
                    // The item travels as an Intent extra under this key, so UserKicks must be
                    // storable in extras.
                    intent.putExtra("net.isporty_data_d", item);
                    context.startActivity(intent);
                }
                break;
                case cancel: {
                    popup.dismiss();
                }
                break;
            }

            // Returning true marks every menu click as handled, whatever the title.
            return true;
        });
        popup.show();

    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_kicks_fragment, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserKicks kick = (UserKicks) mData.get(position);
        // All binding work happens in loadKick.
        loadKick(holder, position);
    }



    /**
     * Fills one row and installs its click handlers. Handlers that need a position read it from
     * the holder at tap time. The kick itself is captured at bind time.
     */
    private void loadKick(ViewHolder holder, int position_) {
        // Local context from the inflater. It hides the field of the same name in this method.
        final Context context = mLayoutInflater.getContext();
        UserKicks kick = (UserKicks) mData.get(position_);
        final int position = position_;
        UtilKickImgs.setImages(kick.files, holder.layoutImgs, context, pf);
        // The profile picture url is decoded, then turned into a thumbnail url before Glide loads
        // it.
        String img = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(kick.user_profile_pic));

        Glide.with(context).load(img).into(holder.imgPostThumb);
        holder.tvUserName.setText(String.format("%s %s", kick.user_first_name, kick.user_last_name));
        // The decoded description is made active for its hashtags and user mentions first, then
        // for links.
        pf.activeText(context, holder.txtPostDescription, PublicFunctions.decode(kick.description), kick.hashtags_objects, kick.user_objects);
        pf.getLinkActiveAlways(context, holder.txtPostDescription, PublicFunctions.decode(kick.description));
        holder.mView.setTag(kick);
        holder.txtUserId.setText(String.format("@%s", kick.username));
        // setRekickView may overwrite this with re_kick_time, so it has to run after this line.
        holder.txtPostTime.setText(pf.getTime(kick.shorted_time));
        holder.txtComments.setText(String.valueOf(kick.total_comments));
        holder.txtKicks.setText(String.valueOf(kick.total_re_kicks));
        setRekickView(kick, holder);
        holder.totalFavoriteCount.setText(String.valueOf(kick.total_favorite_count));
        holder.imgPostThumb.setTag(R.id.position, position);
        holder.imgOptions.setTag(position);
        // The position is read when the click happens, so it follows inserts and removals that
        // happen without a rebind.
        holder.imgOptions.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the holder has no current item, for example while its removal is
            // pending, so the tap is ignored.
            if (pos != RecyclerView.NO_POSITION) openActionSheet(pos, v);
        });

        // Icons are set from the item's flags here, and again after each tap.
        favoriteButtonStatus(kick, holder);
        rekickedButtonStatus(kick, holder);

        // Only the exact string "1" shows the badge. INVISIBLE keeps the icon's space in the
        // layout.
        if (kick.user_admin_verified.equals("1")){
            holder.verificationIcon.setVisibility(View.VISIBLE);
        }else {
            holder.verificationIcon.setVisibility(View.INVISIBLE);
        }

        holder.imgPostThumb.setOnClickListener(v -> {
            // Builds a UserDetail for the post's author from the kick's own fields, with an empty
            // last argument, for the profile callback.
            UserDetail userDetail = new UserDetail(kick.user_id, kick.username, kick.user_first_name, kick.user_last_name, kick.user_profile_pic, kick.user_admin_verified, "");
            mItemClickListener.onProfileClick(userDetail);
        });


        holder.kickReKickView.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // The listener is called before the flags change, so when it runs, kick still holds
            // the state from before the tap.
            mItemClickListener.onItemReKick(kick, pos);
            int totalRekickCount = kick.total_re_kicks;
            if (kick.user_re_kicked) {
                kick.user_re_kicked = false;
                // The count never goes below zero: 3 becomes 2, and 0 stays 0.
                kick.total_re_kicks = totalRekickCount > 0 ? totalRekickCount - 1 : 0;
                kick.rekick_caption = "";
                setRekickView(kick, holder);
                rekickedButtonStatus(kick, holder);
                holder.txtKicks.setText(String.valueOf(kick.total_re_kicks));

            } else {
                kick.user_re_kicked = true;
                kick.total_re_kicks = totalRekickCount + 1;
                UserDetail userDetail = pf.myInfo(context);
                // The caption uses the same "<first> <last> Rekicked" form that setRekickView
                // parses. Because the name is the current user's, the row then shows "You
                // Rekicked".
                kick.rekick_caption = userDetail.firstname + " " + userDetail.lastname + " Rekicked";
                setRekickView(kick, holder);
                rekickedButtonStatus(kick, holder);
                holder.txtKicks.setText(String.valueOf(kick.total_re_kicks));
            }
        });

        holder.kickFavoriteView.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // As with rekick, the listener sees the state from before the tap. The count then
            // moves by one in either direction.
            mItemClickListener.onItemFavouriteKick(kick, pos);
            if (kick.user_favourite) {
                kick.user_favourite = false;
                kick.total_favorite_count -= 1;
                holder.totalFavoriteCount.setText(String.valueOf(kick.total_favorite_count));
                favoriteButtonStatus(kick, holder);
            } else {
                kick.user_favourite = true;
                kick.total_favorite_count += 1;
                holder.totalFavoriteCount.setText(String.valueOf(kick.total_favorite_count));
                favoriteButtonStatus(kick, holder);
            }
        });

        // Runs on every bind of the last row, so scrolling that row back into view calls the
        // listener again.
        if (mData.size() - 1 == position) {
            mItemClickListener.scrollOnLastItem();
        }
        // Tapping the row or its description both report onItemClick. Tapping the comment area
        // reports onlyComments.
        holder.mView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) mItemClickListener.onItemClick(kick, pos);
        });
        holder.txtPostDescription.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) mItemClickListener.onItemClick(kick, pos);
        });
        holder.kickCommentView.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) mItemClickListener.onlyComments(kick, pos);
        });


    }



    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<Object> data) {
        this.mData = data;
        notifyDataSetChanged();
    }



    /**
     * The active icon is used whatever the theme. The inactive icon is white when the static
     * CommonUtils.isDarkMode flag is set at call time, and grey otherwise.
     */
    public void favoriteButtonStatus(UserKicks kick, ViewHolder holder) {
        if (kick.user_favourite) {
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_active));

        } else {
            if (CommonUtils.isDarkMode) {
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_white));
            } else {
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_grey));
            }
        }
    }

    public void rekickedButtonStatus(UserKicks kick, ViewHolder holder) {
        if (kick.user_re_kicked) {
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_active));
        } else {
            if (CommonUtils.isDarkMode) {
                holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_white));
            } else {
                holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_grey));
            }
        }
    }

    /**
     * Every word of the caption except the last forms a name. Example: "A B Rekicked" gives the
     * name "A B". If that equals the current user's first and last name, the row shows "You
     * Rekicked". Otherwise it shows the caption as is. In both cases a non-null re_kick_time
     * replaces the post time. A null or blank caption hides the rekick bar.
     */
    public void setRekickView(UserKicks kick, ViewHolder holder) {
        if (kick.rekick_caption != null && !kick.rekick_caption.trim().equals("")) {
            // caption is "<first> <last> Rekicked"; drop the last word to get the name
            String[] arr = kick.rekick_caption.trim().split(" ");
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < arr.length - 1; i++) {
                name.append(arr[i]).append(" ");
            }
            // The name is built with a trailing space, so both sides are trimmed. After that the
            // match is exact and case-sensitive.
            if (name.toString().trim().equals((userDetail.firstname + " " + userDetail.lastname).trim())) {
                holder.rekickView.setVisibility(View.VISIBLE);
                holder.rekickUsertxt.setText("You Rekicked");
                 if(kick.re_kick_time != null) holder.txtPostTime.setText(pf.getTime(kick.re_kick_time));
                  
            } else {
                holder.rekickView.setVisibility(View.VISIBLE);
                holder.rekickUsertxt.setText( kick.rekick_caption + "");
                if(kick.re_kick_time != null) holder.txtPostTime.setText(pf.getTime(kick.re_kick_time));
            }
        } else {
            holder.rekickView.setVisibility(View.GONE);
        }
    }

    /**
     * Only notifies. The caller must remove the element from mData first, because getItemCount
     * reads mData.size().
     */
    public void removeItem(int position) {
        this.notifyItemRemoved(position);
    }

    /**
     * Asks for confirmation before onItemMuteUser is called. The optional dialog is cancelled
     * after confirming, and every call shown here passes null.
     */
    private void muteUser(UserKicks item, int pos, AlertDialog dialog) {
        new AlertDialog.Builder(mLayoutInflater.getContext())
                .setTitle("Warning")
                .setMessage("Do you really want to mute this user posts?")

                .setPositiveButton("Mute", (dialog1, which) -> {
                    mItemClickListener.onItemMuteUser(item, pos);
                    if (dialog != null)
                        dialog.cancel();
                })
                .setNegativeButton("Cancel", (dialog12, which) -> dialog12.cancel()).show();
    }

    private void blockUser(UserKicks item, int pos, AlertDialog dialog) {
        new AlertDialog.Builder(mLayoutInflater.getContext())
                .setTitle("Warning")
                .setMessage("Do you really want to block this user posts?")

                .setPositiveButton("Block", (dialog1, which) -> {
                    // The item is read from mData at pos when Block is pressed, not taken from the
                    // item parameter.
                    mItemClickListener.onItemBlockUser((UserKicks) mData.get(pos), pos);
                    if (dialog != null)
                        dialog.cancel();
                })
                .setNegativeButton("Cancel", (dialog12, which) -> dialog12.cancel()).show();
    }

    /**
     * Shows the custom dialog_delete_post layout. The root view is passed only to give the
     * inflated layout its parameters, since attachToRoot is false.
     */
    private void showDeleteAlert(View v, int pos, AlertDialog dialog) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(mLayoutInflater.getContext());

        final View customLayout = mLayoutInflater
                .inflate(R.layout.dialog_delete_post, (ViewGroup) v.getRootView(), false);
        builder.setView(customLayout);
        final AlertDialog dialogFirst = builder.create();

        customLayout.findViewById(R.id.cancel).setOnClickListener(v1 -> dialogFirst.dismiss());

        customLayout.findViewById(R.id.delete).setOnClickListener(v1 -> {
            dialogFirst.dismiss();
            if (dialog != null)
                dialog.cancel();

            // The listener gets the element at pos as mData holds it when Delete is tapped.
            mItemClickListener.onItemDelete((UserKicks) mData.get(pos), pos);
        });

        dialogFirst.show();
    }

    /**
     * Replaces the element and notifies with it as payload. No payload-aware bind is overridden
     * here, so RecyclerView's default rebinds the whole row through onBindViewHolder.
     */
    public void updateItem(UserKicks currentKick, int adapterPos) {
        mData.set(adapterPos, currentKick);
        this.notifyItemChanged(adapterPos,currentKick);
    }

    /**
     * Handles the sheet entry chosen by its label, using the item, position and view that
     * openActionSheet stored. Share here sends BASE_URL_FOR_SHARE followed by the kick id, while
     * the popup's Share sends kick_url.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        switch (text) {
            case delete: {
                showDeleteAlert(curView, curPosition, null);
            }
            break;
            case share: {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, CommonFile.BASE_URL_FOR_SHARE + curUserKick.id);
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
            break;
            case pass: {
                Intent intent = new Intent(context, ChatUserView.class);
                intent.putExtra("send", true);
                curUserKick.files = curUserKick.files == null ? new ArrayList<>() : curUserKick.files;
                // The share type is empty when there are no files. In that case the Text branch
                // below is chosen, so the empty type is never sent.
                String profile_type = curUserKick.files.size() != 0 ? pf.isVideo(curUserKick.files.get(0)) ? "VideoShare" : "PhotoShare" : "";
                intent.putExtra("message", curUserKick.files.size() > 0 ?
                        new Message(UUID.randomUUID().toString(), pf.LTU(), pf.encode(curUserKick.description), profile_type, userDetail.username, userDetail.id, "Sending", curUserKick.files, userDetail.profilePic, "", "", new HashMap<>(), true, curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name)
                        :
                        new Message(UUID.randomUUID().toString(), pf.LTU(), pf.encode(curUserKick.description), "Text", userDetail.username, userDetail.id, "Sending", curUserKick.files, userDetail.profilePic, "", "", new HashMap<>(), true, "", curUserKick.user_first_name + " " + curUserKick.user_last_name));

                context.startActivity(intent);
            }
            break;
            case cancel: {
                popup.dismiss();
            }
            break;
            case red: {
                blockUser(curUserKick, curPosition, null);
            }
            break;
            case yellow: {
                muteUser(curUserKick, curPosition, null);
            }
            break;
            case report: {
                Intent intent = new Intent(context, ReportIssueActivity.class);
                intent.putExtra("net.isporty_data_d", curUserKick);
                context.startActivity(intent);
            }
            break;
        }
    }

    /**
     * Nothing needs undoing on dismiss. The stored item and position stay until the sheet is
     * opened again.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }


    /**
     * Holds one row's views. The annotated fields are filled by ButterKnife.bind through the
     * matching binding class, which assigns them directly, so they must not be private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        @BindView(R.id.imgPostThumb)
        public ImageView imgPostThumb;
        @BindView(R.id.rlUserInfo)
        public RelativeLayout rlUserInfo;
        @BindView(R.id.lltKickDetails)
        public LinearLayout lltKickDetails;
        @BindView(R.id.rekickUsertxt)
        TextView rekickUsertxt;
        @BindView(R.id.rekickView)
        LinearLayout rekickView;
        @BindView(R.id.imgOptions)
        public ImageView imgOptions;
        @BindView(R.id.txtTrophy)
        TextView totalFavoriteCount;
        @BindView(R.id.imgTrophy)  // like
        public ImageView imgTrophy;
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
        @BindView(R.id.txtReKickTime)
        TextView txtReKickTime;
        @BindView(R.id.imgKicks)  // rekick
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

        /**
         * mView keeps the row's root view for the tag and the row click handler.
         */
        public ViewHolder(View v) {
            super(v);
            mView = v;
            ButterKnife.bind(this, v);
        }


    }







}
