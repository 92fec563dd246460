/*
 * Renders a list of Recent chat entries as rows and reacts to taps and long presses. updateItems
 * replaces the whole list, and onBindViewHolder fills each row from its entry and the current
 * user's info. A tap opens ChatActivityNew with the entry; a long press asks for confirmation,
 * removes the row locally and calls ChatRelatedFunctions.deleteRecent.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.ChatRelatedFunctions;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatActivityNew;
import net.pelvevel.isporty.models.Recent;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.utils.CommonUtils;

public class PassMessageAdapter extends RecyclerView.Adapter<PassMessageAdapter.ViewHolder> {

    /**
     * The single list instance the adapter reads; updateItems and delete change it in place and
     * never replace it.
     */
    private final List<Recent> mValues = new ArrayList<>();
    Context mContext;
    private int index = 0;
    PublicFunctions pf = new PublicFunctions();
    ChatRelatedFunctions chatRelatedFunctions = new ChatRelatedFunctions();
    UserDetail userDetail;
    public PassMessageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pass_message_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        final Recent r = mValues.get(position);
        // The current user is fetched on every bind and is needed below to decide which name to
        // show.
        userDetail = pf.myInfo(mContext);
        index = position;
        // A zero counter hides the badge with INVISIBLE, which keeps its space; a counter of 3 is
        // shown as "3".
        if (r.Counter == 0) {
            holder.counter.setVisibility(View.INVISIBLE);
        } else {
            holder.counter.setVisibility(View.VISIBLE);
            holder.counter.setText(r.Counter.toString());
        }
        String lastMsg = PublicFunctions.decode(r.LastMsg);
        // Example: a decoded "@!ShareKick!@hi" becomes "hi"; replace strips every occurrence of
        // the marker.
        if (lastMsg.contains("@!ShareKick!@")) {
            lastMsg = lastMsg.replace("@!ShareKick!@" , "");
        }
        holder.lastMessage.setText(PublicFunctions.decode(lastMsg));
        holder.timeLabel.setText(pf.getTime(r.LastDate));

        // Shows userName unless it equals the current user's "first last" ignoring case; in that
        // case, or when userName is null, OtherUserName is shown.
        String fullName = userDetail.firstname + " " + userDetail.lastname;
        if (r.userName != null) {
            if (!fullName.equalsIgnoreCase(r.userName)) {
                holder.username.setText(r.userName);

            }else {
                holder.username.setText(r.OtherUserName);
            }
        } else {
            holder.username.setText(r.OtherUserName);
        }

        // Only the exact string "1" shows the icon.
        if (r.admin_verified.equals("1")){
            holder.verificationIcon.setVisibility(View.VISIBLE);
        }else {
            holder.verificationIcon.setVisibility(View.INVISIBLE);
        }


        String decodedStr = CommonUtils.decodeUrl(r.Profile);
        String smallImageUrl = CommonUtils.cloudinaryThumb(decodedStr);
        // The placeholder is shown while the thumbnail loads.
        Glide.with(mContext).load(smallImageUrl).placeholder(R.drawable.profileimage)
                .into(holder.profilePic);



        // Returning true consumes the long press, so the click listener does not also fire. The
        // position passed on is the one captured at this bind.
        holder.mView.setOnLongClickListener(v -> {
            delete(r, position);
            return true;
        });
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sportyIntent = new Intent(mContext, ChatActivityNew.class);
                sportyIntent.putExtra("recent", r);
                sportyIntent.putExtra("other_user_name", r.OtherUserName);
                mContext.startActivity(sportyIntent);
            }
        });

    }

    private void delete(final Recent recent, final int index) {
        // Cancel passes a null listener, which just dismisses the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("Delete Chat")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The row is removed locally before the remote delete is requested; a
                        // later snapshot delivered through updateItems replaces the list again.
                        mValues.remove(index);
                        notifyDataSetChanged();

                        UserDetail userDetail = pf.myInfo(mContext);
                        chatRelatedFunctions.deleteRecent(recent.ChatRoomId,recent.RecentId,userDetail.id, mContext);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * mItem is set on every bind to the row's entry.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public  Recent mItem;
        @BindView(R.id.imgPostThumb) ImageView profilePic;
        @BindView(R.id.txtUserName) TextView username;
        @BindView(R.id.counter) TextView counter;
        @BindView(R.id.txtLastMessage) TextView lastMessage;
        @BindView(R.id.txtTimeStamp) TextView timeLabel;
        @BindView(R.id.side_verification_img) ImageView verificationIcon;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Copies the given entries into mValues, so later changes to the caller's list do not affect
     * the adapter.
     */
    void updateItems(ArrayList<Recent> recentArrayList) {
        mValues.clear();
        mValues.addAll(recentArrayList);
        notifyDataSetChanged();
    }


}
