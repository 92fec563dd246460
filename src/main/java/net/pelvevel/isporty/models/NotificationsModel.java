/*
 * Describes one notification. It holds the user who caused it, its type, action, title and body,
 * an optional attribute name and value, the related kick id, and lists of mentioned users and
 * hashtags. It is Parcelable so it can be passed whole between Android components. The nested
 * user_details object and the list elements use their own Parcelable code. Reading and writing
 * share one fixed order, which differs from the field declarations.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotificationsModel implements Parcelable {
    public NotificationUserDetails user_details;
    public String id;
    public String notification_type;
    public String notification_action;
    public String user_id;
    public String notification_title;
    public String kick_id;
    public String datetime;
    public String notification_body;
    public String attr_passed;
    public String attr_value;
    public List<UserDetail> user_objects;
    public List<Hashtags> hashtags_objects;

    /**
     * Reads notification_body, attr_passed, attr_value and datetime before kick_id, the same order
     * writeToParcel uses; the declaration order above plays no part in parcelling.
     */
    protected NotificationsModel(Parcel in) {
        // Uses this class's loader to locate NotificationUserDetails when rebuilding the nested
        // object; a null written by writeParcelable comes back as null.
        user_details = in.readParcelable(NotificationUserDetails.class.getClassLoader());
        id = in.readString();
        notification_type = in.readString();
        notification_action = in.readString();
        user_id = in.readString();
        notification_title = in.readString();
        notification_body = in.readString();
        attr_passed = in.readString();
        attr_value = in.readString();
        datetime = in.readString();
        kick_id = in.readString();
        // Each list is rebuilt through its element type's CREATOR, matching writeTypedList below;
        // a null list comes back as null and an empty list as an empty ArrayList.
        user_objects = in.createTypedArrayList(UserDetail.CREATOR);
        hashtags_objects = in.createTypedArrayList(Hashtags.CREATOR);
    }

    public static final Creator<NotificationsModel> CREATOR = new Creator<NotificationsModel>() {
        @Override
        public NotificationsModel createFromParcel(Parcel in) {
            return new NotificationsModel(in);
        }

        @Override
        public NotificationsModel[] newArray(int size) {
            return new NotificationsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user_details, flags);
        dest.writeString(id);
        dest.writeString(notification_type);
        dest.writeString(notification_action);
        dest.writeString(user_id);
        dest.writeString(notification_title);
        dest.writeString(notification_body);
        dest.writeString(attr_passed);
        dest.writeString(attr_value);
        dest.writeString(datetime);
        dest.writeString(kick_id);
        dest.writeTypedList(user_objects);
        dest.writeTypedList(hashtags_objects);
    }
}
