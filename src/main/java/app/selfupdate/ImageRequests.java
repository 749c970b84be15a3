/*
 * Parses a URL string into a Uri and builds a fetch request from it with nothing else set.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * Image requests made from urls.
 */
public final class ImageRequests {
    private ImageRequests() {
    }

    public static ImageFetchRequest fromUrl(String url) {
        return ImageFetchRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
    }
}
