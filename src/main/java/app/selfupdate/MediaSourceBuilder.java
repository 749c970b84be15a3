package app.selfupdate;

import android.net.Uri;

/**
 * Builds the media source of a photo view.
 */
public final class MediaSourceBuilder {
    private final Uri uri;

    private MediaSourceBuilder(Uri uri) {
        this.uri = uri;
    }

    public static MediaSourceBuilder forUri(Uri uri) {
        return new MediaSourceBuilder(uri);
    }

    public MediaSource build() {
        return new MediaSource(uri);
    }
}
