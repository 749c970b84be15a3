/*
 * Declares how playback objects are built for a VideoPlayRequest: players, prefetchers and chunk
 * sources, plus access to a metrics collector and player config.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.VideoPlayRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public interface PlayerFactory {
    /**
     * Same as createPlayer but also takes PlayerOptions.
     */
    MediaPlayerAdapter createPlayerWithOptions(VideoPlayRequest videoPlayRequest, PlayerListener playerListener, MetricsCollector metricsCollector, PlayerOptions playerOptions);

    Prefetcher createPrefetcher(PrefetchRequest prefetchRequest, VideoPlayRequest video, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, boolean z);

    /**
     * Takes the same PlayerOptions type as createPlayerWithOptions.
     */
    ChunkSource createChunkSource(long j, VideoPlayRequest videoPlayRequest, SegmentTracker segmentTracker, BandwidthTracker bandwidthTracker, PlaybackStatsListener playbackStatsListener, PlayerOptions playerOptions, PrefetchStateTracker prefetchStateTracker, TraceReporter traceReporter, boolean z);

    /**
     * Implementations may return null here, as NullPlaybackFactory does for every method.
     */
    MediaPlayerAdapter createPlayer(VideoPlayRequest videoPlayRequest, PlayerListener playerListener, MetricsCollector metricsCollector);

    MetricsCollector getMetricsCollector();

    PlayerConfig getPlayerConfig();
}
