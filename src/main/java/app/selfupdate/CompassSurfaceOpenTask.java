/*
 * Task submitted by CompassSurfaceLogger.openSurfaceAsync that logs compass_surface_open from the
 * logger's surface id, entry point, source id and the title from its surfaceRegistry. It runs
 * without the logger's lock and does not use the stored page title.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

public final class CompassSurfaceOpenTask extends LoggingTask {
    public final CompassSurfaceLogger logger;

    public CompassSurfaceOpenTask(CompassSurfaceLogger logger) {
        super();
        this.logger = logger;
    }

    public final TaskConfigBase getConfig() {
        return new TaskConfig(2166827706737654L, "news_compass");
    }

    public final void onRun(TaskParams currentParams, TaskParams newParams) {
        final AnalyticsLogger5 analytics = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, logger.navigator);
        final AnalyticsEvent event = analytics.newEvent("compass_surface_open");
        final USLEBaseShape0S0000000 shape = new USLEBaseShape0S0000000(event, 190);
        // An unsampled event returns before the tracker is read.
        if (!shape.isSampled()) {
            return;
        }
        SurfaceState node = logger.surfaceRegistry.getState();
        final USLEBaseShape0S0000000 fields = shape.A0H(logger.surfaceId, 420);
        // A null tracker state is logged as a null title.
        fields.A0H(node == null ? null : node.toString(), 27);
        fields.A0H(logger.entryPoint, 140);
        fields.A0H(logger.sourceId, 423);
        fields.log();
    }

}
