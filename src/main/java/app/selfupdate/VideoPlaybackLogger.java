package app.selfupdate;

import android.os.Handler;
import android.os.SystemClock;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.profilo.core.ProvidersRegistry;
import com.facebook.quicklog.EventBuilder;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.base.Platform;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class VideoPlaybackLogger {
    /**
     * Set lazily by getInstance and read without the lock on the fast path, which is why it is
     * volatile.
     */
    private static volatile VideoPlaybackLogger sInstance = null;

    public final QuickPerformanceLogger mQuickPerformanceLogger;
    /**
     * Supplies the app_session_id annotation in logVideoPlaying; that annotation is added only
     * when its sessionId is non-null.
     */
    private final AppSessionInfo sessionInfo;
    /**
     * Supplies time_ms for seek events; error and state events take their time from
     * SystemClock.elapsedRealtime instead, so the two kinds of event can use different time bases.
     */
    public final Clock3 clock;
    /**
     * Used only to measure how long the 11862019 trace has run, from
     * mTraceStartTimeStampMonotonicMs to the moment finishTracing runs.
     */
    public final Clock3 monotonicClock;
    public final BroadcastManagerProvider mBroadcastManager;
    public final Handler mHandler;
    private ScopeState mInjectorScope;
    private ExperimentGate mQuickExperiment;
    public final BooleanExperimentReader mFeatureFlags;
    /**
     * Delay in milliseconds before PauseTimeoutRunnable runs after a pause; it defaults to 10000
     * when the experiment store has no value.
     */
    private final long mPauseDelayMs;
    /**
     * Minimum trace length in milliseconds, default 120000; a trace that finishes sooner than this
     * is cancelled instead of ended.
     */
    private final long mTraceTimeoutMs;
    /**
     * Delay in milliseconds before CollectorRunnable runs after a trace starts, default 1200000.
     */
    public final long mCollectorDelayMs;
    /**
     * When true, started and playing events carry is_low_latency and connection_quality; when
     * false, both are left out.
     */
    private final boolean mLowLatencyEnabled;
    public final boolean mAdvancedLoggingEnabled;
    /**
     * Set back to false in logVideoPlaybackState on every terminal state and whenever the video id
     * changes.
     */
    public volatile boolean endReported;
    /**
     * Read by shouldLog: a non-null session lets events be logged even when the gates reported by
     * isLoggingActive are off.
     */
    public volatile PlayerSessionTracker playerSession;
    /**
     * Video id of the last non-terminal state event; cleared on stop, pause or finish so the next
     * state event counts as a new video.
     */
    public volatile String lastVideoId;
    /**
     * Pending pause timeout scheduled in logVideoPaused; it is cancelled either by finishTracing
     * or by a resume of the same video in logVideoPlaying.
     */
    public ScheduledFuture mPauseTimer;
    /**
     * Pending collector task for the current trace; finishTracing cancels it and sets it back to
     * null.
     */
    public ScheduledFuture mCollectorTimer;
    /**
     * Monotonic start time of the current 11862019 trace; finishTracing compares it with the trace
     * timeout.
     */
    public long mTraceStartTimeStampMonotonicMs;
    public volatile boolean startReported;
    /**
     * Video id whose trace is currently open. It lets logVideoPlaying tell a resume of the same
     * video, which keeps the trace, from a new video, which restarts it.
     */
    public String mPrevVideoId;

    private VideoPlaybackLogger(final Injector context, final BooleanExperimentReader mFeatureFlags) {
        super();
        // This scope is what the ServiceLocator lookups below use to fetch the scheduler and the
        // connection manager.
        this.mInjectorScope = new ScopeState(2, context);
        this.mQuickPerformanceLogger = QuickLoggerProvider.get(context);
        this.sessionInfo = AppSessionInfo.get(context);
        this.clock = ClockProvider.getClock(context);
        this.monotonicClock = ClockProvider.getMonotonicClock(context);
        this.mBroadcastManager = AppStateProvider.get(context);
        this.mHandler = HandlerFactory.get(context);
        this.mQuickExperiment = ExperimentProvider.get(context);
        this.mFeatureFlags = mFeatureFlags;
        ((GatekeeperStore)this.mQuickExperiment).getLong(566261373273669L, 1200000);
        // Each setting is read with a default that applies when the experiment store has no value;
        // the values are fixed for the life of the instance.
        this.mCollectorDelayMs = ((GatekeeperStore)this.mQuickExperiment).getLong(566261373208132L, 1200000);
        this.mPauseDelayMs = ((GatekeeperStore)this.mQuickExperiment).getLong(566261373339206L, 10000);
        this.mTraceTimeoutMs = ((GatekeeperStore)this.mQuickExperiment).getLong(566261373404743L, 120000);
        this.mLowLatencyEnabled = ((GatekeeperStore)this.mQuickExperiment).getBooleanWatched(288346931536316L);
        this.mAdvancedLoggingEnabled = ((GatekeeperStore)this.mQuickExperiment).getBooleanWatched(283991828204626L);
        this.mPrevVideoId = null;
        // The receiver holds a reference to this logger, and setHandler makes its callbacks run on
        // mHandler.
        final BroadcastReceiverBuilder serviceLocator = this.mBroadcastManager.newBuilder();
        final PlaybackStateReceiver component = new PlaybackStateReceiver(this);
        serviceLocator.addAction(StringConstants.get(8), component);
        serviceLocator.setHandler(this.mHandler);
        serviceLocator.build().register();
    }

    // Returns 0 for an empty video id, otherwise a key built from the id, origin, type and player id.
    public static int computeMarkerId(final String videoId, final long playerId, final PlayerOrigin playerOrigin, final PlayerType playerType) {
        if (Platform.stringIsNullOrEmpty(videoId)) {
            return 0;
        }
        // Joins the parts with colons and hashes the result. For example, id "v1", origin name
        // "feed", type "INLINE" and player id 7 give "v1:feed:INLINE:7". The same video therefore
        // gets a different marker instance for each player. Callers skip any key equal to 0, so a
        // non-empty id whose joined string happens to hash to 0 is skipped as well.
        return StringUtils2.join(videoId, ":", playerOrigin.getName(), ":", playerType.toString(), ":", Long.toString(playerId)).hashCode();
    }

    /**
     * Builds the instance only while sInstance is null and the pool hands back a context. The
     * construction uses the application injector rather than the caller's, and the pooled context
     * is released in the finally block even if construction throws.
     */
    public static final VideoPlaybackLogger getInstance(final Injector parent) {
        if (VideoPlaybackLogger.sInstance == null) {
            synchronized (VideoPlaybackLogger.class) {
                final ScopeContextPool obtain = ScopeContextPool.obtain(VideoPlaybackLogger.sInstance, parent);
                if (obtain != null) {
                    try {
                        final Injector applicationInjector = parent.getApplicationInjector();
                        VideoPlaybackLogger.sInstance = new VideoPlaybackLogger(applicationInjector, FeatureFlagsProvider.get(applicationInjector));
                    }
                    finally {
                        obtain.release();
                    }
                }
            }
        }
        return VideoPlaybackLogger.sInstance;
    }

    public static void annotateMarker(final VideoPlaybackLogger videoPlaybackLogger, final int markerId, final int instanceKey, final Map map) {
        // Every key and value is cast to String, so the map may hold only strings; a map of any
        // other type fails with ClassCastException.
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            videoPlaybackLogger.mQuickPerformanceLogger.markerAnnotate(markerId, instanceKey, (String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * Ends the current 11862019 trace and clears its state. mPrevVideoId is cleared first, so a
     * later resume of the same video is not mistaken for a continuation. Both timers are cancelled
     * with cancel(false), which does not interrupt a task that is already running. When the gate
     * is off, only the state is cleared. Otherwise the trace is ended with the action when it ran
     * at least mTraceTimeoutMs, and cancelled when it did not.
     */
    public static void finishTracing(final VideoPlaybackLogger videoPlaybackLogger, final short action) {
        videoPlaybackLogger.mPrevVideoId = null;
        final ScheduledFuture mCollectorTimer = videoPlaybackLogger.mCollectorTimer;
        if (mCollectorTimer != null) {
            mCollectorTimer.cancel(false);
            videoPlaybackLogger.mCollectorTimer = null;
        }
        final ScheduledFuture mPauseTimer = videoPlaybackLogger.mPauseTimer;
        if (mPauseTimer != null) {
            mPauseTimer.cancel(false);
            videoPlaybackLogger.mPauseTimer = null;
        }
        if (!QuickExperimentGate.isEnabled(11862019)) {
            return;
        }
        // For example, with the default timeout of 120000, a start at 1000 and a current time of
        // 50000, the trace ran for 49000 ms, so it is cancelled; at a current time of 121000 it
        // ran for exactly 120000 ms and is ended.
        if (videoPlaybackLogger.monotonicClock.now() - videoPlaybackLogger.mTraceStartTimeStampMonotonicMs >= videoPlaybackLogger.mTraceTimeoutMs) {
            videoPlaybackLogger.mQuickPerformanceLogger.markerEnd(11862019, action);
        }
        else {
            videoPlaybackLogger.mQuickPerformanceLogger.markerCancel(11862019);
        }
    }

    /**
     * Fills in stall annotations from raw numbers. stall_time and stall_count are always written,
     * while first_stall and last_stall are written only when their position is zero or more, so a
     * negative position means that stall is absent.
     */
    private static void addStallFields(final ImmutableMap.Builder builder, final int stallCount, final int stallTime, final long firstStallPosition, final long firstStallStart, final long firstStallEnd, final long lastStallPosition, final long lastStallStart, final long lastStallEnd) {
        builder.put("stall_time", Integer.toString(stallTime));
        builder.put("stall_count", Integer.toString(stallCount));
        if (firstStallPosition >= 0L) {
            // The format is locale-safe, so the digits do not depend on the device locale;
            // position 5000, start 200 and end 900 give position=5000;start_time=200;end_time=900.
            builder.put("first_stall", StringFormatUtil.formatStrLocaleSafe("position=%d;start_time=%d;end_time=%d", new Object[] { firstStallPosition, firstStallStart, firstStallEnd }));
        }
        if (lastStallPosition >= 0L) {
            builder.put("last_stall", StringFormatUtil.formatStrLocaleSafe("position=%d;start_time=%d;end_time=%d", new Object[] { lastStallPosition, lastStallStart, lastStallEnd }));
        }
    }

    /**
     * Does the same work as addStallFields, but reads the values from a StallTracker and runs
     * every key through StringUtils2.prefixed with the given prefix. A null tracker or null stats
     * adds nothing.
     */
    private static void addStallStats(final ImmutableMap.Builder builder, final StallTracker stallTracker, final String prefix) {
        if (stallTracker == null) {
            return;
        }
        final StallStats stats = stallTracker.getStats();
        if (stats == null) {
            return;
        }
        // The stall time is multiplied by 1000 and truncated to int, so 1.25 becomes 1250 and
        // 0.0009 becomes 0.
        builder.put(StringUtils2.prefixed(prefix, "stall_time"), Integer.toString((int)(stats.stallTime * 1000.0f)));
        builder.put(StringUtils2.prefixed(prefix, "stall_count"), Integer.toString(stats.stallCount));
        builder.put(StringUtils2.prefixed(prefix, "is_stalling"), Boolean.toString(stats.isStalling));
        final StallEvent firstStall = stats.firstStall;
        if (firstStall != null) {
            // The end time is derived as startTime plus duration, for example a start of 300 and a
            // duration of 450 give end_time=750.
            builder.put(StringUtils2.prefixed(prefix, "first_stall"), StringFormatUtil.formatStrLocaleSafe("position=%d;start_time=%d;end_time=%d", new Object[] { firstStall.position, firstStall.startTime, firstStall.startTime + firstStall.duration }));
        }
        final StallEvent lastStall = stats.lastStall;
        if (lastStall != null) {
            builder.put(StringUtils2.prefixed(prefix, "last_stall"), StringFormatUtil.formatStrLocaleSafe("position=%d;start_time=%d;end_time=%d", new Object[] { lastStall.position, lastStall.startTime, lastStall.startTime + lastStall.duration }));
        }
    }

    /**
     * Returns true when any of three gates is on. This decides whether the rich annotations on
     * marker 1900557 are written, but it does not decide whether the marker itself is started or
     * ended.
     */
    public static boolean isLoggingActive() {
        return QuickExperimentGate.isEnabled(1900557) || isBitMaskEnabled(ProvidersRegistry.getBitMaskFor("transient_network_data")) || GateKeeper.check(30539787);
    }

    // Always reports the provider as disabled.
    private static boolean isBitMaskEnabled(int bitMask) {
        return false;
    }

    /**
     * Logs when isLoggingActive is true or feature flag 420 is set. Otherwise it logs only when a
     * player session exists and PlayerSessionTracker reports itself enabled.
     */
    public static boolean shouldLog(final VideoPlaybackLogger videoPlaybackLogger) {
        final boolean boolean1 = videoPlaybackLogger.mFeatureFlags.getBoolean(420, false);
        boolean b = true;
        if (isLoggingActive() || boolean1) {
            return true;
        }
        if (videoPlaybackLogger.playerSession == null || !PlayerSessionTracker.isEnabled()) {
            b = false;
        }
        return b;
    }

    /**
     * Emits a zero-length marker that starts and ends at once, keyed by the video id hash. The
     * logging gate is checked before the null id.
     */
    public final void logVideoRequested(final String videoId) {
        if (!isLoggingActive()) {
            return;
        }
        if (videoId == null) {
            return;
        }
        final int hashCode = videoId.hashCode();
        this.mQuickPerformanceLogger.markerStart(1900568, hashCode);
        final ImmutableMap.Builder builder = ImmutableMap.builder();
        builder.put("video_id", videoId);
        annotateMarker(this, 1900568, hashCode, builder.build());
        // The marker is ended with the same action that is then passed to finishTracing, so a new
        // request also closes any trace that is still running.
        this.mQuickPerformanceLogger.markerEnd(1900568, hashCode, (short)247);
        finishTracing(this, (short)247);
    }

    /**
     * Adds start details to marker 1900557, which logVideoPlaying is expected to have opened under
     * the same key, and then emits a STARTED state event. The marker is not ended here.
     */
    public final void logVideoStarted(final String videoId, final long playerId, final PlayerOrigin playerOrigin, final PlayerType playerType, final StreamType streamType, final Integer streamingFormat, final int bitrate, final String qualityLabel, final StallTracker stallTracker, final int startPositionMs, final long absolutePositionMs, final PlayReason playReason, final boolean isAd, final boolean isLowLatency, final String codec, final String playerRepresentationId, final String audioRepresentationId, final float mosScore, final String start_stall_reason) {
        final int computeMarkerId = computeMarkerId(videoId, playerId, playerOrigin, playerType);
        if (computeMarkerId == 0) {
            return;
        }
        if (isLoggingActive()) {
            final ImmutableMap.Builder builder = ImmutableMap.builder();
            builder.put("start_bitrate", Integer.toString(bitrate));
            builder.put("start_video_time_position_ms", Integer.toString(startPositionMs));
            // playReason is dereferenced without a check, so it must be non-null whenever
            // isLoggingActive is true.
            builder.put("start_event_trigger_type", playReason.value);
            builder.put("video_start_absolute_position_ms", Long.toString(absolutePositionMs));
            if (streamType != null && streamType.value != null) {
                builder.put("stream_type", streamType.value);
            }
            // The format name is looked up twice; streaming_format is written only when the mapper
            // knows the code.
            if (streamingFormat != null && StreamingFormatMapper.toName(streamingFormat) != null) {
                builder.put("streaming_format", StreamingFormatMapper.toName(streamingFormat));
            }
            addStallStats(builder, stallTracker, "before_started_playing_");
            if (this.mLowLatencyEnabled) {
                builder.put("is_low_latency", Boolean.toString(isLowLatency));
                // The connection quality is fetched fresh here and again for the state event
                // below, so the two values can differ if the connection changes in between.
                builder.put("connection_quality", ((FbDataConnectionManager)ServiceLocator.get(1, 41568, this.mInjectorScope)).A08().name());
            }
            annotateMarker(this, 1900557, computeMarkerId, builder.build());
        }
        // The positions and durations that are not known at start are passed as 0 or null, so
        // logVideoPlaybackState omits them.
        logVideoPlaybackState(this, AbrState.STARTED, videoId, playerId, playerOrigin, playerType, null, streamingFormat, playReason, null, 0, startPositionMs, absolutePositionMs, 0L, qualityLabel, bitrate, null, 0, null, streamType, null, Boolean.toString(isAd), this.mLowLatencyEnabled ? Boolean.toString(isLowLatency) : null, this.mLowLatencyEnabled ? ((FbDataConnectionManager)ServiceLocator.get(1, 41568, this.mInjectorScope)).A08().name() : null, codec, playerRepresentationId, audioRepresentationId, mosScore, start_stall_reason, null);
    }

    /**
     * Closes marker 1900557 for this playback with action 247 and then ends any running trace with
     * the same action.
     */
    public final void logPlaybackStopped(final String videoId, final long playerId, final PlayerOrigin playerOrigin, final PlayerType playerType, final Integer streamingFormat, final StallTracker stallTracker, final boolean isAd, final String last_error) {
        final int computeMarkerId = computeMarkerId(videoId, playerId, playerOrigin, playerType);
        if (computeMarkerId == 0) {
            return;
        }
        if (isLoggingActive()) {
            final ImmutableMap.Builder builder = ImmutableMap.builder();
            addStallStats(builder, stallTracker, "before_started_playing_");
            annotateMarker(this, 1900557, computeMarkerId, builder.build());
        }
        // The marker is ended even when the logging gate is off, because it is started in
        // logVideoPlaying regardless of that gate.
        this.mQuickPerformanceLogger.markerEnd(1900557, computeMarkerId, (short)247);
        // mosScore -1 and the NONE stall reason are passed so that logVideoPlaybackState leaves
        // out both fields.
        logVideoPlaybackState(this, AbrState.STOPPED, videoId, playerId, playerOrigin, playerType, null, streamingFormat, null, null, 0, 0, 0, 0L, null, 0, null, 0, null, null, null, Boolean.toString(isAd), null, null, null, null, null, -1.0f, StallReasonStore.getReason(AbrState.NONE), last_error);
        finishTracing(this, (short)247);
    }

    /**
     * Emits a standalone seek event on marker 1900578, keyed by the video id hash and ended with
     * action 2. The trace is not touched, so seeking does not stop tracing.
     */
    public final void logSeek(final String videoId, final PlayerOrigin playerOrigin, final PlayerType playerType, final int beforeSeekPositionMs, final int positionMs, final boolean fromUser) {
        if (!shouldLog(this) && !PlaybackFeatureGate.isEnabled()) {
            return;
        }
        if (videoId == null) {
            return;
        }
        final int hashCode = videoId.hashCode();
        this.mQuickPerformanceLogger.markerStart(1900578, hashCode);
        final ImmutableMap.Builder builder = ImmutableMap.builder();
        builder.put("state", PlayerStateMapper.map(AbrState.SEEKING));
        builder.put("time_ms", Long.toString(this.clock.now()));
        builder.put("video_id", videoId);
        builder.put("before_seek_video_position_ms", Integer.toString(beforeSeekPositionMs));
        builder.put("video_position_ms", Integer.toString(positionMs));
        // player_id is always "0" here, whatever player issued the seek.
        builder.put("player_id", "0");
        builder.put("from_user", Boolean.toString(fromUser));
        if (playerOrigin != null) {
            builder.put("player_origin", playerOrigin.getName());
        }
        if (playerType != null) {
            builder.put("player_type", playerType.toString());
        }
        annotateMarker(this, 1900578, hashCode, builder.build());
        this.mQuickPerformanceLogger.markerEnd(1900578, hashCode, (short)2);
    }

    /**
     * Emits an error event on marker 1900578 and ends any running trace with action 2. Iteration
     * order of the HashMap is unspecified, so the annotations can arrive in any order.
     */
    public final void logError(final String videoId, final String errorDomain, final String errorDetails) {
        if (!shouldLog(this) && !PlaybackFeatureGate.isEnabled()) {
            return;
        }
        if (videoId == null) {
            return;
        }
        final int hashCode = videoId.hashCode();
        this.mQuickPerformanceLogger.markerStart(1900578, hashCode);
        final HashMap hashMap = new HashMap();
        hashMap.put("state", PlayerStateMapper.map(AbrState.ERROR));
        hashMap.put("time_ms", Long.toString(SystemClock.elapsedRealtime()));
        hashMap.put("video_id", videoId);
        hashMap.put("player_id", "0");
        if (errorDomain != null) {
            hashMap.put("error_domain", errorDomain);
        }
        if (errorDetails != null) {
            hashMap.put("error_details", errorDetails);
        }
        annotateMarker(this, 1900578, hashCode, hashMap);
        this.mQuickPerformanceLogger.markerEnd(1900578, hashCode, (short)2);
        finishTracing(this, (short)2);
    }

    public QuickPerformanceLogger getQuickPerformanceLogger() {
        return this.mQuickPerformanceLogger;
    }

    public static void logVideoPlaybackState(final VideoPlaybackLogger videoPlaybackLogger, final Integer state, final String videoId, final long playerId, final PlayerOrigin playerOrigin, final PlayerType playerType, final String playVersion, final Integer streamingFormat, final PlayReason playReason, final PlaybackStateSnapshot playbackStateSnapshot, final int durationMs, final int positionMs, final long absolutePositionMs, final long blackscreenDurationMs, final String qualityLabel, final int bitrate, final String nextQualityLabel, final int nextBitrate, final String surfaceId, final StreamType streamType, final String isGamingVideo, final String isAd, final String isLowLatency, final String connectionQuality, final String codec, final String representationId, final String audioRepresentationId, final float mosScore, final String startStallReason, final String lastError) {
        // Emits one point event on marker 1900578 describing the given state. It is skipped when
        // neither shouldLog nor PlaybackFeatureGate allows logging.
        if (!shouldLog(videoPlaybackLogger) && !PlaybackFeatureGate.isEnabled()) {
            return;
        }
        // Terminal states clear the per-video tracking. Any other state resets the flags only when
        // the id differs from lastVideoId, so repeated events for the same video keep them.
        if (state == AbrState.STOPPED || state == AbrState.PAUSED || state == AbrState.FINISHED) {
            videoPlaybackLogger.lastVideoId = null;
            videoPlaybackLogger.endReported = false;
            videoPlaybackLogger.startReported = false;
        }
        else if (!videoId.equals(videoPlaybackLogger.lastVideoId)) {
            videoPlaybackLogger.lastVideoId = videoId;
            videoPlaybackLogger.endReported = false;
            videoPlaybackLogger.startReported = false;
        }
        final int hashCode = videoId.hashCode();
        final EventBuilder markEventBuilder = videoPlaybackLogger.mQuickPerformanceLogger.markEventBuilder(1900578, "logVideoPlaybackState");
        markEventBuilder.annotate("id", hashCode);
        final String string = Long.toString(playerId);
        // The is_live annotation is taken from the snapshot's isPlaying and is omitted when there
        // is no snapshot.
        final Boolean isLive = (playbackStateSnapshot == null) ? null : playbackStateSnapshot.isPlaying();
        // playerOrigin must be non-null, because getName is called on it without a check.
        final String name = playerOrigin.getName();
        final HashMap hashMap = new HashMap();
        hashMap.put("time_ms", Long.toString(SystemClock.elapsedRealtime()));
        hashMap.put("player_id", string);
        hashMap.put("state", PlayerStateMapper.map(state));
        hashMap.put("video_position_ms", Integer.toString(positionMs));
        hashMap.put("video_absolute_position_ms", Long.toString(absolutePositionMs));
        hashMap.put("video_blackscreen_duration_ms", Long.toString(blackscreenDurationMs));
        if (videoId != null) {
            hashMap.put("video_id", videoId);
        }
        if (streamingFormat != null) {
            hashMap.put("streaming_format", StreamingFormatMapper.toName(streamingFormat));
        }
        if (codec != null) {
            hashMap.put("codec", codec);
        }
        if (representationId != null) {
            hashMap.put("representation_id", representationId);
        }
        if (audioRepresentationId != null) {
            hashMap.put("audio_representation_id", audioRepresentationId);
        }
        // Duration, bitrate and next bitrate are written only when positive, so callers pass 0 to
        // leave them out.
        if (durationMs > 0) {
            hashMap.put("video_duration_ms", Integer.toString(durationMs));
        }
        if (isLive != null) {
            hashMap.put("is_live", isLive.toString());
        }
        if (bitrate > 0) {
            hashMap.put("bitrate", Integer.toString(bitrate));
        }
        if (qualityLabel != null) {
            hashMap.put("quality_label", qualityLabel);
        }
        if (nextBitrate > 0) {
            hashMap.put("next_bitrate", Integer.toString(nextBitrate));
        }
        if (nextQualityLabel != null) {
            hashMap.put("next_quality_label", nextQualityLabel);
        }
        if (name != null) {
            hashMap.put("player_origin", name);
        }
        // A negative mosScore, such as the -1 the callers pass, means no score is written.
        if (mosScore >= 0.0f) {
            hashMap.put("mosScore", Float.toString(mosScore));
        }
        if (playerType != null) {
            hashMap.put("player_type", playerType.toString());
        }
        String value = null;
        // Only AUTO_START and RESUME are reported as play_reason; every other reason is dropped.
        if (playReason != null && playReason.value != null && (PlayReason.AUTO_START.value.equals(playReason.value) || PlayReason.RESUME.value.equals(playReason.value))) {
            value = playReason.value;
        }
        if (value != null) {
            hashMap.put("play_reason", value);
        }
        if (playVersion != null) {
            hashMap.put("play_version", playVersion);
        }
        if (surfaceId != null) {
            hashMap.put("surface_id", surfaceId);
        }
        if (streamType != null) {
            hashMap.put("stream_type", streamType.value);
        }
        if (isGamingVideo != null) {
            hashMap.put("is_gaming_video", isGamingVideo);
        }
        if (isAd != null) {
            hashMap.put("is_ad", isAd);
        }
        if (isLowLatency != null) {
            hashMap.put("is_low_latency", isLowLatency);
        }
        if (connectionQuality != null) {
            hashMap.put("connection_quality", connectionQuality);
        }
        // The start stall reason is written only when it differs from the reason stored for NONE.
        if (!StallReasonStore.getReason(AbrState.NONE).equals(startStallReason)) {
            hashMap.put("start_stall_reason", startStallReason);
        }
        if (lastError != null) {
            hashMap.put("last_error", lastError);
        }
        // The annotations are copied from the HashMap in unspecified order, and the event is sent
        // only once report is called.
        for (final Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            markEventBuilder.annotate((String) entry.getKey(), (String) entry.getValue());
        }
        markEventBuilder.report();
    }

    /**
     * Adds stall and position details to marker 1900557, ends it with action 237, and emits a
     * PAUSED state event. The trace is deliberately not finished here, so a quick resume can carry
     * on with it.
     */
    public final void logVideoPaused(final String videoId, final long playerId, final PlayerOrigin playerOrigin, final PlayerType playerType, final String playVersion, final Integer streamingFormat, final int bitrate, final String qualityLabel, final int durationMs, final int positionMs, final long absolutePositionMs, final int lastStartPositionMs, final PlayReason playReason, final boolean isGamingVideo, final int stallCount, final int stallTime, final long firstStallPosition, final long firstStallStart, final long firstStallEnd, final long lastStallPosition, final long lastStallStart, final long lastStallEnd, final long blackscreenDurationMs, final boolean isAd, final String codec, final String playerRepresentationId, final String audioRepresentationId, final float mosScore, final String lastError) {
        final int computeMarkerId = computeMarkerId(videoId, playerId, playerOrigin, playerType);
        if (computeMarkerId == 0) {
            return;
        }
        if (isLoggingActive()) {
            final ImmutableMap.Builder builder = ImmutableMap.builder();
            addStallFields(builder, stallCount, stallTime, firstStallPosition, firstStallStart, firstStallEnd, lastStallPosition, lastStallStart, lastStallEnd);
            builder.put("last_bitrate", Integer.toString(bitrate));
            // The duration is converted to whole units by dividing by 1000 and truncating, so
            // 90500 becomes 90.
            builder.put("duration", Integer.toString((int)(durationMs / 1000.0f)));
            builder.put("last_start_video_time_position_ms", Integer.toString(lastStartPositionMs));
            builder.put("end_video_time_position_ms", Integer.toString(positionMs));
            // playReason is dereferenced without a check, so it must be non-null whenever
            // isLoggingActive is true.
            builder.put("pause_event_trigger_type", playReason.value);
            builder.put("video_pause_absolute_position_ms", Long.toString(absolutePositionMs));
            builder.put("is_gaming_video", Boolean.toString(isGamingVideo));
            builder.put("is_ad", Boolean.toString(isAd));
            annotateMarker(this, 1900557, computeMarkerId, builder.build());
        }
        this.mQuickPerformanceLogger.markerEnd(1900557, computeMarkerId, (short)237);
        logVideoPlaybackState(this, AbrState.PAUSED, videoId, playerId, playerOrigin, playerType, playVersion, streamingFormat, playReason, null, durationMs, positionMs, absolutePositionMs, blackscreenDurationMs, qualityLabel, bitrate, null, 0, null, null, Boolean.toString(isGamingVideo), Boolean.toString(isAd), null, null, codec, playerRepresentationId, audioRepresentationId, mosScore, StallReasonStore.getReason(AbrState.NONE), lastError);
        if (QuickExperimentGate.isEnabled(11862019)) {
            // When the trace gate is on, a pause timeout is scheduled after mPauseDelayMs.
            // logVideoPlaying cancels it if the same video resumes while mPrevVideoId still holds
            // that id.
            this.mPauseTimer = ((ScheduledExecutorService)ServiceLocator.get(0, 34303, this.mInjectorScope)).schedule(new PauseTimeoutRunnable(this), this.mPauseDelayMs, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Closes marker 1900557 with action 238, emits a FINISHED state event, and then ends the trace
     * with the same action.
     */
    public final void logVideoFinished(final String videoId, final long playerId, final PlayerOrigin playerOrigin, final PlayerType playerType, final String playVersion, final Integer streamingFormat, final int bitrate, final String qualityLabel, final int durationMs, final boolean isGamingVideo, final int stallCount, final int stallTime, final long firstStallPosition, final long firstStallStart, final long firstStallEnd, final long lastStallPosition, final long lastStallStart, final long lastStallEnd, final boolean isAd, final String codec, final String playerRepresentationId, final String audioRepresentationId, final float mosScore) {
        final int computeMarkerId = computeMarkerId(videoId, playerId, playerOrigin, playerType);
        if (computeMarkerId == 0) {
            return;
        }
        if (isLoggingActive()) {
            final ImmutableMap.Builder builder = ImmutableMap.builder();
            addStallFields(builder, stallCount, stallTime, firstStallPosition, firstStallStart, firstStallEnd, lastStallPosition, lastStallStart, lastStallEnd);
            builder.put("last_bitrate", Integer.toString(bitrate));
            builder.put("duration", Integer.toString((int)(durationMs / 1000.0f)));
            builder.put("is_gaming_video", Boolean.toString(isGamingVideo));
            annotateMarker(this, 1900557, computeMarkerId, builder.build());
        }
        this.mQuickPerformanceLogger.markerEnd(1900557, computeMarkerId, (short)238);
        // The position and absolute position are both reported as the full duration, because a
        // finished video is at its end.
        logVideoPlaybackState(this, AbrState.FINISHED, videoId, playerId, playerOrigin, playerType, playVersion, streamingFormat, null, null, durationMs, durationMs, durationMs, 0L, qualityLabel, bitrate, null, 0, null, null, null, Boolean.toString(isAd), null, null, codec, playerRepresentationId, audioRepresentationId, mosScore, StallReasonStore.getReason(AbrState.NONE), null);
        finishTracing(this, (short)238);
    }

    /**
     * Opens marker 1900557 for this playback, annotates it, emits a state event with state NONE,
     * and then, for a playing snapshot, either continues or restarts the 11862019 trace. It must
     * run before the paused, stopped and finished calls so that those calls have a marker instance
     * to close.
     */
    public final void logVideoPlaying(final String videoId, final long playerId, final PlayerOrigin playerOrigin, final PlayerType playerType, final String playVersion, final Integer streamingFormat, final PlayReason playReason, final PlaybackStateSnapshot playbackStateSnapshot, final int positionMs, final boolean isGamingVideo, final boolean isAd, final PlayReason playReason2, final boolean isLowLatency) {
        final int computeMarkerId = computeMarkerId(videoId, playerId, playerOrigin, playerType);
        if (computeMarkerId == 0) {
            return;
        }
        if (this.playerSession != null) {
            final PlayerSessionTracker playerSession = this.playerSession;
            // The session marker is 1900598 when the origin's value equals DEFAULT's string and
            // 1900596 otherwise.
            final boolean isDefaultOrigin = PlayerOriginType.DEFAULT.toString().equals(playerOrigin.value);
            int sessionMarkerId;
            if (isDefaultOrigin) {
                sessionMarkerId = 1900598;
            }
            else {
                sessionMarkerId = 1900596;
            }
            if (!PlayerSessionTracker.isEnabled()) {
                playerSession.quickLogger.markerStart(sessionMarkerId, false);
                if (!PlayerSessionTracker.isEnabled()) {
                    playerSession.quickLogger.markerEnd(sessionMarkerId, (short)2);
                }
                else {
                    playerSession.handler.postDelayed(new StallEndRunnable(playerSession, sessionMarkerId), 120000L);
                }
            }
        }
        if (isLoggingActive()) {
            // For a non-DEFAULT player type, the instance keyed with the DEFAULT type for the same
            // video, player and origin is ended with action 171 before the new instance starts.
            if (!PlayerType.DEFAULT.equals(playerType)) {
                this.mQuickPerformanceLogger.markerEnd(1900557, computeMarkerId(videoId, playerId, playerOrigin, PlayerType.DEFAULT), (short)171);
            }
        }
        // The marker is started whatever the logging gate says; only the annotations below depend
        // on the gate.
        this.mQuickPerformanceLogger.markerStart(1900557, computeMarkerId);
        if (isLoggingActive()) {
            final ImmutableMap.Builder builder = ImmutableMap.builder();
            if (playVersion != null) {
                builder.put("player_version", playVersion);
            }
            builder.put("video_id", videoId);
            builder.put("player_type", playerType.toString());
            builder.put("player_origin", playerOrigin.getName());
            builder.put("requested_playing_start_video_time_position_ms", Integer.toString(positionMs));
            // playReason2 must be non-null whenever the gate is on, while playReason is checked
            // for null.
            builder.put("start_event_trigger_type", playReason2.value);
            builder.put("is_gaming_video", Boolean.toString(isGamingVideo));
            builder.put("is_ad", Boolean.toString(isAd));
            final String sessionId = this.sessionInfo.sessionId;
            if (sessionId != null) {
                builder.put("app_session_id", sessionId);
            }
            if (playReason != null) {
                final String value = playReason.value;
                if (value != null) {
                    builder.put(AnalyticsConstants.get(760), value);
                }
            }
            if (playbackStateSnapshot != null) {
                String playingFlag;
                if (playbackStateSnapshot.isPlaying()) {
                    playingFlag = "1";
                }
                else {
                    playingFlag = "0";
                }
                // The snapshot's playing state is written as "1" or "0".
                builder.put(AnalyticsConstants.get(676), playingFlag);
            }
            if (this.mLowLatencyEnabled) {
                builder.put("is_low_latency", Boolean.toString(isLowLatency));
                builder.put("connection_quality", ((FbDataConnectionManager)ServiceLocator.get(1, 41568, this.mInjectorScope)).A08().name());
            }
            annotateMarker(this, 1900557, computeMarkerId, builder.build());
        }
        final Integer none = AbrState.NONE;
        final String gamingVideoValue = Boolean.toString(isGamingVideo);
        final String adValue = Boolean.toString(isAd);
        final boolean mLowLatencyEnabled = this.mLowLatencyEnabled;
        String lowLatencyValue;
        if (mLowLatencyEnabled) {
            lowLatencyValue = Boolean.toString(isLowLatency);
        }
        else {
            lowLatencyValue = null;
        }
        String connectionQuality;
        if (mLowLatencyEnabled) {
            connectionQuality = ((FbDataConnectionManager)ServiceLocator.get(1, 41568, this.mInjectorScope)).A08().name();
        }
        else {
            connectionQuality = null;
        }
        // The position is passed as both the relative and the absolute position, and the fields
        // that are unknown here are passed as 0, null or -1 so that they are omitted.
        logVideoPlaybackState(this, none, videoId, playerId, playerOrigin, playerType, playVersion, streamingFormat, playReason, playbackStateSnapshot, 0, positionMs, positionMs, 0L, null, 0, null, 0, null, null, gamingVideoValue, adValue, lowLatencyValue, connectionQuality, null, null, null, -1.0f, StallReasonStore.getReason(none), null);
        // Trace handling applies only when the snapshot says the video is playing; a null snapshot
        // stops the method here.
        if (playbackStateSnapshot == null || !playbackStateSnapshot.isPlaying()) {
            return;
        }
        // A resume of the same video with a pending pause timeout cancels that timeout and keeps
        // the current trace and its start time.
        if (this.mPrevVideoId != null && this.mPrevVideoId.equals(videoId) && this.mPauseTimer != null) {
            this.mPauseTimer.cancel(false);
            this.mPauseTimer = null;
            return;
        }
        // In every other case, any previous trace is closed with action 2 before a new one starts.
        // Because isBitMaskEnabled returns false, the trace marker is started each time this line
        // is reached.
        finishTracing(this, (short)2);
        if (!isBitMaskEnabled(ProvidersRegistry.getBitMaskFor("transient_network_data"))) {
            this.mQuickPerformanceLogger.markerStart(11862019, false);
        }
        // With the gate off, no start time, video id or collector timer is recorded, so
        // finishTracing later only clears the state.
        if (!QuickExperimentGate.isEnabled(11862019)) {
            return;
        }
        // The id, the monotonic start time and the collector timer are set together, and
        // finishTracing and the resume check both rely on them.
        this.mPrevVideoId = videoId;
        this.mTraceStartTimeStampMonotonicMs = this.monotonicClock.now();
        this.mCollectorTimer = ((ScheduledExecutorService)ServiceLocator.get(0, 34303, this.mInjectorScope)).schedule(new CollectorRunnable(this), this.mCollectorDelayMs, TimeUnit.MILLISECONDS);
    }
}
