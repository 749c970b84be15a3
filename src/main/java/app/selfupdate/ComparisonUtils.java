/*
 * Static comparison of strings that orders nulls first.
 */
package app.selfupdate;

/**
 * Null-safe ordering of sort keys.
 */
public final class ComparisonUtils {

    private ComparisonUtils() {
    }

    /** Natural string order; a missing key sorts before any present one. */
    public static int compare(String first, String second) {
        if (first == null) {
            // Two nulls are equal; for example, (null, "a") gives -1 and ("a", null) gives 1.
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        // Non-null strings compare by UTF-16 code units, so "B" sorts before "a".
        return first.compareTo(second);
    }
}
