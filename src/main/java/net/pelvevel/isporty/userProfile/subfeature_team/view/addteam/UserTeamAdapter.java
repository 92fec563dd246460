/*
 * Shows users as rows with a photo, full name, @username, a verified badge and a tick, and tracks
 * which users have been tapped. mData holds the rows given to setData. mSelectedTeam is a separate
 * list that setData never touches, so selections persist across searches and filters. Each tap
 * toggles membership, redraws the tick and calls updateBtn, which enables and recolours the
 * activity's addTeamBtn. AddTeamActivit reads the selection through getSelectedUsers when creating
 * the team.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view.addteam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.utils.CommonUtils;

public class UserTeamAdapter extends RecyclerView.Adapter<UserTeamAdapter.ViewHolder> {

    /**
     * setData copies references into this list, so later changes to the caller's list show only
     * after the next setData.
     */
    private final List<UserDetail> mData = new ArrayList<>();
    /**
     * Membership uses List.contains and remove, so it depends on UserDetail's equals. Without an
     * override, the same object must be passed for a user to count as selected.
     */
    private final List<UserDetail> mSelectedTeam = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    private AddTeamActivit context;

    UserTeamAdapter(AddTeamActivit context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.item_user_teams, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetail user = mData.get(position);

        String imageUrl = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(user.profilePic));
        Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.profileimage)
                .into(holder.imgPostThumb);

        holder.txtUserName.setText(String.format("%s %s", user.firstname, user.lastname));
        holder.txtUserId.setText(String.format("@%s", user.username));

        // Holders are recycled, so the tick and badge visibility are set on every bind, not only
        // when they change.
        if(mSelectedTeam.contains(user)) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }

        // Only the string 1, compared ignoring case, shows the verified badge.
        if (user.admin_verified.equalsIgnoreCase("1")) {
            holder.verified.setVisibility(View.VISIBLE);
        } else {
            holder.verified.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures this row's user, so a recycled holder
        // toggles the user it currently shows.
        holder.mView.setOnClickListener(view -> {
            if(mSelectedTeam.contains(user)) {
                holder.check.setVisibility(View.GONE);
                mSelectedTeam.remove(user);
            } else {
                mSelectedTeam.add(user);
                holder.check.setVisibility(View.VISIBLE);
            }

            updateBtn();
        });
    }

    private void updateBtn() {
        // With one or more selected users the button is enabled in colorPrimary; with none it is
        // disabled in lightGray.
        if(mSelectedTeam.size() > 0) {
            context.addTeamBtn.setEnabled(true);
            context.addTeamBtn.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            context.addTeamBtn.setEnabled(false);
            context.addTeamBtn.setBackgroundColor(context.getResources().getColor(R.color.lightGray));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<UserDetail> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list itself, not a copy, so the caller sees any later taps.
     */
    public List<UserDetail> getSelectedUsers() {
        return mSelectedTeam;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgPostThumb)
        ImageView imgPostThumb;
        @BindView(R.id.rlUserInfo)
        RelativeLayout rlUserInfo;
        @BindView(R.id.txtUserName)
        TextView txtUserName;
        @BindView(R.id.txtUserId)
        TextView txtUserId;
        @BindView(R.id.verfied)
        ImageView verified;
        @BindView(R.id.checkbox)
        ImageView check;
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }

}
