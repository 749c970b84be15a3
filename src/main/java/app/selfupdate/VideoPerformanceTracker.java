/*
 * Subscribes to player bus events and turns them into performance markers, analytics events,
 * bandwidth samples and per-video listener callbacks. onEvent dispatches on the event code: ABR
 * decisions and frame renders become annotated markers on the playback logger, and custom log
 * events are parsed and handed to the executor. HTTP transfer ends feed listeners, the throughput
 * tracker, the bandwidth estimator and the byte counters, and player errors become analytics
 * events. Listeners are kept per video id as weak references. Byte-count updates are queued in
 * pendingActions while that list is non-null, and addDownloadStats reports, resets and schedules a
 * storage write only once isReady is true.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.analytics.DeprecatedAnalyticsLogger;
import com.facebook.common.network.FbNetworkManager;
import com.facebook.video.analytics.TimedMicroStorage;
import com.facebook.video.heroplayer.ipc.HttpTransferEndEvent;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class VideoPerformanceTracker implements BusEventSubscriber {
    /**
     * Class object passed as the log tag for the constructor's debug messages.
     */
    public static final Class TAG = VideoPerformanceTracker.class;
    public final BooleanExperimentReader experimentConfig;
    /**
     * Running byte totals that addDownloadStats reports and then zeroes; resetCounters clears all
     * six under the tracker's lock.
     */
    public long bytesDownloaded;
    public long bytesDownloadedCell;
    public long bytesDownloadedMetered;
    public long bytesPrefetched;
    public long bytesPrefetchedCell;
    public long bytesPrefetchedWifi;
    /**
     * Maps each video id to a list of WeakReference to VideoEventListener. It stays null until the
     * first addListener call, so readers check it for null and for size first.
     */
    public Map listenersByVideoId;
    public final CounterStore counters;
    public final DeprecatedAnalyticsLogger analyticsLogger;
    public final BandwidthEstimator bandwidthEstimator;
    public final TimedMicroStorage microStorage;
    public final Clock3 clock;
    public final VideoPlaybackLogger performanceLogger;
    /**
     * Supplies time spent and bytes watched off cell; cellTimer supplies the same values for cell.
     * addDownloadStats reads both.
     */
    public final WatchTimeTracker nonCellTimer;
    public final WatchTimeTracker cellTimer;
    /**
     * Starts as an empty list in the constructor. While it is non-null, transfer updates are
     * queued here instead of running, and isReady returns false. It is read and written under the
     * tracker's monitor.
     */
    public List pendingActions;
    public final SessionInfoProvider sessionInfoProvider;
    /**
     * Receives one speed sample per qualifying uncached transfer, with the square root of the
     * bytes read as the sample count.
     */
    public final ThroughputTracker throughputTracker;
    /**
     * Runs VideoPerformanceLogTask for custom log events; no task is submitted once it reports
     * shutdown.
     */
    public final ExecutorService executor;
    public final AnalyticsFieldReader sessionTracker;
    public final FbNetworkManager networkManager;
    public long bandwidthMonitoringLastTrackedTimeMs = 0;
    public long bandwidthMonitoringLastLoggedTimeMs = 0;

    /**
     * The five codes registered here match the cases in onEvent; any other code that reaches
     * onEvent falls through the switch with no effect.
     */
    @Override
    public final void registerEventTypes(BusEventTypeRegistry eventRegistrar) {
        eventRegistrar.addEventType(85);
        eventRegistrar.addEventType(86);
        eventRegistrar.addEventType(92);
        eventRegistrar.addEventType(93);
        eventRegistrar.addEventType(94);
    }

    @Override
    public final void onEvent(BusEvent event) {
        // Each case casts the event to the class it expects for that code, so a code that arrives
        // with a different event class throws ClassCastException.
        switch (event.getEventCode()) {
            case 85: {
                AbrDecisionInfo abrDecision = ((AbrDecisionBusEvent) event).decision;
                VideoPlaybackLogger perfLogger = this.performanceLogger;
                if (VideoPlaybackLogger.shouldLog(perfLogger)) {
                    // Audio decisions whose reason equals the short name of FORCE_CURRENT are
                    // skipped; every video decision, and every audio decision with another reason,
                    // is logged.
                    boolean shouldLog = !abrDecision.isAudioAbrDecision || !abrDecision.decisionReasons.equals(AbrDecisionReason.FORCE_CURRENT.shortName);
                    if (shouldLog) {
                        // The marker key is the hash of the video id, so videoId must be non-null
                        // here, and decisions for the same video share one key.
                        int playerDecisionKey = abrDecision.videoId.hashCode();
                        // The marker is opened, annotated with the decision fields and closed in
                        // one pass.
                        perfLogger.mQuickPerformanceLogger.markerStart(1900580, playerDecisionKey);

                        // Every value is turned into a string, and the string fields put directly
                        // (decision and constraint reasons, format estimates, player origin) must
                        // be non-null, because ImmutableMap rejects null values.
                        ImmutableMap.Builder builder = ImmutableMap.builder()
                            .put("time_ms", Long.toString(abrDecision.timeMs))
                            .put("video_id", abrDecision.videoId)
                            .put("player_id", Long.toString(abrDecision.playerId))
                            .put("is_live", Boolean.toString(abrDecision.isLive))
                            .put("video_position_ms", Long.toString(abrDecision.videoPositionMs))
                            .put("buffer_duration_ms", Long.toString(abrDecision.bufferDurationMs))
                            .put("segment_start_ms", Long.toString(abrDecision.segmentStartMs))
                            .put("segment_duration_ms", Long.toString(abrDecision.segmentDurationMs))
                            .put("bandwidth_estimate", Long.toString(abrDecision.bandwidthEstimate))
                            .put("current_bitrate", Integer.toString(abrDecision.currentBitrate))
                            .put("next_bitrate", Integer.toString(abrDecision.nextBitrate))
                            .put("constraint_bitrate", Integer.toString(abrDecision.constraintFormatBitrate))
                            .put("decision_reasons", abrDecision.decisionReasons)
                            .put("constraint_width", Integer.toString(abrDecision.constraintWidth))
                            .put("constraint_reasons", abrDecision.constraintReasons)
                            .put("format_bandwidth_estimates", abrDecision.formatBandwidthEstimates)
                            .put("is_prefetch", Boolean.toString(abrDecision.isPrefetch))
                            .put("is_buffer_falling", Boolean.toString(abrDecision.isBufferFalling))
                            .put("bandwidth_confidence_pct", Integer.toString(abrDecision.bandwidthConfidencePct))
                            .put("bandwidth_estimate_confidence_based", Long.toString(abrDecision.bandwidthEstimateConfBased))
                            .put("min_viewport_dimension", Integer.toString(abrDecision.minViewportDimension))
                            .put("format_mos", Float.toString(abrDecision.formatMos))
                            .put("player_origin", abrDecision.playerOrigin)
                            .put("is_audio", Boolean.toString(abrDecision.isAudioAbrDecision))
                            .put("is_wifi", Boolean.toString(abrDecision.isWifi));

                        // The optional labels and the connection quality are added only when
                        // present, because ImmutableMap.Builder would reject a null value.
                        if (abrDecision.currentQualityLabel != null) {
                            builder.put("current_quality_label", abrDecision.currentQualityLabel);
                        }
                        if (abrDecision.nextQualityLabel != null) {
                            builder.put("next_quality_label", abrDecision.nextQualityLabel);
                        }
                        if (abrDecision.highestFormatQualityLabelFromManifest != null) {
                            builder.put("highest_quality_label_from_manifest", abrDecision.highestFormatQualityLabelFromManifest);
                        }
                        if (abrDecision.constraintFormatQualityLabel != null) {
                            builder.put("constraint_quality_label", abrDecision.constraintFormatQualityLabel);
                        }
                        if (abrDecision.dataConnectionQuality != null) {
                            builder.put("data_connection_quality", abrDecision.dataConnectionQuality);
                        }

                        VideoPlaybackLogger.annotateMarker(perfLogger, 1900580, playerDecisionKey, builder.build());
                        perfLogger.mQuickPerformanceLogger.markerEnd(1900580, playerDecisionKey, (short) 2);

                        // When the decision's video id differs from the last one seen, both report
                        // flags are cleared so the format list is logged again for the new video.
                        boolean formatsEqual = abrDecision.videoId.equals(perfLogger.lastVideoId);
                        if (!formatsEqual) {
                            perfLogger.lastVideoId = abrDecision.videoId;
                            perfLogger.endReported = false;
                            perfLogger.startReported = false;
                        }

                        // The format list is logged once per video id, separately for video and audio decisions
                        if ((!abrDecision.isAudioAbrDecision && !perfLogger.endReported) || (abrDecision.isAudioAbrDecision && !perfLogger.startReported)) {
                            // Each format gets its own marker, opened and closed within one loop
                            // pass, carrying its bitrate, size and flags.
                            ParcelableFormat[] parcelableFormatArr = abrDecision.formats;
                            int i = 0;
                            int length = parcelableFormatArr.length;

                            while (i < length) {
                                ParcelableFormat parcelableFormat = parcelableFormatArr[i];
                                // The key hashes the video id joined with the format id, so
                                // formats of one video get separate marker keys.
                                int formatKey = StringUtils2.concat(abrDecision.videoId, parcelableFormat.id).hashCode();
                                perfLogger.mQuickPerformanceLogger.markerStart(1900582, formatKey);
                                String formatId = parcelableFormat.id;
                                long timeMs = abrDecision.timeMs;
                                String videoId = abrDecision.videoId;
                                int formatBitrate = parcelableFormat.bitrate;
                                int formatWidth = parcelableFormat.width;
                                int formatHeight = parcelableFormat.height;
                                boolean isHvqLandscape = parcelableFormat.fbIsHvqLandscape;
                                boolean isHvqPortrait = parcelableFormat.fbIsHvqPortrait;
                                boolean avoidOnCelluarOverride = parcelableFormat.fbAvoidOnCellularForUnintentionalView;
                                boolean avoidOnCelluarOverrideIntentional = parcelableFormat.fbAvoidOnCellularForIntentionalView;
                                String formatQualityLabel = parcelableFormat.fbQualityLabel;
                                String formatMos = parcelableFormat.fbPlaybackResolutionMos;
                                String formatMosConfidence = parcelableFormat.fbPlaybackResolutionMosConfidence;
                                long playerId = abrDecision.playerId;
                                boolean isAudio = abrDecision.isAudioAbrDecision;
                                boolean overrideDefaultFormat = parcelableFormat.fbIsDefaultFormat;

                                // A plain HashMap is used, and the three optional string fields
                                // are added only when non-null.
                                Map<String, String> formatMap = new HashMap<>();
                                // For video decisions the default flag is replaced by whether the
                                // format id ends with "vd" (for example "abc_vd" gives true);
                                // audio decisions keep fbIsDefaultFormat.
                                if (!isAudio) {
                                    overrideDefaultFormat = formatId.endsWith("vd");
                                }
                                formatMap.put("is_audio", Boolean.toString(isAudio));
                                formatMap.put("time_ms", Long.toString(timeMs));
                                formatMap.put("video_id", videoId);
                                formatMap.put(ConstStrings.$const$string(67), formatId);
                                formatMap.put("bitrate", Integer.toString(formatBitrate));
                                formatMap.put("width", Integer.toString(formatWidth));
                                formatMap.put("height", Integer.toString(formatHeight));
                                formatMap.put("default", Boolean.toString(overrideDefaultFormat));
                                formatMap.put("hvq_landscape", Boolean.toString(isHvqLandscape));
                                formatMap.put("hvq_portrait", Boolean.toString(isHvqPortrait));
                                formatMap.put("avoid_on_cell", Boolean.toString(avoidOnCelluarOverride));
                                formatMap.put("avoid_on_cell_intentional", Boolean.toString(avoidOnCelluarOverrideIntentional));
                                if (formatQualityLabel != null) {
                                    formatMap.put("quality_label", formatQualityLabel);
                                }
                                if (formatMos != null) {
                                    // Commas in the MOS string become semicolons, for example
                                    // "1.0,2.0" is stored as "1.0;2.0".
                                    formatMap.put("mos", formatMos.replaceAll(",", ";"));
                                }
                                if (formatMosConfidence != null) {
                                    formatMap.put("mos_confidence", formatMosConfidence);
                                }
                                formatMap.put("player_id", Long.toString(playerId));

                                VideoPlaybackLogger.annotateMarker(perfLogger, 1900582, formatKey, formatMap);
                                perfLogger.mQuickPerformanceLogger.markerEnd(1900582, formatKey, (short) 2);
                                i++;
                            }

                            // After all formats are logged, the flag for this decision's kind is
                            // set, so later decisions for the same video skip the list: audio sets
                            // startReported and video sets endReported.
                            if (abrDecision.isAudioAbrDecision) {
                                perfLogger.startReported = true;
                            } else {
                                perfLogger.endReported = true;
                            }
                        }
                    }
                }

                // Listeners are notified whether or not the performance logger is logging. Cleared
                // weak references are skipped here but left in the list.
                if (listenersByVideoId != null && listenersByVideoId.size() > 0) {
                    String videoId = abrDecision.videoId;
                    if (videoId != null && listenersByVideoId.containsKey(videoId)) {
                        for (WeakReference listenerRef : (List<WeakReference>) listenersByVideoId.get(abrDecision.videoId)) {
                            if (listenerRef.get() != null) {
                                ((VideoEventListener) listenerRef.get()).onAbrDecision(abrDecision);
                            }
                        }
                    }
                    break;
                }
                break;
            }

            case 86: {
                CustomLogBusEvent e = (CustomLogBusEvent) event;
                try {
                    // extraData is parsed as JSON into a Map; if parsing throws IOException, the
                    // event is dropped before anything is submitted.
                    Map eventParamsMap = (Map) new JsonDeserializer().readValue(e.payload.extraData, new MapTypeReference());
                    String eventName = e.payload.eventName;
                    // Calling execute on a shut-down executor can throw
                    // RejectedExecutionException, so the task is skipped instead.
                    if (!executor.isShutdown()) {
                        executor.execute(new VideoPerformanceLogTask(this, eventName, eventParamsMap));
                    }
                } catch (IOException e2) {
                    // unreadable extra data is dropped
                }
                break;
            }

            case 92: {
                FrameRenderInfo renderInfo = ((FrameRenderBusEvent) event).renderInfo;
                VideoPlaybackLogger perfLogger = this.performanceLogger;
                // Frame renders use the same open, annotate and close pattern as ABR decisions,
                // keyed by the video id's hash under their own marker id.
                int renderKey = renderInfo.videoId.hashCode();
                perfLogger.mQuickPerformanceLogger.markerStart(1900578, renderKey);
                ImmutableMap.Builder builder = ImmutableMap.builder()
                    .put("video_id", renderInfo.videoId)
                    .put("player_id", Long.toString(renderInfo.playerId))
                    .put("track", renderInfo.trackType)
                    .put("time_ms", Long.toString(renderInfo.renderTimeMs))
                    .put("pts_ms", Long.toString(renderInfo.presentationTimeMs));
                VideoPlaybackLogger.annotateMarker(perfLogger, 1900578, renderKey, builder.build());
                perfLogger.mQuickPerformanceLogger.markerEnd(1900578, renderKey, (short) 2);
                break;
            }

            case 93: {
                VideoEventListener listener;
                HttpTransferEndEvent transferEnd = ((HttpTransferEndBusEvent) event).transferEndEvent;

                // Listeners hear only about non-prefetch transfers for a registered video id. This
                // runs before the filters below, so listeners also see cached, empty and failed
                // transfers.
                if (listenersByVideoId != null && listenersByVideoId.size() > 0 && !transferEnd.isPrefetch && transferEnd.videoId != null && listenersByVideoId.containsKey(transferEnd.videoId)) {
                    for (WeakReference ref : (List<WeakReference>) listenersByVideoId.get(transferEnd.videoId)) {
                        if (ref.get() != null) {
                            listener = (VideoEventListener) ref.get();
                            listener.onHttpTransferEnd(transferEnd);
                        }
                    }
                }

                // Only uncached transfers that have a URL and read at least one byte feed the
                // bandwidth and byte statistics.
                if (transferEnd.url != null && transferEnd.readBytesLength > 0 && transferEnd.cacheType == CacheType.NOT_CACHED) {
                    long downloadDurationMs = transferEnd.transferEndDurationMs - transferEnd.transferStartDurationMs;
                    // Chunked transfers skip the throughput and estimator updates only when
                    // experiment flag 396 reads true; it defaults to false.
                    if (!transferEnd.isChunkedTransfer || !experimentConfig.getBoolean(396, false)) {
                        // A zero or negative duration is skipped, which avoids dividing by zero.
                        if (downloadDurationMs > 0) {
                            // Bytes times 8000 over milliseconds gives bits per second, e.g.
                            // 250000 bytes in 500 ms gives 4000000.
                            long downloadSpeedBitsPerSecond = (transferEnd.readBytesLength * 8000L) / downloadDurationMs;
                            // The sample count is the square root of the bytes read, truncated:
                            // 250000 bytes give 500, and 1000 bytes give 31.
                            int sampleCount = (int) Math.sqrt(transferEnd.readBytesLength);
                            throughputTracker.addSample(downloadSpeedBitsPerSecond, clock.now(), sampleCount);
                        }

                        // Transfers from the factory named "LocalSocketProxyDataSource" bypass the
                        // estimator but still feed the throughput tracker; the estimator gets the
                        // duration even when it is zero or negative.
                        if (!"LocalSocketProxyDataSource".equals(transferEnd.dataSourceFactory)) {
                            bandwidthEstimator.recordTransfer(transferEnd.readBytesLength, downloadDurationMs);
                        }
                    }

                    NetworkInfo networkInfo = networkManager.getActiveNetworkInfo();
                    String exceptionMessage = transferEnd.exceptionMessage;
                    // Byte counters change only for transfers with a null or empty exception
                    // message; anything else falls through to the outer break.
                    if (exceptionMessage == null || exceptionMessage.isEmpty()) {
                        long totalBytesRead = transferEnd.readBytesLength;
                        // When there is no active network, the transfer counts as not Wi-Fi.
                        boolean isWifiConnected = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                        boolean isMeteredNetwork = networkManager.isConnectionMetered();
                        // The counters must be a CounterStoreImpl; both "downloaded" and "served"
                        // grow by the same number of bytes read.
                        CounterStoreImpl dlm = (CounterStoreImpl) counters;
                        dlm.increment("downloaded", totalBytesRead);
                        dlm.increment("served", totalBytesRead);
                        Runnable executeAction = new RecordTransferTask(this, totalBytesRead, isWifiConnected, isMeteredNetwork);
                        // Until the stored counters are read, updates are queued
                        synchronized (this) {
                            // Queueing and inline running both happen under the tracker's lock, so
                            // isReady and addDownloadStats see a consistent pendingActions. Once
                            // that list is null, the task runs right away on this thread.
                            if ((pendingActions != null)) {
                                pendingActions.add(executeAction);
                            } else {
                                executeAction.run();
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 94: {
                PlayerErrorEvent d3 = ((PlayerErrorEvent) event);
                // The error is logged to the performance logger first, whether or not the code
                // maps to a reliability label below.
                performanceLogger.logError(d3.videoId, d3.errorDomain, d3.errorDetails);
                String reliabilityLabelStr = null;
                try {
                    // valueOf throws IllegalArgumentException for an unknown name and
                    // NullPointerException for a null one; both are caught, so the label stays
                    // null.
                    PlaybackErrorCode mappedErrorCode = PlaybackErrorCode.valueOf(d3.errorCode);
                    if (mappedErrorCode != null) {
                        reliabilityLabelStr = mappedErrorCode.reliabilityLabel.getLabel();
                    }
                } catch (IllegalArgumentException | NullPointerException ignored) {
                }
                // When no constant matches, for example with an unknown code string,
                // reliability_label carries the raw error code.
                String errorCode = reliabilityLabelStr != null ? reliabilityLabelStr : d3.errorCode;

                LoggingEvent pEvent = new LoggingEvent(StringTable.lookup(AbrState.PLAYER_ERROR));
                pEvent.addString("video_id", d3.videoId);
                pEvent.addString("error_domain", d3.errorDomain);
                pEvent.addString("reliability_label", errorCode);
                pEvent.addString("debug_reason", d3.errorDetails);
                // The module field is always set to "video" for these error events.
                pEvent.addString("pigeon_reserved_keyword_module", "video");
                Preconditions.checkNotNull(pEvent);
                analyticsLogger.reportEvent(pEvent);
                break;
            }
        }
    }

    /**
     * Registers a listener for one video id, creating the map on first use. Only a weak reference
     * is kept, so the caller must hold the listener strongly. Adding the same listener twice gives
     * two entries and two callbacks per event.
     */
    public final void addListener(String videoId, VideoEventListener listener) {
        if (listenersByVideoId == null) {
            listenersByVideoId = new HashMap();
        }

        if (listenersByVideoId.containsKey(videoId)) {
            List listeners = (List) listenersByVideoId.get(videoId);
            if (listeners != null) {
                listeners.add(new WeakReference(listener));
            }
        } else {
            ArrayList listeners = new ArrayList();
            listeners.add(new WeakReference(listener));
            listenersByVideoId.put(videoId, listeners);
        }
    }

    /**
     * Removes every entry that refers to this exact listener (by identity), along with any cleared
     * references. An emptied list stays in the map, so containsKey stays true for that id.
     */
    public final void removeListener(String videoId, VideoEventListener listener) {
        if (listenersByVideoId == null || !listenersByVideoId.containsKey(videoId)) {
            return;
        }

        List listeners = (List) listenersByVideoId.get(videoId);
        if (listeners != null) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference ref = (WeakReference) iterator.next();
                // Cleared references are dropped as well
                if (ref.get() == null || ref.get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * True once pendingActions is null. It is synchronized so that it agrees with the queueing in
     * onEvent.
     */
    public final synchronized boolean isReady() {
        return pendingActions == null;
    }

    /**
     * Requires the storage to have finished its read, otherwise checkArgument throws
     * IllegalArgumentException. getAndSet lets only the first caller schedule a write after
     * writeDelayMs; later calls do nothing while the flag stays set.
     */
    public static void scheduleStorageWrite(VideoPerformanceTracker tracker) {
        TimedMicroStorage storage = tracker.microStorage;
        StorageWriteCallback writeCallback = new StorageWriteCallback(tracker);
        Preconditions.checkArgument(storage.readCompleted.get(), "Calling write without having read info first!");
        if (!storage.writeScheduled.getAndSet(true)) {
            storage.scheduledExecutor.schedule(new StorageWriteTask(storage, writeCallback), storage.writeDelayMs, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Zeroes all six byte totals under the tracker's monitor, the same lock that guards the
     * updates made in onEvent.
     */
    public static void resetCounters(VideoPerformanceTracker tracker) {
        synchronized (tracker) {
            tracker.bytesDownloaded = 0L;
            tracker.bytesDownloadedCell = 0L;
            tracker.bytesDownloadedMetered = 0L;
            tracker.bytesPrefetched = 0L;
            tracker.bytesPrefetchedWifi = 0L;
            tracker.bytesPrefetchedCell = 0L;
        }
    }

    /**
     * Does nothing until isReady is true; otherwise it copies the byte totals into the event,
     * zeroes them and schedules a storage write. The read and the reset happen under one lock, so
     * updates made under that lock cannot fall between them.
     */
    public final void addDownloadStats(LoggingEvent event) {
        synchronized (this) {
            if (isReady()) {
                event.addLong("bytes_downloaded", bytesDownloaded);
                event.addLong("bytes_downloaded_cell", bytesDownloadedCell);
                event.addLong("bytes_downloaded_metered", bytesDownloadedMetered);
                event.addLong("bytes_prefetched", bytesPrefetched);
                event.addLong("bytes_prefetched_wifi", bytesPrefetchedWifi);
                event.addLong("bytes_prefetched_cell", bytesPrefetchedCell);

                resetCounters(this);
                // This throws if the storage has not completed its read.
                scheduleStorageWrite(this);

                // Milliseconds are divided by 1000 to give seconds, for example 90500 ms becomes
                // 90.5. The timers themselves are not reset here.
                event.addDouble("time_spent", (double) nonCellTimer.getTimeSpentMs() / 1000.0);
                event.addDouble("time_spent_in_cell", (double) cellTimer.getTimeSpentMs() / 1000.0);
                event.addLong("bytes_watched", nonCellTimer.getBytesWatched());
                event.addLong("bytes_watched_in_cell", cellTimer.getBytesWatched());
            }
        }
    }

    /**
     * Builds the estimator and both watch timers and starts pendingActions as an empty list, so
     * the tracker begins not ready. It subscribes to eventDispatcher only when one is given;
     * without it, no bus events reach onEvent through that dispatcher.
     */
    public VideoPerformanceTracker(CounterStore counters, DeprecatedAnalyticsLogger analyticsLogger,
            AnalyticsFieldReader sessionTracker, FbNetworkManager networkManager,
            BandwidthLoggingInfoProvider bandwidthLoggingInfoProvider, TimedMicroStorage timedMicroStorage,
            ServiceEventDispatcher eventDispatcher, SessionInfoProvider sessionInfoProvider,
            Clock3 clock, VideoPlaybackLogger performanceLogger,
            ExecutorService executor, BooleanExperimentReader experimentConfig) {
        this.experimentConfig = experimentConfig;
        this.counters = counters;
        this.analyticsLogger = analyticsLogger;
        this.sessionTracker = sessionTracker;
        this.networkManager = networkManager;
        this.bandwidthEstimator = new BandwidthEstimator(bandwidthLoggingInfoProvider, clock);
        this.microStorage = timedMicroStorage;
        this.clock = clock;
        this.performanceLogger = performanceLogger;
        this.nonCellTimer = new WatchTimeTracker();
        this.cellTimer = new WatchTimeTracker();
        this.pendingActions = new ArrayList();
        this.sessionInfoProvider = sessionInfoProvider;

        if (eventDispatcher != null) {
            eventDispatcher.addSubscriber(this);
            Logger3.debug(TAG, "creating VideoPerformanceTracking with event bus");
        } else {
            Logger3.debug(TAG, "creating VideoPerformanceTracking without event bus");
        }

        this.throughputTracker = new ThroughputTracker();
        this.executor = executor;
    }

    /**
     * Builds a JSON object from a map whose keys must be Strings. Integer and String values are
     * stored as they are, and any other value is serialized to a JSON string. If that throws
     * JsonMappingException, its toString is stored instead. For example, a Long is not an Integer
     * and so goes through the string path.
     */
    public static JsonNode toEventParams(Map extraData) {
        JsonDeserializer serializer = new JsonDeserializer();
        JsonObjectNode objectNode = serializer.createObjectNode();

        for (Map.Entry entry : (Set<Map.Entry>) extraData.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                objectNode.putInt((String) entry.getKey(), (Integer) value);
            } else if (value instanceof String) {
                objectNode.putString((String) entry.getKey(), (String) value);
            } else {
                try {
                    objectNode.putString((String) entry.getKey(), serializer.writeValueAsString(value));
                } catch (JsonMappingException e) {
                    entry.getKey();
                    objectNode.putString((String) entry.getKey(), value.toString());
                }
            }
        }
        return objectNode;
    }
}
