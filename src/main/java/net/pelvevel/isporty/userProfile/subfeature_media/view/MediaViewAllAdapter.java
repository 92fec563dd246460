/*
 * Shows a user's photos and videos in one scrolling list: a photo header, photo rows of up to
 * three images, a video header and one row per video. setData flattens the two incoming lists into
 * mValues, and getItemViewType reads the text of each entry to choose a header, photo-row or
 * video-row layout. onBindViewHolder fills each row from its entry, and tapping an image opens the
 * media viewer on the full photo or video list at that item's index. Header counts come from
 * setMediaSize, which is separate from setData.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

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
import net.pelvevel.isporty.utils.CommonUtils;

public class MediaViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared helper for video checks and thumbnails; the click handlers create their own instance
     * instead.
     */
    private PublicFunctions pf = new PublicFunctions();
    /**
     * One entry per list row: the header markers "photo" and "video", photo rows as up to three
     * paths joined by ";;;", and single video paths.
     */
    private final ArrayList<String> mValues = new ArrayList<>();

    /**
     * Full, ungrouped copies of the lists given to setData, passed to the media viewer so it can
     * page through every item.
     */
    private ArrayList<String> tempPhotoList = new ArrayList<>();
    private ArrayList<String> tempVideoList = new ArrayList<>();


    private Context mContext;
    /**
     * Counts shown in the headers, set only by setMediaSize and also used to work out video
     * positions on click.
     */
    private int photoSize = 0;
    private int videoSize = 0;

    public MediaViewAllAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.media_all_title)
        TextView headerTitle;
        @BindView(R.id.media_tv_all_size)
        TextView headerCounter;
        public final View mView;

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(HeaderViewHolder.this, view);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgMediaImage_0)
        ImageView imgMediaImage_0;
        @BindView(R.id.imgMediaImage_1)
        ImageView imgMediaImage_1;
        @BindView(R.id.imgMediaImage_2)
        ImageView imgMediaImage_2;

        public final View mView;

        public PhotoViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(MediaViewAllAdapter.PhotoViewHolder.this, view);
        }
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgMediaVideo)
        ImageView imgMediaVideo;
        public final View mView;

        public VideoViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(MediaViewAllAdapter.VideoViewHolder.this, view);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These type numbers match getItemViewType: 0 is a header, 1 a photo row and 2 a video
        // row.
        switch (viewType) {
            case 0:
                View viewMain = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_media_title_fragment, parent, false);
                return new HeaderViewHolder(viewMain);
            case 1:
                View viewImage = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_media_three_photos_fragment, parent, false);
                return new PhotoViewHolder(viewImage);
            case 2:
                View viewVideo = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_media_videos_fragment, parent, false);
                return new VideoViewHolder(viewVideo);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = holder.getItemViewType();

        switch (itemType) {
            case 0:
                HeaderViewHolder hvh = (HeaderViewHolder) holder;
                // The header's entry text chooses which title and count it shows.
                if (mValues.get(position).equalsIgnoreCase("photo")) {
                    hvh.headerTitle.setText("Photos");
                    hvh.headerCounter.setText(String.valueOf(photoSize));
                } else if (mValues.get(position).equalsIgnoreCase("video")) {
                    hvh.headerTitle.setText("Videos");
                    hvh.headerCounter.setText(String.valueOf(videoSize));
                }
                break;
            case 1:
                PhotoViewHolder pvh = (PhotoViewHolder) holder;
                // A recycled holder can still carry images and listeners from an earlier, longer
                // row, so slots 1 and 2 are reset before a shorter row leaves them untouched.
                Glide.with(mContext).clear(pvh.imgMediaImage_1);
                pvh.imgMediaImage_1.setOnClickListener(null);
                Glide.with(mContext).clear(pvh.imgMediaImage_2);
                pvh.imgMediaImage_2.setOnClickListener(null);
                try {
                    String img0 = mValues.get(position).split(";;;")[0];
                    Glide.with(mContext).load(CommonUtils.decodeUrl(img0)).placeholder(R.drawable.profileimage).into(pvh.imgMediaImage_0);
                    // indexOf finds the first equal path in the full list, so a repeated photo
                    // opens the viewer at its first copy, and a path that is not found gives -1.
                    int img0Pos = tempPhotoList.indexOf(img0);
                    pvh.imgMediaImage_0.setOnClickListener(v -> {
                        new PublicFunctions().showMediaViewer(mContext, tempPhotoList, img0Pos);


                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // In a one-photo row index 1 is out of range; the exception is caught and
                    // slots 1 and 2 stay cleared.
                    String img1 = mValues.get(position).split(";;;")[1];
                    // If the second entry is a video, binding returns here, so the third slot is
                    // not filled either.
                    if (pf.isVideo(img1)) {
                        return;
                    }
                    Glide.with(mContext).load(CommonUtils.decodeUrl(img1)).placeholder(R.drawable.profileimage).into(pvh.imgMediaImage_1);
                    int img1Pos = tempPhotoList.indexOf(img1);
                    pvh.imgMediaImage_1.setOnClickListener(v -> {
                        new PublicFunctions().showMediaViewer(mContext, tempPhotoList, img1Pos);
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The third entry is loaded only when it is not a video; otherwise the slot
                    // keeps its reset state.
                    String img2 = mValues.get(position).split(";;;")[2];
                    if (!pf.isVideo(img2)) {
                        Glide.with(mContext).load(CommonUtils.decodeUrl(img2)).placeholder(R.drawable.profileimage).into(pvh.imgMediaImage_2);
                        int img2Pos = tempPhotoList.indexOf(img2);
                        pvh.imgMediaImage_2.setOnClickListener(v -> {
                            new PublicFunctions().showMediaViewer(mContext, tempPhotoList, img2Pos);
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 2:
                VideoViewHolder vvh = (VideoViewHolder) holder;

                // Each video row holds one path, which pf turns into a thumbnail for the image
                // view.
                String videoPath = mValues.get(position);
                pf.getThumbnail(mContext, videoPath, vvh.imgMediaVideo);
                vvh.imgMediaVideo.setOnClickListener(v -> {
                    // Maps the adapter position back to a video index by subtracting the two
                    // headers and the photo row count. Example: 7 photos give 3 rows, so position
                    // 5 maps to 5 - 2 - (7 + 2) / 3 = 0.
                    int videoPos = position - 2 - ((photoSize + 2) / 3);
                    new PublicFunctions().showMediaViewer(mContext, tempVideoList, videoPos);
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Photo rows match on ".jpg" anywhere in the joined string. Other entries go through
            // pf.isVideo, and anything unmatched or failing gets the base class's type.
            if (mValues.get(position).equalsIgnoreCase("photo") || mValues.get(position).equalsIgnoreCase("video")) {
                return 0;
            } else if (mValues.get(position).contains(".jpg")) {
                return 1;
            } else if (pf.isVideo(mValues.get(position))) {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Stores the header counts without notifying the list, so call it before setData, or refresh
     * the list afterwards, for new counts to show.
     */
    public void setMediaSize(int photoSizeFinal, int videoSizeFinal) {
        this.photoSize = photoSizeFinal;
        this.videoSize = videoSizeFinal;
    }


    /**
     * The temp lists are replaced with the given lists and mValues is rebuilt from them.
     */
    public void setData(List<String> phtoList, List<String> videoList) {
        // The lists are copied before grouping, so later changes to the caller's lists do not
        // change the rows or the lists given to the viewer.
        this.tempPhotoList.clear();
        this.tempPhotoList.addAll(phtoList);
        this.tempVideoList.clear();
        this.tempVideoList.addAll(videoList);


        // Photos are grouped into rows of up to three, joined by ";;;"
        ArrayList<String> photoTempList = new ArrayList<>();

        // The loop steps through the photos three at a time; get(i + 1) and get(i + 2) throw past
        // the end, and the catches leave the last row shorter. Example: 7 photos give rows
        // p0;;;p1;;;p2, p3;;;p4;;;p5 and p6.
        for (int i = 0; i < phtoList.size(); i = i + 3) {

            String image = tempPhotoList.get(i);

            try {
                if (tempPhotoList.get(i + 1) != null) {
                    image = image + ";;;" + tempPhotoList.get(i + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (tempPhotoList.get(i + 2) != null) {
                    image = image + ";;;" + tempPhotoList.get(i + 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoTempList.add(image);

        }


        // The final order is photo header, photo rows, video header, videos, and the click formula
        // for video positions depends on it. With 7 photos and 2 videos that makes 1 + 3 + 1 + 2 =
        // 7 rows.
        mValues.clear();
        mValues.add("photo");
        mValues.addAll(photoTempList);
        mValues.add("video");
        mValues.addAll(videoList);

        notifyDataSetChanged();

    }
}
