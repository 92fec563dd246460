/*
 * Shows a list of photo URLs as thumbnails in a RecyclerView. setData replaces the whole list and
 * refreshes every row. onBindViewHolder turns each stored URL into a thumbnail URL and loads it
 * with Glide into the row's image. A tap on a row opens the media viewer at that item. The list
 * lives only in this adapter and is read by both binding and click handling.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.utils.CommonUtils;

public class MediaViewPhotosAdapterNew extends RecyclerView.Adapter<MediaViewPhotosAdapterNew.ViewHolder> {

    private final ArrayList<String> mValues = new ArrayList<>();


    Context mContext;



    public MediaViewPhotosAdapterNew(Context context) {
        mContext = context;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_photos_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The stored value is decoded, turned into a thumbnail URL by cloudinaryThumb, and then
        // decoded again before Glide loads it.
        String image = CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(mValues.get(position)));
        Glide.with(mContext)
                .load(CommonUtils.decodeUrl(image))
                .placeholder(R.drawable.profileimage)
                .into(holder.imgMediaImage);

        holder.imgMediaImage.setOnClickListener(v -> {

            PublicFunctions pf = new PublicFunctions();
            // The viewer receives the adapter's full list and the position captured when the row
            // was bound, so it opens on the tapped photo.
            pf.showMediaViewer(mContext, mValues, position);
        });
    }





    @Override
    public int getItemCount() {
        return mValues.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgMediaImage)
        ImageView imgMediaImage;
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Replaces the content rather than appending to it; passing null makes addAll throw
     * NullPointerException.
     */
    public void setData(List<String> array){
        mValues.clear();
        mValues.addAll(array);
        notifyDataSetChanged();
    }

}
