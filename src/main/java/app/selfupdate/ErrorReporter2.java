package app.selfupdate;

/**
 * Reports errors by category: soft (logged, the app goes on), warnings, and hard ones.
 */
public interface ErrorReporter2 {

    void report(String category, String message);

    void report(ErrorEvent event);

    void softReport(String category, String message);

    void softReport(String category, Throwable error);

    void softReport(String category, String message, Throwable error);

    void reportSoftError(String category, String message);

    void reportWarning(String category, String message);

    void reportEvent(String category, String message);

    void softError(String category, String message);

    void logError(String category, String message);

    void hardReport(String category, Throwable error);

    void reportError(String category, Throwable error);

    void reportSoft(String category, String message, Throwable error);
}
