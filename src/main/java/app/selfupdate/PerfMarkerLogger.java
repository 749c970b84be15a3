/*
 * Creates and annotates RenderMarker instances obtained through a MarkerFactory from the
 * ServiceLocator, and tracks at most one marker instance in prefetchState. startMarker makes each
 * newly started instance the tracked one, clearing earlier tracking data. setPrefetchState
 * attaches a DebugListener to the tracked instance. annotatePrefetch and onBridgeStartup add
 * prefetch, query-parse, UI manager and bridge startup data to the tracked marker, while the
 * simpler annotation methods look a marker up by id and do nothing if it is gone. The constructor
 * adds this object to an EventHub listener list so it receives performance events.
 */
package app.selfupdate;

import android.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class PerfMarkerLogger implements PerformanceEventListener {
    public static volatile PerfMarkerLogger instance;
    /**
     * The ScopeState passed to every ServiceLocator lookup in this class.
     */
    public ScopeState contextHolder;
    /**
     * Holds the tracked instance and its per-marker data. It is also the monitor that guards all
     * of them.
     */
    public final ScheduleState prefetchState = new ScheduleState();

    public PerfMarkerLogger(Injector injector) {
        this.contextHolder = new ScopeState(5, injector);
        EventHub notifier = (EventHub) ServiceLocator.getService(0, 41208, this.contextHolder);
        // Registration happens in the constructor, so events can arrive as soon as construction
        // returns.
        notifier.listeners.add(this);
    }

    /**
     * Callers must hold the prefetchState lock, or be the constructor path. A trackedInstanceId of 0
     * means no marker is being tracked.
     */
    public static void resetState(PerfMarkerLogger perfMarkerLogger) {
        perfMarkerLogger.prefetchState.trackedInstanceId = 0L;
        perfMarkerLogger.prefetchState.counters.clear();
        perfMarkerLogger.prefetchState.listener = null;
        perfMarkerLogger.prefetchState.queryParseTimesWritten = false;
        perfMarkerLogger.prefetchState.keys.clear();
        perfMarkerLogger.prefetchState.pendingKeys.clear();
    }

    /**
     * An unknown or already finished marker id is ignored.
     */
    private final void cancelMarker(long markerId, String cancelData) {
        RenderMarker marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).getMarker(markerId);
        if (marker == null) {
            return;
        }
        marker.cancel(cancelData);
    }

    private final void dropMarker(long markerId, String dropData) {
        RenderMarker marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).getMarker(markerId);
        if (marker == null) {
            return;
        }
        marker.drop(dropData);
    }

    /**
     * A timed tag with a positive value is added for that many seconds, and zero or a negative
     * value adds a plain tag. For example, {"warm": 30, "cold": 0} gives a 30-second timed tag and
     * a plain "cold" tag. The returned instance id becomes the tracked marker.
     */
    public final long startMarker(int markerId, Map timedTags, List flags) {
        RenderMarker marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).createMarker(markerId);
        if (timedTags != null) {
            for (Map.Entry tag : (Set<Map.Entry>) timedTags.entrySet()) {
                String tagName = (String) tag.getKey();
                long tagSeconds = ((Long) tag.getValue()).longValue();
                if (tagSeconds > 0) {
                    marker.addTimedTag(tagName, tagSeconds, TimeUnit.SECONDS);
                } else {
                    marker.addTag(tagName);
                }
            }
        }
        if (flags != null) {
            for (String flag : (List<String>) flags) {
                marker.addFlag(flag);
            }
        }
        long markerInstanceId = marker.start();
        synchronized (this.prefetchState) {
            // The reset and the new id are written under one lock, so no reader sees the new id
            // paired with the previous marker's listener or counters.
            resetState(this);
            this.prefetchState.trackedInstanceId = markerInstanceId;
            return markerInstanceId;
        }
    }

    /**
     * The callback is dropped when markerId is no longer tracked, for example after a later
     * startMarker replaced it.
     */
    public final void setPrefetchState(long markerId, DebugListener callback) {
        synchronized (this.prefetchState) {
            if (this.prefetchState.trackedInstanceId == markerId) {
                this.prefetchState.listener = callback;
            }
        }
    }

    /**
     * With a uiManagerType, only the tracked marker gets UI manager counters, and each key is
     * annotated only the first time it appears. Untracked markers, or a null uiManagerType, fall
     * through to addPrefetchPoint.
     */
    public final void annotatePrefetch(long markerId, Integer uiManagerType, String prefetchKey, boolean success) {
        boolean resumeCandidate;
        // One timestamp is taken up front and used both for the stored counter pair and for
        // addPrefetchPoint.
        long timestamp = ((Clock3) ServiceLocator.getService(2, 7, this.contextHolder)).now();
        RenderMarker marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).getMarker(markerId);
        if (marker == null) {
            return;
        }
        if (uiManagerType != null) {
            boolean annotateQueryParse = false;
            // otherMarker stays true only when markerId is not tracked, which sends the call
            // through to addPrefetchPoint at the end. The tracked marker returns before it.
            boolean otherMarker = true;
            resumeCandidate = true;
            DebugListener listener = null;
            synchronized (this.prefetchState) {
                if (this.prefetchState.trackedInstanceId == markerId) {
                    // Only the first result per key is kept. For example, "feed" reported as
                    // failed at 100 and then as succeeded at 200 stays (false, 100).
                    if (!this.prefetchState.counters.containsKey(prefetchKey)) {
                        this.prefetchState.counters.put(prefetchKey, new Pair(Boolean.valueOf(success), Long.valueOf(timestamp)));
                    }
                    otherMarker = false;
                    listener = this.prefetchState.listener;
                    if (!this.prefetchState.keys.contains(prefetchKey)) {
                        this.prefetchState.keys.add(prefetchKey);
                        // Query parse times are reported only once per marker
                        if (listener != null && !this.prefetchState.queryParseTimesWritten) {
                            // Set under the lock, so two threads cannot both write them.
                            this.prefetchState.queryParseTimesWritten = true;
                            annotateQueryParse = true;
                        }
                    } else {
                        // A key seen before produces no further annotations for the tracked
                        // marker.
                        resumeCandidate = false;
                    }
                } else {
                    resumeCandidate = false;
                }
            }
            // Annotations are written after the lock is released, using the listener reference
            // captured under it.
            if (resumeCandidate) {
                if (listener != null) {
                    if (annotateQueryParse) {
                        // Every entry writes under the same two names, prefetch_query_parse_start
                        // and prefetch_query_parse_end.
                        for (Map.Entry entry : (Set<Map.Entry>) listener.queryParseTimes.entrySet()) {
                            Pair value = (Pair) entry.getValue();
                            long parseStart = (Long) value.first;
                            long parseEnd = (Long) value.second;
                            marker.annotateLong(StringUtils2.concat("prefetch_query_parse", "_start"), parseStart);
                            marker.annotateLong(StringUtils2.concat("prefetch_query_parse", "_end"), parseEnd);
                        }
                    }
                    PrefetchResult result = (PrefetchResult) listener.prefetchResults.get(prefetchKey);
                    if (result != null) {
                        // For a key "feed", a success writes prefetched_network_content_feed_start
                        // and _end, and a failure writes failedPrefetch_feed_start and _end. The
                        // same times are also written under network_content_fetch.
                        String prefix = StringUtils2.concat(result.succeeded ? "prefetched_network_content_" : "failedPrefetch_", prefetchKey);
                        long fetchStart = result.startTime;
                        long fetchEnd = result.endTime;
                        marker.annotateLong(StringUtils2.concat(prefix, "_start"), fetchStart);
                        marker.annotateLong(StringUtils2.concat(prefix, "_end"), fetchEnd);
                        long networkStart = result.startTime;
                        long networkEnd = result.endTime;
                        marker.annotateLong(StringUtils2.concat("network_content_fetch", "_start"), networkStart);
                        marker.annotateLong(StringUtils2.concat("network_content_fetch", "_end"), networkEnd);
                    }
                }
                int uiManagerTypeValue = uiManagerType.intValue();
                // The profiler is looked up by the caller's uiManagerType. A missing instance
                // holder or profiler skips the counters silently.
                ReactInstanceHolder instanceHolder = ((ReactHostProvider) ServiceLocator.getService(4, 41426, this.contextHolder)).get().getInstanceHolder();
                if (instanceHolder != null) {
                    PerformanceProfiler profiler = ProfilerLookup.findProfiler(instanceHolder, uiManagerTypeValue, true);
                    if (profiler != null) {
                        Map counters = profiler.getPerformanceCounters();
                        Long commitStartTime = (Long) counters.get("CommitStartTime");
                        if (commitStartTime != null) {
                            marker.annotateLong("UIManager_Commit_start", commitStartTime.longValue());
                        }
                        Long commitEndTime = (Long) counters.get("CommitEndTime");
                        if (commitEndTime != null) {
                            marker.annotateLong("UIManager_Commit_end", commitEndTime.longValue());
                        }
                        Long layoutTime = (Long) counters.get("LayoutTime");
                        if (layoutTime != null) {
                            marker.annotateLongTagged("UIManager_LayoutTime", layoutTime.longValue());
                        }
                        Long dispatchStartTime = (Long) counters.get("DispatchViewUpdatesTime");
                        if (dispatchStartTime != null) {
                            marker.annotateLong("UIManager_DispatchViewUpdates", dispatchStartTime.longValue());
                        }
                        Long runStartTime = (Long) counters.get("RunStartTime");
                        if (runStartTime != null) {
                            marker.annotateLong("UIManager_BatchRun_start", runStartTime.longValue());
                        }
                        Long runEndTime = (Long) counters.get("RunEndTime");
                        if (runEndTime != null) {
                            marker.annotateLong("UIManager_BatchRun_end", runEndTime.longValue());
                        }
                        Long batchedTime = (Long) counters.get("BatchedExecutionTime");
                        if (batchedTime != null) {
                            marker.annotateLongTagged("UIManager_BatchedExecutionTime", batchedTime.longValue());
                        }
                        Long nonBatchedTime = (Long) counters.get("NonBatchedExecutionTime");
                        if (nonBatchedTime != null) {
                            marker.annotateLongTagged("UIManager_NonBatchedExecutionTime", nonBatchedTime.longValue());
                        }
                        Long createViewCount = (Long) counters.get("CreateViewCount");
                        if (createViewCount != null) {
                            marker.annotateLongTagged("UIManager_createViewOperation_count", createViewCount.longValue());
                        }
                        Long updatePropsCount = (Long) counters.get("UpdatePropsCount");
                        if (updatePropsCount != null) {
                            marker.annotateLongTagged("UIManager_updatePropsOperation_count", updatePropsCount.longValue());
                        }
                    }
                }
            }
            if (!otherMarker) {
                return;
            }
        }
        // Reached for untracked markers and whenever uiManagerType is null.
        marker.addPrefetchPoint(prefetchKey, success, timestamp);
    }

    public final void markerPoint(long markerId, String markerData) {
        // Uses the current time from the service clock as the point's timestamp.
        markerPointWithTime(markerId, markerData, ((Clock3) ServiceLocator.getService(2, 7, this.contextHolder)).now());
    }

    public final void markerNote(long markerId, String note) {
        RenderMarker marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).getMarker(markerId);
        if (marker != null) {
            marker.note(note);
        }
    }

    /**
     * Writes the time as a long annotation named by markerData. A missing marker is ignored.
     */
    public final void markerPointWithTime(long markerId, String markerData, long time) {
        RenderMarker marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).getMarker(markerId);
        if (marker == null) {
            return;
        }
        marker.annotateLong(markerData, time);
    }

    public final void markerAnnotateString(long markerId, String name, String value) {
        RenderMarker marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).getMarker(markerId);
        if (marker != null) {
            marker.annotateString(name, value);
        }
    }

    public final void markerAnnotateBoolean(long markerId, String name, boolean value) {
        RenderMarker marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).getMarker(markerId);
        if (marker != null) {
            marker.annotateBoolean(name, value);
        }
    }

    @Override // app.selfupdate.PerformanceEventListener
    public final void onPerformanceEvent(int eventType, long startTime, long endTime) {
    }

    /**
     * Annotates only the tracked marker. If it no longer exists the tracked state is reset so
     * later events stop looking it up.
     */
    @Override // app.selfupdate.PerformanceEventListener
    public final void onBridgeStartup(long downloadStart, long downloadEnd, long readyTime, long bridgeCreateCount, long unpackingTime, int unpackingResult, Map startupTimes) {
        RenderMarker marker;
        synchronized (this.prefetchState) {
            // A trackedInstanceId of 0 means no marker was started, so nothing is annotated.
            long trackedInstanceId = this.prefetchState.trackedInstanceId;
            if (trackedInstanceId == 0) {
                marker = null;
            } else {
                marker = ((MarkerFactory) ServiceLocator.getService(1, 34256, this.contextHolder)).getMarker(trackedInstanceId);
                if (marker == null) {
                    // The reset runs under the same lock that guarded the lookup, so a concurrent
                    // startMarker's new id is not cleared.
                    resetState(this);
                }
            }
        }
        if (marker != null) {
            // The earlier of the two download times is the start. For example, a downloadStart of
            // 50 and a downloadEnd of 40 give a start of 40.
            long minStartNanos = Math.min(downloadEnd, downloadStart);
            marker.annotateLong(StringUtils2.concat("bridgeStartupTime", "_start"), minStartNanos);
            marker.annotateLong(StringUtils2.concat("bridgeStartupTime", "_end"), readyTime);
            marker.annotateString("bridgeCreateCount", String.valueOf(bridgeCreateCount));
            marker.annotateLongTagged("unpackingJSBundleTime", unpackingTime);
            marker.annotateString("unpackingJSBundleResult", String.valueOf(unpackingResult));
            // startupTimes must be non-null whenever a tracked marker exists,
            // because it is iterated without a check.
            for (Map.Entry startupTime : (Set<Map.Entry>) startupTimes.entrySet()) {
                marker.annotateLong((String) startupTime.getKey(), ((Long) startupTime.getValue()).longValue());
            }
        }
    }

    @Override // app.selfupdate.PerformanceEventListener
    public final void onBundleLoadError(String error) {
    }
}
