/*
 * Two mutable static flags shared app-wide; any code may read or reset them.
 */
package net.pelvevel.isporty.helper;

public class Constants {
    public static Boolean IS_NEW_USER = false;
    public static Boolean IS_SHOWED_ONCE = false;
}
