package app.selfupdate;

// WrappedException — checked exception wrapping a cause.
public final class WrappedException extends Exception {

    /**
     * The message becomes the cause's toString(), or null for a null cause.
     */
    public WrappedException(final Throwable cause) {
        super(cause);
    }
}
