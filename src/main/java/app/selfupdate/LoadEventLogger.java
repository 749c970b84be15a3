/*
 * Annotates a render marker with a surface's load details and ends with an initial_load point.
 * logLoad adds the load type's enum name and the attempt number, then calls logSummaryLoad. That
 * method adds the cache and prefetch flags, the summary's source, and the interval from
 * config.startTime to startTime, all in milliseconds.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/**
 * Writes a surface's initial load onto its render marker: where the data came from, whether it
 * was cached or prefetched, the result's source and the time from the load's start.
 */
public final class LoadEventLogger {

    public static void logLoad(LoadEventLogger logger, RenderMarker marker, MarkerConfig config, boolean isCached, boolean isPrefetch, LoadType loadType, Summary summary, int attempt, long startTime) {
        marker.annotate("load_type", loadType.name());
        marker.annotate("load_attempt", String.valueOf(attempt));
        logger.logSummaryLoad(marker, config, isCached, isPrefetch, summary, startTime);
    }

    public void logSummaryLoad(RenderMarker marker, MarkerConfig config, boolean isCached, boolean isPrefetch, Summary summary, long startTime) {
        marker.annotateBoolean("is_cached", isCached);
        marker.annotateBoolean("is_prefetch", isPrefetch);
        // A null summary just leaves result_source off; the other annotations still go in.
        if (summary != null) {
            marker.annotate("result_source", String.valueOf(summary.source));
        }
        marker.recordInterval(config.startTime, startTime, java.util.concurrent.TimeUnit.MILLISECONDS);
        marker.addPoint("initial_load");
    }
}
