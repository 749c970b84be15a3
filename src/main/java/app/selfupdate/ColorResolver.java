/*
 * Maps a palette token to its colour value.
 */
package app.selfupdate;

import android.content.Context;

/** Resolves a palette colour for a context. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int resolve(Context context, ColorToken token) {
        // The context is not read; the token's stored ARGB value is returned as it is.
        return token.argb;
    }
}
