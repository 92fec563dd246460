/*
 * Static helpers for Glide image loading: three overloads return a RequestManager bound to a
 * Context, a Fragment or a View, and the rest return preset RequestOptions. Each preset combines a
 * placeholder and error drawable, a disk cache strategy, memory cache skipping and a scaling mode.
 * A caller pairs a manager with one preset. Every call builds a new RequestOptions, so changing
 * one result does not affect later calls.
 */
package net.pelvevel.isporty.utils;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import net.pelvevel.isporty.R;

public class GlideUtils {

    /**
     * Glide.with ties the request to the lifecycle of the given Context, Fragment or View, so
     * loads stop when that owner goes away.
     */
    public static RequestManager getGlide(Context c) {
        return Glide.with(c);
    }

    public static RequestManager getGlide(Fragment c) {
        return Glide.with(c);
    }

    public static RequestManager getGlide(View v) {
        return Glide.with(v);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the original data and the decoded resource on disk.
     * skipMemoryCache(true) makes every load come from disk or network. fitCenter scales the image
     * to fit inside the view and keeps its aspect ratio.
     */
    public static RequestOptions getFitCenter(int placeHolder) {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL )
                .placeholder(placeHolder) //show while loading
                .error(placeHolder) //show after if loading failed
                .skipMemoryCache(true)
                .fitCenter();
    }

    /**
     * override decodes at exactly layoutWidth by layoutHeight. RESOURCE caches only that resized
     * result, so each different size is a separate disk entry. The placeholder is fixed to the app
     * default rather than passed in.
     */
    public static RequestOptions getGridItemOptions(int layoutWidth, int layoutHeight) {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.isporty_default_placeholder)
                .error(R.drawable.isporty_default_placeholder)
                .override(layoutWidth, layoutHeight) // For resize from original size
                .skipMemoryCache(true)
                .fitCenter();
    }

    /**
     * centerCrop fills the whole view and crops what overflows. Only the transformed resource is
     * kept on disk.
     */
    public static RequestOptions getCenterCrop(int placeHolder) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true);
    }

    /**
     * DATA caches only the original downloaded bytes, which are decoded again on each load. No
     * scaling mode is set here.
     */
    public static RequestOptions getImageOptions(int placeHolder) {
        return new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true);
    }

    public static RequestOptions getOptions(int placeHolder) {
        return new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true);
    }

    /**
     * dontTransform removes all transformations, including any Glide would add from the
     * ImageView's scale type.
     */
    public static RequestOptions getNonTransformOptions(int placeHolder) {
        return new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontTransform()
                .skipMemoryCache(true);
    }

    /**
     * No placeholder or error drawable is set, and the memory cache stays enabled, unlike the
     * other presets.
     */
    public static RequestOptions getSimpleOption() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    /**
     * dontAnimate turns off the fade when the loaded image replaces the placeholder.
     */
    public static RequestOptions getOptionDontAnimate() {
        return new RequestOptions()
                .placeholder(R.drawable.isporty_default_placeholder)
                .error(R.drawable.isporty_default_placeholder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
    }
}
