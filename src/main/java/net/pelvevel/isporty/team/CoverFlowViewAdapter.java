/*
 * Feeds a RecyclerView with UserDetail items, each shown as a profile thumbnail with an optional
 * verification badge. setmValues replaces the list and redraws it. Binding reads from the
 * adapter's own copy, so the caller's list can change without affecting what is shown until the
 * next call. No click handling is set on the rows here.
 */
package net.pelvevel.isporty.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.utils.CommonUtils;

public class CoverFlowViewAdapter extends RecyclerView.Adapter<CoverFlowViewAdapter.TeamViewHolder> {

    /**
     * Adapter-owned copy of the items. The position passed to onBindViewHolder indexes it
     * directly.
     */
    private ArrayList<UserDetail> mValues = new ArrayList<>();
    private Context mContext;

    public CoverFlowViewAdapter(Context context){
        mContext = context;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_flow_view, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeamViewHolder holder, int position) {
        final UserDetail user = mValues.get(position);
        // profilePic is decoded and then converted to a thumbnail URL. The placeholder drawable
        // shows while Glide loads it.
        String imgUrl= CommonUtils.decodeUrl(user.profilePic);
        imgUrl= CommonUtils.cloudinaryThumb(imgUrl);
        Glide.with(mContext).load(imgUrl)
                .placeholder(mContext.getResources().getDrawable(R.drawable.profileimage)).into(holder.userImage);

        // A null admin_verified counts as not verified, and only "1", in any case, shows the
        // badge. Both branches set visibility so a recycled holder never keeps a stale badge.
        if (user.admin_verified != null && user.admin_verified.equalsIgnoreCase("1")) {
            holder.verificationImage.setVisibility(View.VISIBLE);
        } else {
            holder.verificationImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Notifies once after clearing and again after adding, so observers see the empty list and
     * then the new one. Only the adapter's copy is read when binding.
     */
    public void setmValues(List<UserDetail> userDetailList){
        mValues.clear();
        notifyDataSetChanged();
        mValues.addAll(userDetailList);
        notifyDataSetChanged();
    }

    /**
     * Holder whose two ImageViews ButterKnife fills in the constructor. onBindViewHolder depends
     * on this having run.
     */
    static class TeamViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_cover_flow_img)
        ImageView userImage;
        @BindView(R.id.item_cover_flow_verification)
        ImageView verificationImage;

        public TeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

}
