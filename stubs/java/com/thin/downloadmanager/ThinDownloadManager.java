/*
 * Runs downloads on three threads, highest priority first and then in the order added, and posts
 * listener calls to the main looper; add returns nothing here, unlike the library's, which returns
 * a download id that can be used to cancel it.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for thin-downloadmanager's ThinDownloadManager: downloads over HTTP on background
 * threads and reports to the request's listener on the main looper. An I/O failure (timeout, lost
 * connection) is retried while the request's RetryPolicy allows; an HTTP status other than 200 fails
 * at once.
 */
public class ThinDownloadManager {

    private static final int THREADS = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong sequence = new AtomicLong();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    public ThinDownloadManager() {
        executor.allowCoreThreadTimeOut(true);
    }

    public void add(DownloadRequest request) {
        executor.execute(new Task(request, sequence.incrementAndGet()));
    }

    /**
     * A queued download: higher priority first, then in the order added.
     */
    private class Task implements Runnable, Comparable<Task> {
        final DownloadRequest request;
        final long order;

        Task(DownloadRequest request, long order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.priority.compareTo(request.priority);
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }

        @Override
        public void run() {
            download(request);
        }
    }

    private void download(final DownloadRequest request) {
        File file = new File(request.destinationUri.getPath());
        int status = -1;
        String message;
        while (true) {
            try {
                status = fetch(request, file);
                message = "HTTP " + status;
                break;
            } catch (IOException e) {
                message = e.toString();
                try {
                    request.retryPolicy.retry();
                } catch (RetryError exhausted) {
                    break;
                }
            }
        }
        if (status == HttpURLConnection.HTTP_OK) {
            mainHandler.post(() -> request.statusListener.onDownloadComplete(request));
            return;
        }
        if (request.deleteDestinationFileOnFailure) {
            file.delete();
        }
        final int errorCode = status;
        final String errorMessage = message;
        mainHandler.post(() -> request.statusListener.onDownloadFailed(request, errorCode, errorMessage));
    }

    /**
     * One attempt. Returns the HTTP status; on 200 the body has been written to the file in full.
     */
    private int fetch(final DownloadRequest request, File file) throws IOException {
        // A request with no RetryPolicy set throws here, unlike the library's DownloadRequest,
        // which starts with a default policy.
        int timeout = request.retryPolicy.getCurrentTimeout();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return status;
            }
            final long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    final long downloaded = done;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        mainHandler.post(() -> request.statusListener.onProgress(request, total, downloaded, progress));
                    }
                }
            }
            if (total > 0 && done != total) {
                throw new IOException("Connection closed after " + done + " of " + total + " bytes");
            }
            return status;
        } finally {
            connection.disconnect();
        }
    }
}
