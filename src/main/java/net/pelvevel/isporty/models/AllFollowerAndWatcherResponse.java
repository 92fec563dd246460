/*
 * Response with two user lists, follow users and watch users, plus the inherited base fields.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class AllFollowerAndWatcherResponse extends BaseResponse {
    public List<UserDetail> allFollowUsers;
    public List<UserDetail> allWatchUsers;
}
