/*
 * Holds process-wide mutable state as public static fields that any class may read or replace:
 * flags, counters, cached responses, drawables, and collections of users and request parts.
 * Nothing here is final or synchronized, so every caller shares, and may overwrite, one copy.
 */
package net.pelvevel.isporty.constant;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.models.AllFollowerAndWatcherResponse;
import net.pelvevel.isporty.models.NotificationsResponse;
import net.pelvevel.isporty.models.TeamResponse;
import net.pelvevel.isporty.models.UserDetail;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Constant {
    public static boolean SHOW_PROGRESS;
    public static Drawable profile;
    public static Drawable cover;
    /**
     * teamID starts as the string "-1" rather than null, so a read before any assignment still
     * gets a non-null value.
     */
    public static String teamID="-1";
    public static ArrayList<UserDetail> allUsers=new ArrayList<>();

    public static ArrayList<UserDetail> fansList=new ArrayList<UserDetail>();
    public static ArrayList<UserDetail> watchList=new ArrayList<>();

    public static TeamResponse userTeam=null;
    public static AllFollowerAndWatcherResponse allUsersResponse=null;
    public static boolean memberJustDelete=false;
    /**
     * PROGRESS is a double while UPLOADED and TOTAL are ints, so a ratio of the ints needs a cast
     * first; for example, 1/4 in int arithmetic gives 0.
     */
    public static double PROGRESS =0.0;
    public static int UPLOADED=0;
    public static int TOTAL =0;
    public static double PROGRESS_COMMENT =0.0;
    public static int COMMENT_TOTAL =0;
    public static int UPLOADED_COMMENT=0;
    public static NotificationsResponse notificationsResponse=null;
    public static boolean isPasswordChangeFromThisDevice =false;
    public static boolean isPasswordChangeFromOtherDevice =false;


    public static boolean UPLOADING_ON_FIELD =false;

    /**
     * The request collections start empty and are never cleared here, so their entries persist
     * until some caller removes them.
     */
    public static List<MultipartBody.Part> data=new ArrayList<>();
    public static HashMap<String, RequestBody> body=new HashMap<>();
    /**
     * allImages uses the raw HashMap type, so its entries have no key or value type checks.
     */
    public static ArrayList<HashMap> allImages=new ArrayList<>();

    public static HashMap<String, Object> comment_body=new HashMap<>();
    public static List<MultipartBody.Part> comment_data =new ArrayList<>();
    public static HashMap<String, RequestBody> comment_data_body=new HashMap<>();
}
