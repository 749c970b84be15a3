/*
 * Records that playback started or resumed by ending the current stall measurement, copying
 * quality mode, manifest flags and the stall count from the service player state into the shared
 * HeroPlayerLogger, and logging a start event through both the utility logger and the playback
 * logger. When the measured stall time passes a configured threshold, it also builds and reports a
 * detailed stall event. It then restarts stall tracking, stores the available qualities and the
 * duration value on the logger, and sends a live event when live logging is active. Constructor
 * arguments are fixed snapshots, while logger fields are read when run executes.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.video.heroplayer.ipc.LiveState;
import com.facebook.video.heroplayer.ipc.ServicePlayerState;

public final class PlayingStartedTask implements Runnable {
    public final ServicePlayerState playerState;
    public final boolean templatedManifest;
    public final boolean fbms;
    public final ViewabilityInfo playerEvent;
    public final String sessionTag;
    public final long totalStallTimeMs;
    public final String extraTag;
    public final HeroPlayerLogger logger;
    public final LiveState liveState;

    public PlayingStartedTask(
        HeroPlayerLogger logger,
        ServicePlayerState playerState,
        boolean templatedManifest,
        boolean fbms,
        ViewabilityInfo playerEvent,
        String sessionTag,
        long totalStallTimeMs,
        String extraTag,
        LiveState liveState) {
        this.logger = logger;
        this.playerState = playerState;
        this.templatedManifest = templatedManifest;
        this.fbms = fbms;
        this.playerEvent = playerEvent;
        this.sessionTag = sessionTag;
        this.totalStallTimeMs = totalStallTimeMs;
        this.extraTag = extraTag;
        this.liveState = liveState;
    }

    @Override
    public final void run() {
        // Tracking is stopped before any stall stats are read, so the debug line, both start
        // events and the threshold check all use the stopped tracker's figures.
        this.logger.stallEnded = true;
        this.logger.bufferTracker.stopTracking();

        // The first format argument is the value from refreshCachedDurationMs, which also updates
        // the logger's cached position.
        HeroPlayerLogger.logDebug(
            this.logger,
            "STARTED_OR_UNPAUSED_PLAYING: playerId %d may end stall for vid %s , current %.2fs stall time, total %d stalls with quality: %s, bitrate: %d",
            HeroPlayerLogger.refreshCachedDurationMs(this.logger),
            this.logger.playerParams.videoId,
            this.logger.bufferTracker.getStallStats().stallTime,
            this.logger.bufferTracker.getStallStats().stallCount,
            this.logger.currentFormat != null ? this.logger.currentFormat.fbQualityLabel : null,
            this.logger.currentFormat != null ? this.logger.currentFormat.bitrate : this.logger.bitrate);

        // Logger fields are updated before any logging, so both start events and the stall detail
        // see the new quality mode and manifest flags.
        this.logger.qualityMode = StreamingFormatMapper.toQualityMode(this.playerState.A0H);
        this.logger.isTemplatedManifest = this.templatedManifest;
        this.logger.isFbms = this.fbms;
        // The player state's A01() result is narrowed to int and kept as the running stall count.
        this.logger.stallCountTotal = (int) this.playerState.A01();

        // This event always receives the STREAMING stream type, whereas the heroLogger call below
        // passes the logger's resolved streamType.
        this.logger.logger.logVideoStartEvent(
            this.logger.playerParams.trackingCodes,
            this.logger.eventSource,
            StreamingFormatMapper.toStreamingFormat(this.logger.qualityMode),
            this.playerState.A02,
            this.playerState.A01,
            this.logger.currentFormat,
            this.logger.selectedFormat,
            this.logger.playbackState.value,
            this.logger.stallCountTotal,
            StreamType.STREAMING.value,
            this.logger.playerParams.videoId,
            this.logger.videoType,
            null,
            this.logger.sessionId,
            this.logger.playReason.value,
            this.logger.pluginCacheKey(),
            this.logger.networkType,
            this.logger.bufferTracker,
            this.logger.playerParams,
            "unknown",
            null,
            0L,
            this.logger.playerParams.A0U,
            this.playerEvent,
            this.logger.isTemplatedManifest,
            this.logger.isFbms,
            this.logger.playerParams.A0C,
            this.logger.heroPlayer.liveVideoRewound,
            this.logger.liveEventLogger != null ? this.logger.liveEventLogger.liveVideoId : null,
            this.sessionTag);

        // When no current format is known, the bitrate falls back to the logger's bitrate, and the
        // label, codecs and id are null.
        this.logger.heroLogger.logVideoStarted(
            this.logger.playerParams.videoId,
            HeroPlayerLogger.refreshCachedDurationMs(this.logger),
            this.logger.videoType,
            this.logger.eventSource,
            this.logger.streamType,
            this.logger.qualityMode,
            this.logger.currentFormat != null ? this.logger.currentFormat.bitrate : this.logger.bitrate,
            this.logger.currentFormat != null ? this.logger.currentFormat.fbQualityLabel : null,
            this.logger.bufferTracker,
            this.logger.stallCountTotal,
            this.totalStallTimeMs,
            this.logger.playbackState,
            this.logger.playerParams.isSponsored,
            this.logger.playerParams.A0e,
            this.logger.currentFormat != null ? this.logger.currentFormat.codecs : null,
            this.logger.currentFormat != null ? this.logger.currentFormat.id : null,
            this.logger.selectedFormat != null ? this.logger.selectedFormat.id : null,
            HeroPlayerLogger.computeMosScore(this.logger),
            this.extraTag);

        // Stall time is kept in seconds as a float; for example, 1.25 s becomes 1250 ms. A
        // threshold of 0 or less turns the detail report off.
        long stallTimeMs = (long) (this.logger.bufferTracker.getStallStats().stallTime * 1000.0f);
        if (this.logger.config.getStallThresholdMs() > 0 && stallTimeMs > this.logger.config.getStallThresholdMs()) {
            USLEBaseShape0S0000000 verboseEvent = this.logger.logger.buildStallDetail(
                this.logger.eventSource,
                StreamingFormatMapper.toStreamingFormat(this.logger.qualityMode),
                this.logger.currentFormat,
                this.logger.selectedFormat,
                this.playerState.A02,
                this.playerState.A04,
                this.logger.stallCountTotal,
                this.logger.playerParams.videoId,
                this.logger.videoType,
                this.logger.playReason.value,
                this.logger.playerParams,
                StreamType.STREAMING.value,
                HeroPlayerLogger.getSourceHost(this.logger),
                this.logger.isTemplatedManifest,
                this.logger.isFbms,
                this.liveState.A02,
                this.liveState.A04,
                this.liveState.A00,
                this.liveState.A01,
                false,
                this.logger.heroPlayer.liveVideoRewound,
                this.playerState.A0C,
                this.playerState.A05,
                HeroPlayerLogger.computeMosScore(this.logger),
                this.logger.extraInfo,
                false,
                this.extraTag);

            // The builder may return null, and in that case nothing is reported.
            if (verboseEvent != null) {
                ReportingUtil.reportStall(verboseEvent, stallTimeMs, false, false);
            }
        }

        // Tracking restarts only after all logging, so stalls are measured again from this point.
        this.logger.bufferTracker.startTracking();
        this.logger.availableQualities = this.playerState.A02;
        this.logger.cachedDuration = this.playerState.A01;
        // The live event is sent only when the constructor created a live logger, and it carries
        // the updated stall count.
        if (this.logger.liveEventLogger != null) {
            LiveEventLogger.logLiveEvent(
                this.logger.liveEventLogger,
                "live_video_started_playing",
                this.logger.videoType,
                this.logger.eventSource,
                LiveEventLogger.buildLiveState(this.logger.stallCountTotal, 0, 0),
                null);
        }
    }
}
