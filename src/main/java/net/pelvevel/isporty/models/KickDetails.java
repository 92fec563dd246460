/*
 * Response holding the details of one kick as a UserKicks object.
 */
package net.pelvevel.isporty.models;

public class KickDetails extends BaseResponse {
    public UserKicks kickDetails;
}
