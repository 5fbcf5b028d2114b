package com.thin.downloadmanager;

import android.net.Uri;

/**
 * Stand-in for thin-downloadmanager's DownloadRequest: what to fetch, where to write it, and who to tell.
 */
public class DownloadRequest {

    public enum Priority {
        NORMAL, HIGH
    }

    final Uri uri;
    Uri destinationUri;
    Priority priority = Priority.NORMAL;
    RetryPolicy retryPolicy;
    boolean deleteDestinationFileOnFailure;
    DownloadStatusListenerV1 statusListener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The file path of the destination (its getPath()) is written; missing parent folders are made.
     */
    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    /**
     * Waiting requests of higher priority start first.
     */
    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDeleteDestinationFileOnFailure(boolean delete) {
        this.deleteDestinationFileOnFailure = delete;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }
}
