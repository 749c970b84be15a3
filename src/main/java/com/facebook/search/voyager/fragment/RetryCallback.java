/*
 * Single-method callback, called through onRetryTopic when a retry is asked for.
 */
package com.facebook.search.voyager.fragment;

/** Told that the user asked to load a Voyager topic again after it failed. */
public interface RetryCallback {
    void onRetryTopic();
}
