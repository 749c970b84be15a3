/*
 * Offers three reporting calls: plain, sampled with a rate, and soft with an attached throwable.
 */
package app.selfupdate;

/**
 * Reports soft errors by category; a sampled report is written once per so many calls.
 */
public interface SoftErrorReporter {

    void report(String category, String message);

    void reportSampled(String category, String message, int sampleRate);

    void softReport(String category, String message, Throwable error);
}
