/*
 * Float equality within a fixed absolute tolerance; e.g. 1.0 and 1.0001 are not nearly equal.
 */
package app.selfupdate;

/**
 * Float comparisons.
 */
public final class FloatUtil {
    private static final float EPSILON = 1e-5f;

    private FloatUtil() {
    }

    /** True when a and b differ by less than 1e-5. */
    public static boolean nearlyEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }
}
