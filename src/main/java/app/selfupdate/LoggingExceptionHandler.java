/*
 * Sends every uncaught throwable to the event logger under one fixed event name.
 */
package app.selfupdate;

/**
 * Logs an uncaught exception of the update thread instead of letting it end the process.
 */
public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final EventLogger3 logger;

    public LoggingExceptionHandler(EventLogger3 logger) {
        this.logger = logger;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // The thread argument is not used, and the second argument is passed as null. The handler
        // returns normally once the throwable is logged.
        this.logger.logException("appupdate_uncaught_exception", null, throwable);
    }
}
