/*
 * Wraps the returned list of notifications alongside the common BaseResponse fields.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class NotificationsResponse extends BaseResponse {
    public List<NotificationsModel> notifications;
}
