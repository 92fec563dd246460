/*
 * Persists the session in one private SharedPreferences file: the signed-in user as Gson JSON, a
 * sign-in flag, a device token, credentials, the last notification id, and two JSON lists of
 * MultipleUserData used for switching accounts. Every setter writes with apply(), so memory
 * updates at once while the disk write happens in the background. Getters fall back to defaults
 * when a key is absent: "" for most strings, "-1" for user name and password, 0 for the
 * notification id, false for flags, and an empty list for the user lists. Several keys are string
 * literals rather than the constants declared below.
 */
package net.pelvevel.isporty.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;

public class SessionManager {
    private static final String PREF_NAME = "isporty";
    private static final String USER = "user";
    private static final String IS_USER_SIGN_IN = "is_user_sign_ing";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String NOTIFICATION_LAST_ID = "NOTIF_LAST_IN";
    private static final String MULTIPLE_USER_LIST = "user_list";
    /**
     * Android returns the same SharedPreferences object for the same file name within a process,
     * so separate SessionManager instances see each other's writes at once.
     */
    private SharedPreferences mSharedPreferences;


    public SessionManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }


    public void saveUserObj(User user) {
        Gson gson = new Gson();
        // A null user is written as the JSON text null, which getCurrentLoggedInUser reads back as
        // null.
        mSharedPreferences.edit().putString(USER, gson.toJson(user)).apply();
    }

    public User getCurrentLoggedInUser() {
        Gson gson = new Gson();
        User user = null;

        try {
            // A missing key yields "", and Gson returns null for empty input, so "no stored user"
            // comes back as null without an exception.
            user =  gson.fromJson(mSharedPreferences.getString(USER, ""), User.class);
        } catch (Exception e) {
            // unreadable stored user: treated as no logged-in user
        }

        return user;
    }


    public void setIS_USER_SIGN_IN(boolean value) {
        mSharedPreferences.edit().putBoolean(IS_USER_SIGN_IN, value).apply();
    }

    public void setIS_LAST_LOGIN(String username,String password) {
        // Two separate edits, each applied on its own. These keys are separate from the ones
        // setUserName and setPassword use.
        mSharedPreferences.edit().putString("last_username", username).apply();
        mSharedPreferences.edit().putString("last_password", password).apply();
    }

    public void remove_LAST_LOGIN() {
        // Clearing writes empty strings instead of removing the keys, so get_LAST_LOGIN returns
        // two empty strings either way.
        mSharedPreferences.edit().putString("last_username", "").apply();
        mSharedPreferences.edit().putString("last_password", "").apply();
    }

    /**
     * The list always has two entries: index 0 is the username and index 1 is the password.
     */
    public ArrayList<String> get_LAST_LOGIN() {
        String username = mSharedPreferences.getString("last_username", "");
        String password = mSharedPreferences.getString("last_password", "");
        ArrayList<String> list = new ArrayList<>();
        list.add(username);
        list.add(password);

        return list;

    }

    public boolean isUserSignedIn() {
        return mSharedPreferences.getBoolean(IS_USER_SIGN_IN, false);
    }

    public void setDeviceToken(String token) {
        mSharedPreferences.edit().putString(DEVICE_TOKEN, token).apply();
    }

    public String getDeviceToken() {
        return mSharedPreferences.getString(DEVICE_TOKEN, "");
    }

    public void setUserName(String userName) {
        mSharedPreferences.edit().putString(USER_NAME, userName).apply();
    }

    public String getUserName() {
        // The "-1" default tells a value that was never set apart from one stored as "".
        return mSharedPreferences.getString(USER_NAME, "-1");
    }

    public void setPassword(String password) {
        mSharedPreferences.edit().putString(PASSWORD, password).apply();
    }

    public String getPassword() {
        return mSharedPreferences.getString(PASSWORD, "-1");
    }

    public void setNotificationLastID(int notificationId) {
        mSharedPreferences.edit().putInt(NOTIFICATION_LAST_ID, notificationId).apply();
    }

    public int getNotificationLastID() {
        return mSharedPreferences.getInt(NOTIFICATION_LAST_ID, 0);
    }


    public void setIsMultipleUserDataAdd(boolean isMultipleUserDataAdd) {
        // The literal key "multiple_user" is not among the constants above.
        mSharedPreferences.edit().putBoolean("multiple_user", isMultipleUserDataAdd).apply();
    }


    public boolean getIsMultipleUserDataAdd() {
        return mSharedPreferences.getBoolean("multiple_user", false);
    }


    public void setMultipleUserList(List<MultipleUserData> data) {
        Gson gson = new Gson();
        String str = gson.toJson(data);
        // Stored under the literal key "switch_user".
        mSharedPreferences.edit().putString("switch_user", str).apply();

    }


    public List<MultipleUserData> getMultipleUserList() {
        List<MultipleUserData> userList = new ArrayList<>();
        Gson gson = new Gson();
        // The TypeToken gives Gson the generic list type. Missing data parses to null, which is
        // replaced by an empty list below. There is no try/catch here, so malformed stored JSON
        // throws instead of returning null.
        userList = gson.fromJson(mSharedPreferences.getString("switch_user", ""), new TypeToken<List<MultipleUserData>>() {
        }.getType());
        if (userList == null) {
            userList = new ArrayList<>();
        }
        return userList;
    }


    public void setLastLogOutUserNameForSwitchUser(String lastLogOutUserNameForSwitchUser) {
        // Stored under "lastLogInUserNameFSU"; the matching getter below returns "" when nothing
        // is stored.
        mSharedPreferences.edit().putString("lastLogInUserNameFSU", lastLogOutUserNameForSwitchUser).apply();
    }

    public void setLastLogOutPasswordForSwitchUser(String lastLogOutPasswordForSwitchUser) {
        mSharedPreferences.edit().putString("lastLogInPasswordFSU", lastLogOutPasswordForSwitchUser).apply();
    }


    public String getLastLogOutUserNameForSwitchUser() {
        return mSharedPreferences.getString("lastLogInUserNameFSU", "");
    }

    public String getLastLogOutPasswordForSwitchUser() {
        return mSharedPreferences.getString("lastLogInPasswordFSU", "");
    }


    /**
     * Kept under "prevLogOutUser", apart from the "switch_user" list, and read back the same way.
     */
    public void setPreviousLogOutUsers(List<MultipleUserData> data) {
        Gson gson = new Gson();
        String str = gson.toJson(data);
        mSharedPreferences.edit().putString("prevLogOutUser", str).apply();
    }


    public List<MultipleUserData> getPreviousLogOutUsers() {
        List<MultipleUserData> userList = new ArrayList<>();
        Gson gson = new Gson();
        // Missing data becomes an empty list; malformed JSON throws as in getMultipleUserList.
        userList = gson.fromJson(mSharedPreferences.getString("prevLogOutUser", ""), new TypeToken<List<MultipleUserData>>() {
        }.getType());
        if (userList == null) {
            userList = new ArrayList<>();
        }
        return userList;
    }

}
