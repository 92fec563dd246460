/*
 * Feeds a chat's messages to a RecyclerView, one row per message. getItemViewType sorts each
 * message into one of eight row kinds by MsgType and by whether SenderId matches the current user,
 * onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills it, loading
 * avatars and media with Glide and wiring taps and long-presses. The list starts empty and is
 * replaced wholesale by updateValues, while a confirmed long-press deletion removes one entry from
 * it and from the hosting activity's messages list. The current user's avatar is read from the
 * session at construction; the other user's arrives later from an asynchronous Firestore read.
 */
package net.pelvevel.isporty.field.subfeature_pass.subfeature_chat.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.ChatRelatedFunctions;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.mediaviewer.MediaViewer;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.models.Message;
import net.pelvevel.isporty.utils.CommonUtils;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain ViewHolder and casts it
 * to the holder class that its view type was created with.
 */
public class ChatViewAdapterNew extends RecyclerView.Adapter {

    /**
     * Row-kind codes produced by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder; all three must agree, and the values must stay distinct.
     */
    public static final int IN_Text = 0;
    public static final int IN_Media = 1;
    public static final int OU_Text = 2;
    public static final int OU_Media = 3;
    public static final int SHARE_MEDIA_IN = 4;
    public static final int SHARE_MEDIA_OUT = 5;
    public static final int SHARE_PROFILE_IN = 6;
    public static final int SHARE_PROFILE_OUT = 7;

    /**
     * Messages in display order, index i being row i; refilled only by updateValues, while
     * deleteMessage removes single entries by index.
     */
    private final List<Message> mValues;
    /**
     * otherUserProfilePic stays null until the Firestore read succeeds, and its callback only
     * stores the value, so rows show it only when they are next bound; myProfilePic is set once in
     * the constructor.
     */
    String otherUserProfilePic, myProfilePic;
    PublicFunctions pf = new PublicFunctions();
    ChatRelatedFunctions chatRelatedFunctions = new ChatRelatedFunctions();
    ChatUser myInfo;
    /**
     * The hosting activity, used as context for Glide, intents and the delete dialog;
     * deleteMessage also reads its messages list, chatId() and myId.
     */
    ChatActivityNew mContext;

    /**
     * Receives msg.shareUrls when a shared-media row is tapped.
     */
    ShareClick shareClick;

    /**
     * The adapter holds no messages until updateValues is called; the profile read is only started
     * here and completes later on its own.
     */
    public ChatViewAdapterNew(ChatActivityNew context, ChatUser myInfo, String otherUserId, ShareClick shareClick) {
        this.mValues = new ArrayList<>();
        this.mContext = context;
        this.myInfo = myInfo;

        getUserUpdateProfilePic(otherUserId);

        // Read synchronously from the session's logged-in user; every outgoing row uses this
        // avatar.
        myProfilePic = AppController.getInstance(context).getSessionManager().getCurrentLoggedInUser().userDetails.profilePic;
        this.shareClick = shareClick;

    }

    /**
     * Reads document userId from the "User" collection and keeps the string form of its "Profile"
     * value as the other user's avatar. A missing document leaves the field as it was, and no
     * failure listener is attached, so a failed read does the same.
     */
    private void getUserUpdateProfilePic(String userId) {
        FirebaseFirestore.getInstance().collection("User")
                .document(userId)
                .get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    try {
                        // A document without a "Profile" key makes toString throw a
                        // NullPointerException; the catch prints it and the field keeps its
                        // previous value.
                        HashMap<String, Object> objectHashMap = (HashMap<String, Object>) documentSnapshot.getData();
                        otherUserProfilePic = objectHashMap.get("Profile").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Maps each view type to its own layout and holder, and the holders look up their views in
     * their constructors. getItemViewType returns only the eight listed codes, so the default
     * branch, which builds an outgoing text row, serves any other value passed in.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        switch (viewType) {
            case IN_Text: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insmstext, parent, false);
                return new ChatViewAdapter.IncomingTextView(view);

            }
            case IN_Media: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insmsmedia, parent, false);
                return new ChatViewAdapter.IncomingMediaView(view);

            }
            case OU_Text: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ousmstext, parent, false);
                return new ChatViewAdapter.OutgoingTextView(view);

            }
            case OU_Media: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ousmsmedia, parent, false);
                return new ChatViewAdapter.OutgoingMediaView(view);

            }
            case SHARE_MEDIA_IN: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insms_share_kicks, parent, false);
                return new ChatViewAdapter.IncomingShareMedia(view);

            }
            case SHARE_MEDIA_OUT: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outsms_share_kicks, parent, false);
                return new ChatViewAdapter.OutgoingShareMedia(view);

            }
            case SHARE_PROFILE_IN: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insms_share_profile, parent, false);
                return new ChatViewAdapter.IncomingShareProfile(view);

            }
            case SHARE_PROFILE_OUT: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outsms_share_profile, parent, false);
                return new ChatViewAdapter.OutgoingShareProfile(view);

            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ousmstext, parent, false);
                return new ChatViewAdapter.OutgoingTextView(view);

            }
        }


    }

    /**
     * Fills the holder for one message. The handlers set here capture msg and this position as
     * they are at bind time; deleteMessage relies on that captured position, which stays in step
     * because both list-changing methods end in notifyDataSetChanged and so rebind every row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // mValues.get throws if position is outside the list, so the list must not shrink without
        // a notify.
        final Message msg = mValues.get(position);
        int itemViewType = getItemViewType(position);

        // The last position is the newest message: it shows the delivery Status, while every
        // other row shows its formatted SentTime.
        boolean isLastItem = false;
        if (position == mValues.size() - 1)
            isLastItem = true;

        switch (itemViewType) {
            case OU_Text: {

                ChatViewAdapter.OutgoingTextView view = (ChatViewAdapter.OutgoingTextView) holder;
                // Long-press anywhere on the row opens the delete dialog; returning true consumes
                // the event so no click follows it.
                holder.itemView.setOnLongClickListener(v -> {
                    deleteMessage(msg, position);
                    return true;
                });

                // Msg is shown only after PublicFunctions.decode.
                view.ousms.setText(new PublicFunctions().decode(msg.Msg));

                Glide.with(mContext)
                        .load(CommonUtils.decodeUrl(myProfilePic))
                        .placeholder(R.drawable.profileimage)
                        .into(view.profile);

                if (isLastItem)
                    view.status.setText(msg.Status);
                else
                    view.status.setText(pf.getTime(msg.SentTime));

                break;
            }
            // Same as the outgoing text case except that the avatar is the other user's, which is
            // still null if the Firestore read has not finished.
            case IN_Text: {

                ChatViewAdapter.IncomingTextView view = (ChatViewAdapter.IncomingTextView) holder;
                holder.itemView.setOnLongClickListener(v -> {
                    deleteMessage(msg, position);
                    return true;
                });

                view.insms.setText(new PublicFunctions().decode(msg.Msg));

                Glide.with(mContext)
                        .load(CommonUtils.decodeUrl(otherUserProfilePic))
                        .placeholder(R.drawable.profileimage)
                        .into(view.profile);
                if (isLastItem)
                    view.status.setText(msg.Status);
                else
                    view.status.setText(pf.getTime(msg.SentTime));

                break;
            }
            // Outgoing photo or video. When Msg equals "Video" the preview is ThumbNail and
            // playback uses URLS[0]; otherwise the preview is URLS[0] itself. URLS[0] is read for
            // every media row, so URLS must be non-empty. Example: Msg "Video", ThumbNail t.jpg,
            // URLS [v.mp4] previews t.jpg, and tapping the image or the play button plays v.mp4.
            case OU_Media: {

                ChatViewAdapter.OutgoingMediaView view = (ChatViewAdapter.OutgoingMediaView) holder;
                // Here the long-press is set on the media image rather than the whole row.
                view.mediaImage.setOnLongClickListener(v -> {
                    deleteMessage(msg, position);
                    return true;
                });

                // The share button hands the whole message to shareMsg.
                view.oushare.setOnClickListener(v -> shareMsg(msg));

                Glide.with(mContext)
                        .load(CommonUtils.decodeUrl(myProfilePic))
                        .placeholder(R.drawable.profileimage)
                        .into(view.profile);


                // urlReplace runs first and decodeUrl second; the result is both the preview
                // source and the single URL later handed to MediaViewer.
                String imgUrl2 = CommonUtils.decodeUrl(CommonUtils.urlReplace("Video".equals(msg.Msg) ? msg.ThumbNail : msg.URLS.get(0).trim()));

                Glide.with(mContext)
                        .load(imgUrl2)
                        .into(view.mediaImage);

                // For a non-video message a tap opens MediaViewer with a one-item "allUrls" list
                // and "current" 0, so the viewer starts on that item; a "Video" message plays
                // URLS[0] instead.
                view.mediaImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!msg.Msg.equals("Video")) {
                            Intent intent = new Intent(mContext, MediaViewer.class);
                            ArrayList<String> link = new ArrayList<>();
                            link.add(imgUrl2);
                            intent.putExtra("allUrls", link);
                            intent.putExtra("current", 0);
                            mContext.startActivity(intent);
                        } else {
                            pf.playVideo(mContext, CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0))));
                        }

                    }
                });
                // The play button shows when either test holds, so a message whose Msg is not
                // "Video" but whose URLS[0] pf.isVideo accepts still gets it; its image tap opens
                // MediaViewer and only the button plays. Both branches set visibility because a
                // recycled holder keeps the state of the message it last showed.
                if (pf.isVideo(CommonUtils.decodeUrl(msg.URLS.get(0))) || msg.Msg.equals("Video"))
                    view.playbtn.setVisibility(View.VISIBLE);
                else
                    view.playbtn.setVisibility(View.GONE);
                if (isLastItem)
                    view.status.setText(msg.Status);
                else
                    view.status.setText(pf.getTime(msg.SentTime));

                // The button plays URLS[0] whatever the preview showed.
                view.playbtn.setOnClickListener(v -> pf.playVideo(mContext, CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0)))));
                break;
            }
            // Mirror of the outgoing media case, with the other user's avatar and the inshare
            // button.
            case IN_Media: {

                ChatViewAdapter.IncomingMediaView view = (ChatViewAdapter.IncomingMediaView) holder;
                view.mediaImage.setOnLongClickListener(v -> {
                    deleteMessage(msg, position);
                    return true;
                });
                view.inshare.setOnClickListener(v -> shareMsg(msg));

                Glide.with(mContext)
                        .load(CommonUtils.decodeUrl(otherUserProfilePic))
                        .placeholder(R.drawable.profileimage)
                        .into(view.profile);

                String imgUrl = CommonUtils.decodeUrl(CommonUtils.urlReplace("Video".equals(msg.Msg) ? msg.ThumbNail : msg.URLS.get(0)));
                Glide.with(mContext)
                        .load(imgUrl)
                        .into(view.mediaImage);
                view.mediaImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!msg.Msg.equals("Video")) {
                            Intent intent = new Intent(mContext, MediaViewer.class);
                            ArrayList<String> link = new ArrayList<>();
                            link.add(imgUrl);
                            intent.putExtra("allUrls", link);
                            intent.putExtra("current", 0);
                            mContext.startActivity(intent);
                        } else {
                            pf.playVideo(mContext, CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0))));
                        }

                    }
                });
                if (pf.isVideo(CommonUtils.decodeUrl(msg.URLS.get(0))) || msg.Msg.equals("Video"))
                    view.playbtn.setVisibility(View.VISIBLE);
                else
                    view.playbtn.setVisibility(View.GONE);
                if (isLastItem)
                    view.status.setText(msg.Status);
                else
                    view.status.setText(pf.getTime(msg.SentTime));

                view.playbtn.setOnClickListener(v -> pf.playVideo(mContext, CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0)))));
                break;
            }
            // VideoShare and PhotoShare messages both reach this case, and MsgType picks the
            // panel. Each branch sets both panel visibilities because a recycled holder may last
            // have shown the other kind, and tapping the row passes shareUrls to shareClick.
            case SHARE_MEDIA_OUT: {

                if (msg.MsgType.equalsIgnoreCase("VideoShare")) {

                    ChatViewAdapter.OutgoingShareMedia holder1 = (ChatViewAdapter.OutgoingShareMedia) holder;
                    holder.itemView.setOnLongClickListener(v -> {
                        deleteMessage(msg, position);
                        return true;
                    });

                    holder1.imageMediaView.setVisibility(View.GONE);
                    holder1.videoMediaView.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(v -> {
                        shareClick.onShareItemClick(msg.shareUrls);
                    });

                    Glide.with(mContext)
                            .load(CommonUtils.decodeUrl(myProfilePic))
                            .placeholder(R.drawable.profileimage)
                            .into(holder1.profileImg);


                    // URLS[0] supplies the preview picture of the shared item.
                    String imgUrl = CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0)));
                    Glide.with(mContext)
                            .load(imgUrl)
                            .into(holder1.videoImg);

                    // Msg passes through decode twice before it is shown: once into msgg, then
                    // again on msgg.
                    String msgg=PublicFunctions.decode(msg.Msg);
                    holder1.videoDesc.setText(PublicFunctions.decode(msgg));
                    // The title is shareKickUser plus a fixed suffix, the domain line is fixed
                    // text and the link line shows shareUrls.
                    holder1.videoTitle.setText(msg.shareKickUser + " On iSporty");
                    holder1.mainDomain2.setText("sportsapp.example");
                    holder1.mainLink.setText(msg.shareUrls);

                    if (isLastItem)
                        holder1.statusTv.setText(msg.Status);
                    else
                        holder1.statusTv.setText(pf.getTime(msg.SentTime));


                } else {

                    // Any share other than VideoShare fills the image panel: img, title, desc,
                    // mainDomain and mainUrl.
                    ChatViewAdapter.OutgoingShareMedia holder1 = (ChatViewAdapter.OutgoingShareMedia) holder;
                    holder.itemView.setOnLongClickListener(v -> {
                        deleteMessage(msg, position);
                        return true;
                    });

                    holder1.imageMediaView.setVisibility(View.VISIBLE);
                    holder1.videoMediaView.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(v -> {
                        shareClick.onShareItemClick(msg.shareUrls);
                    });

                    Glide.with(mContext)
                            .load(CommonUtils.decodeUrl(myProfilePic))
                            .placeholder(R.drawable.profileimage)
                            .into(holder1.profileImg);


                    String imgUrl = CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0)));
                    Glide.with(mContext)
                            .load(imgUrl)
                            .into(holder1.img);

                    String msgg=PublicFunctions.decode(msg.Msg);
                    holder1.desc.setText(PublicFunctions.decode(msgg));
                    holder1.title.setText(msg.shareKickUser + " On iSporty");
                    holder1.mainDomain.setText("sportsapp.example");
                    holder1.mainUrl.setText(msg.shareUrls);

                    if (isLastItem)
                        holder1.statusTv.setText(msg.Status);
                    else
                        holder1.statusTv.setText(pf.getTime(msg.SentTime));
                }

                break;
            }
            // Incoming counterpart of the share case above; here the other user's avatar is passed
            // through a CommonUtils thumbnail helper before loading, unlike the other avatar
            // loads.
            case SHARE_MEDIA_IN: {
                if (msg.MsgType.equalsIgnoreCase("VideoShare")) {
                    ChatViewAdapter.IncomingShareMedia holder1 = (ChatViewAdapter.IncomingShareMedia) holder;

                    holder1.itemView.setOnLongClickListener(v -> {
                        deleteMessage(msg, position);
                        return true;
                    });

                    holder1.imageMediaView.setVisibility(View.GONE);
                    holder1.videoMediaView.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(v -> {
                        shareClick.onShareItemClick(msg.shareUrls);
                    });

                    String imgURl = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(otherUserProfilePic));
                    Glide.with(mContext)
                            .load(imgURl)
                            .placeholder(R.drawable.profileimage)
                            .into(holder1.profileImg);


                    String imgUrl = CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0)));
                    Glide.with(mContext)
                            .load(imgUrl)
                            .into(holder1.videoImg);

                    String msgg=PublicFunctions.decode(msg.Msg);
                    holder1.videoDesc.setText(PublicFunctions.decode(msgg));
                    holder1.videoTitle.setText(msg.shareKickUser + " On iSporty");
                    holder1.mainDomain2.setText("sportsapp.example");
                    holder1.mainLink.setText(msg.shareUrls);
                    if (isLastItem)
                        holder1.statusTv.setText(msg.Status);
                    else
                        holder1.statusTv.setText(pf.getTime(msg.SentTime));
                } else {
                    // The image-panel branch for incoming shares, filled the same way as the
                    // outgoing one.
                    ChatViewAdapter.IncomingShareMedia holder1 = (ChatViewAdapter.IncomingShareMedia) holder;

                    holder1.itemView.setOnLongClickListener(v -> {
                        deleteMessage(msg, position);
                        return true;
                    });

                    holder1.imageMediaView.setVisibility(View.VISIBLE);
                    holder1.videoMediaView.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(v -> {
                        shareClick.onShareItemClick(msg.shareUrls);
                    });

                    String imgURl = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(otherUserProfilePic));
                    Glide.with(mContext)
                            .load(imgURl)
                            .placeholder(R.drawable.profileimage)
                            .into(holder1.profileImg);


                    String imgUrl = CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0)));
                    Glide.with(mContext)
                            .load(imgUrl)
                            .into(holder1.img);

                    String msgg=PublicFunctions.decode(msg.Msg);
                    holder1.desc.setText(PublicFunctions.decode(msgg));
                    holder1.title.setText(msg.shareKickUser + " On iSporty");
                    holder1.mainDomain.setText("sportsapp.example");
                    holder1.mainUrl.setText(msg.shareUrls);
                    if (isLastItem)
                        holder1.statusTv.setText(msg.Status);
                    else
                        holder1.statusTv.setText(pf.getTime(msg.SentTime));
                }
                break;
            }
            // Msg carries comma-separated fields: a name, three counts, then a profile id.
            // Example: "A,12,30,4,p9" gives the name "A" with the fixed suffix, details " Kicks:
            // 12 Fans: 30 Watch: 4", and a row tap opening profile p9. Fewer than four parts
            // throws while binding; a missing fifth throws only when the row is tapped.
            case SHARE_PROFILE_IN: {
                ChatViewAdapter.IncomingShareProfile holder1 = (ChatViewAdapter.IncomingShareProfile) holder;
                holder.itemView.setOnLongClickListener(v -> {
                    deleteMessage(msg, position);
                    return true;
                });
                String imgURl = CommonUtils.decodeUrl(otherUserProfilePic);
                Glide.with(mContext)
                        .load(imgURl)
                        .placeholder(R.drawable.profileimage)
                        .into(holder1.profile);


                String imgUrl = CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0)));
                Glide.with(mContext)
                        .load(imgUrl)
                        .into(holder1.profileImage);

                // split also cuts at any comma inside the name, which would shift every later
                // field, so the name must hold none.
                String[] pro = msg.Msg.split(",");

                holder1.profileUserName.setText(pro[0]+ " - iSporty Sports Social Media");
                holder1.profileDetails.setText(" Kicks: " + pro[1] + " Fans: " + pro[2] + " Watch: " + pro[3]);
                holder1.mainDomain.setText("www.sportsapp.example");
                holder1.profileUrl.setText(msg.shareUrls);
                holder.itemView.setOnClickListener(v -> {
                    pf.openProfiel(mContext,pro[4]);
                });

                if (isLastItem)
                    holder1.status.setText(msg.Status);
                else
                    holder1.status.setText(pf.getTime(msg.SentTime));
                break;
            }
            // Outgoing counterpart: own avatar, preview in img, the same five-field Msg format,
            // and details without the leading space.
            case SHARE_PROFILE_OUT: {
                ChatViewAdapter.OutgoingShareProfile holder1 = (ChatViewAdapter.OutgoingShareProfile) holder;
                holder1.itemView.setOnLongClickListener(v -> {
                    deleteMessage(msg, position);
                    return true;
                });

                Glide.with(mContext)
                        .load(CommonUtils.decodeUrl(myProfilePic))
                        .placeholder(R.drawable.profileimage)
                        .into(holder1.profile);

                String imgUrl = CommonUtils.decodeUrl(CommonUtils.urlReplace(msg.URLS.get(0)));
                Glide.with(mContext)
                        .load(imgUrl)
                        .into(holder1.img);

                String[] pro = msg.Msg.split(",");

                holder1.title.setText(pro[0]+" - iSporty Sports Social Media");
                holder1.desc.setText("Kicks: " + pro[1] + " Fans: " + pro[2] + " Watch: " + pro[3]);
                holder1.mainDomain.setText("www.sportsapp.example");
                holder1.profileUrl.setText(msg.shareUrls);
                holder.itemView.setOnClickListener(v -> {
                    pf.openProfiel(mContext,pro[4]);
                });

                if (isLastItem)
                    holder1.status.setText(msg.Status);
                else
                    holder1.status.setText(pf.getTime(msg.SentTime));
                break;
            }
        }
    }

    /**
     * Passes the message and the activity to pf.sendMessage; the share buttons on media rows call
     * this.
     */
    private void shareMsg(Message message) {
        pf.sendMessage(message, mContext);
    }

    /**
     * Shows a confirmation dialog; nothing changes unless Delete is pressed, and Cancel just
     * closes it. position is the row index captured at bind time, while msg is removed from the
     * activity's list by object rather than by index.
     */
    private void deleteMessage(Message msg, int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext)
                .setTitle("Delete Message")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing from mValues first matters: afterwards position == size means
                        // the deleted row was the last one, which is passed as the final flag to
                        // chatRelatedFunctions.deleteMessage. Example: with 5 rows, deleting
                        // position 4 leaves size 4, so the flag is true; deleting position 2 gives
                        // false.
                        mValues.remove(position);
                        mContext.messages.remove(msg);
                        // A full refresh rebinds every row so the positions captured by their
                        // handlers match the shortened list.
                        notifyDataSetChanged();
                        if (position == mValues.size()) {
                            chatRelatedFunctions.deleteMessage(msg.MessageId, mContext.chatId(), mContext.myId, mContext, true);
                        } else {
                            chatRelatedFunctions.deleteMessage(msg.MessageId, mContext.chatId(), mContext.myId, mContext, false);
                        }
                    }
                }).setNegativeButton("Cancel", null);

        dialogBuilder.show();
    }

    /**
     * Copies newvalues into the adapter's own list, so later changes to the caller's list are not
     * seen until the next call, then redraws every row.
     */
    public void updateValues(ArrayList<Message> newvalues) {
        mValues.clear();
        mValues.addAll(newvalues);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * MsgType and SenderId are both matched ignoring case, and a row is the current user's when
     * SenderId equals myInfo.id. Text, VideoShare or PhotoShare, and ProfileShare get their own
     * kinds; any other MsgType is treated as photo or video media. Example: MsgType "photo" from
     * another user gives IN_Media. A null MsgType or SenderId throws.
     */
    @Override
    public int getItemViewType(int position) {
        Message msg = mValues.get(position);
        if (msg.MsgType.equalsIgnoreCase("Text")) {

            if (msg.SenderId.equalsIgnoreCase(myInfo.id)) {
                return OU_Text;
            } else
                return IN_Text;
        } else if (msg.MsgType.equalsIgnoreCase("VideoShare") || msg.MsgType.equalsIgnoreCase("PhotoShare")) {
            if (msg.SenderId.equalsIgnoreCase(myInfo.id))
                return SHARE_MEDIA_OUT;
            else
                return SHARE_MEDIA_IN;
        } else if (msg.MsgType.equalsIgnoreCase("ProfileShare")) {
            if (msg.SenderId.equalsIgnoreCase(myInfo.id))
                return SHARE_PROFILE_OUT;
            else
                return SHARE_PROFILE_IN;
        } else {
            if (msg.SenderId.equalsIgnoreCase(myInfo.id))
                return OU_Media;
            else
                return IN_Media;
        }

    }

    private void GetKickDetails(String kickId) {
    }

    static class OutgoingTextView extends RecyclerView.ViewHolder {
        @BindView(R.id.ousms)
        TextView ousms;

        @BindView(R.id.profile)
        ImageView profile;
        @BindView(R.id.status)
        TextView status;

        public OutgoingTextView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    static class IncomingTextView extends RecyclerView.ViewHolder {
        @BindView(R.id.insms)
        TextView insms;

        @BindView(R.id.profile)
        ImageView profile;
        @BindView(R.id.status)
        TextView status;

        public IncomingTextView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Media holders carry a share button and a play button besides the image, avatar and status.
     */
    static class OutgoingMediaView extends RecyclerView.ViewHolder {
        @BindView(R.id.oushare)
        Button oushare;

        @BindView(R.id.profile)
        ImageView profile;
        @BindView(R.id.mediaimage)
        ImageView mediaImage;
        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.playBtn)
        Button playbtn;

        public OutgoingMediaView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    static class IncomingMediaView extends RecyclerView.ViewHolder {
        @BindView(R.id.inshare)
        Button inshare;

        @BindView(R.id.profile)
        ImageView profile;
        @BindView(R.id.mediaimage)
        ImageView mediaImage;
        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.playBtn)
        Button playbtn;

        public IncomingMediaView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds two preview panels, each a RelativeLayout with its own picture and texts; img, title,
     * desc, mainDomain and mainUrl belong to the image panel, and the fields ending in the video
     * ids to the video panel.
     */
    static class OutgoingShareMedia extends RecyclerView.ViewHolder {


        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.main_domain)
        TextView mainDomain;
        @BindView(R.id.main_url)
        TextView mainUrl;
        @BindView(R.id.image_kick_view)
        RelativeLayout imageMediaView;

        @BindView(R.id.video_kick_view)
        RelativeLayout videoMediaView;

        @BindView(R.id.img1)
        ImageView videoImg;
        @BindView(R.id.title1)
        TextView videoTitle;
        @BindView(R.id.desc1)
        TextView videoDesc;
        @BindView(R.id.video_link)
        TextView mainLink;



        public OutgoingShareMedia(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Incoming twin of the holder above, bound to the same ids.
     */
    static class IncomingShareMedia extends RecyclerView.ViewHolder {


        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.main_domain)
        TextView mainDomain;
        @BindView(R.id.main_url)
        TextView mainUrl;


        @BindView(R.id.image_kick_view)
        RelativeLayout imageMediaView;

        @BindView(R.id.video_kick_view)
        RelativeLayout videoMediaView;

        @BindView(R.id.img1)
        ImageView videoImg;
        @BindView(R.id.title1)
        TextView videoTitle;
        @BindView(R.id.desc1)
        TextView videoDesc;
        @BindView(R.id.video_link)
        TextView mainLink;


        public IncomingShareMedia(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
