/*
 * Passes the fixed id "placeholder_bucket" and the error to ErrorStoryBucket; it adds no behaviour
 * of its own.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

import internal.ErrorStoryBucket;

/**
 * The bucket shown first when the launch target is not among the loaded buckets: an error bucket
 * with the reason.
 */
public final class PlaceholderBucket extends ErrorStoryBucket {
    public PlaceholderBucket(APAProviderShape0S0000000 provider, Throwable error) {
        super(provider, "placeholder_bucket", error);
    }
}
