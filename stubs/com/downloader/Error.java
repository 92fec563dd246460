// Stands in for com.downloader.Error (PRDownloader is not served here): why a download failed.
package com.downloader;

public class Error {

    private final String serverErrorMessage;

    Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    /** The server's status line for an HTTP failure, else what went wrong on the way. */
    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
