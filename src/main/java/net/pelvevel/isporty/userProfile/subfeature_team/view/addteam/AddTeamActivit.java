/*
 * Shows a searchable list of users, lets the signed-in user tick some of them, and sends the
 * ticked users to the server as a new team. onCreate removes repeat usernames from the shared
 * Constant.allUsers list to build employeesDistinctByName, which feeds the UserTeamAdapter. Typing
 * filters that list locally, while submitting a query asks the server and shows its results
 * instead. The selection lives in the adapter, which also toggles addTeamBtn, so it survives every
 * setData call. Pressing addTeamBtn sends that selection through createTeam, and a successful
 * reply posts true on the default EventBus and closes the screen.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view.addteam;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.AllUsersResponse;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.SearchResponse;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.settings.SettingsActivity;
import net.pelvevel.isporty.transfers.TransfersActivity;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

import org.greenrobot.eventbus.EventBus;

public class AddTeamActivit extends AppCompatActivity {

    //region ------------------- BIND VIEW -------------------
    @BindView(R.id.userback)
    ImageView backBtn;
    @BindView(R.id.searchtext)
    SearchView searchbar;
    @BindView(R.id.titleofpage)
    TextView titleofpage;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.addTeamBtn)
    Button addTeamBtn;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    //endregion

    private UserTeamAdapter mAdapter;
    /**
     * Found in onCreate under R.id.network_fragment, so that fragment must be in the layout. Every
     * request on this screen is built from its API and enqueued through it.
     */
    private NetworkFragment mNetworkFragment;
    /**
     * The empty list set here is replaced in onCreate by the shared Constant.allUsers. That list
     * must be non-null before this screen opens, because it is streamed at once.
     */
    private ArrayList<UserDetail> allusers = new ArrayList<>();
    /**
     * Users from allusers with distinct usernames. Opening or closing the search box restores this
     * list, and every keystroke filters from it.
     */
    List<UserDetail> employeesDistinctByName;
    FirebaseFirestore fs = FirebaseFirestore.getInstance();
    PublicFunctions pf = new PublicFunctions();
    /**
     * Read from the "myId" intent extra and used only as the User document id when logging out.
     */
    String myid;
    /**
     * Reloaded from the session by getUsers and loadSearchResult, because their callbacks read its
     * id and blocked_users.
     */
    UserDetail currentUser;
    /**
     * Last user list fetched from the server. loadSearchResult shows it in the adapter, while
     * getUsers only fills it.
     */
    List<UserDetail> allUserForSearchList = new ArrayList<>();

    //region ------------------- ON_CREATE ----------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region ------------------ApplyTheme------------------
        String theme = CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode");
        // The theme must be set before setContentView inflates the views, so it comes first. Any
        // stored value other than light_mode, in any letter case, picks the dark theme and sets
        // the shared isDarkMode flag.
        if (theme.equalsIgnoreCase("light_mode")) {
            this.setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            this.setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }
        //endregion

        setContentView(R.layout.activity_add_team);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout; the view fields stay null until then.
        ButterKnife.bind(this);
        new TranslucentBarManager(this).transparent(this, R.color.transparent_color);

        // Color the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        allusers = Constant.allUsers;

        myid = getIntent().getStringExtra("myId");


        // HashSet.add returns false for a username already seen, so the filter keeps only the
        // first user with each username, in list order. For usernames a, b, a the result is a, b.
        Set<String> usernames = new HashSet<>();
        employeesDistinctByName = allusers.stream()
                .filter(e -> usernames.add(e.username))
                .collect(Collectors.toList());

        mNetworkFragment = (NetworkFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserTeamAdapter(this);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setData(employeesDistinctByName);

        backBtn.setOnClickListener(view -> {
            this.onBackPressed();
        });

        // Opening and closing the search box both reset the rows to the full list, which drops any
        // earlier server results. The adapter keeps its selection.
        searchbar.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleofpage.setVisibility(View.GONE);
                mAdapter.setData(employeesDistinctByName);
            }
        });

        searchbar.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                titleofpage.setVisibility(View.VISIBLE);
                mAdapter.setData(employeesDistinctByName);
                searchbar.clearFocus();
                // Returning false keeps SearchView's default close handling, which clears the text
                // and collapses the box.
                return false;
            }
        });

        // Each keystroke filters locally through searchUsers, while submitting runs the server
        // search. A later keystroke replaces server results with the local filter again. Returning
        // false keeps SearchView's default handling.
        searchbar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String key) {
                loadSearchResult(key);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String key) {
                searchUsers(key);
                return false;
            }
        });

        // Passes the adapter's live selection list. The button's enabled state is driven by
        // UserTeamAdapter.updateBtn.
        addTeamBtn.setOnClickListener(view -> {
            createTeam(mAdapter.getSelectedUsers());
        });

    }
    //endregion

    //region ------------------- ON_BOTTOM_BAR_CLICK ----------------
    private void openOptionMenu(View itemView) {
        // Items are matched by their title string in the click handler below, so each name here
        // must equal its case label exactly. News, Sporty and Contact Us do nothing when tapped.
        final String[] MENU_NAME = {"News", "Transfer", "Sporty", "Setting", "Contact Us", "Logout"};

        final ArrayList<String> optionsMenuList = new ArrayList<>();
        optionsMenuList.addAll(Arrays.asList(MENU_NAME));

        PopupMenu optionsMenu = new PopupMenu(itemView.getContext(), itemView);
        optionsMenu.getMenu().clear();
        for (String s : optionsMenuList) {
            optionsMenu.getMenu().add(s);
        }

        optionsMenu.setOnMenuItemClickListener(item -> {
            switch (item.getTitle().toString()) {
                case "Transfer":
                    Intent transferIntent = new Intent(this, TransfersActivity.class);
                    transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(transferIntent);
                    break;
                case "Sporty":
                    break;
                case "Setting":
                    Intent setting = new Intent(this, SettingsActivity.class);
                    setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(setting);
                    break;
                case "Contact Us":
                    break;
                case "Logout":
                    Intent intent = new Intent(this, SignInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // The owner id is read from the session before saveUserObj(null) runs. The
                    // user is then marked offline against the User document named by myid, and the
                    // sign-in flag is cleared before finish.
                    String ownerId = AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id;
                    DocumentReference userstatusdatabase = fs.collection("User").document(myid);
                    pf.goOffline(getApplicationContext(), ownerId, userstatusdatabase);
                    AppController.getInstance(this).getSessionManager().setIS_USER_SIGN_IN(false);
                    AppController.getInstance(this).getSessionManager().saveUserObj(null);
                    finish();
                    break;
                default:
                    break;
            }
            return true;
        });
        optionsMenu.show();
    }
    //endregion

    //region ------------------- ADD TEAM MEMBERS -------------------
    private void createTeam(List<UserDetail> newTeam) {
        // Builds the addUserTeam body. user_id is the session user, team_members holds one
        // member_id map per selected user, and the text fields are sent as a single space. With
        // selected ids 7 and 9, team_members becomes [{member_id: 7}, {member_id: 9}].
        mProgressView.setVisibility(View.VISIBLE);

        List<HashMap<String, Object>> users = new ArrayList<>();

        for (UserDetail user : newTeam) {
            HashMap<String, Object> member = new HashMap<>();
            member.put("member_id", user.id);
            users.add(member);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser().userDetails.id);
        map.put("team_name", " ");
        map.put("team_members", users);
        map.put("team_heading", " ");
        map.put("team_description", " ");
        map.put("team_sport_type", " ");

        Observable<BaseResponse> call = mNetworkFragment.getApi().addUserTeam(map);
        mNetworkFragment.enqueue(call, mNetworkFragment.new CallBack<BaseResponse>() {
            @Override
            public void onSuccess(@NonNull BaseResponse response) {
                mProgressView.setVisibility(View.GONE);
                Toast.makeText(AddTeamActivit.this, "Team has been created", Toast.LENGTH_SHORT).show();
                // Posts a Boolean true on the default EventBus so that Boolean subscribers can
                // react to the new team before this screen finishes.
                EventBus.getDefault().post(true);
                finish();
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean isConnection) {
                // Only the spinner is cleared on failure. The selection stays, so the button can
                // be pressed again.
                super.onError(retrofitError, isConnection);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }
    //endregion

    //region -------------------GENERAL SEARCH----------------
    private void searchUsers(String key) {
        // Filtering always starts from employeesDistinctByName, not from the rows on screen, so
        // deleting characters widens the result again. The full name is firstname and lastname
        // joined with no space. For Ann Lee, the key nle matches but ann lee does not.
        List<UserDetail> userList;
        Filter.Predicate predicate = new Filter.Predicate<UserDetail>() {
            @Override
            public boolean apply(UserDetail d) {
                // match on user name or full name, case-insensitive
                return ((d.username.toLowerCase().contains(key.toLowerCase())) || ((d.firstname + d.lastname).toLowerCase().contains(key.toLowerCase())));
            }
        };

        userList = Filter.filter(employeesDistinctByName, predicate);
        mAdapter.setData(userList);
    }

    private void getUsers() {
        // Refreshes currentUser from the session, because getUserChat in the success callback
        // compares against its id and blocked_users.
        currentUser = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser().userDetails;
        mProgressView.setVisibility(View.VISIBLE);
        HashMap<String, Object> json = new HashMap<>();
        json.put("user_id", currentUser.id);
        Observable<AllUsersResponse> call = AppController.getInstance(this).getApiServices().getAllUsers(json);
        mNetworkFragment.enqueue(call, mNetworkFragment.new CallBack<AllUsersResponse>() {
            @Override
            public void onSuccess(AllUsersResponse response) {
                mProgressView.setVisibility(View.GONE);
                // On success the result goes into allUserForSearchList only, not into the adapter.
                // With zero users, the empty view is shown and the list keeps its old contents.
                if (response.allUsers.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    allUserForSearchList.clear();
                    allUserForSearchList.addAll(getUserChat(response));
                }
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean isConnection) {
                super.onError(retrofitError, isConnection);
                mProgressView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private List<UserDetail> getUserChat(AllUsersResponse response) {
        List<UserDetail> allUsers = filterData(response.allUsers);
        List<UserDetail> finalUserList = new ArrayList<>();

        // Keeps a user only if all of these hold: it is not the current user (ids compared
        // ignoring case), it has not blocked or muted the current user, and it is not in the
        // current user's blocked_users. With current id u1, a user whose muted_users holds u1 is
        // dropped.
        for (int index = 0; index < allUsers.size(); index++) {
            UserDetail userInfo = allUsers.get(index);
            if (!userInfo.id.equalsIgnoreCase(currentUser.id)) {
                boolean isBlockedMeUser = userInfo.blocked_users.contains(currentUser.id);
                boolean isMutedMeUser = userInfo.muted_users.contains(currentUser.id);
                boolean isBlockedToIfno = currentUser.blocked_users.contains(userInfo.id);
                boolean isCurrentUser = userInfo.id.equals(currentUser.id);

                if (!isBlockedToIfno && !isBlockedMeUser && !isMutedMeUser && !isCurrentUser) {
                    finalUserList.add(userInfo);
                }
            }
        }

        return finalUserList;
    }

    /**
     * Returns a new ArrayList holding what Filter.filter gives back for the id predicate below,
     * which getUserChat then walks by index.
     */
    private ArrayList filterData(List<UserDetail> allUsers) {
        Filter.Predicate predicate = new Filter.Predicate<UserDetail>() {
            @Override
            public boolean apply(UserDetail userDetail) {
                return userDetail.id != currentUser.id;
            }
        };
        List<UserDetail> filteredCountries = Filter.filter(allUsers, predicate);
        return new ArrayList<>(filteredCountries);
    }

    private void loadSearchResult(String searchText) {
        currentUser = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser().userDetails;
        HashMap<String, Object> json = new HashMap<>();
        // The query text is passed through pf.encode before it is sent, together with the session
        // user's id.
        json.put("search_text", pf.encode(searchText));
        json.put("user_id", currentUser.id);
        mProgressView.setVisibility(View.VISIBLE);

        Observable<SearchResponse> call = mNetworkFragment.getApi().getSearchReults(json);
        mNetworkFragment.enqueue(call, mNetworkFragment.new CallBack<SearchResponse>() {
            @Override
            public void onSuccess(@NonNull SearchResponse response) {
                // Only a non-empty reply replaces allUserForSearchList and the rows; a null or
                // empty reply leaves both as they were and shows a toast. Kept results exclude
                // users the current user blocked and users who blocked or muted the current user.
                if (response.usersSearch != null && response.usersSearch.size() > 0) {
                    allUserForSearchList.clear();
                    for (int i = 0; i < response.usersSearch.size(); i++) {
                        boolean isBlockedMeUser = response.usersSearch.get(i).blocked_users.contains(currentUser.id);
                        boolean isMutedMeUser = response.usersSearch.get(i).muted_users.contains(currentUser.id);

                        if (!currentUser.blocked_users.contains(response.usersSearch.get(i).id) && !isBlockedMeUser && !isMutedMeUser) {
                            allUserForSearchList.add(response.usersSearch.get(i));
                        }
                    }
                    mAdapter.setData(allUserForSearchList);
                    mProgressView.setVisibility(View.GONE);
                } else {
                    mProgressView.setVisibility(View.GONE);
                    Toast.makeText(AddTeamActivit.this, "No user found!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean isConnection) {
                super.onError(retrofitError, isConnection);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }
    //endregion

}
