/*
 * Shows search results for kicks and users. A submitted query is sent as one search request, and
 * the response is split into plain kicks, photo kicks, video kicks and users. The four groups are
 * joined into one list that a single adapter shows, and the tab buttons refill that list from one
 * group or from all of them. Row actions each send their own request through the network fragment.
 * After a delete, block, favourite or re-kick succeeds, the query is saved to shared settings and
 * the activity restarts, and onCreate submits the saved query again.
 */
package net.pelvevel.isporty.search;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks.view.KicksViewAdapter;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.SearchResponse;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.search.searchresult.AllKicksAdapter;
import net.pelvevel.isporty.search.searchresult.PhotoKicksAdapter;
import net.pelvevel.isporty.search.searchresult.StringSearchAdapter;
import net.pelvevel.isporty.search.searchresult.UIHelper;
import net.pelvevel.isporty.search.searchresult.UserViewAdapter;
import net.pelvevel.isporty.search.searchresult.VideoKicksAdapter;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.userProfile.view.interfaces.FansAndWatchHandler;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * It implements FansAndWatchHandler and passes itself to AllKicksAdapter in createRecyclerViews,
 * which gives follow and unfollow taps on user rows a way back to onFansClick.
 */
public class SearchResultActivityNew extends BaseActivity implements FansAndWatchHandler {
    @BindView(R.id.search_toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_search_view)
    SearchView searchView;
    @BindView(R.id.search_imgBack)
    ImageView backBtn;
    @BindView(R.id.search_all_btn)
    Button allBtn;
    @BindView(R.id.search_photo_btn)
    Button photoBtn;
    @BindView(R.id.search_video_btn)
    Button videoBtn;
    @BindView(R.id.search_user_btn)
    Button userBtn;
    @BindView(R.id.search_hash_btn)
    Button hashTagBtn;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.search_recycler_kick)
    RecyclerView kickRecyclerView;
    @BindView(R.id.search_recycler_photo)
    RecyclerView photoRecyclerView;
    @BindView(R.id.search_recycler_video)
    RecyclerView videoRecyclerView;
    @BindView(R.id.search_recycler_user)
    RecyclerView userRecyclerView;
    int visibleItemCount, totalItemCount, pastVisiblesItems;

    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.search_appBar)
    AppBarLayout appBarLayout;

    private AllKicksAdapter kicksViewAdapter;
    private VideoKicksAdapter videoViewAdapter;
    private PhotoKicksAdapter photoViewAdapter;
    private UserViewAdapter userViewAdapter;
    private StringSearchAdapter hashViewAdapter;

    NetworkFragment mNetworkFragment;
    UserDetail userDetail;

    PublicFunctions pf = new PublicFunctions();
    /**
     * Holds the last submitted query. removeItem and updateItem save it under last_query so that
     * the restarted instance can search for it again.
     */
    String searchQuery = "";
    private ArrayList<UserKicks> allKicks = new ArrayList<>();
    private ArrayList<Object> allKickss = new ArrayList<>();
    private ArrayList<UserKicks> allPhotos = new ArrayList<>();
    /**
     * Holds the list that is handed to the adapter through setData. It mixes UserKicks and
     * UserDetail items, so it is typed as Object.
     */
    private List<Object> allPhotosChunk = new ArrayList<>();
    private ArrayList<UserKicks> allVideos = new ArrayList<>();
    private ArrayList<String> allHashTags = new ArrayList<>();
    private ArrayList<UserDetail> allUsers = new ArrayList<>();

    public AllKicksAdapter allKicksAdapter;
    public PhotoKicksAdapter photoKicksAdapter;
    public VideoKicksAdapter videoKicksAdapter;
    public KicksViewAdapter currentAdapte;

    LinearLayoutManager photorecycleManager = new LinearLayoutManager(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any stored value other than light_mode, compared without regard to case, selects the
        // dark theme. The theme must be set before setContentView so that the layout is inflated
        // with it, and CommonUtils.isDarkMode is a static flag that other screens can read.
        String isLightTheme = CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode");
        if (isLightTheme.equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }
        setContentView(R.layout.activity_search_result_new);
        ButterKnife.bind(this);

        TranslucentBarManager manger = new TranslucentBarManager(this);
        manger.transparent(SearchResultActivityNew.this, R.color.transparent_color);
        // setStatusBarColor exists only from API 21. It takes effect only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on the window.
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.grey_dark));

        // The layout must hold a fragment with this id that is an EmptyFragment, or the cast
        // throws. Every request in this class is enqueued through it.
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        // The current user's id from here is sent as user_id in the search, delete and re-kick
        // requests.
        userDetail = pf.myInfo(this);
        createRecyclerViews();

        // Each tab passes its own key to viewHider, which picks which of the cached groups are
        // shown.
        allBtn.setOnClickListener(v -> viewHider("all"));
        photoBtn.setOnClickListener(v -> viewHider("photos"));
        videoBtn.setOnClickListener(v -> viewHider("videos"));
        userBtn.setOnClickListener(v -> viewHider("users"));

        // The hashtag button uses the all key, so it shows every group and highlights allBtn,
        // because activeButton never includes hashTagBtn.
        hashTagBtn.setOnClickListener(v -> viewHider("all"));
        backBtn.setOnClickListener(v -> onBackPressed());
        searchView.setFocusable(true);
        // Setting iconified to false expands the SearchView at once, so the user can type without
        // tapping the search icon first.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // Returning true tells SearchView that the close was handled, so its default
                // clearing of the text and collapsing of the field does not happen.
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {

                // The request starts before searchQuery is updated. Both steps run on the main
                // thread, and the callback only fires later, so the order does not affect the
                // saved query.
                loadSearchResult(s);
                searchQuery = s;
                // Returning false lets SearchView carry out its default submit action after the
                // request has been queued.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Typing alone never triggers a search; only a submit does.
                return false;
            }
        });

        // A query saved by a restart is submitted. Only when there is none is a "SearchText"
        // extra submitted, so one request is made.
        if (!TextUtils.isEmpty(CommonUtils.readSharedSetting(this.getApplicationContext(), "last_query", ""))) {
            String last_query = CommonUtils.readSharedSetting(getApplicationContext(), "last_query", "");
            searchQuery = last_query;
            // Passing true as the second argument submits the text, which runs onQueryTextSubmit
            // and so loadSearchResult. clearFocus then hides the keyboard that
            // requestFocusFromTouch opened.
            searchView.setQuery(last_query, true);
            searchView.clearFocus();
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("SearchText"))) {
            String searchText = getIntent().getStringExtra("SearchText");
            searchQuery = searchText;
            searchView.setQuery(searchText, true);
            searchView.clearFocus();
        }
    }

    private void createRecyclerViews() {

        kickRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty allKickss list. The first search result replaces its
        // data through setData in filterResult or in the empty-result branch.
        kicksViewAdapter = new AllKicksAdapter(this, mItemClickListener, allKickss, true, getParent(), this);
        kickRecyclerView.setAdapter(kicksViewAdapter);
        // allBtn is highlighted at start because the first result shown is the combined list.
        activeButton(allBtn);
    }

    private void viewHider(String btnTag) {
        // The shared list is cleared and refilled in place rather than replaced, because this same
        // list object is the one handed to the adapter's setData. Nothing new is fetched; the tabs
        // only regroup the lists filled by the last filterResult call.
        allPhotosChunk.clear();

        switch (btnTag) {
            case "all":
                activeButton(allBtn);
                // The all order, kicks then photos then videos then users, matches filterResult,
                // so the first item of each group still carries its section tag.
                allPhotosChunk.addAll(allKicks);
                allPhotosChunk.addAll(allPhotos);
                allPhotosChunk.addAll(allVideos);
                allPhotosChunk.addAll(allUsers);
                break;

            case "photos":
                activeButton(photoBtn);
                allPhotosChunk.addAll(allPhotos);
                break;

            case "videos":
                activeButton(videoBtn);
                allPhotosChunk.addAll(allVideos);
                break;

            case "users":
                activeButton(userBtn);
                allPhotosChunk.addAll(allUsers);
                // An unknown key matches no case, so the list is left empty and the adapter is
                // still notified.
                break;
        }
        kicksViewAdapter.notifyDataSetChanged();
    }

    private void activeButton(Button btn) {
        // Only these four buttons are recolored. The chosen one turns orange_light and the other
        // three turn colorPrimary; hashTagBtn keeps its own color.
        Button[] tabs = {allBtn, photoBtn, videoBtn, userBtn};
        for (Button view : tabs) {
            if (view == btn) {
                view.setBackgroundColor(getResources().getColor(R.color.orange_light));

            } else {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    private void loadSearchResult(String query) {
        UIHelper.hideKeyboard(this);
        HashMap<String, Object> param = new HashMap<>();
        // search_text is the query after pf.encode, with every remaining '#' character removed.
        param.put("search_text", pf.encode(query).toString().replace("#", ""));
        param.put("user_id", userDetail.id);
        // Only the first page is requested: 10 results from offset 0. Nothing here asks for later
        // pages.
        param.put("limit", "10");
        param.put("offset", "0");
        // The empty view is hidden and the spinner shown until one of the two callbacks below
        // runs. Both callbacks hide the spinner again.
        emptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.VISIBLE);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getSearchReults(param),
                mNetworkFragment.new CallBack<SearchResponse>() {
                    @Override
                    public void onSuccess(SearchResponse response) {
                        mProgressView.setVisibility(View.GONE);
                        // A null list counts as empty. An empty result shows the empty view and
                        // clears the previous lists and adapter data.
                        int hashtagCount = response.hashtagSearch == null ? 0 : response.hashtagSearch.size();
                        int userCount = response.usersSearch == null ? 0 : response.usersSearch.size();
                        // A response with hashtag kicks but no users, or users but no kicks, still
                        // counts as a result. For example, hashtagCount 0 and userCount 2 gives 2,
                        // so filterResult runs.
                        if ((hashtagCount + userCount) > 0) {
                            filterResult(response);

                        } else {
                            allKicks.clear();
                            allUsers.clear();
                            allHashTags.clear();
                            allPhotos.clear();
                            allVideos.clear();
                            allPhotosChunk.clear();
                            kicksViewAdapter.setData(allPhotosChunk);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(RetrofitError e, boolean wasCanceled) {
                        super.onError(e, wasCanceled);
                        // The lists and adapter data from the previous search are not touched
                        // here, so the empty view appears alongside whatever was shown before.
                        emptyView.setVisibility(View.VISIBLE);
                        mProgressView.setVisibility(View.GONE);
                    }
                });
    }

    private void filterResult(SearchResponse response) {
        // allHashTags is cleared along with the other lists, but nothing in this method adds to
        // it.
        allKicks.clear();
        allUsers.clear();
        allHashTags.clear();
        allPhotos.clear();
        allVideos.clear();

        if (response.hashtagSearch != null)
        for (UserKicks kick : response.hashtagSearch) {

            // A kick with a null or empty files list counts as a plain kick. Only kicks that have
            // files go through insertItem, so insertItem never sees an empty list.
            if (kick.files != null && kick.files.size() > 0) {
                insertItem(kick);

            } else {
                allKicks.add(kick);

            }
        }
        // The tag on the first item of each group marks where a section starts in the combined
        // list. The tag is written onto the response objects themselves.
        if (allKicks.size() > 0)
            allKicks.get(0).tag = "Kicks";

        if (allPhotos.size() > 0)
            allPhotos.get(0).tag = "Photo";

        if (allVideos.size() > 0)
            allVideos.get(0).tag = "Video";

        // A null or empty usersSearch leaves allUsers empty, so no User section is added.
        if (response.usersSearch != null && response.usersSearch.size() > 0) {
            allUsers.addAll(response.usersSearch);
            allUsers.get(0).tag = "User";
        }

        allPhotosChunk.clear();
        allPhotosChunk.addAll(allKicks);
        allPhotosChunk.addAll(allPhotos);
        allPhotosChunk.addAll(allVideos);
        allPhotosChunk.addAll(allUsers);
        // The combined list is rebuilt and given to the adapter. Whatever tab was selected, this
        // shows all groups, while allBtn keeps the highlight it already had.
        kicksViewAdapter.setData(allPhotosChunk);
    }

    private void loadPhotosKickPegination() {
        // Each call adds one more scroll listener, and on every scroll the listener runs the
        // last-item check.
        photoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isLastItemDisplaying(recyclerView);
            }
        });
    }

    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        // An empty adapter returns false without asking the layout manager.
        if (recyclerView.getAdapter().getItemCount() != 0) {
            // The cast requires the RecyclerView to use a LinearLayoutManager, or any subclass of
            // it.
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findLastVisibleItemPosition();
            // For example, with 10 items a last visible position of 9 returns true, and 8 returns
            // false. NO_POSITION, which is reported while nothing is laid out, also returns false.
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * Receives row actions from the adapter. The actions that change a kick, namely delete, block,
     * favourite and re-kick, refresh the screen by restarting it through removeItem or updateItem.
     */
    private final ItemClickListener<UserKicks> mItemClickListener = new ItemClickListener<UserKicks>() {
        @Override
        public void onItemClick(UserKicks userSpecificKick, int pos) {
            Intent intent = new Intent(SearchResultActivityNew.this, KicksDetailActivity.class);
            // The chosen kick goes to KicksDetailActivity through the static ConstantKickDetails
            // field rather than an intent extra. Only its position travels in the intent, and
            // request code 200 marks the result.
            ConstantKickDetails.userSpecificKick = userSpecificKick;
            intent.putExtra("net.isportyitem_position", pos);
            startActivityForResult(intent, 200);
        }

        @Override
        public void onlyComments(UserKicks kicks, int pos) {

            Intent intent = new Intent(SearchResultActivityNew.this, KicksDetailActivity.class);
            ConstantKickDetails.userSpecificKick = kicks;
            intent.putExtra("net.isportyitem_position", pos);
            // This is the same launch as onItemClick, plus the onlyComments flag.
            intent.putExtra("onlyComments", true);
            startActivityForResult(intent, 200);
        }

        @Override
        public void onItemDelete(UserKicks kicks, int pos) {

            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> parms = new HashMap<>();
            parms.put("user_id", userDetail.id);
            parms.put("kick_id", kicks.id);
            // The spinner stays up until a callback runs. Only a successful delete restarts the
            // screen, while an error just hides the spinner.
            mNetworkFragment.enqueue(mNetworkFragment.getApi().deleteKick(parms),
                    mNetworkFragment.new CallBack() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            mProgressView.setVisibility(View.GONE);
                            removeItem(pos);
                        }

                        @Override
                        public void onError(RetrofitError e, boolean wasCanceled) {
                            super.onError(e, wasCanceled);
                            mProgressView.setVisibility(View.GONE);
                        }
                    });
        }

        @Override
        public void onItemBlockUser(UserKicks kicks, int pos) {

            HashMap<String, Object> param = new HashMap<>();
            param.put("kick_id", kicks.id);
            param.put("target_user_id", kicks.user_id);
            // is_blocked is sent as the string "true", not a boolean. On success the screen
            // restarts so the search runs again.
            param.put("is_blocked", "true");
            mProgressView.setVisibility(View.VISIBLE);

            mNetworkFragment.enqueue(mNetworkFragment.getApi().blockAndUnblockKick(param),
                    mNetworkFragment.new CallBack() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            mProgressView.setVisibility(View.GONE);
                           removeItem(pos);
                        }

                        @Override
                        public void onError(RetrofitError e, boolean wasCanceled) {
                            super.onError(e, wasCanceled);
                            mProgressView.setVisibility(View.GONE);
                        }
                    });
        }

        @Override
        public void onItemFavouriteKick(UserKicks kicks, int pos) {

            // No spinner is shown for this request, and the user id is read again through
            // pf.myInfo instead of from userDetail.
            HashMap<String, Object> param = new HashMap<>();
            param.put("kick_id", kicks.id);
            param.put("user_id", pf.myInfo(getApplicationContext()).id);
            mNetworkFragment.enqueue(mNetworkFragment.getApi().addFavouriteKick(param),
                    mNetworkFragment.new CallBack() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            Toast.makeText(getApplicationContext(), response.message, Toast.LENGTH_SHORT).show();

                            // After a success the local flag is flipped. For example, false
                            // becomes true when the kick is favourited, so the server call is
                            // treated as a toggle.
                            if (kicks.user_favourite) {
                                kicks.user_favourite = false;
                            } else {
                                kicks.user_favourite = true;
                            }
                            updateItem(pos, kicks);
                        }

                        @Override
                        public void onError(RetrofitError e, boolean wasCanceled) {
                            super.onError(e, wasCanceled);
                        }
                    });
        }

        @Override
        public void onItemMuteUser(UserKicks kicks, int pos) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("kick_id", kicks.id);
            param.put("target_user_id", kicks.user_id);
            // is_muted is sent as the string "true". Success only shows the server message; the
            // list is not refreshed.
            param.put("is_muted", "true");
            mProgressView.setVisibility(View.VISIBLE);
            mNetworkFragment.enqueue(mNetworkFragment.getApi().muteAndUnmuteKick(param),
                    mNetworkFragment.new CallBack() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            mProgressView.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), response.message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(RetrofitError e, boolean wasCanceled) {
                            super.onError(e, wasCanceled);
                            mProgressView.setVisibility(View.GONE);
                        }
                    });
        }


        @Override
        public void onItemReKick(UserKicks kicks, int pos) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("kick_id", kicks.id);
            param.put("user_id", userDetail.id);

            // This callback overrides no onError, so failures get only the base CallBack handling.
            mNetworkFragment.enqueue(mNetworkFragment.getApi().addReKick(param),
                    mNetworkFragment.new CallBack() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            String responseMessage = (response.message);
                            Toast.makeText(getApplicationContext(), responseMessage, Toast.LENGTH_SHORT).show();

                            // The direction is chosen by exact text, ignoring case. If the message
                            // equals the success text, the count goes up, for example from 3 to 4.
                            // Any other message counts as an un-re-kick, lowering 3 to 2 and
                            // keeping 0 at 0 rather than going negative.
                            int reTotal = kicks.total_re_kicks;
                            if (responseMessage.equalsIgnoreCase("Kick has been re-kicked successfully!")) {
                                kicks.user_re_kicked = true;
                                reTotal += 1;
                            } else {
                                kicks.user_re_kicked = false;
                                reTotal = reTotal > 0 ? reTotal - 1 : 0;
                            }

                            kicks.total_re_kicks = reTotal;
                            updateItem(pos, kicks);
                        }
                    });
        }

        @Override
        public void onProfileClick(String userId) {
            Intent intent = new Intent(getApplicationContext(), UserProfileActivityNew.class);
            intent.putExtra("net.isportyuser_id", userId);
            // Opens the tapped user's profile with request code 300, passing only the user id as
            // an extra.
            startActivityForResult(intent, 300);
        }


    };

    // Refreshes the results by restarting the activity with the current query saved
    private void removeItem(int pos) {
        // The query is saved before finish and startActivity so that the new instance's onCreate
        // finds it under last_query and submits it again.
        CommonUtils.saveSharedSetting(this.getApplicationContext(), "last_query", searchQuery);
        finish();
        startActivity(getIntent());
    }

    /**
     * This reloads the whole activity, the same as removeItem, instead of redrawing one row. The
     * search runs again and shows the server's current state.
     */
    private void updateItem(int pos, UserKicks kicks) {
        CommonUtils.saveSharedSetting(this.getApplicationContext(), "last_query", searchQuery);
        finish();
        startActivity(getIntent());
    }

    // Kicks with both images and videos are listed with the plain kicks
    private void insertItem(UserKicks kicks) {
        // Each file URL sets one flag: isImage if pf.isImage accepts it, isVideo otherwise. For
        // example, files [photo, clip] set both flags, [photo, photo] sets only isImage, and
        // [clip] sets only isVideo.
        boolean isImage = false, isVideo = false;
        for (String fileUrl : kicks.files) {
            if (pf.isImage(fileUrl)) {
                isImage = true;
            } else
                isVideo = true;
        }

        if (isImage && isVideo) {
            allKicks.add(kicks);
        } else if (isImage) {
            allPhotos.add(kicks);
        } else if (isVideo) {
            allVideos.add(kicks);
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting last_query means a later fresh launch submits its SearchText extra instead of
        // an old query.
        CommonUtils.saveSharedSetting(this.getApplicationContext(), "last_query", "");
        super.onDestroy();
    }

    @Override
    public void onFansClick(int pos, int followType, final UserDetail current, String userId) {
        // followType 0 sends a follow request. Type 1, and any other value, sends an unfollow
        // request built the same way.
        switch (followType) {
            case 0: {
                mProgressView.setVisibility(View.VISIBLE);
                HashMap<String, Object> param = new HashMap<>();
                param.put("user_id", userId);
                // user_id is the userId passed in by the caller, and the user to follow is the id
                // of the tapped UserDetail.
                param.put("to_follow_id", current.id);
                mNetworkFragment.enqueue(mNetworkFragment.getApi().followUserRequest(param),
                        mNetworkFragment.new CallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                Toast.makeText(SearchResultActivityNew.this, response.message, Toast.LENGTH_SHORT).show();
                                mProgressView.setVisibility(View.GONE);
                                // The followers list is created on first use so that add works.
                                // The tapped UserDetail is changed in place and the whole adapter
                                // is then redrawn.
                                if (current.followers == null) {
                                    current.followers = new ArrayList<>();
                                }
                                current.followers.add(userId);
                                kicksViewAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(RetrofitError e, boolean wasCanceled) {
                                super.onError(e, wasCanceled);
                                mProgressView.setVisibility(View.GONE);
                            }
                        });
                break;
            }
            case 1: {
                mProgressView.setVisibility(View.VISIBLE);

                HashMap<String, Object> param = new HashMap<>();
                param.put("user_id", userId);
                param.put("to_unfollow_id", current.id);
                mNetworkFragment.enqueue(mNetworkFragment.getApi().unFollowUserRequest(param),
                        mNetworkFragment.new CallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                Toast.makeText(SearchResultActivityNew.this, response.message, Toast.LENGTH_SHORT).show();
                                // userId is a String, so this removes the matching entry by
                                // equality rather than by index.
                                current.followers.remove(userId);
                                kicksViewAdapter.notifyDataSetChanged();
                                mProgressView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(RetrofitError e, boolean wasCanceled) {
                                super.onError(e, wasCanceled);
                                mProgressView.setVisibility(View.GONE);
                            }
                        });
                break;
            }
            default: {
                mProgressView.setVisibility(View.VISIBLE);

                HashMap<String, Object> param = new HashMap<>();
                param.put("user_id", userId);
                param.put("to_unfollow_id", current.id);
                mNetworkFragment.enqueue(mNetworkFragment.getApi().unFollowUserRequest(param),
                        mNetworkFragment.new CallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                Toast.makeText(SearchResultActivityNew.this, response.message, Toast.LENGTH_SHORT).show();

                                // This default branch repeats case 1, so an unexpected followType
                                // results in an unfollow.
                                current.followers.remove(userId);
                                kicksViewAdapter.notifyDataSetChanged();
                                mProgressView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(RetrofitError e, boolean wasCanceled) {
                                super.onError(e, wasCanceled);
                                mProgressView.setVisibility(View.GONE);
                            }
                        });
                break;
            }
        }
    }
}
