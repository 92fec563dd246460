// Stands in for com.downloader.OnProgressListener (PRDownloader is not served here).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
