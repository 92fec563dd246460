/*
 * Shows a chat conversation as a RecyclerView list of Message rows in four kinds: text or media,
 * each either incoming or outgoing. updateValues replaces the adapter's own list and refreshes it.
 * getItemViewType picks each row's kind from MsgType and from whether SenderId matches the current
 * user's id. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills its text,
 * avatar, media and status. Long-pressing any row asks to delete it from the list, and media rows
 * also get share and play actions routed through PublicFunctions.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.utils.CommonUtils;

public class ChatViewAdapter extends RecyclerView.Adapter {


    /**
     * The adapter owns this list; updateValues copies entries in, so later changes to the caller's
     * list do not reach it, and deletion removes from it directly.
     */
    private final List<Message> mValues = new ArrayList<>();
    /**
     * Shared helper for time formatting, video detection, playback and sending a shared message.
     */
    PublicFunctions pf = new PublicFunctions();
    ChatRelatedFunctions chatRelatedFunctions = new ChatRelatedFunctions();
    Context mContext;
    /**
     * Current user; its id decides outgoing versus incoming in getItemViewType, so it must be
     * non-null before the first row is laid out.
     */
    ChatUser myInfo;

    public ChatViewAdapter(Context context, ChatUser myChatInfo){
        mContext = context;
        myInfo = myChatInfo;
    }

    //ViewMedia
    static class IncomingMediaView extends RecyclerView.ViewHolder {
        /**
         * These fields are filled when the constructor calls ButterKnife.bind, which uses
         * ChatViewAdapter$IncomingMediaView_ViewBinding.
         */
        @BindView(R.id.profile) ImageView profile;
        @BindView(R.id.mediaimage)ImageView mediaImage;
        @BindView(R.id.inshare) Button inshare;
        @BindView(R.id.status) TextView status;
        @BindView(R.id.playBtn)
        Button playbtn;

        public IncomingMediaView(View view) {
            super(view);
            // ButterKnife.bind throws if the view lacks any bound id, so this holder needs a
            // layout such as insmsmedia that contains them all.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Same shape as IncomingMediaView but with the oushare button, used with the ousmsmedia
     * layout.
     */
    static class OutgoingMediaView extends RecyclerView.ViewHolder {
        @BindView(R.id.profile) ImageView profile;
        @BindView(R.id.mediaimage)ImageView mediaImage;
        @BindView(R.id.oushare) Button oushare;
        @BindView(R.id.status) TextView status;
        @BindView(R.id.playBtn)
        Button playbtn;

        public OutgoingMediaView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //ViewText
    static class IncomingTextView extends RecyclerView.ViewHolder {
        /**
         * Text rows hold only avatar, message text and status; insms is the incoming text view and
         * ousms in OutgoingTextView the outgoing one.
         */
        @BindView(R.id.profile) ImageView profile;
        @BindView(R.id.insms) TextView insms;
        @BindView(R.id.status) TextView status;

        public IncomingTextView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class OutgoingTextView extends RecyclerView.ViewHolder {
        @BindView(R.id.profile) ImageView profile;
        @BindView(R.id.ousms) TextView ousms;
        @BindView(R.id.status ) TextView status;

        public OutgoingTextView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Row kinds returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; the four values must stay distinct.
     */
    public static final int IN_Text = 0;
    public static final int IN_Media = 1;
    public static final int OU_Text = 2;
    public static final int OU_Media = 3;




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflatedView;
        // Only three kinds have explicit cases; OU_Text, and any other value, falls through to the
        // outgoing text layout below. For example viewType 2 matches no case and yields an
        // OutgoingTextView.
        switch (viewType) {
            case IN_Text:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.insmstext, parent, false);
                return new IncomingTextView(inflatedView);
            case IN_Media:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.insmsmedia, parent, false);
                return new IncomingMediaView(inflatedView);
            case OU_Media:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ousmsmedia, parent, false);
                return new OutgoingMediaView(inflatedView);

        }
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ousmstext, parent, false);
        return new OutgoingTextView(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
       final Message temp = mValues.get(position);
        boolean lastMsg = false;
       // Only the row at index 0 shows the message's Status text; every other row shows its
       // SentTime formatted by pf.getTime.
       if(position == 0){
           lastMsg = true;
       }else{
           lastMsg = false;
       }
        // The kind is recomputed from the message, and each case casts the holder to the class
        // onCreateViewHolder made for that kind.
        switch (getItemViewType(position)) {
            case IN_Text:

                final IncomingTextView incomingTextView = (IncomingTextView) viewHolder;
                // Long-press opens the delete confirmation; returning true consumes the event so
                // no click follows.
                incomingTextView.itemView.setOnLongClickListener(v -> {
                    deleteMessage(temp,position);
                    return true;
                });


                new PublicFunctions();
                // The displayed text is Msg passed through the static PublicFunctions.decode.
                incomingTextView.insms.setText(PublicFunctions.decode(temp.Msg));
                // The avatar URL is decoded, turned into a thumbnail URL by
                // CommonUtils.cloudinaryThumb, then loaded by Glide with profileimage as the
                // placeholder.
                String inurl = CommonUtils.decodeUrl(temp.Profile);
               inurl = CommonUtils.cloudinaryThumb(inurl);
                Glide.with(mContext).load(inurl).placeholder(R.drawable.profileimage).into(incomingTextView.profile);
                // Both branches set the status text, so a recycled holder never keeps the previous
                // row's status.
                if(lastMsg){
                    incomingTextView.status.setText(temp.Status);
                }else {
                    incomingTextView.status.setText(pf.getTime(temp.SentTime));
                }
                break;
            case OU_Text:
                final OutgoingTextView outgoingTextView = (OutgoingTextView) viewHolder;
                outgoingTextView.itemView.setOnLongClickListener(v -> {
                    deleteMessage(temp,position);
                    return true;
                });

                new PublicFunctions();
                outgoingTextView.ousms.setText(PublicFunctions.decode(temp.Msg));
                String url = CommonUtils.decodeUrl(temp.Profile);
                url = CommonUtils.cloudinaryThumb(url);
                Glide.with(mContext).load(url).placeholder(R.drawable.profileimage).into(outgoingTextView.profile);
                if(lastMsg){
                    outgoingTextView.status.setText(temp.Status);
                }else {
                    outgoingTextView.status.setText(pf.getTime(temp.SentTime));
                }
                break;
            case IN_Media:
                final IncomingMediaView incommingMediaView = (IncomingMediaView) viewHolder;
                incommingMediaView.itemView.setOnLongClickListener(v -> {
                    deleteMessage(temp,position);
                    return true;
                });
                // Share sends the whole message through shareMsg.
                incommingMediaView.inshare.setOnClickListener(v -> {
                    shareMsg(temp);
                });
                String inmurl = CommonUtils.decodeUrl(temp.Profile);
                inmurl = CommonUtils.cloudinaryThumb(inmurl);
                Glide.with(mContext).load(inmurl).placeholder(R.drawable.profileimage).into(incommingMediaView.profile);
                // When Msg is exactly "Video" the preview is ThumbNail; otherwise it is the first
                // entry of URLS, used undecoded. URLS must hold at least one entry, or get(0)
                // throws here and in the play check below.
                String inmMediaUrl = "Video".equals(temp.Msg) ? temp.ThumbNail : temp.URLS.get(0);
                Glide.with(mContext).load(inmMediaUrl).into(incommingMediaView.mediaImage);
                // Visibility is set in both branches so a recycled holder does not keep a play
                // button from an earlier video row; the check uses the decoded first URL.
                if(pf.isVideo(CommonUtils.decodeUrl(temp.URLS.get(0)))){
                    incommingMediaView.playbtn.setVisibility(View.VISIBLE);
                }else{
                    incommingMediaView.playbtn.setVisibility(View.GONE);
                }
                if(lastMsg){
                    incommingMediaView.status.setText(temp.Status);
                }else {
                    incommingMediaView.status.setText(pf.getTime(temp.SentTime));
                }
                // Playback opens the decoded first URL in the adapter's context.
                incommingMediaView.playbtn.setOnClickListener(v -> {
                    pf.playVideo(mContext,CommonUtils.decodeUrl(temp.URLS.get(0)));
                });

                break;
            case OU_Media:
                final OutgoingMediaView outgoingMediaView = (OutgoingMediaView) viewHolder;
                outgoingMediaView.itemView.setOnLongClickListener(v -> {
                    deleteMessage(temp,position);
                    return true;
                });
                outgoingMediaView.oushare.setOnClickListener(v -> {
                    shareMsg(temp);
                });
                String outurl = CommonUtils.decodeUrl(temp.Profile);
                outurl = CommonUtils.cloudinaryThumb(outurl);
                Glide.with(mContext).load(outurl).placeholder(R.drawable.profileimage).into(outgoingMediaView.profile);
                String outMediaUrl = "Video".equals(temp.Msg) ? temp.ThumbNail : temp.URLS.get(0);
                // asBitmap makes Glide decode the preview as a still Bitmap, unlike the incoming
                // row's plain load.
                Glide.with(mContext).asBitmap().load(outMediaUrl).into(outgoingMediaView.mediaImage);
                if(pf.isVideo(CommonUtils.decodeUrl(temp.URLS.get(0)))){
                    outgoingMediaView.playbtn.setVisibility(View.VISIBLE);
                }else{
                    outgoingMediaView.playbtn.setVisibility(View.GONE);
                }
                if(lastMsg){
                    outgoingMediaView.status.setText(temp.Status);
                }else {
                    outgoingMediaView.status.setText(pf.getTime(temp.SentTime));
                }
                outgoingMediaView.playbtn.setOnClickListener(v -> {
                 pf.playVideo(mContext,CommonUtils.decodeUrl(temp.URLS.get(0)));
                });
        }
    }
    /**
     * Passes the message and the adapter's context straight to pf.sendMessage.
     */
    private void shareMsg(Message msg){
        pf.sendMessage(msg, mContext);
    }

    /**
     * Shows a confirmation dialog where only the Delete button changes data; Cancel has a null
     * listener, so it just dismisses.
     */
    private void deleteMessage(Message temp, int pos){
        new AlertDialog.Builder(mContext)
                .setTitle("Delete Message")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // remove(Object) drops the first element equal to temp, so it still finds
                        // the message if rows shifted since binding. The full notifyDataSetChanged
                        // then rebinds every row, refreshing captured positions and moving the
                        // Status display to the new index 0.
                        mValues.remove(temp);
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();

    }

    /**
     * Clears and refills rather than replacing the reference, so mValues stays final and owned;
     * the whole list is then redrawn.
     */
    public void updateValues(ArrayList<Message> mvalues){
        mValues.clear();
        mValues.addAll(mvalues);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * A "Text" MsgType, ignoring case, gives a text row and anything else a media row; the side
     * comes from comparing SenderId with myInfo.id, also ignoring case. For example MsgType "TEXT"
     * from the current user gives OU_Text (2), while "Image" from someone else gives IN_Media (1).
     * A null MsgType or SenderId throws.
     */
    @Override
    public int getItemViewType(int position) {
        Message temp = mValues.get(position);
         if(temp.MsgType.equalsIgnoreCase("Text")) {
            return  (temp.SenderId.equalsIgnoreCase(myInfo.id) ? OU_Text : IN_Text);
        }else{
            return  (temp.SenderId.equalsIgnoreCase(myInfo.id) ? OU_Media : IN_Media);
        }
    }

    /**
     * Besides profile and status, this holder shows a shared profile's image, user name, details
     * (desc id) and URL (main_url id).
     */
    static class IncomingShareProfile extends RecyclerView.ViewHolder {
        @BindView(R.id.profile) ImageView profile;
        @BindView(R.id.profile_img) ImageView profileImage;
        @BindView(R.id.profile_user_name) TextView profileUserName;
        @BindView(R.id.desc) TextView profileDetails;
        @BindView(R.id.main_domain) TextView mainDomain;
        @BindView(R.id.main_url) TextView profileUrl;
        @BindView(R.id.status) TextView status;


        public IncomingShareProfile(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Presents the shared profile through the plain img, title and desc views instead of dedicated
     * profile ids.
     */
    static class OutgoingShareProfile extends RecyclerView.ViewHolder {
        @BindView(R.id.profile) ImageView profile;
        @BindView(R.id.img) ImageView img;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.desc) TextView desc;
        @BindView(R.id.main_domain) TextView mainDomain;
        @BindView(R.id.main_url) TextView profileUrl;
        @BindView(R.id.status) TextView status;

        public OutgoingShareProfile(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Two sections, imageMediaView and videoMediaView, each with its own image, title and
     * description, plus a play button.
     */
    static class OutgoingShareMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.profile) ImageView profileImg;
        @BindView(R.id.status) TextView statusTv;
        @BindView(R.id.image_kick_view)
        RelativeLayout imageMediaView;
        @BindView(R.id.img) ImageView img;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.desc) TextView desc;
        @BindView(R.id.main_domain) TextView mainDomain;
        @BindView(R.id.main_url) TextView mainUrl;
        @BindView(R.id.playBtn) Button playBtn;
        @BindView(R.id.video_kick_view) RelativeLayout videoMediaView;
        @BindView(R.id.img1) ImageView videoImg;
        @BindView(R.id.title1) TextView videoTitle;
        @BindView(R.id.desc1) TextView videoDesc;
        @BindView(R.id.video_link) TextView mainLink;
        @BindView(R.id.main_domain2) TextView mainDomain2;

        public OutgoingShareMedia(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Same views as OutgoingShareMedia but without a play button.
     */
    static class IncomingShareMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.profile) ImageView profileImg;
        @BindView(R.id.status) TextView statusTv;
        @BindView(R.id.image_kick_view)
        RelativeLayout imageMediaView;
        @BindView(R.id.img) ImageView img;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.desc) TextView desc;
        @BindView(R.id.main_domain) TextView mainDomain;
        @BindView(R.id.main_url) TextView mainUrl;
        @BindView(R.id.video_kick_view) RelativeLayout videoMediaView;
        @BindView(R.id.img1) ImageView videoImg;
        @BindView(R.id.title1) TextView videoTitle;
        @BindView(R.id.desc1) TextView videoDesc;
        @BindView(R.id.video_link) TextView mainLink;
        @BindView(R.id.main_domain2) TextView mainDomain2;

        public IncomingShareMedia(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
