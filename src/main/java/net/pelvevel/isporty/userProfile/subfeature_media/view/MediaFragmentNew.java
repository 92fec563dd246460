/*
 * Shows a profile's photos and videos in grids with All, Photos and Videos toggles, loading them
 * page by page from the network. When the view is created, lists kept from an earlier view are
 * shown again through setUpMediaData; otherwise getMedia requests page 1 of every type, waiting
 * three seconds the first time. The adapters call onLoadMoreImage or onLoadMoreVideo for later
 * pages, which open the host's progress dialog and fetch by type. Each successful response is
 * appended to imageList and videoList, the counts and toggles are worked out again, and the host's
 * isLoadMediaFinish flag is set on success or error.
 */
package net.pelvevel.isporty.userProfile.subfeature_media.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.fragments.NetworkFragment;
import net.pelvevel.isporty.models.MediaResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.utils.CommonUtils;
import net.pelvevel.isporty.widgets.EmptyViewRecyclerView;

/**
 * Acts as load-more listener for both the photo and video adapters; the host must be a
 * FieldActivityNew, since onViewCreated casts to it and reads its profile id and dialogs.
 */
public class MediaFragmentNew extends NetworkFragment implements MediaViewPhotosAdapter.LoadMoreImage, MediaViewVideosAdapter.LoadMoreVideo {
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
     * Items from every page are appended here, so each later page adds to what is already shown;
     * a first page starts them again.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Follows the same rule as imageList for video entries: appended on later pages, reset on page
     * 1.
     */
    ArrayList<String> videoList = new ArrayList<>();
    private MediaViewPhotosAdapter mediaViewPhotosAdapter;
    private MediaViewVideosAdapter mediaViewVideosAdapter;
    private MediaViewAllAdapterNew mediaViewAllAdapter;
    private Dialog progressDlg;
    /**
     * Set in onViewCreated by casting the host activity; supplies userProfileId for requests, the
     * progress dialog, and the isLoadMediaFinish flag written after every response.
     */
    FieldActivityNew activity;
    // The very first load waits a moment before requesting media
    boolean firstLoadDelayed = true;

    public MediaFragmentNew() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before anything below touches the annotated view fields, which are null
        // until then.
        ButterKnife.bind(this, view);
        activity = (FieldActivityNew) getActivity();

        // Photos lay out three per row, videos two per row, and the all grid one per row.
        recyclerViewPhotos.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The photo and video adapters get this fragment as their load-more listener; the all
        // adapter gets none.
        mediaViewPhotosAdapter = new MediaViewPhotosAdapter(requireContext(), this);
        recyclerViewPhotos.setAdapter(mediaViewPhotosAdapter);

        recyclerViewVideos.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mediaViewVideosAdapter = new MediaViewVideosAdapter(requireContext(), this);
        recyclerViewVideos.setAdapter(mediaViewVideosAdapter);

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
        // The lists are fragment fields, so they outlive a destroyed view; when they still hold
        // items, the view is rebuilt from them without a request.
        if (imageList.size() + videoList.size() <= 0) {
            if (firstLoadDelayed) {
                // Cleared before posting, so only the first view of this fragment instance waits;
                // later empty views request at once.
                firstLoadDelayed = false;
                Handler handler = new Handler(Looper.getMainLooper());
                // Posted to the main looper after 3000 ms, so the request and its view updates
                // start on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMedia("1", "all");
                    }
                }, 3000);
            } else {
                getMedia("1", "all");
            }

        } else {
            emptyView.setVisibility(View.GONE);
            setUpMediaData();
        }
    }

    /**
     * Shows the photo and video sections together and hides lltAllMain.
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
     * Marks one of the three toggles as selected. It gets the selected background, with white text
     * when CommonUtils.isDarkMode is set and black text otherwise; the other two get the
     * unselected background and white text. The last call wins, and getMedia and setUpMediaData
     * rely on that.
     */
    private void activeButton(TextView btn) {
        TextView[] array = {allBtn, photosBtn, videosBtn};
        for (TextView b : array) {
            if (b == btn) {
                if (CommonUtils.isDarkMode) {
                    b.setTextColor(getResources().getColor(R.color.white_color));
                    b.setBackground(getResources().getDrawable(R.drawable.button_background_selected));
                } else {
                    b.setTextColor(getResources().getColor(R.color.black_color));
                    b.setBackground(getResources().getDrawable(R.drawable.button_background_selected));
                }
            } else {
                b.setTextColor(getResources().getColor(R.color.white_color));
                b.setBackground(getResources().getDrawable(R.drawable.button_background_no_selected));
            }
        }
    }

    /**
     * The page and type are sent as strings. "all" is used for the first load and "image" or
     * "video" for load-more. The tag holds the profile id; only the first page is kept and shown
     * again from the cache.
     */
    private void getMedia(String page, String type) {
        // Request parameters are the host's profile id, the page number as a string, and the media
        // type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", activity.userProfileId);
        map.put("page_id", page);
        map.put("type", type);
        // Hidden while loading; onSuccess decides whether it shows again, and onError leaves it
        // hidden.
        emptyView.setVisibility(View.GONE);
        // Only page "1" gets a tag, so profile 42 gives FIELD_MEDIA_42; later pages pass null.
        String tag = page.equals("1") ? "FIELD_MEDIA_" + activity.userProfileId : null;
        enqueue(getApi().getUserAllMedia(map), tag, new CallBack<MediaResponse>() {
            @Override
            public void onSuccess(MediaResponse response) {
                // Dismisses the dialog that the load-more callbacks open; the first load does not
                // open one here.
                activity.hideProgressDialog();
                // A first page (the cached copy, then the fresh one) starts the lists again.
                if (page.equals("1")) {
                    imageList.clear();
                    videoList.clear();
                }
                // A load-more for one type still appends whatever the response holds for the other
                // type; null lists are skipped.
                if (response.userImages != null) {
                    imageList.addAll(response.userImages);
                }
                if (response.userVideos != null) {
                    videoList.addAll(response.userVideos);
                }
                // Counts show the accumulated totals: 12 images from page 1 plus 12 from page 2
                // show 24.
                tvImgSize.setText(String.valueOf(imageList.size()));
                tvVideoSize.setText(String.valueOf(videoList.size()));
                // The blocks below run in order and override each other's choice of selected
                // toggle and allBtn visibility. Images only ends with Photos selected and All
                // hidden. Videos only ends with Videos selected and All hidden. Both ends with All
                // selected and both sections shown. Neither shows the empty view and hides the
                // toggle row.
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
                // Only the exact strings "true" and "false" update an adapter, passing the
                // matching flag with the accumulated list; null or any other value leaves that
                // adapter as it was.
                if (response.image_page != null && response.image_page.equals("true")) {
                    mediaViewPhotosAdapter.setData(imageList, true);
                } else if (response.image_page != null && response.image_page.equals("false")) {
                    mediaViewPhotosAdapter.setData(imageList, false);
                }
                if (response.video_page != null && response.video_page.equals("false")) {
                    mediaViewVideosAdapter.setData(videoList, false);
                } else if (response.video_page != null && response.video_page.equals("true")) {
                    mediaViewVideosAdapter.setData(videoList, true);
                }
                // Uses this response's own list sizes, not the accumulated totals. If either list
                // is null, the NullPointerException is caught and logged, and the all adapter is
                // not updated.
                try {
                    mediaViewAllAdapter.setMediaSize(response.userImages.size(), response.userVideos.size());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Set on success and on error alike, so it records that a response arrived, not
                // that any media exists.
                activity.isLoadMediaFinish = true;
            }

            @Override
            public void onError(RetrofitError retrofitError, boolean isLoggedIn) {
                // Lists and views keep their earlier state; only the dialog is dismissed and the
                // flag set.
                activity.hideProgressDialog();
                activity.isLoadMediaFinish = true;
            }
        });
    }

    /**
     * Rebuilds the views from the lists already held, with the same ordered visibility and toggle
     * steps as onSuccess. Unlike onSuccess, it passes true to setData for each non-empty list and
     * passes the accumulated sizes to setMediaSize.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called by the photo adapter with the page it wants; any page other than 1 is appended to the
     * lists and sent without a tag.
     */
    @Override
    public void onLoadMoreImage(int page) {
        activity.showProgressDialog();
        getMedia(String.valueOf(page), "image");
    }

    /**
     * Works like onLoadMoreImage with type "video"; both getMedia callbacks dismiss the dialog
     * opened here.
     */
    @Override
    public void onLoadMoreVideo(int page) {
        activity.showProgressDialog();
        getMedia(String.valueOf(page), "video");
    }

    /**
     * The layout must contain every id bound in this fragment, since each binding is required.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_media_new;
    }


}
