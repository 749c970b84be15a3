/*
 * Returns its argument when it is non-null, so the check can wrap an expression inline. Null
 * raises AssertionError, an Error that a catch of Exception does not catch.
 */
package app.selfupdate;

/** Fails fast on a value that must be there. */
public final class NullCheck {
    private NullCheck() {
    }

    public static <T> T assertNotNull(T value) {
        if (value == null) {
            throw new AssertionError("Expected object to not be null");
        }
        return value;
    }
}
