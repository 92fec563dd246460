/*
 * A RecyclerView adapter that shows a flat list of comments in which each row is either a
 * top-level comment or a reply, chosen by the comment's parent value. Each row inflates one layout
 * that holds both a top-level section and a reply section, and binding shows one and hides the
 * other. It fills in the name, time, text, avatar and counts and sends clicks to the
 * CommentListener given at construction. Rekick and favourite clicks tell the listener and then
 * flip the comment's flag and count in place, so the row updates without a reload. The list lives
 * in mData and changes only through removeItem, updateItem, setData and setItem, each of which
 * notifies the adapter.
 */
package net.pelvevel.isporty.field.subfeature_kicks_detail.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.listeners.CommentListener;
import net.pelvevel.isporty.models.KickComments;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.utils.CommonUtils;

public class KicksCommentsAdapter extends RecyclerView.Adapter<KicksCommentsAdapter.ViewHolder> {
    /**
     * Backing list owned by the adapter; setData copies the given items into it, so later changes
     * to the caller's list do not show up here until setData is called again.
     */
    private ArrayList<KickComments> mData = new ArrayList<>();
    CommentListener commentListener;
    /**
     * Helper used here for the signed-in user's info, for rendering comment text into a TextView
     * and for formatting timestamps.
     */
    PublicFunctions pf = new PublicFunctions();
    /**
     * Read once in the constructor and not refreshed later; its id is compared with each comment's
     * user_id to decide whether the delete icon is shown.
     */
    UserDetail myInfo;
    Context context;

    /**
     * The context passed here is reused for Glide loads, drawable lookups and the delete
     * confirmation dialog, not only for the user lookup.
     */
    public KicksCommentsAdapter(Context context,CommentListener commentListener) {
        this.context=context;
        myInfo = pf.myInfo(context);
        this.commentListener = commentListener;
    }

    @NonNull
    @Override
    public KicksCommentsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving it to RecyclerView to attach the view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_comments, parent, false);
        return new KicksCommentsAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull KicksCommentsAdapter.ViewHolder holder, int position) {
        // A parent value of "0" (compared case-insensitively) marks a top-level comment and any
        // other value marks a reply, so parent must be non-null; for example parent "0" goes to
        // setUpParentComment and parent "17" goes to setUpChildComment.
        KickComments comment = mData.get(position);
        if (comment.parent.equalsIgnoreCase("0")) {
            setUpParentComment(holder, position, comment);
        } else {
            setUpChildComment(holder, position, comment);
        }
    }


    /**
     * Holders are recycled between rows, so this sets every visibility, text, icon and click
     * listener on each bind; otherwise a row could keep state from the comment it showed before.
     */
    private void setUpParentComment(KicksCommentsAdapter.ViewHolder holder, int position, KickComments comment) {
        holder.childComment.setVisibility(View.GONE);
        holder.parantComment.setVisibility(View.VISIBLE);
        // The stored avatar URL is decoded first and then turned into a thumbnail-sized URL before
        // Glide loads it.
        String thumb = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(comment.user_profilePic));

        Glide.with(context)
                .load(thumb)
                .into(holder.imgPostThumb);

        pf.activeText(context, holder.txtPostDescription, PublicFunctions.decode(comment.comment), null, null);
        holder.txtPostTime.setText(pf.getTime(comment.datetime));
        // Two sets of name fields exist: user_f_name/user_l_name are used when user_f_name is
        // non-empty, and user_fName/user_lName otherwise, while the @handle always comes from
        // user_uName.
        if (comment.user_f_name != null && comment.user_f_name.length() > 0) {
            holder.txtUserName.setText(String.format("%s %s", comment.user_f_name, comment.user_l_name));
            holder.txtUserId.setText(String.format("@%s", comment.user_uName));
        } else {
            holder.txtUserName.setText(String.format("%s %s", comment.user_fName, comment.user_lName));
            holder.txtUserId.setText(String.format("@%s", comment.user_uName));
        }

        // The image container imgCorner is shown only when comment_image is non-empty, and it is
        // hidden with GONE so it takes no space otherwise.
        if (comment.comment_image != null && comment.comment_image.length() > 0) {
            holder.imgCorner.setVisibility(View.VISIBLE);
            String media = CommonUtils.cloudinaryMedium(CommonUtils.decodeUrl(comment.comment_image));
            Glide.with(context)
                    .load(media)
                    .into(holder.commentImage);
        } else {
            holder.imgCorner.setVisibility(View.GONE);
        }
        // An empty count string is shown as "0"; these three counts are dereferenced without a
        // null check here, unlike in the reply branch.
        holder.txtComments.setText(!comment.total_reply_count.equals("") ? comment.total_reply_count : "0");

        holder.txtRekicks.setText(!comment.total_re_kicks.equals("") ? comment.total_re_kicks : "0");

        holder.txtTrophy.setText(!comment.total_favorite_count.equals("") ? comment.total_favorite_count : "0");

        // The badge is made INVISIBLE rather than GONE, so it keeps its space and the header
        // layout does not shift between verified and unverified users.
        if (comment.user_admin_verified != null && comment.user_admin_verified.equals("1")) {
            holder.verificationIcon.setVisibility(View.VISIBLE);
        } else {
            holder.verificationIcon.setVisibility(View.INVISIBLE);

        }
        // Icons are set from the current flags before the click listeners are attached, so the row
        // matches the comment's state even before any tap.
        rekickedBtnStatus(comment, holder);
        favoriteBtnStatus(comment, holder);


        // Only the signed-in user's own comments get a delete icon.
        if (comment.user_id.equalsIgnoreCase(myInfo.id)) {
            holder.deleteComment.setVisibility(View.VISIBLE);
        } else {
            holder.deleteComment.setVisibility(View.GONE);
        }
        // Each listener captures the position and comment of this bind; removeItem and setData
        // rebind every row, which refreshes the captured positions.
        holder.commentImage.setOnClickListener(view -> commentListener.onImage(CommonUtils.decodeUrl(comment.comment_image)));
        holder.imgComments.setOnClickListener(view -> commentListener.onReply(position, comment));
        // The listener is told first, while the comment still holds its pre-click state, and only
        // then is the row updated locally: with count "5" and user_re_kicked "false", a tap sets
        // "true", count "6" and the active icon, and tapping again goes back to "false" and "5".
        holder.imgKicks.setOnClickListener(view -> {
            commentListener.onReckik(position, comment);
            // An empty count parses as 0, so the first rekick shows "1"; a non-numeric count would
            // make parseInt throw.
            int total_recikes = Integer.parseInt(comment.total_re_kicks.equals("") ? "0" : comment.total_re_kicks);
            if (comment.user_re_kicked.equalsIgnoreCase("true")) {
                comment.user_re_kicked = "false";
                total_recikes = total_recikes - 1;
                comment.total_re_kicks = String.valueOf(total_recikes);
                rekickedBtnStatus(comment, holder);
                holder.txtRekicks.setText(!comment.total_re_kicks.equals("") ? comment.total_re_kicks : "0");
            } else {
                comment.user_re_kicked = "true";
                total_recikes = total_recikes + 1;
                comment.total_re_kicks = String.valueOf(total_recikes);
                rekickedBtnStatus(comment, holder);
                holder.txtRekicks.setText(!comment.total_re_kicks.equals("") ? comment.total_re_kicks : "0");
            }

        });
        // The favourite toggle follows the same order as the rekick one: with count "3" and
        // user_favourite "true", a tap sets "false" and "2" and the inactive icon.
        holder.imgTrophy.setOnClickListener(view -> {
            commentListener.onFavour(position, comment);
            int total_favorite_count = Integer.parseInt(comment.total_favorite_count.equals("") ? "0" : comment.total_favorite_count);
            if (comment.user_favourite.equalsIgnoreCase("true")) {
                comment.user_favourite = "false";
                total_favorite_count = total_favorite_count - 1;
                comment.total_favorite_count = String.valueOf(total_favorite_count);
                favoriteBtnStatus(comment, holder);
                holder.txtTrophy.setText(!comment.total_favorite_count.equals("") ? comment.total_favorite_count : "0");
            } else {
                comment.user_favourite = "true";
                total_favorite_count = total_favorite_count + 1;
                comment.total_favorite_count = String.valueOf(total_favorite_count);
                favoriteBtnStatus(comment, holder);
                holder.txtTrophy.setText(!comment.total_favorite_count.equals("") ? comment.total_favorite_count : "0");
            }

        });
        // Deleting always goes through the confirmation dialog; the listener hears about it only
        // if the user confirms.
        holder.deleteComment.setOnClickListener(view -> popUp(position, comment));
        holder.imgPostThumb.setOnClickListener(view -> commentListener.openProfile(comment.user_id));
    }

    /**
     * The flag is compared case-insensitively, so "True" and "true" both show the active icon; the
     * inactive icon is white when CommonUtils.isDarkMode is set at bind time and grey otherwise.
     */
    public void favoriteBtnStatus(KickComments comment, KicksCommentsAdapter.ViewHolder holder) {
        if (comment.user_favourite.equalsIgnoreCase("True")) {
            holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_active));
        } else {
            if (CommonUtils.isDarkMode) {
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_white));
            } else {
                holder.imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_grey));
            }
        }
    }

    /**
     * Same rule as favoriteBtnStatus, applied to the rekick icon of a top-level row.
     */
    public void rekickedBtnStatus(KickComments comment, KicksCommentsAdapter.ViewHolder holder) {
        if (comment.user_re_kicked.equalsIgnoreCase("true")) {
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
     * Reply-row version of favoriteBtnStatus; it changes child_imgTrophy instead of imgTrophy.
     */
    public void childFavBtnUpdate(KickComments comment, KicksCommentsAdapter.ViewHolder holder) {
        if (comment.user_favourite.equalsIgnoreCase("true")) {
            holder.child_imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_active));
        } else {
            if (CommonUtils.isDarkMode) {
                holder.child_imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_white));
            } else {
                holder.child_imgTrophy.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_inactive_grey));
            }
        }
    }

    /**
     * Reply-row version of rekickedBtnStatus; it changes child_imgKicks instead of imgKicks.
     */
    public void childRekickBtnUpdate(KickComments comment, KicksCommentsAdapter.ViewHolder holder) {
        if (comment.user_re_kicked.equalsIgnoreCase("true")) {
            holder.child_imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_active));
        } else {
            if (CommonUtils.isDarkMode) {
                holder.child_imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_white));
            } else {
                holder.child_imgKicks.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rekick_inactive_grey));
            }
        }
    }


    /**
     * Replies have no reply button, no attached image and no verification badge, and they take the
     * name only from user_fName/user_lName.
     */
    private void setUpChildComment(KicksCommentsAdapter.ViewHolder holder, int position, KickComments comment) {
        holder.childComment.setVisibility(View.VISIBLE);
        holder.parantComment.setVisibility(View.GONE);
        String thumb = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(comment.user_profilePic));

        Glide.with(context)
                .load(thumb)
                .into(holder.child_imgPostThumb);

        pf.activeText(context, holder.child_txtPostDescription, PublicFunctions.decode(comment.comment), null, null);
        holder.child_txtPostTime.setText(pf.getTime(comment.datetime));
        holder.child_txtUserName.setText(String.format("%s %s", comment.user_fName, comment.user_lName));
        holder.child_txtUserId.setText(String.format("@%s", comment.user_uName));

        // A null count skips setText entirely, while an empty one shows "0".
        if (comment.total_re_kicks != null) {
            holder.childTxtRekicks.setText(!comment.total_re_kicks.equals("") ? comment.total_re_kicks : "0");
        }
        if (comment.total_favorite_count != null) {
            holder.childTxtTrophy.setText(!comment.total_favorite_count.equals("") ? comment.total_favorite_count : "0");
        }
        childFavBtnUpdate(comment, holder);
        childRekickBtnUpdate(comment, holder);


        // Same ownership rule as for top-level comments: the delete icon shows only when the
        // reply's user_id matches the signed-in user.
        if (comment.user_id.equalsIgnoreCase(myInfo.id)) {
            holder.child_deleteComment.setVisibility(View.VISIBLE);
        } else {
            holder.child_deleteComment.setVisibility(View.GONE);
        }

        holder.child_imgKicks.setOnClickListener(view -> {
            commentListener.onReckik(position, comment);
            // Starting at 0 treats a null count as zero, so a reply with no count that gets
            // rekicked shows "1".
            int total_recikes = 0;
            if (comment.total_re_kicks != null) {
                total_recikes = Integer.parseInt(comment.total_re_kicks.equals("") ? "0" : comment.total_re_kicks);
            }
            if (comment.user_re_kicked.equalsIgnoreCase("true")) {
                comment.user_re_kicked = "false";
                total_recikes = total_recikes - 1;
                comment.total_re_kicks = String.valueOf(total_recikes);
                childRekickBtnUpdate(comment, holder);
                holder.childTxtRekicks.setText(!comment.total_re_kicks.equals("") ? comment.total_re_kicks : "0");
            } else {
                comment.user_re_kicked = "true";
                total_recikes = total_recikes + 1;
                comment.total_re_kicks = String.valueOf(total_recikes);
                childRekickBtnUpdate(comment, holder);
                holder.childTxtRekicks.setText(!comment.total_re_kicks.equals("") ? comment.total_re_kicks : "0");
            }

        });
        // Same as the rekick toggle above: the listener is called before the flag flips, and a
        // null count counts as 0.
        holder.child_imgTrophy.setOnClickListener(view -> {
            commentListener.onFavour(position, comment);
            int total_favorite_count = 0;
            if (comment.total_favorite_count != null) {
                total_favorite_count = Integer.parseInt(comment.total_favorite_count.equals("") ? "0" : comment.total_favorite_count);
            }
            if (comment.user_favourite.equalsIgnoreCase("true")) {
                comment.user_favourite = "false";
                total_favorite_count = total_favorite_count - 1;
                comment.total_favorite_count = String.valueOf(total_favorite_count);
                childFavBtnUpdate(comment, holder);
                holder.childTxtTrophy.setText(!comment.total_favorite_count.equals("") ? comment.total_favorite_count : "0");

            } else {
                comment.user_favourite = "true";
                total_favorite_count = total_favorite_count + 1;
                comment.total_favorite_count = String.valueOf(total_favorite_count);
                childFavBtnUpdate(comment, holder);
                holder.childTxtTrophy.setText(!comment.total_favorite_count.equals("") ? comment.total_favorite_count : "0");

            }
        });
        holder.child_deleteComment.setOnClickListener(view -> popUp(position, comment));
        holder.child_imgPostThumb.setOnClickListener(view -> commentListener.openProfile(comment.user_id));
    }


    /**
     * onDelete is called only from the positive button, and both buttons dismiss the dialog;
     * removing the row is left to the listener, for example through removeItem.
     */
    private void popUp(int position, KickComments comment) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Warning")
                .setMessage("Do you really want to delete this comment?")

                .setPositiveButton("Delete", (dialog, which) -> {
                    commentListener.onDelete(position, comment);
                    dialog.cancel();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());

        final AlertDialog alert = builder.create();
        // The button colours are set in the show callback so that the dialog's buttons exist by
        // the time they are recoloured.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GREEN);
            }
        });
        alert.show();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the views of both the top-level section and the reply section of one row; binding
     * decides which section is visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole inflated row, kept as given to the constructor.
         */
        public final View mView;

        @BindView(R.id.parantComment)
        RelativeLayout parantComment;

        @BindView(R.id.txtPostDescription)
        TextView txtPostDescription;

        @BindView(R.id.txtUserName)
        TextView txtUserName;

        @BindView(R.id.txtUserId)
        TextView txtUserId;

        @BindView(R.id.txtPostTime)
        TextView txtPostTime;

        @BindView(R.id.imgPostThumb)
        ImageView imgPostThumb;

        @BindView(R.id.imgCorner)
        RoundKornerRelativeLayout imgCorner;

        @BindView(R.id.commentImage)
        ImageView commentImage;

        @BindView(R.id.imgComments)
        ImageView imgComments;

        @BindView(R.id.imgTrophy)
        ImageView imgTrophy;

        @BindView(R.id.imgKicks)
        ImageView imgKicks;

        @BindView(R.id.deleteComment)
        ImageView deleteComment;

        @BindView(R.id.txtComments)
        TextView txtComments;

        /**
         * Bound to R.id.txtKicks even though the field is named txtRekicks.
         */
        @BindView(R.id.txtKicks)
        TextView txtRekicks;

        @BindView(R.id.txtTrophy)
        TextView txtTrophy;

        @BindView(R.id.side_verification_img)
        ImageView verificationIcon;

        //Child Comment
        @BindView(R.id.childComment)
        RelativeLayout childComment;

        @BindView(R.id.child_txtPostDescription)
        TextView child_txtPostDescription;

        @BindView(R.id.child_txtUserName)
        TextView child_txtUserName;

        @BindView(R.id.child_txtUserId)
        TextView child_txtUserId;

        @BindView(R.id.child_txtPostTime)
        TextView child_txtPostTime;

        @BindView(R.id.child_imgPostThumb)
        CircleImageView child_imgPostThumb;

        @BindView(R.id.child_imgTrophy)
        ImageView child_imgTrophy;

        @BindView(R.id.child_imgKicks)
        ImageView child_imgKicks;

        @BindView(R.id.child_deleteComment)
        ImageView child_deleteComment;

        @BindView(R.id.child_txtKicks)
        TextView childTxtRekicks;

        @BindView(R.id.child_txtTrophy)
        TextView childTxtTrophy;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The position must be in range or remove throws; a full refresh is used so that the other
     * rows rebind and their click listeners capture the shifted positions.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the comment at an existing position and rebinds only that row, so the other rows
     * keep the positions they captured.
     */
    public void updateItem(KickComments newsComment, int position) {
        mData.set(position, newsComment);
        notifyItemChanged(position);
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    public void setData(List<KickComments> items) {
        mData.clear();
        mData.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the list and refreshes all rows.
     */
    public void setItem(KickComments news_comment) {
        mData.add(news_comment);
        notifyDataSetChanged();
    }
}
