/*
 * Lets the signed-in user edit their bio, phone, privacy, country, sport type, profile picture and
 * cover photo, and saves them to the server. When the view is created it fetches the countries,
 * then the sport types for the user's country. After each list fills its spinner, the stored user
 * values are written into the form. Picking an image uses coverClick to choose the cover or the
 * profile target, shows the file there and opens a crop dialog whose result replaces that view's
 * image. Saving posts the text settings first; once any image has been picked, a second multipart
 * request uploads both images read back from the views, and both paths end by starting
 * FieldActivityNew as a new task.
 */
package net.pelvevel.isporty.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.takusemba.cropme.CropLayout;
import com.takusemba.cropme.OnCropListener;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.CountriesResponse;
import net.pelvevel.isporty.models.Country;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.SportType;
import net.pelvevel.isporty.models.SportTypesResponse;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.SessionManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Requests go through the inherited getApi, enqueue and CallBack, and each one starts only after
 * ButterKnife has bound the views its callbacks update.
 */
public class AccountInfoFragment extends NetworkFragment {
    @BindView(R.id.setting_account_sportType)
    Spinner sportType;
    @BindView(R.id.setting_account_country)
    Spinner country;
    @BindView(R.id.setting_account_save_btn)
    TextView saveAccountInfo;
    @BindView(R.id.cropBtn)
    Button cropBtn;
    @BindView(R.id.edtPersonalBio)
    EditText edtPersonalBio;

    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.imgUser)
    ImageView imgUser;
    @BindView(R.id.imgUser1)
    ImageView imageUser1;
    @BindView(R.id.cover_image_camera)
    ImageView coverImageCamera;

    @BindView(R.id.edtPhone)
    AutoCompleteTextView edtPhone;

    @BindView(R.id.switchPrivacy)
    SwitchCompat switchPrivacy;

    @BindView(R.id.bioCount)
    TextView bioTextCountTv;

    @BindView(R.id.setting_account_cancel_btn)
    TextView cancelBtn;

    /**
     * Read from the session in onViewCreated; its country id selects which sport types load, and
     * its id is sent with the text settings.
     */
    private User mUser;
    /**
     * Sorted by id after loading; getCountry searches it and falls back to its first entry, so it
     * must be filled before getCountry runs.
     */
    private ArrayList<Country> allCounteris = new ArrayList<>();
    private ArrayList<SportType> allSports = new ArrayList<>();

    /**
     * Dial code of the country last resolved by getCountry; the country listener copies it into
     * the phone field.
     */
    private String phoneCode = "";
    /**
     * Looked up by getCountry when the stored country is blank after trimming; it is compared with
     * each country's iso3 code as well as its display name.
     */
    private String locale = "USA";

    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;

    /**
     * Chooses where the next picked or cropped image goes: true for the cover photo, false for the
     * profile picture. The cover crop resets it on success, on failure and on cancel.
     */
    private boolean coverClick = false;
    /**
     * Set when an image is picked and never cleared here, so every later save also runs the
     * multipart image upload.
     */
    boolean imageUpdateFlag = false;
    private SessionManager sessionManager;

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_info;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // setAdapter, setUserAccountInfo and the image upload read the session user again instead
        // of using this copy.
        mUser = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        sessionManager = new SessionManager(getContext());
        saveAccountInfo.setOnClickListener(v -> {
            saveAccountInfo();
        });
        // The cast fails if the host is not SettingsActivity or the fragment is detached; the
        // catch only logs it, and the button then does nothing.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((SettingsActivity) getActivity()).onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's first child is the view that shows the current choice; it is
                // turned white on every selection.
                parent.getItemAtPosition(position).toString();

                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean storedCountryShown = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String c = parent.getItemAtPosition(position).toString();

                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                // getCountry matches the spinner label against display names and sets phoneCode
                // itself; a label with no match gives the first country.
                phoneCode = getCountry(c).phonecode;
                // From the second selection on, choosing a country replaces whatever is in the
                // phone field with that country's dial code.
                if (storedCountryShown) {
                    edtPhone.setText(phoneCode);
                }
                storedCountryShown = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Profile picture tap clears coverClick, so the picked and cropped image goes to
        // imageUser1.
        imageUser1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverClick = false;
                showPicker();
            }
        });

        // Cover tap sets coverClick, so attachImage and the crop result target coverImage.
        coverImage.setOnClickListener(v -> {
            coverClick = true;
            showPicker();
        });

        // Reopens the crop for the active target's tagged URI; if nothing was picked for that
        // target, showCrop returns without opening anything.
        cropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCroping();
            }
        });

        // With no logged-in user the listeners stay attached but nothing loads. Save then stops at
        // the sport type check, because the spinner has no items.
        if (mUser == null) {
            return;
        }

        // Starts the chain: countries, setAdapter(true), sport types for the user's country, then
        // setAdapter(false). Each setAdapter ends in setUserAccountInfo.
        getAllCountries();

        // Limits the bio to 170 characters; the counter below shows the same limit.
        edtPersonalBio.setFilters(new InputFilter[]{new InputFilter.LengthFilter(170)});

        edtPersonalBio.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after the length filter, so the count stays at most 170. For example, 42
                // characters show "42/170". Filling the bio in setUserAccountInfo also fires this.
                int count = editable.length();
                bioTextCountTv.setText(String.valueOf(count) + "/" + "170");
            }
        });
    }

    /**
     * Opens the picker in single mode with the camera hidden. The result returns through
     * onActivityResult, and the empty origin list means nothing is preselected.
     */
    private void showPicker() {
        ArrayList<com.esafirm.imagepicker.model.Image> imagess = new ArrayList<>();
        ImagePicker.create(this)
                .language("in") // Set image picker language
                .theme(R.style.ImagePickerTheme)
                .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                .folderMode(false) // set folder mode (false by default)
                .includeVideo(false) // include video (false by default)

                .onlyVideo(false) // only video (false by default)
                .toolbarArrowColor(Color.RED) // set toolbar arrow up color
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .single() // single mode

                .origin(imagess) // original selected images, used in multi mode
                .showCamera(false) // show camera or not
                .imageDirectory("Camera")   // directory name for captured image
                .imageFullDirectory(Environment.getExternalStorageDirectory().getPath()) // can be full path

                .toolbarDoneButtonText("DONE") // done button text
                .start(); // start image picker activity
    }

    /**
     * Both targets pass the same arguments; the URI comes from the view tag that attachImage set.
     */
    private void startCroping() {
        if (coverClick) {
            showCrop(2, 2, (Uri) coverImage.getTag(R.id.uri));
        } else {
            showCrop(2, 2, (Uri) imageUser1.getTag(R.id.uri));
        }
    }

    /**
     * A null uri means no image was picked for that target, so no dialog opens.
     */
    private void showCrop(int x, int y, Uri uri) {
        if (uri == null) {
            return;
        }
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.activity_crop);
        CropLayout mCropImageView = dialog.findViewById(R.id.cropImageView);

        Button cropButton = dialog.findViewById(R.id.crop);
        Button cancel = dialog.findViewById(R.id.cancel);
        Button rotateButton = dialog.findViewById(R.id.rotate_right);

        ImageView img = dialog.findViewById(R.id.bitmap);
        // The dialog's ImageView decodes the URI, and its BitmapDrawable's bitmap is handed to the
        // CropLayout; this ImageView is later stored as a tag on the target.
        img.setImageURI(uri);

        mCropImageView.setBitmap(((BitmapDrawable) img.getDrawable()).getBitmap());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Cancel clears coverClick, so the crop button then works on the profile picture until the
        // cover is tapped again.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverClick = false;
                dialog.dismiss();
            }
        });
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener puts the cropped bitmap into the target view; the dialog closes
                // right after crop() is requested.
                mCropImageView.addOnCropListener(new OnCropListener() {
                    @Override
                    public void onSuccess(@NotNull Bitmap bitmap) {
                        // coverClick still holds the value from the tap, so the bitmap goes to the
                        // cover and the flag is reset; the dialog's ImageView is kept under the
                        // R.id.bitmap tag.
                        if (coverClick) {
                            coverImage.setImageBitmap(bitmap);
                            coverImage.setTag(R.id.bitmap, img);
                            coverClick = false;
                        } else {
                            imageUser1.setImageBitmap(bitmap);
                            imageUser1.setTag(R.id.bitmap, img);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Exception e) {
                        // On failure the target keeps the uncropped image from attachImage, and
                        // that image is what the upload reads on save.
                        coverClick = false;
                    }
                });
                mCropImageView.crop();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Checks both spinners, posts the text settings, then either chains into the image upload or
     * goes to FieldActivityNew.
     */
    private void saveAccountInfo() {
        // Rejects a missing selection, an empty label and the placeholder labels "Sports Type" and
        // "Country Type", ignoring case.
        if (sportType.getSelectedItem() == null || sportType.getSelectedItem().toString().equalsIgnoreCase("") || sportType.getSelectedItem().toString().equalsIgnoreCase("Sports Type")) {
            Toast.makeText(requireContext(), "Select Sports Type", Toast.LENGTH_SHORT).show();
        } else if (country.getSelectedItem() == null || country.getSelectedItem().toString().equalsIgnoreCase("") || country.getSelectedItem().toString().equalsIgnoreCase("Country Type")) {
            Toast.makeText(requireContext(), "Select Country Type", Toast.LENGTH_SHORT).show();

        } else {
            // Hidden in the error callback or when no image upload follows; otherwise
            // userProfileSettingsPhase3 takes it over.
            mProgressView.setVisibility(View.VISIBLE);
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", String.valueOf(mUser.userDetails.id));
            // An empty bio or phone number is sent as a single space, not as an empty string.
            params.put("user_bio", edtPersonalBio.getText().toString().isEmpty() ? " " : edtPersonalBio.getText().toString());
            params.put("phone_number", (!edtPhone.getText().toString().isEmpty()) ? edtPhone.getText().toString() : " ");
            // Sent as the text "true" or "false" produced by String.valueOf.
            params.put("private_profile", String.valueOf(switchPrivacy.isChecked()));
            params.put("sport_type", sportType.getSelectedItem().toString());
            params.put("country", country.getSelectedItem().toString());

            enqueue(getApi().userProfileSettingsPhase2(params), new CallBack<User>() {
                @Override
                public void onSuccess(User response) {
                    // Makes the returned user the session user, so the image upload and later
                    // screens read the saved values.
                    AppController.getInstance(requireContext()).getSessionManager().saveUserObj(response);

                    // Sets the profile picture on the saved-accounts entry whose user name matches
                    // the session user. Only the first match changes, and with no match the list
                    // is not written back.
                    List<MultipleUserData> multipleUserData=sessionManager.getMultipleUserList();
                    for(int i=0;multipleUserData.size()>i;i++){
                        if(multipleUserData.get(i).getUserName().equals(sessionManager.getUserName())){
                            multipleUserData.get(i).setProfile(response.userDetails.profilePic);
                            sessionManager.setMultipleUserList(multipleUserData);
                            sessionManager.setIsMultipleUserDataAdd(true);
                            break;
                        }
                    }
                    // The image request starts only after the text settings succeed; that request
                    // then finishes the screen itself.
                    if (imageUpdateFlag) {
                        userProfileSettingsPhase3();
                    } else {
                        mProgressView.setVisibility(View.GONE);
                        Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                        // NEW_TASK together with CLEAR_TASK empties the task, so Back does not
                        // return to the settings screens.
                        Intent intent = new Intent(getActivity(), FieldActivityNew.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(RetrofitError err, boolean handled) {
                    super.onError(err, handled);
                    mProgressView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Uploads both images as multipart parts with the user id; each part is encoded from what the
     * view shows, not from the picked file.
     */
    private void userProfileSettingsPhase3() {
        // Reads the user just saved by the first request; if there is none it returns and leaves
        // the progress view as it was.
        User user = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser();
        if (user == null) {
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);

        HashMap<String, RequestBody> params = new HashMap<>();
        // Multipart field values must be RequestBody objects, so the id is wrapped as form text.
        params.put("user_id", RequestBody.create(MultipartBody.FORM, String.valueOf(user.userDetails.id)));

        // Both parts are always sent, so an image that was not changed is re-encoded from its view
        // and uploaded as well.
        enqueue(getApi().userProfileSettingsPhase3(getData(true, false), getData(false, true), params), new CallBack<User>() {
            @Override
            public void onSuccess(User response) {
                mProgressView.setVisibility(View.GONE);
                Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show();
                AppController.getInstance(requireContext()).getSessionManager().saveUserObj(response);


                // Same saved-accounts update as after the first request, now with the profile
                // picture URL returned by the upload.
                List<MultipleUserData> multipleUserData=sessionManager.getMultipleUserList();
                for(int i=0;multipleUserData.size()>i;i++){
                    if(multipleUserData.get(i).getUserName().equals(sessionManager.getUserName())){
                        multipleUserData.get(i).setProfile(response.userDetails.profilePic);
                        sessionManager.setMultipleUserList(multipleUserData);
                        sessionManager.setIsMultipleUserDataAdd(true);
                        break;
                    }
                }
                Intent intent = new Intent(getActivity(), FieldActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onError(RetrofitError err, boolean handled) {
                super.onError(err, handled);
                mProgressView.setVisibility(View.GONE);
            }

        });
    }


    /**
     * Fills the form from the session user. It is called after each adapter is set, so it can run
     * twice and reapply both spinner selections.
     */
    private void setUserAccountInfo() {
        User user = AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser();
        edtPersonalBio.setText(user.userDetails.userBio);
        // The privacy switch is on only when the stored value is "1", ignoring case.
        switchPrivacy.setChecked(user.userDetails.private_profile.equalsIgnoreCase("1"));

        // The decoded URL is turned into thumbnail form before loading; Glide shows the
        // placeholder while the image loads.
        String p_pic = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(user.userDetails.profilePic));

        Glide.with(getContext())
                .load(p_pic)
                .placeholder(R.drawable.profileimage)
                .into(imageUser1);

        // Without a stored cover, the camera badge is hidden and the cover view is left as it is.
        if (user.userDetails.coverPhoto != null) {
            String cover_pic = CommonUtils.cloudinaryMedium(CommonUtils.decodeUrl(user.userDetails.coverPhoto));
            Glide.with(getContext())
                    .load(cover_pic)
                    .placeholder(R.drawable.cover_image_add)
                    .into(coverImage);

        } else {
            coverImageCamera.setVisibility(View.GONE);
        }

        // Same selection as in setAdapter(true); exceptions such as an adapter that has not been
        // built yet are only logged.
        try {
            country.setSelection(countryArrayAdapter.getPosition(getCountry((user.userDetails.country.trim().isEmpty()) ? locale : user.userDetails.country.trim()).niceName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fails into the catch until the sport adapter exists, leaving the sport spinner unset on
        // the first call.
        try {
            sportType.setSelection(sportArrayAdapter.getPosition(user.userDetails.sportType));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stored number is written after the spinner selection is set. The country listener
        // leaves its first selection, which comes later, so the saved number stays shown.
        edtPhone.setText(user.userDetails.phoneNumber);
    }

    /**
     * Built by setAdapter(true) from display names, so its positions follow the sorted
     * allCounteris order.
     */
    private ArrayAdapter<String> countryArrayAdapter;

    /**
     * Only a non-empty list fills the spinner and starts the sport types request.
     */
    private void getAllCountries() {

        enqueue(getApi().getAllCountries(), new CallBack<CountriesResponse>() {
            @Override
            public void onSuccess(CountriesResponse response) {
                // Sorts in place by numeric id; Long.compare avoids the overflow that subtracting
                // the ids could cause.
                Collections.sort(response.countries, new Comparator<Country>() {
                    @Override
                    public int compare(Country o1, Country o2) {
                        return Long.compare(o1.id, o2.id);
                    }
                });
                // The response list is cast, so the response must hold an ArrayList instance.
                allCounteris = (ArrayList<Country>) response.countries;
                if (allCounteris.size() > 0) {
                    setAdapter(true);
                    // Resolves the stored country by iso3 or name; an unknown value falls back to
                    // the first country, whose id then chooses the sport types.
                    getAllSportTypes(getCountry(mUser.userDetails.country));
                }
            }
        });

    }

    private void getAllSportTypes(Country country) {
        HashMap<String, Object> params = new HashMap<>();
        // Sport types are requested for one country id at a time.
        params.put("country_id", country.id);

        enqueue(getApi().getAllSportTypes(params), new CallBack<SportTypesResponse>() {
            @Override
            public void onSuccess(SportTypesResponse response) {
                // An empty list leaves the sport spinner without an adapter, and save then stops
                // at the sport type check.
                allSports = (ArrayList<SportType>) response.sportTypes;
                if (allSports.size() > 0) {
                    setAdapter(false);
                }
            }
        });
    }

    /**
     * Built by setAdapter(false) from sport type names in server order.
     */
    private ArrayAdapter<String> sportArrayAdapter;

    /**
     * True fills the country spinner, false the sport spinner; both select the stored value and
     * then refill the form. requireContext throws once the fragment is detached, and the outer
     * catch logs that and ends the call.
     */
    private void setAdapter(boolean isCountry) {
        try {
            User user = AppController.getInstance(requireContext()).getSessionManager().getCurrentLoggedInUser();

            if (isCountry) {
                // The host must be SettingsActivity; labels come from getStringList(false) in
                // sorted id order.
                countryArrayAdapter = new ArrayAdapter(((SettingsActivity) getActivity()), android.R.layout.simple_spinner_item, getStringList(false));
                countryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                country.setAdapter(countryArrayAdapter);
                try {
                    // Example: a stored country of "  " trims to empty, so "USA" is looked up
                    // instead, and the matching country's display name gives the position.
                    country.setSelection(countryArrayAdapter.getPosition(getCountry((user.userDetails.country.trim().isEmpty()) ? locale : user.userDetails.country.trim()).niceName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sportArrayAdapter = new ArrayAdapter(((SettingsActivity) getActivity()), android.R.layout.simple_spinner_item, getStringList(true));
                sportArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sportType.setAdapter(sportArrayAdapter);
                try {
                    // getPosition compares with equals, so the trimmed stored sport must match a
                    // label exactly, including case.
                    sportType.setSelection(sportArrayAdapter.getPosition(user.userDetails.sportType.trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setUserAccountInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the source order, so spinner position i corresponds to list entry i.
     */
    private ArrayList<String> getStringList(boolean isSport) {
        ArrayList<String> list = new ArrayList<>();

        if (isSport) {
            for (SportType sp : allSports) {
                list.add(sp.sportType);
            }
        } else {
            for (Country c : allCounteris) {
                list.add(c.niceName);
            }
        }
        return list;
    }

    /**
     * Returns the first country whose iso3 equals name exactly or whose display name equals it
     * ignoring case, otherwise the first country, and overwrites phoneCode either way. With an
     * empty list the fallback get(0) throws IndexOutOfBoundsException.
     */
    private Country getCountry(String name) {

        Filter.Predicate<Country> predicate = new Filter.Predicate<Country>() {
            @Override
            public boolean apply(Country country) {
                return Objects.equals(country.iso3, name) || country.niceName.equalsIgnoreCase(name);
            }
        };
        List<Country> fillterCountries = new ArrayList<Country>(Filter.filter(allCounteris, predicate));
        Country countr = (fillterCountries.size() > 0) ? fillterCountries.get(0) : allCounteris.get(0);
        phoneCode = countr.phonecode;
        return countr;
    }

    /**
     * profilePic true gives a profile_pic part from imageUser1; otherwise coverPic true gives a
     * cover_picture part from coverImage; with both false the result is null. The view must hold a
     * BitmapDrawable, or the cast throws.
     */
    private MultipartBody.Part getData(boolean profilePic, boolean coverPic) {
        MultipartBody.Part img = null;
        byte[] byteArray;

        if (profilePic) {
            Bitmap bitmap = (((BitmapDrawable) imageUser1.getDrawable()).getBitmap());
            byteArray = getBitmapbytes(bitmap);
            img = MultipartBody.Part.createFormData("profile_pic", "profileimage.jpg", RequestBody.create(MediaType.parse("jpg/jpeg"), byteArray));
        } else if (coverPic) {
            Bitmap bitmap = (((BitmapDrawable) coverImage.getDrawable()).getBitmap());
            byteArray = getBitmapbytes(bitmap);
            img = MultipartBody.Part.createFormData("cover_picture", "coverimage.jpg", RequestBody.create(MediaType.parse("jpg/jpeg"), byteArray));
        }


        return img;
    }


    /**
     * PNG is lossless, so the quality value of 100 is ignored and the full pixel data is kept.
     */
    private byte[] getBitmapbytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        return stream.toByteArray();
    }


    /**
     * Only results that ImagePicker recognises are handled; in single mode the first image is the
     * one picked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (ImagePicker.shouldHandle(requestCode, resultCode, intent)) {
            Image image = ImagePicker.getImages(intent).get(0);
            if (image != null) {
                attachImage(Uri.parse(image.getPath()));
                // Set even if the crop is later cancelled, so the next save still uploads the
                // images.
                imageUpdateFlag = true;
            }
        }
    }

    /**
     * Shows the picked file at once and tags the view with its URI so the crop button can reopen
     * it; the crop dialog then opens right away.
     */
    private void attachImage(Uri uri) {
        if (coverClick) {
            coverImage.setImageURI(uri);
            coverImage.setTag(R.id.uri, uri);
            startCroping();
        } else {
            imageUser1.setImageURI(uri);
            imageUser1.setTag(R.id.uri, uri);
            startCroping();
        }
    }

}
