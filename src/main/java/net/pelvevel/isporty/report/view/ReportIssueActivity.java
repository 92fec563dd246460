/*
 * Lets a user report a kick: the clicked option's text becomes the issue heading, a dialog
 * collects the description, and both are posted through the layout's EmptyFragment. onCreate must
 * run first, because it binds the views, finds the network fragment and reads the kick from the
 * launching intent, and reportIssueToServer uses all of these. A progress view is shown while the
 * request runs and hidden on success or error.
 */
package net.pelvevel.isporty.report.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.NewsKicksResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.models.UserKicks;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

public class ReportIssueActivity extends AppCompatActivity {

    /**
     * Kick being reported, read from the "net.isporty_data_d" extra; it supplies the kick's id and
     * its owner's user_id.
     */
    UserKicks userKicks;
    Context mContext;
    /**
     * Fragment found by id in this layout; it provides the API and runs requests with callbacks.
     */
    private EmptyFragment mNetworkFragment;
    @BindView(R.id.report_imgBack)
    ImageView imgBack;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;

    @BindView(R.id.report_toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is chosen before setContentView so the views inflate with it. Any stored value
        // other than "light_mode", ignoring case, selects dark mode, and a missing setting counts
        // as light.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }
        setContentView(R.layout.activity_report_issue);
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);

        TranslucentBarManager translucentBarManager = new TranslucentBarManager(this);
        translucentBarManager.transparent(this, R.color.transparent_color);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);

        mContext = this;

        User userDetail = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        // Appends "@username" to the label's existing text; e.g. "User" and "amy" give "User@amy".
        tvUsername.setText(String.format("%s@%s", tvUsername.getText(), userDetail.userDetails.username));

        imgBack.setOnClickListener(v -> onBackPressed());

        userKicks = getIntent().getParcelableExtra("net.isporty_data_d");

    }

    /**
     * Click handler for the issue options; v must be a TextView, because its label becomes the
     * heading.
     */
    public void reportIssue(View v) {
        showDialog(((TextView) v).getText().toString());
    }

    private void showDialog(String issueHeading) {

        EditText messageBox = new EditText(this);
        // The positive listener here is empty because it is replaced after show(), when getButton
        // can return the real button.
        final AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Enter Your Message")
                .setTitle("Report an issue")
                .setView(messageBox)
                .setPositiveButton("Report", (dialog1, which) -> {
                })
                .setNegativeButton("Cancel", (dialog1, which) -> {
                    dialog1.cancel();
                })
                .show();
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Replacing the button's click listener keeps the dialog open on an empty message, which
        // the builder's listener would have dismissed.
        b.setOnClickListener(view -> {
            String data = messageBox.getText().toString();

            if (!data.isEmpty()) {
                reportIssueToServer(issueHeading, data);
                dialog.cancel();
            } else {
                Toast.makeText(mContext, "Please enter your message.", Toast.LENGTH_SHORT).show();
            }

        });


    }

    /**
     * Sends the kick owner, the reporter (the session user), the kick id, the heading and the
     * description; userKicks must already have been set by onCreate.
     */
    private void reportIssueToServer(String issueHesding, String issueDescription) {
        UserDetail userDetail = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser().userDetails;
        HashMap<String, Object> h = new HashMap<>();
        h.put("user_id", userKicks.user_id);
        h.put("report_user_id", userDetail.id);
        h.put("kick_id", userKicks.id);
        h.put("issue_heading", issueHesding);
        h.put("issue_description", issueDescription);

        mProgressView.setVisibility(View.VISIBLE);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().reportIssue(h), Objects.requireNonNull(mNetworkFragment).new CallBack<NewsKicksResponse>() {
            @Override
            public void onSuccess(NewsKicksResponse response) {
                mProgressView.setVisibility(View.GONE);
                Toast.makeText(mContext, "Issue submitted!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(RetrofitError error, boolean showError) {
                // Runs the callback's own error handling first, then hides the progress view.
                super.onError(error, showError);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }


}
