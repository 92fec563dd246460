/*
 * Plain started Service that uploads one chat image or video, stores the resulting message in
 * Firestore for both members, refreshes the Recent entries and may push a notification. All inputs
 * come from static fields on Constant, which the caller must fill before starting the service. The
 * upload goes through the fragment's Retrofit call; its success callback sets the message URL and
 * calls sendMessage, which writes both copies, runs updateRecent for each room and finally
 * sendMessageNotification. onStartCommand of a Service runs on the main thread, and every
 * Firestore and network step here finishes asynchronously after it returns.
 */
package net.pelvevel.isporty.chat;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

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

public class UploadingServiceClass extends Service {
        /**
         * Assigned in sendMessageNotification and used by the push inside its Firestore callback.
         */
        String sendername = "";
        String receiverName = "";
        /**
         * Provides the current user's profile (myInfo) and the LastDate value (LTU).
         */
        PublicFunctions pf = new PublicFunctions();
        ServiceHelper serviceHelper = new ServiceHelper(this);
        /**
         * Single Firestore instance used for every read and write below.
         */
        private FirebaseFirestore fs = FirebaseFirestore.getInstance();

        /**
         * Push endpoint interface built in onCreate from the fcmlink string resource.
         */
        APIService apiService ;

        @Override
        public void onCreate() {
            super.onCreate();
            // resources are only available once the service is attached to its context
            apiService = Client.getClient(getResources().getString(R.string.fcmlink)).create(APIService.class);
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // The Intent is ignored. This call uses whatever Constant currently holds.
            uploadMediaToCloudinary(Constant.path, Constant.msg, Constant.members, Constant.myid, Constant.otherUser, Constant.isVideo, Constant.mNetworkFragment);
            // The system does not restart the service after the process is killed.
            return START_NOT_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Returning null makes this a start-only service that cannot be bound.
            return null;
        }


        /**
         * Produces a multipart part named "add_file" plus a user_id field and posts them through
         * the fragment. When an image cannot be decoded, body is null and the method returns
         * without a request, so no message is stored. After a successful upload the message's URLs
         * are replaced by the returned file URL and sendMessage runs.
         */
        public void uploadMediaToCloudinary(final Uri path, Message msg, ArrayList<String> members, String myid, ChatUser otherUser, boolean isVideo, final EmptyFragment fragment) {
            MultipartBody.Part body = null;
            if (!isVideo) {
                Bitmap bitmap = null;
                try {
                    // The image is read from the content resolver; an IOException leaves bitmap
                    // null and skips the upload.
                    bitmap = (MediaStore.Images.Media.getBitmap(getContentResolver(), path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    byte[] bitmapByte = getBitmapbytes(bitmap);
                    // The decoded bitmap is re-encoded by getBitmapbytes, so the bytes sent are
                    // not the original file's bytes.
                    RequestBody surveyBody = RequestBody.create(MediaType.parse("jpg"), bitmapByte);

                    body = MultipartBody.Part.createFormData("add_file", "d_chat_img.jpg", surveyBody);
                }
            } else {
                // Treats the Uri text as a path on disk, so a video must be given as a plain file
                // path.
                File videoFile = new File(String.valueOf(path));
                RequestBody mFile = RequestBody.create(MediaType.parse("video/*"), videoFile);
                body = MultipartBody.Part.createFormData("add_file", videoFile.getName(), mFile);
            }

            if (body != null) {
                HashMap<String, RequestBody> params = new HashMap<>();
                // The session's logged-in user id is sent as form data with the file.
                String userId = String.valueOf(AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser().userDetails.id);
                RequestBody userIdBody = RequestBody.create(MultipartBody.FORM, userId);
                params.put("user_id", userIdBody);

                // Both the call and its callback class belong to the fragment, which must stay
                // non-null while the request is pending.
                fragment.enqueue(fragment.getApi().addDirectMessageMedia(body, params), Objects.requireNonNull(fragment).new CallBack<MessageMedia>() {
                    @Override
                    public void onSuccess(MessageMedia messageMedia) {
                        // Clearing before adding leaves exactly one URL, the uploaded file's, on
                        // the stored message.
                        msg.URLS.clear();
                        msg.URLS.add(messageMedia.getFileUrl());
                        sendMessage(msg, members, myid, otherUser);
                    }

                    @Override
                    public void onError(RetrofitError error, boolean dialog) {
                        // Only the base callback's error handling runs; nothing is written to
                        // Firestore.
                        super.onError(error, dialog);
                    }
                });
            }
        }

        private byte[] getBitmapbytes(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            return baos.toByteArray();
        }


        /**
         * Relies on members holding at least two ids. With members ["a","b"], the copies land at
         * Message/a/ab and Message/b/ba under the same MessageId, so set replaces any earlier copy
         * instead of adding one.
         */
        public void sendMessage(Message message, ArrayList<String> members, final String myId, final ChatUser otheruser) {
            String room = members.get(0) + members.get(1);
            String reverseRoom = members.get(1) + members.get(0);
            // Must precede getMessageMap so both copies are stored with the Sent status.
            message.Status = "Sent";
            //message save at sender side

            fs.collection("Message").document(members.get(0)).collection(room).document(message.MessageId).set(getMessageMap(message))
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // Only the sender-side write reports its outcome to the log.
                            Log.e("TAG", "onSuccess: send success");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("TAG", "onFailure: can not sent " + e.getMessage());
                        }
                    });


            //message save at reciever side

            fs.collection("Message").document(members.get(1)).collection(reverseRoom).document(message.MessageId).set(getMessageMap(message));


            // The same map goes to both updateRecent calls; their callbacks add Counter and
            // LastDate before each update.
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

            // Fetches the other user's User document to read their status and push token.
            fs.collection("User").document(otheruser.id).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    if (documentSnapshot != null) {

                        if (documentSnapshot.exists()) {
                            try {
                                HashMap<String, Object> map = (HashMap<String, Object>) documentSnapshot.getData();
                                Object status = map.get("status");
                                // If Token or status is absent this throws, the catch logs it, and
                                // onMediaSenSuccess is skipped.
                                String token = map.get("Token").toString();
                                // Pushes only when status equals Offline, ignoring case; the text
                                // is passed through PublicFunctions.decode first.
                                if (status.toString().equalsIgnoreCase("Offline"))
                                    SendNotifications.sendPushNotification(otheruser, PublicFunctions.decode(sms), token == null ? "" : token, myId, apiService,sendername,receiverName);

                                // Called after the status check whether or not a push went out.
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
         * Queries Recent for documents whose ChatRoomId equals room and updates each one by its
         * RecentId field. With isCount true, Counter grows by one unless the document's UserId
         * matches myId: a Counter of 5 on the other user's entry becomes 6, on mine it stays 5. An
         * empty result writes nothing.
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
                                    // Firestore hands back integers as Long, which this cast
                                    // expects; a missing Counter throws inside the callback.
                                    long cnt = (long) recMap.get("Counter");

                                    cnt = recMap.get("UserId").toString().equalsIgnoreCase(myId) ? cnt : cnt + 1;
                                    last.put("Counter", cnt);
                                    last.put("LastDate", pf.LTU());
                                }
                                // Counter and LastDate are put into last right before this call,
                                // so each document receives its own computed count.
                                fs.collection("Recent").document(recent).update(last);
                            }
                        }
                    }
                }
            });

        }


        /**
         * Keys here define the stored document: Msg goes under "Message" and shareUrls under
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
