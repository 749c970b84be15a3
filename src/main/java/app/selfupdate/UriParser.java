/*
 * Passes the string to Uri.parse unchanged; unlike UriUtils.parse, it does not check for null.
 */
package app.selfupdate;

import android.net.Uri;

/** Reads a URI string. */
public final class UriParser {
    private UriParser() {
    }

    public static Uri parse(String uri) {
        return Uri.parse(uri);
    }
}
