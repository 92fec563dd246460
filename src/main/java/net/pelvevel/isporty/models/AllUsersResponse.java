/*
 * Response with an all-users list and a favourite_kick_user list, plus the base fields.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class AllUsersResponse extends BaseResponse {
    public List<UserDetail> allUsers;
    public List<UserDetail> favourite_kick_user;
}
