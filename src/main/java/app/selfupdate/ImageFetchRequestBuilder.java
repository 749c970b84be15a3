/*
 * Starts from a uri through newBuilderWithSource, lets callers change the public priority and
 * cache choice, and copies all three into an ImageFetchRequest on each build; the uri cannot
 * change once set.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * Builds an image request for a uri, at medium priority and cached by default.
 */
public final class ImageFetchRequestBuilder {
    final Uri uri;
    public FetchPriority priority = FetchPriority.MEDIUM;
    /**
     * Setting this to null makes the fetcher skip its memory cache for the request.
     */
    public ImageFetchRequest.CacheChoice cacheChoice = ImageFetchRequest.CacheChoice.DEFAULT;

    private ImageFetchRequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ImageFetchRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageFetchRequestBuilder(uri);
    }

    public ImageFetchRequest build() {
        return new ImageFetchRequest(this);
    }
}
