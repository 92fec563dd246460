/*
 * Shows a list of video URLs as thumbnails in a RecyclerView, with no footer or paging. setData
 * replaces the list and refreshes every row. Each bound row gets its thumbnail from
 * PublicFunctions.getThumbnail using the stored URL, and a tap opens the media viewer over the
 * whole list at that row's position.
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

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;

public class MediaViewVideosAdapterNew extends RecyclerView.Adapter<MediaViewVideosAdapterNew.ViewHolder> {

    private final ArrayList<String> mValues = new ArrayList<>();


    Context mContext;
    PublicFunctions pf = new PublicFunctions();


    public MediaViewVideosAdapterNew(Context context) {
        mContext = context;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_videos_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Unlike the photo adapter, the stored URL is passed on without decodeUrl.
        String image = mValues.get(position);
        pf.getThumbnail(mContext,image,holder.imgMediaVideo);
        holder.imgMediaVideo.setOnClickListener(v -> {
            PublicFunctions pf = new PublicFunctions();
            // The click uses a new PublicFunctions instance rather than the adapter's pf field.
            pf.showMediaViewer(mContext, mValues, position);
        });
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgMediaVideo)
        ImageView imgMediaVideo;
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }


    }

    /**
     * The whole list is swapped and every row is redrawn; a null argument makes addAll throw
     * NullPointerException.
     */
    public void setData(List<String> array){
        mValues.clear();
        mValues.addAll(array);
        notifyDataSetChanged();
    }

}
