/*
 * Shows pending team requests as rows with a team image, the admin's name and @username, and
 * accept and decline buttons. setData replaces the whole list and removeItem drops one entry; both
 * then refresh every row. onBindViewHolder stores each row's position as the tag on its three
 * clickable views, and one shared click listener reads that tag back to find the UserTeam. Accept
 * and decline go to the ItemClickListener given at construction, while a tap on the image opens
 * the admin's profile directly.
 */
package net.pelvevel.isporty.transfers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.UserTeam;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.GlideUtils;

public class TeamRequestAdapter extends RecyclerView.Adapter<TeamRequestAdapter.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private final List<UserTeam> mData = new ArrayList<>();
    private final ItemClickListener<UserTeam> mItemClickListener;
    /**
     * One listener serves every row and tells the views apart by id. It depends on the Integer
     * position tag set in onBindViewHolder, since the cast unboxes that tag to an int.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.imgAccept: {
                    mItemClickListener.onRequestAcceptClick(mData.get(position), position);
                    break;
                }
                case R.id.imgDecline: {
                    mItemClickListener.onRequestRejectClick(mData.get(position), position);
                    break;
                }
                // The image shows the team, but a tap on it opens the profile of the team admin,
                // with teamAdmin passed as the user id extra.
                case R.id.imgPostThumb:
                    Intent intent = new Intent(context, UserProfileActivityNew.class);
                    intent.putExtra("net.isportyuser_id", mData.get(position).teamAdmin);
                    context.startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Set once in the constructor and used only to start the profile activity from the click
     * listener.
     */
    Context context;

    TeamRequestAdapter(Context context, ItemClickListener<UserTeam> itemClickListener) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public TeamRequestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_request_accept_reject, parent, false);
        return new TeamRequestAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamRequestAdapter.ViewHolder holder, int position) {
        UserTeam currentItem = mData.get(position);

        // The stored team image value goes through decodeUrl and then cloudinaryThumb before Glide
        // loads it without animation.
        String imgString = CommonUtils.decodeUrl(currentItem.teamProfile);
        imgString = CommonUtils.cloudinaryThumb(imgString);
        GlideUtils.getGlide(holder.imgPostThumb)
                .applyDefaultRequestOptions(GlideUtils.getOptionDontAnimate())
                .load(imgString)
                .into(holder.imgPostThumb);

        holder.txtUserName.setText(String.format("%s", currentItem.teamAdminName));
        holder.txtUserId.setText(String.format("@%s", currentItem.teamAdminUsername));

        // Tags are rewritten on every bind, so a recycled view always carries the position of the
        // row it was last bound to.
        holder.imgAccept.setTag(position);
        holder.imgAccept.setOnClickListener(mClickListener);

        holder.imgDecline.setTag(position);
        holder.imgDecline.setOnClickListener(mClickListener);

        holder.imgPostThumb.setTag(position);
        holder.imgPostThumb.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, then
     * redraws every row. A null list would fail at addAll.
     */
    public void setData(List<UserTeam> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPostThumb)
        ImageView imgPostThumb;
        @BindView(R.id.imgAccept)
        ImageView imgAccept;
        @BindView(R.id.imgDecline)
        ImageView imgDecline;
        @BindView(R.id.txtUserName)
        TextView txtUserName;
        @BindView(R.id.txtUserId)
        TextView txtUserId;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Removes by equals() on UserTeam, so only the first matching entry goes. The full refresh
     * afterwards rebinds the remaining rows, so their position tags shift down to match.
     */
    void removeItem(UserTeam item) {
        mData.remove(item);
        notifyDataSetChanged();
    }
}
