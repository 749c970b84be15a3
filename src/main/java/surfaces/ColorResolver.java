/*
 * getColor returns the enum's stored ARGB value without consulting the context, so themes do not
 * change it.
 */
package surfaces;

import android.content.Context;

/** Resolves the confirmation screens' colours. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, ColorRes color) {
        return color.argb;
    }
}
