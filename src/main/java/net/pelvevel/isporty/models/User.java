package net.pelvevel.isporty.models;

/**
 * Server reply for sign-in, registration and account updates; it carries the signed-in user's
 * profile. SessionManager stores it as JSON.
 */
public class User extends BaseResponse {
    /**
     * Public field the JSON mapping fills and writes directly; may be null.
     */
    public UserDetail userDetails;
}
