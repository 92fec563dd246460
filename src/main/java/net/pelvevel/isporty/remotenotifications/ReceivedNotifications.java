/*
 * Receives Firebase Cloud Messaging pushes, picks a screen from the payload, and shows one system
 * notification that opens that screen. onMessageReceived sends messages whose data type is "SMS"
 * to getSMSNotification and all others to getImage, which matches the title against a chain of
 * phrases. Each path that notifies first writes the title and body into the Config statics and
 * sets the actionActivityIntent field. It then calls a notification builder that reads both, so
 * that order must be kept. Some paths instead, or also, broadcast a "Suspended" intent, call
 * PasswordChangeHelper or post an EventBus event. A refreshed token is handed to
 * PublicFunctions.updateToken.
 */
package net.pelvevel.isporty.remotenotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.SplashActivity;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.field.subfeature_notif.view.NotificationActivity;
import net.pelvevel.isporty.field.subfeature_pass.view.PassActivity;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.helper.PasswordChangeHelper;
import net.pelvevel.isporty.transfers.TransfersActivity;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;

import org.greenrobot.eventbus.EventBus;

/**
 * Android creates this service and calls it for incoming messages and token refreshes; per-message
 * routing state is kept in fields rather than passed to the notification builders.
 */
public class ReceivedNotifications extends FirebaseMessagingService {

    /**
     * Target screen for the next notification; the routing methods set it and sendNotification and
     * sendNotification2 read it, so it must be assigned before either is called.
     */
    Intent actionActivityIntent;

    /**
     * Firestore instance fetched when the service is constructed; it is passed along with each
     * refreshed token.
     */
    private FirebaseFirestore fs = FirebaseFirestore.getInstance();

    /**
     * Routes on the data payload's "type" key: only an exact, case-sensitive "SMS" takes the SMS
     * path, and a missing key or any other value goes to getImage.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if(remoteMessage.getData().get("type") != null && remoteMessage.getData().get("type").equals("SMS"))
        {
            //---If its sms notification
            getSMSNotification(remoteMessage);
        }else
        {
            //---If its other than sms notification
            getImage(remoteMessage);
        }
    }
    /**
     * Called when Firebase issues a new registration token; the token, this service as context and
     * the Firestore instance go to PublicFunctions.updateToken.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        PublicFunctions.updateToken(this, s, fs);
    }
    /**
     * Shows the push's title and body and opens PassActivity, with receiverName under the
     * "receive_from_another_account" extra.
     */
    private void getSMSNotification(RemoteMessage remoteMessage)
    {
        Map<String, String> data = remoteMessage.getData();
        String sender = data.get("sender");
        String receiver = data.get("receiver");
        String senderName=data.get("senderName");
        String receiverName=data.get("receiverName");

        String icon = data.get("icon");
        String title = data.get("title");
        String body = data.get("body");
        String notificationType = data.get("type");

        // Map.get gives null for a missing key, so either value can be null here; both must be
        // written before sendNotification2, which reads them.
        Config.content=body;
        Config.title=title;

        actionActivityIntent=new Intent(getApplicationContext(),PassActivity.class);

        actionActivityIntent.putExtra("receive_from_another_account", receiverName);
        sendNotification2();

    }

    /**
     * Handles every non-SMS push by testing the title against known phrases in order, and the
     * first match sets the target screen and extras. Whole-title checks come first, all ignoring
     * case except "Account suspended.". Case-sensitive substring checks follow, so a title that
     * fits several takes the earliest branch. The new_kick key is consulted only when no title
     * check matched, and anything left over opens FieldActivityNew.
     */
    private void getImage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Config.title=data.get("title");
        Config.content=data.get("body");
        // A single empty string keeps titleArray[0] readable when the title is null.
        String[] titleArray={""};
        if (Config.title != null) {
            // split takes a regex, but "Password" has no special characters, so it splits on the
            // literal word; e.g. "amy Password has Changed" gives ["amy ", " has Changed"], and
            // only element 0 is used later.
            titleArray = Config.title.split("Password");
        }
        if (data.get("title") != null && data.get("title").equals("Account suspended.")) {
            // Announces the suspension to any registered receivers first, then posts a
            // notification that opens SplashActivity.
            sendSuspentionIntent();
            actionActivityIntent = new Intent(getApplicationContext(), SplashActivity.class);
            // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, so every
            // target in this method sets it.
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification();
        }else if (data.get("title") != null && data.get("title").equalsIgnoreCase("new follow request.")) {

            // Follow requests and team requests share one target: TransfersActivity with the
            // payload's receiver_username.
            actionActivityIntent = new Intent(getApplicationContext(), TransfersActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", data.get("receiver_username"));
            sendNotification();
        }
        else if (data.get("title") != null && data.get("title").equalsIgnoreCase("Team request.")) {

            actionActivityIntent = new Intent(getApplicationContext(), TransfersActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", data.get("receiver_username"));
            sendNotification();
        } else if (data.get("title") != null && data.get("title").equalsIgnoreCase("New Comment.")) {

            // Comments open NotificationActivity without extras; the mention and re-kick branches
            // below add receiver_username.
            actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification();
        } else if (data.get("title") != null && data.get("title").equalsIgnoreCase("New Mention Kick Added.")) {

            actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", data.get("receiver_username"));
            sendNotification();
        } else if (data.get("title") != null && data.get("title").equalsIgnoreCase("New Re-Kick.")) {

            actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", data.get("receiver_username"));
            sendNotification();
        }else if (data.get("title") != null && data.get("title").contains("Favorite Kick.")) {

                // This check and the next three use contains, so they are case-sensitive substring
                // matches; any title holding "Favorite Kick." lands here.
                actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
                actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                actionActivityIntent.putExtra("receivers_username", data.get("receiver_username"));
                sendNotification();
        } else if (data.get("title") != null && data.get("title").contains("Mention Comment.")) {

                actionActivityIntent = new Intent(getApplicationContext(), NotificationActivity.class);
                actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                actionActivityIntent.putExtra("receivers_username", data.get("receiver_username"));
                sendNotification();
        } else if (data.get("title") != null && data.get("title").contains("send you a new pass message")) {
            // Pass messages that arrive without the SMS type open PassActivity with no extras.
            actionActivityIntent = new Intent(getApplicationContext(), PassActivity.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification();
        } else if (data.get("title") != null && data.get("title").contains("New follow user.")) {
            actionActivityIntent = new Intent(getApplicationContext(), UserProfileActivityNew.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("net.isportyuser_id", data.get("user_id"));
            actionActivityIntent.putExtra("receivers_username", data.get("receiver_username"));
            sendNotification();
        } else if (Config.title != null && Config.title.contains("Password has Changed"))
        {
            // When Constant.isPasswordChangeFromThisDevice is true nothing is shown, yet the title
            // still counts as matched, so the later checks are skipped.
            if (!Constant.isPasswordChangeFromThisDevice) {

                // The part of the title before "Password" is the username whose password changed
                if (titleArray[0].trim().equals(AppController.getInstance(getApplicationContext()).getSessionManager().getUserName())) {

                    PasswordChangeHelper passwordChangeHelper = new PasswordChangeHelper();
                    // For the session user, the change is marked as coming from another device and
                    // gotoLogout runs before the notification is posted.
                    Constant.isPasswordChangeFromOtherDevice = true;
                    passwordChangeHelper.gotoLogout(getApplicationContext());

                    actionActivityIntent = new Intent(getApplicationContext(), FieldActivityNew.class);
                    actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendNotification();


                } else {

                    // For any other username, PasswordChangeHelper gets that name instead of a
                    // logout, and the same FieldActivityNew notification follows.
                    PasswordChangeHelper passwordChangeHelper = new PasswordChangeHelper();
                    passwordChangeHelper.removeHiddenAccountWhichPasswordIsChange(getApplicationContext(), titleArray[0]);

                    actionActivityIntent = new Intent(getApplicationContext(), FieldActivityNew.class);
                    actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendNotification();
                }
            }

        }else if (data.get("new_kick") != null && data.get("new_kick").contains("New Kick Add")) {
            // pushes arrive on a worker thread; the feed reloads on the main thread
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(true));
        }
        else {
            // Fallback for unmatched titles, including a null title without the new_kick key;
            // FieldActivityNew receives receiver_username.
            actionActivityIntent = new Intent(getApplicationContext(), FieldActivityNew.class);
            actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionActivityIntent.putExtra("receivers_username", data.get("receiver_username"));
            sendNotification();
        }

    }

    /**
     * Builds and posts a high-priority notification from Config.title, Config.content and
     * actionActivityIntent; callers must set all three first.
     */
    private void sendNotification() {


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Request code 0 and the same target class make repeated calls reuse one PendingIntent,
        // and FLAG_UPDATE_CURRENT swaps in the newest extras; FLAG_IMMUTABLE keeps its contents
        // fixed when it is sent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, actionActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0. Recreating channel "101" on each call is allowed,
        // but the system keeps the importance and vibration from when the channel was first
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel mChannel = new NotificationChannel("101", "Notification", importance);
            mChannel.setDescription("iSporty Notifications");
            mChannel.enableLights(true);
            // Pattern in milliseconds: no delay, vibrate 1000, pause 500, vibrate 1000.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mNotifyManager.createNotificationChannel(mChannel);
        }


        // BigTextStyle shows the full body when the notification is expanded, and setContentText
        // gives the collapsed line; PRIORITY_HIGH applies on versions before channels.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "101")

                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(Config.title)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(Config.content))
                        .setContentText(Config.content)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Fixed id 1 means each new notification replaces the previous one instead of stacking.
        mNotifyManager.notify(1, notificationBuilder.build());

    }

    /**
     * Used by the SMS path; it posts the same notification as sendNotification, from the same
     * fields and channel.
     */
    private void sendNotification2() {


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, actionActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel mChannel = new NotificationChannel("101", "Notification", importance);
            mChannel.setDescription("iSporty Notifications");
            mChannel.enableLights(true);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mNotifyManager.createNotificationChannel(mChannel);
        }


        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "101")

                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(Config.title)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(Config.content))
                        .setContentText(Config.content)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        mNotifyManager.notify(1, notificationBuilder.build());


    }

    /**
     * Broadcasts an intent with action "Suspended" and extra action=suspend to any registered
     * receivers; getImage calls it for the "Account suspended." title.
     */
    void sendSuspentionIntent() {

        Intent intent = new Intent("Suspended");
        intent.putExtra("action", "suspend");
        sendBroadcast(intent);
    }

}
