/*
 * Parcelable chat user summary: an id, a display name, a profile picture, a verification flag and
 * a username. The parcel constructor reads the five strings in exactly the order writeToParcel
 * writes them. myInfo builds one of these for the logged-in user from the session.
 */
package net.pelvevel.isporty.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import net.pelvevel.isporty.AppController;

public class ChatUser implements Parcelable {
    public String id;
    public String username;
    public String profile;
    public String admin_verified;
    /**
     * In myInfo this receives the account username, while username receives the first and last
     * name.
     */
    public String userName;

    public ChatUser(String id, String username, String profile, String admin_verified, String userName) {
        this.id = id;
        this.username = username;
        this.profile = profile;
        this.admin_verified = admin_verified;
        this.userName = userName;
    }

    protected ChatUser(Parcel in) {
        id = in.readString();
        username = in.readString();
        profile = in.readString();
        admin_verified = in.readString();
        userName = in.readString();
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    /**
     * Ignores this object's own fields. For example, firstname "A" and lastname "B" give the
     * display name "A B", and user.username goes into userName.
     */
    public ChatUser myInfo(Context ctx) {
        UserDetail user = AppController.getInstance(ctx).getSessionManager().getCurrentLoggedInUser().userDetails;
        ChatUser obj = new ChatUser(user.id, user.firstname + " " + user.lastname,
                user.profilePic, user.admin_verified, user.username);
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(profile);
        dest.writeString(admin_verified);
        dest.writeString(userName);
    }
}
