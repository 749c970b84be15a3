/*
 * Collects the values of one media upload's log events and writes them. The helpers either start a
 * map with buildParams (version, source, ids and this logger's session id) or add operation,
 * common, media, timing and error values to a map they are given. logEvent writes a map as an
 * event named "upload_" plus the event type. logSummary, logFailure, logRecordSaveFailure and
 * logTranscodeSuccess each write their own fixed event. Several static helpers take the logger but
 * read nothing from it.
 */
package app.selfupdate;

import android.util.Log;

import com.facebook.photos.upload.operation.UploadOperation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Logs the steps of one media upload: each event is a map of text values (built by the helpers
 * below) written as an event named "upload_" and its event type to the {@link EventLog}.
 */
public class UploadLogger {

    public final Injector injector;
    /**
     * Set at construction; UploadLoggerFactory can overwrite it with the time the upload started.
     */
    public long startTime;
    public long lastTime;
    public boolean isUsingFbUploader;
    /**
     * addCommonParams copies these into an event; the factory puts the waterfall id here.
     */
    public final Map<String, String> commonParams = new HashMap<>();
    public final Map<String, String> extraErrorData = new HashMap<>();
    public final Map<String, String> extraRetryData = new HashMap<>();
    /**
     * logWithMedia writes this as text through String.valueOf, so null becomes "null".
     */
    public Object mediaInfo;
    public Object sessionInfo;
    public final ExceptionFormatter exceptionFormatter = new ExceptionFormatter();
    /**
     * Random for each logger, so every logger has its own session id. It is added to each map
     * buildParams starts and to the summary and record-save events.
     */
    private final String sessionId = UUID.randomUUID().toString();

    public UploadLogger(Injector injector) {
        this.injector = injector;
        this.startTime = System.currentTimeMillis();
        this.lastTime = startTime;
    }

    /** Writes an exception as text for an upload event: its class and message, or its trace. */
    public static final class ExceptionFormatter {
        public String format(Throwable error, boolean withStackTrace) {
            // With the trace, the result is the full stack-trace text; without it, it is the
            // throwable's toString (class and message), or "null" for a null error.
            return withStackTrace ? Log.getStackTraceString(error) : String.valueOf(error);
        }
    }

    /** The id of this upload's logging session. */
    public String getSessionId() {
        return sessionId;
    }

    // Building the values of an event

    /** A new event's values: the schema version, the source and the ids it is about. */
    public UploadLogParams buildParams(String version, Object source, Object... ids) {
        // Example: buildParams("2", "camera", "a", "b") gives version "2", source "camera", ids
        // "[a, b]" and this logger's session id; a null source becomes "null".
        UploadLogParams params = new UploadLogParams();
        params.put("version", version);
        params.put("source", String.valueOf(source));
        params.put("ids", Arrays.toString(ids));
        params.put("upload_session_id", sessionId);
        return params;
    }

    /** A new event of the upload, its values started as {@link #buildParams} does. */
    public UploadEvent createEvent(String version, Object category, String sessionId, String assetId) {
        // The event has no operation and starts in STATE_UPLOADING at 0 percent; the category is
        // logged as its source, and the session and asset ids as its ids list.
        UploadEvent event = new UploadEvent(null, AbrState.STATE_UPLOADING, 0.0f);
        event.getParams().putAll(buildParams(version, category, sessionId, assetId));
        return event;
    }

    public UploadLogParams startEvent(String version, Object schema, Object... ids) {
        return buildParams(version, schema, ids);
    }

    public static HashMap<String, String> buildParams(UploadLogger logger, String version, Object sourceType,
            Object category, String uploadKey) {
        // The upload key goes in twice: as the only element of ids, such as "[k]", and again under
        // upload_key.
        HashMap<String, String> params = logger.buildParams(version, sourceType, uploadKey);
        params.put("category", String.valueOf(category));
        params.put("upload_key", uploadKey);
        return params;
    }

    /** The key an upload is logged under: its waterfall id. */
    public static String getUploadKey(UploadOperation operation) {
        return operation.waterfallId;
    }

    public static void addOperationParams(UploadLogger logger, Map<String, String> params, UploadOperation operation) {
        // Overwrites any waterfall_id already in the map; addOperationData, putOperationParams and
        // appendOperation all forward here.
        params.put("waterfall_id", operation.waterfallId);
        params.put("upload_type", String.valueOf(operation.uploadType));
        params.put("is_optimistic", String.valueOf(operation.isOptimistic));
    }

    public static void addOperationData(UploadLogger logger, Map<String, String> params, UploadOperation operation) {
        addOperationParams(logger, params, operation);
    }

    public static void putOperationParams(UploadLogger logger, Map<String, String> params, UploadOperation operation) {
        addOperationParams(logger, params, operation);
    }

    public static void appendOperation(UploadLogger logger, Map<String, String> params, UploadOperation operation) {
        addOperationParams(logger, params, operation);
    }

    public static void addCommonParams(UploadLogger logger, Map<String, String> params) {
        params.putAll(logger.commonParams);
    }

    public static void addCommonParams(UploadLogger logger, Map<String, String> params, Map<String, String> common) {
        // This overload ignores the logger and copies the map it is given instead.
        params.putAll(common);
    }

    public static void addMediaData(UploadLogger logger, Map<String, String> params, Object mediaInfo) {
        params.put("media_info", String.valueOf(mediaInfo));
    }

    public static void addSessionInfo(UploadLogger logger, Map<String, String> params, Object sessionInfo) {
        params.put("session_info", String.valueOf(sessionInfo));
    }

    public static void putStartTime(UploadLogger logger, Map<String, String> params, long startTime) {
        params.put("start_time", Long.toString(startTime));
    }

    /** Adds extra values: a map's entries, or a start time. */
    public static void appendExtras(UploadLogger logger, Map<String, String> params, Object extras) {
        // Example: the map {a=1} adds "a" with "1", while the value 42 adds start_time "42" and
        // null adds start_time "null".
        if (extras instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) extras).entrySet()) {
                params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        } else {
            params.put("start_time", String.valueOf(extras));
        }
    }

    public static void appendNetworkInfo(UploadLogger logger, Map<String, String> params) {
        params.put("using_fb_uploader", Boolean.toString(logger.isUsingFbUploader));
    }

    public static void appendError(Map<String, String> params, Object error) {
        params.put("error", String.valueOf(error));
    }

    public static void putExceptionInfo(Map<String, String> params, String exception) {
        params.put("exception", exception);
    }

    public static void addInterruptionCause(Map<String, String> params, Object cause) {
        params.put("interruption_cause", String.valueOf(cause));
    }

    public static void addElapsedTime(Map<String, String> params, long elapsedMs) {
        params.put("elapsed_ms", Long.toString(elapsedMs));
    }

    /** A duration in milliseconds, never negative. */
    public static long normalizeDuration(long durationMs) {
        // Example: -5 becomes 0, and 120 stays 120.
        return Math.max(0L, durationMs);
    }

    public static long toMillis(long durationMs) {
        // A conversion from milliseconds to milliseconds, so the value comes back unchanged.
        return TimeUnit.MILLISECONDS.toMillis(durationMs);
    }

    // Writing events

    /** Writes the event of that type with its values (and the extra value, when given). */
    public static void logEvent(UploadLogger logger, Integer eventType, Map<String, String> params, Object extra) {
        // Example: event type 7 gives the event name "upload_7", and a null type gives
        // "upload_null".
        EventLogger event = new EventLogger("upload_" + eventType);
        event.params.putAll(params);
        if (extra != null) {
            event.params.put("extra", String.valueOf(extra));
        }
        event.log();
    }

    public static void log(UploadLogger logger, Integer eventType, Map<String, String> params, Object extra) {
        logEvent(logger, eventType, params, extra);
    }

    public static void logWithMedia(UploadLogger logger, Integer eventType, Map<String, String> params, Object extra) {
        // Changes the caller's map: media_info is added to it before the event is written.
        addMediaData(logger, params, logger.mediaInfo);
        logEvent(logger, eventType, params, extra);
    }

    /** Writes the event with the upload's values and media; succeeded says how it ended. */
    public static void logWithMedia(UploadLogger logger, UploadEvent event, UploadOperation operation, boolean succeeded) {
        // The event's own map is filled in place, so the event keeps these values after it is
        // logged.
        HashMap<String, String> params = event.getParams();
        addOperationParams(logger, params, operation);
        params.put("succeeded", Boolean.toString(succeeded));
        // Goes through the overload that changes the map, so the logger's media_info is added too.
        logWithMedia(logger, AbrState.LOG_EVENT, params, null);
    }

    /** Writes the summary of a finished upload: bytes sent of the total, and its retries. */
    public void logSummary(Object event, long sentBytes, long totalBytes, int retries) {
        EventLogger summary = new EventLogger("upload_summary");
        // Uses this logger's own session id, unlike logFailure.
        summary.putString("upload_session_id", sessionId);
        summary.putString("event", String.valueOf(event));
        summary.putLong("sent_bytes", sentBytes);
        summary.putLong("total_bytes", totalBytes);
        summary.putInt("retries", retries);
        summary.log();
    }

    /** Writes a failed upload: what was sent, its retries, the error and where it stopped. */
    public void logFailure(Object event, long sentBytes, long totalBytes, int retries, Object error, String session,
            int totalChunks, int partIndex, boolean resumed) {
        EventLogger failure = new EventLogger("upload_failure");
        // The session comes from the caller, not from this logger's own session id.
        failure.putString("upload_session_id", session);
        failure.putString("event", String.valueOf(event));
        failure.putLong("sent_bytes", sentBytes);
        failure.putLong("total_bytes", totalBytes);
        failure.putInt("retries", retries);
        failure.putString("error", String.valueOf(error));
        failure.putInt("total_chunks", totalChunks);
        failure.putInt("part_index", partIndex);
        failure.putBoolean("resumed", resumed);
        failure.log();
    }

    public void logRecordSaveFailure(Object event) {
        EventLogger failure = new EventLogger("upload_record_save_failure");
        failure.putString("upload_session_id", sessionId);
        failure.putString("event", String.valueOf(event));
        failure.log();
    }

    /**
     * Writes a finished segmented transcode: its segments, the video's length, how many ran at
     * once, their mean SSIM, the bytes the segments came to and the session's transcoded bytes, and
     * the session's summary.
     */
    public void logTranscodeSuccess(UploadLogEvent event, int segmentCount, long videoDurationMs, int parallelCount,
            float averageSsim, long segmentBytes, long transcodedBytes, boolean isStreaming, Map<String, String> summary) {
        // The order of the puts settles clashes: the event's base values come first, then
        // commonParams, then summary, then the fixed keys. A summary entry named like a fixed key
        // is therefore replaced by the fixed value.
        HashMap<String, String> params = event.createParams();
        addCommonParams(this, params);
        params.putAll(summary);
        params.put("num_total_segments", Integer.toString(segmentCount));
        params.put("video_duration_ms", Long.toString(videoDurationMs));
        params.put("parallel_segment_count", Integer.toString(parallelCount));
        params.put("average_ssim", Float.toString(averageSsim));
        params.put("segment_bytes", Long.toString(segmentBytes));
        params.put("transcoded_bytes", Long.toString(transcodedBytes));
        params.put("is_streaming_transcode", Boolean.toString(isStreaming));
        logEvent(this, NetworkTypes.SEGMENTED_TRANSCODE_SUCCEEDED, params, null);
    }
}
