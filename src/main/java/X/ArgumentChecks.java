/*
 * Static helpers for builders and value classes: a null check named after the argument, and the
 * step a value class repeats to fold each field into a running hash.
 */
package X;

import com.google.common.base.Preconditions;

/**
 * Checks of builder arguments, named by the argument, and the hash steps of value classes.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    /**
     * Returns the reference unchanged, so a builder can check and assign in one expression; null
     * throws NullPointerException carrying the name.
     */
    public static <T> T checkNotNull(T reference, String name) {
        return Preconditions.checkNotNull(reference, name);
    }

    /** One step of a hash: the running hash times 31 plus the value's hash. */
    public static int hashValue(int hash, long value) {
        return hash * 31 + Long.hashCode(value);
    }

    /** One step of a hash: the running hash times 31 plus the value's hash (0 for null). */
    public static int combineHash(int hash, Object value) {
        return hash * 31 + (value == null ? 0 : value.hashCode());
    }
}
