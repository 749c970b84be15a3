/*
 * Implements PlayerFactory with every method returning null, so it builds no player, prefetcher or
 * chunk source and supplies no metrics collector or config. Each argument is ignored and nothing
 * is kept, so any caller using this factory gets null for each request.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.VideoPlayRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NullPlaybackFactory implements PlayerFactory {
    @Override
    public final MediaPlayerAdapter createPlayerWithOptions(VideoPlayRequest videoPlayRequest, PlayerListener playerListener, MetricsCollector metricsCollector, PlayerOptions playerOptions) {
        // The listener and collector passed in are never used, so no player callbacks can arrive
        // through them.
        return null;
    }

    @Override
    public final Prefetcher createPrefetcher(PrefetchRequest prefetchRequest, VideoPlayRequest video, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, boolean z) {
        // Neither AtomicBoolean is read or changed here.
        return null;
    }

    @Override
    public final ChunkSource createChunkSource(long j, VideoPlayRequest video, SegmentTracker segmentTracker, BandwidthTracker bandwidthTracker, PlaybackStatsListener playbackStatsListener, PlayerOptions playerOptions, PrefetchStateTracker prefetchStateTracker, TraceReporter traceReporter, boolean z) {
        // None of the trackers, listener or reporter are stored.
        return null;
    }

    @Override
    public final MetricsCollector getMetricsCollector() {
        return null;
    }

    @Override
    public final PlayerConfig getPlayerConfig() {
        return null;
    }

    @Override
    public final MediaPlayerAdapter createPlayer(VideoPlayRequest videoPlayRequest, PlayerListener playerListener, MetricsCollector metricsCollector) {
        // Returns null in the same way as createPlayerWithOptions.
        return null;
    }
}
