/*
 * Shows trending hashtags for a country chosen from a spinner, and hands typed queries to a
 * separate search screen. onCreate applies the saved theme, binds views, prepares the list, and
 * then starts getAllCountries. When the country list arrives, setSpinnerArrayAdapter fills the
 * spinner and preselects the device's country. Each selection change reaches onItemSelected, which
 * calls loadHashtags with the chosen country's display name. Both requests go through
 * mNetworkFragment, and their callbacks update the progress view, empty views and mAdapter.
 */
package net.pelvevel.isporty.search;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.TreeSet;

import net.pelvevel.isporty.BaseActivity;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.UpdateColors;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.fragments.EmptyFragment;
import net.pelvevel.isporty.models.CountriesResponse;
import net.pelvevel.isporty.models.Country;
import net.pelvevel.isporty.models.Hashtags;
import net.pelvevel.isporty.models.HashtagsResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.search.searchresult.StringSearchAdapter;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.translucentbar.TranslucentBarManager;

public class SearchActivityNew extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.default_txt_hshtag)
    TextView defaultTxtHashtag;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    @BindView(R.id.search_imgBack)
    ImageView backBtn;
    @BindView(R.id.search_search_view)
    androidx.appcompat.widget.SearchView searchbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    StringSearchAdapter mAdapter;
    UserDetail userDetail;
    @BindView(R.id.countryBtn)
    Spinner spinner;
    ArrayAdapter<String> spinnerArrayAdapter;
    /**
     * Countries sorted by id; spinner positions line up with this order because getStringList
     * builds entries from it.
     */
    private ArrayList<Country> allCounteris = new ArrayList<>();
    /**
     * Found in onCreate and used for every request, so the layout must contain a fragment with
     * this id.
     */
    EmptyFragment mNetworkFragment;
    @BindView(R.id.search_toolbar)
    Toolbar toolbar;
    PublicFunctions pf = new PublicFunctions();
    @BindView(R.id.search_title)
    TextView title;
    /**
     * Country code from pf.getCountry; compared case-insensitively against each Country.iso.
     */
    String locale = "";
    Integer[] colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated views pick it up; the shared
        // isDarkMode flag is updated to match.
        if (CommonUtils.readSharedSetting(getApplicationContext(), "theme", "light_mode").equalsIgnoreCase("light_mode")) {
            setTheme(R.style.AppThemeNoActionBar);
            CommonUtils.isDarkMode = false;
        } else {
            setTheme(R.style.AppThemeDarkMode);
            CommonUtils.isDarkMode = true;
        }
        setContentView(R.layout.activity_search_new);
        // Binding needs the content view in place, since views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        TranslucentBarManager mTranslucentBarManager = new TranslucentBarManager(this);
        mTranslucentBarManager.transparent(this, R.color.transparent_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.grey_dark));
        emptyView.setVisibility(View.GONE);
        defaultTxtHashtag.setVisibility(View.GONE);
        colors = UpdateColors.getUserColors(SearchActivityNew.this);
        // The user colour at index 0 overrides the grey background set just above.
        toolbar.setBackgroundColor(colors[0]);

        FragmentManager fm = getSupportFragmentManager();
        mNetworkFragment = (EmptyFragment) fm.findFragmentById(R.id.network_fragment);

        PublicFunctions publicFunctions = new PublicFunctions();


        userDetail = publicFunctions.myInfo(SearchActivityNew.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StringSearchAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // An empty result makes setSpinnerArrayAdapter fall back to "US".
        locale = pf.getCountry(this);



        spinner.setOnItemSelectedListener(this);
        // Returning false lets the SearchView run its own close handling after the title is shown
        // again.
        searchbar.setOnCloseListener(new androidx.appcompat.widget.SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                title.setVisibility(View.VISIBLE);
                searchbar.clearFocus();
                return false;
            }
        });

        searchbar.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.setVisibility(View.GONE);
            }
        });


        searchbar.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                findResult(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        backBtn.setOnClickListener(v->{
            onBackPressed();
        });

        getAllCountries();

    }


    /**
     * The country sent is the spinner's display name, not the ISO code.
     */
    private void loadHashtags(final String country) {
        mProgressView.setVisibility(View.VISIBLE);
        final HashMap<String,Object> params = new HashMap<>();
        params.put("user_id",userDetail.id);
        params.put("country",country);

        mNetworkFragment.enqueue(mNetworkFragment.getApi().getSearchPageHashtags(params), mNetworkFragment.new CallBack<HashtagsResponse>() {
            @Override
            public void onSuccess(HashtagsResponse response) {

                // Set on every success, so the empty message names the country most recently
                // loaded.
                emptyView.setText("No new trends for "+country);
                mProgressView.setVisibility(View.GONE);
                if(response.hashtags.size()>0){
                    emptyView.setVisibility(View.GONE);
                    defaultTxtHashtag.setVisibility(View.GONE);

                    ArrayList<String>itemdisplay = new ArrayList<>();

                    for(Hashtags hashtags : response.hashtags){
                        // Each tag is decoded and trimmed, so " x" and "x" collapse into one entry
                        // during deduplication.
                        itemdisplay.add(pf.decode(hashtags.hashtag).trim());
                    }

                    // Drop duplicate hashtags, keeping the order they arrived in
                    ArrayList<String> list = new ArrayList<String>(new LinkedHashSet<String>(itemdisplay));
                    // The TreeSet holds exactly the same strings as list, so retainAll removes
                    // nothing; for example [b, a, b] ends as [b, a], in first-seen order, not
                    // sorted as [a, b].
                    TreeSet<String> lintreeset = new TreeSet<>(list);
                    LinkedHashSet<String> lset = new LinkedHashSet<>(list);
                    lset.retainAll(new LinkedHashSet<String>(lintreeset));
                    ArrayList<String>finallist = new ArrayList<>(lset);
                    itemdisplay.clear();
                    itemdisplay.addAll(finallist);
                    mAdapter.setData(itemdisplay);
                }else {

                    mAdapter.setData(new ArrayList<String>());
                    emptyView.setVisibility(View.VISIBLE);

                    defaultTxtHashtag.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onError(RetrofitError e, boolean isShowDialog) {
                // The base handling runs first, and then the list is cleared so stale hashtags
                // from a previous country are not left showing.
                super.onError(e, isShowDialog);
                mProgressView.setVisibility(View.GONE);

                mAdapter.setData(new ArrayList<String>());
                // The empty view keeps whatever text it last had, because its text is only set on
                // success.
                emptyView.setVisibility(View.VISIBLE);

                defaultTxtHashtag.setVisibility(View.VISIBLE);
            }
        });
    }

    private void findResult(String search){
        new PublicFunctions().openSearch(this,search);
    }


    private void getAllCountries() {
        mNetworkFragment.enqueue(mNetworkFragment.getApi().getAllCountries(), mNetworkFragment.new CallBack<CountriesResponse>() {
            @Override
            public void onSuccess(CountriesResponse response) {
                // Sorts in place by id, which fixes the spinner order and makes the first-by-id
                // country the fallback in getCountry.
                Collections.sort(response.countries, new Comparator<Country>() {
                    @Override
                    public int compare(Country o1, Country o2) {
                        return Long.compare(o1.id,o2.id);
                    }
                });
                // The cast requires the response list to be an ArrayList at runtime. If the list
                // is empty, no spinner adapter is set and no hashtags are loaded.
                allCounteris = (ArrayList<Country>) response.countries;
                if(allCounteris.size()>0){
                    setSpinnerArrayAdapter();
                }
            }
        });

    }

    private void setSpinnerArrayAdapter() {
        spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getStringList());
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        // getPosition returns the first entry equal to the matched niceName. If locale is "de" and
        // a country has iso "DE", that country's name is selected. Changing the selection leads to
        // onItemSelected, which starts the first hashtag load.
        spinner.setSelection(spinnerArrayAdapter.getPosition(getCountry(locale.isEmpty()? "US": locale).niceName));
    }

    private ArrayList<String> getStringList(){
        ArrayList<String> strings = new ArrayList<>();

        for(Country country : allCounteris){
            strings.add(country.niceName);
        }

        return strings;
    }

    /**
     * Matches iso ignoring case and skips countries without an iso. If nothing matches, it falls
     * back to the whole list and returns the lowest-id country. It is only called after
     * allCounteris was checked to be non-empty, so get(0) has an element.
     */
    private Country getCountry(String name){
        Filter.Predicate<Country> countryPredicate = new Filter.Predicate<Country>() {
            @Override
            public boolean apply(Country country) {
                if(country.iso !=null){
                    return country.iso.equalsIgnoreCase(name);
                }
                return false;
            }


        };

        ArrayList<Country> countries = new ArrayList<>(Filter.filter(allCounteris,countryPredicate));
        if(countries.size()<=0){
            countries = allCounteris;
        }

        return countries.get(0);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is the country's niceName string from the adapter.
        String item = parent.getItemAtPosition(position).toString();
        // Child 0 is the spinner's displayed selection view, a TextView from simple_spinner_item;
        // it is recoloured white.
        TextView textView = (TextView) parent.getChildAt(0);
        textView.setTextColor(Color.WHITE);
        loadHashtags(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
