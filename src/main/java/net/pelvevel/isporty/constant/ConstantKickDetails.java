/*
 * Shares kick state through public static fields: a loaded flag, a loaded list, one kick, and a
 * favorite flag.
 */
package net.pelvevel.isporty.constant;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.models.UserKicks;

public class ConstantKickDetails {
public static boolean isKickAlreadyLoad;
   public static List<Object> loadedKick = new ArrayList<>();
   public  static UserKicks userSpecificKick;
   public static boolean isUserFavoriteAKick = false;
}
