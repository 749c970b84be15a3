/*
 * Gives other names to the breadcrumb operations: reset, cancelAll and markPhase forward to start,
 * cancel and logStep.
 */
package app.selfupdate;

/**
 * The cancel state of one multimedia upload (service 40964, see UploadBreadcrumbs): reset for each
 * upload, set by a cancel, with the steps the upload passed and the cancels noted in the log.
 */
public class UploadCanceller extends UploadBreadcrumbs {
    public void reset() {
        start();
    }

    public boolean cancelAll() {
        return cancel();
    }

    public void logCancel(String message) {
        // The message is logged only after a cancel; before that it is dropped.
        if (cancelled) {
            logError(message);
        }
    }

    public void markPhase(String phase) {
        logStep(phase);
    }
}
