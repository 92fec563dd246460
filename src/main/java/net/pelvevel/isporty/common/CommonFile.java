/*
 * Holds one public static, non-final string prefix that any code may reassign.
 */
package net.pelvevel.isporty.common;

public class CommonFile {
    public static String BASE_URL_FOR_SHARE="http://share.example/kick/";
}
