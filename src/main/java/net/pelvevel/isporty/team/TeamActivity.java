/*
 * Runs the team screen. It picks a light or dark theme from a saved setting, builds the bottom
 * navigation and the side drawer, and shows a TeamFragmentNew that is given the combined list of
 * watched and followed users. That list is filled first from the cached response in
 * Constant.allUsersResponse. A server call through the EmptyFragment then refreshes it, and its
 * success rebuilds both the list and the fragment. The drawer covers profile, settings, theme,
 * account switching and logout; a kick returned by NewKickActivityNew is posted through the same
 * network fragment while a repeating runnable draws upload progress from shared Constant counters.
 */
package net.pelvevel.isporty.team;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_notif.view.NotificationActivity;
import net.pelvevel.isporty.field.subfeature_pass.view.PassActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.AllFollowerAndWatcherResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;
import net.pelvevel.isporty.multipleaccount.adapter.MultipleAccountAdapter;
import net.pelvevel.isporty.multipleaccount.interfaces.MultipleAccountListener;
import net.pelvevel.isporty.newkick.NewKickActivityNew;
import net.pelvevel.isporty.onboarding.register.RegisterActivityNew;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.settings.SettingsActivity;
import net.pelvevel.isporty.sporty.SportyActivityNew;
import net.pelvevel.isporty.transfers.RequestActivity;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.SessionManager;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceItem;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationView;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceNavigationViewShadow;
import net.pelvevel.isporty.widgets.spacenavigation.SpaceOnClickListener;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MultipleAccountListener for the saved-accounts adapter, so a tap on an account row
 * in the bottom sheet arrives in onMultipleAccountUserClick.
 */
public class TeamActivity extends BaseActivity implements MultipleAccountListener {

    @BindView(R.id.team_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.team_imgMenu)
    ImageView menuBtn;
    @BindView(R.id.team_main_container)
    FrameLayout mainContainer;

    /**
     * The visible bar and its shadow get the same four items in the same order so the two stay
     * aligned.
     */
    @BindView(R.id.bottom_navigation_view_up)
    SpaceNavigationView bottomNavigationView;
    @BindView(R.id.bottom_navigation_shadow)
    SpaceNavigationViewShadow bottomNavigationShadow;

    //drawerLayout
    @BindView(R.id.side_user_img)
    ImageView sideUserImage;
    @BindView(R.id.side_verification_img)
    ImageView sideVerificationImage;
    @BindView(R.id.side_tv_first_name)
    TextView sideTvFirstName;
    @BindView(R.id.side_tv_last_name)
    TextView sideTvLastName;
    @BindView(R.id.side_tv_edit_profile)
    TextView sideTvEditProfile;

    @BindView(R.id.side_lv_profile)
    LinearLayout sideLvProfile;
    @BindView(R.id.side_lv_request)
    LinearLayout sideLvRequest;
    @BindView(R.id.side_lv_sporty)
    LinearLayout sideLvSporty;
    @BindView(R.id.side_lv_setting)
    LinearLayout sideLvSetting;
    @BindView(R.id.side_lv_contact_us)
    LinearLayout sideLvContactUs;
    @BindView(R.id.side_tv_logout)
    TextView sideTvLogout;
    @BindView(R.id.side_ch_dark_mode)
    CheckBox sideChDarkMode;
    /**
     * Tapping this image opens the bottom sheet of saved accounts.
     */
    @BindView(R.id.side_lv_ml_accounts)
    ImageView sideLvMltipleAccounts;
    @BindView(R.id.team_imgSearch)
    ImageView team_imgSearch;
    /**
     * A new sheet is created on each tap of the accounts image; onMultipleAccountUserClick
     * dismisses whichever sheet was created last.
     */
    BottomSheetDialog dialog;
    /**
     * Upload panel shown while a kick is posting; the progress views below are refreshed by the
     * repeating runnable.
     */
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.tvPersentage)
    TextView tvPersentage;
    @BindView(R.id.tvSeparator)
    TextView tvSeparator;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvUploaded)
    TextView tvUploaded;
    @BindView(R.id.ProgressBar)
    ProgressBar progressBar;
    SessionManager sessionManager;
    /**
     * Created during construction on the main thread, so the runnables it posts run on that thread
     * and may update views.
     */
    Handler handler = new Handler();
    /**
     * Keeps the current progress tick so invisibleLoader and onDestroy can remove it;
     * startCOntiniousProgress replaces it on each call.
     */
    Runnable runnable;
    /**
     * Milliseconds between progress ticks; at 0.5 percent per tick the simulated bar needs 200
     * ticks, at least two seconds, to reach 100.
     */
    int delay = 10;
    private Fragment teamFragment;

    /**
     * Looked up from the layout in onCreate; the user list, login and kick requests are all queued
     * through it.
     */
    private EmptyFragment mNetworkFragment;
    /**
     * Read once in onCreate; its id keys the followers request and it is handed to each
     * TeamFragmentNew.
     */
    public UserDetail myInfo;
    private Dialog progressDlg;
    public PublicFunctions pf = new PublicFunctions();
    FirebaseFirestore fs = FirebaseFirestore.getInstance();
    /**
     * Watchers come first, then followers; the same list object is passed to every TeamFragmentNew
     * that initFragment builds.
     */
    public ArrayList<UserDetail> allUsers = new ArrayList<>();
    /**
     * The theme must be set before setContentView so the inflated layout picks it up; the static
     * CommonUtils.isDarkMode flag is also read later by initBottomNavigation and onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An unset theme falls back to light_mode; any stored value other than light_mode,
        // ignoring case, selects the dark theme.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }

        setContentView(R.layout.activity_team);
        ButterKnife.bind(this);

        TranslucentBarManager mTranslucentBarManager = new TranslucentBarManager(this);
        mTranslucentBarManager.transparent(this, R.color.transparent_color);

        // On API 21 and above, the status bar gets the primary colour after the translucent
        // manager has run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = TeamActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Needs the bound views, so it must come after ButterKnife.bind.
        initBottomNavigation();

        // Must be found before loadFollowers, which queues its request through this fragment.
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        // Must be set before loadFollowers, which reads myInfo.id.
        myInfo = pf.myInfo(this);
        sessionManager = new SessionManager(this);
        // Full-screen dialog with a transparent background and the progress layout; it cannot be
        // cancelled by the back key.
        progressDlg = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDlg.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_progress_view, null);
        progressDlg.setContentView(view);
        progressDlg.setCancelable(false);
        progressDlg.setTitle(null);

        loadFollowers();
        initDrawerLayout();




        // The search icon hands off to the shared search page opener.
        team_imgSearch.setOnClickListener(view1 -> {
            pf.openSearchPage(this);
        });
    }

    /**
     * Replaces whatever is in the main container with a fresh TeamFragmentNew and adds a
     * back-stack entry on each call. commitAllowingStateLoss lets a late server response commit
     * even after the activity state has been saved, instead of throwing.
     */
    public void initFragment() {
        teamFragment = new TeamFragmentNew(getApplicationContext(), allUsers, myInfo);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.team_main_container, teamFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    /*Load ALl followers from server*/
    private void loadFollowers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", myInfo.id);

        // The cached lists are read with size(), so both must be non-null whenever a cached
        // response exists.
        if(Constant.allUsersResponse != null ){
            if( Constant.allUsersResponse.allWatchUsers.size()>0){
                allUsers.addAll(Constant.allUsersResponse.allWatchUsers);
            }
            if(Constant.allUsersResponse.allFollowUsers.size()>0){
                allUsers.addAll(Constant.allUsersResponse.allFollowUsers);
            }
            initFragment();


            initFragment();
        }


        // The string built from the user id is passed along with the request to enqueue.
        Observable call = AppController.getInstance(this).getApiServices().getUserWatchAndFollowerList(params);
        mNetworkFragment.enqueue(call, "FIELD_FANWATCH_" + myInfo.id, mNetworkFragment.new CallBack<AllFollowerAndWatcherResponse>() {
            @Override
            public void onSuccess(AllFollowerAndWatcherResponse arg) {
                // The reply replaces the cache, and the list is cleared before refilling so cached
                // entries are not doubled. For example, a cache of 3 watchers and 2 followers and
                // a reply of 4 and 1 leave 5 entries, watchers first.
                Constant.allUsersResponse = arg;
                allUsers.clear();
                if( arg.allWatchUsers.size()>0){
                    allUsers.addAll(arg.allWatchUsers);
                }
                if(arg.allFollowUsers.size()>0){
                    allUsers.addAll(arg.allFollowUsers);
                }
                initFragment();
            }

            @Override
            public void onError(RetrofitError error, boolean isTimeOut) {
                super.onError(error, isTimeOut);
            }
        });
    }

    /**
     * Sets up the bar with icons only, a sized icon, the primary colour for the centre button and,
     * where it can be found, a sport-specific centre icon.
     */
    private void initBottomNavigation() {
        bottomNavigationView.showIconOnly();
        bottomNavigationView.setSpaceItemIconSizeInOnlyIconMode((int) getResources().getDimension(R.dimen.bottom_bar_icon_size));
        bottomNavigationView.setCentreButtonColor(ContextCompat.getColor(this, R.color.colorPrimary));
        bottomNavigationView.setCentreButtonIcon(R.drawable.ic_sports_default);

        // Newlines are stripped from sportType before the lookup; any exception, such as a missing
        // sportType, leaves the default icon set just above.
        try {
            bottomNavigationView.setCentreButtonIcon(CommonUtils.getBottomCenterIcon(pf.myInfo(this).sportType.replace("\n", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Insertion order fixes the itemIndex values 0 to 3 that the click switch below relies on.
        bottomNavigationView.addSpaceItem(new SpaceItem("Field", R.drawable.ic_field_grey_no_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Notification", R.drawable.ic_notification_grey_no_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Team", R.drawable.ic_team_grey_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Pass", R.drawable.ic_message_grey_no_selected));

        // Active and inactive items share one colour, black on white in light mode and white on
        // the dark background otherwise.
        if (!CommonUtils.isDarkMode) {
            bottomNavigationView.setActiveSpaceItemColor(ContextCompat.getColor(this, R.color.black_color));//Text will change color
            bottomNavigationView.setInActiveSpaceItemColor(ContextCompat.getColor(this, R.color.black_color));
            bottomNavigationView.setInActiveCentreButtonIconColor(ContextCompat.getColor(this, R.color.white_color));  // Center Button icon switch color
            bottomNavigationView.setSpaceBackgroundColor(ContextCompat.getColor(this, R.color.white_color));
        } else {
            bottomNavigationView.setActiveSpaceItemColor(ContextCompat.getColor(this, R.color.white_color));//Text will change color
            bottomNavigationView.setInActiveSpaceItemColor(ContextCompat.getColor(this, R.color.white_color));
            bottomNavigationView.setInActiveCentreButtonIconColor(ContextCompat.getColor(this, R.color.white_color));  // Center Button icon switch color
            bottomNavigationView.setSpaceBackgroundColor(ContextCompat.getColor(this, R.color.dark_background)); // Background color
        }

        bottomNavigationShadow.setSpaceBackgroundColor(ContextCompat.getColor(this, R.color.grey_light));
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Field", R.drawable.ic_field_grey_no_selected));
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Notification", R.drawable.ic_notification_grey_no_selected));
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Team", R.drawable.ic_team_grey_selected));
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Pass", R.drawable.ic_message_grey_no_selected));

        bottomNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                // New kicks are refused while another is uploading. The 52000 request code is not
                // checked on return; onActivityResult reacts only to result code 52.
                if (!Constant.UPLOADING_ON_FIELD) {
                    Intent intent = new Intent(TeamActivity.this, NewKickActivityNew.class);
                    startActivityForResult(intent, 52000);
                } else
                    Toast.makeText(TeamActivity.this, "A kick is uploading please waiit to finish it", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {
                // Index 0 just finishes this activity, showing what lies beneath it. Indexes 1 and
                // 3 start their screen and then finish this one. Index 2 is this screen and does
                // nothing. overridePendingTransition(0, 0) removes the switch animation.
                switch (itemIndex) {
                    case 0: // field
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    case 1: // notification
                        Intent notificationIntent = new Intent(TeamActivity.this, NotificationActivity.class);
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(notificationIntent);
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    case 2: // team
                        break;
                    case 3: // pass
                        Intent passIntent = new Intent(TeamActivity.this, PassActivity.class);
                        passIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(passIntent);
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                }
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                // Mirrors onItemClick, so tapping an already selected item acts exactly like a
                // first tap.
                switch (itemIndex) {
                    case 0: // field
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    case 1: // notification
                        Intent notificationIntent = new Intent(TeamActivity.this, NotificationActivity.class);
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(notificationIntent);
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                    case 2: // team
                        break;
                    case 3: // pass
                        Intent passIntent = new Intent(TeamActivity.this, PassActivity.class);
                        passIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(passIntent);
                        finish();
                        overridePendingTransition(0, 0);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isDarkMode) {
            sideChDarkMode.setChecked(true);
        } else {
            sideChDarkMode.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /*Drawer Layout Start Here*/
    private void initDrawerLayout() {
        menuBtn.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.closeDrawer(Gravity.START);
            else
                drawerLayout.openDrawer(Gravity.START);
        });

        // Every callback is empty.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });

        // The first-name view shows the full name, while the last-name view shows the last name
        // alone.
        sideTvFirstName.setText(pf.myInfo(this).firstname + " " + pf.myInfo(this).lastname);
        sideTvLastName.setText(pf.myInfo(this).lastname);
        sideTvEditProfile.setText(String.format("@%s", pf.myInfo(this).username));

        // The stored URL is decoded and turned into a thumbnail URL before Glide loads it.
        String profileUrl = CommonUtils.decodeUrl(pf.myInfo(this).profilePic);
        profileUrl = CommonUtils.cloudinaryThumb(profileUrl);
        Glide.with(this).load(profileUrl).into(sideUserImage);

        // The badge shows only when admin_verified is "1", ignoring case; null or any other value
        // hides it.
        if (pf.myInfo(this).admin_verified != null && pf.myInfo(this).admin_verified.equalsIgnoreCase("1")){
            sideVerificationImage.setVisibility(View.VISIBLE);
        }else{
            sideVerificationImage.setVisibility(View.GONE);
        }
        // The setTheme calls do not restyle views that already exist. What lasts is the saved
        // setting and the static flag, which onCreate reads again after this handler restarts at
        // FieldActivityNew and finishes this screen.
        sideChDarkMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sideChDarkMode.isChecked()) {
                    setTheme(R.style.AppThemeDarkMode);
                    CommonUtils.saveSharedSetting(getApplicationContext(), "theme", "dark_mode");
                    sideChDarkMode.setChecked(true);
                    CommonUtils.isDarkMode = true;
                } else {
                    setTheme(R.style.AppThemeNoActionBar);
                    CommonUtils.saveSharedSetting(getApplicationContext(), "theme", "light_mode");
                    sideChDarkMode.setChecked(false);
                    CommonUtils.isDarkMode = false;
                }
                Intent intent = new Intent(TeamActivity.this, FieldActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });


        // Each drawer entry closes the drawer, if it is open, before it navigates.
        sideLvProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                gotoProfile();
            }
        });

        sideLvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                gotoRequestActivity();
            }
        });

        sideLvSporty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                gotoSportyActivity();
            }
        });

        sideLvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                gotoSettingActivity();
            }
        });

        sideLvContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);

                gotoContactUsActivity();
            }
        });

        // Saved accounts are read fresh from SessionManager on each tap, so the sheet reflects any
        // account added or removed since the last opening.
        sideLvMltipleAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<MultipleUserData> multipleUserData = new SessionManager(TeamActivity.this).getMultipleUserList();

                /*Code for multiple account*/
                View sheetView = getLayoutInflater().inflate(R.layout.multiple_account_bottom_sheet, null);
                RecyclerView rcvUser = sheetView.findViewById(R.id.user_view);
                LinearLayout addAccountView = sheetView.findViewById(R.id.add_account);
                LinearLayout add_btn_view = sheetView.findViewById(R.id.add_btn_view);
                Button exAccount = sheetView.findViewById(R.id.ex_account_btn);
                Button newAccount = sheetView.findViewById(R.id.new_account_btn);
                MultipleAccountAdapter adapter = new MultipleAccountAdapter(TeamActivity.this, multipleUserData, TeamActivity.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(TeamActivity.this);
                rcvUser.setLayoutManager(layoutManager);
                rcvUser.setAdapter(adapter);

                dialog = new BottomSheetDialog(TeamActivity.this);
                dialog.setContentView(sheetView);
                dialog.show();


                // The sign-in and register buttons stay hidden until this row is tapped, and they
                // are not shown at all while a kick is uploading.
                addAccountView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Constant.UPLOADING_ON_FIELD) {
                            Toast.makeText(TeamActivity.this, "You can't add account when kick is uploading", Toast.LENGTH_SHORT).show();
                        } else
                            add_btn_view.setVisibility(View.VISIBLE);

                    }
                });

                // The sheet is dismissed before sign-in starts; from_activity is sent as true.
                exAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(TeamActivity.this, SignInActivity.class);
                        intent.putExtra("from_activity", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                // Same as the sign-in button, but opens registration.
                newAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(TeamActivity.this, RegisterActivityNew.class);
                        intent.putExtra("from_activity", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

            }
        });

        // Logout does not close the drawer, because it ends up leaving this screen or restarting
        // the task.
        sideTvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogout();
            }
        });

        sideUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                gotoProfile();
            }
        });
    }

    /**
     * Opens the profile of the signed-in user as returned by pf.myInfo.
     */
    private void gotoProfile() {
        pf.openProfiel(TeamActivity.this, pf.myInfo(TeamActivity.this));
    }

    /**
     * With more than one saved account, it removes the first entry whose user name matches the
     * session, stores the list, then logs into a remaining one. For example, with [a, b, c] and
     * current b, the list becomes [a, c] and a is used. With [b, b, c], the list becomes [b, c];
     * index 0 still matches, so c is used.
     */
    private void gotoLogout() {

        if (sessionManager.getMultipleUserList().size() > 1) {
            List<MultipleUserData> multipleUserData = sessionManager.getMultipleUserList();
            for (int i = 0; multipleUserData.size() > i; i++) {
                if (multipleUserData.get(i).getUserName().equals(sessionManager.getUserName())) {
                    multipleUserData.remove(i);
                    break;
                }
            }
            sessionManager.setMultipleUserList(multipleUserData);


            if (sessionManager.getMultipleUserList().get(0).getUserName().equals(sessionManager.getUserName())) {
                logInAnotherAccount(sessionManager.getMultipleUserList().get(1).getUserName(), sessionManager.getMultipleUserList().get(1).getPassword());
            } else {
                logInAnotherAccount(sessionManager.getMultipleUserList().get(0).getUserName(), sessionManager.getMultipleUserList().get(0).getPassword());
            }
        }else{
            // With one saved account or none, it opens sign-in, marks the user offline through the
            // Firestore "User" document, clears the session, account list and loaded-kick cache,
            // and then finishes.
            Intent iSignIn = new Intent(this, SignInActivity.class);
            iSignIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iSignIn);
            pf.goOffline(getApplicationContext(),AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id ,fs.collection("User").document(pf.myInfo(TeamActivity.this).id));
            AppController.getInstance(TeamActivity.this).getSessionManager().setIS_USER_SIGN_IN(false);
            AppController.getInstance(TeamActivity.this).getSessionManager().saveUserObj(null);
            AppController.getInstance(TeamActivity.this).getSessionManager().setIsMultipleUserDataAdd(false);
            AppController.getInstance(TeamActivity.this).getSessionManager().setMultipleUserList(new ArrayList<>());
            Constant.isPasswordChangeFromOtherDevice = false;
            ConstantKickDetails.loadedKick.clear();
            ConstantKickDetails.isKickAlreadyLoad = false;
            finish();
        }

    }


    /**
     * ACTION_SENDTO with a mailto URI reaches only mail apps; when none is installed,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private void gotoContactUsActivity() {

        Intent emailHelp = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@support.example"));
        emailHelp.putExtra(Intent.EXTRA_SUBJECT, "iSporty");

        try {
            startActivity(emailHelp);
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(TeamActivity.this, "Mail account not configured", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens settings without finishing this screen.
     */
    private void gotoSettingActivity() {
        Intent intent = new Intent(TeamActivity.this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens the sporty screen without finishing this one.
     */
    private void gotoSportyActivity() {
        Intent intent = new Intent(TeamActivity.this, SportyActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens the request screen without finishing this one.
     */
    private void gotoRequestActivity() {
        Intent intent = new Intent(TeamActivity.this, RequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Called by the adapter when an account row is tapped; switching is refused during an upload,
     * otherwise the sheet closes and the login starts.
     */
    @Override
    public void onMultipleAccountUserClick(String userName, String password) {
        if (Constant.UPLOADING_ON_FIELD) {
            Toast.makeText(TeamActivity.this, "You can't switch account when kick is uploading", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            logInAnotherAccount(userName, password);
        }
    }

    /**
     * An empty device token is sent as a single space, so the device_id field is never empty.
     */
    private void logInAnotherAccount(String userName, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        String token = AppController.getInstance(TeamActivity.this).getSessionManager().getDeviceToken();
        if (token.isEmpty()) token = " ";
        params.put("device_id", token);


        // The overlay stays visible for the whole call and is hidden in both the success and error
        // callbacks.
        mProgressView.setVisibility(View.VISIBLE);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().login(params), mNetworkFragment.new CallBack<User>() {
            @Override
            public void onSuccess(User user) {
                mProgressView.setVisibility(View.GONE);
                // Only a suspensionStatus of "0" is accepted. Credentials and the user object are
                // then saved, the kick cache is cleared, and FieldActivityNew starts with NEW_TASK
                // and CLEAR_TASK, which removes this activity together with the rest of the task.
                // Any other value leaves the session untouched and shows a toast.
                if (user.userDetails.suspensionStatus.equals("0")) {
                    sessionManager.setUserName(userName);
                    sessionManager.setPassword(password);
                    sessionManager.saveUserObj(user);
                    sessionManager.setIS_USER_SIGN_IN(true);
                    sessionManager.setIS_LAST_LOGIN(userName, password);
                    ConstantKickDetails.loadedKick.clear();
                    ConstantKickDetails.isKickAlreadyLoad = false;
                    Intent i = new Intent(TeamActivity.this, FieldActivityNew.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else
                    Toast.makeText(TeamActivity.this, "Your iSporty account has been suspended. Check your email for more details", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(RetrofitError error, boolean isTimeOut) {
                super.onError(error, isTimeOut);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }
/*Drawer Layout End Here*/

    //posts the new kick once the kick screen returns its result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The kick payload is not read from the intent; it comes from the static Constant.data and
        // Constant.body, which the kick screen is expected to have filled. The intent only needs
        // to be non-null.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 52) {
            if (null != data) {
                // The flag is raised before the request is queued, so the centre button, add
                // account and account switch all refuse while the post is in flight.
                Constant.UPLOADING_ON_FIELD = true;
                visibleLoader();
                mNetworkFragment.enqueue(mNetworkFragment.getApi().addKick(Constant.data, Constant.body), mNetworkFragment.new CallBack<User>() {
                    @Override
                    public void onSuccess(User user) {
                        Constant.UPLOADING_ON_FIELD = false;
                        // On success the flag is cleared, temporary crop files are handled, the
                        // shared payload maps are emptied, and a Boolean true is posted on the
                        // default EventBus. The extra thread only hops back to the UI thread,
                        // where the loader is hidden unless the activity is finishing.
                        deleteAllCropVideoFiles();
                        Constant.data.clear();
                        Constant.body.clear();
                        EventBus.getDefault().post(true);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TeamActivity.this.isFinishing()) {
                                            invisibleLoader();
                                        }

                                    }
                                });
                            }
                        }).start();

                    }

                    @Override
                    public void onError(RetrofitError error, boolean isTimeOut) {
                        // Failure runs the same cleanup as success, so the payload is lost and the
                        // user must start a new kick; the toast asks for that.
                        super.onError(error, isTimeOut);
                        Constant.UPLOADING_ON_FIELD = false;
                        deleteAllCropVideoFiles();
                        Constant.data.clear();
                        Constant.body.clear();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TeamActivity.this.isFinishing()) {
                                    invisibleLoader();
                                    Toast.makeText(TeamActivity.this, "Kick posting not complete please try again", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Shows the upload panel and starts the repeating progress tick.
     */
    private void visibleLoader() {

        llProgress.setVisibility(View.VISIBLE);
        startCOntiniousProgress();
    }

    /**
     * Resets the shared counters to zero so the next upload starts from an empty bar, and stops
     * the tick.
     */
    private void invisibleLoader() {
        Constant.UPLOADING_ON_FIELD = false;
        llProgress.setVisibility(View.GONE);
        handler.removeCallbacks(runnable);
        Constant.UPLOADED = 0;
        Constant.TOTAL = 0;
        Constant.PROGRESS = 0;
    }

    /**
     * While TOTAL is 0, progress is simulated by adding 0.5 on each tick until it reaches 100,
     * since the check happens before the add. After 41 ticks, for example, PROGRESS is 20.5, the
     * bar shows 21 and the label reads "( 21% )". Once TOTAL is non-zero, only outside code moves
     * PROGRESS. The runnable reposts itself, so it runs until removeCallbacks.
     */
    private void startCOntiniousProgress() {
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                if (Constant.TOTAL == 0 && Constant.PROGRESS < 100) {
                    Constant.PROGRESS = Constant.PROGRESS + 0.5;
                }

                progressBar.setProgress((int) Math.round(Constant.PROGRESS));
                tvUploaded.setText(String.valueOf(Constant.UPLOADED));
                tvSeparator.setText("/");
                tvTotal.setText(String.valueOf(Constant.TOTAL));
                tvPersentage.setText("( " + (int) Math.round(Constant.PROGRESS) + "% )");
                handler.postDelayed(runnable, delay);
            }
        }, delay);
    }


    /**
     * Walks the rows in Constant.allImages, taking a crop URI when one exists. When getCropVideos
     * is true, only crop URIs are returned; otherwise a row without a crop falls back to its
     * original video. For the rows {Video=v1} and {Video=v2, crop=c2}, true gives [c2] and false
     * gives [v1, c2].
     */
    private List<Uri> getVideos(boolean getCropVideos) {
        List<Uri> videos = new ArrayList<>();
        for (HashMap<String, Object> rowItem : Constant.allImages) {
            Uri videoUri = (Uri) rowItem.get("Video");
            Uri cropVideoUri = (Uri) rowItem.get("net.isportyCropVideoUri");
            if (cropVideoUri != null) {
                videos.add(cropVideoUri);
            } else if (!getCropVideos && videoUri != null) {
                videos.add(videoUri);
            }
        }
        return videos;
    }

    /**
     * File.deleteOnExit only registers each crop file for removal when the virtual machine shuts
     * down, so the files remain on disk while the process runs.
     */
    private void deleteAllCropVideoFiles() {
        List<Uri> cropVideos = getVideos(true);
        for (Uri cvideo : cropVideos) {
            File cropVideoFile = new File(cvideo.getPath());
            cropVideoFile.deleteOnExit();
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the pending tick so the self-posting runnable stops touching this activity's
        // views after it is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
