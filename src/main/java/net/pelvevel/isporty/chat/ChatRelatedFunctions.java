package net.pelvevel.isporty.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view.ChatActivityNew;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.models.MessageMedia;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.remotenotifications.SendNotifications;
import net.pelvevel.isporty.remotenotifications.notification.APIService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("ALL")
public class ChatRelatedFunctions {

    private FirebaseFirestore fs = FirebaseFirestore.getInstance();
    int counter = 0;
    PublicFunctions pf = new PublicFunctions();
    String sendername = "", receiverName = "";
    Context context;

    /**
     * Creates or refreshes one Recent entry per member, and fires the callback once, after both
     * Firestore lookups have answered. Room ids are the two ids concatenated in each order, so
     * "a"+"b" gives "ab" for one side and "ba" for the other.
     */
    public void startPrivateChat(final Context context, final ChatUser myInfo, final ChatUser otherUserInfo, final Callback callback) {
        this.context = context;
        counter = 0;
        String chatRoomId1 = myInfo.id + otherUserInfo.id;
        String chatRoomId2 = otherUserInfo.id + myInfo.id;
        List<String> listToPush = new ArrayList<>();
        listToPush.add(myInfo.id);
        listToPush.add(otherUserInfo.id);

        ChatUser[] members1 = new ChatUser[]{myInfo, otherUserInfo};
        createRecentChat(context, myInfo.id, listToPush, members1, chatRoomId1, new Callback() {
            @Override
            public void completion(HashMap<String, Object> Info) {
                // The counter is an instance field shared by both inner callbacks, so the outer
                // callback runs only when the second one arrives. It is reset at the start of
                // each call on this instance.
                counter += 1;
                if (counter == 2) {
                    HashMap<String, Object> h = new HashMap<>();
                    callback.completion(h);
                }
            }
        });
        // Member order is reversed so index 0 is always the owner of the room id being created.
        ChatUser[] members2 = new ChatUser[]{otherUserInfo, myInfo};
        createRecentChat(context, otherUserInfo.id, listToPush, members2, chatRoomId2, new Callback() {
            @Override
            public void completion(HashMap<String, Object> Info) {
                counter += 1;
                if (counter == 2) {
                    HashMap<String, Object> h = new HashMap<>();
                    callback.completion(h);
                }
            }
        });
    }

    /**
     * Looks up the Recent entry for one room id. If one exists, it updates the owner's profile
     * fields; otherwise it writes a new entry. The callback fires as soon as the write is started,
     * not when it completes, and it never fires if the query fails.
     */
    private void createRecentChat(final Context context, final String userid, final List<String> MembersToPush, final ChatUser[] members, final String chatRoomID, final Callback callback) {
        fs.collection("Recent").whereEqualTo("ChatRoomId", chatRoomID).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                    // Index 1 is the other member and index 0 is the owner, matching the order
                    // built in startPrivateChat.
                    ChatUser otherMember = members[1];
                    ChatUser owner = members[0];
                    HashMap<String, Object> update = new HashMap<>();
                    update.put("myId", owner.id);
                    update.put("Profile", otherMember.profile);
                    update.put("userVerified", otherMember.admin_verified);
                    updateRecent(owner.id, chatRoomID, update, false);
                    callback.completion(update);
                } else {
                    String userName1;
                    // userName stores the locally logged-in user's name, whichever slot that user
                    // is in.
                    if (members[0].id.equalsIgnoreCase(members[0].myInfo(context).id)) {
                        userName1 = members[0].username;
                    } else {
                        userName1 = members[1].username;
                    }
                    createNewRecent(userid, MembersToPush, chatRoomID, members, userName1);
                    HashMap<String, Object> h = new HashMap<>();
                    callback.completion(h);
                }
            }
        });
    }

    /**
     * The document id is generated before the write so it can also be stored inside the document
     * as RecentId, which later updates use to address it.
     */
    private void createNewRecent(String userId, List<String> MembersToPush, String chatRoomId, ChatUser[] members, String userName) {
        DocumentReference ref = fs.collection("Recent").document();
        String RecentId = ref.getId();
        ChatUser otherUser;
        if (members[0].id.equalsIgnoreCase(userId)) {
            otherUser = members[1];
        } else {
            otherUser = members[0];
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("RecentId", RecentId);
        hashMap.put("UserId", userId);
        hashMap.put("ChatRoomId", chatRoomId);
        hashMap.put("Members", MembersToPush);
        hashMap.put("MembersToPush", MembersToPush);
        hashMap.put("OtherUserName", otherUser.username);
        hashMap.put("OtherUserId", otherUser.id);
        hashMap.put("userVerified", otherUser.admin_verified);
        hashMap.put("userName", userName);
        hashMap.put("LastMsg", "");
        // Counter starts at 0 unread, and LastMsg starts empty until the first send.
        hashMap.put("Counter", 0);
        hashMap.put("LastDate", pf.LTU());
        hashMap.put("type", "Private");
        hashMap.put("Profile", otherUser.profile);
        ref.set(hashMap);
    }

    /**
     * Does nothing when offline. The Recent entry and the per-user message collection are deleted
     * without waiting for each other.
     */
    public void deleteRecent(String chatRoomId, String recentChatId, String userId, Context context) {
        if (pf.isNetworkAvailable(context)) {
            fs.collection("Recent").document(recentChatId).delete();
            fs.collection("Message").document(userId).collection(chatRoomId).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                @Override
                public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                    if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                        ArrayList<DocumentSnapshot> docslist = (ArrayList<DocumentSnapshot>) queryDocumentSnapshots.getDocuments();
                        for (int i = 0; i < docslist.size(); i++) {
                            docslist.get(i).getReference().delete();
                        }
                    }
                }
            });
        }
    }

    /**
     * The path here is Message/userId/chatRoomId, which is the same nesting deleteRecent
     * reads.
     */
    public void deleteMessage(String messageId, String chatRoomId, String userId, Context context, boolean checkLastMessage) {
        if (pf.isNetworkAvailable(context)) {
            fs.collection("Message").document(userId).collection(chatRoomId).document(messageId).delete();
            if (checkLastMessage) {
                String lastMsg = "Message was deleted";
                updateRecentForDelete(chatRoomId, userId, lastMsg);
            }
        }
    }

    /**
     * Updates every Recent document that shares the room id. Only entries whose UserId differs
     * from userId get their unread Counter raised, and LastDate is refreshed when counting is
     * requested.
     */
    private void updateRecent(final String userId, String chatRoomId, final HashMap<String, Object> UpdateInfo, final Boolean updateCounterAlso) {
        fs.collection("Recent").whereEqualTo("ChatRoomId", chatRoomId).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                    ArrayList<DocumentSnapshot> docList = (ArrayList<DocumentSnapshot>) queryDocumentSnapshots.getDocuments();
                    for (int i = 0; i < docList.size(); i++) {
                        HashMap<String, Object> docData = (HashMap<String, Object>) docList.get(i).getData();
                        String recentId = docData.get("RecentId").toString();
                        // The Counter put for one document goes into UpdateInfo itself, so it
                        // carries over into the next iteration and into the caller's map.
                        if (updateCounterAlso) {
                            // Firestore returns integer fields as Long, so this unboxing needs
                            // Counter to be stored and never null.
                            long counter = (long) docData.get("Counter");
                            String docUserId = docData.get("UserId").toString();
                            // only the other member's unread counter goes up
                            if (!docUserId.equalsIgnoreCase(userId)) {
                                counter += 1;
                            }
                            UpdateInfo.put("Counter", counter);
                            UpdateInfo.put("LastDate", pf.LTU());
                        }
                        fs.collection("Recent").document(recentId).update(UpdateInfo);
                    }
                }
            }
        });
    }

    /**
     * Only the first Recent entry that matches both room and user is changed. The whole fetched
     * document is written back with LastMsg replaced.
     */
    public void updateRecentForDelete(String chatRoomId, String userId, final String message) {
        fs.collection("Recent").whereEqualTo("ChatRoomId", chatRoomId).whereEqualTo("UserId", userId).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                    ArrayList<DocumentSnapshot> docList = (ArrayList<DocumentSnapshot>) queryDocumentSnapshots.getDocuments();
                    HashMap<String, Object> docData = (HashMap<String, Object>) docList.get(0).getData();
                    String recentId = docData.get("RecentId").toString();
                    docData.put("LastMsg", message);
                    fs.collection("Recent").document(recentId).update(docData);
                }
            }
        });
    }

    /**
     * Resets the unread count for this user's entry. Only Counter is written, so a LastMsg or
     * LastDate stored after the read stays.
     */
    public void clearRecentChatCounter(String chatRoomId, String userId) {
        fs.collection("Recent").whereEqualTo("ChatRoomId", chatRoomId).whereEqualTo("UserId", userId).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                    ArrayList<DocumentSnapshot> docList = (ArrayList<DocumentSnapshot>) queryDocumentSnapshots.getDocuments();
                    HashMap<String, Object> docData = (HashMap<String, Object>) docList.get(0).getData();
                    String recentId = docData.get("RecentId").toString();
                    HashMap<String, Object> counter = new HashMap<>();
                    counter.put("Counter", 0);
                    fs.collection("Recent").document(recentId).update(counter);
                }
            }
        });
    }

    /**
     * Maps Message fields to the Firestore field names that are stored. The shareUrls field is
     * stored under "shareUrl".
     */
    public HashMap getMessageMap(Message message) {
        HashMap<String, Object> messageMap = new HashMap<>();
        messageMap.put("MessageId", message.MessageId);
        messageMap.put("SentTime", message.SentTime);
        messageMap.put("Message", message.Msg);
        messageMap.put("MsgType", message.MsgType);
        messageMap.put("SenderName", message.SenderName);
        messageMap.put("SenderId", message.SenderId);
        messageMap.put("Profile", message.Profile);
        messageMap.put("Status", message.Status);
        messageMap.put("URLS", message.URLS);
        messageMap.put("ReadTime", message.ReadTime);
        messageMap.put("ThumbNail", message.ThumbNail);
        messageMap.put("kickInfo", message.kickInfo);
        messageMap.put("isShare", message.isShare);
        messageMap.put("shareUrl", message.shareUrls);
        messageMap.put("shareKickUser", message.shareKickUser);
        return messageMap;
    }

    /**
     * Writes the message under both members' room copies, using the ids in each order, then bumps
     * the unread counts and notifies. Status is set before both maps are built, so both copies are
     * stored as Sent.
     */
    public void sendMessage(Message msg, ArrayList<String> members, String myid, ChatUser otherUser, APIService apiService, Context context) {
        String chatRoomId1 = members.get(0) + members.get(1);
        String chatRoomId2 = members.get(1) + members.get(0);
        msg.Status = "Sent";

        fs.collection("Message").document(members.get(0)).collection(chatRoomId1).document(msg.MessageId).set(getMessageMap(msg)).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });

        fs.collection("Message").document(members.get(1)).collection(chatRoomId2).document(msg.MessageId).set(getMessageMap(msg));
        HashMap<String, Object> updateInfo = new HashMap<>();
        updateInfo.put("LastMsg", msg.Msg);
        // Both calls share one updateInfo map, which updateRecent fills with Counter and LastDate.
        updateRecent(myid, chatRoomId1, updateInfo, true);
        updateRecent(myid, chatRoomId2, updateInfo, true);
        // Both branches send the same notification to otherUser.
        if (members.get(0).equalsIgnoreCase(myid)) {
            String sms = msg.Msg;
            sendMessageNotification(otherUser, sms, myid, apiService, context);
        } else {
            String sms = msg.Msg;
            sendMessageNotification(otherUser, sms, myid, apiService, context);
        }
    }

    /**
     * If context1 is null, it falls back to the context stored by startPrivateChat. Pushes are
     * sent only when the receiver's status is "Offline", one per comma-separated token.
     */
    public void sendMessageNotification(final ChatUser otheruser, final String sms, final String myid, final APIService apiService, final Context context1) {
        if (context1 != null) {
            sendername = pf.myInfo(context1).username;
        } else {
            sendername = pf.myInfo(context).username;
        }
        receiverName = otheruser.userName;
        fs.collection("User").document(otheruser.id).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    try {
                        HashMap<String, Object> map = (HashMap<String, Object>) documentSnapshot.getData();
                        String token = map.get("Token").toString();
                        String status = map.get("status").toString();
                        String[] tokens = token.split(",");
                        if (status.equalsIgnoreCase("Offline")) {
                            for (int i = 0; i < tokens.length; i++) {
                                String sms1 = PublicFunctions.decode(sms);
                                String token1 = token != null ? tokens[i].trim() : "";
                                SendNotifications.sendPushNotification(otheruser, sms1, token1, myid, apiService, sendername, receiverName);
                            }
                        }
                        // The chat screen is told the send succeeded even when no push went out.
                        // Any exception from missing fields is caught here.
                        ChatActivityNew.getInstance().onMediaSenSuccess();
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                }
            }
        });
    }

    public void updateUserStatus(String userId, String Status) {
        HashMap<String, Object> update = new HashMap<>();
        update.put("status", Status);
        fs.collection("User").document(userId).update(update);
    }

    public void updateMessageStatus(String messageId, String otherUserId, String myId) {
        String otherUsersRoomId = otherUserId + myId;
        HashMap<String, Object> updatetoRead = new HashMap<>();
        updatetoRead.put("Status", "Read");
        updatetoRead.put("ReadTime", pf.LTU());
        fs.collection("Message").document(otherUserId).collection(otherUsersRoomId).document(messageId).update(updatetoRead);
    }

    /**
     * Returns null when no frame can be extracted. Otherwise it returns a JPEG at quality 20.
     */
    public byte[] getThumbnail(Uri path) {
        String filePath = new File(path.getPath()).getAbsolutePath();
        Bitmap b;
        b = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (b == null) return null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Images are re-encoded as PNG and videos are sent as the raw file. If no body can be built,
     * nothing is uploaded and no message is sent. On success, URLS is replaced by the single
     * returned file URL before sending.
     */
    public void uploadMediaToCloudinary(final Uri path, final Message msg, final ArrayList<String> members, final String myid, final ChatUser otherUser, boolean isVideo, final EmptyFragment mNetworkFragment, final APIService apiService) {
        MultipartBody.Part body;
        byte[] bitmapByte = null;
        if (!isVideo) {
            Bitmap bitmap = null;
            try {
                // Uses the context field set by startPrivateChat, so that call must run first on
                // this instance.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                bitmapByte = getBitmapbytes(bitmap);
                body = MultipartBody.Part.createFormData("add_file", "d_chat_img.jpg", RequestBody.create(MediaType.parse("jpg"), bitmapByte));
            } else {
                body = null;
            }
        } else {
            File sourceFile = new File(path.getPath());
            String fileExt = pf.extension(path.getPath());
            try {
                RequestBody file2 = RequestBody.create(MediaType.parse(fileExt), sourceFile);
                body = MultipartBody.Part.createFormData("add_file", sourceFile.getName(), file2);
            } catch (Exception e) {
                e.printStackTrace();
                body = null;
            }
        }
        if (body != null) {
            HashMap<String, RequestBody> map = new HashMap();
            String userIdVal = String.valueOf(AppController.getInstance(context).getSessionManager().getCurrentLoggedInUser().userDetails.id);
            map.put("user_id", RequestBody.create(MultipartBody.FORM, userIdVal));
            mNetworkFragment.enqueue(mNetworkFragment.getApi().addDirectMessageMedia(body, map), Objects.requireNonNull(mNetworkFragment).new CallBack<MessageMedia>() {
                @Override
                public void onSuccess(MessageMedia response) {
                    msg.URLS.clear();
                    msg.URLS.add(response.getFileUrl());
                    // A null context makes the notification step use the stored context field.
                    sendMessage(msg, members, myid, otherUser, apiService, null);
                }

                @Override
                public void onError(RetrofitError error, boolean dialog) {
                    super.onError(error, dialog);
                }
            });
        }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect on size.
     */
    private byte[] getBitmapbytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
