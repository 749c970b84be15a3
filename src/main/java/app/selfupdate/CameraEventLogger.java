/*
 * Turns camera lifecycle callbacks into performance markers and structured analytics events, and
 * keeps crash-report custom data in step with the camera session. Marker calls map a small event
 * number to a marker id through markerIds and tag the marker with product and session data. Open,
 * preview and close requests are counted, so overlapping requests share one marker and the marker
 * is cancelled only when the last request is cancelled. The error and message report methods,
 * apart from reportSoftError, all go through logEvent. logEvent drops repeats, updates
 * crash-report data, builds a sampled event enriched by addCommonFields, and may add one
 * session_first_error event per product session and level. Frame callbacks feed render timing into
 * the session stats that addCommonFields reads and that pipeline and effect events reset.
 */
package app.selfupdate;

import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.facebook.acra.ErrorReporter;
import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.analytics.camerausage.CameraLeakDetector;
import com.facebook.analytics.structuredlogger.base.USLEBaseEvent;
import com.facebook.common.perftest.PerfTestConfig;
import com.facebook.common.perftest.base.PerfTestConfigBase;
import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class CameraEventLogger extends BaseCameraLogger {
    /**
     * Free-form text copied into field 50 of each logged event when non-null; set through
     * setLogExtra.
     */
    public String logExtra;
    private ScopeState $ul_mInjectionContext;
    /**
     * Mutable session state read by addCommonFields and marker tagging. It also holds the render
     * stats that frame callbacks feed and logEvent resets, and the last logged event name used for
     * the zoom check.
     */
    public final CameraSessionState session;
    public final AnalyticsLogger5 analyticsLogger;
    /**
     * Each of these three holds the product session id for which a session_first_error event was
     * last sent at that level. A critical error also fills the high and low slots, and a high
     * error fills the low slot, so lower levels are not reported again in the same product
     * session.
     */
    public String lastCriticalError;
    public String lastHighError;
    public String lastLowError;
    private final ErrorReporter2 crashReporter;
    /**
     * Maps the event numbers used by the marker methods to marker ids; an event missing here makes
     * getMarkerId throw.
     */
    public SparseIntArray markerIds;
    /**
     * Holds the pipeline running flag and optional black-screen and aspect-ratio counters. The
     * counters exist only when stats were enabled in the constructor, and they are reported on
     * media_pipeline_pause.
     */
    public final MediaPipelineState mediaPipelineState;
    public final QuickPerformanceLogger quickLogger;
    private final CameraLeakDetector leakDetector;
    private final MemoryInfoProvider memoryInfoProvider;
    public String productName;
    public String productSessionId;
    public final String sessionId;
    private final RenderTimeStats renderTimeStats;
    /**
     * Set by a preview event with ordinal 1; the next onFrameCompleted then ends markers 5 and 14
     * as succeeded and clears it. onMediaPipelineEvent clears it for any event.
     */
    private boolean cameraOpening = false;
    /**
     * Each counter tracks outstanding open, preview or close requests while its marker runs. The
     * first request starts the marker and sets 1, and later ones increment. Cancel events
     * decrement and cancel the marker at zero, while success or failure resets the count to 0.
     */
    private AtomicInteger openRequestCount = new AtomicInteger(0);
    private AtomicInteger previewRequestCount = new AtomicInteger(0);
    private AtomicInteger closeRequestCount = new AtomicInteger(0);
    /**
     * Written by setMuxerLatched and read while logging errors, so it is volatile for cross-thread
     * visibility; while it is true, error events carry muxer_latch_is_waiting.
     */
    public volatile boolean muxerLatched;

    /**
     * Logs an error at level high, with no extra maps.
     */
    @Override
    public void reportErrorWithDetail(String eventName, Throwable e, String errorDetail) {
        logEvent(eventName, null, null, e, errorDetail, "high");
    }

    @Override
    public final void reportErrorWithLevel(String eventName, Throwable e, String errorDetail, String errorLevel) {
        logEvent(eventName, null, null, e, errorDetail, errorLevel);
    }

    /**
     * Plain message with no throwable, so duplicate suppression, error fields, memory data and
     * first-error handling are all skipped.
     */
    @Override
    public final void reportMessage(String eventName) {
        logEvent(eventName, null, null, null, null, null);
    }

    /**
     * Ends the marker with action code 2; endMarkerCancelled ends the same marker with 3.
     */
    @Override
    public final void endMarkerSucceeded(int event) {
        quickLogger.markerEnd(getMarkerId(event), (short) 2);
    }

    /**
     * Starts the marker and tags it with product and pipeline session data; startMarkerWithTags
     * adds camera tags on top of these.
     */
    @Override
    public final void startMarker(int event) {
        int markerId = getMarkerId(event);
        quickLogger.markerStart(markerId);
        tagMarkerSession(markerId);
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 is treated as unmapped. Example: event
     * 5 gives 11272207, while event 24, which is not in the table, throws
     * IllegalArgumentException. Every marker method goes through here, so an unmapped event fails
     * before quickLogger is called.
     */
    private int getMarkerId(int event) {
        int id = markerIds.get(event);
        if (id != 0) {
            return id;
        }
        throw new IllegalArgumentException(StringUtils2.concat("Event ", event,
                " is not part of FbCameraLogger.FbCameraEvent"));
    }

    /**
     * Tags are built from the current fields when the marker starts, so a later product name
     * change does not retag a running marker. The pipeline session tag is present only while
     * mediaPipelineSessionId is set.
     */
    private void tagMarkerSession(int markerId) {
        quickLogger.markerTag(markerId, StringUtils2.concat("product_name:", productName));
        quickLogger.markerTag(markerId, StringUtils2.concat("product_session_id:", productSessionId));
        quickLogger.markerTag(markerId, StringUtils2.concat("enabled_effects:", !this.session.enabledEffectIds.isEmpty()));
        String pipelineSessionId = this.session.mediaPipelineSessionId;
        if (pipelineSessionId != null) {
            quickLogger.markerTag(markerId, StringUtils2.concat("media_pipeline_session_id:", pipelineSessionId));
        }
    }

    @Override
    public final String getProductName() {
        return this.productName;
    }

    /**
     * Copies each session value that is set (non-null, non-empty, or nonzero for
     * arCoreApkVersionCode) into the event. The map may be the caller's extraObjectsMap. It
     * receives avg_tracker_delay_ms when that value is positive and is then written as one JSON
     * string field. When no map was passed and there is no tracker delay, no JSON field is
     * written.
     */
    private void addCommonFields(USLEBaseEvent event, Map<String, Object> map) {
        if (this.session.cameraDetail != null) {
            event.setStringField(this.session.cameraDetail, 124);
        }
        if (this.session.deviceDetail != null) {
            event.addString(ConstantsHolder.constString(477), this.session.deviceDetail);
        }
        if (this.session.cameraApiLevel != null) {
            event.addInt("camera_api_level", this.session.cameraApiLevel);
        }
        if (this.session.supportedHardwareLevel != null) {
            event.addString("supported_hardware_level", this.session.supportedHardwareLevel);
        }
        if (this.session.cameraFacing != null) {
            event.addString("camera_facing", this.session.cameraFacing);
        }
        if (this.session.flashMode != null) {
            event.addString("flash_mode", this.session.flashMode);
        }
        if (this.session.captureDetail != null) {
            event.addString(ConstantsHolder.constString(211), this.session.captureDetail);
        }
        if (this.session.zoomLevel != null) {
            event.addInt("zoom_level", this.session.zoomLevel);
        }
        if (!this.session.enabledEffectIds.isEmpty()) {
            event.extras.addValue("enabled_effect_ids", this.session.enabledEffectIds);
        }
        if (!this.session.enabledEffectTypes.isEmpty()) {
            event.extras.addValue("enabled_effect_types", this.session.enabledEffectTypes);
        }
        if (this.session.currentInput != null) {
            event.addString("current_input", this.session.currentInput);
        }
        if (this.session.currentInputSize != null) {
            event.addString("current_input_size", this.session.currentInputSize);
        }
        if (!this.session.currentOutputs.isEmpty()) {
            event.extras.addValue("current_outputs", this.session.currentOutputs);
        }
        RenderTimeSnapshot snapshot = this.session.renderTimeStats.snapshot();
        // Rate fields need more than 5 frames. avg_render_time_ms uses integer division:
        // totalLatencyMs of 125 over 6 frames gives 20.
        if (snapshot.frameCount > 5) {
            event.extras.addValue("fps", Float.valueOf((float) Math.round(snapshot.frameCount / snapshot.fps)));
            event.addLong("avg_render_time_ms", snapshot.totalLatencyMs / snapshot.frameCount);
        }
        if (snapshot.averageDurationNs > 0) {
            if (map == null) {
                map = new HashMap();
            }
            map.put("avg_tracker_delay_ms", String.valueOf(snapshot.averageDurationNs));
        }
        if (this.session.arCoreApkVersionCode != 0) {
            event.addInt("arcore_apk_version_code", this.session.arCoreApkVersionCode);
        }
        // The JSON is built from the map after every addition, so the entries logEvent adds for
        // extra strings, the muxer state and the pause counters all land in this one field.
        if (map != null) {
            event.setStringField(new JSONObject(map).toString(), 173);
        }
        if (this.session.recordVideoState != null) {
            event.addString("record_video_state", this.session.recordVideoState);
        }
    }

    /**
     * Both ids are set through their setters, so the product name is checked and an empty name
     * throws at construction. A null productSessionId gets a random UUID in its place.
     */
    public CameraEventLogger(Injector injector, String productName, String productSessionId, CameraConfigHolder cameraConfigHolder) {
        this.session = new CameraSessionState();
        // Assigned before the setters run, because both setters look up the ProductInfoSink
        // through this context.
        this.$ul_mInjectionContext = new ScopeState(1, injector);
        this.quickLogger = QuickLoggerProvider.get(injector);
        this.analyticsLogger = AnalyticsClientModule.getAnalyticsLogger(injector);
        PerfTestConfig.getInstance(injector);
        this.crashReporter = CrashReporterProvider.get(injector);
        this.leakDetector = CameraLeakDetector.getInstance(injector);
        this.memoryInfoProvider = MemoryInfoProviderFactory.get(injector);
        this.sessionId = UUID.randomUUID().toString();
        this.renderTimeStats = new RenderTimeStats();
        // productName is still null here, so setProductName does not regenerate the product
        // session id; the next call sets that id.
        setProductName(productName);
        setProductSessionId(productSessionId);
        // Event numbers 1 to 23 are mapped; the array grows past its initial capacity of 14 as
        // entries are added.
        this.markerIds = new SparseIntArray(14);
        this.markerIds.put(6, 11272193);
        this.markerIds.put(7, 11272208);
        this.markerIds.put(1, 11272196);
        this.markerIds.put(2, 11272197);
        this.markerIds.put(4, 11272204);
        this.markerIds.put(5, 11272207);
        this.markerIds.put(3, 11272199);
        this.markerIds.put(8, 11272198);
        this.markerIds.put(9, 11272210);
        this.markerIds.put(10, 11272211);
        this.markerIds.put(11, 11272195);
        this.markerIds.put(12, 11272203);
        this.markerIds.put(13, 11272212);
        this.markerIds.put(14, 11272213);
        this.markerIds.put(15, 11272217);
        this.markerIds.put(16, 11272219);
        this.markerIds.put(17, 11272224);
        this.markerIds.put(18, 11272227);
        this.markerIds.put(19, 11272228);
        this.markerIds.put(20, 11272230);
        this.markerIds.put(21, 11272231);
        this.markerIds.put(22, 11272235);
        this.markerIds.put(23, 11272236);
        this.mediaPipelineState = new MediaPipelineState();
        // With stats enabled, existing counter objects are kept and missing ones are created. With
        // stats disabled, both are set to null, which the pause handling in logEvent reads as zero
        // counts. The early returns only end the constructor.
        this.mediaPipelineState.statsEnabled = cameraConfigHolder.config.isPipelineStatsEnabled();
        if (this.mediaPipelineState.statsEnabled) {
            if (this.mediaPipelineState.blackScreenStats == null) {
                this.mediaPipelineState.blackScreenStats = new BlackScreenStats();
            }
            if (this.mediaPipelineState.aspectRatioStats == null) {
                this.mediaPipelineState.aspectRatioStats = new AspectRatioStats();
                return;
            }
            return;
        }
        this.mediaPipelineState.blackScreenStats = null;
        this.mediaPipelineState.aspectRatioStats = null;
    }

    /**
     * Shared path for all report methods. The steps run in this order: zoom and duplicate filters,
     * pipeline session id creation, crash-report custom data, the sampled analytics event, the
     * optional first-error event, then state resets. Everything after USLEBaseEvent.create runs
     * only for a sampled event. So crash-report data and a new pipeline session id are updated for
     * unsampled events too, but the resets and lastEventName are not.
     */
    private void logEvent(String eventName, Map<String, String> extraStringsMap, Map<String, Object> extraObjectsMap,
                          Throwable th, String errorDetail, String errorLevel) {
        // lastEventName is updated only at the end of a sampled, non-duplicate event, so the zoom
        // check compares against the last event that was actually logged.
        boolean tryNoDuplicateLimit = false;
        // a zoom event right after another zoom event is not logged
        if (this.session.lastEventName == null || !this.session.lastEventName.equals("zoom") || !eventName.equals("zoom")) {
            tryNoDuplicateLimit = true;
        }
        if (tryNoDuplicateLimit) {
            boolean isDuplicate = false;
            if (th != null) {
                // the same error seen again within 300 ms is dropped
                int hashCode = th.toString().hashCode();
                long currentTime = System.currentTimeMillis();
                // The time is stored even when the event is dropped, so an error repeating every
                // 200 ms stays suppressed. A first occurrence reads the default 0, so the
                // difference is the full clock value and is never a duplicate.
                long cachedTime = super.lastErrorTimes.get(hashCode, 0L);
                super.lastErrorTimes.put(hashCode, currentTime);
                isDuplicate = currentTime - cachedTime <= 300;
            }
            if (!isDuplicate) {
                // Both switches map the event name to a case number by hash and then confirm with
                // equals; 65535 means none of the listed names. This first switch uses only cases
                // 0 and 1. A pipeline start or resume creates mediaPipelineSessionId only when
                // none is set, so a resume after a start keeps the existing id.
                char c = 65535;
                switch (eventName.hashCode()) {
                    case -1629286812:
                        if (eventName.equals("media_pipeline_stop")) {
                            c = 6;
                            break;
                        }
                        break;
                    case 339173372:
                        if (eventName.equals("open_camera_started")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 857204685:
                        if (eventName.equals("enable_effect")) {
                            c = 3;
                            break;
                        }
                        break;
                    case 1028385748:
                        if (eventName.equals("media_pipeline_pause")) {
                            c = 7;
                            break;
                        }
                        break;
                    case 1031703104:
                        if (eventName.equals("media_pipeline_start")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 1312751304:
                        if (eventName.equals("disable_effect")) {
                            c = 5;
                            break;
                        }
                        break;
                    case 1692944829:
                        if (eventName.equals("swap_effect")) {
                            c = 4;
                            break;
                        }
                        break;
                    case 1876082191:
                        if (eventName.equals("media_pipeline_resume")) {
                            c = 1;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                    case 1:
                        if (this.session.mediaPipelineSessionId == null) {
                            this.session.mediaPipelineSessionId = UUID.randomUUID().toString();
                            break;
                        }
                        break;
                }
                // These branches match names ignoring case, unlike the switches, which need exact
                // names. They run before sampling, so crash reports carry camera, pipeline and
                // effect data whether or not the analytics event is sampled.
                String productNameKey = StringPool.constString(203);
                if (eventName.equalsIgnoreCase("open_camera_started")) {
                    ErrorReporter.putCustomData("CAMERA_CORE_CAMERA", this.sessionId);
                    ErrorReporter.putCustomData("CAMERA_CORE_PRODUCT_ID", this.productSessionId);
                    ErrorReporter.putCustomData(productNameKey, this.productName);
                } else if (eventName.equalsIgnoreCase("media_pipeline_start") || eventName.equalsIgnoreCase("media_pipeline_resume")) {
                    ErrorReporter.putCustomData("CAMERA_CORE_MEDIA_PIPELINE", this.sessionId);
                    ErrorReporter.putCustomData("CAMERA_CORE_MEDIA_PIPELINE_PRODUCT_ID", this.productSessionId);
                    ErrorReporter.putCustomData("CAMERA_CORE_MEDIA_PIPELINE_PRODUCT_NAME", this.productName);
                } else if (eventName.equalsIgnoreCase("open_camera_failed") || eventName.equalsIgnoreCase(Constants.constString(151)) || eventName.equalsIgnoreCase(Constants.constString(150))) {
                    ErrorReporter.removeCustomData("CAMERA_CORE_CAMERA");
                    ErrorReporter.removeCustomData("CAMERA_CORE_PRODUCT_ID");
                    ErrorReporter.removeCustomData(productNameKey);
                } else if (eventName.equalsIgnoreCase("media_pipeline_pause") || eventName.equalsIgnoreCase("media_pipeline_stop")) {
                    ErrorReporter.removeCustomData("CAMERA_CORE_MEDIA_PIPELINE");
                    ErrorReporter.removeCustomData("CAMERA_CORE_MEDIA_PIPELINE_PRODUCT_ID");
                    ErrorReporter.removeCustomData("CAMERA_CORE_MEDIA_PIPELINE_PRODUCT_NAME");
                } else if (eventName.equalsIgnoreCase("swap_effect") || eventName.equalsIgnoreCase("enable_effect") || eventName.equalsIgnoreCase("disable_effect")) {
                    // The effect id entry is rebuilt in full from session.enabledEffectIds on
                    // every effect change and removed once the set is empty.
                    if (this.session.enabledEffectIds.isEmpty()) {
                        ErrorReporter.removeCustomData("CAMERA_CORE_EFFECT_IDS");
                    } else {
                        IdCollector collector = BootstrapSerializer.INSTANCE.newCollector();
                        for (String effectId : this.session.enabledEffectIds) {
                            collector.add(effectId);
                        }
                        ErrorReporter.putCustomData("CAMERA_CORE_EFFECT_IDS", collector.toString());
                    }
                }
                // If the event is not sampled, nothing below runs.
                USLEBaseEvent baseEvent = USLEBaseEvent.create(this.analyticsLogger, 19);
                if (baseEvent.isSampled()) {
                    USLEBaseEvent event = baseEvent.setStringField(eventName, 152).setStringField(this.productName, 345);
                    event.setStringField(this.sessionId, 254);
                    event.setStringField(this.productSessionId, 346);
                    Map<String, Object> map = extraObjectsMap;
                    // capture_size gets its own field and is removed from the caller's map. The
                    // remaining strings are merged into the object map and overwrite object
                    // entries with the same key.
                    if (extraStringsMap != null) {
                        if (extraStringsMap.containsKey("capture_size")) {
                            event.setStringField(extraStringsMap.remove("capture_size"), 54);
                        }
                        if (!extraStringsMap.isEmpty()) {
                            if (map == null) {
                                map = new HashMap();
                            }
                            map.putAll(extraStringsMap);
                        }
                    }
                    // Only error events report the muxer latch, and only while
                    // setMuxerLatched(true) is in effect.
                    if (th != null && this.muxerLatched) {
                        if (map == null) {
                            map = new HashMap(1);
                        }
                        map.put("muxer_latch_is_waiting", "True");
                    }
                    // On pause, black-screen and aspect-ratio counts are added only when positive.
                    // Missing counter objects count as 0, so with stats disabled nothing is added.
                    // Example: 3 black frames and 0 mismatches adds only number_of_black_screen =
                    // 3.
                    if (eventName.equals("media_pipeline_pause")) {
                        long blackScreenCount = this.mediaPipelineState.blackScreenStats != null ? this.mediaPipelineState.blackScreenStats.blackScreenCount : 0;
                        long mismatchCount;
                        if (this.mediaPipelineState.aspectRatioStats != null) {
                            mismatchCount = this.mediaPipelineState.aspectRatioStats.mismatchFrameCount;
                        } else {
                            mismatchCount = 0;
                        }
                        if (blackScreenCount > 0 || mismatchCount > 0) {
                            if (map == null) {
                                map = new HashMap(2);
                            }
                            if (blackScreenCount > 0) {
                                map.put("number_of_black_screen", String.valueOf(blackScreenCount));
                            }
                            if (mismatchCount > 0) {
                                map.put("aspect_ratio_mismatch_frame_count", String.valueOf(mismatchCount));
                            }
                        }
                    }
                    // Must come after every map addition above, since addCommonFields writes the
                    // map out as JSON.
                    addCommonFields(event, map);
                    if (this.logExtra != null) {
                        event.setStringField(this.logExtra, 50);
                    }
                    // An exception with no message is reported by class name; for example, a bare
                    // NullPointerException gives java.lang.NullPointerException.
                    if (th != null) {
                        String message = th.getMessage();
                        if (message == null || message.isEmpty()) {
                            message = th.getClass().getName();
                        }
                        event.setStringField(message, 143);
                        event.setStringField(errorDetail, 145);
                        event.setStringField(Log.getStackTraceString(th), 150);
                        event.setStringField(errorLevel, 149);
                    }
                    // Memory figures are best effort. Any Throwable from the snapshot or runtime
                    // queries is swallowed, the fields added before the failure stay, and the
                    // event is still logged.
                    if (th != null) {
                        try {
                            MemoryInfoSnapshot memoryInfo = this.memoryInfoProvider.getSnapshot();
                            event.addLong("available_memory_bytes", memoryInfo.systemMemoryInfo.availMem);
                            event.addLong("low_memory_threshold_bytes", memoryInfo.systemMemoryInfo.threshold);
                            event.addLong("allocated_java_heap_memory_bytes", Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
                            event.setLongField(Runtime.getRuntime().maxMemory(), 28);
                            event.setLongField(Runtime.getRuntime().maxMemory(), 28);
                            event.addLong("allocated_native_memory_bytes", Debug.getNativeHeapAllocatedSize());
                            event.addLong("total_memory_bytes", memoryInfo.totalMemoryBytes);
                        } catch (Throwable ignored) {
                        }
                    }
                    // Texture keys from every registered source and from the default registry are
                    // copied under the tracker's lock, then sized outside it.
                    TextureTracker tracker = TextureTracker.INSTANCE;
                    List<TextureInfo> textures;
                    synchronized (tracker) {
                        textures = new ArrayList<>();
                        for (TextureSource source : (Set<TextureSource>) tracker.registries) {
                            textures.addAll(source.getTextureKeys());
                        }
                        textures.addAll(tracker.defaultRegistry.getTextureKeys());
                    }
                    int textureBytes = 0;
                    for (TextureInfo textureInfo : textures) {
                        // Bytes per pixel: format 6406 counts 1, format 6407 counts 3, and any
                        // other format counts 4. Example: a 1920x1080 texture in format 6407 adds
                        // 6,220,800 bytes. A texture with zero width or height adds nothing and is
                        // logged as missing its size.
                        int bytesPerPixel = 4;
                        if (textureInfo.width * textureInfo.height * (textureInfo.format == 6406 ? 1 : textureInfo.format == 6407 ? 3 : 4) == 0) {
                            Logger3.logFormatted("FbCameraLoggerImpl", "%s  is missing texture size", new Object[]{textureInfo.name});
                        }
                        int pixelCount = textureInfo.width * textureInfo.height;
                        if (textureInfo.format == 6406) {
                            bytesPerPixel = 1;
                        } else if (textureInfo.format == 6407) {
                            bytesPerPixel = 3;
                        }
                        textureBytes += pixelCount * bytesPerPixel;
                    }
                    event.addInt("texture_memory_bytes", textureBytes);
                    event.log();
                    // Emits at most one session_first_error per product session and level. A null
                    // level, a level other than critical, high or low, or an empty
                    // productSessionId never emits one. Example: a high error then a critical one
                    // in the same product session emits both, since critical has its own slot. A
                    // critical error then a high one emits only the first, because critical also
                    // filled the high slot.
                    if (th != null) {
                        String currentProductSessionId = this.productSessionId;
                        boolean isFirstAtLevel = (currentProductSessionId.isEmpty() || errorLevel == null) ? false : true;
                        if (isFirstAtLevel) {
                            switch (errorLevel) {
                                case "critical":
                                    isFirstAtLevel = !currentProductSessionId.equals(this.lastCriticalError);
                                    break;
                                case "high":
                                    isFirstAtLevel = !currentProductSessionId.equals(this.lastHighError);
                                    break;
                                case "low":
                                    isFirstAtLevel = !currentProductSessionId.equals(this.lastLowError);
                                    break;
                                default:
                                    isFirstAtLevel = false;
                                    break;
                            }
                        }
                        // The slots are updated before sampling, so an unsampled first error still
                        // blocks later ones at that level in this product session.
                        if (isFirstAtLevel) {
                            switch (errorLevel) {
                                case "critical":
                                    this.lastCriticalError = this.lastHighError = this.lastLowError = currentProductSessionId;
                                    break;
                                case "high":
                                    this.lastHighError = this.lastLowError = currentProductSessionId;
                                    break;
                                case "low":
                                    this.lastLowError = currentProductSessionId;
                                    break;
                            }
                            // Built the same way as the main event, reusing map, which already
                            // holds the entries gathered for that event.
                            USLEBaseEvent firstErrorBase = USLEBaseEvent.create(this.analyticsLogger, 19);
                            if (firstErrorBase.isSampled()) {
                                USLEBaseEvent firstErrorEvent = firstErrorBase.setStringField("session_first_error", 152).setStringField(this.productName, 345);
                                firstErrorEvent.setStringField(this.sessionId, 254);
                                firstErrorEvent.setStringField(this.productSessionId, 346);
                                if (extraStringsMap != null) {
                                    if (extraStringsMap.containsKey("capture_size")) {
                                        firstErrorEvent.setStringField(extraStringsMap.remove("capture_size"), 54);
                                    }
                                    if (!extraStringsMap.isEmpty()) {
                                        if (map == null) {
                                            map = new HashMap();
                                        }
                                        map.putAll(extraStringsMap);
                                    }
                                }
                                if (th != null && this.muxerLatched) {
                                    if (map == null) {
                                        map = new HashMap(1);
                                    }
                                    map.put("muxer_latch_is_waiting", "True");
                                }
                                addCommonFields(firstErrorEvent, map);
                                if (this.logExtra != null) {
                                    firstErrorEvent.setStringField(this.logExtra, 50);
                                }
                                if (th != null) {
                                    String message2 = th.getMessage();
                                    if (message2 == null || message2.isEmpty()) {
                                        message2 = th.getClass().getName();
                                    }
                                    firstErrorEvent.setStringField(message2, 143);
                                    firstErrorEvent.setStringField(errorDetail, 145);
                                    firstErrorEvent.setStringField(Log.getStackTraceString(th), 150);
                                    firstErrorEvent.setStringField(errorLevel, 149);
                                }
                                firstErrorEvent.log();
                            }
                        }
                    }
                    // Second mapping of the same names, used for the state resets after logging.
                    char c2 = 65535;
                    switch (eventName.hashCode()) {
                        case -1629286812:
                            if (eventName.equals("media_pipeline_stop")) {
                                c2 = 6;
                                break;
                            }
                            break;
                        case 339173372:
                            if (eventName.equals("open_camera_started")) {
                                c2 = 2;
                                break;
                            }
                            break;
                        case 857204685:
                            if (eventName.equals("enable_effect")) {
                                c2 = 3;
                                break;
                            }
                            break;
                        case 1028385748:
                            if (eventName.equals("media_pipeline_pause")) {
                                c2 = 7;
                                break;
                            }
                            break;
                        case 1031703104:
                            if (eventName.equals("media_pipeline_start")) {
                                c2 = 0;
                                break;
                            }
                            break;
                        case 1312751304:
                            if (eventName.equals("disable_effect")) {
                                c2 = 5;
                                break;
                            }
                            break;
                        case 1692944829:
                            if (eventName.equals("swap_effect")) {
                                c2 = 4;
                                break;
                            }
                            break;
                        case 1876082191:
                            if (eventName.equals("media_pipeline_resume")) {
                                c2 = 1;
                                break;
                            }
                            break;
                    }
                    // Start and resume reset the pipeline state, mark it running and fall through
                    // to reset the render stats. Camera open and effect events reset only the
                    // render stats. Pause and stop clear the pipeline session id, so the next
                    // start or resume creates a new one.
                    switch (c2) {
                        case 0:
                        case 1:
                            this.mediaPipelineState.reset();
                            this.mediaPipelineState.pipelineRunning = true;
                            // falls through: starting the pipeline also resets the render stats
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.session.renderTimeStats.reset();
                            break;
                        case 6:
                        case 7:
                            this.session.mediaPipelineSessionId = null;
                            this.mediaPipelineState.pipelineRunning = false;
                            break;
                    }
                    // Recorded for the zoom check on the next call.
                    this.session.lastEventName = eventName;
                }
            }
        }
    }

    /**
     * Ordinal 1 arms cameraOpening, so the next completed frame ends markers 5 and 14 as
     * succeeded. Ordinal 2 ends both as cancelled. Ordinal 3 decrements the preview count and
     * cancels both markers when it reaches 0. Example: two preview requests set the count to 2,
     * and only the second ordinal 3 cancels the markers.
     */
    @Override
    public final void onPreviewEvent(Integer event) {
        switch (EventTypeMap.ordinalMap[event.intValue()]) {
            case 1:
                this.cameraOpening = true;
                this.previewRequestCount.set(0);
                return;
            case 2:
                endMarkerCancelled(5);
                endMarkerCancelled(14);
                this.previewRequestCount.set(0);
                return;
            case 3:
                if (this.previewRequestCount.decrementAndGet() == 0) {
                    this.quickLogger.markerCancel(getMarkerId(5));
                    this.quickLogger.markerCancel(getMarkerId(14));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Accumulates only while at least one effect is enabled, under the stats object's lock, so
     * render time without effects is not counted.
     */
    @Override
    public final void recordRenderTime(long renderTimeMillis) {
        if (!this.session.enabledEffectIds.isEmpty()) {
            RenderTimeStats renderTimeStats = this.session.renderTimeStats;
            synchronized (renderTimeStats) {
                renderTimeStats.totalDuration += renderTimeMillis;
                renderTimeStats.sampleCount++;
            }
        }
    }

    /**
     * Same as reportErrorWithDetail with a null detail.
     */
    @Override
    public final void reportError(String eventName, Throwable e) {
        logEvent(eventName, null, null, e, null, "high");
    }

    /**
     * Extras go in as objects, so there is no capture_size handling, unlike
     * reportMessageWithExtras.
     */
    @Override
    public final void reportErrorWithExtras(String eventName, Throwable e, String errorDetail, String errorLevel, Map<String, Object> extras) {
        logEvent(eventName, null, extras, e, errorDetail, errorLevel);
    }

    @Override
    public final void annotateMarker(int event, String key, String value) {
        this.quickLogger.markerAnnotate(getMarkerId(event), key, value);
    }

    @Override
    public final void endMarkerCancelled(int event) {
        this.quickLogger.markerEnd(getMarkerId(event), (short) 3);
    }

    @Override
    public final void pointMarker(int event, String pointName) {
        this.quickLogger.markerPoint(getMarkerId(event), pointName);
    }

    /**
     * String extras: capture_size becomes its own field and is removed from the passed map, and
     * the rest are merged into the JSON field.
     */
    @Override
    public final void reportMessageWithExtras(String eventName, Map<String, String> extras) {
        logEvent(eventName, extras, null, null, null, null);
    }

    @Override
    public final void onFrameDropped(long timestampNanos) {
    }

    @Override
    public final void onEffectsChanged(String effectName, List<String> effectIds, List<String> effectTypes, List<String> effectInstanceIds) {
    }

    /**
     * Drives the marker for event 4, which onCameraCloseRequested starts. Event 0 ends it as
     * succeeded and event 1 as cancelled, and both reset the close count. Event 2 decrements the
     * count and cancels the marker at 0. Every event, listed or not, clears cameraOpening.
     */
    @Override
    public final void onMediaPipelineEvent(Integer event) {
        switch (event) {
            case 0:
                endMarkerSucceeded(4);
                this.closeRequestCount.set(0);
                break;
            case 1:
                endMarkerCancelled(4);
                this.closeRequestCount.set(0);
                break;
            case 2:
                if (this.closeRequestCount.decrementAndGet() == 0) {
                    this.quickLogger.markerCancel(getMarkerId(4));
                }
                break;
            default:
                break;
        }
        this.cameraOpening = false;
    }

    /**
     * Only a request made while the marker is off starts it with tags and sets the count to 1.
     * Overlapping requests just increment, so later cancels must balance them. The leak detector
     * records every request.
     */
    @Override
    public final void onCameraCloseRequested(String direction, String apiLevel) {
        if (!this.quickLogger.isMarkerOn(getMarkerId(4))) {
            startMarkerWithTags(4, direction, apiLevel);
            this.closeRequestCount.set(1);
        } else {
            this.closeRequestCount.incrementAndGet();
        }
        this.leakDetector.recordEvent("cameraCloseRequested", this.productName, this.sessionId);
    }

    /**
     * Ordinal 1 ends marker 1 as succeeded, leaving marker 5 running until onFrameCompleted ends
     * it. Ordinal 2 ends markers 1 and 5 as cancelled. Both of these reset the open count. Ordinal
     * 3 decrements the count and cancels markers 1 and 5 at zero, without a reset. Other ordinals
     * do nothing.
     */
    @Override
    public final void onCameraOpenEvent(Integer event) {
        int ordinal = EventTypeMap.ordinalMap[event.intValue()];
        if (ordinal == 1) {
            endMarkerSucceeded(1);
        } else if (ordinal == 2) {
            endMarkerCancelled(1);
            endMarkerCancelled(5);
        } else {
            if (ordinal == 3 && this.openRequestCount.decrementAndGet() == 0) {
                this.quickLogger.markerCancel(getMarkerId(1));
                this.quickLogger.markerCancel(getMarkerId(5));
            }
            return;
        }
        this.openRequestCount.set(0);
    }

    /**
     * Starts markers 1 and 5 together, keyed on whether marker 1 is already on; the leak detector
     * records every request.
     */
    @Override
    public final void onCameraOpenRequested(String direction, String apiLevel) {
        if (!this.quickLogger.isMarkerOn(getMarkerId(1))) {
            startMarkerWithTags(1, direction, apiLevel);
            startMarkerWithTags(5, direction, apiLevel);
            this.openRequestCount.set(1);
        } else {
            this.openRequestCount.incrementAndGet();
        }
        this.leakDetector.recordEvent("cameraOpenRequested", this.productName, this.sessionId);
    }

    /**
     * Returns the live state object held in the field, so readers see later updates.
     */
    @Override
    public final MediaPipelineStateReader getMediaPipelineState() {
        return this.mediaPipelineState;
    }

    /**
     * In perf tests, frame start times are also buffered under the FrameTimestampBuffer class
     * lock. Both stats objects mark the frame start.
     */
    @Override
    public final void onFrameStarted(long frameTime) {
        if (PerfTestConfigBase.isPerfTestRunning()) {
            synchronized (FrameTimestampBuffer.class) {
                FrameTimestampBuffer.frameStartTimestamps.add(Long.valueOf(frameTime));
            }
        }
        this.renderTimeStats.markFrameStart(frameTime);
        this.session.renderTimeStats.markFrameStart(frameTime);
    }

    @Override
    public final void onPreviewRequested(String direction, String apiLevel) {
        if (!this.quickLogger.isMarkerOn(getMarkerId(14))) {
            startMarkerWithTags(14, direction, apiLevel);
            this.previewRequestCount.set(1);
            return;
        }
        this.previewRequestCount.incrementAndGet();
    }

    @Override
    public final void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    @Override
    public final void setMuxerLatched(boolean latched) {
        this.muxerLatched = latched;
    }

    /**
     * Rejects empty names. Switching from one non-empty name to a different one replaces the
     * product session id with a new random UUID. Setting the same name, or the first name, keeps
     * the id. Example: "a" then "b" regenerates the id, while "a" then "a" does not.
     */
    @Override
    public final void setProductName(String productName) {
        ArgumentChecks.checkArgument(!TextUtils.isEmpty(productName), "productName cannot be empty");
        if (!TextUtils.isEmpty(this.productName) && !TextUtils.equals(this.productName, productName)) {
            setProductSessionId(null);
        }
        this.productName = productName;
        ((ProductInfoSink) ServiceLocator.getInstance(0, 41686, this.$ul_mInjectionContext)).setProductName(productName);
    }

    /**
     * A null id is replaced by a random UUID, so the productSessionId field is never null after
     * this call.
     */
    @Override
    public final void setProductSessionId(String productSessionId) {
        this.productSessionId = productSessionId != null ? productSessionId : UUID.randomUUID().toString();
        ((ProductInfoSink) ServiceLocator.getInstance(0, 41686, this.$ul_mInjectionContext)).setProductSessionId(productSessionId);
    }

    /**
     * The facing tag comes from session.cameraFacing, not from a parameter, so it shows the facing
     * the session held when the marker started.
     */
    @Override
    public final void startMarkerWithTags(int event, String direction, String apiLevel) {
        int markerId = getMarkerId(event);
        this.quickLogger.markerStart(markerId);
        tagMarkerSession(markerId);
        this.quickLogger.markerTag(markerId, StringUtils2.concat(ConstantsHolder.constString(478), direction));
        this.quickLogger.markerTag(markerId, StringUtils2.concat("camera_api_level:", apiLevel));
        this.quickLogger.markerTag(markerId, StringUtils2.concat("camera_facing:", this.session.cameraFacing));
    }

    /**
     * Only frames with recordDuration set feed the timing stats. In perf tests, an end entry is
     * buffered only if some start entry exists, and markers 5 and 14 are ended as succeeded on
     * every frame. Otherwise they end only once per arming of cameraOpening.
     */
    @Override
    public final void onFrameCompleted(long durationNanos, boolean recordDuration) {
        if (recordDuration) {
            this.renderTimeStats.recordFrame(durationNanos);
            this.session.renderTimeStats.recordFrame(durationNanos);
        }
        boolean isTestEnvironment = PerfTestConfigBase.isPerfTestRunning();
        if (isTestEnvironment) {
            synchronized (FrameTimestampBuffer.class) {
                if (!FrameTimestampBuffer.frameStartTimestamps.isEmpty()) {
                    FrameTimestampBuffer.frameEndTimestamps.add(Long.valueOf(durationNanos));
                }
            }
        }
        if (this.cameraOpening || isTestEnvironment) {
            endMarkerSucceeded(5);
            endMarkerSucceeded(14);
            this.cameraOpening = false;
        }
    }

    /**
     * A null message or null error drops the report; isCriticalEnough picks hardReport over
     * softReport.
     */
    @Override
    public final void reportSoftError(String message, Throwable error, boolean isCriticalEnough) {
        if (message != null && error != null) {
            if (isCriticalEnough) {
                this.crashReporter.hardReport(message, error);
            } else {
                this.crashReporter.softReport(message, error);
            }
        }
    }

    /**
     * Like reportErrorWithExtras, with the level fixed at high.
     */
    @Override
    public final void reportErrorWithMapAndDetail(String eventName, Throwable e, String errorDetail, Map<String, Object> extraObjectsMap) {
        logEvent(eventName, null, extraObjectsMap, e, errorDetail, "high");
    }
}
