/*
 * Shows other users from a chosen country in a vertical list and lets the user pick the country
 * from a spinner. onCreate binds the views and sets up the adapter, then asks for the country
 * list; once it arrives it is sorted by id and fills the spinner. Each spinner selection calls
 * getUsers, which sends the current user id and the selected country name through the network
 * fragment. getUserChat then drops the current user and anyone with a block or mute relation, and
 * at most 50 entries reach the adapter. allCounteris, locale and currentUser are shared by these
 * steps, so users can only be requested after the countries have loaded. A popup menu opens
 * transfers, settings or a mail app, or signs the user out.
 */
package net.pelvevel.isporty.sporty;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.UpdateColors;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.CountriesResponse;
import net.pelvevel.isporty.models.Country;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.SportyResponse;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.onboarding.sign_in.SignInActivity;
import net.pelvevel.isporty.settings.SettingsActivity;
import net.pelvevel.isporty.transfers.TransfersActivity;

public class Sporty extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    SportyAdapter mAdapter;

    @BindView(R.id.userView)
    RecyclerView userView;

    @BindView(R.id.empty_view)
    TextView emptyView;

    @BindView(R.id.userback)
    ImageView backBtn;

    @BindView(R.id.imgSearch)
    ImageView searchBtn;

    @BindView(R.id.imgOptionsMenu)
    ImageView menuBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.countryBtn)
    Spinner spinner;

    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;

    UserDetail currentUser;
    private EmptyFragment mNetworkFragment;
    /**
     * Filled by getAllCountries with the list sorted by id. Spinner positions index straight into
     * this list, so getUsers reads the country at the spinner's selected position.
     */
    private ArrayList<Country> allCounteris = new ArrayList<>();
    ArrayAdapter<String> spinnerArrayAdapter;
    PublicFunctions pf = new PublicFunctions();
    /**
     * ISO code used to preselect the spinner. It starts from pf.getCountry and is replaced on each
     * selection by the iso of the country getCountry returns.
     */
    String locale = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sporty);
        ButterKnife.bind(this);

        Integer[] colors = UpdateColors.getUserColors(this);
        toolbar.setBackgroundColor(colors[0]);

        // Every request here goes through this layout fragment's enqueue, so it must be looked up
        // before getAllCountries runs.
        mNetworkFragment = (EmptyFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        emptyView.setVisibility(View.GONE);
        // Cached once and read by getUsers, getUserChat, filterData and logout; a signed-in user
        // with details must already be in the session.
        currentUser = AppController.getInstance(this).getSessionManager().getCurrentLoggedInUser().userDetails;

        userView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SportyAdapter(this);
        userView.setAdapter(mAdapter);
        // locale must be set before the country request so setSpinnerArrayAdapter can use it to
        // preselect a country.
        locale = pf.getCountry(this);
        getAllCountries();
        spinner.setOnItemSelectedListener(this);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchBtn.setOnClickListener(view -> {
            pf.openSearchPage(Sporty.this);
        });

        menuBtn.setOnClickListener(view -> {
            openOptionMenu(view);
        });

    }

    /**
     * Builds the popup from the titles below and routes each tap by its title text, so a changed
     * title also changes which branch runs.
     */
    private void openOptionMenu(View v) {

        String[] option = {"News", "Transfer", "Setting", "Contact Us", "Logout"};

        ArrayList list = new ArrayList(Arrays.asList(option));
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();


        PopupMenu popup = new PopupMenu(v.getContext(), v);
        popup.getMenu().clear();
        for (Object option1 : list)
            popup.getMenu().add(((String) option1));

        popup.setOnMenuItemClickListener(item -> {
            // "News" has no case, so MenuIndex stays -1 and the second switch does nothing for it.
            int MenuIndex = -1;
            switch (item.getTitle().toString()) {
                case "Transfer":
                    MenuIndex = 0;
                    break;
                case "Setting":
                    MenuIndex = 1;
                    break;
                case "Contact Us":
                    MenuIndex = 2;
                    break;
                case "Logout":
                    MenuIndex = 3;
                    break;
            }

            switch (MenuIndex) {
                case 0: {
                    Intent intent = new Intent(this, TransfersActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;

                }
                case 1: {
                    Intent intent = new Intent(this, SettingsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;

                }

                case 2: {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:info@mailbox.example")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_SUBJECT, "iSporty");
                    // With no app able to handle the mailto intent, startActivity throws
                    // ActivityNotFoundException, and a toast is shown instead of a crash.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Mail account not configured", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Logout opens sign-in first, then passes the session user's id and this user's
                // document in the "User" collection to goOffline. The user is read here, ahead of
                // the sign-in flag being cleared and a null user object being saved, and only then
                // does the activity finish.
                case 3:
                    Intent intent = new Intent(this, SignInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    pf.goOffline(getApplicationContext(), AppController.getInstance(getApplicationContext()).getSessionManager().getCurrentLoggedInUser().userDetails.id, firebaseFirestore.collection("User").document(currentUser.id));
                    AppController.getInstance(this).getSessionManager().setIS_USER_SIGN_IN(false);
                    AppController.getInstance(this).getSessionManager().saveUserObj(null);
                    finish();
                    break;
            }

            return true;
        });

        popup.show();
    }

    /**
     * Needs allCounteris to be loaded and the spinner to have a valid selection, because the
     * country is read by spinner position; it runs only from onItemSelected.
     */
    private void getUsers() {

        mProgressView.setVisibility(View.VISIBLE);

        HashMap<String, Object> options = new HashMap<>();
        options.put("user_id", currentUser.id);
        // The server gets the country's display name, not its ISO code.
        options.put("country", allCounteris.get(spinner.getSelectedItemPosition()).niceName);
        Observable<SportyResponse> sportyUsersCall = AppController.getInstance(this).getApiServices().getSportyUsers(options);

        mNetworkFragment.enqueue(sportyUsersCall, mNetworkFragment.new CallBack<SportyResponse>() {
            @Override
            public void onSuccess(SportyResponse sportyResponse) {
                mProgressView.setVisibility(View.GONE);
                // A null or empty list shows the empty view and clears the adapter, so rows from
                // an earlier country do not stay on screen.
                if (sportyResponse.sporty != null && sportyResponse.sporty.size() != 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                    List<ChatUser> users = getUserChat(sportyResponse);
                    List<ChatUser> usersLimited = new LinkedList<>();

                    // Only the first 50 users are shown: with 73 filtered users, indexes 0 to 49
                    // are copied; with 50 or fewer, the full list goes to the adapter.
                    if(users.size() > 50){
                        for (int i = 0; i < 50; i++) {
                            usersLimited.add(users.get(i));
                        }
                        mAdapter.setData(usersLimited);
                    }else {
                        mAdapter.setData(users);
                    }

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    mAdapter.setData(new ArrayList<>());
                }
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean otherError) {
                // The base callback handles the error first; then the spinner is hidden and the
                // list is cleared as in the empty case.
                super.onError(retrofitError, otherError);
                mProgressView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                mAdapter.setData(new ArrayList<>());
            }
        });
    }

    /**
     * Turns the raw users into ChatUser rows, dropping anyone who blocked or muted the current
     * user, or whom the current user blocked.
     */
    private List<ChatUser> getUserChat(SportyResponse sportyResponse) {
        ArrayList<UserDetail> mUsers = filterData(sportyResponse.sporty);
        List<ChatUser> userChats = new ArrayList<>();
        for (int i = 0; i < mUsers.size(); i++) {
            boolean blockMe = false;
            boolean muteMe = false;
            boolean iBlock = false;
            UserDetail user = mUsers.get(i);
            // Entries whose id equals the current user's, ignoring case, are skipped.
            if (!user.id.equalsIgnoreCase(currentUser.id)) {
                // Each contains call is wrapped on its own, so a null list or other failure leaves
                // that flag false instead of dropping the user; a null blocked list of the other
                // user skips only their own block check.
                if (user.blocked_users != null) {
                    try {
                        blockMe = user.blocked_users.contains(currentUser.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    muteMe = user.muted_users.contains(currentUser.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    iBlock = currentUser.blocked_users.contains(user.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any single flag drops the user. For example, muted_users holding the current id
                // sets muteMe and excludes them, while a null muted_users throws, is caught, and
                // leaves muteMe false, so they stay.
                if (!blockMe && !muteMe && !iBlock) {
                    ChatUser chatUser = new ChatUser(user.id, user.username, user.profilePic, user.admin_verified, user.username);
                    userChats.add(chatUser);
                }
            }
        }

        return userChats;
    }

    /**
     * Keeps each user whose id is not the same String object as currentUser.id and returns the
     * result as a new ArrayList; getUserChat then applies the case-insensitive id check.
     */
    private ArrayList filterData(List<UserDetail> users) {
        Filter.Predicate<UserDetail> filterPredicate = new Filter.Predicate<UserDetail>() {
            @Override
            public boolean apply(UserDetail obj) {
                return obj.id != currentUser.id;
            }
        };

        return new ArrayList<>(Filter.filter(users, filterPredicate));

    }
    private void getAllCountries() {
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getAllCountries(), mNetworkFragment.new CallBack<CountriesResponse>() {
            @Override
            public void onSuccess(CountriesResponse countriesResponse) {
                // Sorted ascending by numeric id, so ids 3, 1, 2 become 1, 2, 3; the spinner order
                // follows this list.
                Collections.sort(countriesResponse.countries, new Comparator<Country>() {
                    @Override
                    public int compare(Country country1, Country country2) {
                        return Long.compare(country1.id, country2.id);
                    }
                });
                allCounteris = (ArrayList<Country>) countriesResponse.countries;
                // An empty list leaves the spinner without an adapter, so no selection happens and
                // no users are requested.
                if (allCounteris.size() > 0) {
                    setSpinnerArrayAdapter();
                }
            }
        });
    }

    /**
     * Labels come from niceName in list order, so a spinner position matches the same index in
     * allCounteris. An empty locale looks up "USA" as the ISO code, and a lookup with no match
     * falls back to the first country in id order.
     */
    private void setSpinnerArrayAdapter() {
        spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getStringList());
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setSelection(spinnerArrayAdapter.getPosition(getCountry(locale.isEmpty() ? "USA" : locale).niceName));
    }

    private ArrayList<String> getStringList() {
        ArrayList<String> countries = new ArrayList<>();
        for (Country country : allCounteris) {
            countries.add(country.niceName);
        }
        return countries;
    }

    /**
     * Matches iso case-insensitively, so "de" finds a country whose iso is "DE", and countries
     * with a null iso are skipped. With several matches the first in id order wins; with none, the
     * first country overall is returned, and an empty list makes get(0) throw.
     */
    private Country getCountry(String locale) {
        ArrayList<Country> matches;

        Filter.Predicate<Country> isoMatches = new Filter.Predicate<Country>() {
            @Override
            public boolean apply(Country obj) {
                if (obj.iso == null)
                    return false;
                return obj.iso.equalsIgnoreCase(locale);
            }
        };
        matches = new ArrayList<>(Filter.filter(allCounteris, isoMatches));
        if (matches.size() <= 0)
            matches = allCounteris;

        return matches.get(0);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is the spinner label, which is the country's niceName.
        String item = adapterView.getItemAtPosition(i).toString();
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLUE);
        // The first child is the view showing the selected label, and its text is tinted blue.
        // locale is then set from the looked-up country before users are loaded for the new
        // position.
        locale = getCountry(item).iso;
        getUsers();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
