/*
 * Receives each media input a job reads, named by its uri string.
 */
package app.selfupdate;

/**
 * Logs the media a job reads (service 8847).
 */
public interface MediaLogger {
    void logInput(String uri);
}
