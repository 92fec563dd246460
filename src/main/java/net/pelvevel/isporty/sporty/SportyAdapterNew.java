/*
 * Runs the same ChatUser list flow as SportyAdapter, but each row is an item_sporty layout. Each
 * bind sets the name, a verification badge and a thumbnail, and a tap on the picture opens the
 * user's profile. setData copies the given list into the adapter's own list and redraws all rows.
 * This row has no send button to hide.
 */
package net.pelvevel.isporty.sporty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.models.ChatUser;
import net.pelvevel.isporty.utils.CommonUtils;

public class SportyAdapterNew extends RecyclerView.Adapter {

  Context context;
  private final List<ChatUser> mValues = new ArrayList<>();

  public SportyAdapterNew(Context context ){
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated with attachToRoot false because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sporty, parent, false);
    return new UserView(view);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ChatUser currentUser = mValues.get(position);
    UserView userView = (UserView) holder;

    // A value of exactly "1", in any case, shows the badge; anything else uses GONE to free its
    // space. Setting visibility in both branches clears state left over from a recycled row.
    if (currentUser.admin_verified.equalsIgnoreCase("1")) {
      userView.verifiedImage.setVisibility(View.VISIBLE);
    } else {
      userView.verifiedImage.setVisibility(View.GONE);
    }

    userView.username.setText(currentUser.username);
    // The profile value is decoded and then turned into a thumbnail URL before Glide loads it.
    String imgUrl= CommonUtils.decodeUrl(currentUser.profile);
    imgUrl= CommonUtils.cloudinaryThumb(imgUrl);

    Glide.with(context)
            .load(imgUrl)
            .placeholder(R.drawable.profileimage)
            .into(userView.profileImg);

    // The lambda captures this row's user, and each rebind replaces the listener, so recycled rows
    // open the correct profile.
    userView.profileImg.setOnClickListener(view -> new PublicFunctions().openProfiel(context, currentUser.id));
  }



  @Override
  public int getItemCount() {
    return mValues.size();
  }

  /**
   * Copies the caller's list rather than keeping it, so later edits to that list are not seen
   * until the next call.
   */
  public void setData(List<ChatUser> user){
    mValues.clear();
    mValues.addAll(user);
    notifyDataSetChanged();
  }

  /**
   * Holder for one item_sporty row. The constructor's ButterKnife.bind fills the annotated fields
   * before any bind uses them, and mView keeps the row root.
   */
  static class UserView extends RecyclerView.ViewHolder {
    @BindView(R.id.item_sporty_user_name)
    TextView username;
    @BindView(R.id.item_sporty_user_image)
    ImageView profileImg;
    @BindView(R.id.item_sporty_verification_image)
    ImageView verifiedImage;

    View mView;

    public UserView(View view) {
      super(view);
      mView = view;
      ButterKnife.bind(this, view);
    }
  }
}
