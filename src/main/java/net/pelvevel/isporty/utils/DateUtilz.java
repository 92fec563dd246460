/*
 * Converts between the server's "yyyy-MM-dd HH:mm:ss" timestamps, read and written in GMT, and
 * display formats in the device time zone: "dd/MM/yyyy" for entry and "dd MMM, yyyy" for listing.
 * All conversions share the static SimpleDateFormat instances, and the getters hand out those same
 * instances, so a caller that changes one (its zone, for example) changes it for every method
 * here. Failed parses generally return the input unchanged, an empty string, false or 0 rather
 * than throwing.
 */
package net.pelvevel.isporty.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtilz {

    private static SimpleDateFormat sSimpleMonthDateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
    private static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    private static SimpleDateFormat sSimpleDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public static SimpleDateFormat sDATE_FORMAT_FOR_REPORTS = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private static SimpleDateFormat sISODateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    static {
        // Only the ISO format is pinned to GMT; the others use the device zone. A converted value
        // therefore shifts by the zone offset, and a late-evening GMT time can show as the next
        // day east of GMT.
        sISODateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public static SimpleDateFormat getSimpleDateFormat() {
        return sSimpleDateFormat;
    }

    public static SimpleDateFormat getISODateFormat() {
        return sISODateTimeFormat;
    }

    public static SimpleDateFormat getDateTimeFormat() {
        return sSimpleDateTimeFormat;
    }
    /**
     * Empty input gives ""; unparseable input comes back unchanged. The time of day is dropped
     * from the output.
     */
    public static String getSimpleDateTimFromISO(String dt){
        if(TextUtils.isEmpty(dt)){
            return "";
        }
        try {
            Date date = sISODateTimeFormat.parse(dt);
            return getDateTimeFormat().format(date);
        } catch (ParseException e){
            e.printStackTrace();
            return dt;
        }
    }
    /**
     * Both dates use dd/MM/yyyy. The end must be strictly after the start, so equal dates give
     * false, as does any failure, including a null argument.
     */
    public static boolean isValidRange(String startDateStr, String endDateStr) {
        try {
            Date startDate = sSimpleDateTimeFormat.parse(startDateStr);
            Date endDate = sSimpleDateTimeFormat.parse(endDateStr);
            return endDate.after(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when a dd/MM/yyyy date can be parsed from the start of the string; trailing text after
     * a valid date is not rejected.
     */
    public static boolean isValidDate(String date) {
        try {
            sSimpleDateTimeFormat.parse(date);
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * The parsed date is midnight in the device zone, then printed in GMT. At UTC+2 this gives
     * 22:00:00 on the previous day.
     */
    public static String getIOSFormattedDate(String onlydate){
        if(TextUtils.isEmpty(onlydate)){
            return "";
        }
        try {
            Date date = sSimpleDateTimeFormat.parse(onlydate);
            return sISODateTimeFormat.format(date);
        } catch (ParseException e){
            e.printStackTrace();
            return onlydate;
        }
    }

    /**
     * ISO GMT input becomes a device-zone date with an English month abbreviation, such as "05
     * Mar, 2021" style output.
     */
    public static String getMonthFormattedDate(String onlydate){
        if(TextUtils.isEmpty(onlydate)){
            return "";
        }
        try {
            Date date = sISODateTimeFormat.parse(onlydate);
            return sSimpleMonthDateFormat.format(date);
        } catch (ParseException e){
            e.printStackTrace();
            return onlydate;
        }
    }

    /**
     * Returns epoch milliseconds, or 0 for empty or unparseable input, so a result of 0 cannot be
     * told apart from the epoch itself.
     */
    public static long parseISO(String iso){
        long millis = 0;
        if(TextUtils.isEmpty(iso)){
            return millis;
        }
        try {
            millis = sISODateTimeFormat.parse(iso).getTime();
            return millis;
        } catch (ParseException e){
            e.printStackTrace();
            return millis;
        }
    }
    public static String getRelativeTime(Context context, long time){
        // Measured against the current time in whole minutes, giving text such as "5 minutes ago".
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
    public static String getCurrentDateTime(){
        // Same GMT format that parseISO reads, so the result round-trips through it.
        return sISODateTimeFormat.format(new Date());
    }

}
