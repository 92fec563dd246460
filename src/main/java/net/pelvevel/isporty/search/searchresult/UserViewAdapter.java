/*
 * Renders a grid of users with a picture, verified badge, name, bio and a Watch/Watching button,
 * and passes watch actions to a FansAndWatchHandler supplied by the caller. The signed-in user's
 * details are read once in the constructor through PublicFunctions.myInfo. Every bind uses them to
 * decide whether that user already follows the row's user and whether either of the two has
 * blocked the other. Tapping the row opens that user's profile. Tapping the watch card either
 * shows a blocked message or calls onFansClick with state 0 to watch or state 1 to unwatch.
 */
package net.pelvevel.isporty.search.searchresult;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.view.interfaces.FansAndWatchHandler;
import net.pelvevel.isporty.utils.CommonUtils;

public class UserViewAdapter extends RecyclerView.Adapter<UserViewAdapter.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context context;
    private final PublicFunctions pf = new PublicFunctions();
    /**
     * Held by reference; both the constructor and setData store the given list without copying it.
     */
    List<UserDetail> mData;
    FansAndWatchHandler watchHandler;
    /**
     * Read once at construction, so its id and block list reflect the signed-in user at that
     * moment. It must be non-null, because every bind reads myInfo.id.
     */
    UserDetail myInfo;

    public UserViewAdapter(Context context, ArrayList<UserDetail> mData, FansAndWatchHandler watchHandler) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.myInfo = pf.myInfo(context);
        this.mData = mData;
        this.watchHandler = watchHandler;
    }

    @Override
    public UserViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.user_grid_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final UserViewAdapter.ViewHolder holder, final int position) {
        final UserDetail user = mData.get(position);
        //load profile picture

        String thumbProfile = CommonUtils.decodeUrl(user.profilePic);
        // The stored URL is decoded first and then turned into a thumbnail URL; Glide shows the
        // placeholder until the image arrives.
        thumbProfile =  CommonUtils.cloudinaryThumb(thumbProfile);

        Glide.with(context).load(thumbProfile).placeholder(R.drawable.profileimage)
                .into(holder.profileImage);

        //is verified
        if (user.admin_verified != null && user.admin_verified.equalsIgnoreCase("1")) {
            // Only the string "1", in any case, shows the badge; null or any other value hides it.
            // Both branches set visibility because recycled holders keep their previous state.
            holder.verificationImage.setVisibility(View.VISIBLE);
        } else {
            holder.verificationImage.setVisibility(View.GONE);
        }

        //username
        holder.userName.setText(user.username);

        //user description
        holder.userDescription.setText(user.userBio);

        //watch btn
        if (user.followers != null && user.followers.contains(myInfo.id)) {
            // The button shows "Watching" when this user's followers list contains the signed-in
            // id. A null followers list counts as not watching. Both branches reset the colour,
            // icon and text for recycled holders.
            holder.watchBack.setCardBackgroundColor(context.getResources().getColor(R.color.orange_light));
            holder.watchImage.setImageResource(R.drawable.ic_eye);
            holder.watchBtntxt.setText("Watching");
        } else {
            holder.watchBack.setCardBackgroundColor(context.getResources().getColor(R.color.grey_dark));
            holder.watchImage.setImageResource(R.drawable.ic_un_follow);
            holder.watchBtntxt.setText("Watch");
        }

        holder.mView.setOnClickListener(view ->{
            // Only the user id is passed; the profile screen is opened from it.
            pf.openProfiel(context, user.id);
        });

        // The click action is chosen by reading back the label set just above. "Watch" gets the
        // watch action with state 0. "Watching" fails this case-insensitive equality test and gets
        // the unwatch action with state 1.
        if (holder.watchBtntxt.getText().toString().equalsIgnoreCase("WATCH")) {
            holder.watchBack.setOnClickListener(view -> {
                Log.e("TAG", "onBindViewHolder: it works nicely");

                // Like followers, both block lists are null-checked; a null list counts as no block.
                if ((user.blocked_users != null && user.blocked_users.contains(myInfo.id))
                        || (myInfo.blocked_users != null && myInfo.blocked_users.contains(user.id))) {
                    // The same message is shown whichever side did the blocking, and no watch
                    // request is sent.
                    Toast.makeText(context, "You are blocked by this user", Toast.LENGTH_SHORT).show();
                } else {
                    int STATE = 0; // watch
                    // The handler receives the position captured at bind time, the row's user and
                    // the signed-in id.
                    watchHandler.onFansClick(position, STATE, user, myInfo.id);
                }
            });

        } else {
            holder.watchBack.setOnClickListener(view -> {
                Log.e("TAG", "onBindViewHolder: it works nicely 222");

                // The same two-way block check as the watch branch, applied before an unwatch.
                if ((user.blocked_users != null && user.blocked_users.contains(myInfo.id))
                        || (myInfo.blocked_users != null && myInfo.blocked_users.contains(user.id))) {
                    Toast.makeText(context, "You are blocked by this user", Toast.LENGTH_SHORT).show();
                } else {
                    int STATE = 1; // unwatch
                    // State 1 asks the handler to unwatch this user.
                    watchHandler.onFansClick(position, STATE, user, myInfo.id);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void setData(List<UserDetail> data) {
        // Replaces the list by reference and redraws every row. The next getItemCount reads the
        // new list's size.
        mData = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }

    }

}
