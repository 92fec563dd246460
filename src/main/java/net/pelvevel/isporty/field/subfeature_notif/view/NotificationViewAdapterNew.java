/*
 * Shows a list of notifications in a RecyclerView, one row per NotificationsModel. setmValues
 * replaces the held list and triggers a redraw. onBindViewHolder then fills a row: it compares the
 * item's id with the last-seen id read from SessionManager to shade newer rows and place a red
 * dot. It also loads the sender's picture and name, sets the verification icon, title and body,
 * and picks a badge by notification type. Taps on the row and on the picture go to the
 * NotificationItemClick given to the constructor.
 */
package net.pelvevel.isporty.field.subfeature_notif.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.subfeature_notif.view.interfaces.NotificationItemClick;
import net.pelvevel.isporty.models.NotificationsModel;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.SessionManager;

public class NotificationViewAdapterNew extends RecyclerView.Adapter<NotificationViewAdapterNew.ViewHolder> {

    NotificationItemClick notificationItemClick;
    /**
     * Adapter-owned copy. setmValues copies into it, so later changes to the caller's list show
     * only after another setmValues.
     */
    private final List<NotificationsModel> mValues = new ArrayList<>();
    Context mContext;
    SessionManager sessionManager;
    PublicFunctions pf = new PublicFunctions();

    public NotificationViewAdapterNew(Context context, NotificationItemClick notificationItemClick) {
        this.notificationItemClick = notificationItemClick;
        mContext = context;
        // Read on every bind for the last-seen notification id.
        sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notifications_new, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        NotificationsModel notifications = mValues.get(position);
        String imageLink = "";
        // Items whose numeric id is above the stored last-seen id get a translucent dark
        // background. Other items get no background, which also clears the shade on
        // recycled holders.
        if (Integer.parseInt(notifications.id) > sessionManager.getNotificationLastID()) {
            holder.notifMianItemView.setBackgroundColor(Color.parseColor("#25000000"));
        } else {
            holder.notifMianItemView.setBackground(null);
        }

        // The dot marks the row whose id equals the last-seen id, unless that row is at position
        // 0. Example: last-seen 40 and ids 42, 41, 40 give shaded rows 0 and 1 and a dot on row 2.
        // id must parse as an integer; parseInt throws otherwise, and nothing here catches it.
        if (Integer.parseInt(notifications.id) == (sessionManager.getNotificationLastID())) {
            if(position==0)
                holder.redDot.setVisibility(View.GONE);
            else
                holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }

        new PublicFunctions().myInfo(mContext);
        UserDetail mentionedUser = null;
        try {
            ArrayList<UserDetail> mentionedUserList = new ArrayList<>(notifications.user_objects);
            for (int i = 0; i < mentionedUserList.size(); i++) {
                if (notifications.notification_body.contains(mentionedUserList.get(i).username)) {
                    mentionedUser = mentionedUserList.get(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If user_details or the picture URL is missing, the exception skips the image load and
        // the name. The row then shows the placeholder picture and the fallback name.
        holder.tvUserName.setText("iSporty User");
        try {
            // The stored picture value passes through decodeUrl and then cloudinaryThumb. Glide
            // shows the profile drawable while the result loads.
            imageLink = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(notifications.user_details.profilePic));
            Glide.with(mContext).load(imageLink).placeholder(R.drawable.profileimage).into(holder.userImage);
            // The fallback name stays only when both name parts are null.
            if (notifications.user_details.firstName == null && notifications.user_details.lastName == null)
                holder.tvUserName.setText("iSporty User");
            else {
                holder.tvUserName.setText(notifications.user_details.firstName + " " + notifications.user_details.lastName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Setting the default drawable here keeps a recycled row from showing the previous
            // row's picture.
            Glide.with(mContext).load(R.drawable.profileimage).into(holder.userImage);
        }

        // Listeners are reassigned on every bind, so each lambda captures this row's model and not
        // the one a recycled holder showed before.
        holder.userImage.setOnClickListener(view -> notificationItemClick.onNotificationItemProfileClick(notifications));

        // A null user_details or admin_verified hides the icon. INVISIBLE keeps the icon's space
        // in the layout.
        if(notifications.user_details != null && "1".equals(notifications.user_details.admin_verified)){
            holder.verificationIcon.setVisibility(View.VISIBLE);
        }else{
            holder.verificationIcon.setVisibility(View.INVISIBLE);
        }

        holder.tvContent.setText(notifications.notification_title);

        holder.tvDescription.setText(notifications.notification_body);
        pf.activeText(mContext, holder.tvDescription, PublicFunctions.decode(notifications.notification_body), null, null);


        holder.mView.setOnClickListener(view ->
        {
            notificationItemClick.onNotificationItemClick(notifications);

        });

        // Only these four types set the badge. Any other type leaves cardBack and cardImage as
        // they were, which on a recycled holder is the previous row's badge. A null
        // notification_type makes the switch throw a NullPointerException.
        switch (notifications.notification_type) {
            case "kick":
                holder.cardBack.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.cardImage.setImageResource(R.drawable.ic_rekick_inactive_white);
                break;
            case "re_kick":
                holder.cardBack.setCardBackgroundColor(mContext.getResources().getColor(R.color.orange_light));
                holder.cardImage.setImageResource(R.drawable.ic_rekick_inactive_white);
                break;
            case "comment":
                holder.cardBack.setCardBackgroundColor(mContext.getResources().getColor(R.color.grey_dark));
                holder.cardImage.setImageResource(R.drawable.ic_comment_inactive_white);
                break;
            case "favorite":
                holder.cardBack.setCardBackgroundColor(mContext.getResources().getColor(R.color.orange_light));
                holder.cardImage.setImageResource(R.drawable.ic_favorite_inactive_white);
                break;

        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Copies the given list instead of keeping a reference to it. notifyDataSetChanged then
     * rebinds every visible row; an empty list leaves the view empty.
     */
    public void setmValues(List<NotificationsModel> mValues) {
        this.mValues.clear();
        this.mValues.addAll(mValues);
        notifyDataSetChanged();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. The annotated fields are filled
     * by ButterKnife.bind in the constructor, so they are set before onBindViewHolder uses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        @BindView(R.id.item_notification_user_image)
        ImageView userImage;
        @BindView(R.id.item_notification_name)
        TextView tvUserName;
        @BindView(R.id.item_notification_body)
        TextView tvContent;
        @BindView(R.id.item_notification_description)
        TextView tvDescription;
        @BindView(R.id.item_notification_image_back)
        CardView cardBack;
        @BindView(R.id.item_notification_image)
        ImageView cardImage;
        @BindView(R.id.red_dot)
        ImageView redDot;
        @BindView(R.id.notif_main_item)
        LinearLayout notifMianItemView;
        @BindView(R.id.side_verification_img)
        ImageView verificationIcon;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);

        }

    }
}
