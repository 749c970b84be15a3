/*
 * Ends a performance marker when a view's command reports it expired, or cancels it with a reason.
 * Both paths first notify every registered LifecycleListener, then act on the shared DebugSettings
 * only while holding its stateLock and only while its state is ACTIVE. The first expired command
 * fixes the end time and annotates UI manager counters, JNI call counts and native library load
 * timing. Each command also registers its flag id, which selects the pending MarkerData. Once both
 * an end time and a MarkerData exist, the data's extras are annotated and the marker is ended with
 * the data's action id, moving the state to ENDED.
 */
package app.selfupdate;

import android.util.Pair;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.systrace.Systrace;
import com.facebook.systrace.TraceDirect;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public final class PerfMarkerCoordinator implements CommandListener {
    public static volatile PerfMarkerCoordinator instance;
    private final DevSettingsHolder markerStore;
    /**
     * Holds the LifecycleListener objects that every cancelWithReason and onCommand call notifies
     * before touching marker state.
     */
    public final Collection listeners = Collections.synchronizedSet(new HashSet());

    /**
     * Resolves the DevSettingsHolder once. onCommand later reads its devSettings field under the
     * holder's own monitor.
     */
    public PerfMarkerCoordinator(Injector injector) {
        this.markerStore = DevSettingsHolder.getInstance(injector);
    }

    /**
     * Listeners are notified even when settings is null or already ended. An ACTIVE marker is
     * annotated with the reason and ended with action 4, so a second cancel, or a cancel after
     * onCommand ended it, finds ENDED and writes nothing.
     */
    public final void cancelWithReason(String reason, DebugSettings settings) {
        for (LifecycleListener listener : (Collection<LifecycleListener>) this.listeners) {
            listener.onStart();
        }
        if (settings != null) {
            synchronized (settings.stateLock) {
                // The check and the ENDED write share stateLock, so this path and the end path in
                // onCommand cannot both end the same marker.
                if (settings.state == AbrState.ACTIVE) {
                    settings.state = AbrState.ENDED;
                    // Records the last update time before the end call, so it lands on the
                    // still-open marker.
                    DebugSettings.recordTimestamp(settings, settings.perfState.lastUpdateNanos);
                    settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "cancellationReason", reason);
                    settings.logger.markerEnd(settings.markerId, settings.instanceId, (short) 4);
                }
            }
        }
    }

    /**
     * Listeners get the expired flag on every call, but marker work happens only when settings
     * exist, isExpired is true and the state is ACTIVE. The offset argument is used as the flag id
     * that selects pending MarkerData.
     */
    @Override // app.selfupdate.CommandListener
    public final void onCommand(int offset, boolean isExpired, ReadableMap mutableMap) {
        for (LifecycleListener listener : (Collection<LifecycleListener>) this.listeners) {
            listener.onVisibilityChanged(isExpired);
        }
        DevSettingsHolder markerStore = this.markerStore;
        DebugSettings settings;
        // Takes a snapshot of the current settings under the holder's lock. The rest of the method
        // works on this reference even if the holder is changed meanwhile.
        synchronized (markerStore) {
            settings = markerStore.devSettings;
        }
        if (settings == null || !isExpired) {
            return;
        }
        // Two clocks are read here. logNow comes from the logger and becomes the marker's end
        // time, while requestStart from System.nanoTime later becomes startTimeNanos for the trace
        // end.
        long logNow = settings.logger.currentMonotonicTimestamp();
        long requestStart = System.nanoTime();
        long startValue;
        synchronized (settings.stateLock) {
            // Returns before any logging if the marker was already ended or cancelled.
            if (settings.state != AbrState.ACTIVE) {
                return;
            }
            startValue = settings.perfState.lastUpdateNanos;
        }
        DebugOverlayController overlay = settings.overlay;
        LogLevel perfLevel = LogLevels.PERF;
        // The elapsed value is logNow minus lastUpdateNanos. For example, 5000 and 3800 give 1200,
        // logged as "Perf: End <stage> 1200 ms".
        Object[] args = {StageNameResolver.resolve(settings.markerId), Long.valueOf(logNow - startValue)};
        if (overlay.isEnabled(perfLevel)) {
            DebugOverlayController.log(overlay, perfLevel, StringFormatUtil.formatStrLocaleSafe("Perf: End %s %d ms", args));
        }
        synchronized (settings.stateLock) {
            PerfMarkerState perfMarkerState = settings.perfState;
            // An endTimeNanos of 0 means no expired command has been handled yet. This block runs
            // once per marker, and later commands skip to flag-id registration.
            if (perfMarkerState.endTimeNanos == 0L) {
                perfMarkerState.endTimeNanos = logNow;
                perfMarkerState.startTimeNanos = requestStart;
                ReactInstanceHolder instanceHolder = settings.hostProvider.get().getInstanceHolder();
                // Without a React instance holder the profiler counters are skipped, but the
                // fragment, JNI and library load annotations below still run.
                if (instanceHolder != null) {
                    // The profiler is looked up by perfState.uiManagerType, the renderer the view
                    // used. Each counter is annotated only if the profiler reported it.
                    PerformanceProfiler perfProfiler = ProfilerLookup.findProfiler(instanceHolder, settings.perfState.uiManagerType, true);
                    if (perfProfiler != null) {
                        Map perfCounts = perfProfiler.getPerformanceCounters();
                        Long commitStartTime = (Long) perfCounts.get("CommitStartTime");
                        if (commitStartTime != null) {
                            DebugSettings.annotatePoint(settings, "UIManager_Commit_start", commitStartTime.longValue());
                        }
                        Long commitEndTime = (Long) perfCounts.get("CommitEndTime");
                        if (commitEndTime != null) {
                            DebugSettings.annotatePoint(settings, "UIManager_Commit_end", commitEndTime.longValue());
                        }
                        Long layoutTime = (Long) perfCounts.get("LayoutTime");
                        if (layoutTime != null) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "UIManager_LayoutTime", layoutTime.longValue());
                        }
                        Long finishTransactionTime = (Long) perfCounts.get("FinishFabricTransactionTime");
                        if (finishTransactionTime != null) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "UIManager_FabricFinishTransactionTime", finishTransactionTime.longValue());
                        }
                        Long finishTransactionCppTime = (Long) perfCounts.get("FinishFabricTransactionCPPTime");
                        if (finishTransactionCppTime != null) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "UIManager_FabricFinishTransactionCPPTime", finishTransactionCppTime.longValue());
                        }
                        // The ACTIVE-state timing snapshot is the baseline for the native modules
                        // thread deltas below, and it may be null.
                        ActivityDetector3 timing = DebugSettings.timingFor(settings, AbrState.ACTIVE);
                        Long dispatchStartTime = (Long) perfCounts.get("DispatchViewUpdatesTime");
                        if (dispatchStartTime != null) {
                            long startedNs = dispatchStartTime.longValue();
                            DebugSettings.annotatePoint(settings, "UIManager_DispatchViewUpdates", startedNs);
                            // A prevWallTimeNs of -1 or less counts as "no baseline". For example,
                            // a dispatch time of 9000 with a baseline of 7500 annotates a wall
                            // time of 1500.
                            if (timing != null && timing.prevWallTimeNs > -1L) {
                                settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "native_modules_thread_wall_time", startedNs - timing.prevWallTimeNs);
                            }
                        }
                        Long runStartTime = (Long) perfCounts.get("RunStartTime");
                        if (runStartTime != null) {
                            DebugSettings.annotatePoint(settings, "UIManager_BatchRun_start", runStartTime.longValue());
                        }
                        Long runEndTime = (Long) perfCounts.get("RunEndTime");
                        if (runEndTime != null) {
                            DebugSettings.annotatePoint(settings, "UIManager_BatchRun_end", runEndTime.longValue());
                        }
                        Long batchedTime = (Long) perfCounts.get("BatchedExecutionTime");
                        if (batchedTime != null) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "UIManager_BatchedExecutionTime", batchedTime.longValue());
                        }
                        Long nonBatchedTime = (Long) perfCounts.get("NonBatchedExecutionTime");
                        if (nonBatchedTime != null) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "UIManager_NonBatchedExecutionTime", nonBatchedTime.longValue());
                        }
                        Long cpuTimeCounter = (Long) perfCounts.get("NativeModulesThreadCpuTime");
                        // The CPU delta subtracts prevCpuTimeNs whenever a timing snapshot exists.
                        // No -1 check is made here.
                        if (cpuTimeCounter != null && timing != null) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "native_modules_thread_cpu_time", cpuTimeCounter.longValue() - timing.prevCpuTimeNs);
                        }
                        Long createViewCount = (Long) perfCounts.get("CreateViewCount");
                        if (createViewCount != null) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "UIManager_createViewOperation_count", createViewCount.longValue());
                        }
                        Long updatePropsCount = (Long) perfCounts.get("UpdatePropsCount");
                        if (updatePropsCount != null) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "UIManager_updatePropsOperation_count", updatePropsCount.longValue());
                        }
                    }
                }
                settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "reactFragmentRestored", settings.perfState.fragmentRestored);
                // Clamped at zero, so a minTimeNanos later than logNow gives 0. For example,
                // logNow 4000 with minTimeNanos 4200 annotates 0, not -200.
                settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "reactFragmentOnScreenTTI", Math.max(logNow - settings.perfState.minTimeNanos, 0L));
                // startValue is the lastUpdateNanos read before the lock was released. A change
                // made to it meanwhile is not seen here.
                DebugSettings.recordTimestamp(settings, startValue);
                int jniCallTotal = ReadableNativeArray.jniPassCounter + ReadableNativeMap.mJniCallCounter;
                // The JNI counters are global. Subtracting jniCallCountAtStart gives the
                // calls made during this marker. For example, 900 total with a baseline of 700
                // annotates 200.
                settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "jniCallCounter", jniCallTotal - settings.perfState.jniCallCountAtStart);
                long loadStart = NativeLoadTimes.loadStartNanos;
                long loadEnd = NativeLoadTimes.loadEndNanos;
                // The load span is recorded only when both times are non-zero and the load
                // overlaps the marker window. For example, a load from 100 to 300 against a window
                // from 200 to 500 is recorded, while a load ending at 150 is not.
                if (loadStart != 0L && loadEnd != 0L && loadEnd > startValue && loadStart < settings.perfState.endTimeNanos) {
                    DebugSettings.recordSpan(settings, "nativeLibraryLoad", loadStart, loadEnd);
                }
            }
            // Registered on every expired command while ACTIVE, so a flag id reported by a later
            // command can still select its MarkerData.
            settings.perfState.reportedFlagIds.add(Integer.valueOf(offset));
            PerfMarkerState perfMarkerState3 = settings.perfState;
            // Pick the first pending marker whose flag id has been reported
            if (!perfMarkerState3.reportedFlagIds.isEmpty() && !perfMarkerState3.points.isEmpty() && perfMarkerState3.markerData == null) {
                Iterator pointIterator = perfMarkerState3.points.iterator();
                while (true) {
                    if (!pointIterator.hasNext()) {
                        break;
                    }
                    MarkerData pointData = (MarkerData) pointIterator.next();
                    if (perfMarkerState3.reportedFlagIds.contains(pointData.getFlagId())) {
                        perfMarkerState3.markerData = pointData;
                        perfMarkerState3.points.clear();
                        break;
                    }
                }
            }
            // Start of the instrumentation overhead measurement. It is taken from logNow, so it
            // covers this method's logger work from the top.
            Long algoStart = logNow;
            PerfMarkerState perfMarkerState4 = settings.perfState;
            // Both conditions are needed. Without MarkerData the marker stays ACTIVE and waits for
            // a command reporting a matching flag id; without an end time there is nothing to end
            // at.
            boolean readyToEnd = perfMarkerState4.endTimeNanos != 0L && perfMarkerState4.markerData != null;
            if (readyToEnd) {
                MarkerData markerData = perfMarkerState4.markerData;
                if (markerData != null) {
                    for (Map.Entry stringEntry : (Set<Map.Entry>) markerData.getStringExtras().entrySet()) {
                        settings.logger.markerAnnotate(settings.markerId, settings.instanceId, (String) stringEntry.getKey(), (String) stringEntry.getValue());
                    }
                    for (Map.Entry booleanEntry : (Set<Map.Entry>) markerData.getBooleanExtras().entrySet()) {
                        settings.logger.markerAnnotate(settings.markerId, settings.instanceId, (String) booleanEntry.getKey(), ((Boolean) booleanEntry.getValue()).booleanValue());
                    }
                    Map doubleExtras = markerData.getDoubleExtras();
                    // These three doubles are removed so the generic loop below does not annotate
                    // them raw. The JS thread times are annotated later as deltas.
                    doubleExtras.remove("native_processing_time_systrace_cookie");
                    Double jsThreadWallTime = (Double) doubleExtras.remove("js_thread_wall_time");
                    Double jsThreadCpuTime = (Double) doubleExtras.remove("js_thread_cpu_time");
                    for (Map.Entry doubleEntry : (Set<Map.Entry>) doubleExtras.entrySet()) {
                        settings.logger.markerAnnotate(settings.markerId, settings.instanceId, (String) doubleEntry.getKey(), ((Double) doubleEntry.getValue()).doubleValue());
                    }
                    for (Map.Entry timespanEntry : (Set<Map.Entry>) markerData.getTimespanDurations().entrySet()) {
                        String timespanName = (String) timespanEntry.getKey();
                        Long durationMs = (Long) timespanEntry.getValue();
                        Integer currentState;
                        Integer activeState;
                        // The state is re-read for each timespan, so a timespan is annotated only
                        // while the marker is still ACTIVE.
                        synchronized (settings.stateLock) {
                            currentState = settings.state;
                            activeState = AbrState.ACTIVE;
                        }
                        if (currentState == activeState) {
                            settings.logger.markerAnnotate(settings.markerId, settings.instanceId, timespanName, durationMs.longValue());
                        }
                    }
                    for (Map.Entry spanEntry : (Set<Map.Entry>) markerData.getTimespanPoints().entrySet()) {
                        DebugSettings.recordSpan(settings, (String) spanEntry.getKey(), (Long) ((Pair) spanEntry.getValue()).first, (Long) ((Pair) spanEntry.getValue()).second);
                    }
                    for (Map.Entry pointEntry : (Set<Map.Entry>) markerData.getPoints().entrySet()) {
                        DebugSettings.annotatePoint(settings, (String) pointEntry.getKey(), (Long) pointEntry.getValue());
                    }
                    // The INITIAL-state snapshot is the baseline for the JS thread times. For
                    // example, a wall time of 12000 with a baseline of 9000 annotates 3000, and a
                    // baseline of -1 suppresses the annotation.
                    ActivityDetector3 initialTiming = DebugSettings.timingFor(settings, AbrState.INITIAL);
                    if (initialTiming != null) {
                        if (jsThreadWallTime != null) {
                            long baselineWallNs = initialTiming.prevWallTimeNs;
                            if (baselineWallNs > -1L) {
                                settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "js_thread_wall_time", jsThreadWallTime.longValue() - baselineWallNs);
                            }
                        }
                        if (jsThreadCpuTime != null) {
                            long baselineCpuNs = initialTiming.prevCpuTimeNs;
                            if (baselineCpuNs > -1L) {
                                settings.logger.markerAnnotate(settings.markerId, settings.instanceId, "js_thread_cpu_time", jsThreadCpuTime.longValue() - baselineCpuNs);
                            }
                        }
                    }
                }
            }
            // Annotated on every expired command that reaches this point, whether or not the
            // marker is ended.
            if (algoStart != null) {
                QuickPerformanceLogger logger = settings.logger;
                logger.markerAnnotate(settings.markerId, settings.instanceId, "instrumentationOverhead", logger.currentMonotonicTimestamp() - algoStart.longValue());
            }
            if (readyToEnd) {
                PerfMarkerState perfMarkerState5 = settings.perfState;
                MarkerData markerData = perfMarkerState5.markerData;
                // The MarkerData's flag action id is used when present; otherwise the action
                // defaults to 2.
                short action = markerData.getFlagActionId() != null ? markerData.getFlagActionId().shortValue() : (short) 2;
                // Ends at the endTimeNanos fixed by the first expired command, not at the current
                // time.
                settings.logger.markerEnd(settings.markerId, settings.instanceId, action, perfMarkerState5.endTimeNanos);
                // Still inside stateLock, so later commands and cancels see ENDED and return
                // early.
                settings.state = AbrState.ENDED;
                Double cookieValue = (Double) settings.perfState.markerData.getDoubleExtras().get("native_processing_time_systrace_cookie");
                if (cookieValue != null) {
                    int traceCookie = cookieValue.intValue();
                    long traceStartNanos = settings.perfState.startTimeNanos;
                    // The NativeProcessingTime async trace, identified by the cookie, is closed at
                    // startTimeNanos converted by NanosConverter. This happens only when the
                    // tracing check for tag 8192 passes.
                    if (Systrace.A08(8192L)) {
                        TraceDirect.asyncTraceEnd("NativeProcessingTime", traceCookie, NanosConverter.convert(traceStartNanos));
                    }
                }
            }
        }
    }
}
