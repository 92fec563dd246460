/*
 * Shows a user's photos and videos in one list. setData packs the photo URLs into rows of up to
 * three and the video URLs into rows of up to two, each row a single string joined with ";;;", and
 * puts a "photo" marker before the photo rows and a "video" marker before the video rows in
 * mValues. getItemViewType reads each entry to pick a header, photo row, video row or footer type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder splits the row string back
 * into its slots. The unsplit photo and video lists are kept so that tapping a slot opens the
 * media viewer at that item's index. Header totals come from setMediaSize, which is called
 * separately from setData.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MediaViewAllAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared helper for video detection and thumbnails; the click handlers create their own
     * instance.
     */
    private PublicFunctions pf = new PublicFunctions();
    private Context mContext;
    /**
     * Backing list for the rows: the marker strings "photo" and "video" plus the joined row
     * strings. Its size is the item count.
     */
    private final ArrayList<String> mValues = new ArrayList<>();

    /**
     * Unsplit copies of the lists passed to setData; each slot's click handler looks up its URL
     * here to get the index the viewer opens at.
     */
    private ArrayList<String> tempPhotoList = new ArrayList<>();
    private ArrayList<String> tempVideoList = new ArrayList<>();

    /**
     * Totals shown in the headers, set only by setMediaSize, so they need not equal the list
     * sizes.
     */
    private int photoSize = 0;
    private int videoSize = 0;

    public MediaViewAllAdapterNew(Context context) {
        mContext = context;
    }

    /**
     * Maps the ints from getItemViewType to layouts: 0 header, 1 three-photo row, 2 two-video row,
     * 3 footer using the photos load-more layout. getItemViewType only yields 0 to 3, since its
     * fallback is the base adapter's 0.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_media_title_fragment, parent, false);
                return new HeaderViewHolder(view);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_media_three_photos_fragment, parent, false);
                return new PhotoViewHolder(view2);
            case 2:
                View view3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_media_two_videos_fragment, parent, false);
                return new VideoViewHolder(view3);
            case 3:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_media_photos_load_more, parent, false);
                return new FooterViewHolder(view4);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The type is taken from the holder, so the cast below matches the layout that
        // onCreateViewHolder inflated for it.
        int type = holder.getItemViewType();
        switch (type) {
            case 0:
                HeaderViewHolder holderView = (HeaderViewHolder) holder;

                // Header rows hold the marker string itself, so the marker picks both the title
                // and which stored total to show.
                if (mValues.get(position).equalsIgnoreCase("photo")) {
                    holderView.headerTitle.setText("Photos");
                    holderView.headerCounter.setText(String.valueOf(photoSize));
                } else if (mValues.get(position).equalsIgnoreCase("video")) {
                    holderView.headerTitle.setText("Videos");
                    holderView.headerCounter.setText(String.valueOf(videoSize));
                }
                break;
            case 1:

                PhotoViewHolder holderPhotos = (PhotoViewHolder) holder;
                try {

                    // Slot 0 always has a piece, because every row built by setData starts with
                    // one URL; the piece is looked up unchanged in tempPhotoList, so the index
                    // matches the viewer's list.
                    String itemPhotos = mValues.get(position).split(";;;")[0];
                    String itemPhotosUrl = CommonUtils.decodeUrl(itemPhotos);
                    Glide.with(mContext).load(itemPhotosUrl).placeholder(R.drawable.profileimage).into(holderPhotos.imgMediaImage_0);
                    // The index is captured at bind time, and the listener is replaced on every
                    // rebind, so a recycled holder opens its current row's photo.
                    int itemIndexPhotos = tempPhotoList.indexOf(itemPhotos);
                    holderPhotos.imgMediaImage_0.setOnClickListener((v) -> {
                        PublicFunctions pf = new PublicFunctions();
                        pf.showMediaViewer(mContext, tempPhotoList, itemIndexPhotos);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // Slots 1 and 2 may be missing; indexing past the split throws, and the catch
                    // hides that image.
                    String itemPhotos = mValues.get(position).split(";;;")[1];
                    // The slot is reset to VISIBLE first because a recycled holder may still be
                    // hidden from an earlier row that had fewer photos.
                    holderPhotos.imgMediaImage_1.setVisibility(View.VISIBLE);
                    if (pf.isVideo(itemPhotos)){
                        return;
                    }

                    if (TextUtils.isEmpty(itemPhotos)) {
                        holderPhotos.imgMediaImage_1.setVisibility(View.INVISIBLE);
                    }
                    String itemPhotosUrl = CommonUtils.decodeUrl(itemPhotos);
                    Glide.with(mContext).load(itemPhotosUrl).placeholder(R.drawable.profileimage).into(holderPhotos.imgMediaImage_1);
                    int itemIndexPhotos = tempPhotoList.indexOf(itemPhotos);
                    holderPhotos.imgMediaImage_1.setOnClickListener((v) -> {
                        PublicFunctions pf = new PublicFunctions();
                        pf.showMediaViewer(mContext, tempPhotoList, itemIndexPhotos);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    holderPhotos.imgMediaImage_1.setVisibility(View.INVISIBLE);
                }

                try {

                    // For a row "a.jpg;;;b.jpg" the split gives two pieces, so index 2 throws and
                    // the catch leaves slot 2 invisible.
                    String itemPhotos = mValues.get(position).split(";;;")[2];
                    holderPhotos.imgMediaImage_2.setVisibility(View.VISIBLE);
                    if (pf.isVideo(itemPhotos)){
                        return;
                    }

                    if (TextUtils.isEmpty(itemPhotos)) {
                        holderPhotos.imgMediaImage_2.setVisibility(View.INVISIBLE);
                    }
                    String itemPhotosUrl = CommonUtils.decodeUrl(itemPhotos);
                    Glide.with(mContext).load(itemPhotosUrl).placeholder(R.drawable.profileimage).into(holderPhotos.imgMediaImage_2);
                    int itemIndexPhotos = tempPhotoList.indexOf(itemPhotos);
                    holderPhotos.imgMediaImage_2.setOnClickListener((v) -> {
                        PublicFunctions pf = new PublicFunctions();
                        pf.showMediaViewer(mContext, tempPhotoList, itemIndexPhotos);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    holderPhotos.imgMediaImage_2.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                VideoViewHolder holderVideos = (VideoViewHolder) holder;
                try {

                    // Video slots get their image from PublicFunctions.getThumbnail rather than
                    // Glide, and they open the viewer over tempVideoList instead of the photo
                    // list.
                    String itemVideos = mValues.get(position).split(";;;")[0];
                    pf.getThumbnail(mContext, itemVideos, holderVideos.imgMediaVideo_1);
                    int videoIndexVideos = tempVideoList.indexOf(itemVideos);
                    holderVideos.imgMediaVideo_1.setOnClickListener((v) -> {
                        PublicFunctions pf = new PublicFunctions();
                        pf.showMediaViewer(mContext, tempVideoList, videoIndexVideos);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    String itemVideos = mValues.get(position).split(";;;")[1];
                    // The second container is made visible again for recycled holders. A row
                    // holding one video, such as "v1.mp4", splits into one piece, so index 1
                    // throws and the catch hides the container.
                    holderVideos.lvVideo_2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(itemVideos)) {
                        holderVideos.lvVideo_2.setVisibility(View.INVISIBLE);
                        return;
                    }
                        pf.getThumbnail(mContext, itemVideos, holderVideos.imgMediaVideo_2);
                        int videoIndexVideos = tempVideoList.indexOf(itemVideos);
                        holderVideos.imgMediaVideo_2.setOnClickListener((v) -> {
                            PublicFunctions pf = new PublicFunctions();
                            pf.showMediaViewer(mContext, tempVideoList, videoIndexVideos);
                        });


                } catch (Exception e) {
                    e.printStackTrace();
                    holderVideos.lvVideo_2.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                // The footer carries no data, so nothing is bound to it.
                FooterViewHolder footer=(FooterViewHolder)holder;
          default:
                break;

        }
    }

    /**
     * Classifies rows by content: the markers "photo" and "video" are headers (0), entries
     * containing ".jpg" are photo rows (1), and entries that pf.isVideo accepts are video rows
     * (2). The ".jpg" test runs on the whole joined string, so "a.png;;;b.jpg" still counts as a
     * photo row.
     */
    @Override
    public int getItemViewType(int position) {

        try {

            if (position == tempPhotoList.size() + 1) {
                return 3;
            }

            if (mValues.get(position).equalsIgnoreCase("photo")) {
                return 0;
            } else if (mValues.get(position).equalsIgnoreCase("video")) {
                return 0;
            } else if (mValues.get(position).contains(".jpg")) {
                return 1;
            } else if (pf.isVideo(mValues.get(position))){
                return 2;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Entries that match none of these, or an exception while reading mValues, fall back to
        // the base adapter's 0 and bind as a header that matches neither marker, leaving its text
        // unchanged.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Only stores the totals and does not notify, so new values appear on the next bind, for
     * example after setData calls notifyDataSetChanged.
     */
    public void setMediaSize(int photos, int videos) {
        photoSize = photos;
        videoSize = videos;
    }

    public void setData(List<String> photoList, List<String> videoList) {
        // These lists are cleared first, so the viewer opens only this call's media.
        tempPhotoList.clear();
        tempVideoList.clear();
        tempPhotoList.addAll(photoList);
        tempVideoList.addAll(videoList);

        // Each row joins up to three photos (or two videos) with ";;;"
        ArrayList<String> photoRows = new ArrayList<>();
        // With five photos p0 to p4 the loop runs for i = 0 and i = 3, giving "p0;;;p1;;;p2" and
        // "p3;;;p4". Here get(5) throws and is caught, so a short last row keeps only the photos
        // that exist.
        for (int i = 0; i < photoList.size(); i += 3) {
            String item1 = photoList.get(i);

            try {
                // A null entry is skipped rather than joined, which also makes the row shorter
                // than three.
                if (photoList.get(i + 1) != null) {
                    item1 += ";;;" + photoList.get(i + 1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                if (photoList.get(i + 2) != null) {
                    item1 += ";;;" + photoList.get(i + 2);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            photoRows.add(item1);

        }

        ArrayList<String> videoRows = new ArrayList<>();
        // Videos are paired the same way, so three videos give the rows "v0;;;v1" and "v2".
        for (int i = 0; i < videoList.size(); i += 2) {
            String item1 = videoList.get(i);

            try {
                if (videoList.get(i + 1) != null) {
                    item1 += ";;;" + videoList.get(i + 1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            videoRows.add(item1);

        }
        // mValues is rebuilt in a fixed order (photo marker, photo rows, video marker, video
        // rows), so both headers appear even when a list is empty.
        mValues.clear();
        mValues.add("photo");
        mValues.addAll(photoRows);
        mValues.add("video");
        mValues.addAll(videoRows);


        // The whole list is redrawn because the row count and every row's content can change.
        notifyDataSetChanged();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @BindView(R.id.imgMediaImage_0)
        ImageView imgMediaImage_0;

        @BindView(R.id.imgMediaImage_1)
        ImageView imgMediaImage_1;

        @BindView(R.id.imgMediaImage_2)
        ImageView imgMediaImage_2;

        public PhotoViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }

    }

    /**
     * Holds both thumbnails and their containers, so the bind can hide the whole second container
     * for a single-video row.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @BindView(R.id.imgMediaVideo_1)
        ImageView imgMediaVideo_1;

        @BindView(R.id.imgMediaVideo_2)
        ImageView imgMediaVideo_2;

        @BindView(R.id.lv_video_1)
        RelativeLayout lvVideo_1;

        @BindView(R.id.lv_video_2)
        RelativeLayout lvVideo_2;

        public VideoViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }

    }

    /**
     * The title and counter are filled from the marker row and the stored totals.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @BindView(R.id.media_all_title)
        TextView headerTitle;

        @BindView(R.id.media_tv_all_size)
        TextView headerCounter;

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }

    }

    /**
     * The footer binds the load-more image but attaches no click handling here.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder{
        public final View mView;

        @BindView(R.id.imgMediaImage)
        ImageView imgMediaImage;

        public FooterViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }


}
