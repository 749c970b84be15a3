/*
 * A stateless helper that escapes a text value with the platform's URI encoder.
 */
package app.selfupdate;

import android.net.Uri;

/** Encodes a value for an intent's URI-style parameter extras. */
public final class ParamEncoder {
    private ParamEncoder() {
    }

    /**
     * Uri.encode percent-escapes everything but unreserved characters, so "a b" becomes "a%20b".
     */
    public static String encode(String value) {
        return Uri.encode(value);
    }
}
