package net.pelvevel.isporty.remotenotifications.notification;

/*Your response callback data*/
public class MyResponse {
    /**
     * SendNotifications treats any value other than 1 as failure.
     */
    public int success;
}
