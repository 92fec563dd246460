/*
 * Shows one user's profile panel: bio, sport type, kicks count, and the sizes of their followers
 * and watch list. The data comes in through the three-argument constructor and is copied into the
 * arguments bundle. When the system recreates the fragment with the empty constructor, onCreate
 * reads the data back from that bundle. onCreateView inflates the layout and binds the five text
 * views, and only then does initValue fill them, so binding must come first.
 */
package net.pelvevel.isporty.team;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_pass.view.Filter;
import net.pelvevel.isporty.models.UserDetail;

public class TeamInfoViewFragment extends Fragment {
    private View fragView;


    @BindView(R.id.team_user_description)
    TextView tvDescription;

    @BindView(R.id.team_adapter_sport_type)
    TextView tvSportType;

    @BindView(R.id.team_adapter_txt_kicks)
    TextView tvKick;

    @BindView(R.id.team_adapter_txt_fans)
    TextView tvFans;

    @BindView(R.id.team_adapter_txt_Watch)
    TextView tvWatch;

    private UserDetail userDetail;
    private UserDetail myInfo;
    /**
     * Fragment-owned copy of the passed user list. It is filled once, either by the constructor
     * or, after recreation, in onCreate from the arguments.
     */
    private ArrayList<UserDetail> allUsers = new ArrayList<>();
    private ArrayList<UserDetail> fansList = new ArrayList<>();
    private ArrayList<UserDetail> watchList = new ArrayList<>();

    /**
     * Each call makes its own instance, so two screens never share one fragment.
     */
    public static TeamInfoViewFragment newInstance(UserDetail detail,UserDetail userDetail, ArrayList<UserDetail> list) {
        return new TeamInfoViewFragment(detail, userDetail, list);
    }

    /**
     * The passed values are kept in the arguments too, for the fragment that the system brings
     * back after a rotation or a restart.
     */
    public TeamInfoViewFragment(UserDetail detail, UserDetail info, ArrayList<UserDetail> list) {
        this.userDetail = detail;
        this.myInfo = info;
        allUsers.addAll(list);
        Bundle arguments = new Bundle();
        arguments.putParcelable("userDetail", detail);
        arguments.putParcelable("myInfo", info);
        arguments.putParcelableArrayList("allUsers", allUsers);
        setArguments(arguments);
    }

    /**
     * Used by the system when it recreates the fragment; every data field is empty until onCreate
     * reads the arguments.
     */
    public TeamInfoViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null userDetail marks a fragment built by the empty constructor, so the three values
        // come from the arguments. A fragment built with data skips this step, which keeps
        // allUsers from being filled twice.
        if (userDetail == null) {
            userDetail = requireArguments().getParcelable("userDetail");
            myInfo = requireArguments().getParcelable("myInfo");
            allUsers.addAll(requireArguments().getParcelableArrayList("allUsers"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_team_info_view, container, false);
        ButterKnife.bind(this, fragView);

        // Must follow ButterKnife.bind, since initValue writes to the bound text views.
        initValue();

        return fragView;
    }

    private void initValue() {

        Filter.Predicate predicate = new Filter.Predicate<UserDetail>() {
            @Override
            public boolean apply(UserDetail user) {
                // Keeps a user whose id appears in myInfo's followers.
                return myInfo.followers.contains(user.id);

            }
        };

        fansList = (ArrayList<UserDetail>) Filter.filter(allUsers, predicate);

        Filter.Predicate watchPredict = new Filter.Predicate<UserDetail>() {
            @Override
            public boolean apply(UserDetail user) {
                // Keeps every user other than the one shown whose following field reads "true" in
                // any letter case, so "TRUE" matches but "1" does not.
                return !user.id.equals(userDetail.id) && user.following.equalsIgnoreCase("true");
            }
        };

        watchList = (ArrayList<UserDetail>) Filter.filter(allUsers, watchPredict);

        // TextUtils.isEmpty is true for null as well as "", so a missing bio or sport type shows
        // as blank text.
        tvDescription.setText(TextUtils.isEmpty(userDetail.userBio) ? "" : userDetail.userBio);
        tvSportType.setText((!TextUtils.isEmpty(userDetail.sportType) ? userDetail.sportType : ""));
        // A missing kicks count shows "0". The fans and watch figures are list sizes: three
        // followers give "3", and an empty list gives "0".
        tvKick.setText((TextUtils.isEmpty(userDetail.kicks_count) ? "0" : userDetail.kicks_count));
        tvFans.setText(userDetail.followers.size() <  1 ? "0" : String.valueOf(userDetail.followers.size()));
        tvWatch.setText(userDetail.watch_list.size() < 1 ?  "0" : String.valueOf(userDetail.watch_list.size()));

    }

}
