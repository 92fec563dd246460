/*
 * Models one kick: its text, attached files, timestamps, author names, counters, the current
 * user's favourite and re-kick flags, tagged users and hashtags. It can be copied from another
 * instance or rebuilt from a Parcel. writeToParcel writes the fields in the order the Parcel
 * constructor reads them. Booleans are sent as ints because Parcel is written and read here with
 * writeInt and readInt.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserKicks implements Parcelable {
    public String id;
    public String user_id;
    public String description;
    public ArrayList<String> files;
    public String date_created;
    public String date_updated;
    public String shorted_time;
    public String re_kick_time;
    public String fav_time;
    public String comment_id;
    public String rekick_caption;
    public String user_first_name;
    public String user_last_name;
    public String username;
    public String user_profile_pic;
    public int total_comments;
    public boolean user_favourite;
    public boolean user_re_kicked;
    public int total_re_kicks;
    public int total_favorite_count;
    public List<UserDetail> user_objects;
    public List<Hashtags> hashtags_objects;
    public String kick_url;
    public String tag;
    public String user_admin_verified;
    public boolean isLocal;
    public String newuser;

    /**
     * Shallow copy: files, user_objects and hashtags_objects are shared with the source, so adding
     * to a list through either instance changes both.
     */
    public UserKicks(UserKicks kicks) {
        this.id = kicks.id;
        this.user_id = kicks.user_id;
        this.description = kicks.description;
        this.files = kicks.files;
        this.date_created = kicks.date_created;
        this.date_updated = kicks.date_updated;
        this.shorted_time = kicks.shorted_time;
        this.re_kick_time = kicks.re_kick_time;
        this.fav_time = kicks.fav_time;
        this.comment_id = kicks.comment_id;
        this.rekick_caption = kicks.rekick_caption;
        this.user_first_name = kicks.user_first_name;
        this.user_last_name = kicks.user_last_name;
        this.username = kicks.username;
        this.user_profile_pic = kicks.user_profile_pic;
        this.total_comments = kicks.total_comments;
        this.user_favourite = kicks.user_favourite;
        this.user_re_kicked = kicks.user_re_kicked;
        this.total_re_kicks = kicks.total_re_kicks;
        this.total_favorite_count = kicks.total_favorite_count;
        this.user_objects = kicks.user_objects;
        this.hashtags_objects = kicks.hashtags_objects;
        this.kick_url = kicks.kick_url;
        this.tag = kicks.tag;
        this.user_admin_verified = kicks.user_admin_verified;
        this.newuser = kicks.newuser;
    }

    /**
     * Reads fourteen strings with the files list after description, then five ints including the
     * two flags, then the two typed lists, then four strings. This matches writeToParcel position
     * by position.
     */
    protected UserKicks(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        description = in.readString();
        files = in.createStringArrayList();
        date_created = in.readString();
        date_updated = in.readString();
        shorted_time = in.readString();
        re_kick_time = in.readString();
        fav_time = in.readString();
        comment_id = in.readString();
        rekick_caption = in.readString();
        user_first_name = in.readString();
        user_last_name = in.readString();
        username = in.readString();
        user_profile_pic = in.readString();
        total_comments = in.readInt();
        // Booleans are stored as ints: any non-zero value reads as true, and writeToParcel writes
        // 1 for true and 0 for false.
        user_favourite = in.readInt() != 0;
        user_re_kicked = in.readInt() != 0;
        total_re_kicks = in.readInt();
        total_favorite_count = in.readInt();
        // Rebuilds tagged users and hashtags through their CREATORs; a list written as null reads
        // back as null, and an empty list reads back as an empty ArrayList.
        user_objects = in.createTypedArrayList(UserDetail.CREATOR);
        hashtags_objects = in.createTypedArrayList(Hashtags.CREATOR);
        kick_url = in.readString();
        tag = in.readString();
        user_admin_verified = in.readString();
        newuser = in.readString();
    }

    public static final Creator<UserKicks> CREATOR = new Creator<UserKicks>() {
        @Override
        public UserKicks createFromParcel(Parcel in) {
            return new UserKicks(in);
        }

        @Override
        public UserKicks[] newArray(int size) {
            return new UserKicks[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor position by position. Adding a field in only one of the
     * two places makes every later read take the wrong value or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(description);
        dest.writeStringList(files);
        dest.writeString(date_created);
        dest.writeString(date_updated);
        dest.writeString(shorted_time);
        dest.writeString(re_kick_time);
        dest.writeString(fav_time);
        dest.writeString(comment_id);
        dest.writeString(rekick_caption);
        dest.writeString(user_first_name);
        dest.writeString(user_last_name);
        dest.writeString(username);
        dest.writeString(user_profile_pic);
        dest.writeInt(total_comments);
        dest.writeInt(user_favourite ? 1 : 0);
        dest.writeInt(user_re_kicked ? 1 : 0);
        dest.writeInt(total_re_kicks);
        dest.writeInt(total_favorite_count);
        dest.writeTypedList(user_objects);
        dest.writeTypedList(hashtags_objects);
        dest.writeString(kick_url);
        dest.writeString(tag);
        dest.writeString(user_admin_verified);
        dest.writeString(newuser);
    }
}
