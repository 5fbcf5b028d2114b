package meltevel.com.corridorapp.download;

import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;

/**
 * Retry policy for slide downloads: up to 3 retries after the first attempt. The timeout starts at
 * 2 s and doubles after each failure (2, 4, 8, 16 s).
 */
public class MediaRetryPolicy implements RetryPolicy {

    private static final int MAX_RETRIES = 3;
    private static final float BACKOFF_MULTIPLIER = 1f;

    private int currentTimeout = 2000;
    private int currentRetryCount;

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    @Override
    public void retry() throws RetryError {
        currentRetryCount++;
        currentTimeout += (int) (currentTimeout * BACKOFF_MULTIPLIER);
        if (currentRetryCount > MAX_RETRIES) {
            throw new RetryError();
        }
    }
}
