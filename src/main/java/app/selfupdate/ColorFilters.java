/*
 * A static factory for colour filters that tint drawn content.
 */
package app.selfupdate;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Colour filters. */
public final class ColorFilters {
    private ColorFilters() {
    }

    /** Paints the drawn shape in the colour, keeping its alpha. */
    public static ColorFilter forColor(int color) {
        // SRC_IN keeps the destination's alpha and replaces its colour with the given one, so a
        // shape is tinted without its outline changing.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
