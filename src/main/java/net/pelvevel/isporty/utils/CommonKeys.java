/*
 * Holds the app's shared string constants: a base URL, an API path segment, and a set of key
 * strings that all start with the same "net.isporty" prefix.
 */
package net.pelvevel.isporty.utils;

public interface CommonKeys {
    public static final String BASE_URL = "http://sportsfeed.example/";

    public static final String API_VERSION = "adminpanel/api/";

    /**
     * common keys
     */
    public static final String KEY_KICK_ID = "net.isportykick_id";
    public static final String KEY_DATA = "net.isporty_data_d";
    public static final String KEY_KICK_RE_KICKS = "net.isportyre_kicks";
    public static final String KEY_KICK_TOTAL_COMMENTS = "net.isportytotal_comments";
    public static final String KEY_USER_ID = "net.isportyuser_id";
    public static final String KEY_USER_DETAIL = "net.isportyuser_detail";
    public static final String AX = "net.isporty_aspectX_";
    public static final String AY = "net.isporty_aspectY_";
    public static final String KEY_URI = "net.isporty_uri_";
    public static final String POSITION = "net.isportyitem_position";
    public static final String CROPVIDEO = "net.isportyCropVideoUri";
    public static final String CROPIMG = "net.isporty_CROPIMG_";
}
