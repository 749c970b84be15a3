/*
 * A static helper: forUri starts a fetch request builder for the uri, which callers configure and
 * build.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * Image requests for the photos of a photo view.
 */
public final class PhotoRequestBuilder {
    private PhotoRequestBuilder() {
    }

    public static ImageFetchRequestBuilder forUri(Uri uri) {
        return ImageFetchRequestBuilder.newBuilderWithSource(uri);
    }
}
