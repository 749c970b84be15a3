/*
 * Predicates over Size, plus a helper that keeps the matching entries of a list in their original
 * order.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Filters of camera sizes: previews of at least 176x144 and at most 1920x1080, pictures of at least
 * 320x240.
 */
public final class SizeUtils {
    /**
     * Min and max make the test orientation-free. The upper bound is on area, so 2560x720
     * (1,843,200 pixels) passes under 2,073,600.
     */
    public static final Predicate<Size> PREVIEW_SIZE_FILTER = size -> Math.max(size.width, size.height) >= 176
            && Math.min(size.width, size.height) >= 144 && size.width * size.height <= 1920 * 1080;
    public static final Predicate<Size> PICTURE_SIZE_FILTER = size -> Math.max(size.width, size.height) >= 320
            && Math.min(size.width, size.height) >= 240;

    private SizeUtils() {
    }

    /**
     * Returns a new list and leaves the input untouched; every element must be a Size or the cast
     * throws.
     */
    public static List filterSizes(List sizes, Predicate<Size> filter) {
        List<Size> kept = new ArrayList<>();
        for (Object size : sizes) {
            if (filter.test((Size) size)) {
                kept.add((Size) size);
            }
        }
        return kept;
    }
}
