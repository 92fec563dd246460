/*
 * Shares the latest notification's title and body through mutable static strings.
 */
package net.pelvevel.isporty.remotenotifications;

public class Config {
    public static String content="";
    public static String title="";
}
