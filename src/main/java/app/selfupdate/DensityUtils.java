/*
 * dpToPx reads the density from the context on each call; for example, 8 dp at density 2.75 is 22
 * px.
 */
package app.selfupdate;

import android.content.Context;

/** Converts density-independent sizes to pixels. */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** The pixels of a size in dp, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
