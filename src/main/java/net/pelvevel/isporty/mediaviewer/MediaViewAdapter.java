/*
 * Pager adapter that shows one page per media URL. For each page it inflates media_viewer_item,
 * decodes the URL through CommonUtils and picks a loader by the URL's extension. A GIF is loaded
 * animated into the zoomable PhotoView. A URL that PublicFunctions reports as video gets a
 * thumbnail and a visible play button that passes the URL to pf.playVideo. Any other URL gets a
 * derived preview in thumbImg and the full image behind a spinner. isViewFromObject and
 * destroyItem both cast to RelativeLayout, so the layout root must be one.
 */
package net.pelvevel.isporty.mediaviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;
import net.pelvevel.isporty.utils.CommonUtils;

public class MediaViewAdapter extends PagerAdapter {
    Context context;
    ArrayList<String> urls;
    /**
     * Shared helper that supplies extension lookup, video detection, thumbnails and playback.
     */
    PublicFunctions pf = new PublicFunctions();
    LayoutInflater layoutInflater;

    MediaViewAdapter(Context context, ArrayList<String> imageList) {
        this.urls = imageList;
        this.context = context;
        // The inflater is fetched once here and reused for every page built in instantiateItem.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // ViewPager passes back exactly the object that instantiateItem returned, so an identity
        // comparison with the page view is enough.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View itemView = layoutInflater.inflate(R.layout.media_viewer_item, container, false);
        final PhotoView imageView = itemView.findViewById(R.id.imgView);
        final ImageView thumbImg = itemView.findViewById(R.id.thumbImgView);
        ImageView playB = itemView.findViewById(R.id.playBtn);
        // The URL is decoded once, and the decoded value serves both for loading and for the
        // play-button click.
        final String url = CommonUtils.decodeUrl(urls.get(position));
        defineUrl(url, thumbImg, imageView, playB);

        playB.setOnClickListener(v -> pf.playVideo(context, url));
        // ViewPager does not attach pages itself, so the view is added here and removed again in
        // destroyItem.
        container.addView(itemView);
        return itemView;
    }

    private void defineUrl(String url, ImageView thumbImg, ImageView imageView, ImageView playB) {
        // Visibility is reset first: the play button is shown only for video, and the main image
        // view is always visible.
        playB.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);

        // Lowercasing makes the match case-insensitive: an extension of "GIF" still reaches
        // loadGif and returns before any video check.
        switch (pf.extension(url).toLowerCase()) {
            case "gif":
                loadGif(context, url, imageView);
                return;
            default:
                // Every non-GIF URL is either a video, shown with a thumbnail and the play button,
                // or treated as a still image.
                if (pf.isVideo(url)) {
                    playB.setVisibility(View.VISIBLE);
                    loadVideo(context, url, imageView);
                } else {
                    loadImage(context, url, thumbImg, imageView);
                }
        }
    }

    private void loadGif(Context context, String url, ImageView imageView) {
        // The profileimage drawable is shown until the GIF arrives.
        Glide.with(context).asGif().load(url).placeholder(R.drawable.profileimage).into(imageView);
    }

    private void loadVideo(Context context, String url, ImageView imageView) {
        // Only the main view is filled here; thumbImg is left untouched for videos.
        pf.getThumbnail(context, url, imageView);
    }

    private void loadImage(Context context, String url, final ImageView thumbImg, final ImageView imageView) {
        // The URL derived by cloudinaryMedium is loaded into thumbImg, while the original URL goes
        // into the zoomable view below.
        String thumbmil = CommonUtils.cloudinaryMedium(url);
        Glide.with(context).load(thumbmil).into(thumbImg);

        // circular progress bar
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(60f);
        circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(android.R.color.white));
        // The drawable has to be started so that it animates while it serves as Glide's
        // placeholder.
        circularProgressDrawable.start();

        Glide.with(context).load(url).placeholder(circularProgressDrawable).into(imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Counterpart of container.addView in instantiateItem; the cast requires a RelativeLayout
        // root.
        container.removeView((RelativeLayout) object);
    }

}
