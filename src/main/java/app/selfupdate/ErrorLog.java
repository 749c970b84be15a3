/*
 * Sends an error and its message to Logger3, tagged with the simple name of the given class, such
 * as "Foo" for app.selfupdate.Foo.
 */
package app.selfupdate;

/**
 * Writes an error to the app's log under a class's tag.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void logError(Class<?> tag, String message, Throwable error) {
        Logger3.error(tag.getSimpleName(), message, error);
    }
}
