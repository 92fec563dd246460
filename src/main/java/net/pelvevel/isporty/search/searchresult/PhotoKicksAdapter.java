/*
 * Shows a list of kick posts in RecyclerView rows inflated from item_kicks_fragment, fills each
 * row from a UserKicks entry and forwards taps to an ItemClickListener. The options icon opens an
 * ActionSheet whose items depend on whether the current user, read once in the constructor, wrote
 * the post. The tapped entry, position and view are saved in curUserKick, curPosition and curView
 * so that onOtherButtonClick, which only gets the item tag, can act on them. Block, mute and
 * delete ask for confirmation and then hand the work to the listener without changing mData here.
 * In search mode, checkIsSearch gives this adapter to the hosting SearchResultActivityNew before
 * each forwarded action.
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
 * The adapter is itself the ActionSheetListener, and setListener(this) is used on every sheet it
 * opens.
 */
public class PhotoKicksAdapter extends RecyclerView.Adapter<PhotoKicksAdapter.ViewHolder> implements ActionSheet.ActionSheetListener {
    private final LayoutInflater mLayoutInflater;
    private final ItemClickListener<UserKicks> mItemClickListener;
    /**
     * Entries may be null; onBindViewHolder sends those to loadAdd instead of loadKick. setData
     * replaces this list.
     */
    List<UserKicks> mData;
    private PopupMenu popup;
    private final PublicFunctions pf = new PublicFunctions();
    /**
     * Current user, read once at construction. Ownership checks compare its id with kick.user_id,
     * and setRekickView compares its first and last name with the re-kick caption.
     */
    UserDetail userDetail;
    private final Context context;
    /**
     * Together with curPosition and curView, set by openActionSheet and read by
     * onOtherButtonClick. Only the most recently opened sheet's post is remembered.
     */
    private UserKicks curUserKick;
    Activity activity;
    private View curView;

    /**
     * Each constant is both the text given to an ActionSheet.Item and a case label in
     * onOtherButtonClick. As compile-time constants they can serve as switch cases, so one edit
     * changes both display and dispatch.
     */
    private final static String red = "Red Card";
    private final static String yellow = "Yellow Card";
    private final static String report = "Report";
    private final static String cancel = "Cancel";
    private final static String delete = "Delete";
    private final static String pass = "Share Via Pass";
    private final static String share = "Share Via";

    /**
     * When true, context must be a SearchResultActivityNew, because checkIsSearch casts it.
     */
    private boolean isSearch = false;
    private int curPosition = 0 ;
    int page = 1;
    int mSize = 40;

    /**
     * context must be an AppCompatActivity for the cast in openActionSheet. The list is stored by
     * reference, so changes made by the caller show up here.
     */
    public PhotoKicksAdapter(Context context, ItemClickListener<UserKicks> itemClickListener, ArrayList<UserKicks> data,boolean isSearch,Activity activity) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mItemClickListener = itemClickListener;
        mData = data;
        this.context = context;
        userDetail = pf.myInfo(this.context);
        this.isSearch = isSearch;
    }

    /**
     * Builds the sheet for the post at pos. The author gets Delete, Share Via Pass and Share Via.
     * Others get Red Card, Yellow Card, both share items and Report. Both get Cancel as the
     * separate cancel item.
     */
    private void openActionSheet(int pos, View v){
        UserKicks kick = mData.get(pos);
        // Saved before the sheet opens because the button callback gets no position or post of its
        // own.
        curPosition = pos;
        curUserKick = kick;
        curView = v;
        ActionSheet.Item cancelItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, 0, 0,R.attr.textShowColor, R.attr.textShowColor, cancel, 1f);
        // Case-insensitive id match decides ownership; a null userDetail.id would throw here.
        if (userDetail.id.equalsIgnoreCase(kick.user_id)) {
            ActionSheet.Item deleteItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_delete, R.attr.ic_delete,R.attr.textShowColor, R.attr.textShowColor, delete, 1f);
            ActionSheet.Item shareViaPassItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_pass, R.attr.ic_share_pass,R.attr.textShowColor, R.attr.textShowColor, pass, 1f);
            ActionSheet.Item shareViaItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_via, R.attr.ic_share_via,R.attr.textShowColor, R.attr.textShowColor, share, 1f);

            // The cast requires an AppCompatActivity context because the sheet is shown through
            // its support fragment manager.
            ActionSheet.createBuilder(context, ((AppCompatActivity)context).getSupportFragmentManager())
                    .setCancelItem(cancelItem)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(deleteItem,shareViaPassItem,shareViaItem)
                    .setCancelableOnTouchOutside(true)
                    .setListener(this)
                    .show();

        }else {
            ActionSheet.Item blockUser = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_blocked, R.attr.ic_blocked, R.attr.textShowColor, R.attr.textShowColor,red, 1f);
            ActionSheet.Item muteUser = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_muted, R.attr.ic_muted,R.attr.textShowColor, R.attr.textShowColor,yellow, 1f);
            ActionSheet.Item shareViaPassItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_pass, R.attr.ic_share_pass,R.attr.textShowColor, R.attr.textShowColor, pass, 1f);
            ActionSheet.Item shareViaItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_share_via, R.attr.ic_share_via,R.attr.textShowColor, R.attr.textShowColor, share, 1f);
            ActionSheet.Item reportIssueItem = new ActionSheet.Item(R.attr.action_sheet_backgroundShowColor, R.attr.action_sheet_backgroundShowColor, R.attr.ic_report, R.attr.ic_report,R.attr.textShowColor, R.attr.textShowColor, report, 1f);

            ActionSheet.createBuilder(context, ((AppCompatActivity)context).getSupportFragmentManager())
                    .setCancelItem(cancelItem)
                    .setmTextSize(18)
                    .setmIconMarginLeft(1)
                    .setmOtherItemSpacing(1)
                    .setmOtherItems(blockUser,muteUser,shareViaPassItem,shareViaItem,reportIssueItem)
                    .setCancelableOnTouchOutside(true)
                    .setListener(this)
                    .show();
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String tag) {
        switch (tag){
            // Red Card and Yellow Card only open confirmation dialogs here; the listener performs
            // the block or mute.
            case red: blockUser(curUserKick, curPosition, null); break;
            case yellow: muteUser(curUserKick, curPosition, null); break;
            case report:
                Intent reportIntent = new Intent(context, ReportIssueActivity.class);
                // The whole UserKicks goes in as an extra under this key. The call compiles only
                // if UserKicks is Serializable or Parcelable.
                reportIntent.putExtra("net.isporty_data_d", curUserKick);
                context.startActivity(reportIntent);
                break;
            case cancel: popup.dismiss(); break;
            case delete: showDeleteAlert(curView, curPosition, null); break;
            case pass:
                Intent intent = new Intent(context, ChatUserView.class);
                intent.putExtra("send",true);
                // Writes an empty list back onto the shared kick object when files is null, so
                // later reads of this kick see empty instead of null.
                curUserKick.files = curUserKick.files == null ? new ArrayList<>(): curUserKick.files;
                // With files present, a video as the first file gives "VideoShare", otherwise
                // "PhotoShare". No files gives "", but in that case the Text message below is used
                // and type is not read.
                String type =  curUserKick.files.size()!= 0 ? pf.isVideo(curUserKick.files.get(0)) ? "VideoShare":"PhotoShare" :  "" ;
                // Both Message forms use a fresh random UUID, status "Sending", sender fields from
                // userDetail, the kick URL and the author's first and last name. They differ only
                // in the type: the computed media type, or "Text" when files is empty.
                intent.putExtra("message", curUserKick.files.size() > 0 ? new Message(UUID.randomUUID().toString(),
                        pf.LTU(),pf.encode(curUserKick.description),type, userDetail.username, userDetail.id,"Sending",
                        curUserKick.files, userDetail.profilePic, "","",new HashMap<>(),true,
                        curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name) : new Message(UUID.randomUUID().toString(),
                        pf.LTU(),pf.encode(curUserKick.description),"Text", userDetail.username, userDetail.id,"Sending",
                        curUserKick.files, userDetail.profilePic, "","",new HashMap<>(),true,
                        curUserKick.kick_url,  curUserKick.user_first_name + " " + curUserKick.user_last_name));
                context.startActivity(intent);
                break;
            case share:
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Shares only a link made of the share base URL plus the post id, as plain text
                // through the system chooser.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, CommonFile.BASE_URL_FOR_SHARE+curUserKick.id);
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    /**
     * PopupMenu form of the same options, dispatched by menu item title. Any earlier popup is
     * dismissed first so only one stays open.
     */
    private final void openOptionMenu(final int pos, final View v) {
        final UserKicks kick = mData.get(pos);
        if (popup != null)
            popup.dismiss();
        popup = new PopupMenu(v.getContext(), v);
        popup.getMenu().clear();
        final String red = "Red Card";
        final String yellow = "Yellow Card";
        final String report = "Report";
        final String cancel = "Cancel";
        final String delete = "Delete";
        final String pass = "Share Via Pass";
        final String share = "Share Via";

        // Same ownership split as the sheet, except that Cancel is an ordinary menu entry here.
        if (userDetail.id.equalsIgnoreCase(kick.user_id)) {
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
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getTitle().toString()) {
                case red: blockUser(kick, pos, null); break;
                case yellow: muteUser(kick, pos, null); break;
                case report:
                    Intent reportIntent = new Intent(context, ReportIssueActivity.class);
                    reportIntent.putExtra("net.isporty_data_d", kick);
                    context.startActivity(reportIntent);
                    break;
                case cancel: popup.dismiss(); break;
                case delete: showDeleteAlert(v, pos, null); break;
                case pass:
                    Intent intent = new Intent(context, ChatUserView.class);
                    intent.putExtra("send",true);
                    kick.files = kick.files == null ? new ArrayList<>(): kick.files;
                    pf.isVideo(curUserKick.files.get(0));
                    intent.putExtra("message", kick.files.size() > 0 ? new Message(UUID.randomUUID().toString(),
                            pf.LTU(),pf.encode(kick.description),"Media", userDetail.username, userDetail.id,"Sending",
                            kick.files, userDetail.profilePic, "","",new HashMap<>(),true,
                            curUserKick.kick_url, curUserKick.user_first_name + " " + curUserKick.user_last_name) : new Message(UUID.randomUUID().toString(),
                            pf.LTU(),pf.encode(kick.description),"Text", userDetail.username, userDetail.id,"Sending",
                            kick.files, userDetail.profilePic, "","",new HashMap<>(),true,
                            curUserKick.kick_url,  curUserKick.user_first_name + " " + curUserKick.user_last_name));

                    context.startActivity(intent);
                    break;
                case share:
                    // A null files list is treated as empty for building the share text.
                    ArrayList<String> list = kick.files == null ? new ArrayList<>(): kick.files;

                    String descriptionDecode = PublicFunctions.decode(kick.description);
                    String fullName = kick.user_first_name+" "+kick.user_last_name;
                    // Example: description "hi" with two files gives "Share From iSporty\n\nFirst
                    // Last\n\nhi\n\nLinks:\n\n<url1>\n<url2>". With no files, the Links section is
                    // left out.
                    String preDesc = "Share From iSporty\n\n";
                    preDesc += fullName+"\n\n";
                    preDesc += descriptionDecode;

                    if (list.size() > 0) {
                        preDesc += "\n\nLinks:\n";
                        for (String url : list) {
                            preDesc += "\n";
                            preDesc += CommonUtils.decodeUrl(url);
                        }
                    }
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, preDesc);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    break;
            }
            return true;
        });

        popup.show();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_kicks_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserKicks kick = mData.get(position);
        if(kick != null) {
            loadKick(holder, position);
        }else{
            loadAdd(holder, position);
        }
    }

    private void loadAdd(ViewHolder holder, int position) {
    }

    /**
     * Fills every view of the row from mData at position and sets fresh click listeners on each
     * bind, replacing those from the holder's previous row.
     */
    private void loadKick(final ViewHolder holder, final int position){
        Context ctx = mLayoutInflater.getContext();
        final UserKicks kick = mData.get(position);
        UtilKickImgs.setImages(kick.files, holder.layoutImgs, ctx, pf);

        // The stored profile picture URL is decoded first, then turned into a thumbnail URL, which
        // Glide loads into the avatar.
        String urlStr = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(kick.user_profile_pic));
        Glide.with(ctx).load(urlStr).into(holder.imgPostThumb);
        holder.tvUserName.setText(String.format("%s %s", kick.user_first_name, kick.user_last_name));

        // handle description
        pf.activeText(ctx, holder.txtPostDescription,PublicFunctions.decode(kick.description),kick.hashtags_objects,kick.user_objects);
        pf.getLinkActiveAlways(ctx, holder.txtPostDescription,PublicFunctions.decode(kick.description));

        // The row's root view is tagged with its kick.
        holder.mView.setTag(kick);
        holder.txtUserId.setText(String.format("@%s", kick.username));
        // Post time comes from date_updated here. setRekickView, run two lines later, may
        // overwrite it with the re-kick time, so it must stay after this line.
        holder.txtPostTime.setText(pf.getTime(kick.date_updated));

        holder.txtComments.setText(String.valueOf(kick.total_comments));
        holder.txtKicks.setText(String.valueOf(kick.total_re_kicks));
        setRekickView(kick, holder);
        holder.totalFavoriteCount.setText(String.valueOf(kick.total_favorite_count));
        // The listeners other than the options button capture position at bind time. If items
        // move without being rebound, they report a stale index.
        holder.imgPostThumb.setTag(R.id.position, position);
        holder.imgOptions.setTag(position);
        // Reads the live adapter position at tap time rather than the bound one, and ignores taps
        // while the holder has no position, for example during a removal.
        holder.imgOptions.setOnClickListener(v -> {
            int currentPos = holder.getAdapterPosition();
            if (currentPos != RecyclerView.NO_POSITION) {
                openActionSheet(currentPos, v);
            }
        });
        // Filled trophy if the user favourited the post. Otherwise a white or grey outline, chosen
        // by the global dark mode flag; the rekick icon below follows the same rule.
        if(kick.user_favourite){
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_favorite_active));
        }else{
            if(CommonUtils.isDarkMode){
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_favorite_inactive_white));
            }else {
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_favorite_inactive_grey));
            }
        }
        if(kick.user_re_kicked){
            holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_rekick_active));
        }else {
            if(CommonUtils.isDarkMode){
                holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_rekick_inactive_white));
            }else {
                holder.imgKicks.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_rekick_inactive_grey));
            }
        }
        // Tapping the avatar passes the author's user_id to the listener.
        holder.imgPostThumb.setOnClickListener(v -> mItemClickListener.onProfileClick(kick.user_id));

        holder.kickReKickView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemReKick(kick, position);
        });

        holder.kickFavoriteView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemFavouriteKick(kick, position);
        });
        // Binding the final row calls scrollOnLastItem, and it is called again each time that row
        // is rebound.
        if(mData.size() -1 == position){
            mItemClickListener.scrollOnLastItem();
        }

        // A tap on the whole row and a tap on the description both go to onItemClick, since the
        // description's own listener would otherwise take its taps.
        holder.mView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemClick(kick, position);
        });
        holder.txtPostDescription.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onItemClick(kick, position);
        });

        holder.kickCommentView.setOnClickListener(view -> {
            checkIsSearch();
            mItemClickListener.onlyComments(kick, position);
        });
    }



    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The annotated
     * fields are filled by the binding class through ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        @BindView(R.id.lltKickDetails)
        public LinearLayout lltKickDetails;
        @BindView(R.id.txtComments)
        TextView txtComments;
        @BindView(R.id.txtKicks)
        TextView txtKicks;
        @BindView(R.id.txtTrophy)
        TextView totalFavoriteCount;
        @BindView(R.id.txtPostTime)
        TextView txtPostTime;
        @BindView(R.id.txtUserName)
        TextView tvUserName;
        @BindView(R.id.txtPostDescription)
        TextView txtPostDescription;
        @BindView(R.id.imgPostBanner)
        public FrameLayout layoutImgs;
        @BindView(R.id.imgPostThumb)
        public ImageView imgPostThumb;
        @BindView(R.id.imgKicks)
        ImageView imgKicks;
        @BindView(R.id.imgComments)
        ImageView imgComments;
        @BindView(R.id.txtUserId)
        TextView txtUserId;
        @BindView(R.id.imgOptions)
        public ImageView imgOptions;
        @BindView(R.id.imgTrophy)
        public ImageView imgTrophy;
        @BindView(R.id.rlUserInfo)
        public RelativeLayout rlUserInfo;
        @BindView(R.id.kick_favorite_view)
        LinearLayout kickFavoriteView;
        @BindView(R.id.kick_re_kick_view)
        LinearLayout kickReKickView;
        @BindView(R.id.kick_comment_view)
        LinearLayout kickCommentView;
        @BindView(R.id.rekickView)
        LinearLayout rekickView;
        @BindView(R.id.topRekickImg)
        ImageView topRekickImg;
        @BindView(R.id.rekickUsertxt)
        TextView rekickUsertxt;
        @BindView(R.id.txtReKickTime)
        TextView txtReKickTime;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Every annotated id must exist in the inflated row, or bind throws.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Shows the re-kick banner when rekick_caption has text. All words but the last are compared
     * with the user's "first last". For example, "A B rekicked" gives "A B", which shows "You
     * Rekicked" if it matches; any other name shows the caption as is.
     */
    public void setRekickView(UserKicks kick, ViewHolder view) {
        if(kick.rekick_caption!= null && !kick.rekick_caption.trim().equals("")) {
            String[] namearr = kick.rekick_caption.trim().split(" ");
            StringBuilder nameStrngBldr = new StringBuilder();
            // The loop stops before the last word, so a one-word caption leaves an empty name that
            // matches only a blank user name.
            for(int i =0;i < namearr.length -1;i++){
                nameStrngBldr.append(namearr[i]).append(" ");
            }
            if (nameStrngBldr.toString().trim().equals((userDetail.firstname+" "+userDetail.lastname).trim())) {
                view.rekickView.setVisibility(View.VISIBLE);
                view.rekickUsertxt.setText(("You Rekicked"));
                // The post time is replaced only when a re-kick time exists; otherwise the
                // date_updated time set in loadKick stays.
                if (kick.re_kick_time != null) {
                    view.txtPostTime.setText(pf.getTime(kick.re_kick_time));
                }
            } else {
                view.rekickView.setVisibility(View.VISIBLE);
                view.rekickUsertxt.setText(("") + kick.rekick_caption);
                if (kick.re_kick_time != null) {
                    view.txtPostTime.setText(pf.getTime(kick.re_kick_time));
                }
            }
        } else
            view.rekickView.setVisibility(View.GONE);
    }


    /**
     * Takes the new list by reference and redraws every row.
     */
    public void setData(List<UserKicks> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Only notifies RecyclerView. The entry must already be gone from mData, because the item
     * count has to drop by one when this is called.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }
    private void muteUser(UserKicks userKick, final int pos, AlertDialog a) {
        AlertDialog.Builder b = new AlertDialog.Builder(mLayoutInflater.getContext());
        b.setTitle("Warning");
        b.setMessage("Do you really want to mute this user posts?");
        // Mute closes the dialog and forwards the given post and position to the listener; Cancel
        // only closes it.
        b.setPositiveButton("Mute", (dialog, which) -> {
            dialog.cancel();
            mItemClickListener.onItemMuteUser(userKick, pos);
        });
        b.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();
        });
        b.show();
    }

    private void blockUser(UserKicks userKick, final int pos, AlertDialog a) {
        AlertDialog.Builder b = new AlertDialog.Builder(mLayoutInflater.getContext());
        b.setTitle("Warning");
        b.setMessage("Do you really want to block this user posts?");
        // On confirm, the entry found at pos in mData at that moment is sent to the listener, not
        // the userKick argument.
        b.setPositiveButton("Block", (dialog, which) -> {
            checkIsSearch();
            mItemClickListener.onItemBlockUser(mData.get(pos), pos);
            dialog.dismiss();
        });
        b.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        b.show();
    }

    private void showDeleteAlert(View v, int pos, AlertDialog a) {
        AlertDialog.Builder b = new AlertDialog.Builder(mLayoutInflater.getContext());
        // Inflated against the root view only for layout params; setView then places it in the
        // dialog.
        View dialogLayout = mLayoutInflater.inflate(R.layout.dialog_delete_post, (ViewGroup) v.getRootView(), false);
        b.setView(dialogLayout);
        AlertDialog alertDialog = b.create();
        // The buttons come from dialog_delete_post rather than the builder, so each one dismisses
        // the dialog itself.
        dialogLayout.findViewById(R.id.cancel).setOnClickListener(view -> alertDialog.dismiss());
        dialogLayout.findViewById(R.id.delete).setOnClickListener(view -> {
            checkIsSearch();
            // Deleting is left to the listener; mData is not changed here.
            mItemClickListener.onItemDelete(mData.get(pos), pos);
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

   /**
    * In search mode, stores this adapter on the host activity before each action is forwarded.
    */
   private void checkIsSearch(){
        if(isSearch) {
            ((SearchResultActivityNew) context).photoKicksAdapter = this;
        }
   }
   /**
    * Replaces the entry and passes the new item as a payload, which allows a partial rebind. set
    * throws if position is outside mData.
    */
   public void updateItem(UserKicks newUserKicks, int position){
        mData.set(position,newUserKicks);
        notifyItemChanged(position,newUserKicks);
   }
}
