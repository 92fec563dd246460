/*
 * Wraps a list of users alongside the common BaseResponse fields.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class SportyResponse extends BaseResponse {
    public List<UserDetail> sporty;
}
