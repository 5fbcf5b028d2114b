package com.thin.downloadmanager;

/**
 * Stand-in for thin-downloadmanager's RetryPolicy: the timeout of the next attempt and whether a
 * failed attempt may be repeated.
 */
public interface RetryPolicy {

    /**
     * Connect and read timeout of the next attempt, in milliseconds.
     */
    int getCurrentTimeout();

    /**
     * Counts a failed attempt; throws when no attempt is left.
     */
    void retry() throws RetryError;
}
