/*
 * Screen listing the logged-in user's pending watch requests and team requests in two sections,
 * each row with accept and reject actions. onCreate picks the theme, binds views, attaches two
 * adapters with their click listeners and loads both lists in one server call. Accepting or
 * rejecting sends a follow action through the network fragment and, on success, drops that row
 * from its adapter. The success callbacks recompute section visibility and the shared empty-state
 * texts from list sizes or adapter counts, so the progress view, both sections and both texts
 * change together.
 */
package net.pelvevel.isporty.transfers;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.UpdateColors;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserTeam;
import net.pelvevel.isporty.models.WatchRequestResponse;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

public class RequestActivity extends BaseActivity {

    @BindView(R.id.recyclerViewWatch)
    EmptyViewRecyclerView recyclerViewWatch;
    @BindView(R.id.recyclerViewTeam)
    EmptyViewRecyclerView recyclerViewTeam;
    @BindView(R.id.request_imgSearch)
    ImageView request_imgSearch;
    @BindView(R.id.request_toolbar)
    Toolbar toolbar;
    @BindView(R.id.request_title)
    TextView txtTitle;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.request_imgBack)
    ImageView imgBack;

    @BindView(R.id.friendRequestLayout)
    LinearLayout friendRequestLayout;
    @BindView(R.id.teamRequestLayout)
    LinearLayout teamRequestLayout;
    @BindView(R.id.noFound)
    TextView noRequestsFound;
    @BindView(R.id.default_no_found_txt)
    TextView noRequestDefault;

    /**
     * Looked up by id, not created here; every server call goes through its getApi and enqueue.
     */
    private NetworkFragment mNetworkFragment;


    private WatchRequestAdapter mWatchRequestAdapter;
    private TeamRequestAdapter mTeamRequestAdapter;
    public PublicFunctions pf = new PublicFunctions();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored theme setting defaults to "light_mode" when absent; any other value selects
        // the dark theme. The theme is set before setContentView so the inflated views use it, and
        // the static CommonUtils.isDarkMode flag is updated to match.
        if (CommonUtils.readSharedSetting(this.getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }
        setContentView(R.layout.activity_request);
        ButterKnife.bind(this);

        // The lookup comes after setContentView, which inflates the layout holding this id.
        mNetworkFragment = (NetworkFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        txtTitle.setText(getResources().getString(R.string.txt_request));
        // Index 0 of the user colour array colours the toolbar.
        final Integer[] userColors = UpdateColors.getUserColors(this);
        toolbar.setBackgroundColor(userColors[0]);

        // Both sections and both empty-state texts stay hidden until the response decides which to
        // show. INVISIBLE keeps the texts' space, while GONE removes the sections from the layout.
        noRequestsFound.setVisibility(View.INVISIBLE);
        noRequestDefault.setVisibility(View.INVISIBLE);
        friendRequestLayout.setVisibility(View.GONE);
        teamRequestLayout.setVisibility(View.GONE);

        // The listener fields are set when the activity object is built, before onCreate runs, so
        // they are non-null here.
        mWatchRequestAdapter = new WatchRequestAdapter(this, mItemClickListener);
        recyclerViewWatch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewWatch.setAdapter(mWatchRequestAdapter);

        recyclerViewTeam.setLayoutManager(new LinearLayoutManager(this));
        mTeamRequestAdapter =new TeamRequestAdapter(this,mTeamItemClickListener);
        recyclerViewTeam.setAdapter(mTeamRequestAdapter);
        imgBack.setOnClickListener(v -> finish());

        TranslucentBarManager manager = new TranslucentBarManager(this);
        manager.transparent(this, R.color.transparent_color);
        // for colors
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources()
                    .getColor(R.color.colorPrimary));

        }

        // The load starts only after both adapters are attached, since the success callback hands
        // its lists to them.
        makeGetRequestAPI();
        request_imgSearch.setOnClickListener(view -> pf.openSearchPage(RequestActivity.this));


    }

    /**
     * Fetches both request lists for the logged-in user in one call keyed by user_id. The progress
     * view stays shown until either callback hides it.
     */
    private void makeGetRequestAPI() {

        mProgressView.setVisibility(View.VISIBLE);
        User loggedInUser = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("user_id", loggedInUser.userDetails.id);

        mNetworkFragment.enqueue(mNetworkFragment.getApi().getUserWatchRequests(requestMap), Objects.requireNonNull(mNetworkFragment).new CallBack<WatchRequestResponse>() {
            @Override
            public void onSuccess(WatchRequestResponse response) {
                mProgressView.setVisibility(View.GONE);
                noRequestsFound.setVisibility(View.INVISIBLE);
                noRequestDefault.setVisibility(View.INVISIBLE);

                // Each section shows only when its list has entries. For example, two watch
                // requests and no team requests show the watch section, hide the team section and
                // give a total of 2, so the empty texts stay hidden. Only a total of zero shows
                // them.
                if (response.watchRequests.size() ==0)
                    friendRequestLayout.setVisibility(View.GONE);
                else
                    friendRequestLayout.setVisibility(View.VISIBLE);

                if (response.teamRequests.size() == 0)
                    teamRequestLayout.setVisibility(View.GONE);
                else
                    teamRequestLayout.setVisibility(View.VISIBLE);

                int  total = response.watchRequests.size() + response.teamRequests.size();
                if (total ==0) {
                    noRequestsFound.setVisibility(View.VISIBLE);
                    noRequestDefault.setVisibility(View.VISIBLE);
                }


                mWatchRequestAdapter.setData(response.watchRequests);
                mTeamRequestAdapter.setData(response.teamRequests);

            }

            @Override
            public void onError(RetrofitError error, boolean userError) {
                // A failed load is shown as an empty screen, with both sections hidden and both
                // empty-state texts shown.
                mProgressView.setVisibility(View.GONE);
                noRequestsFound.setVisibility(View.VISIBLE);
                noRequestDefault.setVisibility(View.VISIBLE);
                friendRequestLayout.setVisibility(View.GONE);
                teamRequestLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Taps on a row do nothing; accept and reject pass the row's user to acceptRejectWatchRequest
     * with true or false.
     */
    private final ItemClickListener<UserDetail> mItemClickListener = new ItemClickListener<UserDetail>() {
        @Override
        public void onItemClick(UserDetail userDetail, int position) {
        }

        @Override
        public void onRequestAcceptClick(UserDetail userDetail, int position) {
            // call accept rejet
            acceptRejectWatchRequest(userDetail, true, position);
        }

        @Override
        public void onRequestRejectClick(UserDetail userDetail, int position) {
            // call accept rejet
            acceptRejectWatchRequest(userDetail, false, position);
        }
    };

    /**
     * Sends the logged-in user's answer to one watch request: following_status 1 accepts and 0
     * rejects, and from_follow_id names the user who asked.
     */
    private void acceptRejectWatchRequest(UserDetail userDetail, boolean accept, int position) {

        mProgressView.setVisibility(View.VISIBLE);
        User loggedInUser = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("user_id", loggedInUser.userDetails.id);
        requestMap.put("following_status", accept ? 1 : 0);
        requestMap.put("from_follow_id", userDetail.id);

        Observable<BaseResponse> repos = mNetworkFragment.getApi().followUserAction(requestMap);
        mNetworkFragment.enqueue(repos, Objects.requireNonNull(mNetworkFragment).new CallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mProgressView.setVisibility(View.GONE);

                // The row goes only after the server succeeds; it is found by its request, as an
                // earlier removal may have moved it.
                mWatchRequestAdapter.removeItem(userDetail);

                // The watch section hides once its last row is gone. The empty-state texts need
                // both adapters empty: answering the last watch request while one team request
                // remains gives a total of 1, so the texts stay hidden.
                if (mWatchRequestAdapter.getItemCount() ==0)
                    friendRequestLayout.setVisibility(View.GONE);

                int  total = mTeamRequestAdapter.getItemCount() + mWatchRequestAdapter.getItemCount();
                if (total ==0) {
                    noRequestsFound.setVisibility(View.VISIBLE);
                    noRequestDefault.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(RetrofitError error, boolean userError) {
                // On failure only the progress view hides, and the row stays in the list to be
                // answered again.
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same routing as mItemClickListener, but for team rows and acceptRejectTeamRequest.
     */
    private final ItemClickListener<UserTeam> mTeamItemClickListener = new ItemClickListener<UserTeam>() {
        @Override
        public void onItemClick(UserTeam userDetail, int position) {

        }

        @Override
        public void onRequestAcceptClick(UserTeam userDetail, int position) {
            acceptRejectTeamRequest(userDetail,true,position);
        }

        @Override
        public void onRequestRejectClick(UserTeam userDetail, int position) {
            acceptRejectTeamRequest(userDetail,false,position);
        }
    };

    /**
     * Team counterpart of acceptRejectWatchRequest. It calls followUserTeamAction with
     * following_team_status 1 or 0 and the team's id, and on success removes that team object from
     * its adapter.
     */
    private void  acceptRejectTeamRequest(UserTeam team,boolean accept,int position){
        mProgressView.setVisibility(View.VISIBLE);
        User loggedInUser = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("user_id", loggedInUser.userDetails.id);
        requestMap.put("following_team_status", accept ? 1 : 0);
        requestMap.put("team_id", team.id);

        Observable<BaseResponse> repos = mNetworkFragment.getApi().followUserTeamAction(requestMap);
        mNetworkFragment.enqueue(repos, Objects.requireNonNull(mNetworkFragment).new CallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mProgressView.setVisibility(View.GONE);

                mTeamRequestAdapter.removeItem(team);

                // Mirrors the watch flow: the team section hides when its adapter is empty, and
                // the empty-state texts show only when both adapters hold no rows.
                if (mTeamRequestAdapter.getItemCount() ==0)
                    teamRequestLayout.setVisibility(View.GONE);

                int  total = mTeamRequestAdapter.getItemCount() + mWatchRequestAdapter.getItemCount();
                if (total ==0) {
                    noRequestsFound.setVisibility(View.VISIBLE);
                    noRequestDefault.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(RetrofitError error, boolean userError) {
                // As with watch requests, a failure leaves the team row in place.
                mProgressView.setVisibility(View.GONE);
            }
        });
    }


}
