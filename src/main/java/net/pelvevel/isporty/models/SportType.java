/*
 * Sport category received from the server, with Gson key mappings for sport_type and datetime.
 */
package net.pelvevel.isporty.models;

import com.google.gson.annotations.SerializedName;

public class SportType {
    public long id;
    @SerializedName("sport_type")
    public String sportType;
    @SerializedName("datetime")
    public String dateTime;

    public SportType(String sportType) {
        this.sportType = sportType;
    }

    public SportType() {
    }

    /**
     * Returns only the sport name, so string conversion shows just that name.
     */
    @Override
    public String toString() {
        return sportType;
    }
}
