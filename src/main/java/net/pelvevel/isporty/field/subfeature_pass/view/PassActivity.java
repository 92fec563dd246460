package net.pelvevel.isporty.field.subfeature_pass.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.FirebaseFirestore;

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
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;
import net.pelvevel.isporty.multipleaccount.adapter.MultipleAccountAdapter;
import net.pelvevel.isporty.multipleaccount.interfaces.MultipleAccountListener;
import net.pelvevel.isporty.newkick.NewKickActivityNew;
import net.pelvevel.isporty.onboarding.register.RegisterActivityNew;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.settings.SettingsActivity;
import net.pelvevel.isporty.sporty.SportyActivityNew;
import net.pelvevel.isporty.team.TeamActivity;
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
 * The pass (chat) screen: the recent chats of PassFragment, with the side drawer and the bottom bar.
 */
public class PassActivity extends BaseActivity implements MultipleAccountListener {

    @BindView(R.id.pass_imgMenu)
    ImageView menuBtn;
    @BindView(R.id.pass_main_container)
    FrameLayout mainContainer;
    @BindView(R.id.pass_imgSearch)
    ImageView pass_imgSearch;
    @BindView(R.id.bottom_navigation_view_up)
    SpaceNavigationView bottomNavigationView;
    @BindView(R.id.bottom_navigation_shadow)
    SpaceNavigationViewShadow bottomNavigationShadow;
    @BindView(R.id.pass_drawer)
    DrawerLayout drawerLayout;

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
    @BindView(R.id.side_lv_ml_accounts)
    ImageView sideLvMltipleAccounts;

    BottomSheetDialog dialog;
    SessionManager sessionManager;

    private EmptyFragment mNetworkFragment;
    public PublicFunctions pf = new PublicFunctions();
    FirebaseFirestore fs = FirebaseFirestore.getInstance();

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

        setContentView(R.layout.activity_pass);
        ButterKnife.bind(this);

        TranslucentBarManager mTranslucentBarManager = new TranslucentBarManager(this);
        mTranslucentBarManager.transparent(this, R.color.transparent_color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = PassActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        initBottomNavigation();

        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        sessionManager = new SessionManager(this);

        // A pass push names the account it was sent to: switch to it if it is one of the stored
        // accounts and not the current one
        if (getIntent().getStringExtra("receive_from_another_account") != null) {
            String receivers_username = getIntent().getStringExtra("receive_from_another_account");
            List<MultipleUserData> multipleUserDataList = sessionManager.getMultipleUserList2();
            for (int index = 0; index < multipleUserDataList.size(); index++) {
                if (multipleUserDataList.get(index).getUserName().equals(receivers_username)) {
                    if (!(sessionManager.getUserName().equals(receivers_username))) {
                        logInAnotherAccount(multipleUserDataList.get(index).getUserName(), multipleUserDataList.get(index).getPassword(), PassActivity.class);
                    }
                    break;
                }
            }
        }

        initFragment();
        initDrawerLayout();

        pass_imgSearch.setOnClickListener(view1 -> {
            pf.openSearchPage(this);
        });
    }

    public void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.pass_main_container, new PassFragment());
        transaction.commitAllowingStateLoss();
    }

    private void initBottomNavigation() {
        bottomNavigationView.showIconOnly();
        bottomNavigationView.setSpaceItemIconSizeInOnlyIconMode((int) getResources().getDimension(R.dimen.bottom_bar_icon_size));
        bottomNavigationView.setCentreButtonColor(ContextCompat.getColor(this, R.color.colorPrimary));
        bottomNavigationView.setCentreButtonIcon(R.drawable.ic_sports_default);

        try {
            bottomNavigationView.setCentreButtonIcon(CommonUtils.getBottomCenterIcon(pf.myInfo(this).sportType.replace("\n", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        bottomNavigationView.addSpaceItem(new SpaceItem("Field", R.drawable.ic_field_grey_no_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Notification", R.drawable.ic_notification_grey_no_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Team", R.drawable.ic_team_grey_no_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Pass", R.drawable.ic_message_grey_selected));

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
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Team", R.drawable.ic_team_grey_no_selected));
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Pass", R.drawable.ic_message_grey_selected));

        bottomNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                if (!Constant.UPLOADING_ON_FIELD) {
                    Intent intent = new Intent(PassActivity.this, NewKickActivityNew.class);
                    startActivityForResult(intent, 52000);
                } else
                    Toast.makeText(PassActivity.this, "A kick is uploading please waiit to finish it", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {
                openItem(itemIndex);
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                openItem(itemIndex);
            }
        });
    }

    private void openItem(int itemIndex) {
        switch (itemIndex) {
            case 0: // field
                // Opened from a push, no field is below this screen to go back to.
                if (isTaskRoot()) {
                    Intent fieldIntent = new Intent(PassActivity.this, FieldActivityNew.class);
                    fieldIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(fieldIntent);
                }
                finish();
                overridePendingTransition(0, 0);
                break;
            case 1: // notification
                Intent notificationIntent = new Intent(PassActivity.this, NotificationActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(notificationIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case 2: // team
                Intent teamIntent = new Intent(PassActivity.this, TeamActivity.class);
                teamIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(teamIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case 3: // pass
                break;
        }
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

        sideTvFirstName.setText(pf.myInfo(this).firstname + " " + pf.myInfo(this).lastname);
        sideTvLastName.setText(pf.myInfo(this).lastname);
        sideTvEditProfile.setText(String.format("@%s", pf.myInfo(this).username));

        String profileUrl = CommonUtils.decodeUrl(pf.myInfo(this).profilePic);
        profileUrl = CommonUtils.cloudinaryThumb(profileUrl);
        Glide.with(this).load(profileUrl).into(sideUserImage);

        if (pf.myInfo(this).admin_verified != null && pf.myInfo(this).admin_verified.equalsIgnoreCase("1")) {
            sideVerificationImage.setVisibility(View.VISIBLE);
        } else {
            sideVerificationImage.setVisibility(View.GONE);
        }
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
                Intent intent = new Intent(PassActivity.this, FieldActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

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

        sideLvMltipleAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<MultipleUserData> multipleUserData = new SessionManager(PassActivity.this).getMultipleUserList2();

                /*Code for multiple account*/
                View sheetView = getLayoutInflater().inflate(R.layout.multiple_account_bottom_sheet, null);
                RecyclerView rcvUser = sheetView.findViewById(R.id.user_view);
                LinearLayout addAccountView = sheetView.findViewById(R.id.add_account);
                LinearLayout add_btn_view = sheetView.findViewById(R.id.add_btn_view);
                Button exAccount = sheetView.findViewById(R.id.ex_account_btn);
                Button newAccount = sheetView.findViewById(R.id.new_account_btn);
                MultipleAccountAdapter adapter = new MultipleAccountAdapter(PassActivity.this, multipleUserData, PassActivity.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(PassActivity.this);
                rcvUser.setLayoutManager(layoutManager);
                rcvUser.setAdapter(adapter);

                dialog = new BottomSheetDialog(PassActivity.this);
                dialog.setContentView(sheetView);
                dialog.show();

                addAccountView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Constant.UPLOADING_ON_FIELD) {
                            Toast.makeText(PassActivity.this, "You can't add account when kick is uploading", Toast.LENGTH_SHORT).show();
                        } else
                            add_btn_view.setVisibility(View.VISIBLE);

                    }
                });

                exAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(PassActivity.this, SignInActivity.class);
                        intent.putExtra("from_activity", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                newAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(PassActivity.this, RegisterActivityNew.class);
                        intent.putExtra("from_activity", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

            }
        });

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

    private void gotoProfile() {
        pf.openProfiel(PassActivity.this, pf.myInfo(PassActivity.this));
    }

    private void gotoLogout() {

        if (sessionManager.getMultipleUserList2().size() > 1) {
            List<MultipleUserData> multipleUserData = sessionManager.getMultipleUserList2();
            for (int i = 0; multipleUserData.size() > i; i++) {
                if (multipleUserData.get(i).getUserName().equals(sessionManager.getUserName())) {
                    multipleUserData.remove(i);
                    break;
                }
            }
            sessionManager.setMultipleUserList2(multipleUserData);


            if (sessionManager.getMultipleUserList2().get(0).getUserName().equals(sessionManager.getUserName())) {
                logInAnotherAccount(sessionManager.getMultipleUserList2().get(1).getUserName(), sessionManager.getMultipleUserList2().get(1).getPassword());
            } else {
                logInAnotherAccount(sessionManager.getMultipleUserList2().get(0).getUserName(), sessionManager.getMultipleUserList2().get(0).getPassword());
            }
        } else {
            Intent iSignIn = new Intent(this, SignInActivity.class);
            iSignIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iSignIn);
            pf.goOffline(getApplicationContext(), AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id, fs.collection("User").document(pf.myInfo(PassActivity.this).id));
            AppController.getInstance(PassActivity.this).getSessionManager().setIS_USER_SIGN_IN(false);
            AppController.getInstance(PassActivity.this).getSessionManager().saveUserObj(null);
            AppController.getInstance(PassActivity.this).getSessionManager().setIsMultipleUserDataAdd(false);
            AppController.getInstance(PassActivity.this).getSessionManager().setMultipleUserList2(new ArrayList<>());
            Constant.isPasswordChangeFromOtherDevice = false;
            ConstantKickDetails.loadedKick.clear();
            ConstantKickDetails.isKickAlreadyLoad = false;
            finish();
        }

    }

    private void gotoContactUsActivity() {

        Intent emailHelp = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@support.example"));
        emailHelp.putExtra(Intent.EXTRA_SUBJECT, "iSporty");

        try {
            startActivity(emailHelp);
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(PassActivity.this, "Mail account not configured", Toast.LENGTH_SHORT).show();
        }

    }

    private void gotoSettingActivity() {
        Intent intent = new Intent(PassActivity.this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void gotoSportyActivity() {
        Intent intent = new Intent(PassActivity.this, SportyActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void gotoRequestActivity() {
        Intent intent = new Intent(PassActivity.this, RequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onMultipleAccountUserClick(String userName, String password) {
        if (Constant.UPLOADING_ON_FIELD) {
            Toast.makeText(PassActivity.this, "You can't switch account when kick is uploading", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            logInAnotherAccount(userName, password);
        }
    }

    private void logInAnotherAccount(String userName, String password) {
        logInAnotherAccount(userName, password, FieldActivityNew.class);
    }

    // Signs in to the stored account and opens nextScreen for it as a fresh task.
    private void logInAnotherAccount(String userName, String password, Class<?> nextScreen) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        String token = AppController.getInstance(PassActivity.this).getSessionManager().getDeviceToken();
        if (token.isEmpty()) token = " ";
        params.put("device_id", token);


        mNetworkFragment.enqueue(mNetworkFragment.getApi().login(params), mNetworkFragment.new CallBack<User>() {
            @Override
            public void onSuccess(User user) {
                if (user.userDetails.suspensionStatus.equals("0")) {
                    sessionManager.setUserName(userName);
                    sessionManager.setPassword(password);
                    sessionManager.saveUserObj(user);
                    sessionManager.setIS_USER_SIGN_IN(true);
                    sessionManager.setIS_LAST_LOGIN(userName, password);
                    ConstantKickDetails.loadedKick.clear();
                    ConstantKickDetails.isKickAlreadyLoad = false;
                    Intent i = new Intent(PassActivity.this, nextScreen);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else
                    Toast.makeText(PassActivity.this, "Your iSporty account has been suspended. Check your email for more details", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(RetrofitError error, boolean isTimeOut) {
                super.onError(error, isTimeOut);
            }
        });
    }
/*Drawer Layout End Here*/

    // Posts the new kick once the kick screen returns its result; this screen has no progress row,
    // the field shows the kick when it is posted.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 52) {
            if (null != data) {
                Constant.UPLOADING_ON_FIELD = true;
                mNetworkFragment.enqueue(mNetworkFragment.getApi().addKick(Constant.data, Constant.body), mNetworkFragment.new CallBack<User>() {
                    @Override
                    public void onSuccess(User user) {
                        Constant.UPLOADING_ON_FIELD = false;
                        deleteAllCropVideoFiles();
                        Constant.data.clear();
                        Constant.body.clear();
                        EventBus.getDefault().post(true);
                    }

                    @Override
                    public void onError(RetrofitError error, boolean isTimeOut) {
                        super.onError(error, isTimeOut);
                        Constant.UPLOADING_ON_FIELD = false;
                        deleteAllCropVideoFiles();
                        Constant.data.clear();
                        Constant.body.clear();
                        Toast.makeText(PassActivity.this, "Kick posting not complete please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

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

    private void deleteAllCropVideoFiles() {
        List<Uri> cropVideos = getVideos(true);
        for (Uri cvideo : cropVideos) {
            File cropVideoFile = new File(cvideo.getPath());
            cropVideoFile.deleteOnExit();
        }
    }
}
