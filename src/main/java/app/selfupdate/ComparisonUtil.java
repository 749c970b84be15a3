/*
 * Static null-tolerant comparison of raw Comparable values.
 */
package app.selfupdate;

/**
 * Null-safe comparisons: a null value sorts before any other.
 */
public final class ComparisonUtil {
    private ComparisonUtil() {
    }

    public static int compare(Comparable a, Comparable b) {
        // Checking identity first makes two nulls equal and skips compareTo for the same object.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        // Raw types mean values of different classes fail inside compareTo with a
        // ClassCastException.
        return a.compareTo(b);
    }
}
