/*
 * Shows one user's first team as a cover-flow strip of its members above a two-page pager with the
 * selected member's info and actions. onViewCreated first paints from the team cached in
 * Constant.userTeam, unless a member was just deleted. getUserTeam then fetches the teams again
 * and repaints on success, storing the result back in Constant.userTeam and Constant.teamID.
 * Picking a member in the cover flow rebuilds the pager for that member. A deletion in the action
 * page, or a true Boolean posted on the EventBus, calls reloadView, which has the hosting
 * TeamActivity rebuild its fragment.
 */
package net.pelvevel.isporty.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.TeamResponse;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.userProfile.subfeature_team.view.addteam.AddTeamActivit;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.coverflow.CoverFlowLayoutManger;
import net.pelvevel.isporty.widgets.coverflow.RecyclerCoverFlow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamFragmentNew extends NetworkFragment implements ReloadView{
    /**
     * Members of the first team, handed to the cover-flow adapter; positions from the cover-flow
     * listener are used as indexes into this list.
     */
    private ArrayList<UserDetail> teamMembers = new ArrayList<>();
    /**
     * Passed to each info page and, through the static Constant.allUsers, to the add-team screen.
     */
    private ArrayList<UserDetail> allUsers = new ArrayList<>();
    /**
     * The user whose teams are fetched; its id keys the request and the call name and goes to the
     * add-team screen as an extra.
     */
    private UserDetail myInfo;
    private Context mContext;
    @BindView(R.id.team_cover_flow_View)
    RecyclerCoverFlow recyclerCoverFlow;
    @BindView(R.id.team_content_view)
    LinearLayout contentView;
    @BindView(R.id.team_blank_view)
    LinearLayout emptyView;
    @BindView(R.id.team_name_view)
    LinearLayout teamNameView;
    @BindView(R.id.team_tv_name)
    TextView tvTeamName;
    @BindView(R.id.team_add_btn)
    ImageView teamAddBtn;
    @BindView(R.id.team_user_name)
    TextView tvCoverFlowUserName;
    @BindView(R.id.team_deafault_title)
    TextView tvDefaulttxt;
    @BindView(R.id.team_tab)
    TabLayout tabLayout;
    @BindView(R.id.team_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabBack)
    RelativeLayout tabBack;
    @BindView(R.id.progress_view)
    RelativeLayout mProgressView;
    private CoverFlowViewAdapter coverFlowViewAdapter;
    /**
     * Replaced by a new adapter on every setupViewPager call.
     */
    ViewPagerAdapter adapter;
    /**
     * allUsers is a copy of userDetails, so later changes to the caller's list do not show up
     * here. myInfo must be non-null, because onViewCreated reads myInfo.username and getUserTeam
     * reads myInfo.id. Both are kept in the arguments too, for the fragment that the system brings
     * back after a rotation or a restart.
     */
    public TeamFragmentNew(Context context, ArrayList<UserDetail> userDetails, UserDetail myInfo) {
        mContext = context;
        allUsers.addAll(userDetails);
        this.myInfo = myInfo;
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("allUsers", allUsers);
        arguments.putParcelable("myInfo", myInfo);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; onCreate then reads the state back from the
     * arguments.
     */
    public TeamFragmentNew() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null myInfo marks an instance built by the empty constructor, so the fields are
        // refilled from the arguments, with the application context in place of the one first
        // passed in.
        if (myInfo == null) {
            mContext = requireContext().getApplicationContext();
            allUsers.addAll(requireArguments().getParcelableArrayList("allUsers"));
            myInfo = requireArguments().getParcelable("myInfo");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_teams_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The adapter must exist before the cached-team branch below, which fills it.
        coverFlowViewAdapter = new CoverFlowViewAdapter(requireContext());
        recyclerCoverFlow.setAdapter(coverFlowViewAdapter);
        recyclerCoverFlow.setNestedScrollingEnabled(false);

        // Painting from the cache keeps the screen from starting blank while getUserTeam runs; it
        // is skipped right after a deletion, when the cache can still list the removed member.
        if (!Constant.memberJustDelete && Constant.userTeam != null && Constant.userTeam.userTeams.size() > 0) {
            TeamResponse teamResponse = Constant.userTeam;
            if (teamResponse.userTeams.size() > 0) {
                Constant.userTeam = teamResponse;
                tabBack.setBackground(getResources().getDrawable(R.drawable.ic_team_background));
                viewPager.setVisibility(View.VISIBLE);
                // TeamFuncViewFragment sends this value as team_id when removing a member, so it
                // has to be the team shown here.
                Constant.teamID = teamResponse.userTeams.get(0).id;
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                // A team with an empty member list makes get(0) throw; the catch still shows the
                // content view but clears the tab background.
                try {
                    teamMembers.addAll(teamResponse.userTeams.get(0).allmembers);
                    coverFlowViewAdapter.setmValues(teamMembers);
                    tvCoverFlowUserName.setText(teamMembers.get(0).username);
                    tvDefaulttxt.setVisibility(View.GONE);

                    setupViewPager(teamMembers.get(0), myInfo);
                    // Old tabs are cleared before setupWithViewPager makes one tab per adapter
                    // page, two here.
                    tabLayout.removeAllTabs();
                    tabLayout.setupWithViewPager(viewPager);
                    // The tab views are the children of the TabLayout's first child; each gets 5dp
                    // left and right and 17dp top and bottom margins, converted to pixels with
                    // mContext.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {

                        View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                        p.setMargins((int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext), (int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext));
                        tab.requestLayout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    contentView.setVisibility(View.VISIBLE);
                    tabBack.setBackground(null);
                }
            } else {
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }
            }
        // position is used as an index into teamMembers, so that list must hold the same members,
        // in the same order, as the adapter.
        recyclerCoverFlow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(final int position) {
                tvCoverFlowUserName.setText(teamMembers.get(position).username);
                tvDefaulttxt.setVisibility(View.GONE);

                setupViewPager(teamMembers.get(position), myInfo);
                tabLayout.removeAllTabs();
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {

                    View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                    p.setMargins((int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext), (int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext));
                    tab.requestLayout();
                }
            }
        });
        teamAddBtn.setOnClickListener(v -> {
            newTeam();
        });
        // For a username such as "sam" the title is "sam's " followed by the txt_team string; a
        // null or empty name leaves it blank.
        tvTeamName.setText(TextUtils.isEmpty(myInfo.username)? "" :myInfo.username+"'s "+getResources().getString(R.string.txt_team));
        getUserTeam();
        // Registered once per created view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }
    /**
     * Serves a fixed list of pages in the order they were added; the page count is the list size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        FragmentManager fragMan;

        ViewPagerAdapter(FragmentManager manager){
            super(manager);
            fragMan = manager;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Each title is stored at the same index as its fragment, which getPageTitle relies on.
         */
        void addFragment(Fragment fragment, String title)
        {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }
    /**
     * Rebuilds the pager for one member: every child fragment is removed, then the info page and
     * the action page are added with empty titles, so the tabs show no text. Any exception is only
     * printed.
     */
    private void setupViewPager(UserDetail teamDetail, UserDetail myInfo) {
        try {
            adapter = new ViewPagerAdapter(getChildFragmentManager());

            final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (final Fragment fg : getChildFragmentManager().getFragments()) {
                ft.remove(fg);
            }
            // commitNow applies the removals at once, before the new adapter is set and asks for
            // its pages.
            ft.commitNow();

            adapter.addFragment(new TeamInfoViewFragment(teamDetail, myInfo, allUsers), "");
            // Passing this as the ReloadView lets a deletion in that page reload this screen.
            adapter.addFragment(new TeamFuncViewFragment(teamDetail, myInfo, this), "");
            viewPager.removeAllViews();
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The user list travels in the static Constant.allUsers rather than in the intent; only the id
     * goes as the myId extra.
     */
    private void newTeam() {
        Constant.allUsers = allUsers;
        Intent intent = new Intent(getActivity(), AddTeamActivit.class);
        intent.putExtra("myId", myInfo.id);
        startActivity(intent);
    }
    /**
     * Fetches the user's teams by user_id; the call name carries the id, so for id 42 it is
     * FIELD_TEAMS_42.
     */
    private void getUserTeam() {
        emptyView.setVisibility(View.GONE);
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", myInfo.id);
        String callName = "FIELD_TEAMS_" +myInfo.id;
        enqueue(getApi().getUserTeams(param), callName, new CallBack<TeamResponse>() {

            @Override
            public void onSuccess(TeamResponse teamResponse) {
                // The fresh response becomes the cache that onViewCreated reads next time, and
                // clearing the flag lets that next paint use it.
                Constant.userTeam = teamResponse;
                Constant.memberJustDelete = false;
                mProgressView.setVisibility(View.GONE);
                if (teamResponse.userTeams.size() > 0) {
                    Constant.memberJustDelete = false;
                    tabBack.setBackground(getResources().getDrawable(R.drawable.ic_team_background));
                    viewPager.setVisibility(View.VISIBLE);
                    Constant.teamID = teamResponse.userTeams.get(0).id;
                    emptyView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    try {
                        // Cleared first so members already painted from the cache are not listed
                        // twice.
                        teamMembers.clear();
                        teamMembers.addAll(teamResponse.userTeams.get(0).allmembers);
                        coverFlowViewAdapter.setmValues(teamMembers);
                        tvCoverFlowUserName.setText(teamMembers.get(0).username);
                        tvDefaulttxt.setVisibility(View.GONE);
                        setupViewPager(teamMembers.get(0), myInfo);
                        tabLayout.removeAllTabs();
                        tabLayout.setupWithViewPager(viewPager);
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {

                            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                            p.setMargins((int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext), (int) CommonUtils.convertDpToPixel(5, mContext), (int) CommonUtils.convertDpToPixel(17, mContext));
                            tab.requestLayout();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        contentView.setVisibility(View.VISIBLE);
                        tabBack.setBackground(null);
                    }
                } else {
                    // With no teams the content view shows with the pager hidden, and the empty
                    // view stays gone.
                    contentView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RetrofitError error, boolean isOnline) {
                super.onError(error, isOnline);
                mProgressView.setVisibility(View.GONE);
                // The empty view appears only if no members were painted yet, so a failed refresh
                // leaves a cached team on screen.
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
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /** AddTeamActivit posts true once members are added. */
    @Subscribe
    public void onEvent(Boolean refresh) {
        // A false value is ignored.
        if (refresh) {
            reloadView();
        }
    }

    /**
     * Casts the host activity to TeamActivity, so this fragment has to be shown inside that
     * activity.
     */
    @Override
    public void reloadView() {
        ((TeamActivity)getActivity()).initFragment();
    }
}
