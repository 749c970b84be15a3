/*
 * Callback through which a screen receives the exceptions it raised.
 */
package app.selfupdate;

/** Handles an exception raised while a screen ran, in the screen's own way. */
public interface ExceptionHandler {
    void handleException(Exception exception);
}
