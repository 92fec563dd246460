/*
 * Static helpers with no instance state beyond three public static fields, of which the two
 * Cloudinary base URLs are read by the cloudinary* methods as the prefix they rewrite. The methods
 * are independent of one another, except that getDeviceCountryCode falls back to
 * getCDMACountryIso. They cover preference read and write, dp and pixel conversion, a network
 * check, UI-mode and window-flag changes, URL decoding and rewriting, a sport-name-to-icon table,
 * a country-code lookup with several fallbacks, and a luminance estimate.
 */
package net.pelvevel.isporty.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

import net.pelvevel.isporty.R;

public class CommonUtils {
    public static boolean isDarkMode = false;
    /**
     * Passed to replaceFirst as both the pattern and the start of the replacement, so a URL that
     * does not contain it comes back unchanged from the image-size helpers.
     */
    public static String cloudinaryBaseUrl = "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/";
    public static String cloudinaryVideoBaseUrl = "https://res.cloudinary.com/YOUR_CLOUD_NAME/video/";

    /**
     * Read shared preference settings
     */
    public static String readSharedSetting(Context ctx, String settingName, String defaultValue) {
        // The file name is the package name and the mode is private, so readSharedSetting and
        // saveSharedSetting always use the same preferences file.
        SharedPreferences sharedPref = ctx.getSharedPreferences(
                ctx.getPackageName(), Context.MODE_PRIVATE);

        // Returns defaultValue when the key has never been saved.
        return sharedPref.getString(settingName, defaultValue);
    }

    /**
     * Save shared preference settings
     */
    public static void saveSharedSetting(Context ctx, String settingName, String settingValue) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(
                ctx.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(settingName, settingValue);
        // apply() writes to disk in the background, but the in-memory value is updated at once, so
        // an immediate readSharedSetting sees it.
        editor.apply();
    }

    /**
     * Convert dp to pixel
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi is divided by the 160 dpi baseline as a float. For example, at 480 dpi the
        // factor is 3, so 10 dp becomes 30 px. Without the cast, 240/160 would truncate to 1
        // instead of 1.5.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Convert pixel to dp
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 30 px becomes 10 dp.
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Method to check whether we're connected to the network or not
     * Returns 'true' if yes, otherwise - false
     *
     * @param context = Context of Activity of Fragment
     * @return Return Boolean value
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which the next line treats as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Sets app style to either a night mode (dark style) or a day mode (light style)
     *
     * @param context = Context of Activity of Fragment
     * @param night   = Value to set night or not
     */
    public static void setNightMode(Context context, boolean night) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (night) {
            // Car mode is switched together with night mode, on for night and off for day.
            uiModeManager.enableCarMode(0);
            uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_YES);
        } else {
            uiModeManager.disableCarMode(0);
            uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
        }
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Only views whose layout params carry margins are changed; any other view is left as it
        // is, with no error.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            // Needed so the parent lays the view out again with the new margins.
            v.requestLayout();
        }
    }

    public static int getImageColor(Bitmap bitmap) {
        // Scaling to a single pixel with filtering blends the whole image into one colour, which
        // serves as an approximate average colour.
        Bitmap b = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        int color = b.getPixel(0, 0);
        b.recycle();
        return color;
    }

    public static void setFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat and later only: the window may lay out beyond the screen bounds, for example
            // under the system bars.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and later only: content is laid out behind the status bar, which is then
            // made transparent so the content shows through.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static String decodeUrl(final String imagePath) {
        // Returned as-is when the input is null or empty.
        String decode = "http://";
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                // Turns percent escapes into characters and '+' into a space, e.g. "a%20b+c"
                // becomes "a b c".
                decode = URLDecoder.decode(imagePath, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Falls back to the undecoded input.
                decode = imagePath;
                e.printStackTrace();
            }
        }
        return decode;
    }

    public static String cloudinaryThumb(String url) {
        // Inserts a Cloudinary width transform with c_limit after the base prefix. The thumb,
        // small, medium and large helpers differ only in width: 160, 320, 640 and 1080.
        return url.replaceFirst(cloudinaryBaseUrl, cloudinaryBaseUrl + "/w_160,c_limit/");
    }

    public static String cloudinarySmall(String url) {
        return url.replaceFirst(cloudinaryBaseUrl, cloudinaryBaseUrl + "/w_320,c_limit/");
    }

    public static String cloudinaryMedium(String url) {
        return url.replaceFirst(cloudinaryBaseUrl, cloudinaryBaseUrl + "/w_640,c_limit/");
    }

    public static String cloudinaryLarge(String url) {
        return url.replaceFirst(cloudinaryBaseUrl, cloudinaryBaseUrl + "/w_1080,c_limit/");
    }

    public static String cloudinaryVideoSmall(String url) {
        // Only .mp4 URLs under the video base are handled; any other URL gives null, so callers
        // must check for it.
        if (url.contains(cloudinaryVideoBaseUrl) && url.endsWith(".mp4")) {
            // Adds a 320-wide transform and swaps the extension to .jpg, asking Cloudinary for an
            // image of the video rather than the video itself.
            return url.replaceFirst(cloudinaryVideoBaseUrl, cloudinaryVideoBaseUrl + "/w_320,c_limit/").replaceFirst(".mp4", ".jpg");
        }
        return null;
    }

    public static String urlReplace(String url) {
        return url.replace("[\"", "").replace("\"]", "");
    }

    /**
     * Matches the exact, case-sensitive sport name; any name not listed falls to the default icon.
     * A null key throws NullPointerException, as a String switch does.
     */
    public static int getBottomCenterIcon(String key) {
        int drawable;
        switch (key) {
            case "Basketball":
                drawable = R.drawable.ic_basketball_white;
                break;

            case "Ice Hockey":
                drawable = R.drawable.ic_icehokey_white;
                break;

            case "Field Hockey":
                drawable = R.drawable.ic_fieldhockey_white;
                break;

            case "Football ( Soccer )":
                drawable = R.drawable.ic_football_white;
                break;

            case "Horsing":
                drawable = R.drawable.ic_horsing_white;
                break;

            case "Squash":
                drawable = R.drawable.ic_squash_white;
                break;

            case "Badminton":
                drawable = R.drawable.ic_badminton_white;
                break;

            case "Volleyball":
                drawable = R.drawable.ic_volleyball_white;
                break;

            case "Table Tennis":
                drawable = R.drawable.ic_tabletennis_white;
                break;

            case "Tennis":
                drawable = R.drawable.ic_tennis_white;
                break;

            case "Baseball":
                drawable = R.drawable.ic_baseball_white;
                break;

            case "Boxing":
                drawable = R.drawable.ic_boxing_white;
                break;

            case "Cycling":
                drawable = R.drawable.ic_cycling_white;
                break;

            case "Dart":
                drawable = R.drawable.ic_dart_white;
                break;

            case "Handball":
                drawable = R.drawable.ic_handball_white;
                break;

            case "Motocross":
                drawable = R.drawable.ic_motogp_white;
                break;

            case "Formula 1":
                drawable = R.drawable.ic_formula_white;
                break;

            case "Swimming":
                drawable = R.drawable.ic_swimming_white;
                break;

            case "Skiing":
                drawable = R.drawable.ic_skiing_white;
                break;

            case "Billiard":
                drawable = R.drawable.ic_billiard_white;
                break;

            case "Snooker":
                drawable = R.drawable.ic_snooker_white;
                break;

            case "Yacthing":
                drawable = R.drawable.ic_yacthing_ts;
                break;

            case "e-Sports":
                drawable = R.drawable.ic_esports_white;
                break;

            case "Golf":
                drawable = R.drawable.ic_golf_ts;
                break;

            case "Water polo":
                drawable = R.drawable.ic_water_polo;
                break;

            // Reuses the white yachting icon, while "Yacthing" itself uses the _ts variant.
            case "Water skiing":
                drawable = R.drawable.ic_yacthing_white;
                break;

            case "Bowling":
                drawable = R.drawable.ic_bowling_white;
                break;

            case "American Football":
                drawable = R.drawable.ic_americanfootball_white;
                break;

            case "Cricket":
                drawable = R.drawable.ic_cricket_white;
                break;

            case "Polo":
                drawable = R.drawable.ic_polo_white;
                break;

            case "Athletics":
                drawable = R.drawable.ic_athletics_white;
                break;


            default:
                drawable = R.drawable.ic_sports_default;
                break;

        }
        return drawable;
    }

    /**
     * Tries sources in order: the SIM country, then the network country (or, on CDMA phones, the
     * carrier code from system properties), then the first configured locale. The first two-letter
     * value found is returned in lowercase; otherwise the result is a single space.
     */
    public static String getDeviceCountryCode(Context context) {
        String countryCode = " ";
        TelephonyManager tm = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            // Query first getSimCountryIso
            countryCode = tm.getSimCountryIso();
            // Only a two-letter code is accepted; an empty SIM value or one of another length
            // moves on to the next source.
            if (countryCode != null && countryCode.length() == 2) {
                return countryCode.toLowerCase();
            }
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                countryCode = CommonUtils.getCDMACountryIso();
            } else {
                countryCode = tm.getNetworkCountryIso();
            }
            if (countryCode != null && countryCode.length() == 2) {
                return countryCode.toLowerCase();
            }
        }
        // From Android N the configuration holds a locale list, and its first entry is used; older
        // versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        }
        if (countryCode != null && countryCode.length() == 2) {
            return countryCode.toLowerCase();
        } else return " ";
    }

    /**
     * Reads the CDMA home-operator property through reflection, takes its first three digits as
     * the mobile country code and maps a fixed set of codes to uppercase country codes; the caller
     * lowercases them. An unlisted code or a caught failure gives null, so the caller moves on to
     * the locale.
     */
    private static String getCDMACountryIso() {
        String ret = null;
        try {
            final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            final Method get = SystemProperties.getMethod("get", String.class);

            final Object[] params = {"ro.cdma.home.operator.numeric"};
            // The mobile country code is the first three digits of the numeric operator code, e.g.
            // "310120" gives "310". A string shorter than three characters throws
            // StringIndexOutOfBoundsException, which is caught below.
            String mcc = ((String) get.invoke(SystemProperties, params)).substring(0, 3);

            int result = Integer.parseInt(mcc);
            switch (result) {
                case 232:
                    ret = "AT";//Austria
                    break;
                case 255:
                    ret = "UA";//Ukraine
                    break;
                case 330:
                    ret = "PR";//Puerto Rico
                    break;
                // Several US country codes fall through to the same result.
                case 310:
                case 311:
                case 312:
                case 316:
                    ret = "US";//United States
                    break;
                case 283:
                    ret = "AM";//Armenia
                    break;
                case 434:
                    ret = "UZ";//Uzbekistan
                    break;
                case 460:
                    ret = "CN";//China
                    break;
                case 619:
                    ret = "SL";//Sierra Leone
                    break;
                case 450:
                    ret = "KR";//Korea, South
                    break;
                case 634:
                    ret = "SD";//Sudan
                    break;
                case 414:
                    ret = "MM";//Myanmar
                    break;
                case 262:
                    ret = "DE";//Germany
                    break;
                case 204:
                    ret = "NL";//Netherlands
                    break;
                case 455:
                    ret = "MO";//Macao, China
                    break;
                case 247:
                    ret = "LV";//Latvia
                    break;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | NullPointerException | StringIndexOutOfBoundsException e){

        }


        return ret;
    }
    /**
     * The weights 77 + 150 + 29 sum to 256, so ">> 8" divides by 256 and keeps the result in 0 to
     * 255. White 0xFFFFFF gives 255 * 256 >> 8 = 255, and black gives 0. Alpha is dropped by the
     * masks.
     */
    public static int getLuminance(int color) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        return ((77 * red) + (150 * green) + (29 * blue)) >> 8;
    }
}
