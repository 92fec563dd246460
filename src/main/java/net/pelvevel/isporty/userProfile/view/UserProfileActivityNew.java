/*
 * Shows one user's profile in three steps. The header is filled at once from a passed UserDetail,
 * if there is one. loadUserDetails then fetches fresh details by id and redraws the header, and
 * only on success calls loadFollowers. loadFollowers merges watchers and followers into allUsers
 * and publishes the watchers to Constant.watchList. Only after loadFollowers completes, with
 * success or error, does setupViewPager build the four tabs. So the tabs never appear when the
 * details request fails, and the team tab always sees userDetail already set.
 */
package net.pelvevel.isporty.userProfile.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.AllFollowerAndWatcherResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserDetailsResponse;
import net.pelvevel.isporty.userProfile.subfeature_kicks_profile.view.ProfileKicksFragment;
import net.pelvevel.isporty.userProfile.subfeature_likes.view.ProfileLikeFragmentNew;
import net.pelvevel.isporty.userProfile.subfeature_media.view.ProfileMediaFragmentNew;
import net.pelvevel.isporty.userProfile.subfeature_team.view.ProfileTeamFragment;
import net.pelvevel.isporty.userProfile.view.watch.WatchList;
import net.pelvevel.isporty.utils.CommonKeys;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * A user's profile, opened with the user's id (and sometimes the UserDetail already at hand): the
 * header, the user's kicks, media, likes and team in tabs, and the way to the user's watch list.
 */
public class UserProfileActivityNew extends BaseActivity {

    ImageView imgBack;
    ImageView coverImage;
    ImageView userImage;
    ImageView verificationImage;
    TextView tvName;
    TextView tvUserName;
    TextView tvBio;
    TextView tvKicks;
    TextView tvWatch;
    LinearLayout lvWatch;
    TabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout mProgressView;

    // Read by the tab fragments: whose profile they load, whether kicks may load, and whether the
    // likes and media tabs finished.
    public String userProfileId;
    public boolean doRefrsh = true;
    public boolean isLoadLikeFinish = false;
    public boolean isLoadMediaFinish = false;

    public UserDetail userDetail;
    public ArrayList<UserDetail> allUsers = new ArrayList<>();
    private EmptyFragment mNetworkFragment;
    private Dialog progressDlg;
    public PublicFunctions pf = new PublicFunctions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be set before setContentView so the inflated views take its attributes.
        // With no stored setting the default "light_mode" is used, and the static
        // CommonUtils.isDarkMode flag is set to match for other code to read.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }

        setContentView(R.layout.activity_user_profile_new);
        imgBack = findViewById(R.id.profile_imgBack);
        coverImage = findViewById(R.id.profile_cover_image);
        userImage = findViewById(R.id.profile_user_img);
        verificationImage = findViewById(R.id.profile_verification_img);
        tvName = findViewById(R.id.profile_tv_name);
        tvUserName = findViewById(R.id.profile_tv_username);
        tvBio = findViewById(R.id.profile_tv_bio);
        tvKicks = findViewById(R.id.profile_tv_kicks);
        tvWatch = findViewById(R.id.profile_tv_watch);
        lvWatch = findViewById(R.id.profile_lv_watch);
        tabLayout = findViewById(R.id.profile_tabs);
        viewPager = findViewById(R.id.profile_viewpager);
        mProgressView = findViewById(R.id.progress_view);

        // The status bar is made translucent first, then on API 21 and up given the primary
        // colour.
        TranslucentBarManager mTranslucentBarManager = new TranslucentBarManager(this);
        mTranslucentBarManager.transparent(this, R.color.transparent_color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = UserProfileActivityNew.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // Every request of this screen goes through this fragment, so the layout must contain
        // network_fragment or the first enqueue fails.
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        // A full-screen, transparent, non-cancelable dialog, shown and hidden only through
        // showProgressDialog and hideProgressDialog.
        progressDlg = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDlg.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_progress_view, null);
        progressDlg.setContentView(view);
        progressDlg.setCancelable(false);
        progressDlg.setTitle(null);

        // The id is sent as it is as "user_id" in both requests; nothing here checks it.
        userProfileId = getIntent().getStringExtra(CommonKeys.KEY_USER_ID);
        // A caller that already holds the user passes it too, so the header shows at once.
        UserDetail passedUser = getIntent().getParcelableExtra(CommonKeys.KEY_USER_DETAIL);
        // This early header is overwritten by showUser when the details request succeeds.
        if (passedUser != null) {
            showUser(passedUser);
        }

        imgBack.setOnClickListener(v -> finish());
        lvWatch.setOnClickListener(v -> openWatchList());

        // This runs last, after views and click listeners are bound, because the callbacks write
        // to those views.
        loadUserDetails();
    }

    private void loadUserDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userProfileId);

        // The progress view covers only the details request; the follower request runs without it.
        mProgressView.setVisibility(View.VISIBLE);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getSpecificUserDetails(params), mNetworkFragment.new CallBack<UserDetailsResponse>() {
            @Override
            public void onSuccess(UserDetailsResponse response) {
                mProgressView.setVisibility(View.GONE);
                // userDetail stays null until this point, and the team fragment later receives
                // this value.
                userDetail = response.userDetails;
                showUser(userDetail);
                // Chained here so the follower list, and with it the tabs, load only after the
                // details arrive.
                loadFollowers();
            }

            @Override
            public void onError(RetrofitError error, boolean isTimeOut) {
                super.onError(error, isTimeOut);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /*Load the profile owner's watchers and followers: the team tab's users and the watch list*/
    private void loadFollowers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userProfileId);

        mNetworkFragment.enqueue(mNetworkFragment.getApi().getUserWatchAndFollowerList(params), mNetworkFragment.new CallBack<AllFollowerAndWatcherResponse>() {
            @Override
            public void onSuccess(AllFollowerAndWatcherResponse arg) {
                // WatchList starts from this list before it loads its own.
                Constant.watchList = (ArrayList<UserDetail>) arg.allWatchUsers;
                // Watchers are added before followers, so 2 watchers and 3 followers give 5
                // entries with the watchers at indexes 0–1. A user on both lists appears twice.
                if (arg.allWatchUsers.size() > 0) {
                    allUsers.addAll(arg.allWatchUsers);
                }
                if (arg.allFollowUsers.size() > 0) {
                    allUsers.addAll(arg.allFollowUsers);
                }
                // The tabs are set up on success and on error alike, so a failed follower request
                // still shows the profile with an empty allUsers.
                setupViewPager();
            }

            @Override
            public void onError(RetrofitError error, boolean isTimeOut) {
                super.onError(error, isTimeOut);
                setupViewPager();
            }
        });
    }

    private void showUser(UserDetail user) {
        // The display name is first and last name joined by one space.
        tvName.setText(user.firstname + " " + user.lastname);
        tvUserName.setText(String.format("@%s", user.username));
        tvBio.setText(user.userBio);
        // kicks_count is a string; when it is null or empty the text reads "0 Kicks".
        tvKicks.setText(String.format("%s Kicks", TextUtils.isEmpty(user.kicks_count) ? "0" : user.kicks_count));
        // The watch count is the size of user.watch_list, so a null list shows "0 Watch".
        tvWatch.setText(String.format("%s Watch", user.watch_list == null ? "0" : String.valueOf(user.watch_list.size())));

        // The profile picture is decoded and then passed through cloudinaryThumb, while the cover
        // is only decoded. Each shows its placeholder while it loads.
        Glide.with(this).load(CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(user.profilePic))).placeholder(R.drawable.profileimage).into(userImage);
        Glide.with(this).load(CommonUtils.decodeUrl(user.coverPhoto)).placeholder(R.drawable.isporty_default_placeholder).into(coverImage);

        // The badge shows only for "1" in any case. Both branches set visibility because showUser
        // can run twice for one screen.
        if (user.admin_verified != null && user.admin_verified.equalsIgnoreCase("1")) {
            verificationImage.setVisibility(View.VISIBLE);
        } else {
            verificationImage.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        // Tab positions follow the order of addFragment: kicks 0, media 1, likes 2, team 3.
        // setupWithViewPager takes each tab's title from here.
        ProfileTeamFragment.ViewPagerAdapter adapter = new ProfileTeamFragment.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ProfileKicksFragment(), getString(R.string.screens_tab_kicks));
        adapter.addFragment(new ProfileMediaFragmentNew(), getString(R.string.screens_tab_media));
        adapter.addFragment(new ProfileLikeFragmentNew(), getString(R.string.screens_tab_likes));
        // The team fragment gets allUsers and userDetail when it is built, so the pager must be
        // built only after both are filled.
        adapter.addFragment(new ProfileTeamFragment(getApplicationContext(), allUsers, userDetail), getString(R.string.txt_team));
        // All four tabs stay alive, so each loads once when the profile opens.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void openWatchList() {
        Intent intent = new Intent(UserProfileActivityNew.this, WatchList.class);
        // myId is the signed-in user from PublicFunctions and openId is the profile's owner;
        // WatchList reads these two keys.
        intent.putExtra("myId", pf.myInfo(this).id);
        intent.putExtra("openId", userProfileId);
        startActivity(intent);
    }

    public void showProgressDialog() {
        // While shown, the dialog blocks touches and the back key, because it is not cancelable.
        progressDlg.show();
    }

    public void hideProgressDialog() {
        progressDlg.dismiss();
    }
}
