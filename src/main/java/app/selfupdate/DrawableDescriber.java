/*
 * Wraps String.valueOf, so a null drawable yields the text null and any other drawable gives its
 * toString.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** A drawable as a log text ("null" for none). */
public final class DrawableDescriber {
    private DrawableDescriber() {
    }

    public static String describe(Drawable drawable) {
        return String.valueOf(drawable);
    }
}
