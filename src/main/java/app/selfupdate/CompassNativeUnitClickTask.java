/*
 * Logs a compass_native_unit_click event for a click on the settings icon;
 * CompassSettingsClickListener submits it after handling that click. The event carries the
 * logger's fields together with fixed unit values.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

import java.util.HashMap;

public final class CompassNativeUnitClickTask extends LoggingTask {

    public final CompassNativeLogger logger;

    public CompassNativeUnitClickTask(CompassNativeLogger logger) {
        super();
        this.logger = logger;
    }

    public final TaskConfigBase getConfig() {
        return new TaskConfig(2166827706737654L, "news_compass");
    }

    public final void onRun(TaskParams currentParams, TaskParams newParams) {
        final AnalyticsLogger5 analyticsLogger = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, logger.navigator);
        final AnalyticsEvent event = analyticsLogger.newEvent("compass_native_unit_click");
        final USLEBaseShape0S0000000 eventShape = new USLEBaseShape0S0000000(event, 186);

        // An unsampled event returns before any map or tracker work.
        if (!eventShape.isSampled()) {
            return;
        }

        // Call-to-action details, logged as map field 7, where the page and surface events log
        // null.
        HashMap ctaParams = new HashMap();
        ctaParams.put("cta_type", "settings_icon");

        final SurfaceStateTracker surfaceRegistry = (SurfaceStateTracker) ServiceLocator.get(
                2, 34187, logger.navigator);
        // A null tracker state is logged as a null title.
        final Object surfaceState = surfaceRegistry.getState();
        String pageTitle = surfaceState == null ? null : surfaceState.toString();
        final USLEBaseShape0S0000000 shape = eventShape.A0H(logger.entryPoint, 140)
                .A0H(logger.surfaceId, 420)
                .A0H(logger.entryPoint, 81)
                .A0H(StringChecks.isEmpty(logger.sourceId) ? null : logger.sourceId, 82);
        shape.putString("unit_type", "TITLE");
        shape.putString("unit_subtype", "none");
        // A long field keyed by a constant string is always 0 for this event.
        shape.putLong(AnalyticsConstants.$const$string(949), 0L);
        shape.A0H(pageTitle, 27);
        shape.A0J(ctaParams, 7);
        shape.A0J(logger.extras, 20);
        shape.A0J(logger.pageParams, 5);
        shape.A0H(logger.pageId, 423);
        shape.log();
    }
}
