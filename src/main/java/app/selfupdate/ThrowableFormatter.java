/*
 * format and describe both return ExceptionUtils.describe for the error, so the two give the same
 * text.
 */
package app.selfupdate;

/** The text of an exception for the Showreel logs: its class and message. */
public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    public static String format(Throwable error) {
        return ExceptionUtils.describe(error);
    }

    public static String describe(Throwable error) {
        return ExceptionUtils.describe(error);
    }
}
