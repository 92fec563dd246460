/*
 * Parcelable comment on a kick, with author name variants, counters held as strings, and two
 * nested lists of KickComments. The parcel constructor and writeToParcel must handle the fields in
 * the same order. The nested lists come last and are rebuilt recursively through CREATOR, so a
 * comment carries its whole tree of child comments and replies through a Parcel.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KickComments implements Parcelable {
    public String id;
    public String user_id;
    public String user_admin_verified;
    public String kick_id;
    public String comment;
    public String re_kick;
    public String parent;
    public String user_u_name;
    public String datetime;
    public String user_fName;
    /**
     * Name fields exist in both spellings (user_fName and user_f_name, user_lName and user_l_name,
     * user_uName and user_u_name). Each pair is stored and parceled as two separate values.
     */
    public String user_f_name;
    public String user_l_name;
    public String user_lName;
    public String user_uName;
    public String user_profilePic;
    public String comment_image;
    public String user_favourite;
    public String user_re_kicked;
    /**
     * Counts are strings, so callers must parse them before doing arithmetic.
     */
    public String total_re_kicks;
    public String total_favorite_count;
    public String total_reply_count;
    /**
     * Both lists hold nested KickComments; in the parcel, child_comments is written before
     * replies.
     */
    public List<KickComments> replies;
    public List<KickComments> child_comments;

    protected KickComments(Parcel in) {
        // The read order must mirror writeToParcel exactly: swapping user_id and kick_id in only
        // one of the two methods would quietly exchange their values.
        id = in.readString();
        user_id = in.readString();
        kick_id = in.readString();
        comment = in.readString();
        re_kick = in.readString();
        parent = in.readString();

        user_u_name = in.readString();
        datetime = in.readString();
        user_fName = in.readString();
        user_f_name = in.readString();
        user_l_name = in.readString();
        user_lName = in.readString();
        user_uName = in.readString();
        user_profilePic = in.readString();
        comment_image = in.readString();
        user_favourite = in.readString();
        user_re_kicked = in.readString();
        total_re_kicks = in.readString();
        total_favorite_count = in.readString();
        total_reply_count = in.readString();
        // The typed lists follow all the strings, and each element is rebuilt by this same
        // CREATOR, so the nesting depth follows the data.
        child_comments = in.createTypedArrayList(KickComments.CREATOR);
        replies = in.createTypedArrayList(KickComments.CREATOR);
    }

    public static final Creator<KickComments> CREATOR = new Creator<KickComments>() {
        @Override
        public KickComments createFromParcel(Parcel in) {
            return new KickComments(in);
        }

        @Override
        public KickComments[] newArray(int size) {
            return new KickComments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(kick_id);
        dest.writeString(comment);
        dest.writeString(re_kick);
        dest.writeString(parent);
        dest.writeString(user_u_name);
        dest.writeString(datetime);
        dest.writeString(user_fName);
        dest.writeString(user_f_name);
        dest.writeString(user_l_name);
        dest.writeString(user_lName);
        dest.writeString(user_uName);
        dest.writeString(user_profilePic);
        dest.writeString(comment_image);

        dest.writeString(user_favourite);
        dest.writeString(user_re_kicked);
        dest.writeString(total_re_kicks);
        dest.writeString(total_favorite_count);
        dest.writeString(total_reply_count);
        // writeTypedList calls writeToParcel on each element, which recurses into that element's
        // own lists; a null list is written as a marker and read back as null.
        dest.writeTypedList(child_comments);
        dest.writeTypedList(replies);
    }
}
