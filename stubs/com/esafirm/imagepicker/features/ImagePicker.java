// Stands in for com.esafirm.imagepicker.features.ImagePicker (the esafirm image picker is not served
// here): asks the system for images (and videos when included) for a result, and turns what comes
// back into Images with file paths. The system picker has its own screen, so the settings for the
// library's screen (language, theme, folders, toolbar, camera, capture folder, return mode, initial
// selection) have nothing to change and are accepted as they are.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    private static final int REQUEST_CODE = 4731;

    /** Set by start(): where content the picker hands back is copied to, and how many images count. */
    private static Context appContext;
    private static int pendingLimit = Integer.MAX_VALUE;

    private final Activity activity;
    private final Fragment fragment;
    private boolean multi;
    private int limit = Integer.MAX_VALUE;
    private boolean includeVideo;
    private boolean onlyVideo;

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity, null);
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(null, fragment);
    }

    public ImagePicker language(String language) { return this; }
    public ImagePicker theme(int theme) { return this; }
    public ImagePicker folderMode(boolean folderMode) { return this; }
    public ImagePicker toolbarArrowColor(int color) { return this; }
    public ImagePicker toolbarFolderTitle(String title) { return this; }
    public ImagePicker toolbarImageTitle(String title) { return this; }
    public ImagePicker toolbarDoneButtonText(String text) { return this; }
    public ImagePicker origin(ArrayList<Image> images) { return this; }
    public ImagePicker showCamera(boolean showCamera) { return this; }
    public ImagePicker imageDirectory(String directory) { return this; }
    public ImagePicker imageFullDirectory(String path) { return this; }
    public ImagePicker returnMode(ReturnMode returnMode) { return this; }

    public ImagePicker single() {
        multi = false;
        return this;
    }

    public ImagePicker multi() {
        multi = true;
        return this;
    }

    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        this.includeVideo = includeVideo;
        return this;
    }

    public ImagePicker onlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (onlyVideo) {
            intent.setType("video/*");
        } else if (includeVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        // EXTRA_ALLOW_MULTIPLE is only a request that a provider may ignore, and the system picker
        // has no count limit, unlike the library's own screen, which stops at the limit.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi);
        pendingLimit = multi ? limit : 1;
        if (fragment != null) {
            appContext = fragment.requireContext().getApplicationContext();
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } else {
            appContext = activity.getApplicationContext();
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
    }

    public static List<Image> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            // The limit is applied here, after the pick, by dropping any items past it in the
            // order the picker returned them.
            if (images.size() >= pendingLimit) {
                break;
            }
            String path = pathOf(uri);
            if (path != null) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    /** A file path for what the picker returned: the file itself, the media store's file, or a copy in the cache. */
    private static String pathOf(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).exists()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Not a media store item: copied below.
        }
        // Content that is neither a file nor a readable media store path is copied into the cache,
        // so the path may point to a copy rather than to the media file the library's own picker
        // gives.
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        if (!name.contains(".") && extension != null) {
            name = name + "." + extension;
        }
        File copy = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            // An unreadable item is skipped, so getImages() can return fewer images than were
            // picked, or none.
            return null;
        }
    }
}
