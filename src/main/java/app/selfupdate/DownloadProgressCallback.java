/*
 * Forwards each finished operation to the progress screen, on the screen's handler thread.
 */
package app.selfupdate;

/**
 * Shows each change of the operation on the progress screen, on the screen's handler.
 */
public final class DownloadProgressCallback implements OperationCallback {
    private final DownloadProgressFragment fragment;

    public DownloadProgressCallback(DownloadProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isCancelable() {
        // Always false, so the operation this callback follows cannot be cancelled through it.
        return false;
    }

    @Override
    public final void onOperationFinished(OperationManager operationManager, Operation operation) {
        // Posted rather than called directly, so updateProgress runs on the thread of the
        // fragment's handler, whichever thread finished the operation.
        this.fragment.handler.post(() -> DownloadProgressFragment.updateProgress(this.fragment, operation));
    }
}
