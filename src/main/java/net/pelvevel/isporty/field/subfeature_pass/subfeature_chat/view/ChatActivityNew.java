/*
 * Runs a one-to-one chat screen backed by Firestore, between the logged-in user and one other
 * user. onCreate applies the theme and reads either a recent-chat entry or a user from the intent
 * extras. initSetup then builds otherUser, starts the private chat and wires the send controls.
 * After the adapter is attached, loadMessages fetches the stored history once, and
 * setUpdatedListner then streams only messages sent after the last one loaded. Outgoing text and
 * media messages are appended to the shared messages list with status "Sending" before
 * ChatRelatedFunctions sends or uploads them. Media uploads hold isMessageSendingNow true until
 * onMediaSenSuccess clears it, and a per-chat Typing document is kept up to date by a counter of
 * pending two-second timers.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.ChatRelatedFunctions;
import net.pelvevel.isporty.chat.Constant;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.chat.ServiceHelper;
import net.pelvevel.isporty.chat.interfaces.MediaMessageHandle;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_kicks_detail.view.KicksDetailActivity;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.KickDetails;
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.models.Recent;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.remotenotifications.notification.APIService;
import net.pelvevel.isporty.remotenotifications.notification.Client;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

/**
 * Also serves as the share-click handler passed to the adapter and as the receiver of media-send
 * completion; onShareItemClick and onMediaSenSuccess are the overriding methods.
 */
public class ChatActivityNew extends AppCompatActivity implements ShareClick, MediaMessageHandle {
    /**
     * Looked up from the layout in onCreate; it runs the kick-details request in onShareItemClick
     * and is handed to every media upload.
     */
    EmptyFragment mNetworkFragment;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTv;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.chatView)
    RecyclerView chatView;
    @BindView(R.id.imgPickImage)
    ImageView imgPickImage;
    @BindView(R.id.edtChatMessage)
    EditText edtChatMessage;
    @BindView(R.id.chat_toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSend)
    ImageView btnSend;
    @BindView(R.id.chat_imgBack)
    ImageView imgBack;

    LinearLayoutManager layoutManager;
    private Recent recent;
    private ChatUser otherUser;
    private FirebaseStorage firebaseStorage;
    Context mContext;
    ListenerRegistration typingListner;
    ListenerRegistration updatedListner;
    ListenerRegistration statusListner;
    /**
     * Counts two-second typing timers still pending. Three keystrokes 0.5 s apart raise it to 3,
     * and each timer lowers it by one, so it reaches 0 two seconds after the last keystroke.
     */
    Integer typingCounter = 0;
    String myId;
    PublicFunctions pf = new PublicFunctions();
    /**
     * Shared, ordered message list that the adapter renders. loadMessages fills it in SentTime
     * order, local sends and incoming messages append to it, and the SentTime of its last element
     * is the lower bound for the live listener.
     */
    ArrayList<Message> messages = new ArrayList<>();
    private ChatViewAdapterNew mAdapter;
    ChatRelatedFunctions chatRelatedFunctions = new ChatRelatedFunctions();
    FirebaseFirestore fs = FirebaseFirestore.getInstance();
    /**
     * Holds the "status" field of the user's own User document, as written by setStatusListner.
     */
    private String currentStatus = "Offline";
    private boolean isMessageUpdate = false;

    APIService notifAPIServices;


    public static ChatActivityNew getInstance() {
        return instance;
    }

    /**
     * Assigned in onCreate, so it refers to the most recently created chat screen.
     */
    public static ChatActivityNew instance;
    /**
     * Built during field initialization, which runs before onCreate.
     */
    ServiceHelper serviceHelper = new ServiceHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The theme has to be set before setContentView so the layout inflates with it; with no
        // stored setting the value defaults to light mode, and the global dark-mode flag is set to
        // match.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;

        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;

        }

        setContentView(R.layout.activity_chat_new);
        ButterKnife.bind(this);
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager()
                .findFragmentById(R.id.network_fragment);
        // Retrofit-style API built on a base URL from a string resource; it is passed into every
        // send and upload call.
        notifAPIServices = Client.getClient(getResources().getString(R.string.fcmlink)).create(APIService.class);

        TranslucentBarManager translucentBarManager = new TranslucentBarManager(this);
        translucentBarManager.transparent(this, R.color.transparent_color);

        // setStatusBarColor exists only from API 21, and it takes effect only when the window
        // draws the system bar backgrounds, hence the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }
        mContext = this;
        // The intent must carry extras. With a "recent" parcel, initSetup later builds otherUser
        // from it; otherwise a "user" parcel must be present, because otherUser is dereferenced at
        // adapter creation.
        if (getIntent().getExtras().getParcelable("recent") != null) {
            recent = (Recent) getIntent().getExtras().getParcelable("recent");
        } else {
            otherUser = (ChatUser) getIntent().getExtras().getParcelable("user");
            Constant.isNewUserMessage = true;
        }

        // The toolbar title changes only when a name extra is present.
        if (getIntent().getStringExtra("other_user_name") != null) {
            toolbarTitleTv.setText(getIntent().getStringExtra("other_user_name"));
        }

        // initSetup must run before the adapter is built, because on the recent-chat path it is
        // what assigns otherUser.
        initSetup();

        imgPickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        layoutManager = new LinearLayoutManager(mContext);
        chatView.setLayoutManager(layoutManager);

        // The adapter gets the current user's info, the other user's id and this activity's share
        // handler for shared-kick items.
        mAdapter = new ChatViewAdapterNew(this, otherUser.myInfo(mContext), otherUser.id, this::onShareItemClick);
        chatView.setAdapter(mAdapter);
        // Called only after the adapter is set, since its success path calls
        // mAdapter.updateValues.
        loadMessages();
        chatView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The bottom edge moving up, for example when the soft keyboard opens, triggers a
                // scroll toward the newest message after a 100 ms delay so the new layout has
                // settled first.
                if (bottom < oldBottom) {
                    chatView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatView.smoothScrollToPosition(messages.size());
                        }
                    }, 100);
                }
            }
        });

    }

    /**
     * Set to true on the upload threads in sendImage and sendVideo, and reset in
     * onMediaSenSuccess; onBackPressed reads it.
     */
    public boolean isMessageSendingNow = false;

    @Override
    public void onBackPressed() {
        // While a media upload is in progress, back navigation is refused with a toast instead of
        // leaving the screen.
        if (!isMessageSendingNow) {
            super.onBackPressed();
        } else
            Toast.makeText(mContext, "Need to wait to send message", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the picker for a single image or video, with the camera offered. The empty origin list
     * means nothing is preselected, and the result arrives in onActivityResult.
     */
    private void openPicker() {
        ArrayList<Image> images = new ArrayList<>();
        ImagePicker imagePicker = ImagePicker.create(ChatActivityNew.this)
                .language("en") // Set image picker language
                .theme(R.style.ImagePickerTheme) // Set theme
                .folderMode(false) // Folder mode
                .toolbarArrowColor(Color.RED) // Toolbar 'up' arrow color
                .toolbarFolderTitle("Folder") // Folder selection title
                .toolbarImageTitle("Tap to select") // Image selection title
                .origin(images) // Original image
                .showCamera(true) // Show camera or not
                .returnMode(ReturnMode.ALL)
                .single() // single mode
                .includeVideo(true)
                .imageDirectory("Camera")   // directory name for captured image
                .imageFullDirectory(Environment.getExternalStorageDirectory().getPath()) // can be full path
                .toolbarDoneButtonText("DONE"); // done button text

        imagePicker.start(); // start image picker activity
    }


    /**
     * Both branches start the same private chat; the recent-chat branch first builds otherUser
     * from the recent entry's fields. The HashMap::clear completion callback just clears the map
     * it receives.
     */
    private void initSetup() {

        if (recent != null) {
            otherUser = new ChatUser(recent.OtherUserId, recent.OtherUserName, recent.Profile, recent.admin_verified, recent.OtherUserName);

            chatRelatedFunctions.startPrivateChat(mContext, otherUser.myInfo(getApplicationContext()), otherUser, HashMap::clear);
        } else {
            chatRelatedFunctions.startPrivateChat(mContext, otherUser.myInfo(getApplicationContext()), otherUser, HashMap::clear);
        }
        firebaseStorage = FirebaseStorage.getInstance();

        // myId is the sender id for outgoing messages and the first half of chatId, so it must be
        // set before any Firestore path is built.
        myId = otherUser.myInfo(mContext).id;

        // The button stays disabled until the text watcher sees non-empty text.
        btnSend.setEnabled(false);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is ignored. For example, "  " enables the button through
                // the length check in the watcher, but a click sends nothing.
                if (!edtChatMessage.getText().toString().trim().equals("")) {
                    sendTextMessage();
                    chatView.smoothScrollToPosition(messages.size() - 1);
                    // The text is cleared only after sendTextMessage has read it; clearing earlier
                    // would send an empty message.
                    edtChatMessage.getText().clear();
                }
            }
        });

        edtChatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear after sending, so clearing the field
                // also marks the user as typing for two seconds.
                if (s.toString().length() == 0) {
                    btnSend.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                }
                typingCounterStart();
            }
        });
    }

    /**
     * Hides the soft keyboard attached to the window of the given view.
     */
    protected void hideSoftKeyboard(EditText input) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker runs in single mode, so only the first returned item is used. Any file that
        // isImage rejects is sent as a video.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getImages(data).get(0);
            Uri path = Uri.fromFile(new File(image.getPath()));
            if (pf.isImage(path.getPath())) {
                sendMediaMessage(path, false);

            } else {
                sendMediaMessage(path, true);
            }
        }
    }

    /**
     * Concatenates the two ids, so ids "a1" and "b2" give "a1b2". Messages live under
     * Message/<myId>/<chatId>, and the Typing document uses the same key.
     */
    public String chatId() {
        return myId + otherUser.id;
    }

    /**
     * Resets the unread counter, shows the progress view and makes a one-shot query ordered by
     * SentTime. On success it replaces the messages list and then registers the live listener,
     * even when the result is empty; on failure it only hides the progress view.
     */
    private void loadMessages() {
        chatRelatedFunctions.clearRecentChatCounter(chatId(), myId);
        emptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.VISIBLE);
        fs.collection("Message")
                .document(myId)
                .collection(chatId()).orderBy("SentTime").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                mProgressView.setVisibility(View.GONE);
                if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                    ArrayList<DocumentSnapshot> list = (ArrayList<DocumentSnapshot>) queryDocumentSnapshots.getDocuments();
                    messages.clear();
                    for (int i = 0; i < list.size(); i++) {
                        final Map<String, Object> doc = list.get(i).getData();
                        messages.add(getMessageFromMap((HashMap) doc));
                    }
                    mAdapter.updateValues(messages);
                    // The scroll happens only when documents were loaded, so an empty chat is
                    // never scrolled to position -1.
                    chatView.smoothScrollToPosition(messages.size() - 1);
                }
                setUpdatedListner();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps a Firestore document to a Message using the MessageKey_New enum names as field keys,
     * plus the literal keys "SentTime" and "kickInfo". Share fields are read only when both
     * "isShare" and "shareKickUser" exist; otherwise they default to false and empty strings. A
     * stored value of an unexpected type makes the casts throw ClassCastException.
     */
    private Message getMessageFromMap(HashMap doc) {

        if (doc.get("isShare") != null && doc.get("shareKickUser") != null) {
            return new Message(
                    (String) doc.get(MessageKey_New.MessageId.name()),
                    (String) doc.get("SentTime"),
                    (String) doc.get(MessageKey_New.Message.name()),
                    (String) doc.get(MessageKey_New.MsgType.name()),
                    (String) doc.get(MessageKey_New.SenderName.name()),
                    (String) doc.get(MessageKey_New.SenderId.name()),
                    (String) doc.get(MessageKey_New.Status.name()),
                    (List<String>) doc.get(MessageKey_New.URLS.name()),
                    (String) doc.get(MessageKey_New.Profile.name()),
                    (String) doc.get(MessageKey_New.ReadTime.name()),
                    (String) doc.get(MessageKey_New.ThumbNail.name()),
                    (HashMap<String, Object>) doc.get("kickInfo"),
                    (Boolean) doc.get("isShare"),
                    (String) doc.get("shareUrl"),
                    (String) doc.get("shareKickUser"));
        }
        return new Message(
                (String) doc.get(MessageKey_New.MessageId.name()),
                (String) doc.get("SentTime"),
                (String) doc.get(MessageKey_New.Message.name()),
                (String) doc.get(MessageKey_New.MsgType.name()),
                (String) doc.get(MessageKey_New.SenderName.name()),
                (String) doc.get(MessageKey_New.SenderId.name()),
                (String) doc.get(MessageKey_New.Status.name()),
                (List<String>) doc.get(MessageKey_New.URLS.name()),
                (String) doc.get(MessageKey_New.Profile.name()),
                (String) doc.get(MessageKey_New.ReadTime.name()),
                (String) doc.get(MessageKey_New.ThumbNail.name()),
                (HashMap<String, Object>) doc.get("kickInfo"),
                false,
                "",
                "");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The typing and status listeners are scoped to this activity, so they detach on stop and
        // are registered again on every start.
        startListning();
        // The activity-scoped message listener is removed on stop, so register it again; its first
        // snapshot holds the messages that came while stopped, so it is shown.
        if (updatedListner != null) {
            setUpdatedListner();
            firsttime = true;
        }
        // The user is marked Online on start and Offline on pause, using the id of the logged-in
        // user from the session manager.
        chatRelatedFunctions.updateUserStatus(AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id, "Online");
    }


    @Override
    protected void onPause() {
        super.onPause();
        chatRelatedFunctions.updateUserStatus(AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id, "Offline");
    }

    private void startListning() {
        setTypingListner();
        setStatusListner();
    }

    boolean firsttime = false;

    /**
     * Registers a listener only for documents whose SentTime is greater than that of the last
     * message in the list, so history already shown by loadMessages is not delivered again. The
     * listener is scoped to this activity and is removed on stop.
     */
    public void setUpdatedListner() {
        String time = "";
        if (messages.size() > 0) {
            time = messages.get(messages.size() - 1).SentTime;
        }
        firsttime = false;
        updatedListner = fs.collection("Message").document(myId).collection(chatId())
                .whereGreaterThan("SentTime", time)
                .addSnapshotListener(ChatActivityNew.this, new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                        if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                            List<DocumentChange> list = queryDocumentSnapshots.getDocumentChanges();
                            for (int i = 0; i < list.size(); i++) {
                                final Map<String, Object> doc = list.get(i).getDocument().getData();
                                Message message = getMessageFromMap((HashMap) doc);
                                // The first snapshot delivered by a new listener reports every
                                // matching document as ADDED; skipping it while firsttime is false
                                // keeps already-shown messages from being appended twice. The flag
                                // is reset each time the listener is registered.
                                if (firsttime) {
                                    if (list.get(i).getType() == DocumentChange.Type.ADDED) {
                                        newMessage(message);
                                    } else if (list.get(i).getType() == DocumentChange.Type.MODIFIED) {
                                        updateMessage(message);

                                    }
                                }
                            }
                        }
                        // Set after every event, including an empty snapshot or an error, so at
                        // most the first delivery after registration is skipped.
                        firsttime = true;

                    }
                });
    }

    /**
     * The current user's own messages are ignored here because the send methods already inserted
     * them locally. Incoming messages are appended, the unread counter is reset, and their status
     * is updated through updateMessageStatus.
     */
    private void newMessage(Message message) {
        if (!message.SenderId.equalsIgnoreCase(myId)) {
            insetMessage(message);
            chatRelatedFunctions.clearRecentChatCounter(chatId(), myId);
            chatRelatedFunctions.updateMessageStatus(message.MessageId, otherUser.id, myId);
        }
    }

    /**
     * Inserting at index size() appends to the end. The whole list is then handed to the adapter,
     * and the view scrolls to the new last item.
     */
    private void insetMessage(Message message) {
        messages.add(messages.size(), message);
        mAdapter.updateValues(messages);
        chatView.smoothScrollToPosition(messages.size() - 1);

    }

    /**
     * Only the other user's messages are replaced. The first entry whose MessageId matches,
     * ignoring case, is swapped for the new version. With no match the list is unchanged, but the
     * adapter is still refreshed.
     */
    private void updateMessage(Message message) {
        if (!message.SenderId.equalsIgnoreCase(myId)) {
            Filter.Predicate pp = new Filter.Predicate<Message>() {
                @Override
                public boolean apply(Message obj) {
                    return obj.MessageId.equalsIgnoreCase(message.MessageId);
                }
            };
            ArrayList<Message> list = new ArrayList<Message>(Filter.filter(messages, pp));
            if (list.size() > 0) {
                // indexOf finds the matched element because that element was taken from this same
                // list.
                messages.set(messages.indexOf(list.get(0)), message);
            }
            mAdapter.updateValues(messages);
            chatView.smoothScrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Mirrors the status field of the user's own User document into currentStatus whenever that
     * document changes.
     */
    private void setStatusListner() {
        fs.collection("User").document(myId).addSnapshotListener(ChatActivityNew.this, new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot task, @Nullable FirebaseFirestoreException e) {
                if (task != null && task.exists()) {
                    currentStatus = task.getData().get("status").toString();
                }
            }
        });
    }

    /**
     * If the chat's Typing document does not exist, it is created with Typing false. This matters
     * because typingCounterSave uses update, which Firestore rejects for a missing document. A
     * missing Typing field throws a NullPointerException on unboxing, which is caught and printed.
     */
    private void setTypingListner() {
        fs.collection("Typing").document(chatId()).addSnapshotListener(ChatActivityNew.this, new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot task, @Nullable FirebaseFirestoreException e) {
                if (task != null && task.exists()) {
                    try {
                        boolean isTyping = (Boolean) task.getData().get("Typing");
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Map data = new HashMap();
                    data.put("Typing", false);
                    fs.collection("Typing").document(chatId()).set(data);
                }
            }
        });
    }

    // Keeps the typing flag set until 2 seconds after the last text change
    private void typingCounterStart() {
        // Each change writes Typing true at once and schedules its own decrement. Only the last
        // pending timer brings the counter back to zero.
        typingCounter++;
        typingCounterSave(true);
        // A Handler created with no arguments posts to the calling thread's looper, here the UI
        // thread, so the counter is only changed from that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                typingCounterStop();
            }
        }, 2000);
    }

    /**
     * Typing false is written only when no later keystroke has a timer still pending.
     */
    private void typingCounterStop() {
        typingCounter--;
        if (typingCounter == 0) {
            typingCounterSave(false);
        }
    }

    /**
     * Uses update rather than set, so it relies on the document that setTypingListner creates when
     * none exists.
     */
    private void typingCounterSave(Boolean isTyping) {
        Map data = new HashMap();
        data.put("Typing", isTyping);
        fs.collection("Typing").document(chatId()).update(data);
    }


    /**
     * Builds a Text message with a random UUID id, the time from pf.LTU, the encoded field text
     * and status "Sending". It is shown locally before sendMessage runs, so it appears at once.
     * The recipient list holds the other user first, then the sender.
     */
    private void sendTextMessage() {
        ChatUser recent = otherUser.myInfo(mContext);
        Message message = new Message(
                UUID.randomUUID().toString(),
                pf.LTU(),
                pf.encode(edtChatMessage.getText().toString()),
                "Text",
                recent.username,
                myId,
                "Sending",
                new ArrayList<>(),
                recent.profile,
                "",
                "", new HashMap<>(),
                false,
                "",
                "");

        insetMessage(message);
        ArrayList<String> list = new ArrayList<>();
        list.add(otherUser.id);
        list.add(myId);
        chatRelatedFunctions.sendMessage(message, list, myId, otherUser, notifAPIServices,null);


    }


    /**
     * Photo and video messages both use type "Media". The body is the literal "Photo" or "Video",
     * and URLS holds the local file URI until the upload replaces it.
     */
    private void sendMediaMessage(Uri path, boolean isVideo) {

        String message = isVideo ? "Video" : "Photo";
        final ChatUser recent = otherUser.myInfo(mContext);
        List<String> uri = new ArrayList<>();
        uri.add(path.toString());
        Message message1 = new Message(
                UUID.randomUUID().toString(),
                pf.LTU(),
                message,
                "Media",
                recent.username,
                myId,
                "Sending",
                uri,
                recent.profile,
                "",
                "",
                new HashMap<>(),
                false,
                "",
                "");
        if (isVideo) {
            sendVideo(path, message1);
        } else {
            sendImage(path, message1);
        }
    }

    /**
     * The message is inserted locally first, then uploaded on a new thread with the isVideo flag
     * false. The member list is the sender first, then the other user.
     */
    private void sendImage(final Uri path, Message msg) {
        insetMessage(msg);
        ArrayList<String> members = new ArrayList<>();
        members.add(myId);
        members.add(otherUser.id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on a background thread, so the view change goes to the UI thread; the
                // flag set here is what onBackPressed checks.
                runOnUiThread(() -> mProgressView.setVisibility(View.VISIBLE));
                isMessageSendingNow = true;
                chatRelatedFunctions.uploadMediaToCloudinary(path, msg, members, myId, otherUser, false, mNetworkFragment, notifAPIServices);
            }
        }).start();

    }

    /**
     * A video is sent only if a thumbnail can be produced from it; otherwise a toast is shown and
     * nothing is inserted or uploaded. The ThumbNail field is set to the video's own local URI
     * string.
     */
    private void sendVideo(final Uri path, Message msg) {
        if (chatRelatedFunctions.getThumbnail(path) != null) {
            msg.ThumbNail = path.toString();
            insetMessage(msg);
            ArrayList<String> members = new ArrayList<>();
            members.add(myId);
            members.add(otherUser.id);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Shows the progress view on the UI thread and marks a send as in progress
                    // before the upload starts.
                    runOnUiThread(() -> mProgressView.setVisibility(View.VISIBLE));
                    isMessageSendingNow = true;
                    chatRelatedFunctions.uploadMediaToCloudinary(path, msg, members, myId, otherUser, true, mNetworkFragment, notifAPIServices);
                }
            }).start();
        } else {
            Toast.makeText(mContext, "Thumbnail of Video not found", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onShareItemClick(String url) {
        mProgressView.setVisibility(View.VISIBLE);
        String[] items = url.split(".net/");
        String[] list2 = items[1].split("/");
        HashMap<String, Object> params = new HashMap<>();
        params.put("kick_id", list2[1]);
        Observable observable = AppController.getInstance(ChatActivityNew.this).getApiServices().getSpecificKickDetails(params);

        mNetworkFragment.enqueue(observable, mNetworkFragment.new CallBack<KickDetails>() {
            @Override
            public void onSuccess(KickDetails result) {
                mProgressView.setVisibility(View.GONE);

                // The detail screen gets its data through this static field rather than the
                // intent, so it must be assigned before startActivity.
                ConstantKickDetails.userSpecificKick = result.kickDetails;

                Intent intent = new Intent(getApplicationContext(), KicksDetailActivity.class);
                intent.putExtra("net.isportyitem_position", 0);

                startActivity(intent);
            }

            @Override
            public void onError(RetrofitError error, boolean isUseCache) {
                // On error the progress view is hidden.
                mProgressView.setVisibility(View.GONE);
                // The base callback's error handling still runs after the progress view is hidden.
                super.onError(error, isUseCache);
            }
        });

    }

    @Override
    public void onMediaSenSuccess() {
        mProgressView.setVisibility(View.GONE);
        isMessageSendingNow = false;
    }
}
