package com.thin.downloadmanager;

/**
 * Stand-in for thin-downloadmanager's RetryError: thrown by RetryPolicy.retry when the retries are used up.
 */
public class RetryError extends Exception {
}
