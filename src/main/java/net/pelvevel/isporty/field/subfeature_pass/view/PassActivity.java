/*
 * Sets the theme, the status bar colour, the bottom bar and the side drawer through
 * MainScreenActivity helpers, then places a new PassFragment in the container. A push can name an
 * account; if that is a stored account other than the current one, the app signs in to it and
 * reopens this screen. loginProgressView is not overridden, so account switches here show no
 * indicator. Because the layout has no progress row, a posted kick only reports failure.
 */
package net.pelvevel.isporty.field.subfeature_pass.view;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;


import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.MainScreenActivity;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.SessionManager;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * The pass (chat) screen: the recent chats of PassFragment, with the side drawer and the bottom bar.
 */
public class PassActivity extends MainScreenActivity {

    @BindView(R.id.pass_imgMenu)
    ImageView menuBtn;
    @BindView(R.id.pass_main_container)
    FrameLayout mainContainer;
    @BindView(R.id.pass_imgSearch)
    ImageView pass_imgSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Decided before setContentView so the layout inflates with the chosen theme.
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

        // Both are needed before switchToStoredAccount, which reads the stored accounts and signs
        // in through the network fragment.
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        sessionManager = new SessionManager(this);

        // A pass push names the account it was sent to
        switchToStoredAccount(getIntent().getStringExtra("receive_from_another_account"), PassActivity.class);

        initFragment();
        initDrawerLayout(menuBtn);

        pass_imgSearch.setOnClickListener(view1 -> {
            pf.openSearchPage(this);
        });
    }

    /**
     * replace, not add, so a repeated call still leaves one fragment in the container;
     * commitAllowingStateLoss lets the commit go through after state is saved, at the cost of
     * losing it on restore.
     */
    public void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.pass_main_container, new PassFragment());
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int currentItem() {
        // Index 3 of the bottom bar, Pass; taps on it are ignored here.
        return 3;
    }
}
