/*
 * Holds the uri, priority and cache choice of one image request, copied from its builder by the
 * package-private constructor, so requests are made through ImageFetchRequestBuilder.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * A request for one image: where it is, how urgent, and whether its data may be kept in the
 * fetcher's memory cache (a null cache choice: not kept).
 */
public final class ImageFetchRequest {
    /** Where fetched image data may be kept. */
    public enum CacheChoice {
        /**
         * The only choice; the fetcher treats any non-null choice as cacheable.
         */
        DEFAULT
    }

    public final Uri uri;
    public final FetchPriority priority;
    public final CacheChoice cacheChoice;

    ImageFetchRequest(ImageFetchRequestBuilder builder) {
        this.uri = builder.uri;
        this.priority = builder.priority;
        this.cacheChoice = builder.cacheChoice;
    }
}
