// Stands in for com.downloader.Progress (PRDownloader is not served here): bytes written so far and
// the whole size (-1 when the server doesn't say).
package com.downloader;

public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
