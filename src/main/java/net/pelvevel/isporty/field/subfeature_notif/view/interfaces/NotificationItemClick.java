/*
 * Callbacks for a notification row: a row tap, a profile-picture tap, and saving a notification as
 * last seen.
 */
package net.pelvevel.isporty.field.subfeature_notif.view.interfaces;

import net.pelvevel.isporty.models.NotificationsModel;

public interface NotificationItemClick {
    void onNotificationItemClick(NotificationsModel item);

    void onNotificationItemProfileClick(NotificationsModel item);

    void saveNotificationLastID(NotificationsModel item);
}
