/*
 * Task submitted by CompassNativeLogger.openPageAsync that builds and logs the
 * compass_native_page_open event itself from the logger's public fields. Unlike logPageClose, it
 * does not take the logger's lock and does not store the page title for a later surface close. It
 * also omits field 81, which the page-close event fills with the entry point.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

public final class CompassNativePageOpenTask extends LoggingTask {
    public final CompassNativeLogger logger;

    public CompassNativePageOpenTask(CompassNativeLogger logger) {
        super();
        this.logger = logger;
    }

    public final TaskConfigBase getConfig() {
        return new TaskConfig(2166827706737654L, "news_compass");
    }

    public final void onRun(TaskParams currentParams, TaskParams newParams) {
        final AnalyticsLogger5 analytics = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, logger.navigator);
        final AnalyticsEvent event = analytics.newEvent("compass_native_page_open");
        final USLEBaseShape0S0000000 shape = new USLEBaseShape0S0000000(event, 183);
        // An unsampled event returns before the tracker is looked up.
        if (!shape.isSampled()) {
            return;
        }

        final SurfaceStateTracker tracker = (SurfaceStateTracker) ServiceLocator.get(
                2, 34187, logger.navigator);
        SurfaceState node = tracker.getState();
        final USLEBaseShape0S0000000 fields = shape.A0H(logger.entryPoint, 140)
                .A0H(logger.surfaceId, 420);
        // A null tracker state is logged as a null title (field 27).
        fields.A0H(node == null ? null : node.toString(), 27);
        fields.A0H(logger.pageId, 423);
        fields.A0H(logger.sourceId, 82);
        fields.A0J(logger.pageParams, 5);
        fields.A0J(null, 7);
        fields.A0H(logger.sessionId, 176);
        fields.A0J(logger.extras, 20);
        fields.log();
    }

}
