/*
 * Gson target for a polling result, where the check_date key maps to checkDate and available stays
 * a raw string.
 */
package net.pelvevel.isporty.models;

import com.google.gson.annotations.SerializedName;

public class PollingUpdate {
    @SerializedName("check_date")
    public String checkDate;
    public String available;
}
