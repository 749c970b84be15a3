/*
 * All work runs as tasks posted to the task manager's handler, so start, cancel, retry and the
 * step polls never overlap one another. The current Operation is immutable and only swapped whole
 * in update, under the manager's lock; getOperation reads it under the same lock from any thread.
 * runStep checks for STATE_CANCELLED before doing anything, so steps still queued after a cancel
 * do nothing. retry resets the fields and calls start, whose task runs after the retry task ends.
 */
package app.selfupdate;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one operation on the update thread: start() enqueues the download, then the download step
 * is polled until it hands over to the patch and verify steps. Every change is stored and passed
 * to the callbacks; a failing step leaves the operation in STATE_FAILED with the step's code.
 */
public final class OperationManager {
    /** How often a running download is checked. */
    public static final long POLL_INTERVAL_MS = 500L;

    /**
     * Display flags of the operation, guarded by the manager's lock.
     */
    public static final class Flags {
        public boolean showNotice;
    }

    public final Flags flags = new Flags();
    private final UpdateTaskManager taskManager;
    /**
     * Callbacks may be added or removed from any thread, even from inside a callback, because
     * update loops over a snapshot.
     */
    private final List<OperationCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Never mutated; written only inside update's synchronized block.
     */
    private Operation operation;

    public OperationManager(UpdateTaskManager taskManager, Operation operation) {
        this.taskManager = taskManager;
        this.operation = operation;
    }

    /**
     * Synchronized to pair with update, so readers on other threads see the latest swapped
     * operation.
     */
    public final synchronized Operation getOperation() {
        return this.operation;
    }

    public final void addCallback(OperationCallback callback) {
        this.callbacks.add(callback);
    }

    public final void removeCallback(OperationCallback callback) {
        this.callbacks.remove(callback);
    }

    /**
     * Enqueues the download of the release (or of its diff) and starts polling it.
     */
    public final void start() {
        this.taskManager.handler.post(() -> {
            Operation current = getOperation();
            // Only STATE_INIT starts a download, so a second start is ignored once the first has
            // moved the state to STATE_QUEUED.
            if (current.operationState != OperationState.STATE_INIT) {
                return;
            }
            OperationBuilder queued = new OperationBuilder(current);
            queued.operationState = OperationState.STATE_QUEUED;
            update(queued);
            // A diff operation downloads the bsdiff file instead of the full package.
            String uri = current.isDiffPatch() ? current.releaseInfo.bsDiffDownloadUri : current.releaseInfo.downloadUri;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
            request.setTitle(current.releaseInfo.appName);
            // The download step's own start time is set just before enqueue, separately from the
            // operation's downloadStartTime.
            this.taskManager.downloadStep.startTimeMillis = System.currentTimeMillis();
            long downloadId = this.taskManager.downloadManager.enqueue(request);
            // Re-read through getOperation so that the QUEUED copy, with its new stateChangeTime,
            // is the base of this change.
            OperationBuilder downloading = new OperationBuilder(getOperation());
            downloading.operationState = OperationState.STATE_DOWNLOADING;
            downloading.downloadId = downloadId;
            downloading.downloadStartTime = System.currentTimeMillis();
            update(downloading);
            EventLogger3.record(this.taskManager.logger, "appupdate_download_start", getOperation().toJson());
            // The first poll runs within this same task; later polls are posted with a delay.
            runStep(this.taskManager.downloadStep);
        });
    }

    /**
     * Stops the operation: its download is removed and its files deleted.
     */
    public final void cancel() {
        // Works from any state, including finished ones.
        this.taskManager.handler.post(() -> {
            Operation current = getOperation();
            if (current.downloadId != -1L) {
                this.taskManager.downloadManager.remove(current.downloadId);
            }
            deleteFiles(current);
            OperationBuilder cancelled = new OperationBuilder(current);
            cancelled.operationState = OperationState.STATE_CANCELLED;
            // Cleared so that the operation no longer points at the removed download.
            cancelled.downloadId = -1L;
            update(cancelled);
            // Removed from the task manager only after the cancelled state has been saved and sent
            // to the callbacks.
            this.taskManager.remove(getOperation());
        });
    }

    /**
     * Starts a failed operation again from the beginning.
     */
    public final void retry() {
        this.taskManager.handler.post(() -> {
            Operation current = getOperation();
            // Only a failed operation or one needing an uninstall restarts; any other state is
            // left alone.
            if (current.operationState != OperationState.STATE_FAILED
                    && current.operationState != OperationState.STATE_UNINSTALL_REQUIRED) {
                return;
            }
            deleteFiles(current);
            OperationBuilder reset = new OperationBuilder(current);
            reset.operationState = OperationState.STATE_INIT;
            reset.downloadId = -1L;
            // The file fields are cleared after the files are deleted. totalBytes and
            // downloadStartTime are kept, and start sets a new start time.
            reset.localFile = null;
            reset.localDiffDownloadFile = null;
            reset.bytesDownloaded = 0L;
            reset.failureCode = null;
            update(reset);
            // start posts a new task that runs after this one, finds STATE_INIT and enqueues
            // again.
            start();
        });
    }

    /**
     * Goes on with an operation that a restart stopped in a step: the step runs again, and a
     * download is polled again.
     */
    final void resume() {
        // The state is read at call time, and only the posted step runs on the handler; INIT and
        // QUEUED map to no step, so nothing is posted for them.
        OperationState state = getOperation().operationState;
        UpdateStep step = state == OperationState.STATE_DOWNLOADING ? this.taskManager.downloadStep
                : state == OperationState.STATE_DIFF_PATCHING ? this.taskManager.patchStep
                : state == OperationState.STATE_VERIFYING ? this.taskManager.verifyStep : null;
        if (step != null) {
            this.taskManager.handler.post(() -> runStep(step));
        }
    }

    private void runStep(UpdateStep step) {
        Operation current = getOperation();
        // Stops steps that were posted or delayed before a cancel ran.
        if (current.operationState == OperationState.STATE_CANCELLED) {
            return;
        }
        try {
            StepResult result = step.execute(current);
            // A null operation means the step changed nothing.
            if (result.operation != null) {
                update(new OperationBuilder(result.operation));
            }
            // A step that names a next step ends polling of the current one, and the next step
            // runs after delayMs.
            if (result.nextStep != null) {
                this.taskManager.handler.postDelayed(() -> runStep(result.nextStep), result.delayMs);
            } else if (getOperation().operationState == OperationState.STATE_DOWNLOADING) {
                refreshProgress();
                // Polling repeats every POLL_INTERVAL_MS, 500 ms, until the step names a next
                // step, throws or the state changes.
                this.taskManager.handler.postDelayed(() -> runStep(step), POLL_INTERVAL_MS);
            }
        } catch (Exception e) {
            // The code is the DownloadException's own code, or else the class name: for example an
            // IOException gives "IOException".
            String code = e instanceof DownloadException ? ((DownloadException) e).code : e.getClass().getSimpleName();
            // Logged with the operation as it was before the failed state is stored.
            this.taskManager.logger.logException("appupdate_operation_failure", getOperation().toJson(), e);
            // No further step is posted after a failure, so the operation rests in STATE_FAILED
            // until retry.
            OperationBuilder failed = new OperationBuilder(getOperation());
            failed.operationState = OperationState.STATE_FAILED;
            failed.failureCode = code;
            update(failed);
        }
    }

    /**
     * Reads the bytes received so far from the DownloadManager.
     */
    private void refreshProgress() {
        Operation current = getOperation();
        // Queries the download linked to the operation by its id.
        Cursor cursor = this.taskManager.downloadManager.query(new DownloadManager.Query().setFilterById(current.downloadId));
        // With no cursor, this poll is skipped and the next one tries again.
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                long bytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Saves and callbacks happen only on a change, not every 500 ms. A non-positive
                // total is ignored: with bytes unchanged at 3,000 and a total of -1, nothing is
                // updated.
                if (bytes != current.downloadProgress || (total > 0 && total != current.downloadSize)) {
                    OperationBuilder progress = new OperationBuilder(current);
                    progress.setBytesDownloaded(bytes);
                    if (total > 0) {
                        progress.totalBytes = total;
                    }
                    update(progress);
                }
            }
        } finally {
            // Closed in finally so that the cursor is released even if reading a column throws.
            cursor.close();
        }
    }

    /**
     * The result of delete is ignored, so a file that is already gone causes no failure.
     */
    private static void deleteFiles(Operation operation) {
        if (operation.localFile != null) {
            operation.localFile.delete();
        }
        if (operation.localDiffDownloadFile != null) {
            operation.localDiffDownloadFile.delete();
        }
    }

    private void update(OperationBuilder builder) {
        Operation updated;
        synchronized (this) {
            // Progress-only changes keep the old stateChangeTime; only a new state stamps the
            // current time.
            if (builder.operationState != this.operation.operationState) {
                builder.stateChangeTime = System.currentTimeMillis();
            }
            updated = builder.build();
            this.operation = updated;
        }
        // Saving and the callbacks run outside the lock, so they never hold the manager's lock and
        // run on the caller's thread, which is the handler thread for all the work shown here.
        this.taskManager.save(updated);
        // A background-mode operation triggers the downloaded notice when an update stores
        // STATE_SUCCEEDED.
        if (updated.operationState == OperationState.STATE_SUCCEEDED && updated.isBackgroundMode) {
            this.taskManager.notifier.notifyDownloaded(updated);
        }
        for (OperationCallback callback : this.callbacks) {
            callback.onOperationFinished(this, updated);
        }
    }
}
