/*
 * RecyclerView adapter for the user list in ChatUserView. updateItems copies the activity's list
 * into mValues and redraws. Each bound row shows the user with a verified badge, and opens that
 * user's profile when the picture is tapped. In send mode each row offers a send button that
 * starts a private chat, forwards the activity's message and then hides itself. In browse mode the
 * row opens a chat instead. The adapter reads isSend, message and currentUser straight from the
 * ChatUserView it is given.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.ChatRelatedFunctions;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.remotenotifications.notification.APIService;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.utils.CommonUtils;

public class ChatUserViewAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own copy of the rows, so the activity may clear or refill its lists without
     * changing what is displayed until the next updateItems.
     */
    private final List<ChatUser> mValues ;
    /**
     * Ids already sent to in this screen. updateItems never clears it, so the send button stays
     * hidden for those users across searches and reloads.
     */
    private final List<String> sendData ;
    ChatUserView context ;
    APIService apiService;
    public ChatUserViewAdapter(ChatUserView context, APIService apiService) {
        sendData = new ArrayList<>();
        mValues = new ArrayList<>();
        this.context = context;
        this.apiService = apiService;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_user_view_cell, parent, false);
        return new UserView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        // The position is captured at bind time and used by the send click at 516 to redraw this
        // row.
        final int position = pos;
       final ChatUser current = mValues.get(pos);
       final UserView view = (UserView) holder;
       view.username.setVisibility(View.GONE);
       view.relativeLayout.setVisibility(View.VISIBLE);
       // The badge shows only when admin_verified equals "1", ignoring case; any other value hides
       // it.
       if(current.admin_verified.equalsIgnoreCase("1")){
          view.verified.setVisibility(View.VISIBLE);
       }else{
           view.verified.setVisibility(View.GONE);
       }

       // The send button shows only in send mode and only for users not yet sent to; INVISIBLE
       // keeps its space so rows keep the same layout.
       if (context.isSend){
            if (sendData.contains(current.id)){
                view.btnsend.setVisibility(View.INVISIBLE);
            }else{
                view.btnsend.setVisibility(View.VISIBLE);
            }
        }else{
            view.btnsend.setVisibility(View.INVISIBLE);
        }
       view.userFullName.setText(current.username);

       view.userName_new.setText("@"+current.userName);

       // The stored profile URL is decoded and turned into a thumbnail URL; Glide shows the
       // placeholder until the image loads or if loading fails.
       String thumbUrl = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(current.profile));
       Glide.with(context).load(thumbUrl).placeholder(R.drawable.profileimage).into(view.profileImg);
        // Opening a profile starts a new task and finishes the list activity, so going back from
        // the profile does not return to this list.
        view.profileImg.setOnClickListener(v  -> {
            Intent intent = new Intent(context, UserProfileActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("net.isportyuser_id", current.id);
            context.startActivity(intent);
            context.finish();
        });
       view.btnsend.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                // The id is recorded before the redraw at 516, so the rebind hides this row's send
                // button and the same user cannot be sent to twice.
                sendData.add(current.id);
                ArrayList<String> users = new ArrayList<>();
                users.add(context.currentUser.id);
                users.add(current.id);
                ChatRelatedFunctions chatRelatedFunctions = new ChatRelatedFunctions();
                // The recent rows must exist (a first contact has none) before the send updates them.
                chatRelatedFunctions.startPrivateChat(context, current.myInfo(context), current, info ->
                        chatRelatedFunctions.sendMessage(context.message,users,context.currentUser.id,current,apiService,context));
                // Runs right after the asynchronous chat start is requested, so the button hides
                // without waiting for the message to be sent.
                notifyItemChanged(position);
           }
       });
       view.mView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                // In send mode tapping the row does nothing; only the send button acts.
                if (!context.isSend){
                    new PublicFunctions().openChat(current,context);
                }
           }
       });



    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void updateItems(List<ChatUser> values) {
        mValues.clear();
        mValues.addAll(values);
        notifyDataSetChanged();
    }

    /**
     * Keeps the root view in mView so the whole row can take the tap that opens a chat.
     */
    static class UserView extends RecyclerView.ViewHolder {
        View mView;
        @BindView(R.id.profileImg) ImageView profileImg;
        @BindView(R.id.userName) TextView username;
        @BindView(R.id.btnSend) Button btnsend;
        @BindView(R.id.verfied) ImageView verified;
         @BindView(R.id.single_user_view) RelativeLayout relativeLayout;
        @BindView(R.id.userFullName)
        TextView userFullName;
        @BindView(R.id.userName_new)
        TextView userName_new;
        public UserView(View v) {
            super(v);
            mView = v;
            ButterKnife.bind(this, v);
        }
    }
}
