/*
 * Runs the sign-up screen as a two-panel form backed by three server phases and a final login. The
 * Next button checks which panel is visible. On the basic panel it validates the name, username,
 * email and password fields and both checkboxes, then sends phase one. On the account panel it
 * checks bio, phone and both picked images, then sends phase two, whose success chains into phase
 * three (both images plus a theme color) and then a login that stores the session and opens the
 * field screen. The isProfiel flag routes the picker, crop dialog and picker result to either the
 * profile or the cover image.
 */
package net.pelvevel.isporty.onboarding.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.textfield.TextInputLayout;
import com.takusemba.cropme.CropLayout;
import com.takusemba.cropme.OnCropListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.constant.ConstantKickDetails;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.helper.Constants;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.CountriesResponse;
import net.pelvevel.isporty.models.Country;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.SportType;
import net.pelvevel.isporty.models.SportTypesResponse;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;
import net.pelvevel.isporty.utils.SessionManager;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterActivityNew extends BaseActivity {

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    Spinner country, sportType;

    @BindView(R.id.terms)
    Button terms;
    @BindView(R.id.Rules)
    TextView rules;
    @BindView(R.id.privacy)
    Button privacy;
    @BindView(R.id.lblRegFirstName)
    TextInputLayout firstName;
    @BindView(R.id.lblRegLastName)
    TextInputLayout lastName;
    @BindView(R.id.lblRegUsername)
    TextInputLayout userName;
    @BindView(R.id.lblRegEmail)
    TextInputLayout email;
    @BindView(R.id.lblRegPassword)
    TextInputLayout password;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.txtTitle)
    LinearLayout titleTextView;
    @BindView(R.id.acceptp)
    CheckBox acceptp;
    @BindView(R.id.accepttr)
    CheckBox accepttr;
    @BindView(R.id.cropBtn)
    Button cropBtn;
    @BindView(R.id.lblRegAboutYourself)
    TextInputLayout aboutYourself;
    @BindView(R.id.phone_label)
    TextInputLayout phone;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;

    ArrayAdapter<String> countryArrayAdapter, sportArrayAdapter;
    /**
     * Server countries sorted by ascending id; replaced whole on each successful load, and read by
     * getCountry and getStringList.
     */
    private ArrayList<Country> allCounteris = new ArrayList<>();
    private ArrayList<SportType> allSports = new ArrayList<>();
    /**
     * Replaced in onCreate by the device's country from PublicFunctions; used to preselect the
     * country spinner.
     */
    private String locale = "USA";
    /**
     * Dial prefix of the current country, rewritten by getCountry and by the country spinner
     * listener.
     */
    private String phoneCode = "";
    PublicFunctions pf = new PublicFunctions();
    UserDetail userDetail;
    @BindView(R.id.imgUser) ImageView userImage;
    @BindView(R.id.cover_image) ImageView coverImage;
    @BindView(R.id.rlBasicInfo) RelativeLayout rlBasicInfo;
    @BindView(R.id.rlAccountInfo) RelativeLayout rlAccountInfo;
    /**
     * This literal is only a starting value; onCreate overwrites it with the colorPrimary
     * resource, which becomes the theme color sent in phase three.
     */
    Integer primaryClr = Color.parseColor("#28C282") ;
    Integer alterClr = 0 ;
    /**
     * Set by phase one and replaced by later phases; phases two and three return early while it is
     * null.
     */
    private User mUser;
    /**
     * Every server call in this screen is queued through this fragment and its CallBack inner
     * class.
     */
    private EmptyFragment mNetworkFragment;
    SessionManager sessionManager;
    /**
     * Accounts list written to the session after login; it starts empty for each new activity
     * instance.
     */
    List<MultipleUserData> multipleUserData = new ArrayList<>();


    /**
     * setContentView must run before findViewById, ButterKnife.bind and the fragment lookup. The
     * listeners are attached before getAllCountries, so the selection made once countries arrive
     * reaches the country listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        sportType = findViewById(R.id.register_sportType);
        country = findViewById(R.id.register_country);
        ButterKnife.bind(this);
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        sessionManager = AppController.getInstance(this).getSessionManager();
        alterClr = getResources().getColor(R.color.textColorAlternate);
        primaryClr = getResources().getColor(R.color.colorPrimary);

        locale = pf.getCountry(this);



        btnNext.setOnClickListener(v -> {
            // The panel visibility pair decides the step. Basic shown with account gone means
            // phase one; the reverse means phase two. Any other combination does nothing.
            if (rlBasicInfo.getVisibility() == View.VISIBLE && rlAccountInfo.getVisibility() == View.GONE){
                if(isValid(firstName, lastName, userName, email, password)){
                    // Both the rules and the privacy checkbox must be ticked; either one unticked
                    // stops phase one with a toast.
                    if(!acceptp.isChecked() || !accepttr.isChecked()) {
                        Toast.makeText(RegisterActivityNew.this, "Please Accept Rules and Privacy!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        saveBasicInfo();
                    }
                }
            } else if (rlBasicInfo.getVisibility() == View.GONE && rlAccountInfo.getVisibility() == View.VISIBLE){
                // The number given to isValidPhone is the stored dial prefix followed by whatever
                // the phone field holds.
                if(isValid(aboutYourself) && isValidPhone(phoneCode + phone.getEditText().getText().toString())){
                    // The R.id.uri tags are set only in attachImage, so these checks require that
                    // an image was picked, not that it was cropped.
                    if (userImage.getTag(R.id.uri) == null){
                        Toast.makeText(RegisterActivityNew.this, "Select Profile Image!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (coverImage.getTag(R.id.uri) == null){
                        Toast.makeText(RegisterActivityNew.this, "Select Cover Image!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveAccountInfo();
                }
            }

        });

        // Each link opens the in-app WebView activity with a page address and a title.
        terms.setOnClickListener(v -> {
            openWebView("http://www.site.example/tos.htm", "iSporty Terms of Service");
        });
        rules.setOnClickListener(v -> {
            openWebView("http://www.site.example/rules.htm", "iSporty Rules");

        });
        privacy.setOnClickListener(v -> {
            openWebView("http://www.site.example/privacy.htm", "iSporty Privacy Policy");

        });

        // Picking a country recolors the shown item, resets the phone prefix and reloads the
        // sports list for that country's id.
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                // Child 0 of the spinner is the view showing the current selection.
                TextView textSpinner = (TextView) parent.getChildAt(0);
                textSpinner.setTextColor(Color.WHITE);

                phoneCode = getCountry(item).phonecode;
                phone.getEditText().setText(phoneCode);
                getAllSportTypes(getCountry(item));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only recolors the shown item; the chosen sport is read from the spinner when phase two
        // is submitted.
        sportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                TextView textSpinner = (TextView) parent.getChildAt(0);
                textSpinner.setTextColor(Color.WHITE);


            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnCancel.setOnClickListener(v -> finish());

        // Reopens the crop dialog for whichever image isProfiel currently points at; nothing
        // happens if that image has no URI yet.
        cropBtn.setOnClickListener(v -> {
            startCroping();
        });

        getAllCountries();
        TranslucentBarManager transActionBarUtil = new TranslucentBarManager(this);
        transActionBarUtil.transparent(this, R.color.transparent_color);

        // setStatusBarColor exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.orange_black));
        }
    }

    /**
     * Builds the country or sport adapter from the matching list. Countries are preselected by the
     * locale, or by "USA" when the locale is empty. getCountry falls back to the first country,
     * and getPosition returns -1 if that name is not in the adapter. Sports preselect index 1, the
     * second entry. Any exception is only printed.
     */
    private void setAdapter(boolean isCountry) {
        try {
            if (isCountry) {
                // The returned country is not used here; the call only sets phoneCode and the
                // phone field as a side effect.
                getCountry(locale);
                countryArrayAdapter = new ArrayAdapter<String>(RegisterActivityNew.this, android.R.layout.simple_spinner_item, getStringList(false));
                countryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                country.setAdapter(countryArrayAdapter);
                country.setSelection(countryArrayAdapter.getPosition(getCountry(locale.isEmpty()?"USA":locale).niceName));


            } else {
                sportArrayAdapter = new ArrayAdapter<String>(RegisterActivityNew.this, android.R.layout.simple_spinner_item, getStringList(true));
                sportArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sportType.setAdapter(sportArrayAdapter);
                sportType.setSelection(1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns display names in list order, so adapter positions line up with indexes in allSports
     * or allCounteris.
     */
    private ArrayList<String> getStringList(boolean isSport) {
        ArrayList<String> stringSports = new ArrayList<>();

        if (isSport){
            for (SportType sportType : allSports) {
                // Removes the two-character text "/n" (not a newline), e.g. "Tennis/n" becomes
                // "Tennis".
                stringSports.add(sportType.sportType.replace("/n", ""));
            }

        } else {
            for (Country country : allCounteris) {
                stringSports.add(country.niceName);
            }

        }

        return stringSports;
    }

    /**
     * Finds the first country whose ISO code or nice name equals the argument, ignoring case;
     * countries with a null ISO match by name only. With no match it returns the first country,
     * the lowest id after sorting, so the list must not be empty. It always overwrites phoneCode
     * and the phone field.
     */
    private Country getCountry(String countryName) {
        Filter.Predicate<Country> predicate = new Filter.Predicate<Country>() {
            @Override
            public boolean apply(Country country) {
                if (country.iso == null){
                    return country.niceName.equalsIgnoreCase(countryName);
                }
                return country.iso.equalsIgnoreCase(countryName) || country.niceName.equalsIgnoreCase(countryName);
            }
        };

        ArrayList<Country> filtered = new ArrayList<>(Filter.filter(allCounteris, predicate));
        Country country = (filtered.size() > 0) ? filtered.get(0) : allCounteris.get(0);

        phoneCode = country.phonecode;
        phone.getEditText().setText(phoneCode);

        return country;

    }

    /**
     * Uses request code 221. onActivityResult here handles only picker results, so this result
     * goes to the superclass alone.
     */
    private void openWebView(String url, String title) {
        Intent iView = new Intent(RegisterActivityNew.this,WebView.class);

        iView.putExtra("url", url);
        iView.putExtra("title", title);
        startActivityForResult(iView,221);

    }
    

    /**
     * True while the profile image is being picked or cropped, false for the cover image.
     */
    private boolean isProfiel = false;
    /**
     * The flag is set before the picker opens so the result and the crop dialog go to the profile
     * image.
     */
    @OnClick(R.id.imgUser)
    public void onClickProfileImage(){
        isProfiel = true;
        showPicker();

    }

    @OnClick(R.id.cover_image)
    public void onClickCoverImage(){
        isProfiel = false;
        showPicker();

    }

    /**
     * Opens a single-image picker with camera and video off; the chosen image comes back through
     * onActivityResult.
     */
    private void showPicker(){
        ArrayList<Image> images = new ArrayList<>();
        ImagePicker.create(this) // Activity or Fragment
                .language("in") // Set image picker language
                .theme(R.style.ImagePickerTheme)
                .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                .folderMode(false) // folder mode off
                .includeVideo(false) // no videos
                .onlyVideo(false) // not only videos
                .toolbarArrowColor(Color.WHITE) // set toolbar arrow up color
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .origin(images) // original selected images, used in multi mode
                .single() // single mode
                .showCamera(false) // hide camera
                .imageDirectory("Camera")
                .imageFullDirectory(Environment.getExternalStorageDirectory().getPath()) // can be full path
                .toolbarDoneButtonText("DONE") // done button text
                .start();
    }

    /**
     * Shows the picked image and stores its URI under R.id.uri, which both the Next checks and
     * startCroping read, then opens the crop dialog at once.
     */
    private void attachImage(Uri imageUri) {

        if (isProfiel){
            userImage.setImageURI(imageUri);
            userImage.setTag(R.id.uri, imageUri);
            startCroping();

        } else {
            coverImage.setImageURI(imageUri);
            coverImage.setTag(R.id.uri, imageUri);
            startCroping();
        }


    }



    /**
     * Reads the URI from the image that isProfiel selects. The first showCrop argument is 1 for
     * the profile image and 2 for the cover; the second is always 1. A null URI makes showCrop
     * return, e.g. when the crop button is pressed before any pick.
     */
    private void startCroping() {
        Uri outputUri;
        if (isProfiel){
            outputUri = (Uri) userImage.getTag(R.id.uri);
            showCrop(isProfiel?1:2, 1 , outputUri);

        } else {
            outputUri = (Uri) coverImage.getTag(R.id.uri);
            showCrop(isProfiel?1:2, 1 , outputUri);

        }



    }

    /**
     * Loads the URI into the dialog's ImageView to get a Bitmap for the crop layout; this needs
     * the loaded drawable to be a BitmapDrawable. The full-screen dialog gets a transparent window
     * background.
     */
    private void showCrop(int aspX, int aspY, Uri outputUri){
        if (outputUri == null) {
            return;
        }

        final Dialog dialog = new Dialog(RegisterActivityNew.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.activity_crop);

        CropLayout mCropImageView = dialog.findViewById(R.id.cropImageView);
        Button crop = dialog.findViewById(R.id.crop);
        Button cancel = dialog.findViewById(R.id.cancel);
        Button rotate = dialog.findViewById(R.id.rotate_right);
        ImageView img = dialog.findViewById(R.id.bitmap);
        img.setImageURI(outputUri);
        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();

        mCropImageView.setBitmap(bitmap);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Cancelling resets isProfiel to false, so a later crop-button press targets the cover
        // image unless the profile image is tapped again.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isProfiel = false;
                dialog.dismiss();
            }
        });
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is added only when crop is pressed, then crop() runs. The dialog is
                // dismissed right after crop() is called, without waiting for the listener.
                mCropImageView.addOnCropListener(new OnCropListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {

                        // The cropped bitmap replaces the view's image, so getData later reads a
                        // BitmapDrawable. The R.id.bitmap tag holds the dialog's ImageView. Only
                        // the profile branch resets the flag.
                        if (isProfiel){

                            userImage.setImageBitmap(bitmap);
                            userImage.setTag(R.id.bitmap, img);
                            isProfiel = false;

                        }else {
                            coverImage.setImageBitmap(bitmap);
                            coverImage.setTag(R.id.bitmap, img);

                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure the view keeps the uncropped picked image.
                        isProfiel = false;
                    }
                });
                mCropImageView.crop();
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Loads the country list, sorts it by ascending id, fills the spinner and then requests sports
     * for the locale's country. An empty list fills nothing and sends no sports request.
     */
    private void getAllCountries() {

        mNetworkFragment.enqueue(mNetworkFragment.getApi().getAllCountries(),
                Objects.requireNonNull(mNetworkFragment).new CallBack<CountriesResponse>() {



                    @Override
                    public void onSuccess(CountriesResponse countriesResponse) {


                        Collections.sort(countriesResponse.countries, new Comparator<Country>() {
                            @Override
                            public int compare(Country c1, Country c2) {
                                return Long.compare(c1.id, c2.id);
                            }
                        });

                        allCounteris = (ArrayList<Country>) countriesResponse.countries;

                        if (allCounteris.size() > 0){
                            setAdapter(true);

                            getAllSportTypes(getCountry(locale));


                        }
                    }
                });
    }


    /**
     * Sends the country id as "country_id" and replaces allSports with the reply. An empty reply
     * leaves the previous sport adapter in place.
     */
    private void getAllSportTypes(Country country) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("country_id", country.id);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getAllSportTypes(params),
                Objects.requireNonNull(mNetworkFragment).new CallBack<SportTypesResponse>() {



                    @Override
                    public void onSuccess(SportTypesResponse sportTypeResponse) {



                        allSports = (ArrayList<SportType>) sportTypeResponse.sportTypes;

                        if (allSports.size() > 0){
                            setAdapter(false);

                        }
                    }
                });
    }

    /**
     * Phase one sends the trimmed names, username and email and the untrimmed password. The
     * progress overlay stays up until a reply arrives. On success the user is stored in the
     * session, the account panel replaces the basic one, the follow request is sent and the button
     * text changes, so the next Next press takes the phase-two branch.
     */
    private void saveBasicInfo(){

        mProgressView.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("firstname", firstName.getEditText().getText().toString().trim());
        params.put("lastname", lastName.getEditText().getText().toString().trim());
        params.put("username", userName.getEditText().getText().toString().trim());
        params.put("email", email.getEditText().getText().toString().trim());
        params.put("password", password.getEditText().getText().toString());
        mNetworkFragment.enqueue(mNetworkFragment.getApi().registerFirstPhase(params),
                Objects.requireNonNull(mNetworkFragment).new CallBack<User>() {
                    @Override
                    public void onSuccess(User coreBean) {
                        mUser = coreBean;
                        AppController.getInstance(RegisterActivityNew.this).getSessionManager().saveUserObj(mUser);


                        mProgressView.setVisibility(View.GONE);

                        rlBasicInfo.setVisibility(View.GONE);
                        rlAccountInfo.setVisibility(View.VISIBLE);
                        initialFollowISportyNews();
                        btnNext.setText(getResources().getString(R.string.txt_complete));
                    }

                    @Override
                    public void onError(RetrofitError retrofitError, boolean handle) {
                        // After the base callback handles the error, the overlay is hidden and the
                        // basic panel stays, so the user can edit and retry.
                        super.onError(retrofitError, handle);
                        mProgressView.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Rejects an empty selection or the placeholder texts "Sports Type" and "Country Type". It
     * also needs mUser from phase one. Phase two then posts multipart form fields: the user id,
     * bio, phone field text, private_profile always "false", and the sport and country display
     * names rather than ids.
     */
    private void saveAccountInfo(){

        if (sportType.getSelectedItem().toString().equalsIgnoreCase("") || sportType.getSelectedItem().toString().equalsIgnoreCase("Sports Type")){
            Toast.makeText(this, "Select Sports Type", Toast.LENGTH_SHORT).show();
            return;
        }

        if (country.getSelectedItem().toString().equalsIgnoreCase("") || country.getSelectedItem().toString().equalsIgnoreCase("Country Type")){
            Toast.makeText(this, "Select Country", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mUser == null) {
            return;
        }

        mProgressView.setVisibility(View.VISIBLE);

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("user_id", RequestBody.create(MultipartBody.FORM, String.valueOf(mUser.userDetails.id)));
        params.put("user_bio", RequestBody.create(MultipartBody.FORM, aboutYourself.getEditText().getText().toString()));
        params.put("phone_number", RequestBody.create(MultipartBody.FORM, phone.getEditText().getText().toString()));
        params.put("private_profile", RequestBody.create(MultipartBody.FORM, "false"));
        params.put("sport_type", RequestBody.create(MultipartBody.FORM,  String.valueOf(sportType.getSelectedItem().toString())));
        params.put("country", RequestBody.create(MultipartBody.FORM,  String.valueOf(country.getSelectedItem().toString())));

        try {
            mNetworkFragment.enqueue(mNetworkFragment.getApi().registerSecondPhase(params),
                    Objects.requireNonNull(mNetworkFragment).new CallBack<User>() {
                        @Override
                        public void onSuccess(User coreBean) {
                            // Both current drawables are kept in static Constant fields when phase
                            // two succeeds.
                            Constant.profile = userImage.getDrawable();
                            Constant.cover = coverImage.getDrawable();

                            mUser = coreBean;
                            AppController.getInstance(RegisterActivityNew.this).getSessionManager().saveUserObj(mUser);
                            mProgressView.setVisibility(View.GONE);
                            rlBasicInfo.setVisibility(View.GONE);

                            // Phase three starts only after phase two succeeds.
                            finaliseRegistration();

                        }

                        @Override
                        public void onError(RetrofitError retrofitError, boolean handle) {
                            super.onError(retrofitError, handle);
                            mProgressView.setVisibility(View.GONE);

                        }
                    });
        } catch (Exception e){
            // Catches anything thrown while queuing the request and hides the overlay.
            e.printStackTrace();
            mProgressView.setVisibility(View.GONE);
        }


    }

    /**
     * Sends a follow request for the current user from pf.myInfo. The reply is not used on
     * success, and errors go only to the base callback handling.
     */
    private void initialFollowISportyNews() {
        userDetail = pf.myInfo(this);

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userDetail.id);
        params.put("to_follow_id", 9);
        mNetworkFragment.enqueue(mNetworkFragment.getApi().followUserRequest(params),
                Objects.requireNonNull(mNetworkFragment).new CallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onError(RetrofitError retrofitError, boolean handle) {
                        super.onError(retrofitError, handle);
                    }
                });
    }

    /**
     * Reads the chosen view's current drawable, which must be a BitmapDrawable (true after a
     * crop), and wraps its bytes as a form part named "profile_pic" or "cover_picture" with a
     * fixed file name.
     */
    private MultipartBody.Part getData(boolean isProfile){

        MultipartBody.Part profilePart;
        if (isProfile){
            byte[] bytes = getBitmapbytes(((BitmapDrawable)userImage.getDrawable()).getBitmap());
            profilePart = MultipartBody.Part.createFormData("profile_pic", "profileimage" + ".jpg", RequestBody.create(MediaType.parse("jpg/jpeg"), bytes));

        } else {
            byte[] bytes = getBitmapbytes(((BitmapDrawable)coverImage.getDrawable()).getBitmap());
            profilePart = MultipartBody.Part.createFormData("cover_picture", "coverimage" + ".jpg", RequestBody.create(MediaType.parse("jpg/jpeg"), bytes));

        }

        return profilePart;
    }




    /**
     * PNG is lossless, so Android ignores the quality value 100 here; the whole encoded image is
     * held in memory.
     */
    private byte[] getBitmapbytes(Bitmap fullBackgroundbt) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        fullBackgroundbt.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();

    }

    /**
     * Integer.toHexString includes the alpha byte and adds no zero padding. For example,
     * 0xFF28C282 gives "ff28c282", returned as "#ff28c282".
     */
    private String getPrimeColor() {

        String hexColor = Integer.toHexString(primaryClr);


        return "#"+hexColor;

    }

    /**
     * Phase three needs mUser. It sends the user id, theme color and device token, plus both image
     * parts. getData runs for both images before enqueue, so an exception while building them
     * lands in the catch below, which shows its message and hides the overlay.
     */
    private void finaliseRegistration(){


        if (mUser == null) {
            return;
        }

        mProgressView.setVisibility(View.VISIBLE);

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("user_id", RequestBody.create(MultipartBody.FORM, String.valueOf(mUser.userDetails.id)));
        params.put("theme_color", RequestBody.create(MultipartBody.FORM, String.valueOf(getPrimeColor())));
        params.put("device_id", RequestBody.create(MultipartBody.FORM,AppController.getInstance(this).getSessionManager().getDeviceToken()));

        try {
            mNetworkFragment.enqueue(mNetworkFragment.getApi().registerThirdPhase(getData(true), getData(false), params),
                    Objects.requireNonNull(mNetworkFragment).new CallBack<User>() {
                        @Override
                        public void onSuccess(User coreBean) {
                            mUser = coreBean;
                            Toast.makeText(getApplicationContext(),
                                    "Your account has been created successfully. " + "Please check your email and verify your account to proceed.", Toast.LENGTH_LONG).show();

                            mProgressView.setVisibility(View.GONE);
                            // A successful phase three is followed by a login with the same
                            // credentials.
                            moveToNext();

                        }

                        @Override
                        public void onError(RetrofitError retrofitError, boolean handle) {
                            super.onError(retrofitError, handle);
                            mProgressView.setVisibility(View.GONE);

                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            mProgressView.setVisibility(View.GONE);
        }



    }



    /**
     * Logs in with the trimmed username and password. An empty device token is sent as a single
     * space " ".
     */
    private void moveToNext() {

        final HashMap<String, Object> params = new HashMap<>();

        params.put("username", userName.getEditText().getText().toString().trim());
        params.put("password", password.getEditText().getText().toString().trim());
        String device_id = AppController.getInstance(this).getSessionManager().getDeviceToken();
        params.put("device_id", device_id.isEmpty() ? " " : device_id);

        mProgressView.setVisibility(View.VISIBLE);

        mNetworkFragment.enqueue(mNetworkFragment.getApi().login(params),
                Objects.requireNonNull(mNetworkFragment).new CallBack<User>() {
                    @Override
                    public void onSuccess(User coreBean) {
                        // On login the user, credentials, sign-in flag and last-login pair are
                        // written to the session before the accounts list is updated.
                        Constants.IS_NEW_USER = true;

                        sessionManager.saveUserObj(coreBean);
                        sessionManager.setUserName(userName.getEditText().getText().toString());
                        sessionManager.setPassword(password.getEditText().getText().toString());

                        sessionManager.setIS_USER_SIGN_IN(true);

                        sessionManager.setIS_LAST_LOGIN(userName.getEditText().getText().toString(),
                                password.getEditText().getText().toString());

                        // If accounts were already stored, the saved list is loaded first and this
                        // account is appended; otherwise the list holds only this account. Both
                        // branches reset the password-change flag, clear the cached kick data and
                        // save the list with the flag set to true.
                        if (sessionManager.getIsMultipleUserDataAdd()) {
                            multipleUserData.addAll(sessionManager.getMultipleUserList());

                            MultipleUserData multipleUserDataLID = new MultipleUserData();
                            multipleUserDataLID.setUserFullName(coreBean.userDetails.firstname + " " + coreBean.userDetails.lastname);
                            multipleUserDataLID.setUserName(userName.getEditText().getText().toString());
                            multipleUserDataLID.setPassword(password.getEditText().getText().toString());
                            multipleUserDataLID.setProfile(coreBean.userDetails.profilePic);
                            multipleUserData.add(multipleUserDataLID);
                            Constant.isPasswordChangeFromOtherDevice = false;
                            ConstantKickDetails.loadedKick.clear();
                            ConstantKickDetails.isKickAlreadyLoad = false;
                            sessionManager.setMultipleUserList(multipleUserData);
                            sessionManager.setIsMultipleUserDataAdd(true);

                        } else {
                            MultipleUserData multipleUserDataLID = new MultipleUserData();
                            multipleUserDataLID.setUserFullName(coreBean.userDetails.firstname + " " + coreBean.userDetails.lastname);
                            multipleUserDataLID.setUserName(userName.getEditText().getText().toString());
                            multipleUserDataLID.setPassword(password.getEditText().getText().toString());
                            multipleUserDataLID.setProfile(coreBean.userDetails.profilePic);
                            multipleUserData.add(multipleUserDataLID);
                            Constant.isPasswordChangeFromOtherDevice = false;
                            ConstantKickDetails.loadedKick.clear();
                            ConstantKickDetails.isKickAlreadyLoad = false;
                            sessionManager.setMultipleUserList(multipleUserData);
                            sessionManager.setIsMultipleUserDataAdd(true);

                        }
                        // finishAffinity closes this task's activities; the field screen is then
                        // started with FLAG_ACTIVITY_NEW_TASK.
                        finishAffinity();
                        moveToField();
                    }

                    @Override
                    public void onError(RetrofitError retrofitError, boolean handle) {
                        super.onError(retrofitError, handle);
                        mProgressView.setVisibility(View.GONE);

                    }
                });
    }

    private void moveToField(){
        Intent accountIntent = new Intent(RegisterActivityNew.this, FieldActivityNew.class);
        accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(accountIntent);
    }




    /**
     * Only image-picker results are handled. In single mode the first returned image is used, and
     * a null entry is skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {

            Image image = ImagePicker.getImages(data).get(0);
            if (image != null){
                attachImage(Uri.parse(image.getPath()));
            }


        }
    }



}
