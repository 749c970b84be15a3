/*
 * Answers a colour by reading the argb value stored in the given token or role, with no theme
 * lookup.
 */
package app.selfupdate;

import android.content.Context;

/** Resolves palette colours for a context. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int resolve(Context context, ColorToken token) {
        return token.argb;
    }

    public static int resolveColor(Context context, ThemeColor color) {
        return color.argb;
    }
}
