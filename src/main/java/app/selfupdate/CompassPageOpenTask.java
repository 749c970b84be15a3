/*
 * Task submitted by CompassSurfaceLogger.openPageAsync that logs compass_page_open from the
 * logger's public fields, without taking the logger's lock. It reads the title from the logger's
 * own surfaceRegistry rather than through ServiceLocator, and it does not store that title for a
 * later surface close.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

import java.util.HashMap;
import java.util.Map;

public final class CompassPageOpenTask extends LoggingTask {
    public final CompassSurfaceLogger logger;

    public CompassPageOpenTask(CompassSurfaceLogger logger) {
        super();
        this.logger = logger;
    }

    public final TaskConfigBase getConfig() {
        return new TaskConfig(2166827706737654L, "news_compass");
    }

    public final void onRun(TaskParams currentParams, TaskParams newParams) {
        final AnalyticsLogger5 analyticsLogger = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, logger.navigator);
        final AnalyticsEvent event = analyticsLogger.newEvent("compass_page_open");
        final USLEBaseShape0S0000000 eventShape = new USLEBaseShape0S0000000(event, 188);
        // An unsampled event returns before the title is read.
        if (!eventShape.isSampled()) {
            return;
        }
        SurfaceState node = logger.surfaceRegistry.getState();
        final USLEBaseShape0S0000000 shape = eventShape.A0H(logger.surfaceId, 420);
        shape.A0H(node == null ? null : node.toString(), 27);
        shape.A0H(logger.entryPoint, 140);
        shape.A0H(logger.sourceId, 423);
        // An empty tag is sent as null.
        shape.A0H(
                StringChecks.isEmpty(logger.tag) ? null : logger.tag,
                82);
        Map params = logger.pageParams;
        // A null pageParams is replaced with a new empty map, so field 5 is never null.
        shape.A0J(params == null ? new HashMap() : params, 5);
        shape.A0H(logger.referrer, 176);
        shape.log();
    }

}
