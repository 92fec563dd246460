/*
 * Loads the signed-in user's notifications through the network fragment, once when created and
 * again on each swipe, then fills the adapter and toggles the empty view. A tap is routed by the
 * row's content: a kick id first loads that kick and then opens the detail screen; a type
 * containing "request" opens transfers; anything else opens the sender's profile. The first row of
 * the latest load is kept, and its id is saved as the last seen when the screen pauses. Theme,
 * bottom bar, drawer and account switching come from MainScreenActivity helpers, which onCreate
 * calls only after ButterKnife has bound the views.
 */
package net.pelvevel.isporty.field.subfeature_notif.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.HashMap;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.subfeature_notif.view.interfaces.NotificationItemClick;
import net.pelvevel.isporty.field.view.MainScreenActivity;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.KickDetails;
import net.pelvevel.isporty.models.NotificationsModel;
import net.pelvevel.isporty.models.NotificationsResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.transfers.TransfersActivity;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.SessionManager;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * The signed-in user's notifications, newest first, with the side drawer, the bottom bar and the
 * progress row of a kick being posted. A tap opens the kick, request or profile it is about.
 */
public class NotificationActivity extends MainScreenActivity implements NotificationItemClick {

    /**
     * Filled by ButterKnife.bind in onCreate; each of these is null until then.
     */
    @BindView(R.id.notification_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.notification_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.notification_empty_view)
    LinearLayout emptyView;
    @BindView(R.id.notification_imgMenu)
    ImageView menuBtn;
    @BindView(R.id.notification_imgSearch)
    ImageView notification_imgSearch;

    private NotificationViewAdapterNew mAdapter;
    // The first row of the last load; its id is stored as seen when the screen is left.
    private NotificationsModel newestNotification;
    /**
     * Read once in onCreate; its id is sent as user_id on every load.
     */
    public UserDetail myInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is chosen before setContentView so the layout inflates with it; the static
        // isDarkMode set here later picks the bottom bar colours.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }

        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        TranslucentBarManager mTranslucentBarManager = new TranslucentBarManager(this);
        mTranslucentBarManager.transparent(this, R.color.transparent_color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = NotificationActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Must follow ButterKnife.bind because it configures the bound bottom bar; currentItem()
        // returning 1 marks the Notification icon as selected.
        initBottomNavigation();

        // Set before getNotifications and switchToStoredAccount, which both enqueue requests
        // through this fragment.
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        myInfo = pf.myInfo(this);
        sessionManager = new SessionManager(this);

        // Switch to the receiving account if it is one of the stored accounts and not the current one
        switchToStoredAccount(getIntent().getStringExtra("receivers_username"), NotificationActivity.class);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NotificationViewAdapterNew(this, this);
        mRecyclerView.setAdapter(mAdapter);
        // Stays hidden until a load returns no rows.
        emptyView.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNotifications();
            }
        });
        getNotifications();

        initDrawerLayout(menuBtn);

        notification_imgSearch.setOnClickListener(view1 -> {
            pf.openSearchPage(this);
        });
    }

    /**
     * Shows the swipe spinner, then posts user_id. On success the adapter is refilled. Example: 3
     * rows hide the empty view and keep row 0; 0 rows clear the adapter and show the empty view,
     * and newestNotification keeps whatever an earlier load set.
     */
    private void getNotifications() {
        swipeRefreshLayout.setRefreshing(true);
        HashMap<String, Object> postParam = new HashMap<>();
        postParam.put("user_id", myInfo.id);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getAllNotifications(postParam), mNetworkFragment.new CallBack<NotificationsResponse>() {
            @Override
            public void onSuccess(NotificationsResponse data) {
                swipeRefreshLayout.setRefreshing(false);
                if (data.notifications.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    mAdapter.setmValues(data.notifications);
                    // Row 0 is what onPause later stores as the last seen id.
                    newestNotification = data.notifications.get(0);
                } else {
                    mAdapter.setmValues(data.notifications);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(RetrofitError error, boolean isTimeOut) {
                // On failure only the spinner stops; the rows and the empty view keep their last
                // state.
                super.onError(error, isTimeOut);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onNotificationItemClick(NotificationsModel item) {
        // The order of checks matters: a row with a kick id opens the kick even when its type
        // mentions a request. The type must be non-null, and any type containing "request"
        // matches.
        if (!TextUtils.isEmpty(item.kick_id)) {
            openKick(item.kick_id);
        } else if (item.notification_type != null && item.notification_type.contains("request")) {
            Intent intent = new Intent(NotificationActivity.this, TransfersActivity.class);
            startActivity(intent);
        } else {
            onNotificationItemProfileClick(item);
        }
    }

    @Override
    public void onNotificationItemProfileClick(NotificationsModel item) {
        // Needs item.user_details to be non-null for every row that reaches this branch.
        pf.openProfiel(NotificationActivity.this, item.user_details.user_id);
    }

    @Override
    public void saveNotificationLastID(NotificationsModel item) {
        // The id arrives as a string; Integer.parseInt throws NumberFormatException if it is not
        // numeric.
        sessionManager.setNotificationLastID(Integer.parseInt(item.id));
    }

    // Loads the kick and shows it on the detail screen, as a kick link opened from outside does.
    private void openKick(String kickId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("kick_id", kickId);

        // Shown until the kick request ends, either way.
        mProgressView.setVisibility(View.VISIBLE);
        Observable<KickDetails> observable = AppController.getInstance(this).getApiServices().getSpecificKickDetails(map);
        mNetworkFragment.enqueue(observable, mNetworkFragment.new CallBack<KickDetails>() {
            @Override
            public void onSuccess(KickDetails response) {
                mProgressView.setVisibility(View.GONE);
                // The detail screen is given only position 0, so the static kick must be set
                // before startActivity.
                ConstantKickDetails.userSpecificKick = response.kickDetails;

                Intent intent = new Intent(NotificationActivity.this, KicksDetailActivity.class);
                intent.putExtra("net.isportyitem_position", 0);
                startActivity(intent);
            }

            @Override
            public void onError(RetrofitError response, boolean networkError) {
                super.onError(response, networkError);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    // The rows are shaded against the id stored before this screen opened, so the newest id is
    // stored only when the screen is left.
    @Override
    protected void onPause() {
        super.onPause();
        // Null until some load has returned at least one row; in that case nothing is stored.
        if (newestNotification != null) {
            saveNotificationLastID(newestNotification);
        }
    }

    @Override
    protected int currentItem() {
        // Index 1 of the bottom bar, Notification; taps on it are ignored here.
        return 1;
    }

    @Override
    protected View loginProgressView() {
        // Lets logInAnotherAccount show mProgressView while it signs in to another account.
        return mProgressView;
    }
}
