/*
 * Lists video URLs as thumbnails and, when the list is not empty, adds one footer row after the
 * last video that asks the caller for another page. setData replaces the list, records whether
 * another page exists and advances pageNumber. getItemCount and getItemViewType then place the
 * footer at index mValues.size(), and onBindViewHolder shows or hides it based on nextPageVideo. A
 * tap on the footer passes the current pageNumber to the LoadMoreVideo listener given to the
 * constructor.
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
import net.pelvevel.isporty.utils.CommonUtils;

public class MediaViewVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<String> mValues = new ArrayList<>();

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to choose the
     * holder class.
     */
    public static final int Normal = 2;
    public static final int Footer = 3;
    Context mContext;

    PublicFunctions pf = new PublicFunctions();

    /**
     * Set by each setData call; it only decides whether the footer row is visible.
     */
    Boolean nextPageVideo = false;
    private MediaViewVideosAdapter.LoadMoreVideo loadMoreVideo;
    /**
     * Starts at 1 and grows by one on every setData call, so after the first load a footer tap
     * requests page 2, and after the second load page 3.
     */
    private int pageNumber = 1;

    public interface LoadMoreVideo {
        void onLoadMoreVideo(int pageNumber);
    }

    public MediaViewVideosAdapter(Context context, MediaViewVideosAdapter.LoadMoreVideo loadMoreVideo) {
        mContext = context;
        this.loadMoreVideo = loadMoreVideo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Both layouts are inflated on every call, but only the one matching viewType is returned.
        View viewMore = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_videos_load_more, parent, false);
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_videos_fragment, parent, false);

        if (viewType == Footer) {
            return new MediaViewVideosAdapter.FooterViewHolder(viewMore, loadMoreVideo);
        }

        return new MediaViewVideosAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 videos, positions 0 to 2 are Normal and position 3, which equals the size, is the
        // footer.
        if (position == mValues.size()) {
            return Footer;
        }

        return Normal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) holder;
            if (nextPageVideo) {
                vh.itemView.setVisibility(View.VISIBLE);
            } else {
                // When there is no next page the footer slot still counts as an item; it is only
                // hidden.
                vh.itemView.setVisibility(View.GONE);
            }

        } else if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;

            String video = mValues.get(position);

            pf.getThumbnail2(mContext, CommonUtils.decodeUrl(video), vh.imgMediaVideo);

            vh.imgMediaVideo.setOnClickListener(v -> {
                // The tap plays the URL at the position this row was bound to, read from the list
                // at click time.
                pf.playVideo(mContext, mValues.get(position));

            });
        }

    }

    @Override
    public int getItemCount() {
        int size = mValues.size();
        // one extra slot for the "load more" footer when there are items
        if (size != 0) {
            return mValues.size() + 1;
        } else {
            return mValues.size();
        }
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

    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imgMediaVideo)
        ImageView imgMediaVideo;

        private MediaViewVideosAdapter.LoadMoreVideo loadMoreVideo;

        public final View mView;

        public FooterViewHolder(View itemView, MediaViewVideosAdapter.LoadMoreVideo loadMoreVideo) {
            super(itemView);
            this.loadMoreVideo = loadMoreVideo;
            this.mView = itemView;
            ButterKnife.bind(this, mView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the adapter's pageNumber when the tap happens, not when the holder was built.
            this.loadMoreVideo.onLoadMoreVideo(pageNumber);
        }


    }

    public void setData(List<String> array, Boolean nextPageVideo) {

        // Incremented before the new data is stored, so the counter equals the number of setData
        // calls plus one.
        pageNumber++;
        this.nextPageVideo = nextPageVideo;
        mValues.clear();
        mValues.addAll(array);
        notifyDataSetChanged();
    }

}
