/*
 * run reports failure by throwing any Exception to its caller.
 */
package app.selfupdate;

/**
 * One video resize step of a transcode: run does the work on the caller's thread, cancel asks a
 * running resize to stop.
 */
public interface ResizeOperation {
    void run() throws Exception;

    void cancel();
}
