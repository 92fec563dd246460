/*
 * Reply of getUserWatchRequests: user and team request lists added to BaseResponse.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class WatchRequestResponse extends BaseResponse {
    public List<UserDetail> watchRequests;
    public List<UserTeam> teamRequests;
}
