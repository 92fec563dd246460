/*
 * Lists saved accounts in a RecyclerView, one row per MultipleUserData with full name, an
 * "@"-prefixed user name and a profile thumbnail. Each row is matched by user name against the
 * account stored in SessionManager. The current account shows a check icon and only a toast on
 * tap. Any other account hands its user name and password to the listener on tap and can be
 * removed through its delete icon. Removal asks for confirmation, then edits the list held here,
 * rebinds every row and saves the list back through SessionManager.
 */
package net.pelvevel.isporty.multipleaccount.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.multipleaccount.MultipleUserData;
import net.pelvevel.isporty.multipleaccount.interfaces.MultipleAccountListener;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.utils.SessionManager;

public class MultipleAccountAdapter extends RecyclerView.Adapter<MultipleAccountAdapter.ViewHolder> {

    /**
     * This is the same list object the constructor received, so removals made here also show up in
     * the caller's list.
     */
    List<MultipleUserData> data;
    Context context;
    PublicFunctions publicFunctions;
 SessionManager sessionManager;
 MultipleAccountListener listener;

    public MultipleAccountAdapter(Context context, List<MultipleUserData> data, MultipleAccountListener listener) {
        this.context = context;
        this.data = data;
        publicFunctions = new PublicFunctions();
        sessionManager=new SessionManager(context);
        this.listener=listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_multiple_account_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,@SuppressLint("RecyclerView") int position) {
        MultipleUserData multipleUserData=data.get(position);

        holder.userFullName.setText(multipleUserData.getUserFullName());

        holder.userNameTv.setText("@"+multipleUserData.getUserName() );

        // The stored profile URL is decoded first and then turned into a thumbnail URL before
        // Glide loads it.
        String imageUrl = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(multipleUserData.getProfile()));
        Glide.with(context).load(imageUrl).into(holder.userImage);
        // Both branches set the icon because a recycled holder would otherwise keep the previous
        // row's image.
        if(multipleUserData.getUserName().equals(sessionManager.getUserName()))
        {
            holder.remoUserBtn.setImageResource(R.drawable.ic_check_circle);
        }else
        {

            holder.remoUserBtn.setImageResource(R.drawable.btndelete_1);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session user name is read at click time, not at bind time, so the check uses
                // whichever account is active when the row is tapped.
                if(!multipleUserData.getUserName().equals(sessionManager.getUserName()))
                {
                    // switch to the selected account
                    listener.onMultipleAccountUserClick(multipleUserData.getUserName(),multipleUserData.getPassword());
                }else
                {
                    Toast.makeText(context,"You already login with the selected account!",Toast.LENGTH_SHORT).show();
                }
            }
        });


        holder.remoUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // A tap on the current account's check icon does nothing, so the logged-in account
            // cannot be removed from this list.
            if(!multipleUserData.getUserName().equals(sessionManager.getUserName()))
                checkPermissionForDelete(multipleUserData,position);
            }
        });

    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views once per holder so binding does no findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView userFullName, userNameTv;
        CircleImageView userImage;

        ImageView remoUserBtn;

        public ViewHolder(View v) {
            super(v);

            userFullName = v.findViewById(R.id.user_full_name);
            userNameTv = v.findViewById(R.id.user_name);
            userImage = v.findViewById(R.id.user_profile);
            remoUserBtn=v.findViewById(R.id.remove_user_btn);
        }
    }


    /**
     * The parameter named data shadows the field, which is why the list is reached as this.data
     * inside the dialog callbacks.
     */
    private void checkPermissionForDelete(MultipleUserData data,int position)
    {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Warning").setMessage("Do you really want to remove this account?").setPositiveButton("Delete", (di, which) -> {

            // The entry is removed before the refresh and the save, so both the rows and the
            // stored list show the shortened list.
            this.data.remove(position);
            notifyDataSetChanged();
            sessionManager.setMultipleUserList(this.data);

            di.cancel();
        }).setNegativeButton("Cancel", (di, which) -> {
            di.cancel();
        }).create();



        // Button colours are set in the show callback because AlertDialog's buttons are not
        // available until the dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GREEN);
            }
        });

        dialog.show();

    }
}
