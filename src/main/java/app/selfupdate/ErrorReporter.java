/*
 * Declares the error reporting operations: plain, categorised and soft reports, breadcrumbs, and
 * custom data that is set by key and later removed. One static helper sends straight to
 * AppErrorReporter.
 */
package app.selfupdate;

/**
 * Reports non-fatal errors, with custom data that goes along with later reports.
 */
public interface ErrorReporter {

    /** Reports a caught exception to the application's error reporter. */
    static void report(Throwable error) {
        // Uses the fixed category "caught_exception" and goes to AppErrorReporter directly,
        // whatever implementation of this interface is in use.
        AppErrorReporter.getInstance().softReport("caught_exception", error);
    }

    void report(String message);

    void report(ErrorEvent event);

    void reportError(String category, Throwable error);

    void softReport(String category, String message);

    void softReport(String category, Throwable error);

    void softReport(String category, String message, Throwable error);

    void logBreadcrumb(String category, String message);

    void putCustomData(String key, String value);

    void removeCustomData(String key);
}
