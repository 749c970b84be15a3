/*
 * Capture task that holds its request and controller only weakly, so it never keeps them alive. If
 * either has been collected, or the request is cancelled, the task declines to capture.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;

public final class CaptureTask extends BaseTask {

    private WeakReference<CaptureController> controllerRef;
    private WeakReference<CaptureRequest> requestRef;

    public CaptureTask(
            CaptureRequest captureRequest, CaptureController captureController) {
        super(captureRequest.name, captureRequest.priority, captureRequest.group, TaskType.CAPTURE);
        this.controllerRef = new WeakReference(captureController);
        this.requestRef = new WeakReference(captureRequest);
    }

    @Override
    public boolean shouldCapture() {
        if (!super.shouldCapture()) {
            return false;
        } else {
            // A collected or cancelled request makes the task decline before the controller is
            // consulted.
            CaptureRequest request = requestRef.get();
            if (request == null || request.cancelled) {
                return false;
            }
            CaptureController controller = this.controllerRef.get();
            if (controller == null) {
                return false;
            }
            // beforeCapture runs on every check that gets this far, even when canCapture then
            // returns false.
            controller.beforeCapture();
            return controller.canCapture(request);
        }
    }

    @Override
    public void onCaptured() {
        super.onCaptured();
        CaptureController controller = controllerRef.get();
        if (controller != null) {
            // The request may already have been collected, so onCaptureDone can receive null.
            controller.onCaptureDone(requestRef.get());
        }
    }
}
