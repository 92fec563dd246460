/*
 * Shows a profile's photos and videos in grids, loads them page by page from the API, and lets the
 * user switch between both kinds, photos only or videos only. When the view is created it sets up
 * three adapters and the filter buttons. It then either requests page 1 of all media, or redraws
 * from lists that survived an earlier view of this fragment. getMedia merges each response into
 * those lists and recomputes the counts, buttons and panels before handing the lists to the
 * adapters. The adapters ask for further pages through the two load-more callbacks. The host
 * activity supplies the profile id and the progress dialog, and gets a finish flag back.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.MediaResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.userProfile.view.UserProfileActivityNew;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

/**
 * Implements both load-more callbacks so the photo and video adapters, which receive this fragment
 * in their constructors, can ask it for the next page.
 */
public class ProfileMediaFragmentNew extends NetworkFragment implements MediaViewPhotosAdapter.LoadMoreImage, MediaViewVideosAdapter.LoadMoreVideo {

    @BindView(R.id.media_recycler_view_photos)
    EmptyViewRecyclerView recyclerViewPhotos;
    @BindView(R.id.media_recycler_view_videos)
    EmptyViewRecyclerView recyclerViewVideos;
    @BindView(R.id.media_recycler_view_all)
    EmptyViewRecyclerView recyclerViewAll;

    @BindView(R.id.media_photo_main)
    LinearLayout lltPhotosMain;
    @BindView(R.id.media_video_main)
    LinearLayout lltVideosMain;
    @BindView(R.id.media_all_main)
    LinearLayout lltAllMain;
    @BindView(R.id.media_check_View)
    LinearLayout btnView;

    @BindView(R.id.media_check_all)
    TextView allBtn;
    @BindView(R.id.media_check_photo)
    TextView photosBtn;
    @BindView(R.id.media_check_video)
    TextView videosBtn;
    @BindView(R.id.media_blank_view)
    LinearLayout emptyView;
    @BindView(R.id.media_tv_photo_size)
    TextView tvImgSize;
    @BindView(R.id.media_tv_video_size)
    TextView tvVideoSize;


    /**
     * Accumulated across pages and kept as fragment fields, so they outlive a destroyed view;
     * onViewCreated checks whether they are empty to decide between a network load and a local
     * redraw.
     */
    ArrayList<String> imageList = new ArrayList<>();
    ArrayList<String> videoList = new ArrayList<>();

    private MediaViewPhotosAdapter mediaViewPhotosAdapter;
    private MediaViewVideosAdapter mediaViewVideosAdapter;
    private MediaViewAllAdapterNew mediaViewAllAdapter;

    UserProfileActivityNew activity;

    private boolean isAlreadyFirstLoad = false;
    private boolean isFirstTime = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_media_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The cast requires the fragment to be hosted by UserProfileActivityNew; any other host
        // throws ClassCastException here.
        activity = (UserProfileActivityNew) getActivity();

        // photos layout initialize code
        recyclerViewPhotos.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mediaViewPhotosAdapter = new MediaViewPhotosAdapter(requireContext(), this);
        recyclerViewPhotos.setAdapter(mediaViewPhotosAdapter);

        // videos layout initialize code
        recyclerViewVideos.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mediaViewVideosAdapter = new MediaViewVideosAdapter(requireContext(), this);
        recyclerViewVideos.setAdapter(mediaViewVideosAdapter);

        // all layout initialize code
        recyclerViewAll.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        mediaViewAllAdapter = new MediaViewAllAdapterNew(requireContext());
        recyclerViewAll.setAdapter(mediaViewAllAdapter);

        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all();
            }
        });

        photosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlyPhoto();
            }
        });

        videosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlyVideo();
            }
        });

        // A fresh fragment, or one whose earlier load returned nothing, fetches page 1 of every
        // type; otherwise the retained lists are drawn without a request.
        if (imageList.size() + videoList.size() <= 0) {
            getMedia("1", "all");
        } else {
            emptyView.setVisibility(View.GONE);
            setUpMediaData();
        }
    }

    /**
     * Shows the photo and video panels together and keeps the combined panel hidden; onlyPhoto and
     * onlyVideo below hide the other panel the same way.
     */
    private void all() {
        lltPhotosMain.setVisibility(View.VISIBLE);
        lltVideosMain.setVisibility(View.VISIBLE);
        lltAllMain.setVisibility(View.GONE);
        activeButton(allBtn);
    }

    private void onlyPhoto() {
        lltPhotosMain.setVisibility(View.VISIBLE);
        lltVideosMain.setVisibility(View.GONE);
        lltAllMain.setVisibility(View.GONE);
        activeButton(photosBtn);
    }

    private void onlyVideo() {
        lltVideosMain.setVisibility(View.VISIBLE);
        lltPhotosMain.setVisibility(View.GONE);
        lltAllMain.setVisibility(View.GONE);
        activeButton(videosBtn);
    }

    /**
     * Buttons are compared by reference. The chosen one gets the selected background, with white
     * text in dark mode and black text otherwise, and the other two get white text on the
     * unselected background.
     */
    private void activeButton(TextView selectedBtn) {
        TextView[] buttons = {allBtn, photosBtn, videosBtn};

        for (TextView button : buttons) {
            if (button == selectedBtn) {
                if (CommonUtils.isDarkMode) {
                    button.setTextColor(getResources().getColor(R.color.white_color));
                    button.setBackground(getResources().getDrawable(R.drawable.button_background_selected));
                } else {
                    button.setTextColor(getResources().getColor(R.color.black_color));
                    button.setBackground(getResources().getDrawable(R.drawable.button_background_selected));
                }
            } else {
                button.setTextColor(getResources().getColor(R.color.white_color));
                button.setBackground(getResources().getDrawable(R.drawable.button_background_no_selected));
            }
        }
    }

    /**
     * Page numbers travel as strings, and "1" is the only value treated as a first page. The type
     * is "all" on the first load and "image" or "video" from the load-more callbacks.
     */
    private void getMedia(String currentPage, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", activity.userProfileId);
        map.put("page_id", currentPage);
        map.put("type", type);
        emptyView.setVisibility(View.GONE);
        // The tag includes the profile id, so requests for different profiles carry different
        // tags. Only the first page is kept and shown again from the cache.
        String myTag = currentPage.equals("1") ? "PROFILE_MEDIA_" + activity.userProfileId : null;
        enqueue(getApi().getUserAllMedia(map), myTag, new CallBack<MediaResponse>() {
            @Override
            public void onSuccess(MediaResponse mediaResponse) {
                activity.hideProgressDialog();
                // A first page (the cached copy, then the fresh one) starts the lists again.
                if (currentPage.equals("1")) {
                    imageList.clear();
                    videoList.clear();
                }
                // A missing list in the response adds nothing, so that kind keeps what earlier
                // pages brought.
                if (mediaResponse.userImages != null)
                    imageList.addAll(mediaResponse.userImages);
                if (mediaResponse.userVideos != null)
                    videoList.addAll(mediaResponse.userVideos);

                // The counters show accumulated totals across all loaded pages, not the size of
                // this page.
                tvImgSize.setText(String.valueOf(imageList.size()));
                tvVideoSize.setText(String.valueOf(videoList.size()));

                // The blocks run in turn and the last activeButton call wins. Both kinds present
                // ends on allBtn. Example: 3 images and 0 videos highlights all, then the video
                // block hides allBtn and the video panel, and the photo block highlights photos.
                // allBtn stays visible only when both lists are non-empty.
                if (imageList.size() + videoList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    allBtn.setVisibility(View.VISIBLE);
                    btnView.setVisibility(View.VISIBLE);
                    activeButton(allBtn);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    btnView.setVisibility(View.GONE);
                }
                if (videoList.size() > 0) {
                    videosBtn.setVisibility(View.VISIBLE);
                    lltVideosMain.setVisibility(View.VISIBLE);
                    activeButton(videosBtn);
                } else {
                    lltVideosMain.setVisibility(View.GONE);
                    videosBtn.setVisibility(View.GONE);
                    allBtn.setVisibility(View.GONE);
                }
                if (imageList.size() > 0) {
                    photosBtn.setVisibility(View.VISIBLE);
                    lltPhotosMain.setVisibility(View.VISIBLE);
                    activeButton(photosBtn);
                } else {
                    lltPhotosMain.setVisibility(View.GONE);
                    photosBtn.setVisibility(View.GONE);
                    allBtn.setVisibility(View.GONE);
                }
                if (videoList.size() > 0 && imageList.size() > 0) {
                    activeButton(allBtn);
                    lltAllMain.setVisibility(View.GONE);
                    lltPhotosMain.setVisibility(View.VISIBLE);
                    lltVideosMain.setVisibility(View.VISIBLE);
                } else {
                    lltAllMain.setVisibility(View.GONE);
                }
                // Only the exact strings "true" or "false" reach the adapter, as setData's
                // boolean; null or any other value leaves the photo adapter's data as it was.
                if (mediaResponse.image_page != null && mediaResponse.image_page.equals("true")) {
                    mediaViewPhotosAdapter.setData(imageList, true);
                } else if (mediaResponse.image_page != null && mediaResponse.image_page.equals("false")) {
                    mediaViewPhotosAdapter.setData(imageList, false);
                }

                if (mediaResponse.video_page != null && mediaResponse.video_page.equals("false")) {
                    mediaViewVideosAdapter.setData(videoList, false);
                } else if (mediaResponse.video_page != null && mediaResponse.video_page.equals("true")) {
                    mediaViewVideosAdapter.setData(videoList, true);
                }
                // The sizes come from this response's lists, not the accumulated ones. A null list
                // throws inside the try, is printed, and is skipped, so the finish flag below is
                // still set.
                try {
                    mediaViewAllAdapter.setMediaSize(mediaResponse.userImages.size(), mediaResponse.userVideos.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.isLoadMediaFinish = true;
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean isInternetIssue) {
                super.onError(retrofitError, isInternetIssue);
                activity.isLoadMediaFinish = true;
                activity.hideProgressDialog();
            }
        });
    }

    /**
     * Repeats onSuccess's visibility cascade from the retained lists, but passes true to setData
     * for every non-empty list and reports accumulated totals to the combined adapter.
     */
    private void setUpMediaData() {
        tvImgSize.setText(String.valueOf(imageList.size()));
        tvVideoSize.setText(String.valueOf(videoList.size()));

        if (imageList.size() + videoList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            allBtn.setVisibility(View.VISIBLE);
            btnView.setVisibility(View.VISIBLE);
            activeButton(allBtn);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            btnView.setVisibility(View.GONE);
        }
        if (videoList.size() > 0) {
            videosBtn.setVisibility(View.VISIBLE);
            lltVideosMain.setVisibility(View.VISIBLE);
            activeButton(videosBtn);
        } else {
            lltVideosMain.setVisibility(View.GONE);
            videosBtn.setVisibility(View.GONE);
            allBtn.setVisibility(View.GONE);
        }
        if (imageList.size() > 0) {
            photosBtn.setVisibility(View.VISIBLE);
            lltPhotosMain.setVisibility(View.VISIBLE);
            activeButton(photosBtn);
        } else {
            lltPhotosMain.setVisibility(View.GONE);
            photosBtn.setVisibility(View.GONE);
            allBtn.setVisibility(View.GONE);
        }
        if (videoList.size() > 0 && imageList.size() > 0) {
            activeButton(allBtn);
            lltAllMain.setVisibility(View.GONE);
            lltPhotosMain.setVisibility(View.VISIBLE);
            lltVideosMain.setVisibility(View.VISIBLE);
        } else {
            lltAllMain.setVisibility(View.GONE);
        }
        if (imageList.size() > 0) {
            mediaViewPhotosAdapter.setData(imageList, true);
        }
        if (videoList.size() > 0) {
            mediaViewVideosAdapter.setData(videoList, true);
        }
        try {
            mediaViewAllAdapter.setMediaSize(imageList.size(), videoList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreImage(int currentPage) {
        getMedia(String.valueOf(currentPage), "image");
        activity.showProgressDialog();
    }

    @Override
    public void onLoadMoreVideo(int currentPage) {
        getMedia(String.valueOf(currentPage), "video");
        activity.showProgressDialog();
        activity.showProgressDialog();
    }
}
