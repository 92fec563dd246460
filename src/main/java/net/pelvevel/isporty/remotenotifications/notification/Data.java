/*
 * Carrier of a push's sender and receiver ids and names, icon, title, body and type; with only a
 * constructor and no getters, its values leave the object only when a serializer such as Gson
 * writes its fields.
 */
package net.pelvevel.isporty.remotenotifications.notification;

/**
 * Data payload of a push; the field names are the keys ReceivedNotifications reads.
 */
public class Data {
    private String sender;
    private String receiver;
    private String senderName;
    private String receiverName;
    /**
     * The only non-string field, so it is written as a JSON number.
     */
    private int icon;
    private String title;
    private String body;
    private String type;

    public Data(String sender, String receiver, String senderName, String receiverName, int icon, String title, String body, String type) {
        this.sender = sender;
        this.receiver = receiver;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.type = type;
    }
}
