/*
 * Picks a printable text for an error, falling back to its class name.
 */
package app.selfupdate;

/**
 * The text logged for an error: its message, or its class name when it has none.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String messageOf(Throwable error) {
        String message = error.getMessage();
        // An exception built as new NullPointerException() has no message, so it yields
        // "java.lang.NullPointerException".
        return message != null ? message : error.getClass().getName();
    }
}
