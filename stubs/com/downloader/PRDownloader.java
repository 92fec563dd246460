// Stands in for com.downloader.PRDownloader (PRDownloader is not served here): downloads a URL into a
// folder under a file name on a background thread, reporting on the main thread.
package com.downloader;

import android.content.Context;

public class PRDownloader {

    static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
