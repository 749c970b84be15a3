/*
 * Collects the logging state of one video playback and sends periodic heartbeat events through an
 * Android Handler bound to the given looper. The constructor works out the stream type from
 * saved-video lookups and the data source, reads the heartbeat interval and enable flag from
 * experiment gates, and gives the shared playback logger a session tracker if it lacks one.
 * startHeartbeat queues a delayed message 1, and handleMessage builds a heartbeat event from the
 * current player, stats and format, then queues the next message while the logger is not stopped.
 * The chain ends when stopHeartbeat removes the pending message or when the player is stopped,
 * paused or unprepared. Static helpers compute the MOS score, cached position, source host and
 * plugin key, which PlayingStartedTask also reads when it logs playback starts.
 */
package app.selfupdate;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.common.util.TriState;
import com.facebook.video.downloadmanager.db.SavedVideoDbHelper;
import com.facebook.video.engine.api.VideoDataSource;
import com.facebook.video.engine.api.VideoPlayerParams;
import com.facebook.video.heroplayer.common.MosScoreCalculation;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;

import java.lang.ref.WeakReference;

public final class HeroPlayerLogger implements Handler.Callback {
    /**
     * Delay in milliseconds between heartbeat messages; a value of 0 turns heartbeats off, as does
     * a false heartbeatEnabled.
     */
    public final int heartbeatIntervalMs;
    public String sessionId;
    public final Handler handler;
    /**
     * Thread of the handler's looper; runOnPlayerThread compares it with the current thread to
     * choose between running a task inline and posting it.
     */
    private final Thread playerThread;
    public Integer sessionType = AbrState.DEFAULT;
    public int bitrate;
    public StallTracker bufferTracker;
    public int mosScore;
    public final HeroPlayer heroPlayer;
    public int availableQualities;
    public ParcelableFormat currentFormat;
    public USLEBaseShape0S0000000 logEvent;
    public boolean hasPlayed;
    public long firstFrameTimeMs;
    public long seekTimeMs;
    /**
     * Last positive playback position copied from player stats by refreshCachedDurationMs; it
     * starts at 0 and is never reset to a non-positive value.
     */
    private long cachedDurationMs;
    public PlayerStatus playerStatus;
    public long prepareTimeMs;
    public TriState pluginState;
    private final boolean heartbeatEnabled;
    public long lastPlaybackPosition;
    public long eventStartTimeMs;
    public long eventEndTimeMs;

    /**
     * Volatile because handleMessage reads it on the handler thread; once true, it stops the
     * heartbeat from queueing itself again.
     */
    public volatile boolean isStopped;
    public ParcelableFormat selectedFormat;
    public final StreamType streamType;
    public boolean isTemplatedManifest;
    public String extraInfo;
    public String sourceUrl;
    public volatile PlayReason playbackState;
    public int cachedDuration;
    public volatile int stallCountTotal;
    public final InjectLazy loggerProvider;
    public final Runnable stallRunnable;
    public PlayReason playReason;
    public volatile Integer qualityMode;
    public boolean stallEnded;
    public final VideoLoggingUtils logger;
    public final NetworkSettingsGate config;
    public boolean isFbms;
    public final VideoPlaybackLogger heroLogger;
    /**
     * May be null or already cleared; in that case heartbeats log a width and height of 0 and
     * computeMosScore returns -1.
     */
    public WeakReference statsSourceRef;
    private final boolean logHosts;
    private final boolean logFullUri;
    private final boolean debugLogging;
    public ChannelInfo networkType;
    public PlayerOrigin videoType;
    public final Clock3 sessionTracker;
    public final VideoPlayerParams playerParams;
    public long startTimeMs;
    public PlayerType eventSource;
    public long lastStallTimeMs;
    public LiveEventLogger liveEventLogger;
    public volatile PlayReason lastPlaybackState;

    public HeroPlayerLogger(
        VideoLoggingUtils logger,
        VideoPlayerParams playerParams,
        Integer qualityMode,
        Clock3 clock,
        InjectLazy stallTrackerProvider,
        InjectLazy loggerProvider,
        Looper looper,
        HeroPlayer heroPlayer,
        NetworkSettingsGate config,
        InjectLazy savedVideoDbProvider,
        PlayerDependencies playerDependencies,
        VideoPlaybackLogger heroLogger,
        boolean logHosts,
        boolean logFullUri,
        boolean debugLogging) {
        this.pluginState = TriState.UNSET;
        this.eventSource = PlayerType.UNKNOWN;
        this.videoType = PlayerOrigin.UNKNOWN;
        this.playbackState = PlayReason.UNKNOWN;
        this.lastPlaybackState = PlayReason.UNKNOWN;
        this.playReason = PlayReason.NONE;
        this.networkType = ChannelInfo.UNKNOWN;
        this.hasPlayed = false;
        this.qualityMode = AbrState.DEFAULT;
        this.playerStatus = PlayerStatus.STATE_UNKNOWN;
        // The value -1 marks positions and timestamps that have not been recorded yet.
        this.lastPlaybackPosition = -1L;
        this.startTimeMs = -1L;
        this.prepareTimeMs = -1L;
        this.firstFrameTimeMs = -1L;
        this.lastStallTimeMs = -1L;
        this.seekTimeMs = -1L;
        this.eventStartTimeMs = -1L;
        this.eventEndTimeMs = -1L;
        this.sessionId = null;
        this.extraInfo = "";
        this.stallRunnable = new HeartbeatTask(this);
        this.logger = logger;
        this.playerParams = playerParams;
        this.qualityMode = qualityMode;
        this.sessionTracker = clock;
        this.bufferTracker = new StallTracker(clock, stallTrackerProvider, loggerProvider);
        // The handler uses this object as its Callback, so every message sent to it reaches
        // handleMessage on the looper's thread.
        Handler handler = new Handler(looper, this);
        this.handler = handler;
        this.playerThread = handler.getLooper().getThread();
        this.heartbeatIntervalMs = (int) ((ExperimentGate) AppContextUtil.getInstance(1, 9875, config.context)).getIntervalMs(569821904701862L);
        this.heartbeatEnabled = ((ExperimentGate) AppContextUtil.getInstance(1, 9875, config.context)).isEnabled(2306131356143985068L);
        this.heroPlayer = heroPlayer;
        // OFFLINE is chosen only when both saved-video checks pass for this video id; otherwise
        // the stream starts as STREAMING.
        StreamType streamType = ((SavedVideoDbHelper) savedVideoDbProvider.get()).A0P(playerParams.videoId)
            && ((SavedVideoDbHelper) savedVideoDbProvider.get()).A0Q(playerParams.videoId)
            ? StreamType.OFFLINE
            : StreamType.STREAMING;
        VideoDataSource dataSource = playerParams.videoDataSource;
        // A missing data source forces STREAMING even for a saved video, while a present one
        // replaces a non-offline type with its A04 value.
        if (dataSource == null) {
            streamType = StreamType.STREAMING;
        } else if (streamType != StreamType.OFFLINE) {
            streamType = dataSource.A04;
        }
        this.streamType = streamType;
        this.heroLogger = heroLogger;
        // The tracker is created only once on the shared heroLogger, so later instances that share
        // it reuse the same tracker.
        if (heroLogger.playerSession == null) {
            heroLogger.playerSession = new PlayerSessionTracker(looper, heroLogger.mQuickPerformanceLogger);
        }
        this.config = config;
        this.logHosts = logHosts;
        this.logFullUri = logFullUri;
        this.debugLogging = debugLogging;
        // The live logger is created only for params with A0d set and live logging enabled;
        // otherwise it stays null and the live-event calls are skipped.
        if (playerParams.A0d && config.isLiveLoggingEnabled()) {
            this.liveEventLogger = new LiveEventLogger(playerParams, logger, playerDependencies);
        }
        this.loggerProvider = loggerProvider;
    }

    /**
     * Returns -1 when there is no current format or the stats source is gone; otherwise it scores
     * the format's resolution MOS data against the rendered width and height.
     */
    public static float computeMosScore(HeroPlayerLogger logger) {
        StatsSource statsSource = logger.statsSourceRef == null ? null : (StatsSource) logger.statsSourceRef.get();
        ParcelableFormat format = logger.currentFormat;
        return format == null || statsSource == null
            ? -1.0f
            : MosScoreCalculation.A01(format.fbPlaybackResolutionMos, statsSource.getVideoWidth(), statsSource.getVideoHeight());
    }

    /**
     * Despite the field name, it stores the player's last position. For example, with a cached 0
     * and lastPositionMs 5000 it caches and returns 5000; a later lastPositionMs of 0 leaves 5000
     * in place.
     */
    public static long refreshCachedDurationMs(HeroPlayerLogger logger) {
        HeroPlayer heroPlayer = logger.heroPlayer;
        if (heroPlayer != null) {
            long lastPositionMs = heroPlayer.playerStats.lastPositionMs;
            if (lastPositionMs > 0 && lastPositionMs != logger.cachedDurationMs) {
                logger.cachedDurationMs = lastPositionMs;
            }
        }
        return logger.cachedDurationMs;
    }

    // Returns the full source URI instead of only its host when logFullUri is set.
    public static String getSourceHost(HeroPlayerLogger logger) {
        // If neither logHosts nor logFullUri is set, uri stays null and the result is null. LOCAL
        // mode parses sourceUrl, while other modes use the data source's A03. Parse failures are
        // swallowed so that logging gets null instead of an exception.
        Uri uri = null;
        try {
            if (logger.logHosts || logger.logFullUri) {
                if (logger.qualityMode == AbrState.LOCAL) {
                    if (logger.sourceUrl != null) {
                        uri = Uri.parse(logger.sourceUrl);
                    }
                } else if (logger.playerParams.videoDataSource != null) {
                    uri = logger.playerParams.videoDataSource.A03;
                }
            }
        } catch (Exception ignored) {
        }

        String host = null;
        try {
            if (uri != null) {
                host = uri.getHost();
            }
        } catch (Exception ignored) {
        }
        return logger.logFullUri ? (uri != null ? uri.toString() : null) : host;
    }

    /**
     * Formatting and output happen only when debugLogging is set, so callers can pass arguments
     * freely.
     */
    public static void logDebug(HeroPlayerLogger logger, String format, Object... args) {
        if (logger.debugLogging) {
            Logger3.logDebug("FbHeroPlayerLogger", format, args);
        }
    }

    /**
     * Runs the task at once when the caller is already on the looper thread, so it keeps its order
     * relative to code on that thread; otherwise it is queued on the handler.
     */
    public static void runOnPlayerThread(HeroPlayerLogger logger, Runnable runnable) {
        if (Thread.currentThread() == logger.playerThread) {
            runnable.run();
            return;
        }

        logger.handler.post(runnable);
    }

    /**
     * The key is the session type's plugin names plus a suffix: none or "_groot_eligible" (when
     * A0Z is set) for UNSET, "_only_core_plugins" for YES, and "_other_plugins" for any other
     * state.
     */
    public final String pluginCacheKey() {
        return this.pluginState == TriState.UNSET
            ? this.playerParams.A0Z
                ? StringUtils2.concat(PluginNames.getPluginNames(this.sessionType), "_groot_eligible")
                : PluginNames.getPluginNames(this.sessionType)
            : this.pluginState == TriState.YES
                ? StringUtils2.concat(PluginNames.getPluginNames(this.sessionType), "_only_core_plugins")
                : StringUtils2.concat(PluginNames.getPluginNames(this.sessionType), "_other_plugins");
    }

    public final void stopHeartbeat() {
        // When heartbeats are disabled, nothing was ever queued, so there is nothing to remove.
        if (!this.heartbeatEnabled || this.heartbeatIntervalMs == 0) {
            return;
        }

        // The position is refreshed before the pending heartbeat is dropped, so the cache keeps
        // the position at the moment of stopping.
        refreshCachedDurationMs(this);
        this.handler.removeMessages(1);
    }

    public final void startHeartbeat(String trigger) {
        if (!this.heartbeatEnabled || this.heartbeatIntervalMs == 0) {
            return;
        }

        // Clearing first keeps at most one heartbeat pending, so calling this twice does not
        // double the rate.
        stopHeartbeat();
        refreshCachedDurationMs(this);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(1, trigger), this.heartbeatIntervalMs);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Other message codes are ignored but still reported as handled.
        if (message.what != 1) {
            return true;
        }

        String heartbeatTrigger = (String) message.obj;
        // When the heartbeat stops here, the chain does not resume by itself; only another
        // startHeartbeat call restarts it.
        if (this.isStopped || !this.heroPlayer.isPlaying() || !this.heroPlayer.isPrepared()) {
            this.stopHeartbeat();
            return true;
        }

        StatsSource stats = this.statsSourceRef == null ? null : (StatsSource) this.statsSourceRef.get();
        String streamingFormat = StreamingFormatMapper.toStreamingFormat(this.qualityMode);
        int qualityCount = this.availableQualities;
        int currentPosition = this.heroPlayer.getCurrentPosition();
        String playerVersion = this.pluginCacheKey();
        String componentName = stats == null ? null : ComponentNames.getComponentName(stats.component);
        int playerWidth = stats == null ? 0 : stats.getVideoWidth();
        int playerHeight = stats == null ? 0 : stats.getVideoHeight();
        boolean liveVideoRewound = this.heroPlayer.liveVideoRewound;

        LoggingEvent event = new LoggingEvent(EventNames.getEventName(AbrState.VIDEO_HEARTBEAT));
        event.putString("streaming_format", streamingFormat);
        event.putInt("available_qualities", qualityCount);
        // ABR is reported as enabled only when more than one quality is available.
        event.putBoolean("is_abr_enabled", qualityCount > 1);
        event.putString("stream_type", this.streamType.value);
        event.putString("fbvp_session_id", this.sessionId);
        // Milliseconds are converted to seconds; for example, 12500 becomes 12.5.
        event.putFloat("video_time_position", currentPosition / 1000.0f);
        // The trigger passed to startHeartbeat is resolved together with the current play reason
        // into the logged reason.
        event.putString("video_play_reason",
            VideoLoggingUtils.resolveReason(this.logger, heartbeatTrigger, this.playReason.value, "logVideoHeartbeatEvent"));
        event.putString("player_version", playerVersion);
        event.putInt("video_player_width", playerWidth);
        event.putInt("video_player_height", playerHeight);
        event.putBoolean("is_templated_manifest", this.isTemplatedManifest);
        event.putBoolean("is_fbms", this.isFbms);
        event.putBoolean("is_live_video_rewound", liveVideoRewound);
        VideoLoggingUtils.addSurfaceInfo(this.logger, event, this.playerStatus.value, componentName, this.lastPlaybackPosition);
        VideoLoggingUtils.addPlaybackStateInfo(event, this.playerParams, this.playerParams.videoId);
        VideoLoggingUtils.addCommonFieldsAndLog(
            this.logger,
            event,
            this.playerParams.videoId,
            this.playerParams.trackingCodes,
            this.playerParams.isSponsored,
            this.videoType,
            this.eventSource,
            false);
        // Checked again because another thread can set isStopped while the event is being built;
        // the next heartbeat keeps the same trigger.
        if (!this.isStopped) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(1, heartbeatTrigger), this.heartbeatIntervalMs);
        }

        return true;
    }
}
