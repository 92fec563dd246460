/*
 * Lets the user compose a kick, a comment or a reply: up to 280 characters of text with @-mention
 * and #-hashtag suggestions, plus attached images or videos. onCreate reads the theme and intent
 * extras, wires the views, and installs a TextWatcher that records the trigger position in
 * rangeText and feeds showMenu and getUserName. The popup adapter shows those results, and
 * itemClickListener splices the chosen one back into the text. Media arrive through
 * onActivityResult as HashMaps in mAdapter.allImages, keyed by uri, bitmap or cropped-video uri.
 * postNew routes to addKick, postNewsCommnet or postKickCommnet; kick and kick-comment data are
 * left in Constant fields with result 52, while news comments are sent from here.
 */
package net.pelvevel.isporty.newkick;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.AllFollowerAndWatcherResponse;
import net.pelvevel.isporty.models.CommentResponse;
import net.pelvevel.isporty.models.Hashtags;
import net.pelvevel.isporty.models.HashtagsResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.utils.Attachment;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.FileUtils;
import net.pelvevel.isporty.utils.ProgressRequestBody;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewKickActivityNew extends BaseActivity {
    /**
     * Id of the comment being answered; when non-empty, the media buttons are disabled and comment
     * requests use the reply variants.
     */
    String commentid = "";
    /**
     * Target kick or news id used by the comment requests; it is empty when the intent has no
     * "kickId" extra.
     */
    String kickid = "";
    /**
     * Set for comments and replies; it limits media to one image and routes postNew away from
     * addKick.
     */
    boolean fromComment = false;
    boolean fromNews = false;
    /**
     * Username shown in the "Replying to @" label when fromComment is set.
     */
    String replyTo = "";
    @BindView(R.id.new_kick_toolbar)
    Toolbar toolbar;
    @BindView(R.id.new_kick_imgBack)
    ImageView imgBack;
    @BindView(R.id.new_kick_post_btn)
    ImageView btnSend;
    @BindView(R.id.mediaView)
    RecyclerView mediaView;
    @BindView(R.id.new_kick_camera_btn)
    ImageView cameraBtn;
    @BindView(R.id.new_kick_gallery_btn)
    ImageView galleryBtn;
    @BindView(R.id.edtKickComment)
    EditText edtKickComment;
    @BindView(R.id.new_kick_title)
    TextView newtitle;
    @BindView(R.id.replyto)
    TextView replyto;
    @BindView(R.id.charCounter)
    TextView charCounter;

    @BindView(R.id.popView)
    RecyclerView popView;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    private Dialog progressDlg;
    PopupAdapter adapter;
    ImagesAdapterNew mAdapter;
    /**
     * Chooses which list the popup searches: users when true, hashtags when false.
     */
    boolean isMention = false;
    /**
     * True while a typed "@" or "#" is still being completed; the TextWatcher only queries the
     * popup while this holds.
     */
    boolean isActive = false;
    /**
     * Index in the text of the "@" or "#" that opened the popup; the query is the text after it.
     */
    int rangeText = 0;
    Context mContext;
    EmptyFragment mNetworkFragment;
    /**
     * Remembers openCamera's argument so the call can be repeated after the camera permission
     * (request 14) is granted.
     */
    boolean isImage = false;
    private Handler handler = new Handler();

    /**
     * Mention candidates; getUserName removes blocked and muted users from this list in place.
     */
    private ArrayList<UserDetail> allUsers = new ArrayList<>();
    /**
     * Users behind the rows last shown in the popup; itemClickListener indexes it by row position,
     * so it must stay in step with the adapter data.
     */
    private ArrayList<UserDetail> filterUsers = new ArrayList<>();
    private ArrayList<String> allhashtags = new ArrayList<>();
    private ArrayList<String> filterhashtags = new ArrayList<>();
    private ArrayList<String> blockUser = new ArrayList<>();
    private ArrayList<String> muteUser = new ArrayList<>();
    PublicFunctions pf = new PublicFunctions();
    ItemClickListener<String> itemClickListener = new ItemClickListener<String>() {
        @Override
        public void onItemClick(String data, int position) {
            String input = edtKickComment.getText().toString();
            data.subSequence(0, data.length());
            String key = isMention ? "@" + filterUsers.get(position).username : data;
            // Replaces the trigger character at rangeText and the query typed after it with the
            // chosen tag plus a space.
            String mentionData = input.substring(0, rangeText) + key + " ";
            isActive = false;
            hideMenu();
            // Any result over 279 characters is refused with a toast and leaves the field
            // unchanged; the popup is already closed either way.
            if (mentionData.length() <= 279) {
                edtKickComment.setText(mentionData);
                edtKickComment.setSelection(mentionData.length());
            } else {
                Toast.makeText(NewKickActivityNew.this, "Maximum 280 Characters Allowed", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the chosen style applies to the
        // inflated layout; CommonUtils.isDarkMode is updated to match.
        String mode = CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode");
        if (mode.equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;

        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }
        setContentView(R.layout.activity_new_kick_new);
        ButterKnife.bind(this);
        blockUser = (ArrayList<String>) pf.myInfo(this).blocked_users;
        muteUser = (ArrayList<String>) pf.myInfo(this).muted_users;
        // Missing string extras become empty strings, so later isEmpty checks on kickid, replyTo
        // and commentid need no null checks.
        kickid = getIntent().getStringExtra("kickId") != null ? getIntent().getStringExtra("kickId") : "";
        fromComment = getIntent().getBooleanExtra("fromComment", false);
        replyTo = getIntent().getStringExtra("replyTo") != null ? getIntent().getStringExtra("replyTo") : "";
        fromNews = getIntent().getBooleanExtra("fromNews", false);
        commentid = getIntent().getStringExtra("commentid") != null ? getIntent().getStringExtra("commentid") : "";
        galleryBtn.setEnabled(true);
        cameraBtn.setEnabled(true);
        if (fromComment) {
            newtitle.setText("New Comment");
            replyto.setText("Replying to @" + replyTo + " ");
        }

        // News comments and comment replies accept text only, so both media buttons are disabled
        // for them.
        if (fromNews) {
            galleryBtn.setEnabled(false);
            cameraBtn.setEnabled(false);
        }
        if (!commentid.isEmpty()) {
            galleryBtn.setEnabled(false);
            cameraBtn.setEnabled(false);
        }
        // A reversed vertical layout, so suggestion rows stack upward from the bottom of the
        // popup.
        popView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, true));
        adapter = new PopupAdapter(this, itemClickListener);
        popView.setAdapter(adapter);

        // The fragment has to be looked up before loadUsersAndHashtags runs, because every network
        // call goes through it.
        mNetworkFragment =  (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        mContext = this;
        mediaView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new ImagesAdapterNew(this);
        mediaView.setAdapter(mAdapter);
        // Caps input at 280 characters, the same figure the counter in afterTextChanged counts
        // down from.
        edtKickComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(280)});
        // Touching the field closes the popup; returning false lets the EditText still handle the
        // touch for cursor placement.
        edtKickComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideMenu();
                return false;
            }
        });

        edtKickComment.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // A newline as the last character ends any mention or hashtag in progress.
                    String lastChar = s.subSequence(s.length() - 1, s.length()).toString();
                    if (lastChar.equalsIgnoreCase("\n")) {
                        isActive = false;
                        hideMenu();
                    }
                }
            }

            public void afterTextChanged(Editable s) {

                // start is the text length, so the checks below only look at the last character
                // typed. Example: "hey @ab" has length 7; "@" was typed at length 5, so rangeText
                // is 4 and the query is substring(5, 7) = "ab".
                int start = s.length();
                charCounter.setText(String.valueOf(280 - start));
                if (start == 0) {
                    isActive = false;
                    hideMenu();
                    return;
                }
                // A trailing space ends the current tag and closes the popup.
                if (equalString(" ", s.toString())) {
                    isActive = false;
                    hideMenu();
                    return;
                }
                if (equalString("#", s.toString())) {
                    isActive = true;
                    rangeText = start - 1;
                    isMention = false;
                }
                if (equalString("@", s.toString())) {
                    isActive = true;
                    rangeText = start - 1;
                    isMention = true;
                }
                if (isActive) {
                    // The difference is below 1 only once the text has shrunk back to the trigger
                    // position, meaning the "@" or "#" was deleted. Example: "ab@" has rangeText
                    // 2, and backspacing to "ab" gives 2 - 2 = 0, so the popup closes.
                    boolean mShow = (start - rangeText) < 1;
                    if (mShow) {
                        isActive = false;
                        hideMenu();
                    } else {
                        String str = s.toString();
                        // Right after the trigger the query is empty, and every entry matches it.
                        String query = str.substring(rangeText + 1, start);
                        showMenu(query);
                    }
                }


            }
        });
        imgBack.setOnClickListener(view -> {
                    onBackPressed();
                }
        );
        btnSend.setOnClickListener(view -> {
            postNew();
        });
        galleryBtn.setOnClickListener(view -> {
            galleryFunc();
        });
        cameraBtn.setOnClickListener(view -> {
            cameraFunc();
        });
        // Resizes the layout when the keyboard opens, so the popup and buttons stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new TranslucentBarManager(this).transparent(this, R.color.transparent_color);
        // Status bar colouring needs API 21 or later.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        loadUsersAndHashtags();
    }

    /**
     * Compares only the last character of aString, ignoring case; aString must not be empty, which
     * afterTextChanged ensures by returning early on length 0.
     */
    private boolean equalString(String aCharacter, String aString) {
        boolean result = aCharacter.equalsIgnoreCase(aString.substring(aString.length() - 1));
        return result;
    }

    /**
     * Marks each cropped video file for deletion when the VM terminates, rather than deleting it
     * at once.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        deleteAllCropVideoFiles();
        finish();
    }

    /**
     * Fetches hashtags for the current user and country; the result replaces allhashtags only when
     * the response holds at least one entry. The watched users are added to allUsers for mentions.
     */
    private void loadUsersAndHashtags() {
        // The same parameter map, holding the user id and country, is sent with both requests.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("user_id", pf.myInfo(this).id);
        parmas.put("country", pf.myInfo(this).country);

        mNetworkFragment.enqueue(mNetworkFragment.getApi().getSearchPageHashtags(parmas), Objects.requireNonNull(mNetworkFragment).new CallBack<HashtagsResponse>() {
            @Override
            public void onSuccess(HashtagsResponse resultMap) {
                // An empty response keeps the previous hashtags; otherwise the list is replaced
                // with decoded, de-duplicated tags whose order follows the HashSet, not the
                // server.
                if (resultMap.hashtags.size() > 0) {
                    ArrayList<String> str = new ArrayList<>();
                    for (Hashtags hashtag : resultMap.hashtags) {
                        str.add(PublicFunctions.decode(hashtag.hashtag));
                    }
                    allhashtags.clear();
                    // drop duplicate hashtags
                    Set<String> set = new HashSet<>(str);
                    str.clear();
                    str.addAll(set);
                    allhashtags.addAll(str);
                }
            }
        });
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getUserWatchAndFollowerList(parmas), mNetworkFragment.new CallBack<AllFollowerAndWatcherResponse>() {
            @Override
            public void onSuccess(AllFollowerAndWatcherResponse resultMap) {
                // Watched users are appended without clearing first, so each call adds to
                // allUsers.
                allUsers.addAll(resultMap.allWatchUsers);
            }
        });
    }

    /**
     * Fills the suggestion popup with the names or hashtags matching input and shows it.
     */
    private void showMenu(String input) {
        // getUserName also refills filterUsers, which the click listener relies on for row
        // positions.
        adapter.setData(getUserName(input));
        popView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the adapter's list directly so no stale rows remain for the next showMenu.
     */
    private void hideMenu() {
        popView.setVisibility(View.GONE);
        adapter.mData.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one "first last" label per user in list order, so popup row i corresponds to
     * filterUsers.get(i).
     */
    private ArrayList<String> getStringList(ArrayList<UserDetail> allUsers) {
        ArrayList<String> strArrayList = new ArrayList<>();
        for (UserDetail user : allUsers) {
            strArrayList.add(user.firstname + " " + user.lastname);

        }
        return strArrayList;
    }

    /**
     * Mentions match, ignoring case, on first name plus last name joined without a space, or on
     * the username; hashtags match on substring.
     */
    private ArrayList<String> getUserName(String input) {
        if (isMention) {
            Filter.Predicate<UserDetail> predicate = new Filter.Predicate<UserDetail>() {
                @Override
                public boolean apply(UserDetail type) {
                    if ((type.firstname + type.lastname).toLowerCase().contains(input.toLowerCase())) {
                        return true;
                    } else if (type.username.toLowerCase().contains(input.toLowerCase())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            };
            // Drops users that the current user has blocked, and users who have blocked or muted
            // the current user; i-- makes sure the element shifted into slot i is checked next.
            for (int i = 0; i < allUsers.size(); i++) {
                UserDetail user = allUsers.get(i);

                boolean userFound = user.blocked_users.contains(pf.myInfo(this).id);
                boolean muteFound = user.muted_users.contains(pf.myInfo(this).id);
                if (pf.myInfo(this).blocked_users.contains(user.id) || userFound || muteFound) {
                    allUsers.remove(i);
                    i--;
                }
            }

            List<UserDetail> searchList = Filter.filter(allUsers, predicate);
            ArrayList<UserDetail> arrayList = new ArrayList<>(searchList);
            filterUsers.clear();
            // When nothing matches, the full list is shown instead of an empty popup.
            if (arrayList.size() == 0) {
                filterUsers.addAll(allUsers);
            } else {
                filterUsers.addAll(arrayList);
            }
            return getStringList(filterUsers);
        }
        Filter.Predicate<String> predicate = new Filter.Predicate<String>() {
            @Override
            public boolean apply(String type) {
                return type.toLowerCase().contains(input.toLowerCase());
            }
        };
        List<String> searchList = Filter.filter(allhashtags, predicate);
        ArrayList<String> arrayList = new ArrayList<>(searchList);
        filterhashtags.clear();
        // Hashtags fall back to the full list in the same way when there is no match.
        if (arrayList.size() == 0) {
            filterhashtags.addAll(allhashtags);
        } else {
            filterhashtags.addAll(arrayList);
        }
        // Returns the filterhashtags field itself rather than the local copy.
        arrayList = filterhashtags;
        return arrayList;
    }

    /**
     * Comments take one attachment and kicks up to 10 in total; the remaining slots become the
     * picker limit. Example: with 3 items attached, the picker allows 7.
     */
    void galleryFunc() {
        if (fromComment) {
            if (mAdapter.allImages.size() < 1) {
                optonView(true, true, 1);
            } else {
                Toast.makeText(mContext, "You can add up to 1 image for one Comment.", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mAdapter.allImages.size() < 10) {
                optonView(true, false, 10 - mAdapter.allImages.size());
            } else {
                Toast.makeText(mContext, "You can add up to 10 Media for one Kick.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses the same limits as galleryFunc; the computed range is passed on but is not used by the
     * camera paths.
     */
    void cameraFunc() {
        if (fromComment) {
            if (mAdapter.allImages.size() < 1) {
                optonView(false, true, 1);
            } else {
                Toast.makeText(mContext, "You can add up to 1 image for one Comment.", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mAdapter.allImages.size() < 10) {
                optonView(false, false, 10 - mAdapter.allImages.size());
            } else {
                Toast.makeText(mContext, "You can add up to 10 Media for one Kick.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Without storage and camera permission a request is made and nothing opens; the user has to
     * tap again after granting, since request 15 is not handled in onRequestPermissionsResult.
     */
    private void optonView(boolean isGallery, boolean isComment, int range) {
        if (!checkReadWrightPermission()) {
            return;
        }

        final ArrayList<Image> images = new ArrayList<>();
        ImagePicker imagePicker = ImagePicker.create(this) // Activity or Fragment
                .language("en") // Set image picker language
                .theme(R.style.ImagePickerTheme)
                .folderMode(false) // set folder mode
                .toolbarArrowColor(Color.WHITE) // set toolbar arrow up color
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .origin(images) // original selected images, used in multi mode
                .showCamera(false) // show camera or not
                .imageDirectory("Camera")   // directory name for captured image
                .imageFullDirectory(Environment.getExternalStorageDirectory().getPath()) // can be full path
                .toolbarDoneButtonText("DONE");
        // Comments use an image-only multi-select gallery; kicks go through openPicker, which also
        // allows videos.
        if (isGallery) {
            if (fromComment) {
                imagePicker.returnMode(ReturnMode.NONE).folderMode(false).multi().limit(range).start();
            } else {
                openPicker(isComment, range, imagePicker);
            }
        } else {
            // A comment captures a still image directly with request 17; kicks go through
            // openCamera, which can also record video.
            if (fromComment) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, 17);
            } else {
                openCamera(isComment);
            }
        }
    }

    private void openPicker(boolean isComment, int range, ImagePicker imagePicker) {
        if (!checkReadWrightPermission()) {
            return;
        }
        imagePicker.folderMode(false).multi().limit(range).includeVideo(true).start();
    }

    /**
     * isComment is true only when called from the comment path, and the comment path captures
     * directly instead of calling this method.
     */
    private void openCamera(boolean isComment) {
        isImage = isComment;
        if (!checkPermision()) {

            return;
        }


        if(isComment) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, 17);
        } else {
            // Both choices start a capture with request 17, so onActivityResult handles images and
            // videos from the camera through one branch.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)

                    .setTitle("Select Image or Video")
                    .setPositiveButton("Image", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, 17);
                        }
                    })
                    .setNegativeButton("Video", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120000);
                            startActivityForResult(cameraIntent, 17);
                        }
                    });
            builder.show();

        }
    }

    /**
     * When the camera permission is missing, it is requested with code 14 and false is returned;
     * on grant, onRequestPermissionsResult calls openCamera again.
     */
    private boolean checkPermision() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 14);
            Toast.makeText(this, "Allow To Take Media From Camera ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Both permissions are requested together with code 15 only on API 23 and later; on older
     * versions the method just returns false.
     */
    private boolean checkReadWrightPermission() {
        int perstorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int percamera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);

        if (perstorage != PackageManager.PERMISSION_GRANTED ||
                percamera != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 15);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 14:
                // Only a grant for request 14 resumes anything; request 15 and denials leave the
                // screen as it is.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera(isImage);
                }
                break;

        }
    }

    private void postNew() {
        // A post with no text and no media is rejected with a toast before any branch runs.
        if (edtKickComment.getText().toString().isEmpty() && mAdapter.allImages.size() <= 0) {
            Toast.makeText(mContext, "Write Something or Select Media.", Toast.LENGTH_SHORT).show();
        } else {
            if (!fromComment) {
                // sendFlag is reset on every post; any attachment that getFileSize reports above 5
                // MB clears it. Non-images report 1 MB, so only images can block a kick.
                sendFlag = true;
                for (int i = 0; i < mAdapter.allImages.size(); i++) {
                    if (mAdapter.allImages.get(i).get("net.isporty_uri_") != null
                            && getFileSize((Uri) mAdapter.allImages.get(i).get("net.isporty_uri_")) > 5) {
                        sendFlag = false;
                    }
                }

                addKick();
            } else {
                if (fromNews) {
                    postNewsCommnet();
                } else {
                    postKickCommnet();
                }
            }
        }
    }

    boolean sendFlag = true;

    /**
     * Sends nothing itself: the multipart parts and form fields go into static Constant fields,
     * the attachment maps are copied to Constant.allImages, and the screen finishes with result
     * 52.
     */
    private void addKick() {
        if (sendFlag) {
            mProgressView.setVisibility(View.VISIBLE);
            List<MultipartBody.Part> filPharts = getData(false);
            // getData returns null when a video fails isAcceptableVideos; the progress view is
            // hidden and the screen stays open for changes.
            if(filPharts==null){
                mProgressView.setVisibility(View.GONE);
                return;
            }
            HashMap<String, RequestBody> partMap = new HashMap();
            String userid = String.valueOf(AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser().userDetails.id);

            partMap.put("user_id", RequestBody.create(MultipartBody.FORM, userid));
            // Empty text is sent as a single space; otherwise the text goes through pf().encode.
            String comment = edtKickComment.getText().toString().isEmpty() ? " " : pf().encode(edtKickComment.getText().toString());
            partMap.put("description", RequestBody.create(MultipartBody.FORM, comment));
            Constant.body=partMap;
            Constant.data=filPharts;
            Constant.allImages.clear();
            Constant.allImages.addAll(mAdapter.allImages);
            setResult(52, new Intent());
            finish();
        } else {
            Toast.makeText(this, "Maximum Image size 5 MB", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getVideos(true) returns only cropped video uris, so original videos chosen by the user are
     * left alone.
     */
    private void deleteAllCropVideoFiles() {
        List<Uri> uris = getVideos(true);
        for (Uri uri : uris) {
            new File(uri.getPath()).deleteOnExit();
        }
    }

    /**
     * With a commentid the text is posted as a reply to that comment; otherwise it is posted as a
     * new comment on the news item kickid.
     */
    private void postNewsCommnet() {
        mProgressView.setVisibility(View.VISIBLE);
        HashMap<String, Object> postMap = new HashMap<String,Object>();
        postMap.put("user_id", pf.myInfo(this).id);
        Observable<CommentResponse> observable = null;
        if (!commentid.isEmpty()) {
            postMap.put("reply", pf().encode(edtKickComment.getText().toString()));
            postMap.put("comment_id", commentid);
            observable = mNetworkFragment.getApi().addNewsCommentReply(postMap);
        } else {
            postMap.put("news_id", kickid);
            postMap.put("comment", pf().encode(edtKickComment.getText().toString()));
            observable = mNetworkFragment.getApi().addNewsComment(postMap);
        }
        // The screen closes only when the call succeeds; on error the progress view is hidden and
        // the text is kept for another try.
        mNetworkFragment.enqueue(observable, Objects.requireNonNull(mNetworkFragment).new CallBack<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse resultMap) {
                NewKickActivityNew.this.mProgressView.setVisibility(View.GONE);
                NewKickActivityNew.this.finish();
            }

            @Override
            public void onError(RetrofitError mError, boolean paginate) {
                super.onError(mError, paginate);
                NewKickActivityNew.this.mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A reply stores its plain map in Constant.comment_body; a top-level comment stores multipart
     * fields and the image part in Constant. Both branches finish with result 52 right away.
     */
    private void postKickCommnet() {
        if (!commentid.isEmpty()) {
            HashMap<String, Object> partMap = new HashMap();
            partMap.put("user_id", pf.myInfo(this).id);
            partMap.put("kick_id", kickid);
            partMap.put("comment", pf().encode(edtKickComment.getText().toString()));
            partMap.put("parent", commentid);
            Constant.comment_body = partMap;
            mNetworkFragment.getApi().addKickCommentChild(partMap);


        } else {
            HashMap<String, RequestBody> body = new HashMap();
            body.put("user_id", RequestBody.create(MultipartBody.FORM, pf.myInfo(this).id));
            body.put("kick_id", RequestBody.create(MultipartBody.FORM, kickid));
            body.put("comment", RequestBody.create(MultipartBody.FORM, pf().encode(edtKickComment.getText().toString())));
            Constant.comment_data_body = body;
            // With isComment true, the single attachment is sent under the "comment_image" field
            // name.
            Constant.comment_data = getData(true);
            mNetworkFragment.getApi().addKickComment(getData(true), body);


        }
        setResult(52, new Intent());
        finish();
    }

    /**
     * Turns each attachment map into an Attachment for ProgressRequestBody.prepareFileParts, whose
     * result is returned. A bitmap is saved to a JPEG file; otherwise a cropped video uri is used
     * in preference to the original uri.
     */
    private List<MultipartBody.Part> getData(boolean isComment) {
        List<Attachment> files = new ArrayList<>();
        String paramsName = isComment ? "comment_image" : "kick_images[]";
        List<MultipartBody.Part> parts = new ArrayList<>();
        PublicFunctions pf = new PublicFunctions();
        // With no attachments, a single placeholder part with an empty file name and a null-file
        // Attachment is built instead.
        if (mAdapter.allImages.size() > 0) {
            // create multipart bodies
            if (isComment) {
                // Records the attachment count in Constant, in the comment or kick total depending
                // on the request.
                Constant.COMMENT_TOTAL = mAdapter.allImages.size();
            } else {
                Constant.TOTAL = mAdapter.allImages.size();
            }
            // A rejected video aborts the whole request before any file is written.
            if(!isAcceptableVideos()) {
                return null;
            }
            for (int i = 0; i < mAdapter.allImages.size(); i++) {
                Attachment f = new Attachment();
                Bitmap bmp = (Bitmap) mAdapter.allImages.get(i).get("net.isporty_CROPIMG_");

                Uri mUri = (Uri) mAdapter.allImages.get(i).get("net.isporty_uri_");
                Uri croppedVideoUri = (Uri) mAdapter.allImages.get(i).get("net.isportyCropVideoUri");


                if (bmp != null) {
                    byte[] byteArray;
                    String fileName = "postImg" + i + ".jpg";
                    byteArray = getBitmapbytes(bmp);
                    File file = persistImage(bmp, fileName);
                    f.setFile(file);
                    f.setMymeType("jpg");
                    files.add(f);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("jpg"), byteArray);
                    MultipartBody.Part part = MultipartBody.Part.createFormData(paramsName, fileName, requestFile);
                    parts.add(part);

                } else {
                    String mymeType;
                    File file;
                    if(croppedVideoUri != null){
                        file = new File(croppedVideoUri.getPath());
                        mymeType = pf.extension(croppedVideoUri.getPath());
                        f.setFile(file);
                        f.setMymeType(mymeType);
                        files.add(f);
                    } else {
                        file = new File(mUri.getPath());
                        mymeType = pf.extension(mUri.getPath());
                        f.setFile(file);
                        f.setMymeType(mymeType);
                        files.add(f);
                    }
                    // A failure while building the request part is only logged, and that item is
                    // left out of the local parts list.
                    try {
                        RequestBody requestFile = RequestBody.create(MediaType.parse(mymeType), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData(paramsName, file.getName(),
                                requestFile);
                        parts.add(part);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        } else {
            Attachment f = new Attachment();
            MultipartBody.Part part = MultipartBody.Part.createFormData(paramsName, "", RequestBody.create(MultipartBody.FORM, ""));
            f.setFile(null);
            f.setMymeType("");
            files.add(f);
            parts.add(part);
        }
        ProgressRequestBody uploadFile = new ProgressRequestBody();
        return uploadFile.prepareFileParts(files, paramsName, isComment);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the app's internal files directory; on failure
     * it logs and still returns the File, which may then be missing or incomplete.
     */
    private File persistImage(Bitmap bitmap, String name) {
        File filesDir = getApplicationContext().getFilesDir();
        File imageFile = new File(filesDir, name + ".jpg");
        OutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
        }
        return imageFile;
    }
    /**
     * For each item a cropped video uri wins; the original "Video" uri is used only when
     * forceCheckCropedVideos is false.
     */
    private List<Uri> getVideos(boolean forceCheckCropedVideos) {
        List<Uri> acceptableVideos = new ArrayList<>();
        for (HashMap<String, Object> image : mAdapter.allImages) {
            Uri video = (Uri) image.get("Video");
            Uri croppedVideo = (Uri) image.get("net.isportyCropVideoUri");
            if(croppedVideo != null)  {
                acceptableVideos.add(croppedVideo);
            } else if(!forceCheckCropedVideos && video != null ) {
                acceptableVideos.add(video);
            }
        }
        return acceptableVideos;
    }
    /**
     * The duration comes in milliseconds and is converted to seconds. Example: 305000 ms gives 305
     * s, which is over 301, so the toast shows and false is returned.
     */
    private boolean isAcceptableVideos() {
        List<Uri> videos = getVideos(false);
        double MAX_VIDEO_SIZE_LIMIT = 20.0;
        long MAX_VIDEO_DURATON_LIMIT = 301;
        for (Uri videoUri: videos) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoUri.getPath());
                // A missing duration makes parseLong throw, and the catch below then returns false
                // without a toast.
                long videoDuraton = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                double fileSizeInMB = getVideoFileSize(videoUri);
                if((videoDuraton > MAX_VIDEO_DURATON_LIMIT) || (fileSizeInMB > MAX_VIDEO_SIZE_LIMIT)) {
                    Toast.makeText(this, "Maximum Video Duration 5 Min and size 20 MB", Toast.LENGTH_SHORT).show();
                    return false;
                }
                retriever.release();
            } catch (Exception ignore) {
                return false;
            }
        }
        return true;
    }

    /**
     * PNG is lossless, so the quality argument has no effect on these bytes.
     */
    private byte[] getBitmapbytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (Objects.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Defaults to 1 MB for non-images or unknown types, which is under the 5 MB limit in postNew.
     * Example: a 5,767,168-byte image gives 5632 KB, then 5.5 MB.
     */
    private double getFileSize(Uri uri) {
        double fileSizeInMB = 1;
        boolean isImage = getMimeType(uri) != null ? getMimeType(uri).contains("image") : false;
        if (isImage) {
            File file = new File(uri.getPath());
            long fileSizeInKB = file.length() / 1024;
            fileSizeInMB = fileSizeInKB / 1024.0;
        }
        return fileSizeInMB;
    }

    /**
     * Divides by 1024 as a long first, so the remainder under one KB is dropped before converting
     * to MB.
     */
    private double getVideoFileSize(Uri uri) {
        double fileSizeInMB = 1;
        File file = new File(uri.getPath());
        long fileSizeInKB = file.length() / 1024;
        fileSizeInMB = fileSizeInKB / 1024.0;
        return fileSizeInMB;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are appended to a copy of the current list, which is then handed to the
        // adapter in one step.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<HashMap> uris = new ArrayList<>();
            uris.addAll(mAdapter.allImages);
            for (Image img : images) {
                if (img != null) {
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("net.isporty_uri_", Uri.parse(img.getPath()));
                    uris.add(hashMap);
                }
            }
            mAdapter.setData(uris);
        }
        // Request 12 returns a cropped video for the item at the given position; 50 is the default
        // used when the extra is absent, and it skips the update.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (data != null) {
                int position = data.getIntExtra("net.isportyitem_position", 50);
                Uri img = data.getParcelableExtra("net.isporty_uri_");
                if(position != 50 && img != null) {
                    mAdapter.allImages.get(position).put("net.isportyCropVideoUri", img);
                    mAdapter.notifyItemChanged(position);
                }
            }
        }
        // Camera results with a data uri are turned into a file path; when there is no uri, the
        // "data" extra bitmap is stored under the crop-image key instead.
        if (resultCode == RESULT_OK && requestCode == 17 && data != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            if (data.getData() != null) {
                String filePath = FileUtils.getContentUriPath(this, data.getData());

                if (filePath != null) {
                    Uri uri = Uri.parse(filePath);
                    hashMap.put("net.isporty_uri_", uri);
                    mAdapter.allImages.add(hashMap);
                }
            } else {
                Bitmap bmp = (Bitmap) data.getExtras().get("data");
                if (bmp != null) {
                    hashMap.put("net.isporty_CROPIMG_", (Bitmap) data.getExtras().get("data"));
                    mAdapter.allImages.add(hashMap);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // Scrolls to the newest attachment after any result, including cancelled ones.
        if (mAdapter.allImages.size() > 0) {
            mediaView.scrollToPosition(mAdapter.allImages.size() - 1);
        }
    }

    /**
     * Enter key presses are consumed here; Back calls finish directly, bypassing onBackPressed and
     * its cropped-video cleanup.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                return true;
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
