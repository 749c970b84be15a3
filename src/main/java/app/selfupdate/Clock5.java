/*
 * Implementations supply now(), and the loggers depend only on this method.
 */
package app.selfupdate;

/**
 * Time source for the upload backup and transcode loggers, in milliseconds.
 */
public interface Clock5 {
    long now();
}
