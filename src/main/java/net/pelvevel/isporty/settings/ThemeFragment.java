/*
 * Lets the signed-in user change their profile and cover photos and two theme colors, then uploads
 * them. Tapping either image opens an image picker, and onActivityResult hands the chosen path to
 * attachImage. That method shows the image, stores its Uri as a view tag and opens a crop dialog,
 * whose result is stored as a second tag on the same view. The color swatches write picked colors
 * straight into fields of the hosting SettingsActivity, so the activity holds the shared color
 * state. Saving sends a multipart request with both bitmaps, the user id and the primary color; on
 * success it stores the returned user and saves both colors locally.
 */
package net.pelvevel.isporty.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.UpdateColors;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ThemeFragment extends NetworkFragment {

    /**
     * Set true by a tap on the profile image and false by a tap on the cover. It is read later,
     * after the picker returns and inside the crop dialog, to choose the target view, so if it
     * changed in between the result would land on the other image.
     */
    private boolean isProfiel = false;

    @BindView(R.id.imgCover)
    ImageView imgCover;

    @BindView(R.id.imgUserProfile)
    ImageView imgUserProfile;

    @BindView(R.id.txtUserName)
    TextView txtUserName;

    @BindView(R.id.alternative_color)
    ImageView alternativeColor;

    @BindView(R.id.primary_color)
    ImageView primaryColor;

    @BindView(R.id.Covercrop)
    Button Covercrop;

    @BindView(R.id.cropBtn)
    Button cropBtn;

    @BindView(R.id.saveThemeInfo)
    Button save;

    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;

    private SettingsActivity settingsActivity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The cast makes any host other than SettingsActivity throw ClassCastException; that
        // activity's primaryColor and alterColor fields are read and written throughout as the
        // shared color state.
        settingsActivity = ((SettingsActivity) getActivity());
        setCoverAndProfilePic();

        // The swatches start from the colors the activity currently holds.
        setColor(alternativeColor, settingsActivity.alterColor);
        setColor(primaryColor, settingsActivity.primaryColor);

        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isProfiel = false;
                showPicker();
            }
        });
        imgUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isProfiel = true;
                showPicker();
            }
        });

        // The code prepends '#' to the picker's hex code before parsing, so "FF0000" becomes
        // "#FF0000". The color is only kept in the activity here and reaches storage or the server
        // only on save.
        alternativeColor.setOnClickListener(v -> showColorPickerDialog((envelope, fromUser) -> {
            Integer color = Color.parseColor("#" + envelope.getHexCode());
            setColor(alternativeColor, color);
            settingsActivity.alterColor = color;
        }));

        primaryColor.setOnClickListener(v -> showColorPickerDialog((envelope, fromUser) -> {
            Integer color = Color.parseColor("#" + envelope.getHexCode());
            setColor(primaryColor, color);
            settingsActivity.primaryColor = color;
        }));

        // Both crop buttons call the same method, which crops whichever image isProfiel currently
        // selects, using the Uri of the last file picked for it.
        cropBtn.setOnClickListener(v-> startCroping());
        Covercrop.setOnClickListener(v->startCroping());

        save.setOnClickListener(v -> userProfileSettingsPhase3());
    }

    /**
     * Opens the picker in single-image mode with the camera offered, and the result comes back
     * through onActivityResult. The empty list passed to origin means nothing is preselected.
     */
    private void showPicker() {
        ArrayList<Image> images = new ArrayList<>();
        ImagePicker.create(this) // Activity or Fragment
                .language("in") // Set image picker language
                .theme(R.style.ImagePickerTheme)
                .returnMode(ReturnMode.ALL) // set whether pick and / or camera actio
                .folderMode(false) // folder mode (false by default)
                .includeVideo(false) // include video (false by default)
                .onlyVideo(false)  // only video (false by default)
                .toolbarArrowColor(Color.RED) // set toolbar arrow up color
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .single() // single mode
                .origin(images) // original selected images, used in multi mode
                .showCamera(true)
                .imageDirectory("Camera")
                .imageFullDirectory(Environment.getExternalStorageDirectory().getPath())// can be full path
                .toolbarDoneButtonText("DONE") // done button text
                .start(); // start image picker activity
    }

    /**
     * Shows the raw picked image at once and stores its Uri under tag R.id.uri, which startCroping
     * reads back, then opens the crop dialog immediately.
     */
    private void attachImage(Uri uri) {
        if (isProfiel) {
            imgUserProfile.setImageURI(uri);
            imgUserProfile.setTag(R.id.uri, uri);
            startCroping();
        } else {
            imgCover.setImageURI(uri);
            imgCover.setTag(R.id.uri, uri);
            startCroping();
        }
    }
    /**
     * Reads the Uri that attachImage stored for the image chosen by isProfiel, and returns without
     * a dialog if that image was never picked, since images loaded by Glide carry no Uri tag.
     * Profile crops use a 1:1 aspect ratio and cover crops 2:1, so a cover crop 1000 pixels wide
     * is 500 pixels tall.
     */
    private void startCroping(){
        Uri uri = null;
        if (isProfiel) {
            uri = (Uri) imgUserProfile.getTag(R.id.uri);
        } else {
            uri = (Uri) imgCover.getTag(R.id.uri);
        }
        if (uri == null) return;
        showCrop(
                isProfiel ? 1 : 2, 1,uri);
    }

    /**
     * The Uri is first loaded into a helper ImageView so its bitmap can be handed to the
     * CropImageView. Pressing crop stores the cropped bitmap as tag R.id.bitmap on the target
     * view, which createData prefers over what the view shows; cancel leaves any earlier crop tag
     * in place.
     */
    private void showCrop(int x, int y,Uri imguri) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(net.pelvevel.isporty.R.layout.activity_crop,
                null);
        final CropImageView mCropImageView = layout.findViewById(net.pelvevel.isporty.R.id.cropImageView);
        Button cropeButton = layout.findViewById(net.pelvevel.isporty.R.id.crop);
        Button cancelButton = layout.findViewById(net.pelvevel.isporty.R.id.cancel);
        Button rotateButton = layout.findViewById(R.id.rotate_right);
        ImageView imgbitmap = layout.findViewById(R.id.bitmap);
        imgbitmap.setImageURI(imguri);
        BitmapDrawable drawable = (BitmapDrawable) imgbitmap.getDrawable();
        mCropImageView.setAspectRatio(x, y);
        mCropImageView.setAutoZoomEnabled(true);
        mCropImageView.setImageBitmap(drawable.getBitmap());
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        // Clears the dialog window's default background so only the inflated layout's own drawing
        // is visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press rotates a further 90 degrees, so four presses return the image to its
                // starting orientation.
                mCropImageView.rotateImage(90);
            }
        });
        cropeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap cropped = mCropImageView.getCroppedImage();
                // isProfiel is read when crop is pressed, not when the dialog was opened.
                if (isProfiel) {
                    imgUserProfile.setImageBitmap(cropped);
                    imgUserProfile.setTag(R.id.bitmap, cropped);

                } else {
                    imgCover.setImageBitmap(cropped);
                    imgCover.setTag(R.id.bitmap, cropped);

                }
                dialog.dismiss();
            }
        });

        // The window attributes are copied, widened to full width and reapplied before show(), so
        // the dialog spans the screen width while its height follows the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shouldHandle filters out results that belong to other requests; in single mode only the
        // first returned image is used.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get a list of picked images
            Image image = ImagePicker.getImages(data).get(0);
            if (image != null) {
                Uri imagePathInUri = Uri.parse(image.getPath());
                attachImage(imagePathInUri);
            }
        }
    }

    /**
     * Tints the view's background drawable rather than its image. On API 21 and later the drawable
     * is tinted directly; earlier versions wrap it with DrawableCompat first. The drawable is then
     * set back as the background so a wrapped drawable takes effect.
     */
    private void setColor(ImageView view, Integer color) {
        Drawable mDrawable = view.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDrawable.setTint(color);
        } else {
            mDrawable = DrawableCompat.wrap(mDrawable);
            DrawableCompat.setTint(mDrawable, color);
        }
        view.setBackground(mDrawable);
    }

    /**
     * Integer.toHexString gives the full ARGB value in lowercase without zero padding, so opaque
     * red 0xFFFF0000 becomes "#ffff0000"; this string is sent as theme_color.
     */
    private String getPrimeColor() {
        return "#" + Integer.toHexString(settingsActivity.primaryColor);
    }

    /**
     * Loads the session user's current cover and profile photos through Glide with a placeholder;
     * what these views show is what createData falls back to when no crop was made.
     */
    private void setCoverAndProfilePic(){
        User user = AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser();
        Glide.with(requireActivity()).load(CommonUtils.decodeUrl(user.userDetails.coverPhoto))
                .placeholder(R.drawable.isporty_default_placeholder)
                .into(imgCover);
        Glide.with(requireActivity()).load(CommonUtils.decodeUrl(user.userDetails.profilePic))
                .placeholder(R.drawable.isporty_default_placeholder)
                .into(imgUserProfile);

        txtUserName.setText(user.userDetails.username);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns silently when no user is logged in. Otherwise it shows the progress overlay, builds
     * the form fields and both image parts, and enqueues the call through the base class. Both
     * callbacks hide the overlay. Only the primary color goes to the server; the alternative color
     * is saved only locally, on success.
     */
    private void userProfileSettingsPhase3() {
        User user = AppController.getInstance(ThemeFragment.this).getSessionManager().getCurrentLoggedInUser();
        if (user == null) return;
        mProgressView.setVisibility(View.VISIBLE);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(MultipartBody.FORM, String.valueOf(user.userDetails.id)));
        map.put("theme_color", RequestBody.create(MultipartBody.FORM, getPrimeColor()));

        Observable<User> data = createData(map);

        enqueue(data, new CallBack<User>() {
            @Override
            public void onSuccess(User user) {
                mProgressView.setVisibility(View.GONE);
                // The returned user replaces the session copy before the colors are written.
                AppController.getInstance(requireContext()).getSessionManager().saveUserObj(user);
                //save color
                saveColorsPermanent();
            }

            @Override
            public void onError(RetrofitError error, boolean isNetworkProblem) {
                // Calls super first so the base class's own error handling still runs.
                super.onError(error, isNetworkProblem);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each image part uses the cropped bitmap tag when present and otherwise the bitmap of the
     * drawable currently shown, so both photos are sent even if only one changed.
     */
    private Observable<User> createData(HashMap<String, RequestBody> map) {
        MultipartBody.Part cover = null;
        if(imgCover.getTag(R.id.bitmap) != null) {
            byte[] cdata = getBitmapbytes((Bitmap) imgCover.getTag(R.id.bitmap));
            cover = MultipartBody.Part.createFormData("cover_picture", "backgorundimage.jpg", RequestBody.create(MediaType.parse("jpg/jpeg"), cdata));
        } else {
            byte[] cdata = getBitmapbytes(((BitmapDrawable) imgCover.getDrawable()).getBitmap());
            cover = MultipartBody.Part.createFormData("cover_picture", "backgorundimage.jpg", RequestBody.create(MediaType.parse("jpg/jpeg"), cdata));
        }

        MultipartBody.Part profile = null;

        if(imgUserProfile.getTag(R.id.bitmap) != null) {
            byte[] pdata = getBitmapbytes((Bitmap) imgUserProfile.getTag(R.id.bitmap));
            profile = MultipartBody.Part.createFormData("profile_pic", "profileimage.jpg", RequestBody.create(MediaType.parse("jpg/jpeg"), pdata));
        } else {

            byte[] pdata = getBitmapbytes(((BitmapDrawable) imgUserProfile.getDrawable()).getBitmap());
            profile = MultipartBody.Part.createFormData("profile_pic", "profileimage.jpg", RequestBody.create(MediaType.parse("jpg/jpeg"), pdata));
        }

        return getApi().userProfileSettingsPhase3(cover,profile,map);
    }

    /**
     * Encodes as lossless PNG, for which the quality value 100 is ignored, into an in-memory byte
     * array that holds the whole encoded image.
     */
    private byte[] getBitmapbytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Hands the activity's current colors to UpdateColors for storage; this runs only after the
     * server accepted the save.
     */
    private void saveColorsPermanent() {
        UpdateColors.saveUserColors(
                settingsActivity,
                settingsActivity.primaryColor,
                settingsActivity.alterColor
        );
    }

    /**
     * ButterKnife looks each bound id up in the view built from this layout, so the layout must
     * contain every id bound above.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_theme;
    }
}
