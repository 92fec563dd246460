/*
 * Uploads one chat image or video to the app's backend, then stores the resulting message in
 * Firestore for both chat members, refreshes their Recent entries and may push a notification to
 * the other user. Every input comes from static fields on Constant, which must be set before the
 * service is started. The upload result flows through the fragment's Retrofit callback into
 * sendMessage, which writes both message copies, calls updateRecent for each room and then
 * sendMessageNotification. Because onStartCommand is overridden without calling super, the upload
 * starts on the thread that delivers onStartCommand rather than on IntentService's worker queue.
 */
package net.pelvevel.isporty.chat;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatActivityNew;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.models.MessageMedia;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.remotenotifications.SendNotifications;
import net.pelvevel.isporty.remotenotifications.notification.APIService;
import net.pelvevel.isporty.remotenotifications.notification.Client;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadingIntentService extends IntentService {
    /**
     * Set in sendMessageNotification and read inside its Firestore callback when a push is built.
     */
    String sendername = "";
    String receiverName = "";
    /**
     * Supplies the current user's profile (myInfo) and the LastDate value (LTU) written to Recent
     * documents.
     */
    PublicFunctions pf = new PublicFunctions();
    ServiceHelper serviceHelper = new ServiceHelper(this);
    /**
     * Shared Firestore handle used for every read and write in this service.
     */
    private FirebaseFirestore fs = FirebaseFirestore.getInstance();

    /**
     * Retrofit interface for the push endpoint, created in onCreate and handed to
     * SendNotifications.
     */
    APIService apiService ;

    /**
     * The name is passed to IntentService, which uses it for its worker thread.
     */
    public UploadingIntentService(String name) {
        super(name);
    }
    /**
     * Android instantiates services through a no-argument constructor, so this one must stay.
     */
    public UploadingIntentService() {
        super("media_upload");
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // resources are only available once the service is attached to its context
        apiService = Client.getClient(getResources().getString(R.string.fcmlink)).create(APIService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reads whatever Constant holds at the moment of each start, so two quick starts before
        // Constant changes send the same media twice.
        uploadMediaToCloudinary(Constant.path, Constant.msg, Constant.members, Constant.myid, Constant.otherUser, Constant.isVideo, Constant.mNetworkFragment);
        // After the process is killed the system will not recreate this service, so an interrupted
        // upload is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }


    /**
     * Builds a multipart part named "add_file" and posts it with a user_id field. If the image
     * cannot be decoded, body stays null and nothing is sent, so no callback and no Firestore
     * write happen. On success the message's URL list is replaced by the single URL the server
     * returns before the message is stored.
     */
    public void uploadMediaToCloudinary(final Uri path, Message msg, ArrayList<String> members, String myid, ChatUser otherUser, boolean isVideo, final EmptyFragment fragment) {
        MultipartBody.Part body = null;
        if (!isVideo) {
            Bitmap bitmap = null;
            try {
                // An IOException (for example an unreadable Uri) leaves bitmap null, which skips
                // the upload.
                bitmap = (MediaStore.Images.Media.getBitmap(getContentResolver(), path));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                byte[] bitmapByte = getBitmapbytes(bitmap);
                RequestBody surveyBody = RequestBody.create(MediaType.parse("jpg"), bitmapByte);

                body = MultipartBody.Part.createFormData("add_file", "d_chat_img.jpg", surveyBody);
            }
        } else {
            // The Uri's string form is used as a filesystem path, so for video path must hold a
            // plain file path.
            File videoFile = new File(String.valueOf(path));
            RequestBody mFile = RequestBody.create(MediaType.parse("video/*"), videoFile);
            body = MultipartBody.Part.createFormData("add_file", videoFile.getName(), mFile);
        }

        if (body != null) {
            HashMap<String, RequestBody> params = new HashMap<>();
            // The logged-in user's id goes in as a plain form field alongside the file.
            String userId = String.valueOf(AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser().userDetails.id);
            RequestBody userIdBody = RequestBody.create(MultipartBody.FORM, userId);
            params.put("user_id", userIdBody);

            // The request runs through the fragment's API and callback class, so fragment must be
            // non-null and usable while the upload is in flight.
            fragment.enqueue(fragment.getApi().addDirectMessageMedia(body, params), Objects.requireNonNull(fragment).new CallBack<MessageMedia>() {
                @Override
                public void onSuccess(MessageMedia messageMedia) {
                    // Clearing first guarantees the stored message carries exactly one URL, the
                    // uploaded file's.
                    msg.URLS.clear();
                    msg.URLS.add(messageMedia.getFileUrl());
                    sendMessage(msg, members, myid, otherUser);
                }

                @Override
                public void onError(RetrofitError error, boolean dialog) {
                    // Errors go to the base callback's handling only; the message is not written
                    // to Firestore.
                    super.onError(error, dialog);
                }
            });
        }
    }

    private byte[] getBitmapbytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Needs at least two members; indexes 0 and 1 form the room ids. For members ["a","b"], a's
     * copy goes under Message/a/ab and b's under Message/b/ba, both with the same MessageId, so a
     * repeated call overwrites rather than duplicates.
     */
    public void sendMessage(Message message, ArrayList<String> members, final String myId, final ChatUser otheruser) {
        String room = members.get(0) + members.get(1);
        String reverseRoom = members.get(1) + members.get(0);
        // Set before getMessageMap runs so both stored copies carry the Sent status.
        message.Status = "Sent";
        //message save at sender side

        fs.collection("Message").document(members.get(0)).collection(room).document(message.MessageId).set(getMessageMap(message))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });


        //message save at reciever side

        fs.collection("Message").document(members.get(1)).collection(reverseRoom).document(message.MessageId).set(getMessageMap(message));


        // One map is shared by both updateRecent calls; each callback adds Counter and LastDate to
        // it before its update.
        HashMap<String, Object> last = new HashMap<>();
        last.put("LastMsg", message.Msg);
        Boolean IsCount = true;
        updateRecent(myId, room, last, IsCount);
        updateRecent(myId, reverseRoom, last, IsCount);

        if (members.get(0).equalsIgnoreCase(myId)) {
            sendMessageNotification(otheruser, message.Msg, myId);
        } else
            sendMessageNotification(otheruser, message.Msg, myId);
    }

    public void sendMessageNotification(final ChatUser otheruser, final String sms, final String myId) {
        sendername = pf.myInfo(this).username;
        receiverName = otheruser.userName;
        // Reads the other user's User document to decide whether a push is needed.
        fs.collection("User").document(otheruser.id).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot != null) {

                    if (documentSnapshot.exists()) {
                        try {
                            HashMap<String, Object> map = (HashMap<String, Object>) documentSnapshot.getData();
                            Object status = map.get("status");
                            // A missing Token or status field throws here, the catch swallows it,
                            // and onMediaSenSuccess is then not reached.
                            String token = map.get("Token").toString();
                            if (status.toString().equalsIgnoreCase("Offline")){
                                // The text is passed through PublicFunctions.decode before it goes
                                // into the push.
                                SendNotifications.sendPushNotification(otheruser, PublicFunctions.decode(sms), token == null ? "" : token, myId, apiService,sendername,receiverName);

                            }

                            // Runs whether or not a push was sent, once the User document has been
                            // read without error.
                            ChatActivityNew.getInstance().onMediaSenSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Finds every Recent document whose ChatRoomId equals room and updates the one named by its
     * RecentId field. With isCount true, Counter rises by one unless that document's UserId equals
     * myId: a counter of 3 owned by the other user becomes 4, one owned by me stays 3. If no
     * document matches, nothing is written.
     */
    private void updateRecent(final String myId, final String room, final HashMap<String, Object> last, final Boolean isCount) {
        fs.collection("Recent").whereEqualTo("ChatRoomId", room).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if (queryDocumentSnapshots != null) {
                    if (!queryDocumentSnapshots.isEmpty()) {
                        ArrayList<DocumentSnapshot> documents = (ArrayList<DocumentSnapshot>) queryDocumentSnapshots.getDocuments();
                        for (int i = 0; i < documents.size(); i++) {

                            HashMap<String, Object> recMap = (HashMap<String, Object>) documents.get(i).getData();
                            String recent = recMap.get("RecentId").toString();
                            if (isCount) {
                                // Firestore returns whole numbers as Long, so this unboxing cast
                                // works; a missing Counter would throw inside the callback.
                                long cnt = (long) recMap.get("Counter");

                                cnt = recMap.get("UserId").toString().equalsIgnoreCase(myId) ? cnt : cnt + 1;
                                last.put("Counter", cnt);
                                last.put("LastDate", pf.LTU());
                            }
                            // Counter is put into last just before each update, so every document
                            // gets the value computed from its own count.
                            fs.collection("Recent").document(recent).update(last);
                        }
                    }
                }
            }
        });

    }


    /**
     * Field names here are the Firestore schema: Msg is stored as "Message" and shareUrls as
     * "shareUrl".
     */
    public HashMap getMessageMap(Message m) {
        HashMap<String, Object> messageMap = new HashMap<>();

        messageMap.put("MessageId", m.MessageId);
        messageMap.put("SentTime", m.SentTime);
        messageMap.put("Message", m.Msg);
        messageMap.put("MsgType", m.MsgType);
        messageMap.put("SenderName", m.SenderName);
        messageMap.put("SenderId", m.SenderId);
        messageMap.put("Profile", m.Profile);
        messageMap.put("Status", m.Status);
        messageMap.put("URLS", m.URLS);
        messageMap.put("ReadTime", m.ReadTime);
        messageMap.put("ThumbNail", m.ThumbNail);
        messageMap.put("kickInfo", m.kickInfo);
        messageMap.put("isShare",m.isShare);
        messageMap.put("shareUrl",m.shareUrls);
        messageMap.put("shareKickUser",m.shareKickUser);

        return messageMap;
    }

}
