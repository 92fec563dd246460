/*
 * Shared helpers for the chat and other screens: starting activities, converting timestamps
 * between local time and UTC, escaping message text, maintaining the user's comma-separated
 * device-token list in Firestore, caching video thumbnails as JPEGs, and making hashtags, mentions
 * and URLs clickable. For thumbnails, getThumbnail tries getFromCache, else a getThumbnial task
 * extracts a frame with VideoFrameFromVideo and stores it through saveInCache under a filterUrl
 * name. For links, activeText runs setActiveText in the background; link clicks come back through
 * an ItemClickListener to openProfiel, openWebViewPage or openSearch. The only instance state is
 * allToken, rebuilt by goOffline.
 */
package net.pelvevel.isporty.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatActivityNew;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatUserView;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.mediaviewer.MediaViewer;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.Hashtags;
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.onboarding.register.WebView;
import net.pelvevel.isporty.search.SearchActivityNew;
import net.pelvevel.isporty.search.SearchResultActivityNew;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.utils.FileUtils;
import net.pelvevel.isporty.videoplayer.ExoPlayerNew;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.text.StringEscapeUtils;

public class PublicFunctions {

    /**
     * Comma-terminated list of the tokens goOffline keeps; it is reset at the start of every
     * goOffline call, so it holds only the last call's result. updateToken uses its own local
     * array of the same name, not this field.
     */
    String allToken = "";

    /**
     * Gives the current time as a UTC string in "yyyy-MM-dd HH:mm:ss". It formats now in the
     * device zone, parses that back, then re-formats in UTC; e.g. 14:30:00 on a UTC+2 device
     * becomes 12:30:00. The round trip drops milliseconds. If the parse fails, the local string is
     * returned unchanged.
     */
    public String LTU() {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        String outputDateStr = sdf.format(new Date());
        Date date = new Date();
        try {
            // Parsing while the formatter still uses the device zone yields the true instant, so
            // the zone switch below only changes how it is printed.
            date = sdf.parse(outputDateStr);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
            return sdf.format(date);
        } catch (ParseException e) {
            return outputDateStr;
        }
    }

    /**
     * The whole list goes in under "allUrls" and the index of the first item to show under
     * "current".
     */
    public void showMediaViewer(Context context, ArrayList<String> allUrls, int current) {
        Intent show = new Intent(context, MediaViewer.class);
        show.putExtra("allUrls", allUrls);
        show.putExtra("current", current);
        context.startActivity(show);
    }



    /**
     * Stores the new token in the session first. The Firestore write runs in the read listener, so
     * the stored tokens of other devices are kept alongside the new one.
     */
    public static void updateToken(final Context context, final String deviceToken, FirebaseFirestore fsdb) {
        // A one-element array lets the anonymous listener below append to the token list, since
        // locals it captures must be effectively final.
        final String[] allToken = {deviceToken};
        AppController.getInstance(context).getSessionManager().setDeviceToken(deviceToken);

        // With no logged-in user or no details, only the session copy from the line above is
        // updated.
        User user = AppController.getInstance(context).getSessionManager().getCurrentLoggedInUser();
        if (user != null && user.userDetails != null) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Map<String, String> updateUserData = new HashMap<>();

            db.collection("User").document(user.userDetails.id).get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                            if (documentSnapshot != null) {
                                if (documentSnapshot.exists()) {
                                    try {
                                        // The stored "Token" field is a comma-separated string; if
                                        // the field is missing, toString on null throws, the catch
                                        // swallows it, and only the new token is written.
                                        String deviceTokens = ((HashMap) (documentSnapshot.getData())).get("Token").toString();
                                        String[] tokens = deviceTokens.split(",");
                                        for (int i = 0; i < tokens.length; i++) {
                                            // The session token was just set to deviceToken, so
                                            // this skips the new token and appends every other
                                            // stored one after it. Example: stored "a,b", new
                                            // token "b" gives "b,a". An empty stored string gives
                                            // "b," because split returns one empty element.
                                            if (tokens[i].equals(AppController.getInstance(context).getSessionManager().getDeviceToken())) {
                                                tokens[i] = "";
                                            } else {
                                                allToken[0] = allToken[0] + "," + tokens[i];
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Runs even when the snapshot is null or does not exist, so in that
                            // case the written list holds only the new token.
                            updateUserData.put("Token", allToken[0]);
                            // SetOptions.merge leaves the document's other fields in place. The
                            // write goes through the supplied fsdb, while the read above used the
                            // default instance.
                            fsdb.collection("User").document(user.userDetails.id).set(updateUserData, SetOptions.merge());
                        }
                    });
        }
    }

    /**
     * Hands the message to ChatUserView with a "send" flag set to true instead of sending it here.
     */
    public void sendMessage(Message message, Context context) {
        Intent intent = new Intent(context, ChatUserView.class);
        intent.putExtra("send", true);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    /**
     * Passes the whole ChatUser and, separately, its userName under "other_user_name".
     */
    public void openChat(ChatUser chatUser, Context context){
        Intent in = new Intent(context,ChatActivityNew.class);
        in.putExtra("user",chatUser);
        in.putExtra("other_user_name",chatUser.userName);
        context.startActivity(in);
    }

    /**
     * set without SetOptions.merge replaces the whole document, so any field other than these
     * three is removed.
     */
    public void goOnline(DocumentReference ref, String deviceToken, String profilePic) {
        Map<String, String> updateUserData = new HashMap<>();
        updateUserData.put("status", "Offline");
        updateUserData.put("Token", deviceToken);
        updateUserData.put("Profile", profilePic);
        ref.set(updateUserData);

    }

    /**
     * A cache hit sets the image synchronously; a miss starts a background task and sets the image
     * only when it finishes.
     */
    public void getThumbnail(Context context, String video, ImageView imageView) {
        Bitmap bitmap = getFromCache(context, video);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);

        } else {
            new getThumbnial(context, video) {
                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }.execute();

        }

    }

    /**
     * Same as getThumbnail but skips the cache lookup, so a frame is always extracted and the
     * cached JPEG for this URL is overwritten.
     */
    public void getThumbnail2(Context context, String video, ImageView imageView) {
        new getThumbnial(context, video) {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();

    }

    /**
     * Builds a thumbnail off the main thread and writes it to the cache; callers override
     * onPostExecute to display it. It holds the Context for the task's whole lifetime.
     */
    private static class getThumbnial extends AsyncTask<Void, Void, Bitmap> {
        private String url;
        private Context context;

        getThumbnial(Context context, String url) {
            this.url = url;
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {
                // Any failure from frame extraction is swallowed here and leaves bitmap null.
                bitmap = VideoFrameFromVideo(context, url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Falls back to the bitmap of R.drawable.black; the cast assumes that resource is a
            // bitmap drawable.
            if (bitmap == null) {
                BitmapDrawable vecCircleDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.black);
                bitmap = vecCircleDrawable.getBitmap();
            }
            // The fallback is cached too, so later getThumbnail calls for the same URL reuse the
            // placeholder and do not retry extraction.
            saveInCache(context, bitmap, url);

            return bitmap;
        }

        /**
         * Downloads the video into the external cache directory under its last URL path segment,
         * makes a thumbnail from the local file, caches it, then deletes the downloaded file.
         */
        private void downloadVideo(Context context, String url) {
            String dirPath = context.getExternalCacheDir() + "/";
            initializeDownloader(context);
            PRDownloader.download(url, dirPath, filterVideoUrl(url))
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(com.downloader.Progress progress) {
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            try {
                                // MINI_KIND asks for the smaller of the platform's standard
                                // thumbnail sizes, read from the local copy rather than the
                                // network.
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(dirPath + filterVideoUrl(url), MediaStore.Video.Thumbnails.MINI_KIND);
                                if (bitmap == null) {
                                    BitmapDrawable vecCircleDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.black);
                                    bitmap = vecCircleDrawable.getBitmap();
                                }
                                saveInCache(context, bitmap, url);
                                // Deletion is tried three ways, plain, then through the canonical
                                // path, then by name in the app's private files directory, each
                                // only if the file still exists.
                                File fileRefresh = new File(dirPath + filterVideoUrl(url));
                                fileRefresh.delete();
                                if (fileRefresh.exists()) {
                                    fileRefresh.getCanonicalFile().delete();
                                    if (fileRefresh.exists()) {
                                        context.deleteFile(fileRefresh.getName());
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // Only the server error message is logged; the thumbnail is not cached
                            // on failure.
                            Log.d("download_errir", error.getServerErrorMessage());
                        }
                    });
        }

        /**
         * Sets 30-second read and connect timeouts; initialization runs before every download.
         */
        private void initializeDownloader(Context context) {
            PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                    .setReadTimeout(30_000)
                    .setConnectTimeout(30_000)
                    .build();
            PRDownloader.initialize(context, config);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Cache file name: the name FileUtils.getFileName returns, with every dot removed, plus
     * ".jpg". If it returns "clip.v1.mp4", the key is "clipv1mp4.jpg". URLs with the same file
     * name share one cache entry.
     */
    private static String filterUrl(String url) {
        Uri uris = Uri.parse(url);
        String item = FileUtils.getFileName(uris);
        item = item.replace(".", "") + ".jpg";
        return item;
    }

    private static String filterVideoUrl(String url) {
        ArrayList<String> videos = new ArrayList<>();

        try {
            String[] words = url.split("/");

            for (int i = 0; i < words.length; i++) {
                String finalitem = words[i];
                videos.add(finalitem.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // split returns an empty array only for strings made solely of slashes, e.g. "/", and then
        // the input is returned.
        if (videos.size() < 1) {
            return url;
        } else {
            return videos.get(videos.size() - 1);
        }

    }

    /**
     * Returns null when no cached file exists, after logging the FileNotFoundException, and also
     * when the file cannot be decoded as an image.
     */
    private Bitmap getFromCache(Context context, String url) {
        String pathLocation = context.getCacheDir() + "/" + filterUrl(url);
        Bitmap bit = null;
        File file = new File(pathLocation);
        try {
            bit = BitmapFactory.decodeStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bit;
    }

    /**
     * True for networks that are connected or still connecting; any exception from the query gives
     * false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Writes a JPEG at quality 50 to the cache directory under the filterUrl name, replacing any
     * earlier file. Only FileNotFoundException is caught; the stream is closed in every case it
     * was opened.
     */
    private static void saveInCache(Context context, Bitmap bitmap, String url) {
        String pathLocation = context.getCacheDir() + "/" + filterUrl(url);
        File file = new File(pathLocation);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Marks the user offline and removes this device's token from the logged-in user's device_id
     * list. Each kept token gets a trailing comma: "a,b,c" with device token "b" writes "a,c,".
     * set without merge replaces the document's other fields.
     */
    public void goOffline(final Context context, String userId, DocumentReference ref) {
        Map<String, String> updateUserData = new HashMap<>();
        updateUserData.put("status", "Offline");
        allToken = "";
        String[] tokens = AppController.getInstance(context).getSessionManager().getCurrentLoggedInUser().userDetails.device_id.split(",");
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i].equals(AppController.getInstance(context).getSessionManager().getDeviceToken())) {
                tokens[i] = "";
            } else {
                allToken = allToken + tokens[i] + ",";
            }
        }
        updateUserData.put("Token", allToken);
        ref.set(updateUserData);
    }

    public void openSearchPage(Context context) {
        Intent openSearchPage = new Intent(context, SearchActivityNew.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        openSearchPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openSearchPage);

    }

    /**
     * Opens a profile by id only; the overload below also passes the loaded UserDetail under
     * "net.isportyuser_detail".
     */
    public void openProfiel(Context context, String userId) {
        Intent userProfile = new Intent(context, UserProfileActivityNew.class);
        userProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        userProfile.putExtra("net.isportyuser_id", userId);
        context.startActivity(userProfile);
    }

    public void openProfiel(Context context, UserDetail user) {
        Intent userProfile = new Intent(context, UserProfileActivityNew.class);
        userProfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        userProfile.putExtra("net.isportyuser_id", user.id);
        userProfile.putExtra("net.isportyuser_detail", user);
        context.startActivity(userProfile);
    }

    /**
     * Reached from link clicks in activeText and getLinkActiveAlways; the new-task flag allows a
     * non-Activity context.
     */
    private void openWebViewPage(Context context, String url) {
        Intent intent = new Intent(context, WebView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void openSearch(Context context, String searchText) {
        Intent SearchResultActivity = new Intent(context, SearchResultActivityNew.class);
        SearchResultActivity.putExtra("SearchText", searchText);
        context.startActivity(SearchResultActivity);
    }

    /**
     * Converts a UTC "yyyy-MM-dd HH:mm:ss" string to the device zone, e.g. 12:30:00 becomes
     * 14:30:00 on a UTC+2 device. A null input is replaced by the current UTC time, so it returns
     * now in local time. On a parse failure the input comes back unchanged.
     */
    public String UTL(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date todaysDate = new Date();
        if (date == null) {
            date = sdf.format(todaysDate);
        }
        try {
            Date recievedDate = sdf.parse(date);
            sdf.setTimeZone(TimeZone.getDefault());
            sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
            return sdf.format(recievedDate);
        } catch (ParseException e) {
            return date;
        }

    }

    public String encode(String encodString) {
        String encoded = "";
        try {
            encoded = StringEscapeUtils.escapeJava(encodString);
        } catch (Exception e) {
            StringBuffer ret = new StringBuffer();
            for (int ix = 0; ix < encodString.length(); ++ix) {
                char ch = encodString.charAt(ix);
                if (ch < 128) {
                    ret.append(ch);
                } else {
                    String hexString = Integer.toHexString(ch);
                    ret.append("\\u0");
                    ret.append(hexString);
                }
            }
            encoded = ret.toString();
        }
        return encoded;
    }

    /**
     * Reverses encode; a null message gives "". If unescapeJava throws, the fallback replaces each
     * match of UNICODE_HEX_PATTERN with the character its hex digits name and copies the rest
     * through appendTail.
     */
    public static String decode(String chatmessage) {
        String decoded = "";
        if (chatmessage == null) {
            return "";
        }
        try {
            decoded = StringEscapeUtils.unescapeJava(chatmessage);
        } catch (Exception e) {
            Matcher matcher = UNICODE_HEX_PATTERN.matcher(chatmessage);
            StringBuffer buf = new StringBuffer(chatmessage.length());
            while (matcher.find()) {
                matcher.appendReplacement(buf, Character.toString((char) Integer.parseInt(matcher.group(1), 16)));
            }
            matcher.appendTail(buf);
            decoded = buf.toString();
        }
        return decoded;
    }


    /**
     * Matches a backslash, "u", then one to four letters or digits ending at a word boundary;
     * group 1 holds the digits.
     */
    private static final Pattern UNICODE_HEX_PATTERN = Pattern.compile("\\\\u([0-9A-Za-z]{1,4})\\b");
    /**
     * Matches a backslash followed by exactly three octal digits.
     */
    private static final Pattern UNICODE_OCT_PATTERN = Pattern.compile("\\\\([0-7]{3})");

    /**
     * Reads the session's logged-in user with no null check.
     */
    public UserDetail myInfo(Context context) {
        return AppController.getInstance(context).getSessionManager().getCurrentLoggedInUser().userDetails;
    }

    /**
     * Turns a stored UTC timestamp into a short age. UTL converts it to local time, it is parsed
     * in the device zone and subtracted from now. Examples: 90 s gives "1 m", 5000 s gives "1 hr",
     * 100000 s gives "1d", and eight days or more gives a "dd MMM yy" date. If parsing fails, the
     * input is returned unchanged.
     */
    public String getTime(String old) {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
        Date todaysDate = new Date();
        Date recievedDate = null;
        try {
            recievedDate = sdf.parse(UTL(old));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (recievedDate != null) {
            // Milliseconds to whole seconds, truncated.
            long difference = (todaysDate.getTime() - recievedDate.getTime()) / 1000;
            String localDatetime;
            // Zero or negative ages, such as timestamps slightly ahead of the device clock, show
            // as "1s".
            if (difference <= 0) {
                localDatetime = "1s";
            } else if (difference > 0 && difference < 60) {
                localDatetime = difference + "s";
            } else if (difference < 60 * 60) {
                localDatetime = String.valueOf(difference / 60) + " m";
            } else if (difference < 60 * 60 * 24) {
                int hourdifference = (int) (difference / (3600));
                localDatetime = String.valueOf(hourdifference) + " hr";
            } else if (difference < 60 * 60 * 24 * 2) {
                localDatetime = "1d";
            } else if (difference < 60 * 60 * 24 * 3) {
                localDatetime = "2d";
            } else if (difference < 60 * 60 * 24 * 4) {
                localDatetime = "3d";
            } else if (difference < 60 * 60 * 24 * 5) {
                localDatetime = "4d";
            } else if (difference < 60 * 60 * 24 * 6) {
                localDatetime = "5d";
            } else if (difference < 60 * 60 * 24 * 7) {
                localDatetime = "6d";
            } else if (difference < 60 * 60 * 24 * 8) {
                localDatetime = "7d";
            } else {
                // The formatter still uses the device zone, so the date shown is local.
                sdf.applyPattern("dd MMM yy");
                localDatetime = sdf.format(recievedDate);
            }
            return localDatetime;
        } else {
            return old;
        }
    }


    /**
     * Formats a stored UTC timestamp as local 12-hour time plus date. Hour 14 with minute 45 gives
     * "2:45 PM", hour 12 gives 12 PM and hour 9 gives 9 AM, followed by two spaces and "dd MMM
     * yyyy". On a parse failure it falls back to getTime.
     */
    public String getTimeandDate(String old) {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
        try {
            Date recievedDate = sdf.parse(UTL(old));
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(recievedDate);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String am_pm;
            int i_hour = hourOfDay - 12;
            if (i_hour >= 0) {
                am_pm = "PM";
                if (i_hour == 0) {
                    i_hour = 12;
                }
            } else {
                am_pm = "AM";
                i_hour = hourOfDay;
            }

            sdf.applyPattern("dd MMM yyyy");
            String time = sdf.format(recievedDate);
            return i_hour + ":" + minute + " " + am_pm + "  " + time;
        } catch (ParseException e) {
            return getTime(old);
        }


    }

    /**
     * The URL goes to ExoPlayerNew under "net.isporty_uri_".
     */
    public void playVideo(Context context, String url) {
        Intent mVideoIntent = new Intent(context, ExoPlayerNew.class);
        mVideoIntent.putExtra("net.isporty_uri_", url);
        context.startActivity(mVideoIntent);
    }

    /**
     * Returns the ISO country code of the network the phone is registered on, not of the SIM; it
     * can be empty when there is no network.
     */
    public String getCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }

    /**
     * The extension is lowercased first, so "MP4" counts. A path with no extension gives "" and
     * false.
     */
    public boolean isVideo(String path) {
        switch (FilenameUtils.getExtension(path).toLowerCase()) {
            case "3gp":
            case "mp4":
            case "mov":
            case "m4a":
            case "webm":
            case "flv":
            case "avi":
            case "wmv":
            case "mpg":
            case "mpeg":
            case "m4v":
                return true;
        }
        return false;
    }

    /**
     * The extension is lowercased first, so upper-case extensions match their lower-case cases.
     */
    public boolean isImage(String path) {
        switch (FilenameUtils.getExtension(path).toLowerCase()) {
            case "jpg":
            case "JPEG":
            case "png":
            case "gif":
            case "tif":
            case "jpeg":
                return true;
        }
        return false;
    }

    /**
     * The text after the last dot, without the dot, or "" when there is none.
     */
    public String extension(String path) {
        return FilenameUtils.getExtension(path);
    }

    /**
     * Takes a representative frame from a local path or a remote URL; the map-taking setDataSource
     * accepts HTTP URLs. Any failure is rethrown as a Throwable that carries the original message,
     * and the retriever is released in finally on both paths.
     */
    public static Bitmap VideoFrameFromVideo(Context activity, String videoPath)
            throws Throwable {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            return mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"
                    + ex.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
    }


    /**
     * Shows the plain text at once, then replaces it with a linked version once the background
     * task finishes. Hashtags are decoded so they compare against the displayed text rather than
     * the escaped stored form.
     */
    public void activeText(final Context context, TextView textView, String text, List<Hashtags> hashtagsList, List<UserDetail> mentionsList) {
        textView.setText(text);
        final List<String> hashtags = new ArrayList<>();
        if (hashtagsList != null) {
            for (Hashtags hashtag : hashtagsList) {
                hashtags.add(PublicFunctions.decode(hashtag.hashtag));
            }
        }
        String message = text;
        // Only when "..." occurs, it is removed and the text is lowercased and trimmed; the text
        // shown after linking is then that form.
        if (message.contains("...")) {

            message = message.replace("...", "").toLowerCase().trim();
        }
        final String finalText = message;
        new setActiveText(finalText, hashtags, mentionsList, new ItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
            }

            @Override
            public void isMention(String mentionedUserId) {
                super.isMention(mentionedUserId);
                // Posting to the main looper starts the profile activity on the UI thread whatever
                // thread calls the listener.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        openProfiel(context, mentionedUserId);
                    }
                });
            }

            @Override
            public void isUrl(String url) {
                super.isUrl(url);
                try {
                    if (!url.contains("http")) {
                        url = "https://" + url;
                    }
                    openWebViewPage(context, url);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Incorent Link", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void isHashtag(String hashtag) {
                super.isHashtag(hashtag);
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        openSearch(context, hashtag);
                    }
                });
            }
        }) {
            @Override
            protected void onPostExecute(ArrayList<Link> links) {
                super.onPostExecute(links);
                // With no matches, the plain text set at the start stays in place.
                if (!links.isEmpty()) {
                    CharSequence callOut = LinkBuilder.from(context, finalText).addLinks(links).build();
                    textView.setText(callOut);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }.execute();

    }

    /**
     * Builds links off the main thread: hashtags found in the known list, mentions whose name
     * matches a mentioned user, and every URL. All links share one color, bold and not underlined.
     */
    private static class setActiveText extends AsyncTask<Void, Void, ArrayList<Link>> {
        List<String> hashtags;
        List<UserDetail> mentions;
       private String text;
        ItemClickListener<String> itemClickListener;

        setActiveText(String text, List<String> hashtags, List<UserDetail> mentions,
                      ItemClickListener<String> itemClickListener) {
            this.text = text;
            this.mentions = mentions;
            this.hashtags = hashtags;
            this.itemClickListener = itemClickListener;
        }

        @Override
        protected ArrayList<Link> doInBackground(Void... voids) {
            // Holds a name and id pair for each mentioned user so a clicked mention can be mapped
            // back to a user id.
            ArrayList<HashMap> mentionList = new ArrayList<>();

            int color = Color.parseColor("#00ddff");
            if (this.mentions != null) {
                if (mentions.size() > 0) {
                    for (UserDetail userDetail : mentions) {
                        HashMap mentionsHashmap = new HashMap<>();
                        mentionsHashmap.put("name", userDetail.username);
                        mentionsHashmap.put("id", userDetail.id);
                        mentionList.add(mentionsHashmap);
                    }

                }
            }

            Matcher tag = Regex.HASHTAG_PATTERN.matcher(text);
            final Matcher mentionTag = Regex.MENTION_PATTERN.matcher(text);
            Matcher url = Regex.WEB_URL_PATTERN.matcher(text);
            ArrayList<Link> links = new ArrayList<>();
            // An empty but non-null hashtag list links nothing: isExist then finds no hashtags and
            // no mention list, so it returns false.
            if (hashtags != null) {
                while (tag.find()) {
                    final String finalTag = tag.group(0);
                    if (isExist(finalTag, hashtags, null)) {

                        links.add(new Link(finalTag).setTextColor(color).setTextColorOfHighlightedLink(color)
                                .setHighlightAlpha(0.1f).setUnderlined(false).setBold(true).setOnClickListener(new Link.OnClickListener() {
                                    @Override
                                    public void onClick(String clicked) {

                                        itemClickListener.isHashtag(clicked);
                                    }
                                }));
                    }
                }
            }
            // Mentions are matched only when at least one mentioned user was supplied.
            if (mentionList.size() > 0) {
                while (mentionTag.find()) {
                    final String mention = mentionTag.group(0);
                    if (isExist(mention, null, mentionList)) {
                        links.add(new Link(mention).setTextColor(color).setTextColorOfHighlightedLink(color)
                                .setHighlightAlpha(0.1f).setUnderlined(false).setBold(true).setOnClickListener(new Link.OnClickListener() {
                                    @Override
                                    public void onClick(String clicked) {
                                        // Compares "@" plus each name with the matched text,
                                        // ignoring case; the first match's id is reported and the
                                        // loop stops.
                                        for (HashMap hashM : mentionList) {
                                            if (("@" + hashM.get("name")).equalsIgnoreCase(mention)) {
                                                clicked = (String) hashM.get("id");
                                                itemClickListener.isMention(clicked);
                                                break;
                                            }
                                        }
                                    }
                                }));
                    }
                }
            }
            // URLs are linked without checking them against any list.
            while (url.find()) {
                final String finalUrl = url.group(0);
                links.add(new Link(finalUrl).setTextColor(color).setTextColorOfHighlightedLink(color)
                        .setHighlightAlpha(0.1f).setUnderlined(false).setBold(true).setOnClickListener(new Link.OnClickListener() {
                            @Override
                            public void onClick(String clicked) {
                                itemClickListener.isUrl(clicked);
                            }
                        }));
            }
            return links;
        }

        @Override
        protected void onPostExecute(ArrayList<Link> links) {
            super.onPostExecute(links);

        }
    }

    private static boolean isExist(String input, List<String> hashtags, ArrayList<HashMap> mentionTag) {
        input = input.replace("@", "").toLowerCase().trim();
        boolean is = false;
        if (input.contains("...")) {
            input = input.replace("...", "").toLowerCase().trim();
        }
        if (hashtags != null && hashtags.size() > 0) {
            is = hashtags.contains(input);
        } else {
            if (mentionTag != null) {
                for (HashMap mention : mentionTag) {
                    String mentionStr = (String) mention.get("name");
                    if (mentionStr.equalsIgnoreCase(input)) {
                        is = true;
                        break;
                    }
                }
            }
        }
        return is;
    }

    /**
     * Only the first character is checked, so text starting with a space or a Latin letter returns
     * false even if the rest is right-to-left.
     */
    public static boolean checkRtl(String text) {

        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // Hebrew and Arabic blocks
        final char first = text.charAt(0);
        return first >= '\u0590' && first <= '\u06ff';

    }

    /**
     * Runs on the calling thread and links only URLs. Unlike activeText, it leaves the TextView
     * untouched when no URL is found, so the view keeps whatever text it already had.
     */
    public void getLinkActiveAlways(Context context,TextView textView, String text) {

        Matcher url = Regex.WEB_URL_PATTERN.matcher(text);
        int color = Color.parseColor("#00ddff");
        ArrayList<Link> links = new ArrayList<>();
        while (url.find()) {
            final String finalUrl = url.group(0);
            links.add(new Link(finalUrl).setTextColor(color).setTextColorOfHighlightedLink(color)
                    .setHighlightAlpha(0.1f).setUnderlined(false).setBold(true).setOnClickListener(new Link.OnClickListener() {
                        @Override
                        public void onClick(String clicked) {
                                String s2 = clicked;
                                try {
                                    if (!s2.contains("http")) {
                                        s2 = "https://" + s2;
                                    }
                                    openWebViewPage(context, s2);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "Incorent Link", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                        }
                    }));
        }
        if (links.size() > 0) {
            CharSequence callOut = LinkBuilder.from(context, text).addLinks(links).build();
            textView.setText(callOut);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }
}
