/*
 * Fills a FrameLayout with a grid of up to four media cells built from a list of URLs. Each call
 * inflates a fresh layout and picks one of four containers by count. When there are more than four
 * URLs, a blur overlay shows a "+N" counter. Each cell decodes its URL through CommonUtils and
 * loads a GIF, a video thumbnail or an image with Glide. A click listener on the cell either plays
 * the video or opens the media viewer through PublicFunctions. A null or empty list hides the
 * FrameLayout.
 */
package net.pelvevel.isporty.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.chat.PublicFunctions;

public class UtilKickImgs {

    /**
     * Delegates to updateViews with the same arguments.
     */
    public static void setImages(ArrayList<String> urls, FrameLayout frameLayout, Context context,PublicFunctions functions) {
        updateViews(urls,frameLayout, context,functions);
    }


    private static void updateViews(ArrayList<String> imageList, FrameLayout frameLayout, Context context, PublicFunctions functions) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so each call makes a new view tree that is attached only by
        // addView further down.
        View view = inflater.inflate(R.layout.kick_images_view, null);


        //IMAGE MAIN CONTAINER DEFINED:          //MAX 4 IMAGES DISPLAY DEFINED
        ArrayList<View> handleLayout = new ArrayList<>();
        // The containers are added in order for 1, 2, 3 and 4 images; hideView relies on index
        // size minus 1 matching this order.
        RelativeLayout rlOne = view.findViewById(R.id.oneImage);
        LinearLayout llTwo = view.findViewById(R.id.twoImage);
        LinearLayout llThree = view.findViewById(R.id.threeImage);
        LinearLayout llFour = view.findViewById(R.id.fourImage);
        handleLayout.add(rlOne);
        handleLayout.add(llTwo);
        handleLayout.add(llThree);
        handleLayout.add(llFour);

        // The copy turns a null list into an empty one. The click listeners keep this copy rather
        // than the caller's list.
        ArrayList<String> urls = new ArrayList<>();
        if (imageList != null)
            urls.addAll(imageList);


        if (urls.size() > 0) {

            int count = urls.size();
            frameLayout.setVisibility(View.VISIBLE);
            // Clears the grid from any earlier call so views do not stack up.
            frameLayout.removeAllViews();
            hideView(urls.size(), handleLayout);

            if (count == 1) {
                ImageView image = view.findViewById(R.id.one_img1);
                ImageView play = view.findViewById(R.id.one_play);
                // The decoded URL is used for loading, while the click listener reads the
                // undecoded entry at the same index.
                String url = CommonUtils.decodeUrl(urls.get(0));

                defineUrl(context,url, image, play,functions, urls, 0);


            } else if (count == 2) {
                ImageView image1 = view.findViewById(R.id.two_img1);
                ImageView image2 = view.findViewById(R.id.two_img2);
                ImageView play1 = view.findViewById(R.id.two_play1);
                ImageView play2 = view.findViewById(R.id.two_play2);

                String url1 = CommonUtils.decodeUrl(urls.get(0));
                String url2 = CommonUtils.decodeUrl(urls.get(1));

                defineUrl(context,url1, image1, play1,functions, urls, 0);
                defineUrl(context,url2, image2, play2,functions, urls, 1);

            } else if (count == 3) {

                ImageView image1 = view.findViewById(R.id.three_img1);
                ImageView image2 = view.findViewById(R.id.three_img2);
                ImageView image3 = view.findViewById(R.id.three_img3);

                ImageView play1 = view.findViewById(R.id.three_play1);
                ImageView play2 = view.findViewById(R.id.three_play2);
                ImageView play3 = view.findViewById(R.id.three_play3);

                String url1 = CommonUtils.decodeUrl(urls.get(0));
                String url2 = CommonUtils.decodeUrl(urls.get(1));
                String url3 = CommonUtils.decodeUrl(urls.get(2));

                defineUrl(context,url1, image1, play1,functions, urls, 0);
                defineUrl(context,url2, image2, play2,functions, urls, 1);
                defineUrl(context,url3, image3, play3,functions, urls, 2);
            } else {

                // Counts of four or more all use the four-cell container, and only the first four
                // URLs are loaded.
                ImageView image1 = view.findViewById(R.id.four_img1);
                ImageView image2 = view.findViewById(R.id.four_img2);
                ImageView image3 = view.findViewById(R.id.four_img3);
                ImageView image4 = view.findViewById(R.id.four_img4);

                ImageView play1 = view.findViewById(R.id.four_play1);
                ImageView play2 = view.findViewById(R.id.four_play2);
                ImageView play3 = view.findViewById(R.id.four_play3);
                ImageView play4 = view.findViewById(R.id.four_play4);

                View blurView = view.findViewById(R.id.blurview);
                TextView tvImageCount = view.findViewById(R.id.image_counter);

                String url1 = CommonUtils.decodeUrl(urls.get(0));
                String url2 = CommonUtils.decodeUrl(urls.get(1));
                String url3 = CommonUtils.decodeUrl(urls.get(2));
                String url4 = CommonUtils.decodeUrl(urls.get(3));

                defineUrl(context,url1, image1, play1,functions, urls, 0);
                defineUrl(context,url2, image2, play2,functions, urls, 1);
                defineUrl(context,url3, image3, play3,functions, urls, 2);
                defineUrl(context,url4, image4, play4,functions, urls, 3);

                // Example: 7 URLs give caseNumber 3, so "+3" and the blur show. Exactly 4 gives 0,
                // which hides both.
                int caseNumber = count - 4;

                if (caseNumber > 0) {
                    tvImageCount.setVisibility(View.VISIBLE);
                    blurView.setVisibility(View.VISIBLE);
                    tvImageCount.setText("+".concat(String.valueOf(caseNumber)));

                } else {
                    tvImageCount.setVisibility(View.GONE);
                    blurView.setVisibility(View.GONE);
                }

            }

            frameLayout.addView(view);

        } else {
            // Views added by an earlier call stay inside the hidden layout, because removeAllViews
            // runs only in the non-empty branch.
            frameLayout.setVisibility(View.GONE);

        }


    }

    private static void defineUrl(Context context, String url, ImageView image, ImageView play, PublicFunctions functions,
                           ArrayList<String> urls, int position) {
        // The play icon starts hidden for every cell. It appears when a video thumbnail loads or
        // when a video cell is clicked.
        play.setVisibility(View.GONE);

        image.setOnClickListener(view -> {

            // The check runs at click time on the undecoded URL from the list, not on the decoded
            // url used for loading.
            if (functions.isVideo(urls.get(position))) {
                play.setVisibility(View.VISIBLE);
                functions.playVideo(context, urls.get(position));
            } else {
                // Passes the whole copied list and this cell's index to the viewer.
                functions.showMediaViewer(context,urls,position);
            }

        });

        int isGif = -1;
        // The extension is lower-cased, so "GIF" and "gif" both choose the GIF path; every other
        // extension leaves isGif at -1.
        switch (functions.extension(url).toLowerCase()) {

            case "gif":
                isGif = 0;
                break;
        }


        if (isGif == 0) {
            loadGif(context, url, image);
        } else {
            if (functions.isVideo(url)) {
                loadVideo(context, url, image,functions);
                play.setVisibility(View.VISIBLE);
            } else
                loadImage(context, url, image);
        }


    }

    private static void loadGif(Context context, String url, ImageView image) {
        // asGif decodes the file as an animated GIF instead of a still bitmap.
        Glide.with(context).asGif().load(url).into(image);
    }

    private static void loadVideo(Context context, String url, ImageView image,PublicFunctions functions) {

        // If cloudinaryVideoSmall gives a non-null result, Glide loads the URL from
        // cloudinaryMedium as the cell image. Otherwise PublicFunctions.getThumbnail fills the
        // cell.
        if (CommonUtils.cloudinaryVideoSmall(url) != null) {
            String videoUrl = CommonUtils.cloudinaryMedium(url);
            Glide.with(context).load(videoUrl).into(image);

        } else {
            functions.getThumbnail(context, url, image);
        }

    }

    private static void loadImage(Context context, String url, ImageView image) {
        // Loads the URL returned by cloudinaryMedium instead of the decoded url itself.
        String imageUrl = CommonUtils.cloudinaryMedium(url);
        Glide.with(context).load(imageUrl).into(image);
    }

    /**
     * Hides all four containers, then shows the one at index size minus 1. Example: size 2 shows
     * index 1. Any size of 4 or more, or any other value, shows index 3.
     */
    private static void hideView(int size, ArrayList<View> handleLayout) {
        if (size == 1) {
            for (View view : handleLayout) {
                view.setVisibility(View.GONE);
            }
            handleLayout.get(0).setVisibility(View.VISIBLE);

        } else if (size == 2) {
            for (View view : handleLayout) {
                view.setVisibility(View.GONE);
            }
            handleLayout.get(1).setVisibility(View.VISIBLE);
        } else if (size == 3) {
            for (View view : handleLayout) {
                view.setVisibility(View.GONE);
            }
            handleLayout.get(2).setVisibility(View.VISIBLE);
        } else {
            for (View view : handleLayout) {
                view.setVisibility(View.GONE);
            }
            handleLayout.get(3).setVisibility(View.VISIBLE);
        }
    }


}
