// Stands in for com.downloader.OnStartOrResumeListener (PRDownloader is not served here).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
