/*
 * Shows a list of users as rows with a name and a kick count, filtered by a case-insensitive
 * substring of the username. setmValues replaces the full list and shows all of it. filter
 * rebuilds filteredValues from mValues. Rows are counted and bound from filteredValues only, so
 * getItemCount and onBindViewHolder always agree. Tapping a row opens the profile screen with that
 * user attached as an extra.
 */
package net.pelvevel.isporty.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;

public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * mValues is the full list; filteredValues is what is shown. After setmValues or an empty
     * filter, both fields refer to the same list object.
     */
    private List<UserDetail> mValues= new ArrayList<>();

    private List<UserDetail> filteredValues = new ArrayList<>();

    public SearchViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;

        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userKicks)
        TextView userKicks;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_trending, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserDetail oneUserDetail =  filteredValues.get(position);
        // A null totalKicks shows "0 Kicks"; a value of 12 shows "12 Kicks".
        holder.userKicks.setText(String.format("%s Kicks", oneUserDetail.totalKicks == null ? "0" : oneUserDetail.totalKicks));
        // A username of "sam" is shown as "#sam".
        holder.userName.setText(String.format("#%s", oneUserDetail.username));

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openProfileIntent = new Intent(mContext, UserProfileActivityNew.class);
                // The profile screen must read the user back under this same key.
                openProfileIntent.putExtra("net.isporty_data_d", oneUserDetail);
                mContext.startActivity(openProfileIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredValues.size();
    }

    void filter(String text) {
        // text must be non-null. Empty text restores the full list without copying it.
        if(text.isEmpty()){
            filteredValues = mValues;
            notifyDataSetChanged();
        } else {
            List<UserDetail> result = new ArrayList<>();
            for (int i = 0; i < mValues.size(); i++) {
                UserDetail singleUser =  mValues.get(i);
                // Both sides are lower-cased, so the query "Ali" matches the username "bALIk".
                // Every username must be non-null here.
                if (singleUser.username.toLowerCase().contains(text.toLowerCase())) {
                    result.add(singleUser);
                }
            }

            filteredValues = result;
            notifyDataSetChanged();
        }

    }

    public void setmValues(List<UserDetail> mValues) {
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // through on the next redraw.
        this.mValues = mValues;
        this.filteredValues = mValues;
        notifyDataSetChanged();
    }
}
