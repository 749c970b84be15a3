package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Surfaces' render markers (41173) with the fetch times they record, and the listener (41174)
 * that cancels the default marker when another performance marker ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SurfaceLogsJobsTest {

    @Test
    public void surfaceMarkersAreKeptByIdAndTheDefaultOneIsCancelledByAnother() throws Exception {
        // The registry is one per process, built from the first application that asked for it:
        // drop the one an earlier test's application built.
        java.lang.reflect.Field shared = RenderMarkerRegistry.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        RenderMarkerRegistry registry = (RenderMarkerRegistry) ServiceLocator.get(41173, injector);
        PropertyBag voyager = new PropertyBag("VoyagerEndpointProps");
        voyager.putValues(Map.of("ttrc_marker_id", 458817));
        PropertyBag plain = new PropertyBag("plain");

        RenderMarker voyagerMarker = RenderMarkerRegistry.overrideMarker(registry, voyager, "test");
        RenderMarker defaultMarker = RenderMarkerRegistry.overrideMarker(registry, plain, "test");
        assertSame(voyagerMarker, registry.getMarkerFor(voyager));
        assertSame(defaultMarker, registry.getMarker(196685));

        QuickPerformanceLogger performanceLogger = (QuickPerformanceLogger) ServiceLocator.get(41705, injector);
        performanceLogger.markerStart(13238297);
        performanceLogger.markerEnd(13238297, (short) 2);

        EventLogger cancelled = EventLog.last("render_marker_196685");
        assertNotNull(cancelled);
        assertEquals("cancelled", cancelled.get("outcome"));

        // A surface's fetch of 3.5 s (times in the clock's milliseconds) is recorded in seconds.
        registry.recordFetchTime(voyager, new FetchTiming() {
            @Override
            public long getStartTime() {
                return 1000L;
            }

            @Override
            public long getEndTime() {
                return 4500L;
            }
        }, 3);
        voyagerMarker.cancel();
        assertEquals(3L, EventLog.last("render_marker_458817").get("interval_seconds"));
    }
}
