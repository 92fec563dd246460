/*
 * Binds a list of users to rows that show a thumbnail, full name, verified badge and a
 * follow-state button, and hands button taps to a FansAndWatchHandler. The signed-in user's
 * details are read once in the constructor. Each bind checks whether that user's id is among the
 * row user's followers to choose between watchbtn and watchingbtn. Taps on watchbtn, unwatchbtn
 * and watchingbtn pass action codes 0, 1 and 2 with the row position and user, unless a block
 * exists in either direction. The handler does the network work and must call notifyDataSetChanged
 * itself after it changes a row user's followers.
 */
package net.pelvevel.isporty.userProfile.view.fans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.view.interfaces.FansAndWatchHandler;
import net.pelvevel.isporty.utils.CommonUtils;

public class FansViewAdapter extends RecyclerView.Adapter<FansViewAdapter.ViewHolder> {


    private final LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list by reference and is replaced in the constructor and in setData.
     * getItemCount reads its size, so it must not be null.
     */
    private List<UserDetail> mData = new ArrayList<>();
    private Context context;
    private FansAndWatchHandler fansAndWatchHandler;
    NetworkFragment mNetworkFragment;
    PublicFunctions pf = new PublicFunctions();
    UserDetail myInfo ;
    boolean isWatch = false;

    public FansViewAdapter(final Context context, List<UserDetail> mData, boolean isWatch, NetworkFragment mNetworkFragment, FansAndWatchHandler fansAndWatchHandler) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.isWatch = isWatch;
        this.context = context;
        // Read once and kept for the adapter's lifetime; its id drives the follow check, the
        // own-row check and the block check.
        myInfo = pf.myInfo(context);
        this.mNetworkFragment = mNetworkFragment;
        this.fansAndWatchHandler = fansAndWatchHandler;

    }

    /**
     * Swaps in a new list and redraws every row, since no changed item range is known.
     */
    public void setData(List<UserDetail> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_fans_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserDetail current = mData.get(position);
        // profilePic is decoded and then turned into a thumbnail URL; the profileimage drawable
        // shows while Glide loads it.
        String imageUrl = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(current.profilePic));
        Glide.with(context).load(imageUrl).placeholder( context.getResources().getDrawable(R.drawable.profileimage)).into(holder.imgPostThumb);
        // Holders are recycled, so state left from a previous row is reset before the rules below
        // set it again.
        holder.watchingbtn.setVisibility(View.INVISIBLE);


        // Only the text "1", in any case, shows the badge; GONE also frees the badge's space.
        // admin_verified must not be null.
        if (current.admin_verified.equalsIgnoreCase("1")) {
            holder.verified.setVisibility(View.VISIBLE);
        } else {
            holder.verified.setVisibility(View.GONE);
        }

        if (isWatch) {
            holder.watchingbtn.setVisibility(View.INVISIBLE);
            // A null followers list counts as not following. Example: followers [u1, u7] with
            // myInfo.id u7 shows watchingbtn and hides watchbtn, while [u1] shows watchbtn.
            if (current.followers != null && current.followers.contains(myInfo.id)) {
                holder.watchingbtn.setVisibility(View.VISIBLE);
                holder.watchbtn.setVisibility(View.INVISIBLE);
            } else {
                holder.watchingbtn.setVisibility(View.INVISIBLE);
                holder.watchbtn.setVisibility(View.VISIBLE);
            }
        } else {
            holder.watchingbtn.setVisibility(View.INVISIBLE);
            if (current.followers != null && current.followers.contains(myInfo.id)){
                holder.watchingbtn.setVisibility(View.VISIBLE);
                holder.watchbtn.setVisibility(View.INVISIBLE);
            } else {
                holder.watchingbtn.setVisibility(View.INVISIBLE);
                holder.watchbtn.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the follow check so that it wins: on the signed-in user's own row both
        // buttons are hidden. unwatchbtn's visibility is never set here and stays as the layout
        // gives it.
        if (current.id.equals(myInfo.id)) {
            holder.watchbtn.setVisibility(View.INVISIBLE);
            holder.watchingbtn.setVisibility(View.INVISIBLE);
        }
        if (current.admin_verified.equalsIgnoreCase("1")) {
            holder.verified.setVisibility(View.VISIBLE);
        } else {
            holder.verified.setVisibility(View.GONE);
        }

        holder.txtUserName.setText(current.firstname + " " + current.lastname);
        // Opens the row user's profile through PublicFunctions.
        holder.imgPostThumb.setOnClickListener((View v) -> {
                pf.openProfiel(context, current.id);
        });
        // Sends action 0 with the position captured at bind time.
        holder.watchbtn.setOnClickListener((View v) -> {
            // Blocking in either direction stops the request; a null blocked_users list counts as
            // no block.
            if ((current.blocked_users != null && current.blocked_users.contains(myInfo.id))
                    || (myInfo.blocked_users != null && myInfo.blocked_users.contains(current.id))) {
                Toast.makeText(context, "You are blocked by this user", Toast.LENGTH_SHORT).show();
            } else {
                fansAndWatchHandler.onFansClick(position, 0, current, myInfo.id);
            }
        });
        holder.unwatchbtn.setOnClickListener((View v) -> {
            // Same block check as watchbtn, then action 1.
            if ((current.blocked_users != null && current.blocked_users.contains(myInfo.id))
                    || (myInfo.blocked_users != null && myInfo.blocked_users.contains(current.id))) {
                Toast.makeText(context, "You are blocked by this user", Toast.LENGTH_SHORT).show();
            } else {
                fansAndWatchHandler.onFansClick(position,1, current, myInfo.id);
            }

        });
        holder.watchingbtn.setOnClickListener((View v) -> {

            // Same block check, then action 2, which WatchList handles as an unfollow.
            if ((current.blocked_users != null && current.blocked_users.contains(myInfo.id))
                    || (myInfo.blocked_users != null && myInfo.blocked_users.contains(current.id))) {
                Toast.makeText(context, "You are blocked by this user", Toast.LENGTH_SHORT).show();
            } else {
                fansAndWatchHandler.onFansClick(position, 2, current, myInfo.id );

            }

        });


    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        @BindView(R.id.imgPostThumb)
        ImageView imgPostThumb;
        @BindView(R.id.watchbtn)
        RoundKornerRelativeLayout watchbtn;
        @BindView(R.id.unwatchbtn)
        RoundKornerRelativeLayout unwatchbtn;
        @BindView(R.id.watchingbtn)
        RoundKornerRelativeLayout watchingbtn;
        @BindView(R.id.verfied)
        ImageView verified;
        @BindView(R.id.txtUserName)
        TextView txtUserName;


        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ButterKnife.bind(this, itemView);


        }
    }
}
