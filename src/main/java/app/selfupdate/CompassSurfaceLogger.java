/*
 * Holds the entry point, referrer, tag, source, surface and page params for a Compass surface, and
 * logs page and surface events from them. Each *Async method submits a task holding this logger
 * through the navigator scope; the close tasks call back into the synchronized log methods. Unlike
 * the native logger, it owns a SurfaceStateTracker created in the constructor and reads titles
 * from it directly. logPageClose records the page title in lastPageTitle, and logSurfaceClose
 * prefers it over the tracker's state.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.inject.ContextScoped;

import java.util.HashMap;
import java.util.Map;

@ContextScoped
public final class CompassSurfaceLogger {

    public static InjectionState sLogger;

    public String entryPoint;
    public String referrer;
    public String tag;
    public String sourceId;
    public String surfaceId;
    public Map pageParams;
    /**
     * Set by logPageClose, including to null, and read by logSurfaceClose.
     */
    private String lastPageTitle;
    /**
     * Scope for every ServiceLocator lookup here and in the tasks, built from the constant 2 and
     * the injector.
     */
    public ScopeState navigator;
    /**
     * Created once per logger and read by this class and by its open tasks.
     */
    public final SurfaceStateTracker surfaceRegistry;

    public CompassSurfaceLogger(Injector injector) {
        navigator = new ScopeState(2, injector);
        surfaceRegistry = SurfaceStateTracker.create(injector);
    }

    public final synchronized void closeSurfaceAsync() {
        final TaskManager taskManager = (TaskManager) ServiceLocator.get(1, 34186, navigator);
        taskManager.submit(new CompassSurfaceCloseTask(this));
    }

    public final synchronized void logSurfaceClose() {
        final AnalyticsLogger5 analyticsLogger = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, navigator);
        final AnalyticsEvent event = analyticsLogger.newEvent("compass_surface_close");
        final USLEBaseShape0S0000000 eventShape = new USLEBaseShape0S0000000(event, 189);
        // An unsampled event returns before any title lookup.
        if (!eventShape.isSampled()) {
            return;
        }
        String pageTitle = lastPageTitle;
        // Falls back to the tracker only when no page title is stored; getState is called again to
        // read the value.
        if (pageTitle == null && surfaceRegistry.getState() != null) {
            pageTitle = surfaceRegistry.getState().toString();
        }
        final USLEBaseShape0S0000000 shape = eventShape.A0H(surfaceId, 420);
        shape.A0H(pageTitle, 27);
        shape.A0H(entryPoint, 140);
        shape.A0H(sourceId, 423);
        shape.log();
    }

    public final synchronized void openSurfaceAsync() {
        final TaskManager taskManager = (TaskManager) ServiceLocator.get(1, 34186, navigator);
        taskManager.submit(new CompassSurfaceOpenTask(this));
    }

    public final synchronized void closePageAsync() {
        final TaskManager taskManager = (TaskManager) ServiceLocator.get(1, 34186, navigator);
        taskManager.submit(new CompassPageCloseTask(this));
    }

    public final synchronized void logPageClose() {
        final AnalyticsLogger5 analyticsLogger = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, navigator);
        final AnalyticsEvent event = analyticsLogger.newEvent("compass_page_close");
        final USLEBaseShape0S0000000 eventShape = new USLEBaseShape0S0000000(event, 187);
        // Returning here leaves lastPageTitle unchanged.
        if (!eventShape.isSampled()) {
            return;
        }
        SurfaceState node = surfaceRegistry.getState();
        String pageTitle = (node == null) ? null : node.toString();
        // A null state clears the stored title, so the next surface close reads the tracker.
        lastPageTitle = pageTitle;
        final USLEBaseShape0S0000000 shape = eventShape.A0H(surfaceId, 420);
        shape.A0H(pageTitle, 27);
        shape.A0H(entryPoint, 140);
        shape.A0H(sourceId, 423);
        // An empty tag is sent as null.
        shape.A0H(
                StringChecks.isEmpty(tag) ? null : tag,
                82);
        Map params = pageParams;
        // A null pageParams is logged as an empty map.
        shape.A0J(params == null ? new HashMap() : params, 5);
        shape.A0H(referrer, 176);
        shape.log();
    }

    public final synchronized void openPageAsync() {
        final TaskManager taskManager = (TaskManager) ServiceLocator.get(1, 34186, navigator);
        taskManager.submit(new CompassPageOpenTask(this));
    }

}
