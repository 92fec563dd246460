// Stands in for com.downloader.OnDownloadListener (PRDownloader is not served here).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
