/*
 * Runs the sign-in screen: validates the form, posts the credentials and device token through the
 * network fragment, and on success opens FieldActivityNew and records the account in the session's
 * stored account list. Launched with the from_activity extra it becomes an add-account flow, with
 * no prefilled fields, a visible back image, and a username already stored refused before any
 * request. loginSucceeded links the steps, because givePrevAddUserInfo removes a matching stored
 * entry only after a successful plain sign-in. A forgot-password dialog posts an email address to
 * a recovery call.
 */
package net.pelvevel.isporty.onboarding.sign_in;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;
import net.pelvevel.isporty.onboarding.register.RegisterActivityNew;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.SessionManager;

public class SignInActivity extends BaseActivity {


    /**
     * True only when the launcher passed from_activity as true; switches startup and the sign-in
     * button into the add-account behaviour.
     */
    boolean comeFromMultipleUserDialog = false;
    /**
     * Set only in the success callback, and read by givePrevAddUserInfo to decide whether a
     * matching stored entry is removed.
     */
    boolean loginSucceeded = false;

    /**
     * Collects the account list written back to the session on success; it starts empty for each
     * activity instance, so the stored list is copied in first when one exists.
     */
    List<MultipleUserData> multipleUserData = new ArrayList<>();
    SessionManager sessionManager;


    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;

    @BindView(R.id.chkRememberMe)
    CheckBox mRememberMe;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @BindView(R.id.txtForgotPassword)
    TextView txtForgotPassword;

    @BindView(R.id.lblSignInUsername)
    TextInputLayout userName;

    @BindView(R.id.lblSignInPassword)
    TextInputLayout password;

    @BindView(R.id.signup_container)
    View signUpContainer;


    /**
     * Fragment taken from the layout that issues both API calls and reports results through its
     * CallBack class.
     */
    private EmptyFragment mNetworkFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setFullScreen(SignInActivity.this);


        setContentView(R.layout.activity_sign_in_new);
        // Binding must follow setContentView so that the ids resolve in this layout.
        ButterKnife.bind(this);
        sessionManager = AppController.getInstance(SignInActivity.this).getSessionManager();

        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().
                findFragmentById(R.id.network_fragment);

        if (getIntent().getBooleanExtra("from_activity", false)) {
            comeFromMultipleUserDialog = getIntent().getBooleanExtra("from_activity", false);
        }

        /***
         * Click listener to open the forgot password dialog
         */
        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgotPasswordDialog();
            }
        });

        // The registration screen starts with FLAG_ACTIVITY_NEW_TASK, and this activity is not
        // finished, so it stays behind it.
        signUpContainer.setOnClickListener(view -> {
            Intent intent = new Intent(this, RegisterActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        });

        /***
         * Click listener to send login request
         */

        btnSignIn.setOnClickListener(view -> {
            // Here the duplicate check runs before validation, so a stored username gets the toast
            // even when the password field is empty.
            if (comeFromMultipleUserDialog) {
                if (!givePrevAddUserInfo()) {
                    if (isValid(userName, password)) {
                        makeLoginRequest();
                    }
                } else {
                    Toast.makeText(this, "The account is already added!", Toast.LENGTH_SHORT).show();
                }
            } else if (isValid(userName, password)) {
                // Outside the add-account flow a stored username is not refused: both results of
                // the check send the same login request.
                if (!givePrevAddUserInfo()) {
                    makeLoginRequest();
                } else {
                    makeLoginRequest();
                }
            }
        });

        // The fields are prefilled only for a plain sign-in; the add-account flow starts empty and
        // shows the back image instead.
        if (!comeFromMultipleUserDialog) {
            getInfo();
        } else {
            backBtn.setVisibility(View.VISIBLE);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInActivity.this.finish();
            }
        });


    }

    private boolean givePrevAddUserInfo() {
        boolean isSetPrevName = false;
        // Compares each stored username exactly with the typed text, so case and spaces count; a
        // null list means no match and a false result.
        List<MultipleUserData> tempAllUserList = sessionManager.getMultipleUserList();
        if (tempAllUserList != null) {
            for (int i = 0; i < tempAllUserList.size(); i++) {
                if (tempAllUserList.get(i).getUserName().equals(userName.getEditText().getText().toString())) {
                    // a successful plain sign-in adds the account again; one refused as already added keeps it
                    if (!comeFromMultipleUserDialog && loginSucceeded) {
                        tempAllUserList.remove(i);
                        // The shortened list is saved at once, so the success callback later reads
                        // the list without the old entry before appending the new one.
                        sessionManager.setMultipleUserList(tempAllUserList);
                    }
                    isSetPrevName = true;
                }
            }
        }
        return isSetPrevName;
    }

    private void getInfo() {
        ArrayList<String> lastLogin = sessionManager.get_LAST_LOGIN();
        // Reads indexes 0 and 1, so the saved last login must hold at least the username and then
        // the password.
        userName.getEditText().setText(lastLogin.get(0));
        password.getEditText().setText(lastLogin.get(1));
    }

    private void makeLoginRequest() {
        // The body is built from the current field text, so edits made after validation are still
        // sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName.getEditText().getText().toString());
        params.put("password", password.getEditText().getText().toString());
        String deviceToken = AppController.getInstance(this).getSessionManager().getDeviceToken();
        // An empty token is replaced with a single space before it goes into device_id.
        deviceToken = deviceToken.isEmpty() ? " " : deviceToken;
        params.put("device_id", deviceToken);
        mProgressView.setVisibility(View.VISIBLE);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().login(params), Objects.requireNonNull(mNetworkFragment).new CallBack<User>() {
            @Override
            public void onSuccess(User data) {
                // Both callbacks hide the progress layout, so it disappears whatever the outcome.
                mProgressView.setVisibility(View.GONE);
                // Any status other than "0" counts as suspended: the user stays on this screen
                // with a toast and nothing is saved.
                if (data.userDetails.suspensionStatus.equals("0")) {
                    loginSucceeded = true;
                    // Runs again now that loginSucceeded is true; for example, with stored
                    // accounts [a, b], signing in as b leaves [a], and the code below writes back
                    // [a, b] with b's new details.
                    givePrevAddUserInfo();
                    Intent intent = new Intent(SignInActivity.this, FieldActivityNew.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SignInActivity.this.startActivity(intent);
                    // The next screen is started first, but this callback still saves the
                    // credentials, user object and account list before finishAffinity.
                    saveUserInfo();
                    sessionManager.saveUserObj(data);
                    if (mRememberMe.isChecked()) {
                        // Remember me marks the user as signed in and stores this username and
                        // password as the last login, which getInfo prefills next time.
                        sessionManager.setIS_USER_SIGN_IN(true);
                        sessionManager.setIS_LAST_LOGIN(userName.getEditText().getText().toString(),
                                password.getEditText().getText().toString().toString());
                        // When a list is already flagged, its entries are copied in first, so the
                        // write below extends it instead of replacing it with this account alone.
                        if (sessionManager.getIsMultipleUserDataAdd()) {
                            multipleUserData.addAll(sessionManager.getMultipleUserList());
                            MultipleUserData addCurrentUser = new MultipleUserData();
                            addCurrentUser.setUserFullName(data.userDetails.firstname + " " + data.userDetails.lastname);
                            addCurrentUser.setUserName(userName.getEditText().getText().toString());
                            addCurrentUser.setPassword(password.getEditText().getText().toString());
                            addCurrentUser.setProfile(data.userDetails.profilePic);
                            multipleUserData.add(addCurrentUser);
                            // Clears the static kick cache and flags in Constant and
                            // ConstantKickDetails, which outlive this activity as static state.
                            Constant.isPasswordChangeFromOtherDevice = false;
                            ConstantKickDetails.loadedKick.clear();
                            ConstantKickDetails.isKickAlreadyLoad = false;
                            sessionManager.setMultipleUserList(multipleUserData);
                            sessionManager.setIsMultipleUserDataAdd(true);
                        } else {
                            MultipleUserData addCurrentUser = new MultipleUserData();
                            addCurrentUser.setUserFullName(data.userDetails.firstname + " " + data.userDetails.lastname);
                            addCurrentUser.setUserName(userName.getEditText().getText().toString());
                            addCurrentUser.setPassword(password.getEditText().getText().toString());
                            addCurrentUser.setProfile(data.userDetails.profilePic);
                            multipleUserData.add(addCurrentUser);
                            Constant.isPasswordChangeFromOtherDevice = false;
                            ConstantKickDetails.loadedKick.clear();
                            ConstantKickDetails.isKickAlreadyLoad = false;
                            sessionManager.setMultipleUserList(multipleUserData);
                            sessionManager.setIsMultipleUserDataAdd(true);
                        }
                    } else {
                        // Without remember me, the stored last login is removed, but the account
                        // list is still updated exactly as in the branch above.
                        sessionManager.remove_LAST_LOGIN();
                        if (sessionManager.getIsMultipleUserDataAdd()) {
                            multipleUserData.addAll(sessionManager.getMultipleUserList());
                            MultipleUserData addCurrentUser = new MultipleUserData();
                            addCurrentUser.setUserFullName(data.userDetails.firstname + " " + data.userDetails.lastname);
                            addCurrentUser.setUserName(userName.getEditText().getText().toString());
                            addCurrentUser.setPassword(password.getEditText().getText().toString());
                            addCurrentUser.setProfile(data.userDetails.profilePic);
                            multipleUserData.add(addCurrentUser);
                            Constant.isPasswordChangeFromOtherDevice = false;
                            ConstantKickDetails.loadedKick.clear();
                            ConstantKickDetails.isKickAlreadyLoad = false;
                            sessionManager.setMultipleUserList(multipleUserData);
                            sessionManager.setIsMultipleUserDataAdd(true);
                        } else {
                            MultipleUserData addCurrentUser = new MultipleUserData();
                            addCurrentUser.setUserFullName(data.userDetails.firstname + " " + data.userDetails.lastname);
                            addCurrentUser.setUserName(userName.getEditText().getText().toString());
                            addCurrentUser.setPassword(password.getEditText().getText().toString());
                            addCurrentUser.setProfile(data.userDetails.profilePic);
                            multipleUserData.add(addCurrentUser);
                            Constant.isPasswordChangeFromOtherDevice = false;
                            ConstantKickDetails.loadedKick.clear();
                            ConstantKickDetails.isKickAlreadyLoad = false;
                            sessionManager.setMultipleUserList(multipleUserData);
                            sessionManager.setIsMultipleUserDataAdd(true);
                        }
                    }
                    // Closes this activity and the ones beneath it in its task, so the sign-in
                    // form does not remain behind the next screen.
                    SignInActivity.this.finishAffinity();
                } else {
                    Toast.makeText(SignInActivity.this, "Your iSporty account has been suspended. Check your email for more details", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(RetrofitError error, boolean isVariable) {
                // The base callback's error handling runs first; this override only adds hiding
                // the progress layout.
                super.onError(error, isVariable);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /***
     * Save username and password in the session
     */
    private void saveUserInfo() {
        sessionManager.setUserName(userName.getEditText().getText().toString());
        sessionManager.setPassword(password.getEditText().getText().toString());
    }

    /***
     * Open forgot password dialog
     */
    public void showForgotPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        builder.setView(dialogLayout);

        // The dialog is created before the listener is set, so the lambda can capture it and
        // dismiss it.
        AlertDialog alertDialog = builder.create();

        AutoCompleteTextView edtEmail = dialogLayout.findViewById(R.id.edtEmail);
        Button btnResetPassword = dialogLayout.findViewById(R.id.btnResetPassword);

        // The dialog closes only when the email passes the check; otherwise it stays open with a
        // toast so the address can be corrected.
        btnResetPassword.setOnClickListener(v -> {
            if (isValidEmail(edtEmail.getText().toString())) {
                forgotPasswordRequest(edtEmail.getText().toString());
                alertDialog.dismiss();
            } else {
                Toast.makeText(this, "Please enter valid email address.", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();

    }

    /***
     * Send forgot password request
     *
     * @param email - Account email
     */

    private void forgotPasswordRequest(String email) {
        // Progress is shown for the request; both callbacks hide it, and on success the server's
        // message is shown as a toast.
        mProgressView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().recoverPassword(params),
                Objects.requireNonNull(mNetworkFragment).new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        mProgressView.setVisibility(View.GONE);
                        Toast.makeText(SignInActivity.this, data.message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(RetrofitError error, boolean isVariable) {
                        super.onError(error, isVariable);
                        mProgressView.setVisibility(View.GONE);
                    }
                });
    }
}
