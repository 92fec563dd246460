/*
 * Lists the users in Constant.fansList through FansViewAdapter and passes this activity to it as
 * the FansAndWatchHandler, so row buttons call back into onFansClick. onFansClick sends a follow
 * or unfollow request through the network fragment. On success it edits the tapped user's
 * followers list in place and redraws the rows, so button state follows that list without a
 * reload. The progress view is shown for each request and hidden on success or error.
 */
package net.pelvevel.isporty.userProfile.view.fans;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.view.interfaces.FansAndWatchHandler;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * Lists the users who favourited or rekicked a kick (Constant.fansList, filled by the kick's
 * detail screen) under the title given in the "item" extra, and handles the watch buttons in each
 * row.
 */
public class FansActivity extends AppCompatActivity implements FansAndWatchHandler {

    ImageView imgBack;
    TextView txtTitle;
    EmptyViewRecyclerView recyclerView;
    TextView emptyView;
    RelativeLayout mProgressView;
    String myid, openUserId;
    private NetworkFragment mNetworkFragment;
    private FansViewAdapter mAdapter;
    ArrayList<UserDetail> fansList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, with "light_mode" as the default when no setting
        // is stored.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }

        setContentView(R.layout.activity_fans);
        imgBack = findViewById(R.id.fans_imgBack);
        txtTitle = findViewById(R.id.fans_txtTitle);
        recyclerView = findViewById(R.id.fans_recyclerView);
        emptyView = findViewById(R.id.no_data_found);
        mProgressView = findViewById(R.id.progress_view);

        TranslucentBarManager translucentBarManager = new TranslucentBarManager(this);
        translucentBarManager.transparent(this, R.color.transparent_color);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Both follow and unfollow requests go through this layout fragment.
        mNetworkFragment = (NetworkFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        // fansList becomes the shared Constant list object itself, replacing the empty list it was
        // initialised with.
        fansList = Constant.fansList;
        myid = getIntent().getStringExtra("myId");
        openUserId = getIntent().getStringExtra("openId");
        txtTitle.setText(getIntent().getStringExtra("item"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FansViewAdapter(this, fansList, false, mNetworkFragment, this);
        // EmptyViewRecyclerView re-checks on both setEmptyView and setAdapter, so "no data" shows
        // at once when the list is empty.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFansClick(int position, int actionType, UserDetail current, String myInfoId) {

        // actionType 0 follows; any other value unfollows.
        if (actionType == 0) {
            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> postParam = new HashMap<String, Object>();
            postParam.put("user_id", myInfoId);
            // user_id is the signed-in user's id, taken from the adapter's myInfoId, and
            // to_follow_id is the row's user.
            postParam.put("to_follow_id", current.id);
            mNetworkFragment.enqueue(mNetworkFragment.getApi().followUserRequest(postParam), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {
                    Toast.makeText(FansActivity.this, result.message, Toast.LENGTH_SHORT).show();
                    mProgressView.setVisibility(View.GONE);
                    // followers is created on the first follow so that add works. For example,
                    // ["7"] becomes ["7","12"] when myInfoId is "12".
                    if (current.followers == null) {
                        current.followers = new ArrayList<>();
                    }
                    current.followers.add(myInfoId);
                    // notifyDataSetChanged rebinds every row, which picks up the changed followers
                    // list.
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(RetrofitError error, boolean server_error) {
                    super.onError(error, server_error);
                    mProgressView.setVisibility(View.GONE);
                }
            });
        } else {
            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> postParam = new HashMap<String, Object>();
            postParam.put("user_id", myInfoId);
            postParam.put("to_unfollow_id", current.id);
            mNetworkFragment.enqueue(mNetworkFragment.getApi().unFollowUserRequest(postParam), mNetworkFragment.new CallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {
                    Toast.makeText(FansActivity.this, result.message, Toast.LENGTH_SHORT).show();
                    // remove(Object) drops only the first matching id, so an id added twice leaves
                    // one copy.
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
