/*
 * Gson model of one team as the server sends it: most fields are bound to snake_case JSON keys
 * through @SerializedName, and the team_members array becomes a list of UserDetail.
 */
package net.pelvevel.isporty.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserTeam {

    @SerializedName("team_name")
    public String teaName;

    @SerializedName("team_members")
    public List<UserDetail> allmembers;

    public String datetime;

    public String id;

    @SerializedName("team_heading")
    public String teamHeading;

    @SerializedName("team_description")
    public String teamDescription;

    @SerializedName("team_admin")
    public String teamAdmin;

    @SerializedName("team_admin_username")
    public String teamAdminUsername;

    @SerializedName("team_admin_name")
    public String teamAdminName;

    @SerializedName("team_admin_profile_pic")
    public String teamProfile;

    @SerializedName("team_sport_type")
    public String teamSportType;

    @SerializedName("team_member_request")
    public String memberReq;
}
