/*
 * Shows a list of ChatUser rows in a RecyclerView. Each row gets the user's name, a verification
 * badge and a profile thumbnail, and tapping the picture opens that user's profile. setData
 * replaces the whole list and redraws it. The adapter keeps its own copy, so changes to the
 * caller's list do not show until setData is called again. Rows are UserView holders whose fields
 * ButterKnife fills when each holder is built.
 */
package net.pelvevel.isporty.sporty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.utils.CommonUtils;

public class SportyAdapter extends RecyclerView.Adapter {

  Context context;
  /**
   * Private copy of the rows. Only setData changes it, and getItemCount and onBindViewHolder index
   * it directly.
   */
  private final List<ChatUser> mValues = new ArrayList<>();

  public SportyAdapter(Context context ){
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_user_view_cell, parent, false);
    return new UserView(view);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ChatUser currentUser = mValues.get(position);
    UserView userView = (UserView) holder;

    // The row layout's send button is hidden but still takes its space, because it is set to
    // INVISIBLE rather than GONE.
    userView.btnsend.setVisibility(View.INVISIBLE);
    // The badge shows only when admin_verified equals "1", ignoring case; any other string hides
    // it with GONE. Both branches set visibility because a recycled holder keeps the previous
    // row's state.
    if (currentUser.admin_verified.equalsIgnoreCase("1")) {
      userView.verified.setVisibility(View.VISIBLE);
    } else {
      userView.verified.setVisibility(View.GONE);
    }

    userView.username.setText(currentUser.username);
    // The stored profile value is decoded first, then mapped to a thumbnail URL. Glide loads that
    // URL, showing the placeholder drawable while it loads.
    String imgUrl= CommonUtils.decodeUrl(currentUser.profile);
    imgUrl= CommonUtils.cloudinaryThumb(imgUrl);

    Glide.with(context)
            .load(imgUrl)
            .placeholder(R.drawable.profileimage)
            .into(userView.profileImg);

    // The listener is replaced on every bind, so a recycled holder opens the profile of the user
    // captured for the row it now shows.
    userView.profileImg.setOnClickListener(view -> new PublicFunctions().openProfiel(context, currentUser.id));
  }



  @Override
  public int getItemCount() {
    return mValues.size();
  }

  /**
   * Clear followed by addAll copies the given list, then notifyDataSetChanged redraws every row. A
   * null argument throws at addAll after the old rows are already cleared.
   */
  public void setData(List<ChatUser> user){
    mValues.clear();
    mValues.addAll(user);
    notifyDataSetChanged();
  }

  /**
   * Holder for one chat_user_view_cell row. ButterKnife.bind in the constructor fills the
   * annotated fields, which must happen before onBindViewHolder uses them.
   */
  static class UserView extends RecyclerView.ViewHolder {
    @BindView(R.id.userName)
    TextView username;
    @BindView(R.id.btnSend)
    Button btnsend;
    @BindView(R.id.profileImg)
    CircleImageView profileImg;
    @BindView(R.id.verfied)
    ImageView verified;

    View mView;

    public UserView(View view) {
      super(view);
      mView = view;
      ButterKnife.bind(this, view);
    }
  }
}
