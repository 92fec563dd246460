/*
 * Carries the short user profile attached to a notification. SerializedName annotations map its
 * snake_case JSON keys to camel-case fields for Gson. Parcelable support lets it be nested inside
 * NotificationsModel, with the Parcel constructor and writeToParcel handling its six strings in
 * the same order.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationUserDetails implements Parcelable {
    public String user_id;
    @SerializedName("user_first_name")
    public String firstName;
    @SerializedName("user_last_name")
    public String lastName;
    @SerializedName("username")
    public String userName;
    @SerializedName("user_profile_pic")
    public String profilePic;
    public String admin_verified;

    /**
     * The only constructor takes a Parcel; Gson can still build instances from JSON without a
     * no-argument constructor.
     */
    protected NotificationUserDetails(Parcel in) {
        user_id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        userName = in.readString();
        profilePic = in.readString();
        admin_verified = in.readString();
    }

    public static final Creator<NotificationUserDetails> CREATOR = new Creator<NotificationUserDetails>() {
        @Override
        public NotificationUserDetails createFromParcel(Parcel in) {
            return new NotificationUserDetails(in);
        }

        @Override
        public NotificationUserDetails[] newArray(int size) {
            return new NotificationUserDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor above: user_id first and admin_verified last.
        dest.writeString(user_id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(userName);
        dest.writeString(profilePic);
        dest.writeString(admin_verified);
    }
}
