/*
 * Holds one uri; only code in this package can create one.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * What a photo view shows flat: an image at a uri.
 */
public final class PhotoSource {
    public final Uri uri;

    PhotoSource(Uri uri) {
        this.uri = uri;
    }
}
