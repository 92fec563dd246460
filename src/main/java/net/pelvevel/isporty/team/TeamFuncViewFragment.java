/*
 * Shows one team member's bio with buttons to open their profile, start a chat with them and
 * remove them from the team. The remove row shows only when myInfo's id matches the id of the user
 * pf.myInfo returns. Confirming removal shows a full-screen progress dialog, sends Constant.teamID
 * with the member's id, and on success sets Constant.memberJustDelete and asks the ReloadView to
 * rebuild the team screen.
 */
package net.pelvevel.isporty.team;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.constant.Constant;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.UserDetail;

public class TeamFuncViewFragment extends NetworkFragment {

    private PublicFunctions pf = new PublicFunctions();
    @BindView(R.id.team_user_description)
    TextView tvDescription;
    @BindView(R.id.team_adapter_profile_btn)
    ImageView profileBtn;
    @BindView(R.id.team_adapter_pass_btn)
    ImageView passBtn;
    @BindView(R.id.team_adapter_delete_btn)
    ImageView deleteBtn;
    @BindView(R.id.team_adapter_lv_delete)
    LinearLayout lvDelete;

    /**
     * The member this page is about.
     */
    private UserDetail userDetail;
    private UserDetail myInfo;
    /**
     * The team fragment to rebuild after a successful deletion.
     */
    private ReloadView reloadView;

    /**
     * Built in onViewCreated, so deleteTeamMemberAPI needs the view to have been created.
     */
    private Dialog progressDlg;

    /**
     * Each call makes its own instance, as each pager rebuild does with the constructor.
     */
    public static TeamFuncViewFragment newInstance(UserDetail teamDetail, UserDetail myInfo, ReloadView reloadView) {
        // Each call makes its own instance, which the pager rebuild also does through the
        // constructor.
        return new TeamFuncViewFragment(teamDetail, myInfo, reloadView);
    }

    /**
     * The member and myInfo are kept in the arguments too, for the fragment that the system brings
     * back after a rotation or a restart; reloadView is the team fragment whose pager holds it.
     */
    public TeamFuncViewFragment(UserDetail teamDetail, UserDetail myInfo, ReloadView reloadView) {
        userDetail = teamDetail;
        this.myInfo = myInfo;
        this.reloadView = reloadView;
        Bundle arguments = new Bundle();
        arguments.putParcelable("userDetail", teamDetail);
        arguments.putParcelable("myInfo", myInfo);
        setArguments(arguments);
    }

    public TeamFuncViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null userDetail marks an instance built by the empty constructor; the member and
        // myInfo come back from the arguments.
        if (userDetail == null) {
            userDetail = requireArguments().getParcelable("userDetail");
            myInfo = requireArguments().getParcelable("myInfo");
            // The parent is the team fragment whose child manager holds this page, so it stands in
            // as the ReloadView.
            reloadView = (ReloadView) getParentFragment();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_team_func_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A null or empty bio shows as blank.
        tvDescription.setText(TextUtils.isEmpty(userDetail.userBio)? "" :userDetail.userBio);
        profileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pf.openProfiel(getContext(),userDetail);
            }
        });

        passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pf.openChat(new ChatUser(userDetail.id,userDetail.username,userDetail.profilePic,userDetail.admin_verified,userDetail.username),getContext());
            }
        });

        // Ids are compared ignoring case, so only the user matching myInfo's id sees the delete
        // row.
        if (pf.myInfo(getContext()).id.equalsIgnoreCase(myInfo.id)) {
            lvDelete.setVisibility(View.VISIBLE);
        } else {
            lvDelete.setVisibility(View.GONE);
        }

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // setCancelable(false) means only Yes or No closes the dialog; nothing is sent
                // until Yes is pressed.
                builder.setMessage("Want to Remove " + userDetail.username + " From Team ?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                               deleteTeamMemberAPI();

                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

                final AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // Full-screen, non-cancelable dialog with a transparent background, holding the progress
        // layout while the delete call runs.
        progressDlg = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDlg.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));

        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress_view, null);
        progressDlg.setContentView(view1);
        progressDlg.setCancelable(false);
        progressDlg.setTitle(null);
    }

    private void deleteTeamMemberAPI() {

        progressDlg.show();

        final HashMap<String, Object> param = new HashMap<>();
        // Uses the global Constant.teamID, which holds the first team's id as set by
        // TeamFragmentNew or ProfileTeamFragment.
        param.put("team_id", Constant.teamID);
        param.put("user_id_delete", userDetail.id);

        enqueue(getApi().deleteTeamMember(param), new CallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

                // Set before reloadView so the rebuilt team fragment skips the cached team, which
                // still lists this member.
                Constant.memberJustDelete = true;
                progressDlg.dismiss();

                reloadView.reloadView();
                // Shows the server's message from the response.
                Toast.makeText(getContext(), baseResponse.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(RetrofitError error, boolean isOnline) {
                super.onError(error, isOnline);
                // Dismissed on failure too, otherwise the non-cancelable dialog would stay over
                // the screen.
                progressDlg.dismiss();
                Toast.makeText(getContext(), error.error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
