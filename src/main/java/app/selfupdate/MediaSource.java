package app.selfupdate;

import android.net.Uri;

/**
 * What a photo view shows flat: an image at a uri.
 */
public final class MediaSource {
    public final Uri uri;

    MediaSource(Uri uri) {
        this.uri = uri;
    }
}
