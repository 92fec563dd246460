// Stands in for PRDownloader's request builder (PRDownloader is not served here): what
// PRDownloader.download gives, turned into a request by build().
package com.downloader;

public class DownloadRequestBuilder {

    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, PRDownloader.config);
    }
}
