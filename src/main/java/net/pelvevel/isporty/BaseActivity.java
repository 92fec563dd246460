/*
 * Base activity with window helpers, form validation that shows errors on TextInputLayout fields,
 * back-button binding and handling for a "Suspended" broadcast. The receiver is registered in
 * onResume and unregistered in onPause, so it only listens while the activity is in the
 * foreground. On receipt it shows a non-cancelable dialog and then clears the login state through
 * the session manager. The dialog's button starts the package's launch intent with CLEAR_TOP and
 * CLEAR_TASK.
 */
package net.pelvevel.isporty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import net.pelvevel.isporty.chat.PublicFunctions;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Helper used for the presence update in logout and exposed through pf().
     */
    PublicFunctions pf= new PublicFunctions();
    /**
     * Supplies the "User" collection document passed to goOffline during logout.
     */
    FirebaseFirestore fs= FirebaseFirestore.getInstance();
    public void setFullScreen(){
        // for fullscreen activity
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for higher api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY keeps the navigation bar hidden after a swipe briefly reveals it.
            // The flag exists only from API 19, which is why it sits in this branch.
            int uiOptions =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // A resource id of 0 means the platform dimension was not found, and the method then
        // returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public PublicFunctions pf(){return pf;}

    protected boolean isValid(AppCompatEditText ...fields){
        // The first field shorter than 3 characters returns false. An empty argument list returns
        // true.
        for(AppCompatEditText field:fields){
            if(field.getText().length()<3){
                return false;
            }
        }
        return true;
    }

    protected boolean isValid(TextInputLayout ...fields){
        // The field count selects the rule: 5 goes to regPhaseOne, 1 goes to regPhaseTwo, and 2
        // gets an emptiness check. Any other count, including 0, returns true unchecked.
        TextInputLayout[] fields2= fields.clone();

        if (fields2.length == 5 ){
            return regPhaseOne(fields2);
        }

        if(fields2.length == 1){
            return regPhaseTwo(fields2);
        }

        if(fields2.length == 2){
            // Stops at the first empty field. Earlier fields have their errors cleared, and later
            // ones keep their previous error state.
            for(TextInputLayout field:fields2){
                if(field.getEditText().getText().length()==0){
                    field.setErrorEnabled(true);
                    field.setError("Field is Empty");
                    return false;
                }
                field.setErrorEnabled(false);
            }
        }
        return true;
    }


    /**
     * Expects a fixed order: index 2 is the user name, 3 the email and 4 the password. Indexes 0
     * and 1 are only checked for emptiness. Only the first failure is flagged.
     */
    private boolean regPhaseOne(TextInputLayout[] fields){
        for(TextInputLayout field:fields){
            if(field.getEditText().getText().length()==0){
                field.setErrorEnabled(true);
                field.setError("Field is Empty");
                return false;
            }
            field.setErrorEnabled(false);
        }

        TextInputLayout userNameField= fields[2];
        // For example, "ab" has length 2 and fails.
        if(userNameField.getEditText().getText().toString().length()<3){
            userNameField.setErrorEnabled(true);
            userNameField.setError("User Name at least 3 Characters");
            return false;
        }
        userNameField.setErrorEnabled(false);

        TextInputLayout emailField= fields[3];
        if(!isValidEmail(emailField.getEditText().getText().toString())){
            emailField.setErrorEnabled(true);
            emailField.setError("Enter Valid Email Address");
            return false;
        }
        emailField.setErrorEnabled(false);

        TextInputLayout passwordField= fields[4];
        // A 5-character password fails here.
        if(passwordField.getEditText().getText().length()<6){
            passwordField.setErrorEnabled(true);
            passwordField.setError("Password at least 6 Characters");
            return false;
        }
        passwordField.setErrorEnabled(false);
        return true;
    }

    private boolean regPhaseTwo(TextInputLayout[] fields){
        if(fields[0].getEditText().getText().length()==0){
            fields[0].setErrorEnabled(true);
            fields[0].setError("Field is Empty");
            return false;
        }
        fields[0].setErrorEnabled(false);
        return true;
    }

    protected boolean isValidPhone(String phone) {
        boolean check;
        // A null or empty string fails before matching. A failure also shows a toast as a side
        // effect.
        if (!TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches()) {
            check = true;
        } else {
            check = false;
        }

        if (!check) {
            Toast.makeText(this, "Enter Valid Phone Number", Toast.LENGTH_SHORT).show();
        }
        return check;
    }

    protected boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected void setBakListener(View v){
        // A click on v behaves like the back button.
        v.setOnClickListener(this::bakFunc);
    }

    private void bakFunc(View v){
        onBackPressed();
    }

    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("action");
            // The dialog is shown before the session is cleared.
            showSuspetionMessage();
            logout();
        }
    };

    private void logout() {
        //remove online status from firestore
        pf.goOffline(getApplicationContext(), AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id, fs.collection("User").document(pf().myInfo(this).id));
        //save shared preference stuff
        AppController.getInstance(BaseActivity.this).getSessionManager().setIS_USER_SIGN_IN(false);
        AppController.getInstance(BaseActivity.this).getSessionManager().saveUserObj(null);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. This registration
        // must stay paired with the unregister call in onPause.
        registerReceiver(myReceiver, new IntentFilter("Suspended"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {

                super.onPause();
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // this relies on the matching onResume registration.
            unregisterReceiver(myReceiver);

    }

    private void showSuspetionMessage() {
        View view = LayoutInflater.from(this).inflate(R.layout.suspention_dialogue, null);
        AlertDialog.Builder alertDialog= new AlertDialog.Builder(this);
        final AlertDialog dialog=alertDialog.create();

        Button btnOk= view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseActivity.this.startActivity(mStartActivity);
            }
        });

        dialog.setView(view);
        // The transparent window lets the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not dismiss the dialog, which leaves btnOk as the only
        // way forward.
        dialog.setCancelable(false);
        dialog.show();

    }
}
