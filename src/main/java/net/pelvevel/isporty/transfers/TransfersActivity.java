/*
 * Screen that lists the current user's pending watch requests and team requests in two lists, each
 * inside its own layout that is shown only when it has entries, plus a shared "no requests"
 * message. onCreate binds the views and both adapters, may log into another stored account named
 * in the launching intent, and then loads both lists with one call through NetworkFragment. An
 * accept or reject tap in either adapter comes back through one of the two ItemClickListener
 * fields and posts the decision with the current user's id. On success that row is removed and the
 * visibility of the layouts and the message is worked out again. The progress overlay is shown
 * before each request and hidden in both the success and the error callback.
 */
package net.pelvevel.isporty.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.UpdateColors;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserTeam;
import net.pelvevel.isporty.models.WatchRequestResponse;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;
import net.pelvevel.isporty.utils.SessionManager;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

public class TransfersActivity extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.recyclerViewWatch)
    EmptyViewRecyclerView recyclerViewWatch;
    @BindView(R.id.noFound)
    TextView noRequestsFound;
    @BindView(R.id.recyclerViewTeam)
    EmptyViewRecyclerView recyclerViewTeam;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.friendRequestLayout)
    LinearLayout friendRequestLayout;
    @BindView(R.id.teamRequestLayout)
    LinearLayout teamRequestLayout;




    /**
     * Looked up from the layout in onCreate. Every request here is queued through it and its inner
     * CallBack class, so it must be set before makeGetRequestAPI runs.
     */
    private NetworkFragment mNetworkFragment;
    private WatchRequestAdapter mWatchRequestAdapter;
    private TeamRequestAdapter mTeamRequestAdapter;

    /**
     * Sends watch-request buttons to acceptRejectWatchRequest, with true for accept and false for
     * reject. A plain tap on an item does nothing.
     */
    private final ItemClickListener<UserDetail> mItemClickListener = new ItemClickListener<UserDetail>() {
        @Override
        public void onItemClick(UserDetail item, int position) {
        }

        @Override
        public void onRequestAcceptClick(UserDetail item, int position) {
            acceptRejectWatchRequest(item, true, position);
        }

        @Override
        public void onRequestRejectClick(UserDetail item, int position) {
            acceptRejectWatchRequest(item, false, position);
        }
    };
    /**
     * Same routing for team-request buttons, into acceptRejectTeamRequest.
     */
    private final ItemClickListener<UserTeam> mTeamItemClickListener = new ItemClickListener<UserTeam>() {
        @Override
        public void onItemClick(UserTeam item, int position) {
        }

        @Override
        public void onRequestAcceptClick(UserTeam item, int position) {
            acceptRejectTeamRequest(item, true, position);
        }

        @Override
        public void onRequestRejectClick(UserTeam item, int position) {
            acceptRejectTeamRequest(item, false, position);
        }
    };
    /**
     * Used to read the stored accounts in onCreate and to save the new session after a login. The
     * request methods instead read the current user through AppController's SessionManager.
     */
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfers);
        ButterKnife.bind(this);
        mNetworkFragment = (NetworkFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        txtTitle.setText(getResources().getString(R.string.transfer));
        toolbar.setBackgroundColor(UpdateColors.getUserColors(this)[0]);
        // All three start hidden so nothing shows until a response decides. INVISIBLE keeps the
        // message's space in the layout, while GONE collapses the two sections.
        noRequestsFound.setVisibility(View.INVISIBLE);
        friendRequestLayout.setVisibility(View.GONE);
        teamRequestLayout.setVisibility(View.GONE);

        mWatchRequestAdapter = new WatchRequestAdapter(TransfersActivity.this, mItemClickListener);
        recyclerViewWatch.setLayoutManager(new LinearLayoutManager(TransfersActivity.this));
        recyclerViewWatch.setAdapter(mWatchRequestAdapter);
        recyclerViewTeam.setLayoutManager(new LinearLayoutManager(TransfersActivity.this));
        mTeamRequestAdapter = new TeamRequestAdapter(TransfersActivity.this, mTeamItemClickListener);
        recyclerViewTeam.setAdapter(mTeamRequestAdapter);

        sessionManager = new SessionManager(this);
        // Switch to the receiving account if it is one of the stored accounts and not the current one
        if (getIntent().getStringExtra("receivers_username") != null) {
            String receivers_username = getIntent().getStringExtra("receivers_username");
            List<MultipleUserData> multipleUserDataList = sessionManager.getMultipleUserList();
            // The loop stops at the first stored account whose username matches. If that account
            // is already signed in, nothing else happens here. Either way, makeGetRequestAPI below
            // still loads the lists for the current account, and they load again when a successful
            // login restarts this screen.
            for (int index = 0; index < multipleUserDataList.size(); index++) {
                if (multipleUserDataList.get(index).getUserName().equals(receivers_username)) {
                    if (!(sessionManager.getUserName().equals(receivers_username))) {
                        logInAnotherAccount(multipleUserDataList.get(index).getUserName(), multipleUserDataList.get(index).getPassword());
                    }
                    break;
                }
            }
        }


        imgBack.setOnClickListener(v -> finish());

        makeGetRequestAPI();
    }

    /**
     * Fetches both lists in one call keyed by the current user's id. On success each section shows
     * only if its list is non-empty, and the message shows only when both are empty; for example,
     * 0 watch and 2 team requests shows the team section alone. On any error both sections hide
     * and the message shows, whether or not the cause was a connection problem.
     */
    private void makeGetRequestAPI() {
        mProgressView.setVisibility(View.VISIBLE);
        User userObj = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userObj.userDetails.id);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getUserWatchRequests(map),
                Objects.requireNonNull(mNetworkFragment).new CallBack<WatchRequestResponse>() {
                    @Override
                    public void onSuccess(WatchRequestResponse response) {
                        mProgressView.setVisibility(View.GONE);
                        // The message is hidden first and is shown again below only if the two
                        // counts add up to 0.
                        noRequestsFound.setVisibility(View.INVISIBLE);
                        if (response.watchRequests.size() == 0) {
                            friendRequestLayout.setVisibility(View.GONE);
                        } else {
                            friendRequestLayout.setVisibility(View.VISIBLE);
                        }
                        if (response.teamRequests.size() == 0) {
                            teamRequestLayout.setVisibility(View.GONE);
                        } else {
                            teamRequestLayout.setVisibility(View.VISIBLE);
                        }
                        if (response.watchRequests.size() + response.teamRequests.size() == 0) {
                            noRequestsFound.setVisibility(View.VISIBLE);
                        }
                        mWatchRequestAdapter.setData(response.watchRequests);
                        mTeamRequestAdapter.setData(response.teamRequests);
                    }

                    @Override
                    public void onError(RetrofitError retrofitError, boolean isConnectionError) {
                        mProgressView.setVisibility(View.GONE);
                        noRequestsFound.setVisibility(View.VISIBLE);
                        friendRequestLayout.setVisibility(View.GONE);
                        teamRequestLayout.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Sends following_status 1 for accept or 0 for reject, with from_follow_id set to the
     * requesting user's id. The row is removed only after a successful reply. On error only the
     * overlay is hidden, so the row stays and can be tapped again.
     */
    private void acceptRejectWatchRequest(final UserDetail item, boolean isAccept, int position) {
        mProgressView.setVisibility(View.VISIBLE);
        User userObj = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userObj.userDetails.id);
        map.put("following_status", isAccept ? 1 : 0);
        map.put("from_follow_id", item.id);
        Observable<BaseResponse> observable = mNetworkFragment.getApi().followUserAction(map);
        mNetworkFragment.enqueue(observable, Objects.requireNonNull(mNetworkFragment)
                .new CallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mProgressView.setVisibility(View.GONE);
                // Removal uses the item captured at the time of the tap, not its position, so it
                // finds the right row even if the list changed while the call was in flight.
                mWatchRequestAdapter.removeItem(item);
                if (mWatchRequestAdapter.getItemCount() == 0) {
                    friendRequestLayout.setVisibility(View.GONE);
                }
                // Counts both adapters, so the message appears only after the last request of
                // either kind is handled; for example, 0 watch left with 1 team left keeps it
                // hidden.
                if (mTeamRequestAdapter.getItemCount() + mWatchRequestAdapter.getItemCount() == 0) {
                    noRequestsFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean isConnectionError) {
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Works like acceptRejectWatchRequest for teams, sending following_team_status 1 or 0 and the
     * team's id to followUserTeamAction, and removing the row from the team adapter on success.
     */
    private void acceptRejectTeamRequest(final UserTeam item, boolean isAccept, int position) {
        mProgressView.setVisibility(View.VISIBLE);
        User userObj = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userObj.userDetails.id);
        map.put("following_team_status", isAccept ? 1 : 0);
        map.put("team_id", item.id);
        Observable<BaseResponse> observable = mNetworkFragment.getApi().followUserTeamAction(map);
        mNetworkFragment.enqueue(observable, Objects.requireNonNull(mNetworkFragment)
                .new CallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mProgressView.setVisibility(View.GONE);
                mTeamRequestAdapter.removeItem(item);
                // Only the team section is collapsed here. The watch section keeps its own state.
                if (mTeamRequestAdapter.getItemCount() == 0) {
                    teamRequestLayout.setVisibility(View.GONE);
                }
                if (mTeamRequestAdapter.getItemCount() + mWatchRequestAdapter.getItemCount() == 0) {
                    noRequestsFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean isConnectionError) {
                mProgressView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Logs in with a stored username and password plus the device token. The account counts as
     * active only when suspensionStatus is exactly "0". In that case the credentials and user
     * object are saved as the current session and this screen restarts. Any other status leaves
     * the session unchanged and shows a toast.
     */
    private void logInAnotherAccount(final String userName, final String password) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", password);
        String fcmToken = AppController.getInstance(this).getSessionManager().getDeviceToken();
        // An empty device token is replaced by a single space before it is put in the request.
        if (fcmToken.isEmpty()) fcmToken = " ";
        map.put("device_id", fcmToken);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().login(map), Objects.requireNonNull(mNetworkFragment).new CallBack<User>() {
            @Override
            public void onSuccess(User response) {
                if (response.userDetails.suspensionStatus.equals("0")) {
                    sessionManager.setUserName(userName);
                    sessionManager.setPassword(password);
                    sessionManager.saveUserObj(response);
                    sessionManager.setIS_USER_SIGN_IN(true);
                    sessionManager.setIS_LAST_LOGIN(userName, password);
                    // Resets the static loadedKick list and isKickAlreadyLoad flag so they are not
                    // carried over from the previous account.
                    ConstantKickDetails.loadedKick.clear();
                    ConstantKickDetails.isKickAlreadyLoad = false;
                    // CLEAR_TASK with NEW_TASK removes this activity and everything under it, so
                    // the restarted screen loads the lists for the newly saved user. The new
                    // intent has no receivers_username extra, so the restarted screen does not try
                    // to log in again.
                    Intent intent1 = new Intent(TransfersActivity.this, TransfersActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else {
                    Toast.makeText(TransfersActivity.this, "Your iSporty account has been suspended. Check your email for more details", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean isConnectionError) {
                // The base CallBack's error handling runs first, and then a toast says the
                // receiving account was not matched. No session data is saved on this path.
                super.onError(retrofitError, isConnectionError);
                Toast.makeText(TransfersActivity.this, "Receiver account not matched", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
