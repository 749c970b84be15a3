/*
 * Scales dp by the given resources' metrics through TypedValue and rounds to the nearest pixel,
 * e.g. 10 dp at density 1.5 gives 15.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent sizes to pixels.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
