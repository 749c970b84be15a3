/*
 * Uses the system resources' density, so no context is needed; e.g. 16 dp at density 2.0 gives 32
 * px.
 */
package app.selfupdate;

import android.content.res.Resources;

/** Converts density-independent pixels to the screen's pixels. */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
