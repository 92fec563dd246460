/*
 * Wraps the list of sport categories, read by Gson from the sport_types key.
 */
package net.pelvevel.isporty.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SportTypesResponse extends BaseResponse {
    @SerializedName("sport_types")
    public List<SportType> sportTypes;
}
