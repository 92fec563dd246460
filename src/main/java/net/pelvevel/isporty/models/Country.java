/*
 * Country record that Gson fills from JSON and that can pass through a Parcel. SerializedName maps
 * JSON keys to fields, for example "name" to countryName and "nicename" to niceName. id has no
 * annotation, so it maps by its own name. The parcel constructor reads id as a long and then six
 * strings, in the order writeToParcel writes them.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Country implements Parcelable {
    public long id;

    @SerializedName("iso")
    public String iso;

    @SerializedName("name")
    public String countryName;

    @SerializedName("nicename")
    public String niceName;

    @SerializedName("iso3")
    public String iso3;

    @SerializedName("numcode")
    public String numcode;

    @SerializedName("phonecode")
    public String phonecode;

    /**
     * Sets only the name; the other strings stay null and id stays 0.
     */
    public Country(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Empty no-argument constructor, so an instance can be made with every field unset, for
     * example by a JSON mapper.
     */
    public Country() {

    }

    protected Country(Parcel in) {
        id = in.readLong();
        iso = in.readString();
        countryName = in.readString();
        niceName = in.readString();
        iso3 = in.readString();
        numcode = in.readString();
        phonecode = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public String toString() {
        return countryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(iso);
        dest.writeString(countryName);
        dest.writeString(niceName);
        dest.writeString(iso3);
        dest.writeString(numcode);
        dest.writeString(phonecode);
    }
}
