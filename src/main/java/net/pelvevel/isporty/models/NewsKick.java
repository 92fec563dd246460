/*
 * Holds one news item with its media, comment list and engagement counters, and turns it into an
 * Android Parcel so it can be passed between components. The Parcel constructor reads fields in
 * the same order that writeToParcel writes them. The nested NewsComments type does the same for
 * each comment and is written as a typed list inside its parent, so the two sequences must change
 * together.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewsKick implements Parcelable {
    public long id;
    public String title;
    public String content;
    public ArrayList<String> media;
    public String datetime;
    /**
     * Written with writeTypedList and rebuilt through NewsComments.CREATOR, so every element must
     * be a NewsComments; a null list is read back as null.
     */
    public List<NewsComments> newsComments;
    public long reKicks;
    public String userFavourite;
    public String user_re_kicked;
    public long totalFavorite;
    public long totallcomment;

    /**
     * Reads totalFavorite and totallcomment before user_re_kicked, following the write order below
     * rather than the field declaration order. Any reordering here must be matched in
     * writeToParcel, or later fields receive the wrong values.
     */
    protected NewsKick(Parcel in) {
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        media = in.createStringArrayList();
        datetime = in.readString();
        newsComments = in.createTypedArrayList(NewsComments.CREATOR);
        reKicks = in.readLong();
        userFavourite = in.readString();
        totalFavorite = in.readLong();
        totallcomment = in.readLong();
        user_re_kicked = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<NewsKick> CREATOR = new Creator<NewsKick>() {
        @Override
        public NewsKick createFromParcel(Parcel in) {
            return new NewsKick(in);
        }

        @Override
        public NewsKick[] newArray(int size) {
            return new NewsKick[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeStringList(media);
        dest.writeString(datetime);
        dest.writeTypedList(newsComments);
        dest.writeLong(reKicks);
        dest.writeString(userFavourite);
        dest.writeLong(totalFavorite);
        dest.writeLong(totallcomment);
        dest.writeString(user_re_kicked);
    }

    /**
     * Also extends BaseResponse, but its writeToParcel writes only the six fields declared here,
     * so inherited fields are not carried through a parcel.
     */
    public static class NewsComments extends BaseResponse implements Parcelable{
        public String id;
        public String news_id;
        public String user_id;
        public String comment;
        public String datetime;
        public UserDetail user_details;

        protected NewsComments(Parcel in) {
            id = in.readString();
            news_id = in.readString();
            user_id = in.readString();
            comment = in.readString();
            datetime = in.readString();
            user_details = in.readParcelable(User.class.getClassLoader());
        }

        /**
         * Leaves every field null.
         */
        public NewsComments() {

        }

        public static final Creator<NewsComments> CREATOR = new Creator<NewsComments>() {
            @Override
            public NewsComments createFromParcel(Parcel in) {
                return new NewsComments(in);
            }

            @Override
            public NewsComments[] newArray(int size) {
                return new NewsComments[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(news_id);
            dest.writeString(user_id);
            dest.writeString(comment);
            dest.writeString(datetime);
            // writeParcelable stores the class name with the object, and a null user_details is
            // written and read back as null.
            dest.writeParcelable(user_details, flags);
        }
    }
}
