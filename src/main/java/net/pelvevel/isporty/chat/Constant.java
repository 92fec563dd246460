package net.pelvevel.isporty.chat;

import android.net.Uri;

import java.util.ArrayList;

import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.Message;

/**
 * Static holders that pass pending send state between screens. The values last until they are
 * overwritten.
 */
public class Constant {

    public static Uri path;
    /**
     * isNewUserMessage is set when a chat is opened for a user rather than from a recent entry.
     */
    public static boolean isVideo, isNewUserMessage;
    public static Message msg;
    public static ArrayList<String> members;
    public static String myid;
    public static ChatUser otherUser;
    public static EmptyFragment mNetworkFragment;
}
