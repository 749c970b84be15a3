/*
 * Holds the entry point, session, source, page and surface values for a native Compass screen and
 * turns them into analytics events. Each *Async method looks up a task manager through navigator
 * and submits a task that holds this logger. The surface-close and page-close tasks call back into
 * logSurfaceClose and logPageClose, while the open tasks read the public fields directly.
 * logPageClose stores the page title in lastPageTitle, and logSurfaceClose prefers that stored
 * title over the tracker's current state. Every method except the constructor is synchronized on
 * the instance.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.inject.ContextScoped;

import java.util.Map;

@ContextScoped
public final class CompassNativeLogger {

    public static InjectionState sLogger;

    public String entryPoint;
    public String sessionId;
    public String sourceId;
    public String pageId;
    public String surfaceId;
    public Map pageParams;
    public Map extras;
    /**
     * Written only by logPageClose, even when the title there is null, and read only by
     * logSurfaceClose.
     */
    private String lastPageTitle;
    /**
     * Scope passed to every ServiceLocator.get call in this class and in its tasks, built from the
     * constant 3 and the injector.
     */
    public ScopeState navigator;

    public CompassNativeLogger(Injector injector) {
        navigator = new ScopeState(3, injector);
    }

    public final synchronized void closeSurfaceAsync() {
        final TaskManager taskManager = (TaskManager) ServiceLocator.get(1, 34186, navigator);
        taskManager.submit(new CompassNativeSurfaceCloseTask(this));
    }

    public final synchronized void logSurfaceClose() {
        final AnalyticsLogger5 analyticsLogger = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, navigator);
        final AnalyticsEvent event = analyticsLogger.newEvent("compass_native_surface_close");
        final USLEBaseShape0S0000000 eventShape = new USLEBaseShape0S0000000(event, 184);
        // An unsampled event returns before any state is read, so nothing is logged.
        if (!eventShape.isSampled()) {
            return;
        }
        String pageTitle = lastPageTitle;
        // The tracker's state is used only when no page close has stored a title. The tracker is
        // looked up and getState is called twice, once for the null check and once for the value.
        if (pageTitle == null) {
            final SurfaceStateTracker surfaceRegistry = (SurfaceStateTracker) ServiceLocator.get(
                    2, 34187, navigator);
            if (surfaceRegistry.getState() != null) {
                final SurfaceStateTracker tracker = (SurfaceStateTracker) ServiceLocator.get(
                        2, 34187, navigator);
                pageTitle = tracker.getState().toString();
            }
        }
        final USLEBaseShape0S0000000 shape = eventShape.A0H(entryPoint, 140)
                .A0H(surfaceId, 420);
        shape.A0H(pageTitle, 27);
        shape.A0H(pageId, 423);
        // Map field 7 is always set to null for this event.
        shape.A0J(null, 7);
        shape.A0J(extras, 20);
        shape.log();
    }

    public final synchronized void openSurfaceAsync() {
        final TaskManager taskManager = (TaskManager) ServiceLocator.get(1, 34186, navigator);
        taskManager.submit(new CompassNativeSurfaceOpenTask(this));
    }

    public final synchronized void closePageAsync() {
        final TaskManager taskManager = (TaskManager) ServiceLocator.get(1, 34186, navigator);
        taskManager.submit(new CompassNativePageCloseTask(this));
    }

    public final synchronized void logPageClose() {
        final AnalyticsLogger5 analyticsLogger = (AnalyticsLogger5) ServiceLocator.get(
                0, 34199, navigator);
        final AnalyticsEvent event = analyticsLogger.newEvent("compass_native_page_close");
        final USLEBaseShape0S0000000 eventShape = new USLEBaseShape0S0000000(event, 182);
        // Returning here skips the lastPageTitle update, so a later surface close may use an older
        // title or fall back to the tracker.
        if (!eventShape.isSampled()) {
            return;
        }
        final SurfaceStateTracker tracker = (SurfaceStateTracker) ServiceLocator.get(
                2, 34187, navigator);
        SurfaceState node = tracker.getState();
        String pageTitle = node == null ? null : node.toString();
        // A null state clears the stored title, which makes the next logSurfaceClose read the
        // tracker instead.
        lastPageTitle = pageTitle;
        // entryPoint fills both field 140 and field 81.
        final USLEBaseShape0S0000000 shape = eventShape.A0H(entryPoint, 140)
                .A0H(surfaceId, 420)
                .A0H(entryPoint, 81)
                .A0H(sourceId, 82);
        shape.A0H(pageTitle, 27);
        shape.A0H(pageId, 423);
        shape.A0J(pageParams, 5);
        shape.A0J(null, 7);
        shape.A0H(sessionId, 176);
        shape.A0J(extras, 20);
        shape.log();
    }

    public final synchronized void openPageAsync() {
        final TaskManager taskManager = (TaskManager) ServiceLocator.get(1, 34186, navigator);
        taskManager.submit(new CompassNativePageOpenTask(this));
    }

}
