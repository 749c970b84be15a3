/*
 * Handles the end of the SLAM module download started by MaskEffectListener. It first closes the
 * trace section opened with the same id. On a successful result it loads the slam-native library,
 * sets the shared slamLoaded flag and notifies the ready callback. A failed download or a failed
 * library load is reported to the error reporter and, when a ready callback exists, product info
 * is told SLAM loading finished unsuccessfully. The mask effect is not applied on that path.
 */
package app.selfupdate;

import com.facebook.systrace.Systrace;

public final class SlamDownloadCallback implements DownloadCallback {
    public final int traceId;
    public final SlamVoltronManager owner;
    public final EngineReadyCallback loadCallback;

    public SlamDownloadCallback(SlamVoltronManager slamVoltronManager, int i, EngineReadyCallback engineReadyCallback) {
        this.owner = slamVoltronManager;
        this.traceId = i;
        this.loadCallback = engineReadyCallback;
    }

    @Override
    public final void onDownloadResult(Task task) {
        // The trace section is ended before any branch, so it closes on every path, including the
        // early returns.
        Systrace.A04(16L, "slam_tracer_foreground", this.traceId);
        EngineReadyCallback failedCallback;
        // A failed task, a null result or a result marked unsuccessful each take the download
        // failure branch.
        if (task.isSuccessful() && task.getResult() != null && ((ModuleDownloadResult) task.getResult()).successful) {
            try {
                NativeLibraryLoader.loadLibrary("slam-native");
                // slamLoaded is set only after the library loads, so a failed load lets a later
                // MaskEffectListener start another download.
                SlamVoltronManager.slamLoaded = true; 
                EngineReadyCallback engineReadyCallback = this.loadCallback;
                if (engineReadyCallback != null) {
                    engineReadyCallback.notifyEngineReady();
                }
                return;
            } catch (UnsatisfiedLinkError | Exception e) {
                ErrorEventBuilder errorEventBuilder = ErrorEvent.newBuilder("SlamVoltronManager", "failed to load module slam");
                errorEventBuilder.cause = e;
                ((ErrorReporter) ServiceLocator.getInstance(0, 9850, this.owner.dispatcher)).report(errorEventBuilder.build());
                failedCallback = this.loadCallback;
                if (failedCallback == null) {
                    return;
                }
            }
        } else {
            ErrorEventBuilder errorEventBuilder2 = ErrorEvent.newBuilder("SlamVoltronManager", "failed to download module slam");
            if (task.getError() != null) {
                errorEventBuilder2.cause = task.getError();
            }
            ((ErrorReporter) ServiceLocator.getInstance(0, 9850, this.owner.dispatcher)).report(errorEventBuilder2.build());
            failedCallback = this.loadCallback;
            if (failedCallback == null) {
                return;
            }
        }
        // SLAM is unavailable: report the load as finished without it
        AREngineController controller = failedCallback.engine;
        ((ProductInfoSink) ServiceLocator.getInstance(0, 41686, controller.dispatcher)).onSlamLoadFinished(controller.glConfig.A03, false);
    }
}
