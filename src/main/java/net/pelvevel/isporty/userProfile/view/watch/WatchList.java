/*
 * Screen that lists the users returned as the watch list for the user whose id arrives in the
 * "openId" extra, with follow and unfollow from each row. onCreate applies the saved theme and
 * binds the views. It then fills a FansViewAdapter with the shared Constant.watchList so rows
 * appear at once, and loadFollowers fetches the list from the server and replaces it when the
 * result is non-empty. Row taps come back through onFansClick, which sends a follow or unfollow
 * request via NetworkFragment. Once that request succeeds, it edits that user's followers list in
 * place and redraws the rows. The progress view is shown before each request and hidden when it
 * finishes, whether it succeeds or fails.
 */
package net.pelvevel.isporty.userProfile.view.watch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.AllFollowerAndWatcherResponse;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.settings.SettingsActivity;
import net.pelvevel.isporty.sporty.Sporty;
import net.pelvevel.isporty.transfers.TransfersActivity;
import net.pelvevel.isporty.userProfile.view.fans.FansViewAdapter;
import net.pelvevel.isporty.userProfile.view.interfaces.FansAndWatchHandler;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

public class WatchList extends AppCompatActivity implements FansAndWatchHandler {


    @BindView(R.id.watch_imgBack)
    ImageView imgBack;
    @BindView(R.id.watch_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView recyclerView;
    @BindView(R.id.no_data_found)
    TextView emptyView;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.watch_txtTitle)
    TextView txtTitle;
    @BindView(R.id.watch_imgSearch)
    ImageView searchBtn;
    String myid, openUserId;
    private NetworkFragment mNetworkFragment;
    private FansViewAdapter mAdapter;
    ArrayList<UserDetail> fansList = new ArrayList<>();
    PublicFunctions pf = new PublicFunctions();
    FirebaseFirestore fs = FirebaseFirestore.getInstance();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the layout inflates with it. A missing
        // "theme" setting counts as light_mode, and the static CommonUtils.isDarkMode is updated
        // to match.
        if(CommonUtils.readSharedSetting(getApplicationContext(),"theme","light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else{
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }

        setContentView(R.layout.activity_watch_list);
        // Binding needs the content view in place, so it comes right after setContentView.
        ButterKnife.bind(this);
        TranslucentBarManager translucentBarManager = new TranslucentBarManager(this);
        translucentBarManager.transparent(this, R.color.transparent_color);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so that flag is added first; both need API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The NetworkFragment is declared in the layout; loadFollowers and onFansClick queue their
        // requests on it.
        mNetworkFragment = (NetworkFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        // The adapter gets this same list object, so cached rows show before the request returns.
        fansList = Constant.watchList;
        myid = getIntent().getStringExtra("myId");
        // openId names the user whose list loadFollowers requests.
        openUserId = getIntent().getStringExtra("openId");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // true selects the adapter's watch mode, and this activity receives the row taps.
        mAdapter = new FansViewAdapter(this, fansList, true , mNetworkFragment, this);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        emptyView.setVisibility(View.INVISIBLE);
        // Called after the adapter is attached, because the success callback calls
        // mAdapter.setData.
        loadFollowers();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        searchBtn.setOnClickListener(((View v) -> {
            pf.openSearchPage(this);
        }));


    }

    /**
     * Posts {"user_id": openUserId} and, on success, replaces the rows with allWatchUsers only
     * when it has at least one entry. Example: a response with 3 users shows 3 rows, while an
     * empty one leaves the cached Constant.watchList rows in place.
     */
    private void loadFollowers() {
        HashMap<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("user_id", openUserId);

        mProgressView.setVisibility(View.VISIBLE);
        Observable<AllFollowerAndWatcherResponse> call = AppController.getInstance(this).getApiServices().getUserWatchAndFollowerList(postParam);
        mNetworkFragment.enqueue(call, mNetworkFragment.new CallBack<AllFollowerAndWatcherResponse>() {
            @Override
            public void onSuccess(AllFollowerAndWatcherResponse result) {

                if (result.allWatchUsers.size() > 0) {
                    // From here fansList and the adapter share the server's list.
                    fansList = (ArrayList<UserDetail>) result.allWatchUsers;
                    mAdapter.setData(fansList);
                }
                mProgressView.setVisibility(View.GONE);

            }

            @Override
            public void onError(RetrofitError error, boolean server_error) {
                // The base callback's error handling runs first; the progress view is then hidden
                // so the screen does not stay in a loading state.
                super.onError(error, server_error);
                mProgressView.setVisibility(View.GONE);

            }
        });

    }

    private void openOptionMenu(View view) {
        String[] menuTitles = new String[]{"News", "Transfer", "Sporty", "Setting", "Contact Us", "Logout"};

        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenu().clear();
        for (String title : menuTitles) {
            popup.getMenu().add(title);
        }
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getTitle().toString()) {

                case "Transfer":

                    Intent intent = new Intent(this, TransfersActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    break;

                case "Sporty":

                    Intent intent1 = new Intent(this, Sporty.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);

                    break;

                case "Setting":

                    Intent intent2 = new Intent(this, SettingsActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);

                    break;

                case "Contact Us":

                    Intent intent4 = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@mail.example"));
                    intent4.putExtra(Intent.EXTRA_SUBJECT, "iSporty");
                    try {
                        startActivity(intent4);
                    } catch (ActivityNotFoundException ignored) {
                        Toast.makeText(this, "Mail account not configured", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case "Logout":

                    Intent intent5 = new Intent(this, SignInActivity.class);
                    intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent5);

                    pf.goOffline(getApplicationContext(), AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id, fs.collection("User").document(myid));
                    AppController.getInstance(this).getSessionManager().setIS_USER_SIGN_IN(false);
                    AppController.getInstance(this).getSessionManager().saveUserObj(null);
                    finish();

                    break;
            }
            return true;
        });


        popup.show();
    }

    /**
     * Dispatches on actionType: 0 sends a follow request, 1 sends an unfollow request, and every
     * other value, including the 2 from watchingbtn, takes the same unfollow path. Each request
     * posts user_id as myInfoId and the row user's id under to_follow_id or to_unfollow_id.
     */
    @Override
    public void onFansClick(int position, int actionType, UserDetail current , String myInfoId) {

        if (actionType == 0) {
            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> postParam = new HashMap<String, Object>();
            postParam.put("user_id", myInfoId);
            postParam.put("to_follow_id", current.id);
            // The call comes from getApi() here, while loadFollowers builds its call from
            // AppController's services; both go through the same enqueue.
            mNetworkFragment.enqueue(mNetworkFragment.getApi().followUserRequest(postParam), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {

                    Toast.makeText(WatchList.this, result.message, Toast.LENGTH_SHORT).show();
                    mProgressView.setVisibility(View.GONE);
                    // The local list is updated only after the server confirms, then every row is
                    // redrawn so the button swaps. A null followers list is replaced with an empty one.
                    if (current.followers == null) {
                        current.followers = new ArrayList<>();
                    }
                    // current is the same object the adapter holds in its list, so this edit shows
                    // when the rows are redrawn.
                    current.followers.add(myInfoId);
                    mAdapter.notifyDataSetChanged();


                }

                @Override
                public void onError(RetrofitError error, boolean server_error) {
                    super.onError(error, server_error);
                    mProgressView.setVisibility(View.GONE);
                }
            });
        } else if (actionType == 1) {
            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> postParam = new HashMap<String, Object>();
            postParam.put("user_id", myInfoId);
            postParam.put("to_unfollow_id", current.id);
            mNetworkFragment.enqueue(mNetworkFragment.getApi().unFollowUserRequest(postParam), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {

                    Toast.makeText(WatchList.this, result.message, Toast.LENGTH_SHORT).show();
                    // myInfoId is a String, so remove(Object) drops one equal entry rather than
                    // removing by index; with no match the list is unchanged.
                    current.followers.remove(myInfoId);
                    // Every row redraws, so the tapped row's button swaps from watchingbtn to
                    // watchbtn.
                    mAdapter.notifyDataSetChanged();
                    mProgressView.setVisibility(View.GONE);

                }

                @Override
                public void onError(RetrofitError error, boolean server_error) {
                    super.onError(error, server_error);
                    mProgressView.setVisibility(View.GONE);
                }
            });
        }else {
            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> postParam = new HashMap<String, Object>();
            postParam.put("user_id", myInfoId);
            postParam.put("to_unfollow_id", current.id);
            mNetworkFragment.enqueue(mNetworkFragment.getApi().unFollowUserRequest(postParam), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {

                    Toast.makeText(WatchList.this, result.message, Toast.LENGTH_SHORT).show();
                    current.followers.remove(myInfoId);
                    mAdapter.notifyDataSetChanged();
                    mProgressView.setVisibility(View.GONE);

                }

                @Override
                public void onError(RetrofitError error, boolean server_error) {
                    super.onError(error, server_error);
                    mProgressView.setVisibility(View.GONE);
                }
            });
        }
    }

}
