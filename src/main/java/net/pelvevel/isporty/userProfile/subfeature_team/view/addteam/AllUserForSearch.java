/*
 * Carries five text fields describing a user (id, full name, user name, profile picture and
 * admin_verified), and can be passed between Android components as a Parcelable.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view.addteam;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.models.UserDetail;

public class AllUserForSearch implements Parcelable {

    public String id;
    public String userFullName;
    public String userName;
    public String profile;
    public String admin_verified;

    public AllUserForSearch(String _id, String _userFullName, String _userName, String _profile, String _admin_verified) {
        this.id = _id;
        this.userFullName = _userFullName;
        this.userName = _userName;
        this.profile = _profile;
        this.admin_verified = _admin_verified;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing the order in only one
     * of the two would swap values between fields.
     */
    protected AllUserForSearch(Parcel in) {
        id = in.readString();
        userFullName = in.readString();
        userName = in.readString();
        profile = in.readString();
        admin_verified = in.readString();
    }

    /**
     * Ignores this object's own fields and builds a new instance from the signed-in session user,
     * putting username into both userFullName and userName.
     */
    public AllUserForSearch myInfo(Context context) {
        UserDetail detail = AppController.getInstance(context).getSessionManager().getCurrentLoggedInUser().userDetails;
        return new AllUserForSearch(detail.id, detail.username, detail.username, detail.profilePic, detail.admin_verified);
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<AllUserForSearch> CREATOR = new Creator<AllUserForSearch>() {
        @Override
        public AllUserForSearch createFromParcel(Parcel in) {
            return new AllUserForSearch(in);
        }

        @Override
        public AllUserForSearch[] newArray(int size) {
            return new AllUserForSearch[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userFullName);
        dest.writeString(userName);
        dest.writeString(profile);
        dest.writeString(admin_verified);
    }
}
