/*
 * Abstract base of the field, notification and pass screens. In its onCreate each subclass binds
 * the views, sets mNetworkFragment and sessionManager, and then calls initBottomNavigation,
 * initDrawerLayout and switchToStoredAccount, all of which depend on that setup. currentItem picks
 * the selected bar icon and drives openItem: Field finishes back to the field, while other items
 * open a new screen and finish the current one unless it is the field. Every account change goes
 * through logInAnotherAccount, which signs in over the network fragment, saves the session and
 * restarts the task at the next screen. The centre button opens the new-kick screen.
 * onActivityResult posts the kick held in Constant.data and Constant.body, while
 * Constant.UPLOADING_ON_FIELD blocks a second post and account changes. A Handler tick draws the
 * progress row from the static Constant counters until the post ends.
 */
package net.pelvevel.isporty.field.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import net.pelvevel.isporty.field.subfeature_pass.view.PassActivity;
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

import org.greenrobot.eventbus.EventBus;

/**
 * What the field, notification and pass screens share: the side drawer, the bottom bar and the
 * posting of a new kick, with its progress row on the screens whose layout has one.
 * The views are bound by each screen's ViewBinding, so they are public.
 */
public abstract class MainScreenActivity extends BaseActivity implements MultipleAccountListener {

    /**
     * Filled by the subclass's ButterKnife.bind; initBottomNavigation gives this view and its
     * shadow copy the same four items.
     */
    @BindView(R.id.bottom_navigation_view_up)
    public SpaceNavigationView bottomNavigationView;
    @BindView(R.id.bottom_navigation_shadow)
    public SpaceNavigationViewShadow bottomNavigationShadow;
    // field_drawer_layout, notification_drawer or pass_drawer
    public DrawerLayout drawerLayout;

    //drawerLayout
    @BindView(R.id.side_user_img)
    public ImageView sideUserImage;
    @BindView(R.id.side_verification_img)
    public ImageView sideVerificationImage;
    @BindView(R.id.side_tv_first_name)
    public TextView sideTvFirstName;
    @BindView(R.id.side_tv_last_name)
    public TextView sideTvLastName;
    @BindView(R.id.side_tv_edit_profile)
    public TextView sideTvEditProfile;
    @BindView(R.id.side_lv_profile)
    public LinearLayout sideLvProfile;
    @BindView(R.id.side_lv_request)
    public LinearLayout sideLvRequest;
    @BindView(R.id.side_lv_sporty)
    public LinearLayout sideLvSporty;
    @BindView(R.id.side_lv_setting)
    public LinearLayout sideLvSetting;
    @BindView(R.id.side_lv_contact_us)
    public LinearLayout sideLvContactUs;
    @BindView(R.id.side_tv_logout)
    public TextView sideTvLogout;
    @BindView(R.id.side_ch_dark_mode)
    public CheckBox sideChDarkMode;
    @BindView(R.id.side_lv_ml_accounts)
    public ImageView sideLvMltipleAccounts;

    // The progress row of a kick being posted; the pass screen has none, these stay null there.
    @BindView(R.id.llProgress)
    public LinearLayout llProgress;
    @BindView(R.id.tvPersentage)
    public TextView tvPersentage;
    @BindView(R.id.tvSeparator)
    public TextView tvSeparator;
    @BindView(R.id.tvTotal)
    public TextView tvTotal;
    @BindView(R.id.tvUploaded)
    public TextView tvUploaded;
    @BindView(R.id.ProgressBar)
    public ProgressBar progressBar;

    /**
     * The account bottom sheet; a new one is made on each tap of the accounts icon, and
     * onMultipleAccountUserClick dismisses the one last shown.
     */
    BottomSheetDialog dialog;
    protected SessionManager sessionManager;
    /**
     * Made with the activity, so it posts to the main thread; runnable holds the current progress
     * tick so invisibleLoader and onDestroy can remove it.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Milliseconds between progress ticks. At 0.5 percent per tick with TOTAL at 0, the bar goes
     * from 0 to 100 in 200 ticks, about 2 seconds at the earliest.
     */
    int delay = 10;

    protected EmptyFragment mNetworkFragment;
    /**
     * A new helper per screen; the drawer, the bar icon and logout all read the signed-in user
     * through its myInfo.
     */
    public PublicFunctions pf = new PublicFunctions();
    protected FirebaseFirestore fs = FirebaseFirestore.getInstance();

    // The bottom bar item of this screen: 0 field, 1 notification, 3 pass.
    protected abstract int currentItem();

    // The view shown while another account is signed in to, if the screen has one.
    protected View loginProgressView() {
        return null;
    }

    /**
     * Must run after the views are bound; call it once per screen, since each call adds the four
     * items again.
     */
    protected void initBottomNavigation() {
        bottomNavigationView.showIconOnly();
        bottomNavigationView.setSpaceItemIconSizeInOnlyIconMode((int) getResources().getDimension(R.dimen.bottom_bar_icon_size));
        bottomNavigationView.setCentreButtonColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // The default icon is set first, so if the lookup below fails the bar still has an icon.
        bottomNavigationView.setCentreButtonIcon(R.drawable.ic_sports_default);

        try {
            // A null or unknown sportType throws inside the try; any exception only prints and
            // keeps the default icon.
            bottomNavigationView.setCentreButtonIcon(CommonUtils.getBottomCenterIcon(pf.myInfo(this).sportType.replace("\n", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The item order gives the indices openItem switches on: 0 Field, 1 Notification, 2 Team,
        // 3 Pass. Team is never drawn as selected, because no screen here returns 2.
        bottomNavigationView.addSpaceItem(new SpaceItem("Field", currentItem() == 0 ? R.drawable.ic_field_grey_selected : R.drawable.ic_field_grey_no_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Notification", currentItem() == 1 ? R.drawable.ic_notification_grey_selected : R.drawable.ic_notification_grey_no_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Team", R.drawable.ic_team_grey_no_selected));
        bottomNavigationView.addSpaceItem(new SpaceItem("Pass", currentItem() == 3 ? R.drawable.ic_message_grey_selected : R.drawable.ic_message_grey_no_selected));

        // isDarkMode was set by the subclass's theme choice just before this call.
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
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Field", currentItem() == 0 ? R.drawable.ic_field_grey_selected : R.drawable.ic_field_grey_no_selected));
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Notification", currentItem() == 1 ? R.drawable.ic_notification_grey_selected : R.drawable.ic_notification_grey_no_selected));
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Team", R.drawable.ic_team_grey_no_selected));
        bottomNavigationShadow.addSpaceItem(new SpaceItem("Pass", currentItem() == 3 ? R.drawable.ic_message_grey_selected : R.drawable.ic_message_grey_no_selected));

        bottomNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                // The kick screen is not opened while a post is running. Request code 52000 is not
                // checked on return; onActivityResult tests only result code 52.
                if (!Constant.UPLOADING_ON_FIELD) {
                    Intent intent = new Intent(MainScreenActivity.this, NewKickActivityNew.class);
                    startActivityForResult(intent, 52000);
                } else
                    Toast.makeText(MainScreenActivity.this, "A kick is uploading please waiit to finish it", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {
                openItem(itemIndex);
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                // A reselect goes the same way as a click; openItem drops taps on the current
                // item.
                openItem(itemIndex);
            }
        });
    }

    // The field stays below the screen opened here; that screen's Field item finishes it to come back.
    private void openItem(int itemIndex) {
        // Example: on the notification screen (1), tapping Notification does nothing.
        if (itemIndex == currentItem())
            return;
        switch (itemIndex) {
            case 0: // field
                // Opened from a push, no field is below this screen to go back to.
                if (isTaskRoot()) {
                    Intent fieldIntent = new Intent(MainScreenActivity.this, FieldActivityNew.class);
                    // With no field below to return to, a new field is started before this screen
                    // finishes.
                    fieldIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(fieldIntent);
                }
                // When not the task root, finishing alone reveals the field that stays under the
                // other screens.
                finish();
                overridePendingTransition(0, 0);
                break;
            case 1: // notification
                openScreen(NotificationActivity.class);
                break;
            case 2: // team
                openScreen(TeamActivity.class);
                break;
            case 3: // pass
                openScreen(PassActivity.class);
                break;
        }
    }

    // A screen opened from another one than the field takes its place.
    private void openScreen(Class<?> screen) {
        Intent intent = new Intent(MainScreenActivity.this, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Example: field, then Notification, then Pass. The field stays, the notification screen
        // finishes once Pass opens, and the stack ends as field then pass.
        if (currentItem() != 0)
            finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the checkbox on return, since another screen may have changed the theme.
        if (CommonUtils.isDarkMode) {
            sideChDarkMode.setChecked(true);
        } else {
            sideChDarkMode.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the progress tick so it no longer updates views after the screen is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only the next press leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /*Drawer Layout Start Here*/
    protected void initDrawerLayout(ImageView menuButton) {
        // drawerLayout must be set by the time of the first tap; this listener reads it then.
        menuButton.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.closeDrawer(Gravity.START);
            else
                drawerLayout.openDrawer(Gravity.START);
        });

        // The first-name view shows the full name and the last-name view repeats the last name;
        // myInfo is read again for each field.
        sideTvFirstName.setText(pf.myInfo(this).firstname + " " + pf.myInfo(this).lastname);
        sideTvLastName.setText(pf.myInfo(this).lastname);
        sideTvEditProfile.setText(String.format("@%s", pf.myInfo(this).username));

        // The stored picture URL is decoded, then turned into a thumbnail URL before Glide loads
        // it.
        String profileUrl = CommonUtils.decodeUrl(pf.myInfo(this).profilePic);
        profileUrl = CommonUtils.cloudinaryThumb(profileUrl);
        Glide.with(this).load(profileUrl).into(sideUserImage);

        // The badge shows only for "1", in any case; null or any other value hides it.
        if (pf.myInfo(this).admin_verified != null && pf.myInfo(this).admin_verified.equalsIgnoreCase("1")) {
            sideVerificationImage.setVisibility(View.VISIBLE);
        } else {
            sideVerificationImage.setVisibility(View.GONE);
        }
        sideChDarkMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already flipped the checkbox. The new theme is saved, and the
                // field is started as a new task so it inflates with that theme, because setTheme
                // does not restyle views already shown.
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
                Intent intent = new Intent(MainScreenActivity.this, FieldActivityNew.class);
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

                // Read fresh on each tap, so accounts added or removed since the last tap are
                // listed.
                List<MultipleUserData> multipleUserData = new SessionManager(MainScreenActivity.this).getMultipleUserList();

                /*Code for multiple account*/
                View sheetView = getLayoutInflater().inflate(R.layout.multiple_account_bottom_sheet, null);
                RecyclerView rcvUser = sheetView.findViewById(R.id.user_view);
                LinearLayout addAccountView = sheetView.findViewById(R.id.add_account);
                LinearLayout add_btn_view = sheetView.findViewById(R.id.add_btn_view);
                Button exAccount = sheetView.findViewById(R.id.ex_account_btn);
                Button newAccount = sheetView.findViewById(R.id.new_account_btn);
                MultipleAccountAdapter adapter = new MultipleAccountAdapter(MainScreenActivity.this, multipleUserData, MainScreenActivity.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(MainScreenActivity.this);
                rcvUser.setLayoutManager(layoutManager);
                rcvUser.setAdapter(adapter);

                dialog = new BottomSheetDialog(MainScreenActivity.this);
                dialog.setContentView(sheetView);
                dialog.show();

                addAccountView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding an account is refused while a kick post is running, so the post
                        // is not cut off by a switch.
                        if (Constant.UPLOADING_ON_FIELD) {
                            Toast.makeText(MainScreenActivity.this, "You can't add account when kick is uploading", Toast.LENGTH_SHORT).show();
                        } else
                            add_btn_view.setVisibility(View.VISIBLE);

                    }
                });

                exAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(MainScreenActivity.this, SignInActivity.class);
                        intent.putExtra("from_activity", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                newAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(MainScreenActivity.this, RegisterActivityNew.class);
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
        pf.openProfiel(MainScreenActivity.this, pf.myInfo(MainScreenActivity.this));
    }

    /**
     * With more than one stored account, removes the current one and signs in to another. Example:
     * [ann, bob, cy] with bob signed in becomes [ann, cy], and ann is signed in to. If row 0 is
     * still the current name, as with [bob, bob, ann], row 1 is used. The session is only replaced
     * once that sign-in succeeds.
     */
    protected void gotoLogout() {

        // The list is read from the session again for each check, so the indexes below refer to
        // the list just saved.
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
        } else {
            // The last account: sign-in is opened, then the session and the static kick cache are
            // cleared and this screen finishes.
            Intent iSignIn = new Intent(this, SignInActivity.class);
            iSignIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iSignIn);
            // Runs before saveUserObj(null) below, because it reads the id of the user still saved
            // in the session.
            pf.goOffline(getApplicationContext(), AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id, fs.collection("User").document(pf.myInfo(MainScreenActivity.this).id));
            AppController.getInstance(MainScreenActivity.this).getSessionManager().setIS_USER_SIGN_IN(false);
            AppController.getInstance(MainScreenActivity.this).getSessionManager().saveUserObj(null);
            AppController.getInstance(MainScreenActivity.this).getSessionManager().setIsMultipleUserDataAdd(false);
            AppController.getInstance(MainScreenActivity.this).getSessionManager().setMultipleUserList(new ArrayList<>());
            Constant.isPasswordChangeFromOtherDevice = false;
            ConstantKickDetails.loadedKick.clear();
            ConstantKickDetails.isKickAlreadyLoad = false;
            finish();
        }

    }

    private void gotoContactUsActivity() {

        // ACTION_SENDTO with a mailto Uri offers only mail apps; with none installed,
        // startActivity throws and a toast is shown instead.
        Intent emailHelp = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@support.example"));
        emailHelp.putExtra(Intent.EXTRA_SUBJECT, "iSporty");

        try {
            startActivity(emailHelp);
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(MainScreenActivity.this, "Mail account not configured", Toast.LENGTH_SHORT).show();
        }

    }

    private void gotoSettingActivity() {
        Intent intent = new Intent(MainScreenActivity.this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void gotoSportyActivity() {
        Intent intent = new Intent(MainScreenActivity.this, SportyActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void gotoRequestActivity() {
        Intent intent = new Intent(MainScreenActivity.this, RequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Refused while a kick post is running; otherwise the account sheet closes and the chosen
     * account is signed in to.
     */
    @Override
    public void onMultipleAccountUserClick(String userName, String password) {
        if (Constant.UPLOADING_ON_FIELD) {
            Toast.makeText(MainScreenActivity.this, "You can't switch account when kick is uploading", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            logInAnotherAccount(userName, password);
        }
    }

    // Switches to receivers_username if it is one of the stored accounts and not the current one.
    protected void switchToStoredAccount(String receivers_username, Class<?> nextScreen) {
        if (receivers_username == null)
            return;
        List<MultipleUserData> multipleUserDataList = sessionManager.getMultipleUserList();
        for (int index = 0; index < multipleUserDataList.size(); index++) {
            if (multipleUserDataList.get(index).getUserName().equals(receivers_username)) {
                if (!(sessionManager.getUserName().equals(receivers_username))) {
                    logInAnotherAccount(multipleUserDataList.get(index).getUserName(), multipleUserDataList.get(index).getPassword(), nextScreen);
                }
                break;
            }
        }
    }

    /**
     * Without a screen given, the new account lands on the field.
     */
    protected void logInAnotherAccount(String userName, String password) {
        logInAnotherAccount(userName, password, FieldActivityNew.class);
    }

    // Signs in to the stored account and opens nextScreen for it as a fresh task.
    protected void logInAnotherAccount(String userName, String password, Class<?> nextScreen) {
        // Null on screens without a progress view (the pass screen), so every use below checks for
        // it.
        View progressView = loginProgressView();
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        String token = AppController.getInstance(MainScreenActivity.this).getSessionManager().getDeviceToken();
        // A blank device token is sent as a single space; getDeviceToken must not return null
        // here, or isEmpty throws.
        if (token.isEmpty()) token = " ";
        params.put("device_id", token);


        if (progressView != null)
            progressView.setVisibility(View.VISIBLE);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().login(params), mNetworkFragment.new CallBack<User>() {
            @Override
            public void onSuccess(User user) {
                if (progressView != null)
                    progressView.setVisibility(View.GONE);
                // Only status "0" signs in. Any other status leaves the session as it was and
                // shows the suspension message; userDetails and suspensionStatus must be non-null.
                if (user.userDetails.suspensionStatus.equals("0")) {
                    sessionManager.setUserName(userName);
                    sessionManager.setPassword(password);
                    sessionManager.saveUserObj(user);
                    sessionManager.setIS_USER_SIGN_IN(true);
                    sessionManager.setIS_LAST_LOGIN(userName, password);
                    // The cached kicks belong to the old account, so they are cleared before the
                    // new one's screens load.
                    ConstantKickDetails.loadedKick.clear();
                    ConstantKickDetails.isKickAlreadyLoad = false;
                    Intent i = new Intent(MainScreenActivity.this, nextScreen);
                    // CLEAR_TASK removes every screen of the old account, and nextScreen becomes
                    // the task root, which openItem's isTaskRoot check relies on.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else
                    Toast.makeText(MainScreenActivity.this, "Your iSporty account has been suspended. Check your email for more details", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(RetrofitError error, boolean isTimeOut) {
                super.onError(error, isTimeOut);
                if (progressView != null)
                    progressView.setVisibility(View.GONE);
            }
        });
    }
/*Drawer Layout End Here*/

    //posts the new kick once the kick screen returns its result; the field's tabs get their own results.
    //Without a progress row (the pass screen) only a failure is told, the field shows the kick when it is posted.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 52 counts, whatever the request code; data must be non-null, though the
        // kick itself is taken from Constant.data and Constant.body, not from the intent.
        if (resultCode == 52) {
            if (null != data) {
                // Set before the request so that a second post and account changes are blocked at
                // once.
                Constant.UPLOADING_ON_FIELD = true;
                if (llProgress != null)
                    visibleLoader();
                mNetworkFragment.enqueue(mNetworkFragment.getApi().addKick(Constant.data, Constant.body), mNetworkFragment.new CallBack<User>() {
                    @Override
                    public void onSuccess(User user) {
                        Constant.UPLOADING_ON_FIELD = false;
                        // Success and failure clean up the same way: crop files are marked for
                        // deletion and the shared request data is cleared, so the next kick starts
                        // empty.
                        deleteAllCropVideoFiles();
                        Constant.data.clear();
                        Constant.body.clear();
                        // Posts true on the default EventBus for subscribers to act on the new
                        // kick.
                        EventBus.getDefault().post(true);
                        if (llProgress == null)
                            return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A screen that is finishing is left alone rather than having its
                                // views updated.
                                if (!MainScreenActivity.this.isFinishing()) {
                                    invisibleLoader();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(RetrofitError error, boolean isTimeOut) {
                        super.onError(error, isTimeOut);
                        Constant.UPLOADING_ON_FIELD = false;
                        deleteAllCropVideoFiles();
                        Constant.data.clear();
                        Constant.body.clear();
                        // Without a progress row there is nothing to hide, so the failure toast is
                        // shown right away.
                        if (llProgress == null) {
                            Toast.makeText(MainScreenActivity.this, "Kick posting not complete please try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!MainScreenActivity.this.isFinishing()) {
                                    invisibleLoader();
                                    Toast.makeText(MainScreenActivity.this, "Kick posting not complete please try again", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });
            }
        }
    }

    private void visibleLoader() {
        llProgress.setVisibility(View.VISIBLE);
        startCOntiniousProgress();
    }

    private void invisibleLoader() {
        // Clears the upload flag and zeroes the shared counters, so the next post's row starts at
        // 0.
        Constant.UPLOADING_ON_FIELD = false;
        llProgress.setVisibility(View.GONE);
        handler.removeCallbacks(runnable);
        Constant.UPLOADED = 0;
        Constant.TOTAL = 0;
        Constant.PROGRESS = 0;
    }

    /**
     * Each tick redraws the row from the Constant counters. While TOTAL is 0 and PROGRESS is below
     * 100, PROGRESS grows by 0.5 per tick and stops at 100. Otherwise the value stored in Constant
     * is shown unchanged. The bar and the label round the value, so 12.5 shows as 13.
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
                // Reposts itself through the runnable field, so removeCallbacks on that field is
                // what ends the loop.
                handler.postDelayed(runnable, delay);
            }
        }, delay);
    }

    /**
     * Walks Constant.allImages and prefers a row's crop Uri to its video Uri; when getCropVideos
     * is true, only crop Uris are returned. Example: rows {Video a, crop b} and {Video c} give [b,
     * c] for false and [b] for true.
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

    private void deleteAllCropVideoFiles() {
        List<Uri> cropVideos = getVideos(true);
        for (Uri cvideo : cropVideos) {
            // deleteOnExit only marks each file for deletion when the JVM exits; nothing is
            // removed now. The Uri must carry a file path for getPath to name the file.
            File cropVideoFile = new File(cvideo.getPath());
            cropVideoFile.deleteOnExit();
        }
    }
}
