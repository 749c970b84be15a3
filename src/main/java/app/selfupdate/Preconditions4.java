/*
 * Static forwards to Guava. A00 and checkNotNull behave the same, and checkArgument throws
 * IllegalArgumentException on false.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;

/**
 * Argument and null checks (Guava's).
 */
public final class Preconditions4 {

    private Preconditions4() {
    }

    /** Fails with NullPointerException when a required value is missing. */
    public static <T> T A00(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    /**
     * The message is used as given, not treated as a format template.
     */
    public static void checkArgument(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }
}
