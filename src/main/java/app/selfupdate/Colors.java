/*
 * A thin static wrapper that reads a colour resource through Context.getColor.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Colour resources.
 */
public final class Colors {
    private Colors() {
    }

    public static int getColor(Context context, int colorRes) {
        // An unknown id throws Resources.NotFoundException.
        return context.getColor(colorRes);
    }
}
