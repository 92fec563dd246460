/*
 * Response with user details, a list of kicks, ad entries and a date string that Gson reads from
 * the JSON key check_date.
 */
package net.pelvevel.isporty.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KickResponse extends BaseResponse {
    @SerializedName("check_date")
    public String checkDate;
    public UserDetail userDetails;
    public List<UserKicks> userKicks;
    public List<KickAds> userAds;
}
