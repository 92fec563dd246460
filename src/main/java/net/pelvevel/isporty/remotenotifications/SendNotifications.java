/*
 * Sends a pass-message push to one device by posting an SMS-typed payload through the given
 * Retrofit APIService; the outcome is at most logged.
 */
package net.pelvevel.isporty.remotenotifications;

import android.util.Log;

import androidx.annotation.NonNull;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.remotenotifications.notification.APIService;
import net.pelvevel.isporty.remotenotifications.notification.Data;
import net.pelvevel.isporty.remotenotifications.notification.MyResponse;
import net.pelvevel.isporty.remotenotifications.notification.Sender;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendNotifications {

    /**
     * Public entry point; it reorders its arguments for sendNotify and returns at once, since the
     * request is queued asynchronously.
     */
    public static void sendPushNotification(ChatUser receiver, String messageText, String token,String senderId,APIService apiService,String senderName,String receiverName) {
        sendNotify(token, receiver, messageText,senderId,apiService,senderName,receiverName);
    }

    private static void sendNotify(String token, ChatUser receiver, String messageText,String senderId,APIService apiService,String senderName,String receiverName) {

        // E.g. receiverName "bob" and senderName "amy" give "(bob) amy send you a new pass
        // message".
        String message = "("+receiverName+") "+ senderName + " send you a new pass message";
        // The trailing "SMS" is the type string that ReceivedNotifications checks to pick its SMS
        // path.
        Data data = new Data(senderId, receiver.id, senderName, receiverName, R.mipmap.ic_launcher_round, messageText, message, "SMS");

        Sender sender = new Sender(data, token);

        apiService.sendNotification(sender)
                .enqueue(new Callback<MyResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MyResponse> call, @NonNull Response<MyResponse> response) {
                        // Only a 200 response whose success count is not 1 is logged; other status
                        // codes, and network failures reaching onFailure, pass silently.
                        if (response.code() == 200 && response.body().success != 1) {
                            Log.e("TAG", "unsuccess: ");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MyResponse> call, @NonNull Throwable t) {
                    }
                });
    }



}
