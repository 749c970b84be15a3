/*
 * Adapts the fetch controller's listener callbacks to the emitter: only onDataChanged forwards
 * anything, and it passes the data without the reason or params.
 */
package app.selfupdate;

/**
 * Passes the tray the fetch controller reports on to the tray's emitter: changed data are emitted;
 * a failed fetch (reported with its fetch params), a failure or an ended page load are only logged
 * and leave the emitted tray.
 */
public final class TrayStateObserverImpl implements TrayStateObserver {
    private final StoriesTrayFetchConfigs emitter;

    public TrayStateObserverImpl(StoriesTrayFetchConfigs emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onDataChanged(FetchEventType reason, Object params, Object data) {
        this.emitter.emitResult(data);
    }

    /**
     * Logs under the emitter's tag with the params formatted into the message; the error is not
     * rethrown.
     */
    @Override
    public void onResultWithError(Object fetchParams, Throwable th) {
        DebugLog.logError("StoriesTrayEmitter", th, "Tray fetch failed for %s", fetchParams);
    }

    @Override
    public void onFailure(Throwable th) {
        DebugLog.logError("StoriesTrayEmitter", th, "Tray page load failed");
    }

    /**
     * Only logs, so a completed load leaves the emitted data as it was.
     */
    @Override
    public void onComplete() {
        DebugLog.log("StoriesTrayEmitter", "Tray page loaded");
    }
}
