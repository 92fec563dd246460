/*
 * Shows a list of user requests as rows, each with a profile thumbnail, full name, @username and
 * accept and decline buttons. A single shared click listener reads the row position stored in each
 * clicked view's tag, then passes the matching UserDetail to the accept or reject callback of the
 * ItemClickListener, or opens that user's profile screen for a thumbnail click. setData replaces
 * the whole list and removeItem drops one entry; both refresh every row, which also reassigns the
 * position tags.
 */
package net.pelvevel.isporty.transfers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.GlideUtils;

public class WatchRequestAdapter extends RecyclerView.Adapter<WatchRequestAdapter.ViewHolder> {

    private final ItemClickListener<UserDetail> mItemClickListener;
    private final LayoutInflater mLayoutInflater;
    /**
     * The adapter keeps its own list, and setData copies the given items into it, so later changes
     * to the caller's list do not reach the rows.
     */
    private final List<UserDetail> mData = new ArrayList<>();
    /**
     * The constructor's context is kept to start the profile activity from a thumbnail click.
     */
    Context context;


    WatchRequestAdapter(Context context, ItemClickListener<UserDetail> itemClickListener) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemClickListener = itemClickListener;
        this.context=context;
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the row position set in onBindViewHolder, and the Integer is unboxed
            // here; a view bound by this adapter always has one.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.imgDecline:
                    // The position is the one from the row's last bind, and it stays in step with
                    // mData because both setData and removeItem rebind every row.
                    mItemClickListener.onRequestRejectClick(mData.get(position), position);
                    break;
                case R.id.imgAccept:
                    mItemClickListener.onRequestAcceptClick(mData.get(position),position);
                    break;
                case R.id.imgPostThumb:
                    Intent intent= new Intent(context, UserProfileActivityNew.class);
                    // The profile screen receives the clicked user's id under this extra key.
                    intent.putExtra("net.isportyuser_id",mData.get(position).id);
                    context.startActivity(intent);
                    break;
            }

        }
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = mLayoutInflater.inflate(R.layout.item_request_accept_reject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserDetail userDetail = mData.get(position);

        // The stored profile picture URL is first passed through decodeUrl, and the result is then
        // turned into a thumbnail URL before loading.
        String fetchUrl = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(userDetail.profilePic));
        GlideUtils.getGlide(holder.imgPostThumb)
                .applyDefaultRequestOptions(GlideUtils.getOptionDontAnimate())
                .load(fetchUrl)
                .into(holder.imgPostThumb);

        // Example: firstname "Ana" and lastname "Li" give "Ana Li"; a null name part is printed as
        // the text "null".
        holder.txtUserName.setText(String.format("%s %s", userDetail.firstname, userDetail.lastname));
        // Example: username "ana" shows as "@ana".
        holder.txtUserId.setText(String.format("@%s", userDetail.username));

        // Tags and listeners are set again on every bind because a recycled holder may now show a
        // different position.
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

    public void setData(List<UserDetail> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Removes the answered request itself, as rows may have moved since its click. A full refresh
     * rebinds every row, which also refreshes the position tags that later clicks depend on.
     */
    void removeItem(UserDetail item) {
        // Removes the first entry that equals item; if none matches, the list stays the same but
        // all rows are still refreshed.
        mData.remove(item);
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields below from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
