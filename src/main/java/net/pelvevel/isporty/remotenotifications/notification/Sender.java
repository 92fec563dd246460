package net.pelvevel.isporty.remotenotifications.notification;

/**
 * Body of fcm/send: the data payload and the device token it goes to.
 */
public class Sender {
    public Data data;
    public String to;

    /**
     * The field names become the JSON keys of the request body.
     */
    public Sender(Data data, String to) {
        this.data = data;
        this.to = to;
    }
}
