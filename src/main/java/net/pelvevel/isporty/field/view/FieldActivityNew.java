/*
 * Picks the theme, then builds a full-screen transparent progress dialog. If the
 * password-changed-elsewhere flag is set, onCreate signs out and stops. Otherwise it may switch to
 * a stored account named by a push, marks the user online in the Firestore User document, and sets
 * up three tabs, the bottom bar and the drawer. userProfileId, the three load flags and the show
 * and hide methods of the progress dialog are public members for code outside this class.
 * currentItem is 0, so this is the field that other bar screens are opened over and return to.
 */
package net.pelvevel.isporty.field.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;


import net.pelvevel.isporty.R;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.field.subfeature_kicks.view.KicksFragment;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.subfeature_likes.view.LikesFragmentNew;
import net.pelvevel.isporty.userProfile.subfeature_media.view.MediaFragmentNew;
import net.pelvevel.isporty.userProfile.subfeature_team.view.ProfileTeamFragment;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.SessionManager;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * The main screen after sign-in: the signed-in user's feed, likes and media in tabs, with the
 * side drawer, the bottom bar and the progress row of a kick being posted.
 */
public class FieldActivityNew extends MainScreenActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgOptionsMenu)
    ImageView imgOptionsMenu;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.field_toolbar)
    Toolbar toolbar;
    @BindView(R.id.field_title)
    ImageView fieldTitle;
    @BindView(R.id.field_status_bar_view)
    TextView statusBarView;
    @BindView(R.id.field_progress_view)
    RelativeLayout progressView;
    @BindView(R.id.field_side_navigation)
    RelativeLayout sideNavigationView;

    // Read by the tab fragments: whose kicks, likes and media they load, and whether they finished.
    public String userProfileId;
    /**
     * Each starts false on every new instance; no code in this class changes them.
     */
    public boolean isLoadKickFinish = false;
    public boolean isLoadLikeFinish = false;
    public boolean isLoadMediaFinish = false;

    /**
     * Read in onCreate; its id becomes userProfileId and the key of the Firestore User document.
     */
    public UserDetail myInfo;
    private Dialog progressDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }

        setContentView(R.layout.activity_field_new);
        ButterKnife.bind(this);

        TranslucentBarManager mTranslucentBarManager = new TranslucentBarManager(this);
        mTranslucentBarManager.transparent(this, R.color.transparent_color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = FieldActivityNew.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        myInfo = pf.myInfo(this);
        sessionManager = new SessionManager(this);
        // A full-screen theme with a transparent background, built once and reused. It is not
        // cancelable, so back cannot close it; only hideProgressDialog does.
        progressDlg = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDlg.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_progress_view, null);
        progressDlg.setContentView(view);
        progressDlg.setCancelable(false);
        progressDlg.setTitle(null);

        // Started by PasswordChangeHelper when this account's password was changed on another
        // device: this account is signed out here.
        if (Constant.isPasswordChangeFromOtherDevice) {
            // Cleared before gotoLogout so the next start of this screen does not sign out again;
            // the return skips tab and online setup for the account being left.
            Constant.isPasswordChangeFromOtherDevice = false;
            Toast.makeText(this, "Password change please Sing In Again", Toast.LENGTH_LONG).show();
            gotoLogout();
            return;
        }

        // Switch to the receiving account if it is one of the stored accounts and not the current one
        switchToStoredAccount(getIntent().getStringExtra("receivers_username"), FieldActivityNew.class);

        // Still the current account even when switchToStoredAccount has just started a sign-in,
        // because that request answers later and then restarts the task.
        userProfileId = myInfo.id;
        // The chat's User document (status, token, picture), which pushes and chat rows read.
        pf.goOnline(fs.collection("User").document(myInfo.id), sessionManager.getDeviceToken(), myInfo.profilePic);
        // Runs after the early return above, so a signed-out run builds no tabs.
        setupViewPager();
        initBottomNavigation();
        initDrawerLayout(imgOptionsMenu);

        imgSearch.setOnClickListener(view1 -> {
            pf.openSearchPage(this);
        });
    }

    private void setupViewPager() {
        // The order of addFragment is the tab order: 0 kicks, 1 likes, 2 media.
        ProfileTeamFragment.ViewPagerAdapter adapter = new ProfileTeamFragment.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(KicksFragment.getInstance(), getString(R.string.screens_tab_kicks));
        adapter.addFragment(new LikesFragmentNew(), getString(R.string.screens_tab_likes));
        adapter.addFragment(new MediaFragmentNew(), getString(R.string.screens_tab_media));
        // All three tabs stay alive, so each loads once when the screen opens.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void showProgressDialog() {
        // Works only after onCreate has built progressDlg.
        progressDlg.show();
    }

    public void hideProgressDialog() {
        progressDlg.dismiss();
    }

    @Override
    protected int currentItem() {
        // Index 0, Field; openItem ignores taps on it here, and other bar screens finish to return
        // to it.
        return 0;
    }

    @Override
    protected View loginProgressView() {
        // Shown while logInAnotherAccount signs in to another account.
        return progressView;
    }
}
