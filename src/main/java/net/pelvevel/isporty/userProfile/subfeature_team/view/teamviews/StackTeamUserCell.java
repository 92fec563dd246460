/*
 * Binds a list of team members to team_stack_view_cell rows, each with a circular thumbnail and
 * first and last name. The caller hands members in through setData, which copies them and
 * refreshes the whole list. Tapping a row builds a dialog for that member with chat, profile and
 * close actions routed through PublicFunctions. Its delete handler reports the tapped position
 * together with the index supplied at construction to the ItemClickListener.
 */
package net.pelvevel.isporty.userProfile.subfeature_team.view.teamviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.listeners.ItemClickListener;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.UserDetail;
import net.pelvevel.isporty.utils.CommonUtils;

public class StackTeamUserCell extends RecyclerView.Adapter<StackTeamUserCell.ViewHolder> {
    /**
     * Empty until setData fills it, so the adapter shows no rows before the first call.
     * getItemCount and onBindViewHolder read this list directly.
     */
    ArrayList<UserDetail> mData = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    ItemClickListener<Integer> clickListener;
    private final Context context;
    /**
     * Never changed after construction; it is forwarded as the second argument of onItemClick.
     */
    private int index;
    private final PublicFunctions pf = new PublicFunctions();
    boolean showDelete = false;

    public StackTeamUserCell(Context context, ItemClickListener<Integer> clickListener, int index, boolean showDelete) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.index = index;
        this.showDelete = showDelete;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params but not attached, because
        // RecyclerView adds the row when it places it.
        View view = mLayoutInflater.inflate(R.layout.team_stack_view_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserDetail currentPlayer = mData.get(position);

        // Decoding happens before the thumbnail conversion, so cloudinaryThumb always receives the
        // decoded URL. The placeholder stays visible until Glide finishes loading or if the load
        // fails.
        String profilePic = CommonUtils.decodeUrl(currentPlayer.profilePic);
        profilePic = CommonUtils.cloudinaryThumb(profilePic);
        Glide.with(context)
                .load(profilePic)
                .placeholder(R.drawable.profileimage)
                .into(holder.profile);

        // For firstname "Lee" and lastname "Chan" this yields "Lee Chan". A null firstname or
        // lastname is concatenated as the text "null".
        String name = currentPlayer.firstname + " " + currentPlayer.lastname;
        holder.userName.setText(name);

        // Both currentPlayer and position are fixed when the row is bound. setData's
        // notifyDataSetChanged rebinds the rows, which replaces these listeners with current
        // values.
        holder.mView.setOnClickListener(view -> showTeamOptions(currentPlayer, position));
    }

    private void showTeamOptions(UserDetail currentUser, int selectedPosition) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null root is used because setView hands the view to the dialog, which provides its
        // container.
        View dialogView = inflater.inflate(R.layout.dialog_team_options, null);
        ImageView btnChat = dialogView.findViewById(R.id.pass);
        ImageView btnBack = dialogView.findViewById(R.id.back);
        ImageView btnDel = dialogView.findViewById(R.id.deleteMember);
        CircleImageView profilePicView = dialogView.findViewById(R.id.profileImg);
        ImageView btnProfile = dialogView.findViewById(R.id.profile);
        // the delete option is always hidden, regardless of showDelete
        btnDel.setVisibility(View.GONE);

        String profilePic = CommonUtils.decodeUrl(currentUser.profilePic);
        profilePic = CommonUtils.cloudinaryThumb(profilePic);
        Glide.with(context).load(profilePic).placeholder(R.drawable.profileimage).into(profilePicView);

        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();
        // Throws NullPointerException if create() produced no window. Otherwise the transparent
        // background lets the dialog layout draw its own shape.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnChat.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            // The profilePic given to ChatUser is the raw stored value, not the decoded thumbnail.
            // Dismissing first closes the dialog before the chat is opened.
            ChatUser user = new ChatUser(currentUser.id, currentUser.username, currentUser.profilePic, currentUser.admin_verified, currentUser.username);
            pf.openChat(user, context);
        });

        btnProfile.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            pf.openProfiel(context, currentUser.id);
        });

        btnBack.setOnClickListener(view1 -> alertDialog.dismiss());

        btnDel.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            clickListener.onItemClick(selectedPosition, index);
        });

        alertDialog.show();
        // Width, height and gravity are set only after show(), on the window the dialog has just
        // set up. copyFrom keeps every other current attribute, and then the window is made full
        // width, as tall as its content and centered.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profileImg) CircleImageView profile;
        @BindView(R.id.userName) TextView userName;
        public final View mView;

        public ViewHolder(View itemView){
            super(itemView);
            mView = itemView;
            // Assigns profile and userName from itemView; a missing view or a wrong view type
            // makes this throw.
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * The old rows are cleared and then the new references are copied in, so edits to the caller's
     * list later do not reach the adapter. Passing null makes addAll throw NullPointerException.
     */
    public void setData(List<UserDetail> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
