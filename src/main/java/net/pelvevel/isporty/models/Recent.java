/*
 * Represents one entry in a recent-chats list. It holds the chat room, the last message and its
 * date, a counter, the other participant and two member lists. It can be built from all fourteen
 * values directly or rebuilt from a Parcel. writeToParcel emits the fields in the order the Parcel
 * constructor reads them, so the two must be edited together.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Recent implements Parcelable {
    public String RecentId;
    public String Profile;
    public String ChatRoomId;
    public Long Counter;
    public String LastDate;
    public String LastMsg;
    public String type;
    public String UserId;
    public String OtherUserName;
    public String OtherUserId;
    public List<String> Members;
    public List<String> MembersToPush;
    public String userName;
    public String admin_verified;

    /**
     * Stores every argument as given. The lists are kept by reference, so later changes to the
     * caller's lists show up in this object. Arguments follow the field declaration order.
     */
    public Recent(String recentId, String profile, String chatRoomId, Long counter, String lastDate, String lastMsg, String type, String userId, String otherUserName, String otherUserId, List<String> members, List<String> membersToPush, String userName, String admin_verified) {
        this.RecentId = recentId;
        this.Profile = profile;
        this.ChatRoomId = chatRoomId;
        this.Counter = counter;
        this.LastDate = lastDate;
        this.LastMsg = lastMsg;
        this.type = type;
        this.UserId = userId;
        this.OtherUserName = otherUserName;
        this.OtherUserId = otherUserId;
        this.Members = members;
        this.MembersToPush = membersToPush;
        this.userName = userName;
        this.admin_verified = admin_verified;
    }

    /**
     * Public, so callers can rebuild a Recent straight from a Parcel. The field order must match
     * writeToParcel exactly, or every later value lands in the wrong field.
     */
    public Recent(Parcel in) {
        RecentId = in.readString();
        Profile = in.readString();
        ChatRoomId = in.readString();
        // readLong returns a primitive that is autoboxed into Counter, so after unparcelling
        // Counter is never null.
        Counter = in.readLong();
        LastDate = in.readString();
        LastMsg = in.readString();
        type = in.readString();
        UserId = in.readString();
        OtherUserName = in.readString();
        OtherUserId = in.readString();
        // Each list is rebuilt as a new ArrayList of strings; a list written as null comes back as
        // null.
        Members = in.createStringArrayList();
        MembersToPush = in.createStringArrayList();
        userName = in.readString();
        admin_verified = in.readString();
    }

    public static final Creator<Recent> CREATOR = new Creator<Recent>() {
        @Override
        public Recent createFromParcel(Parcel in) {
            return new Recent(in);
        }

        @Override
        public Recent[] newArray(int size) {
            return new Recent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RecentId);
        dest.writeString(Profile);
        dest.writeString(ChatRoomId);
        dest.writeLong(Counter);
        dest.writeString(LastDate);
        dest.writeString(LastMsg);
        dest.writeString(type);
        dest.writeString(UserId);
        dest.writeString(OtherUserName);
        dest.writeString(OtherUserId);
        dest.writeStringList(Members);
        dest.writeStringList(MembersToPush);
        dest.writeString(userName);
        dest.writeString(admin_verified);
    }
}
