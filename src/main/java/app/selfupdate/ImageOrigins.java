/*
 * Maps the image loader's origin numbers onto these constants by their declaration order, so
 * reordering or inserting constants changes which number means which origin.
 */
package app.selfupdate;

import java.util.Locale;

/** Where a loaded image came from, by the image loader's ORIGIN_ numbers. */
public enum ImageOrigins implements CacheChoice {
    UNKNOWN,
    NETWORK,
    DISK,
    ENCODED_MEMORY,
    MEMORY,
    LOCAL;

    public static ImageOrigins of(int origin) {
        // The number is used as the index into values(), so 2 gives DISK, while -1 or 6 give
        // UNKNOWN.
        return origin >= 0 && origin < values().length ? values()[origin] : UNKNOWN;
    }

    /** The origin's name as the debug overlay shows it, such as "network". */
    public static String describe(int origin) {
        // Locale.US keeps the lowercased name the same under any device locale.
        return of(origin).name().toLowerCase(Locale.US);
    }
}
