/*
 * Logs each error as one line: API_ERROR, the exception's class, a colon and its message, for
 * example "API_ERROR: class java.io.IOException:timeout".
 */
package app.selfupdate;

public final class SlamErrorListener implements ErrorCallback {
    public final SlamErrorContext reporter;

    public SlamErrorListener(SlamErrorContext slamErrorContext) {
        this.reporter = slamErrorContext;
    }

    public final void onError(Exception exception) {
        String message = "API_ERROR: " + exception.getClass() + ":" + exception.getMessage();
        this.reporter.logger.logError(message);
    }
}
