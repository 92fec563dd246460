/*
 * Shows a profile owner's team. getUserTeam asks the server for the owner's teams, takes the first
 * team's member list and fills a cover-flow carousel with it. Selecting a carousel item rebuilds a
 * two-page pager (team info and team functions) for that member. The owner and the full user list
 * come from the constructor or, for a restored fragment, from the arguments in onCreate. The add
 * button opens AddTeamActivit, and a Boolean EventBus event or the ReloadView callback reruns
 * getUserTeam. The bus registration made in onViewCreated is undone in onDestroyView.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.TeamResponse;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.team.CoverFlowViewAdapter;
import net.pelvevel.isporty.team.ReloadView;
import net.pelvevel.isporty.team.TeamFuncViewFragment;
import net.pelvevel.isporty.team.TeamInfoViewFragment;
import net.pelvevel.isporty.userProfile.subfeature_team.view.addteam.AddTeamActivit;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.coverflow.CoverFlowLayoutManger;
import net.pelvevel.isporty.widgets.coverflow.RecyclerCoverFlow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileTeamFragment extends NetworkFragment implements ReloadView {

    @BindView(R.id.team_cover_flow_View)
    RecyclerCoverFlow recyclerCoverFlow;
    @BindView(R.id.team_name_view)
    LinearLayout teamNameView;
    @BindView(R.id.team_tv_name)
    TextView tvTeamName;
    @BindView(R.id.team_add_btn)
    ImageView teamAddBtn;
    @BindView(R.id.team_user_name)
    TextView tvCoverFlowUserName;
    @BindView(R.id.team_tab)
    TabLayout tabLayout;
    @BindView(R.id.team_viewpager)
    ViewPager viewPager;
    @BindView(R.id.team_blank_view)
    LinearLayout emptyView;
    @BindView(R.id.team_content_view)
    LinearLayout contentView;
    /**
     * Members of the first team in the latest response; cover-flow positions index into this list,
     * so it must stay in step with the adapter's values.
     */
    private ArrayList<UserDetail> teamMembers = new ArrayList<UserDetail>();
    /**
     * Handed to every TeamInfoViewFragment page and, through Constant.allUsers, to the add-team
     * screen.
     */
    private ArrayList<UserDetail> allUsers = new ArrayList<>();
    private CoverFlowViewAdapter coverFlowViewAdapter;
    /**
     * Its id is sent as user_id, builds the request tag and is compared with the signed-in user's
     * id.
     */
    private UserDetail myInfo;

    private Context mContext;

    private PublicFunctions pf = new PublicFunctions();

    /**
     * The users list is copied, so later changes to the caller's list do not reach this fragment.
     * myInfo is the profile owner, which may differ from the signed-in user. Both are kept in the
     * arguments too, for the fragment that the system brings back after a rotation or a restart.
     */
    public ProfileTeamFragment(Context context, ArrayList<UserDetail> mAllUsers, UserDetail myInfo) {
        mContext = context;
        allUsers.addAll(mAllUsers);
        this.myInfo = myInfo;
        this.mContext = context;
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("allUsers", allUsers);
        arguments.putParcelable("myInfo", myInfo);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; the fields are then filled from the arguments
     * in onCreate.
     */
    public ProfileTeamFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null myInfo means the empty constructor ran, so the state is read back from the
        // arguments; the application context is taken here rather than the activity.
        if (myInfo == null) {
            mContext = requireContext().getApplicationContext();
            allUsers.addAll(requireArguments().getParcelableArrayList("allUsers"));
            myInfo = requireArguments().getParcelable("myInfo");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_profile_team;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, view);

        coverFlowViewAdapter = new CoverFlowViewAdapter(requireContext());
        recyclerCoverFlow.setAdapter(coverFlowViewAdapter);
        // The position indexes teamMembers, and each selection throws away the previous pager
        // pages and builds new ones.
        recyclerCoverFlow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                tvCoverFlowUserName.setText(teamMembers.get(position).username);
                setupViewPager(teamMembers.get(position), myInfo);
                // setupWithViewPager recreates the tabs from the adapter, so the margins below are
                // applied again after every call.
                tabLayout.setupWithViewPager(viewPager);
                // Add spacing around each tab
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // The tabs sit inside the TabLayout's first child, the tab strip, in the same
                    // order as the tab indices.
                    View tab = (((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i));
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                    // Margins of 5 dp left and right and 17 dp top and bottom, each converted to
                    // pixels and truncated to int.
                    p.setMargins((int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext), (int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext));
                    tab.requestLayout();
                }
            }
        });


        // The id of the user returned by pf.myInfo is compared with the owner's, ignoring case;
        // INVISIBLE keeps the button's space in the layout.
        if (pf.myInfo(mContext).id.equalsIgnoreCase(myInfo.id)) {
            teamAddBtn.setVisibility(View.VISIBLE);
        } else {
            teamAddBtn.setVisibility(View.INVISIBLE);
        }

        teamAddBtn.setOnClickListener(view1 -> newTeam());
        // For username "Ana" this gives "Ana's " followed by the txt_team string; an empty or null
        // username leaves the label blank.
        tvTeamName.setText(TextUtils.isEmpty(myInfo.username) ? "" : myInfo.username + "'s " + getResources().getString(R.string.txt_team));
        getUserTeam();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a fresh adapter with two pages: the info page for the given member and the function
     * page, which gets this fragment as its ReloadView. Any exception is printed and leaves the
     * pager as it was.
     */
    private void setupViewPager(UserDetail client, UserDetail myDetails) {
        try {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            for (Fragment mFragment : getChildFragmentManager().getFragments()) {
                fragmentTransaction.remove(mFragment);
            }
            // commitNow runs the removal at once, before the new adapter is attached, so old and
            // new pages never coexist; allowing state loss lets a reload while the screen is
            // stopped (AddTeamActivit on top) go through.
            fragmentTransaction.commitNowAllowingStateLoss();
            // Both titles are empty strings.
            adapter.addFragment(new TeamInfoViewFragment(client, myDetails, allUsers), "");
            adapter.addFragment(new TeamFuncViewFragment(client, myDetails, ProfileTeamFragment.this), "");
            // With exactly two pages, a limit of 1 keeps both alive while either is shown.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newTeam() {
        // Hands the user list to the add-team screen through the static field it reads.
        Constant.allUsers = allUsers;
        Intent intent = new Intent(requireContext(), AddTeamActivit.class);
        // The owner's id travels under the "myId" extra.
        intent.putExtra("myId", myInfo.id);
        startActivity(intent);
    }

    /**
     * Pager backed by a fixed list of fragments. Titles are kept in step by index, so addFragment
     * must always add both. The field, profile and settings screens use it for their tabs too.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1; anything outside throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Hides the empty view while loading. The tag is unique per owner, so an id of "42" gives
     * "PROFILE_TEAMS_42".
     */
    private void getUserTeam() {
        emptyView.setVisibility(View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", myInfo.id);
        String tag = "PROFILE_TEAMS_" + myInfo.id;

        enqueue(getApi().getUserTeams(map), tag, new CallBack<TeamResponse>() {
            @Override
            public void onSuccess(TeamResponse response) {
                // Only the first team is shown, and its id is stored in the static
                // Constant.teamID.
                if (response.userTeams.size() > 0) {
                    Constant.teamID = response.userTeams.get(0).id;
                    emptyView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    try {
                        // Cleared first: the cached copy and then the fresh one both arrive here.
                        teamMembers.clear();
                        teamMembers.addAll(response.userTeams.get(0).allmembers);
                        coverFlowViewAdapter.setmValues(teamMembers);
                        // Member 0 fills the name label and the pager first; an empty member list
                        // makes get(0) throw, and the catch below then shows the empty view.
                        tvCoverFlowUserName.setText(teamMembers.get(0).username);
                        setupViewPager(teamMembers.get(0), myInfo);
                        tabLayout.setupWithViewPager(viewPager);
                        // Add spacing around each tab
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            View tab = (((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i));
                            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                            p.setMargins((int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext), (int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext));
                            tab.requestLayout();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        contentView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(RetrofitError error, boolean isInternet) {
                super.onError(error, isInternet);

                // Content from an earlier success stays on screen; the empty view appears only
                // when no member has been loaded.
                if (teamMembers == null || teamMembers.size() == 0) {
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the bus would keep delivering events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /** AddTeamActivit posts true once members are added. */
    @Subscribe
    public void onEvent(Boolean refresh) {
        // A false value is ignored, and any Boolean posted on the default bus reaches this method.
        if (refresh) {
            reloadView();
        }
    }

    @Override
    public void reloadView() {
        // Posted, so the caller's remove callback ends before its page is rebuilt away.
        recyclerCoverFlow.post(this::getUserTeam);
    }
}
