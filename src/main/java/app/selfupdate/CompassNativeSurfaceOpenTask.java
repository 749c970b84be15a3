/*
 * Task submitted by CompassNativeLogger.openSurfaceAsync that logs the compass_native_surface_open
 * event directly from the logger's public fields. It does not lock the logger, and it sends no
 * source, session or page params, only entry point, surface, title, page id and extras.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

public final class CompassNativeSurfaceOpenTask extends LoggingTask {
    public final CompassNativeLogger logger;

    public CompassNativeSurfaceOpenTask(CompassNativeLogger logger) {
        super();
        this.logger = logger;
    }

    public final TaskConfigBase getConfig() {
        return new TaskConfig(2166827706737654L, "news_compass");
    }

    public final void onRun(TaskParams currentParams, TaskParams newParams) {
        final AnalyticsLogger5 analytics = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, logger.navigator);
        final AnalyticsEvent event = analytics.newEvent("compass_native_surface_open");
        final USLEBaseShape0S0000000 shape = new USLEBaseShape0S0000000(event, 185);
        // An unsampled event skips the tracker lookup and logs nothing.
        if (!shape.isSampled()) {
            return;
        }

        final SurfaceStateTracker st = (SurfaceStateTracker) ServiceLocator.get(
                2, 34187, logger.navigator);
        SurfaceState node = st.getState();
        final USLEBaseShape0S0000000 fields = shape.A0H(logger.entryPoint, 140)
                .A0H(logger.surfaceId, 420);
        // The title comes from the tracker's current state. Unlike logSurfaceClose, it never uses
        // a stored page title.
        fields.A0H(node == null ? null : node.toString(), 27);
        fields.A0H(logger.pageId, 423);
        fields.A0J(null, 7);
        fields.A0J(logger.extras, 20);
        fields.log();
    }

}
