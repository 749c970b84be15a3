/*
 * Gives static warn and error shortcuts that pass their arguments unchanged straight to Logger3.
 */
package app.selfupdate;

/**
 * Static logging under the spellings the player and showreel code use; writes through Logger3.
 */
public final class Log2 {
    private Log2() {
    }

    public static void warn(Object tag, String message, Object... args) {
        // With no args, Logger3 writes the message as it is, without String.format.
        Logger3.warn(tag, message, args);
    }

    public static void error(Object tag, String message) {
        // This resolves to Logger3's varargs error with an empty argument list, so the message is
        // written unformatted.
        Logger3.error(tag, message);
    }

    public static void error(Object tag, String message, Throwable error) {
        Logger3.error(tag, message, error);
    }

    public static void logFormatted(Object tag, String message, Object... args) {
        Logger3.logFormatted(tag, message, args);
    }
}
