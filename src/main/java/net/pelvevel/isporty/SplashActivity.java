/*
 * Chooses the first screen the app opens at launch. A launch carrying extras, such as one from a
 * push notification, is routed by getImage using its "title" extra. Any other launch signs in to
 * Firebase anonymously and then either runs the timed splash in splashMainFunction or repeats the
 * login through fetchUserInfo with the stored credentials. A successful login for a user who is
 * not suspended goes on to getWebUrl when the launch intent has data, and otherwise to the timed
 * splash. The intent and mNetworkFragment fields are set in onCreate before any callback reads
 * them.
 */
package net.pelvevel.isporty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.subfeature_notif.view.NotificationActivity;
import net.pelvevel.isporty.field.subfeature_pass.view.PassActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.KickDetails;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.remotenotifications.Config;
import net.pelvevel.isporty.transfers.TransfersActivity;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.utils.CommonUtils;

public class SplashActivity extends BaseActivity {
    PublicFunctions pf = new PublicFunctions();
    public UserDetail myInfo;
    Intent intent;
    String action;

    Uri webUri;
    String webUriPlit[], webUriPlitFinal[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached details are loaded only when a logged-in user is stored; otherwise myInfo stays
        // null until a login response fills it.
        if (AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser() != null)
            myInfo = pf.myInfo(this);

        CommonUtils.setFullScreen(this);

        setContentView(R.layout.activity_spash);

        // Any extras at all take the notification branch, so for that launch the Firebase sign-in,
        // the network fragment lookup and the login request below never run.
        if (getIntent().getExtras() != null) {
            getImage();
        } else {

            new PublicFunctions();
            // Kept in a field because the login success callback later reads its action and data
            // to detect a deep link; it is only assigned in this branch.
            intent = getIntent();

            FirebaseAuth.getInstance().signInAnonymously();
            // Must be assigned before fetchUserInfo or getWebUrl run, because both send their
            // requests through this fragment.
            mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);

            // A stored user name of "-1" means no login is attempted; the timed splash then
            // decides between sign-in and the main screen from the stored signed-in flag alone.
            if (AppController.getInstance(this).getSessionManager().getUserName().equals("-1") || AppController.getInstance(this).getSessionManager().getUserName().equals("-1"))
                splashMainFunction();
            else
                fetchUserInfo();


        }
    }

    /**
     * Holds the splash for two seconds, then opens SignInActivity or FieldActivityNew and
     * finishes; it is also the fallback for failed deep links and network errors.
     */
    private void splashMainFunction() {
        try {
            URLDecoder.decode("https%3A%2F%2Fres.cloudinary.com%2Fexample-cloud%2Fimage%2" +
                    "Fupload%2Fv1560248790%2FiSporty%2Fuser_cover_pictures%2F1560248790.jpg"
                    , "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */

            @Override
            public void run() {
                // The signed-in flag is read when the timer fires, not when the task is posted, so
                // a logout during the delay still sends the user to sign-in.
                if (!AppController.getInstance(SplashActivity.this).getSessionManager().isUserSignedIn()) {

                    Intent intent = new Intent(SplashActivity.this, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {

                    Intent i = new Intent(SplashActivity.this, FieldActivityNew.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                }
                // close this activity
                finish();
            }
        }, 2000);
    }

    /**
     * Expects a link whose text after ".net/" has a type segment followed by an id segment. A link
     * without ".net/" or without a second segment falls back to the timed splash.
     */
    public void getWebUrl() {
        webUriPlit = webUri.toString().split(".net/");
        // Continuing the example, "profile/abc" splits into "profile" and "abc"; a link with no
        // ".net/" match gets an empty array here.
        webUriPlitFinal = webUriPlit.length > 1 ? webUriPlit[1].split("/") : new String[0];
        if (webUriPlitFinal.length < 2) {
            splashMainFunction();
            return;
        }

        // "profile" is matched ignoring case and opens that profile at once; any other first
        // segment is taken as a kick link, so ".../kick/42" requests kick id "42".
        if (webUriPlitFinal[0].equalsIgnoreCase("profile")) {


            pf.openProfiel(this, webUriPlitFinal[1]);
            finish();
        } else {

            HashMap<String, Object> map = new HashMap<>();
            map.put("kick_id", webUriPlitFinal[1]);

            Observable<KickDetails> observable = AppController.getInstance(this).getApiServices().getSpecificKickDetails(map);
            mNetworkFragment.enqueue(observable, mNetworkFragment.new CallBack<KickDetails>() {
                @Override
                public void onSuccess(KickDetails response) {


                    // The fetched kick is handed over through this static field, while the intent
                    // itself carries only item position 0.
                    ConstantKickDetails.userSpecificKick = response.kickDetails;

                    Intent intent = new Intent(getApplicationContext(), KicksDetailActivity.class);
                    intent.putExtra("net.isportyitem_position", 0);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(RetrofitError response, boolean networkError) {
                    // After the base error handling, the timed splash runs, so a failed kick
                    // lookup still leaves the splash screen.
                    super.onError(response, networkError);
                    splashMainFunction();
                }
            });
        }

    }

    /**
     * Logs in again with the stored user name, password and device token so that the cached user
     * details are replaced by the server's copy.
     */
    private void fetchUserInfo() {


        HashMap<String, Object> map = new HashMap<>();
        String user_name = AppController.getInstance(this).getSessionManager().getUserName();
        String password = AppController.getInstance(this).getSessionManager().getPassword();
        String deviceId = "";

        map.put("username", user_name);
        map.put("password", password);
        deviceId = AppController.getInstance(this).getSessionManager().getDeviceToken();
        // An empty device token is sent as a single space, so the device_id entry is never the
        // empty string.
        if (deviceId.isEmpty()) {
            deviceId = " ";
        }

        map.put("device_id", deviceId);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().login(map), mNetworkFragment.new CallBack<User>() {
            @Override
            public void onSuccess(User user) {

                myInfo = user.userDetails;


                // Only a status of exactly "0" continues; any other value shows the suspension
                // dialog and blocks navigation.
                if (user.userDetails.suspensionStatus.equals("0")) {
                    action = intent.getAction();
                    // Data on the launch intent means the app was opened from a link, which
                    // getWebUrl resolves before the timed splash is considered.
                    if (intent.getData() != null) {
                        webUri = intent.getData();
                        getWebUrl();
                    } else
                        splashMainFunction();
                }
                else {
                    // This path does not finish the activity; the splash stays behind the dialog
                    // until OK triggers the logout.
                    View dialogue = LayoutInflater.from(SplashActivity.this).inflate(R.layout.suspention_dialogue, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this).create();
                    Button btnOk = dialogue.findViewById(R.id.btnOk);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                          gotoLogout();
                        }
                    });
                    alertDialog.setView(dialogue);
                    // The transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                }
            }

            @Override
            public void onError(RetrofitError response, boolean isNetworkError) {

                // On a network error the timed splash runs with the stored signed-in flag, so an
                // offline start can still reach the main screen; any other error sends the user to
                // sign-in.
                if (isNetworkError) {
                    splashMainFunction();
                } else {
                    // The toast appears only when a password is stored, since a rejected stored
                    // password is the case it reports.
                    if (AppController.getInstance(SplashActivity.this).getSessionManager().getPassword() != null) {
                        Toast.makeText(SplashActivity.this, "Password change please Sing In Again", Toast.LENGTH_LONG).show();
                    }

                    Intent intent = new Intent(SplashActivity.this, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Starts sign-in, then clears the signed-in flag and the stored user object before finishing.
     */
    private void gotoLogout() {
        Intent intent = new Intent(SplashActivity.this, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AppController.getInstance(SplashActivity.this).getSessionManager().setIS_USER_SIGN_IN(false);
        AppController.getInstance(SplashActivity.this).getSessionManager().saveUserObj(null);
        finish();
    }

    /**
     * Reused by every branch of getImage to hold the intent for the chosen screen.
     */
    Intent actionActivityIntent;
    private EmptyFragment mNetworkFragment;

    // Routes a launch from a push notification to the screen matching its title
    private void getImage() {
        // Title and body are copied to the static Config fields for every notification launch,
        // including titles that fall through to the default.
        Config.title = getIntent().getExtras().getString("title");
        Config.content = getIntent().getExtras().getString("body");

        // Branches are checked in order: the first five compare the whole title ignoring case, the
        // later ones use case-sensitive contains, and a null title reaches the default.
        if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").equalsIgnoreCase("new follow request.")) {
            actionActivityIntent = new Intent(getApplicationContext(), TransfersActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", getIntent().getExtras().getString("receiver_username"));
            startActivity(actionActivityIntent);
            finish();

        } else if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").equalsIgnoreCase("Team request.")) {
            actionActivityIntent = new Intent(getApplicationContext(), TransfersActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", getIntent().getExtras().getString("receiver_username"));
            startActivity(actionActivityIntent);
            finish();

        } else if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").equalsIgnoreCase("New Comment.")) {
            // Unlike the other branches, this one passes no receivers_username extra.
            actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(actionActivityIntent);
            finish();

        } else if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").equalsIgnoreCase("New Mention Kick Added.")) {
            actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", getIntent().getExtras().getString("receiver_username"));
            startActivity(actionActivityIntent);
            finish();

        } else if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").equalsIgnoreCase("New Re-Kick.")) {
            actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", getIntent().getExtras().getString("receiver_username"));
            startActivity(actionActivityIntent);
            finish();

        } else if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").contains("Favorite Kick.")) {
            actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            actionActivityIntent.putExtra("receivers_username", getIntent().getExtras().getString("receiver_username"));
            startActivity(actionActivityIntent);
            finish();

        } else if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").contains("Mention Comment.")) {
            actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            actionActivityIntent.putExtra("receivers_username", getIntent().getExtras().getString("receiver_username"));
            startActivity(actionActivityIntent);
            finish();

        }
        else    if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").contains("send you a new pass message")) {


            actionActivityIntent = new Intent(getApplicationContext(), PassActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            startActivity(actionActivityIntent);
            finish();

        }    else    if (getIntent().getExtras().getString("title")!= null && getIntent().getExtras().getString("title").contains("New follow user.")) {


            actionActivityIntent = new Intent(getApplicationContext(), UserProfileActivityNew.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The user_id extra from the notification is passed on as the profile id to show.
            actionActivityIntent.putExtra("net.isportyuser_id", getIntent().getExtras().getString("user_id"));
            actionActivityIntent.putExtra("receivers_username", getIntent().getExtras().getString("receiver_username"));
            startActivity(actionActivityIntent);
            finish();

        }

        else {

            // Titles matching no branch, and a null title, open the main screen.
            actionActivityIntent = new Intent(getApplicationContext(), FieldActivityNew.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", getIntent().getExtras().getString("receiver_username"));
            startActivity(actionActivityIntent);
            finish();


        }
    }

}
