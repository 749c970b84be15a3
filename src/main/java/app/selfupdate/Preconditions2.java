/*
 * Static wrappers that forward to Guava's Preconditions. checkNotNull returns its argument so it
 * can be used inline, and checkState throws IllegalStateException on false.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;

import java.util.Locale;

/**
 * Argument and state checks (Guava's) and the message formatting they use.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    public static String format(String template, Object... args) {
        // Locale.US keeps number formatting fixed, e.g. %.1f of 1.5 gives "1.5" rather than the
        // comma decimal some locales use.
        return String.format(Locale.US, template, args);
    }
}
