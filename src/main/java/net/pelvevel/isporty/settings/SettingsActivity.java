/*
 * Settings screen that picks the light or dark theme from a stored setting, tints the status bar,
 * loads the user's two colours and lays out a two-tab pager, account info first and theme second.
 * The steps are ordered: theme before setContentView, view lookups before the pager, colours
 * before the fragments are added.
 */
package net.pelvevel.isporty.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;


import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.UpdateColors;
import net.pelvevel.isporty.userProfile.subfeature_team.view.ProfileTeamFragment;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * The signed-in user's settings: account details and theme, each in its own tab. The theme colours
 * being edited are kept here, where ThemeFragment reads and writes them.
 */
public class SettingsActivity extends BaseActivity {

    ImageView imgBack;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * primaryColor takes colors[0] and alterColor colors[1] from UpdateColors.getUserColors; both
     * are 0 until onCreate sets them.
     */
    int primaryColor;
    int alterColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any stored value other than light_mode, compared ignoring case, picks the dark theme;
        // with nothing stored the default light_mode gives the light one. The static isDarkMode
        // flag is set to match.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            // setTheme has to run before setContentView so the inflated views take the chosen
            // style.
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }

        setContentView(R.layout.activity_settings);
        imgBack = findViewById(R.id.settings_imgBack);
        tabLayout = findViewById(R.id.settings_tabs);
        viewPager = findViewById(R.id.settings_viewpager);

        TranslucentBarManager mTranslucentBarManager = new TranslucentBarManager(this);
        mTranslucentBarManager.transparent(this, R.color.transparent_color);

        // setStatusBarColor exists only from API 21, hence the check; the flag lets the window
        // paint the bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = SettingsActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // Read before the tabs exist, since ThemeFragment shows them as soon as its view is made.
        Integer[] colors = UpdateColors.getUserColors(this);
        primaryColor = colors[0];
        alterColor = colors[1];

        setBakListener(imgBack);
        setupViewPager();
    }

    private void setupViewPager() {
        ProfileTeamFragment.ViewPagerAdapter adapter = new ProfileTeamFragment.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AccountInfoFragment(), getString(R.string.screens_tab_account));
        // Insertion order fixes tab order: account at index 0, theme at 1.
        adapter.addFragment(new ThemeFragment(), getString(R.string.screens_tab_theme));
        viewPager.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles, so it must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
