/*
 * Parcelable chat message with sender, status, times, attached URLs, a thumbnail and share data.
 * The constructor sets every field. The parcel constructor reads the fields in the same order
 * writeToParcel writes them: URLS as a string list, kickInfo as a map and isShare as a single
 * byte.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class Message implements Parcelable {
    public String MessageId;
    public String SentTime;
    public String Msg;
    public String MsgType;
    public String SenderName;
    public String SenderId;
    public String Status;
    public List<String> URLS;
    public String Profile;
    public String ReadTime;
    public String ThumbNail;
    /**
     * A raw HashMap, so keys and values are untyped; writeMap needs every value to be a type that
     * a Parcel can write.
     */
    public HashMap kickInfo;
    public boolean isShare;
    public String shareUrls;
    public String shareKickUser;

    /**
     * The arguments map one-to-one onto the fields, in declaration order.
     */
    public Message(String MessageId, String SentTime, String Msg, String MsgType, String SenderName, String SenderId, String Status, List<String> URLS, String Profile, String ReadTime, String ThumbNail, HashMap kickInfo, boolean isShare, String shareUrls, String shareKickUser) {
        this.MessageId = MessageId;
        this.SentTime = SentTime;
        this.Msg = Msg;
        this.MsgType = MsgType;
        this.SenderName = SenderName;
        this.SenderId = SenderId;
        this.Status = Status;
        this.URLS = URLS;
        this.Profile = Profile;
        this.ReadTime = ReadTime;
        this.ThumbNail = ThumbNail;
        this.kickInfo = kickInfo;
        this.isShare = isShare;
        this.shareUrls = shareUrls;
        this.shareKickUser = shareKickUser;
    }

    protected Message(Parcel in) {
        MessageId = in.readString();
        SentTime = in.readString();
        Msg = in.readString();
        MsgType = in.readString();
        SenderName = in.readString();
        SenderId = in.readString();
        Status = in.readString();
        URLS = in.createStringArrayList();
        Profile = in.readString();
        ReadTime = in.readString();
        ThumbNail = in.readString();
        // Read with HashMap's class loader to pair with the writeMap call in writeToParcel.
        kickInfo = in.readHashMap(HashMap.class.getClassLoader());
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        isShare = in.readByte() != 0;
        shareUrls = in.readString();
        shareKickUser = in.readString();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MessageId);
        dest.writeString(SentTime);
        dest.writeString(Msg);
        dest.writeString(MsgType);
        dest.writeString(SenderName);
        dest.writeString(SenderId);
        dest.writeString(Status);
        // writeStringList pairs with createStringArrayList; a null URLS list is read back as null.
        dest.writeStringList(URLS);
        dest.writeString(Profile);
        dest.writeString(ReadTime);
        dest.writeString(ThumbNail);
        dest.writeMap(kickInfo);
        // Mirrors the byte read in the parcel constructor: true is written as 1 and false as 0.
        dest.writeByte((byte) (isShare ? 1 : 0));
        dest.writeString(shareUrls);
        dest.writeString(shareKickUser);
    }
}
