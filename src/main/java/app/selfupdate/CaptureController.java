/*
 * Contract between capture tasks and the component that admits each capture request and is told
 * when it finishes.
 */
package app.selfupdate;

/**
 * Captures frames for capture requests: readies itself before each capture, decides whether a
 * request can be captured now, and is told when its capture is done.
 */
public interface CaptureController {
    void beforeCapture();

    boolean canCapture(CaptureRequest request);

    /** The request is null when it was collected before the capture ended. */
    void onCaptureDone(CaptureRequest request);
}
