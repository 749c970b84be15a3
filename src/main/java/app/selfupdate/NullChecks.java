/*
 * Returns the checked value, so assigning and checking fit in one expression. Unlike NullCheck, it
 * throws NullPointerException carrying the caller's message.
 */
package app.selfupdate;

/**
 * Argument checks that fail early with a message.
 */
public final class NullChecks {

    private NullChecks() {
    }

    /** Throws NullPointerException with the message when value is null. */
    public static <T> T require(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
