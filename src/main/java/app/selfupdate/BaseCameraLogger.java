package app.selfupdate;

import android.util.SparseLongArray;

import java.util.List;
import java.util.Map;

/**
 * The camera logger the camera code reports to: events and errors, performance markers, and the
 * camera, preview, frame and pipeline lifecycle. Keeps when each error was last seen, by the hash
 * of its text, so that repeats can be dropped.
 */
public abstract class BaseCameraLogger {
    protected final SparseLongArray lastErrorTimes = new SparseLongArray();

    public abstract void reportErrorWithDetail(String eventName, Throwable e, String errorDetail);

    public abstract void reportErrorWithLevel(String eventName, Throwable e, String errorDetail, String errorLevel);

    public abstract void reportMessage(String eventName);

    public abstract void endMarkerSucceeded(int event);

    public abstract void startMarker(int event);

    public abstract String getProductName();

    public abstract void onPreviewEvent(Integer event);

    public abstract void recordRenderTime(long renderTimeMillis);

    public abstract void reportError(String eventName, Throwable e);

    public abstract void reportErrorWithExtras(String eventName, Throwable e, String errorDetail, String errorLevel,
            Map<String, Object> extras);

    public abstract void annotateMarker(int event, String key, String value);

    public abstract void endMarkerCancelled(int event);

    public abstract void pointMarker(int event, String pointName);

    public abstract void reportMessageWithExtras(String eventName, Map<String, String> extras);

    public abstract void onFrameDropped(long timestampNanos);

    public abstract void onEffectsChanged(String effectName, List<String> effectIds, List<String> effectTypes,
            List<String> effectInstanceIds);

    public abstract void onMediaPipelineEvent(Integer event);

    public abstract void onCameraCloseRequested(String direction, String apiLevel);

    public abstract void onCameraOpenEvent(Integer event);

    public abstract void onCameraOpenRequested(String direction, String apiLevel);

    public abstract MediaPipelineStateReader getMediaPipelineState();

    public abstract void onFrameStarted(long frameTime);

    public abstract void onPreviewRequested(String direction, String apiLevel);

    public abstract void setLogExtra(String logExtra);

    public abstract void setMuxerLatched(boolean latched);

    public abstract void setProductName(String productName);

    public abstract void setProductSessionId(String productSessionId);

    public abstract void startMarkerWithTags(int event, String direction, String apiLevel);

    public abstract void onFrameCompleted(long durationNanos, boolean recordDuration);

    public abstract void reportSoftError(String message, Throwable error, boolean isCriticalEnough);

    public abstract void reportErrorWithMapAndDetail(String eventName, Throwable e, String errorDetail,
            Map<String, Object> extraObjectsMap);
}
