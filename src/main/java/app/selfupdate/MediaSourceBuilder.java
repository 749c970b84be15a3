package app.selfupdate;

import android.net.Uri;

/**
 * Builds the source a photo view shows flat.
 */
public final class MediaSourceBuilder {
    private final Uri uri;

    private MediaSourceBuilder(Uri uri) {
        this.uri = uri;
    }

    public static MediaSourceBuilder forUri(Uri uri) {
        return new MediaSourceBuilder(uri);
    }

    public PhotoSource build() {
        return new PhotoSource(uri);
    }
}
