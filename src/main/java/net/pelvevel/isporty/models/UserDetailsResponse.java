/*
 * Wraps a single user profile alongside the common BaseResponse fields.
 */
package net.pelvevel.isporty.models;

public class UserDetailsResponse extends BaseResponse {
    public UserDetail userDetails;
}
