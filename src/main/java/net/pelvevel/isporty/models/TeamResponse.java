/*
 * Wraps the user's teams alongside the common BaseResponse fields.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class TeamResponse extends BaseResponse {
    public List<UserTeam> userTeams;
}
