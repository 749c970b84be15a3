/*
 * Two softReport overloads; the second also takes a Throwable cause besides category and message.
 */
package app.selfupdate;

/**
 * Reports errors the app recovers from.
 */
public interface FbErrorReporter {
    void softReport(String category, String message);

    void softReport(String category, String message, Throwable error);
}
