/*
 * Static wrappers over Guava's Preconditions and java.util.Objects. checkNotNull and
 * requireNotNull run the same check, using the name as the exception message.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;

import java.util.Objects;

/**
 * Checks of builder and constructor arguments, named by the argument, and the equality and hash
 * steps of value classes.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static <T> T checkNotNull(T reference, String name) {
        // Throws NullPointerException whose message is the name. Otherwise it returns the
        // reference, so the check can be assigned inline.
        return Preconditions.checkNotNull(reference, name);
    }

    public static <T> T requireNotNull(T reference, String name) {
        return Preconditions.checkNotNull(reference, name);
    }

    public static void checkArgument(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }

    /** Returns the value, or throws IllegalArgumentException naming it when it is negative. */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** One step of a hash: the running hash times 31 plus the value's hash (0 for null). */
    public static int hash(int hash, Object value) {
        // Example: starting from 17 with a value whose hash is 5 gives 17*31+5 = 532. Overflow
        // wraps silently, as int arithmetic does.
        return hash * 31 + (value == null ? 0 : value.hashCode());
    }
}
