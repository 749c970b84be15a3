/*
 * The constructor is private, so fromUri is the only way to make one, and it keeps the Uri
 * unchanged.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * A request for the image at an address.
 */
public final class UriRequest {
    public final Uri uri;

    private UriRequest(Uri uri) {
        this.uri = uri;
    }

    public static UriRequest fromUri(Uri uri) {
        return new UriRequest(uri);
    }
}
