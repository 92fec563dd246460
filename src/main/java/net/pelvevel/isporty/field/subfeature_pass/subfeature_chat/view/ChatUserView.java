/*
 * Shows the people the logged-in user can open a chat with or, when launched with the "send" extra
 * set to true, forward a carried message to. onCreate applies the saved theme, binds the views,
 * reads the launch extras, attaches a ChatUserViewAdapter and wires the search bar, then calls
 * getUsers. getUsers fetches the watch and follow lists through the EmptyFragment, getUserChat
 * merges and filters them, and the result is kept in allChatUsers. Typing filters allChatUsers
 * locally, submitting runs a server search that replaces the shown list, and closing the search
 * restores allChatUsers. The adapter reads isSend, message and currentUser straight from this
 * activity.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.AllFollowerAndWatcherResponse;
import net.pelvevel.isporty.models.AllUsersResponse;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.SearchResponse;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.remotenotifications.notification.APIService;
import net.pelvevel.isporty.remotenotifications.notification.Client;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

public class ChatUserView extends AppCompatActivity {
    @BindView(R.id.searchtext) SearchView searchbar;
    @BindView(R.id.userView)  RecyclerView userView;
    @BindView(R.id.userback) ImageView backBtn;
    @BindView(R.id.empty_view) TextView emptyView;
    @BindView(R.id.progress_view) RelativeLayout mProgressView;
    @BindView(R.id.titleofpage)TextView titleofpage;
    ChatUserViewAdapter mAdapter;
    UserDetail currentUser,currentAllUsers;
    Message message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Load the theme from the saved setting
        super.onCreate(savedInstanceState);
        // Any stored value other than "light_mode" (compared ignoring case) selects the dark
        // theme; setTheme has to run before setContentView for the choice to apply to the inflated
        // views.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")){
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        }else{
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }
        setContentView(R.layout.activity_chat_user_view);
        // ButterKnife looks views up in the inflated layout, so this must follow setContentView.
        ButterKnife.bind(this);

        //make translucent statusBar
        new TranslucentBarManager(this).transparent(this, R.color.transparent_color);
        // The colored status bar is only set on Lollipop and later, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Built before the adapter at 145, which receives it for sending push notifications with a
        // forwarded message.
        apiServices = Client.getClient(getResources().getString(R.string.fcmlink)).create(APIService.class);
        // In send mode the parcelled message is what each row's send button forwards; in browse
        // mode message stays null and tapping a row opens a chat instead.
        isSend = getIntent().getExtras().getBoolean("send");
        if (isSend){
            message = getIntent().getExtras().getParcelable("message");
        }
        // All three network calls below are queued through this fragment, so it must be declared
        // in the layout under network_fragment.
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager()
                .findFragmentById(R.id.network_fragment);
        emptyView.setVisibility(View.GONE);
        // currentUser drives every filter below and is sent as user_id, so it must be set before
        // getUsers runs.
        currentUser = AppController.getInstance(ChatUserView.this).getSessionManager().getCurrentLoggedInUser().userDetails;
        userView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatUserViewAdapter(this,apiServices);
        userView.setAdapter(mAdapter);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        searchbar.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page title is hidden while the search field is expanded and shown again on
                // close.
                titleofpage.setVisibility(View.GONE);
            }
        });
        searchbar.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                titleofpage.setVisibility(View.VISIBLE);
               // Returning false keeps SearchView's default close behaviour of clearing the text
               // and collapsing the field.
               mAdapter.updateItems(allChatUsers);
                searchbar.clearFocus();
                return false;
            }
        });
        searchbar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A submitted query goes to the server, while keystrokes below only filter the
                // list already loaded.
                loadSearchResult(s);
                return false;
            }
            @Override
            public boolean onQueryTextChange(final String s) {
                searchUsers(s);
                return false;
            }
        });
        getUsers();
    }

    /**
     * Merges follow and watch users and keeps only people the current user may message. Watch
     * users whose username is not already among the follow users are appended, e.g. watch [a, b]
     * and follow [b, c] give [b, c, a]. The current user, anyone the current user has blocked, and
     * anyone who blocked the current user are dropped. Muting does not exclude a user here.
     */
    private List<ChatUser> getUserChat(AllFollowerAndWatcherResponse mResponse) {
        ArrayList<UserDetail> watchusers = filterData(mResponse.allWatchUsers);
        ArrayList<UserDetail> followUsers = filterData(mResponse.allFollowUsers);
        List<ChatUser> users = new ArrayList<>();
        for (int i = 0; i < watchusers.size(); i++) {
            UserDetail watchuser = watchusers.get(i);
            boolean isSame = false;
            for (UserDetail follower : followUsers) {
                // Overlap is judged by username, so one person listed with two different usernames
                // would appear twice until the id pass at 214.
                if (watchuser.username.equals(follower.username)) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                followUsers.add(watchuser);
            }
        }
        for (int i = 0; i < followUsers.size(); i++) {
            UserDetail user = followUsers.get(i);
            // The current user's own id is compared ignoring case, so it never reaches the result.
            if (!user.id.equalsIgnoreCase(currentUser.id)) {
                boolean isBlocked = user.blocked_users.contains(currentUser.id);
                boolean isMuted = user.muted_users.contains(currentUser.id);
                if (!currentUser.blocked_users.contains(user.id)) {
                    if (!isBlocked) {
                            users.add(new ChatUser(user.id, user.firstname+" "+user.lastname, user.profilePic, user.admin_verified,user.username));
                        }
                }
            }
        }
        // Drop duplicate users by id
        Set<String> set = new HashSet<>();
        // HashSet.add returns false for an id already seen, so only the first ChatUser per id
        // survives and the list order is kept.
        List<ChatUser> chatUsers = users.stream().filter(i -> set.add(i.id)).collect(Collectors.toList());
        return chatUsers;
    }

    /**
     * Returns a new ArrayList, because getUserChat appends watch users to the list it gets back.
     */
    private ArrayList<UserDetail> filterData(List<UserDetail> users) {
        Filter.Predicate<UserDetail> predicate = new Filter.Predicate<UserDetail>() {
            @Override
            public boolean apply(UserDetail obj) {
                return obj.id != currentUser.id;
            }
        };
        return new ArrayList<UserDetail>(Filter.filter(users, predicate));
    }

    boolean isSend = false;
    ArrayList<ChatUser> allChatUsers = new ArrayList<>();
    private void getUsers() {
        mProgressView.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", currentUser.id);
        Observable observable = AppController.getInstance(this).getApiServices().getUserWatchAndFollowerList(params);
        mNetworkFragment.enqueue(observable, mNetworkFragment.new CallBack<AllFollowerAndWatcherResponse>() {
            @Override
            public void onSuccess(AllFollowerAndWatcherResponse mResponse) {
                mProgressView.setVisibility(View.GONE);
                // The empty view shows only when both lists are empty; if every user is filtered
                // out, the list goes blank with the empty view still hidden.
                if (mResponse.allWatchUsers.size() == 0 && mResponse.allFollowUsers.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    List<ChatUser> items = getUserChat(mResponse);
                    // allChatUsers is refilled in place rather than replaced, because the search
                    // filter and the close listener both read it.
                    allChatUsers.clear();
                    allChatUsers.addAll(items);
                    mAdapter.updateItems(items);
                }
            }

            @Override
            public void onError(RetrofitError error, boolean isUnknownError) {
                super.onError(error, isUnknownError);
                mProgressView.setVisibility(View.GONE);
                // On failure the previous list stays in the adapter and the empty view is shown
                // over it.
                emptyView.setVisibility(View.VISIBLE);

            }
        });
    }
    private boolean isSearch = false;
    /**
     * Filters locally on each keystroke with a case-insensitive substring match on
     * ChatUser.username, e.g. "an" matches "Dan" and "ANNA". An empty query matches everyone, so
     * clearing the text brings back the full list.
     */
    private void searchUsers(final String text) {
        Filter.Predicate<ChatUser> predicate = new Filter.Predicate<ChatUser>() {
            @Override
            public boolean apply(ChatUser obj) {
                return obj.username.toLowerCase().contains(text.toLowerCase());
            }
        };
        //Collect the filtered objects
        List<ChatUser> data = Filter.filter(allChatUsers, predicate);
        mAdapter.updateItems(data);
    }
    PublicFunctions pf=new PublicFunctions();
    private EmptyFragment mNetworkFragment;
    /**
     * Fetches every user instead of only followers and watchers, builds rows through
     * getAllUserChat and keeps them in allUserForSearchList, leaving allChatUsers untouched.
     */
    private void getAllUsers() {
        currentAllUsers = AppController.getInstance(ChatUserView.this).getSessionManager().getCurrentLoggedInUser().userDetails;
        mProgressView.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", currentUser.id);
        Observable observable = AppController.getInstance(this).getApiServices().getAllUsers(params);
        mNetworkFragment.enqueue(observable, mNetworkFragment.new CallBack<AllUsersResponse>() {

            @Override
            public void onSuccess(AllUsersResponse mResponse) {
                mProgressView.setVisibility(View.GONE);
                if (mResponse.allUsers.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    List<ChatUser> items = getAllUserChat(mResponse);
                    allUserForSearchList.clear();
                    allUserForSearchList.addAll(items);
                    mAdapter.updateItems(allUserForSearchList);
                    mProgressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RetrofitError error, boolean isUnknownError) {
                super.onError(error, isUnknownError);
                mProgressView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }


        });
    }
    /**
     * Stricter than getUserChat: besides blocks in either direction, it also drops users who have
     * muted the current user. Each excluded user is logged.
     */
    private List<ChatUser> getAllUserChat(AllUsersResponse mResponse) {
        ArrayList<UserDetail> users = filterData(mResponse.allUsers);
        List<ChatUser> allUsers = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            UserDetail user = users.get(i);
            if (!user.id.equalsIgnoreCase(currentUser.id)) {
                boolean isBlocked = user.blocked_users.contains(currentUser.id);
                boolean isMuted = user.muted_users.contains(currentUser.id);
                if (!currentUser.blocked_users.contains(user.id) && !isBlocked && !isMuted) {
                            allUsers.add(new ChatUser(user.id, user.firstname+" "+user.lastname, user.profilePic, user.admin_verified,user.username));
                } else {
                    Log.e("TAG", "getAllUserChat: User can not show");
                }
            }
        }
        return allUsers;
    }
    List<UserDetail> allSearchUsers = new ArrayList<>();
    List<ChatUser> allUserForSearchList = new ArrayList<>();
    List<ChatUser> chatUsersNew = new ArrayList<>();
    APIService apiServices;
    /**
     * Runs a server-side search with the query passed through PublicFunctions.encode and the
     * current user id. Matches go through the same block checks as getUserChat and replace
     * allUserForSearchList and the adapter's rows. allChatUsers is left untouched, so closing the
     * search restores the follow list.
     */
    private void loadSearchResult(final String searchQueryString) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("search_text", pf.encode(searchQueryString));
        params.put("user_id", currentUser.id);

        mProgressView.setVisibility(View.VISIBLE);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getSearchReults(params)
                , mNetworkFragment.new CallBack<SearchResponse>() {
                    @Override
                    public void onSuccess(SearchResponse response) {
                        // A null or empty result only shows a toast and leaves the current list on
                        // screen.
                        if (response.usersSearch != null && response.usersSearch.size()>0) {
                            allSearchUsers.clear();
                            chatUsersNew.clear();
                            allSearchUsers.addAll(response.usersSearch);

                            for (int i = 0; i < allSearchUsers.size(); i++) {
                                boolean isBlocked = allSearchUsers.get(i).blocked_users.contains(currentUser.id);
                                boolean isMuted = allSearchUsers.get(i).muted_users.contains(currentUser.id);
                                if (!currentUser.blocked_users.contains(allSearchUsers.get(i).id)) {
                                  if (!isBlocked ) {

                                            ChatUser user = new ChatUser(allSearchUsers.get(i).id,
                                                    allSearchUsers.get(i).firstname+" "+allSearchUsers.get(i).lastname,
                                                    allSearchUsers.get(i).profilePic,
                                                    allSearchUsers.get(i).admin_verified,
                                                    allSearchUsers.get(i).username);
                                            chatUsersNew.add(user);
                                        }
                                    }
                            }
                            allUserForSearchList.clear();
                            // The adapter copies what it is given, so refilling this list later
                            // does not change rows already shown until the next updateItems.
                            allUserForSearchList.addAll(chatUsersNew);
                            mAdapter.updateItems(allUserForSearchList);
                            mProgressView.setVisibility(View.GONE);
                        }else{
                            mProgressView.setVisibility(View.GONE);
                     Toast.makeText(ChatUserView.this, "No user found!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(RetrofitError error, boolean isUnknownError) {
                        super.onError(error, isUnknownError);
                        // On failure only the spinner is hidden; the previous rows and the empty
                        // view stay as they were.
                        mProgressView.setVisibility(View.GONE);
                    }
                });

    }
}
