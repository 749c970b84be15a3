/*
 * Answers a role's colour as the argb value stored in its ThemeColor constant.
 */
package app.selfupdate;

import android.content.Context;

/** The colour of a theme role as the app draws it. */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static int resolveColor(Context context, ThemeColor color) {
        return color.argb;
    }
}
