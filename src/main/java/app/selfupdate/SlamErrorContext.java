/*
 * Holds the API error logger that SlamErrorListener writes to.
 */
package app.selfupdate;

public final class SlamErrorContext {
    public final ApiErrorLogger logger;

    public SlamErrorContext(ApiErrorLogger apiErrorLogger) {
        this.logger = apiErrorLogger;
    }
}
