/*
 * Parcelable wrapper around one hashtag string; the parcel constructor reads back the single
 * string that writeToParcel writes.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Hashtags implements Parcelable {
    public String hashtag;

    /**
     * No public constructor is declared, so classes outside the package get instances through
     * CREATOR or reflection-based mapping.
     */
    protected Hashtags(Parcel in) {
        hashtag = in.readString();
    }

    public static final Creator<Hashtags> CREATOR = new Creator<Hashtags>() {
        @Override
        public Hashtags createFromParcel(Parcel in) {
            return new Hashtags(in);
        }

        @Override
        public Hashtags[] newArray(int size) {
            return new Hashtags[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hashtag);
    }
}
