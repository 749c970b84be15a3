/*
 * Callback a capture task calls once its capture has finished.
 */
package app.selfupdate;

/**
 * Told when a capture task's capture is done.
 */
public interface CaptureCompletion {
    void complete();
}
