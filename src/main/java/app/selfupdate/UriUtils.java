/*
 * A null string stays null instead of reaching Uri.parse, and any other string is parsed as is.
 */
package app.selfupdate;

import android.net.Uri;

/**
 * Null-safe URI parsing.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /** The parsed URI, or null for a null string. */
    public static Uri parse(String uri) {
        return uri == null ? null : Uri.parse(uri);
    }
}
