/*
 * Shows photo thumbnails followed by a load-more footer. setData replaces the URLs and records
 * whether another page exists; getItemCount adds one footer slot after non-empty data, and
 * getItemViewType gives that last position the Footer type. Tapping a thumbnail opens the media
 * viewer over the current list, and tapping the footer calls the LoadMoreImage callback with
 * pageNumber.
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
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.utils.CommonUtils;

public class MediaViewPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    public static final int Header=1;
    public static final int Normal=2;
    public static final int Footer=3;
    private LoadMoreImage loadMoreImage;
    Boolean nextPageImage=false;
    /**
     * Starts at 1 and goes up on every setData call, so after the first load a footer tap passes
     * 2.
     */
    private int pageNumber = 1;

    private final ArrayList<String> mValues = new ArrayList<>();

    public MediaViewPhotosAdapter(Context context,LoadMoreImage loadMore) {
        this.context = context;
        this.loadMoreImage = loadMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View loadmoreLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_photos_load_more, parent, false);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_photos_fragment, parent, false);

        if(viewType==Footer){
            return new FooterViewHolder(loadmoreLayout,loadMoreImage);
        }
        else {
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three URLs the count is 4, and position 3 equals mValues.size(), so it becomes the
        // footer.
        if (position==mValues.size()){
            return Footer;
        }
        return Normal;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int itemViewType=getItemViewType(position);
        if (holder instanceof FooterViewHolder){
            FooterViewHolder footer=(FooterViewHolder)holder;
            // When no next page is reported the footer stays in the list but is GONE, so it takes
            // no space and cannot be tapped.
            if (nextPageImage){
                footer.itemView.setVisibility(View.VISIBLE);
            }else{
                footer.itemView.setVisibility(View.GONE);
            }
        }else if(holder instanceof ViewHolder){
            ViewHolder holderView=(ViewHolder) holder;
            // The thumbnail URL comes from CommonUtils.cloudinaryThumb applied to the decoded
            // stored value.
            String imgUrl=CommonUtils.cloudinaryThumb(CommonUtils.decodeUrl(mValues.get(position)));
            Glide.with(context).load(CommonUtils.decodeUrl(imgUrl)).placeholder(R.drawable.profileimage).into(holderView.imgMediaImage);
            holderView.imgMediaImage.setOnClickListener((v)->{
                PublicFunctions pf = new PublicFunctions();
                // The position captured at bind time is passed with the adapter's own list, so the
                // viewer opens at the tapped photo.
                pf.showMediaViewer(context,mValues, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the load-more footer when there is data
        if (mValues.size()!=0){
            return mValues.size()+1;
        }else {
            return mValues.size();
        }
    }

    public void setData(List<String> list,Boolean nextPage) {
        // After n calls a footer tap passes n + 1, whatever the callback later loads.
        pageNumber++;
        nextPageImage=nextPage;
        this.mValues.clear();
        // The list is replaced, not appended to, so the adapter shows exactly the list given in
        // the latest call.
        this.mValues.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @BindView(R.id.imgMediaImage)
        ImageView imgMediaImage;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }

    }


    /**
     * Gets the callback through its constructor and registers itself as the whole row's click
     * listener.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View mView;

        @BindView(R.id.imgMediaImage)
        ImageView imgMediaImage;

        private LoadMoreImage loadMoreImage;

        public FooterViewHolder(View view, LoadMoreImage loadMoreImage) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
            this.loadMoreImage=loadMoreImage;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // pageNumber is read from the outer adapter at tap time, so it reflects the most
            // recent setData call.
            loadMoreImage.onLoadMoreImage(pageNumber);
        }
    }

    public interface LoadMoreImage{
        void onLoadMoreImage(int pageNumberPhoto);
    }

}
