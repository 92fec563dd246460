package net.pelvevel.isporty.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers that turn picked Uris into readable paths and plain file names.
 */
public class FileUtils {

    /**
     * Turns a file or content Uri into a path that can be opened as a File. A file Uri gives its
     * path; a content Uri gives the path the provider reports, or else its content is copied into
     * the cache folder and that copy's path is returned. Returns null when nothing can be read.
     */
    public static String getContentUriPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Schemes other than file and content give null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }

        String dataPath = null;
        String displayName = null;
        // A null cursor is allowed here; try-with-resources skips closing it.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Many providers have no DATA column, so the index is -1 and no path is taken.
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    dataPath = cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    displayName = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            // providers that can't be queried are read as a stream below
        }
        // The provider's path is used only when it is readable and lies outside this app's data
        // directory. Otherwise the content is copied.
        if (dataPath != null && new File(dataPath).canRead() && !isPrivatePath(context, dataPath)) {
            return dataPath;
        }

        if (displayName == null) {
            displayName = getFileName(uri);
        }
        // getName drops any directory part of the display name, so the copy always lands directly
        // in the cache folder. A later copy with the same name overwrites it.
        File copy = new File(context.getCacheDir(), new File(displayName).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return copy.getAbsolutePath();
    }

    /**
     * The last "/" segment of the Uri's path, e.g. "clip.mp4" for "https://host/media/clip.mp4".
     */
    public static String getFileName(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return uri.toString();
        }
        // A path with no "/" is returned whole.
        int cut = path.lastIndexOf('/');
        return cut >= 0 ? path.substring(cut + 1) : path;
    }

    private static boolean isPrivatePath(Context context, String path) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Canonical paths resolve ".." and links before the comparison. The separator is
            // appended so a sibling folder that shares the prefix doesn't match. A path that can't
            // be resolved counts as private, which forces a copy.
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }
}
