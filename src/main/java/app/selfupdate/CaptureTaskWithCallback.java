/*
 * Applies the same capture checks as the plain capture task, and also holds a completion callback
 * weakly. After capture it notifies the controller and then the completion, each only if it can
 * still be reached.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;

public final class CaptureTaskWithCallback extends BaseTask {

    private WeakReference<CaptureController> controllerRef;
    private WeakReference<CaptureRequest> requestRef;
    /**
     * Held weakly like the others, so a completion that its owner has dropped is simply not
     * called.
     */
    private WeakReference<CaptureCompletion> completionRef;

    public CaptureTaskWithCallback(
            CaptureRequest captureRequest,
            CaptureController captureController, CaptureCompletion captureCompletion) {
        super(captureRequest.name, captureRequest.priority, captureRequest.group, TaskType.CAPTURE);
        this.controllerRef = new WeakReference(captureController);
        this.requestRef = new WeakReference(captureRequest);
        this.completionRef = new WeakReference(captureCompletion);
    }

    @Override
    public boolean shouldCapture() {
        if (!super.shouldCapture()) {
            return false;
        } else {
            CaptureRequest request = requestRef.get();
            if (request == null || request.cancelled) {
                return false;
            }
            CaptureController controller = this.controllerRef.get();
            if (controller == null) {
                return false;
            }
            // Runs before canCapture on every check that gets past the null and cancel tests.
            controller.beforeCapture();
            return controller.canCapture(request);
        }
    }

    @Override
    public void onCaptured() {
        super.onCaptured();
        CaptureController captureController = this.controllerRef.get();
        if (captureController != null) {
            // The controller is notified before the completion, and the request passed here may be
            // null if it was collected.
            captureController.onCaptureDone(this.requestRef.get());
        }
        if (this.completionRef.get() != null) {
            this.completionRef.get().complete();
        }
    }

}
