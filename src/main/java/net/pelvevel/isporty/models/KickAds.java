/*
 * Parcelable ad entry with a list of media strings, a description and a modified value. It is
 * written to a Parcel as the string list and then the two strings. The parcel constructor reads
 * them back in that same order.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KickAds implements Parcelable {
    public List<String> ad_media;
    public String ad_description;
    public String modified;

    protected KickAds(Parcel in) {
        // createStringArrayList pairs with writeStringList; a list written as null comes back as
        // null.
        ad_media = in.createStringArrayList();
        ad_description = in.readString();
        modified = in.readString();
    }

    public static final Creator<KickAds> CREATOR = new Creator<KickAds>() {
        @Override
        public KickAds createFromParcel(Parcel in) {
            return new KickAds(in);
        }

        @Override
        public KickAds[] newArray(int size) {
            return new KickAds[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(ad_media);
        dest.writeString(ad_description);
        dest.writeString(modified);
    }
}
