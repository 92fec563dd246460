/*
 * Holds a user's full profile as parsed from JSON, with SerializedName annotations mapping
 * snake_case keys for Gson. It is Parcelable, so it can be passed between Android components or
 * nested in the typed lists of UserKicks and NotificationsModel. Counts, flags and statuses are
 * kept as strings exactly as received, and isFollowing turns the following string into a boolean.
 * A short constructor builds a lightweight instance from seven identity fields. The Parcel
 * constructor and writeToParcel share one field order that must stay in step.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserDetail implements Parcelable {
    public String id;
    public String firstname;
    public String lastname;
    public String username;
    public String email;
    @SerializedName("user_bio")
    public String userBio;
    @SerializedName("phone_number")
    public String phoneNumber;
    public String device_id;
    public String admin_verified;
    @SerializedName("sport_type")
    public String sportType;
    public String country;
    @SerializedName("profile_pic")
    public String profilePic;
    @SerializedName("cover_photo")
    public String coverPhoto;
    @SerializedName("theme_color")
    public String themeColor;
    @SerializedName("registration_status")
    public String registrationStatus;
    @SerializedName("profile_status")
    public String profile_status;
    public String modified;
    public String created;
    /**
     * Kept as a raw string; isFollowing treats "True" in any letter case as followed.
     */
    public String following;
    public String fans;
    public String watch;
    public String kicks_count;
    public String totalKicks;
    public String profile_url;
    public String private_profile;
    public List<String> muted_users;
    public List<String> blocked_users;
    public List<String> followers;
    public List<String> watch_list;
    public List<String> follower_list;
    public List<String> muted_list;
    public List<String> following_ids;
    @SerializedName("suspension_status")
    public String suspensionStatus;
    public String tag;

    /**
     * Builds a lightweight user from identity and image fields. Note the argument order: id,
     * username, firstname, lastname, profilePic, admin_verified, coverPhoto. userBio, sportType
     * and created are set to empty strings rather than left null, and every other field stays
     * null.
     */
    public UserDetail(String id, String username, String firstname, String lastname, String profilePic, String admin_verified, String coverPhoto) {
        this.id = id;
        this.username = username;
        this.firstname = firstname;
        this.lastname = lastname;
        this.profilePic = profilePic;
        this.coverPhoto = coverPhoto;
        this.admin_verified = admin_verified;
        userBio = "";
        sportType = "";
        created = "";
    }

    /**
     * Reads 24 strings, then seven string lists, then suspensionStatus and tag, in exactly the
     * order writeToParcel writes them.
     */
    protected UserDetail(Parcel in) {
        id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        username = in.readString();
        email = in.readString();
        userBio = in.readString();
        phoneNumber = in.readString();
        device_id = in.readString();
        admin_verified = in.readString();
        sportType = in.readString();
        country = in.readString();
        profilePic = in.readString();
        coverPhoto = in.readString();
        themeColor = in.readString();
        registrationStatus = in.readString();
        profile_status = in.readString();
        modified = in.readString();
        created = in.readString();
        following = in.readString();
        fans = in.readString();
        watch = in.readString();
        totalKicks = in.readString();
        profile_url = in.readString();
        private_profile = in.readString();
        // Each list comes back as a new ArrayList, or as null if null was written.
        muted_users = in.createStringArrayList();
        blocked_users = in.createStringArrayList();
        followers = in.createStringArrayList();
        watch_list = in.createStringArrayList();
        follower_list = in.createStringArrayList();
        muted_list = in.createStringArrayList();
        following_ids = in.createStringArrayList();
        suspensionStatus = in.readString();
        tag = in.readString();
    }

    /**
     * Used by the typed-list reads in UserKicks and NotificationsModel to rebuild each element.
     */
    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    private ArrayList<String> getStringArray(String item) {
        if (item != null) {
            item = item.replace(" ", "");
            ArrayList<String> list = new ArrayList<String>();
            String[] item_list = item.split(",");
            list.addAll(Arrays.asList(item_list));
            if (list.size() == 0) {
                String[] item_list2 = item.split(";");
                list.addAll(Arrays.asList(item_list2));
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the parcel must be written here and read at the same position in the
     * Parcel constructor, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(userBio);
        dest.writeString(phoneNumber);
        dest.writeString(device_id);
        dest.writeString(admin_verified);
        dest.writeString(sportType);
        dest.writeString(country);
        dest.writeString(profilePic);
        dest.writeString(coverPhoto);
        dest.writeString(themeColor);
        dest.writeString(registrationStatus);
        dest.writeString(profile_status);
        dest.writeString(modified);
        dest.writeString(created);
        dest.writeString(following);
        dest.writeString(fans);
        dest.writeString(watch);
        dest.writeString(totalKicks);
        dest.writeString(profile_url);
        dest.writeString(private_profile);
        dest.writeStringList(muted_users);
        dest.writeStringList(blocked_users);
        dest.writeStringList(followers);
        dest.writeStringList(watch_list);
        dest.writeStringList(follower_list);
        dest.writeStringList(muted_list);
        dest.writeStringList(following_ids);
        dest.writeString(suspensionStatus);
        dest.writeString(tag);
    }

    /**
     * The isEmpty check stops a null value from reaching equalsIgnoreCase. For example, "true" or
     * "TRUE" gives true, while null, "" or "yes" give false.
     */
    public boolean isFollowing() {
        return !TextUtils.isEmpty(this.following) && this.following.equalsIgnoreCase("True");
    }
}
