/*
 * Thin wrapper around Guava's integer math.
 */
package app.selfupdate;

import com.google.common.math.IntMath;

import java.math.RoundingMode;

/**
 * Integer math helpers (Guava's).
 */
public final class IntMathUtil {
    private IntMathUtil() {
    }

    public static int log2(int x, RoundingMode mode) {
        // For example, log2(10, FLOOR) is 3 and log2(10, CEILING) is 4. Guava throws
        // IllegalArgumentException when x <= 0, and ArithmeticException under UNNECESSARY when x
        // is not a power of two.
        return IntMath.log2(x, mode);
    }
}
