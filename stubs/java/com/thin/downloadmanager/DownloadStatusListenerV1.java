package com.thin.downloadmanager;

/**
 * Stand-in for thin-downloadmanager's DownloadStatusListenerV1; called on the main thread.
 */
public interface DownloadStatusListenerV1 {

    void onDownloadComplete(DownloadRequest downloadRequest);

    /**
     * errorCode is the HTTP status when the server answered with other than 200, else -1.
     */
    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
