/*
 * Reports the display's full width and height in pixels, from the display metrics that the
 * context's resources return at construction.
 */
package common;

import android.util.DisplayMetrics;

/** The space of a bottom sheet: the whole display of its context. */
public final class BottomSheetDimensionsImpl implements BottomSheetDimensions {
    private final DisplayMetrics metrics;

    public BottomSheetDimensionsImpl(ReactInstanceContext context) {
        this.metrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public int getWidth() {
        return metrics.widthPixels;
    }

    @Override
    public int getHeight() {
        return metrics.heightPixels;
    }
}
