/*
 * Lists user teams, one row per team, with each row's members shown either as a three-column grid
 * or as a horizontal DiscreteScrollView carousel. viewChange picks the mode for all rows at once.
 * onBindViewHolder gives each row a new member adapter with the row position, the shared
 * itemClickListener and whether myDetails.id matches the team's admin id, ignoring case. A click
 * reports member and row positions back to itemClickListener, which removes that member and
 * reloads the list through setmValues. In carousel mode, the stats below the carousel follow the
 * centred member.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserTeam;
import net.pelvevel.isporty.userProfile.subfeature_team.view.teamviews.GridTeamUserCell;
import net.pelvevel.isporty.userProfile.subfeature_team.view.teamviews.StackTeamUserCell;

public class TeamViewAdapter extends RecyclerView.Adapter {

    public static final int IS_STACK = 0;
    public static final int IS_GRID = 1;
    private ArrayList<UserTeam> mValues = new ArrayList<UserTeam>();
    UserDetail myDetails;
    private Context mContext;
    /**
     * Starts in grid mode.
     */
    private boolean isStackView = false;

    // Removes the clicked member from its team and refreshes the list
    ItemClickListener<Integer> itemClickListener = new ItemClickListener<Integer>() {
        @Override
        public void onItemClick(Integer pos, int parentPos) {
            UserTeam userTeam = mValues.get(parentPos);
            ArrayList<UserDetail> allMembers = new ArrayList<>();
            for (int i = 0; i < userTeam.allmembers.size(); i++) {
                if (!(i == pos)) {
                    allMembers.add(userTeam.allmembers.get(i));
                }
            }
            userTeam.allmembers.clear();
            userTeam.allmembers.addAll(allMembers);

            // The rebuilt list holds the same team objects and is a new list, so clearing mValues
            // inside setmValues does not empty it.
            List<UserTeam> userTeams = new ArrayList<UserTeam>();
            for (int i = 0; i < mValues.size(); i++) {
                if (i == parentPos) {
                    userTeams.add(userTeam);
                } else {
                    userTeams.add(mValues.get(i));
                }
            }
            setmValues(userTeams);
        }
    };

    public TeamViewAdapter(Context context, UserDetail myDetails) {
        mContext = context;
        this.myDetails = myDetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == IS_STACK) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teamstackviewcell, parent, false);
            return new StackViewCell(mContext, v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teamgridviewcell, parent, false);
            return new GridViewCell(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a mode change needs the full rebind that
        // viewChange triggers.
        if (isStackView) {
            return IS_STACK;
        } else {
            return IS_GRID;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        UserTeam team = mValues.get(position);

        if (isStackView) {
            // The cast holds because getItemViewType reads the same flag to pick the holder type.
            StackViewCell mHolder = (StackViewCell) holder;
            mHolder.stackteamHeading.setText(team.teamAdminName);
            StackTeamUserCell adapter = new StackTeamUserCell(mContext, itemClickListener, position, team.teamAdmin.equalsIgnoreCase(myDetails.id));
            stackTeam(mHolder, adapter, team);
        } else {
            GridViewCell mHolder = (GridViewCell) holder;
            mHolder.gridteamHeading.setText(team.teamAdminName);
            GridTeamUserCell adapter = new GridTeamUserCell(mContext, itemClickListener, position, team.teamAdmin.equalsIgnoreCase(myDetails.id));
            gridTeam(mHolder, adapter, team);
        }

    }

    private void gridTeam(GridViewCell holder, GridTeamUserCell adapter, UserTeam team) {
        // A new three-span layout manager and member adapter are set on every bind.
        holder.gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.gridView.setAdapter(adapter);
        adapter.setData(team.allmembers);
        if (team.allmembers.size() == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }
    }

    private void stackTeam(StackViewCell holder, StackTeamUserCell adapter, UserTeam team) {
        // The offscreen count equals the member count, so with 5 members the carousel may keep
        // views for up to 5 items beyond the visible ones.
        holder.carsoulView.setOffscreenItems(team.allmembers.size());
        if (team.allmembers.size() == 0) {
            holder.empty_view.setVisibility(View.VISIBLE);
        } else {
            holder.empty_view.setVisibility(View.GONE);
        }

        // The listener from the holder's previous bind is removed before the new one is added.
        if (holder.itemChangedListener != null) {
            holder.carsoulView.removeItemChangedListener(holder.itemChangedListener);
        }
        holder.itemChangedListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
                // position is the carousel index into the members of the team captured at this
                // bind.
                UserDetail userDetail = team.allmembers.get(position);
                // A null kicks count shows "0"; the fan count is the size of the followers list,
                // or "0" when it is null.
                holder.nokicks.setText((userDetail.kicks_count == null) ? "0" : userDetail.kicks_count);
                holder.nofans.setText((userDetail.followers == null) ? "0" : String.valueOf(userDetail.followers.size()));
                holder.sportsType.setText(userDetail.sportType);
                holder.userBio.setText(userDetail.userBio);

            }
        };
        holder.carsoulView.addOnItemChangedListener(holder.itemChangedListener);
        // An empty team still gets its own empty adapter, replacing the recycled holder's one.
        adapter.setData(team.allmembers);
        holder.carsoulView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void viewChange(boolean isStackView) {
        // Rebinds every row, which also swaps each holder to the new view type.
        this.isStackView = isStackView;
        notifyDataSetChanged();
    }

    public void setmValues(List<UserTeam> teams) {
        // The argument must not be mValues itself, since it is cleared before the copy.
        this.mValues.clear();
        notifyDataSetChanged();
        this.mValues.addAll(teams);
        notifyDataSetChanged();
    }

    static class StackViewCell extends RecyclerView.ViewHolder {
        @BindView(R.id.stackteamName)
        TextView stackteamName;
        @BindView(R.id.stackteamHeading)
        TextView stackteamHeading;
        @BindView(R.id.carsoulView)
        DiscreteScrollView carsoulView;
        @BindView(R.id.userBio)
        TextView userBio;
        @BindView(R.id.empty_view)
        TextView empty_view;
        @BindView(R.id.noKicks)
        TextView nokicks;
        @BindView(R.id.sportsType)
        TextView sportsType;
        @BindView(R.id.noFans)
        TextView nofans;
        /**
         * The carousel listener from the latest bind, kept so the next bind can remove it.
         */
        DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> itemChangedListener;

        public StackViewCell(Context mContext, @NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Configured once per holder: horizontal scrolling and 150 ms transitions between
            // items.
            carsoulView.setOrientation(DSVOrientation.HORIZONTAL);
            carsoulView.setItemTransitionTimeMillis(150);
            carsoulView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every carousel item except the first gets a top offset of 50 raw pixels.
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.top = 50;
                    }
                }
            });

            // Items away from the centre shrink down to 80 % of their size.
            carsoulView.setItemTransformer(
                    new ScaleTransformer.Builder()
                            .setMinScale(0.8f)
                            .build());
        }
    }


    static class GridViewCell extends RecyclerView.ViewHolder {
        @BindView(R.id.gridteamName)
        TextView gridteamName;
        @BindView(R.id.gridteamHeading)
        TextView gridteamHeading;
        @BindView(R.id.gridView)
        RecyclerView gridView;
        @BindView(R.id.empty_view)
        TextView emptyView;


        public GridViewCell(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
