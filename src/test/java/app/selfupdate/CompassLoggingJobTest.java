/*
 * Each test runs under a GraphQL server rule and reads logged events back from EventLog by name.
 * The loggers queue their work on the task manager, so each test calls drain before reading the
 * log. The first test opens and closes a page and a surface through the native logger and the
 * surface logger. The second test launches a screen, then sends a settings click that takes that
 * screen's name as its page title. The third calls the entity type helper directly.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.facebook.compass.surface.CompassSurfaceFragment;

import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The compass loggers log page and surface opens and closes through their
 * tasks on the task manager, and a settings click with the screen last resumed as its page title;
 * the search entity type helper names, gates and matches entity types.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassLoggingJobTest {
    /**
     * JUnit applies this rule around each test method.
     */
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();

    /** Waits for the tasks queued so far: the task manager runs them one at a time, in order. */
    private static void drain(Injector injector) throws Exception {
        ((TaskManager) ServiceLocator.get(34186, injector)).submit(() -> { }).get();
    }

    /**
     * Only the newest event under a name is visible, so each name can be checked once all queued
     * tasks have run.
     */
    private static Map<String, Object> logged(String name) {
        return EventLog.last(name).params;
    }

    @Test
    public void nativeAndSurfaceLoggersLogOpensAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);
        // The fields are set before the first async call, so every queued event carries them.
        CompassNativeLogger nativeLogger = (CompassNativeLogger) ServiceLocator.get(41438, app);
        nativeLogger.entryPoint = "bookmark";
        nativeLogger.surfaceId = "surface-1";
        nativeLogger.pageId = "page-1";
        nativeLogger.sessionId = "session-1";
        nativeLogger.extras = Collections.singletonMap("k", "v");
        // Nothing is in the log after these four calls until drain has waited for their tasks.
        nativeLogger.openSurfaceAsync();
        nativeLogger.openPageAsync();
        nativeLogger.closePageAsync();
        nativeLogger.closeSurfaceAsync();
        drain(injector);

        Map<String, Object> pageOpen = logged("compass_native_page_open");
        assertEquals("bookmark", pageOpen.get("field_140"));
        assertEquals("page-1", pageOpen.get("field_423"));
        assertEquals("session-1", pageOpen.get("field_176"));
        // No screen has reported a surface, so the page title is null.
        assertTrue(pageOpen.containsKey("field_27"));
        // containsKey followed by assertNull tells a key logged with a null value apart from a
        // missing key.
        assertNull(pageOpen.get("field_27"));
        assertEquals("surface-1", logged("compass_native_surface_open").get("field_420"));
        Map<String, Object> pageClose = logged("compass_native_page_close");
        assertEquals("bookmark", pageClose.get("field_81"));
        // The extras map given above appears unchanged in the surface close event.
        assertEquals(Collections.singletonMap("k", "v"), logged("compass_native_surface_close").get("field_20"));

        // This logger is built directly on the injector rather than taken from ServiceLocator.
        CompassSurfaceLogger surfaceLogger = new CompassSurfaceLogger(injector);
        surfaceLogger.entryPoint = "tab";
        surfaceLogger.surfaceId = "surface-2";
        surfaceLogger.tag = "";
        surfaceLogger.referrer = "feed";
        // The page opens here before the surface, the reverse of the native order. Each event is
        // read by name, so the checks do not depend on that order.
        surfaceLogger.openPageAsync();
        surfaceLogger.openSurfaceAsync();
        surfaceLogger.closePageAsync();
        surfaceLogger.closeSurfaceAsync();
        // drain runs once for all four calls; the task manager runs their tasks one at a time, in
        // order.
        drain(injector);

        Map<String, Object> open = logged("compass_page_open");
        // An empty tag is logged as null and missing page params as an empty map.
        assertNull(open.get("field_82"));
        assertEquals(Collections.emptyMap(), open.get("field_5"));
        assertEquals("feed", open.get("field_176"));
        assertEquals("surface-2", logged("compass_surface_open").get("field_420"));
        assertEquals("tab", logged("compass_page_close").get("field_140"));
        assertEquals("surface-2", logged("compass_surface_close").get("field_420"));
    }

    @Test
    public void aUnitClickLogsTheScreenLastResumedAsItsPageTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);
        Bundle extras = new Bundle();
        // The screen this launch resumes is the one whose name the click logs as its page title
        // below.
        extras.putInt("ENDPOINT_TYPE", 0);
        ((VoyagerEndpointLauncher) ServiceLocator.get(41178, injector)).launch(extras);
        // The next intent started on the application is built into a running FragmentHostActivity,
        // so its screen has been resumed before the click.
        Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // Nothing in the app makes the compass surface or sets its scope.
        CompassSurfaceFragment surface = new CompassSurfaceFragment();
        surface.A06 = new ScopeState(0, injector);
        // The listener is called directly with a null view rather than through a real click.
        new CompassSettingsClickListener(surface).onClick(null);
        drain(injector);
        Map<String, Object> click = logged("compass_native_unit_click");
        assertEquals("graph_search_voyager_null_state", click.get("field_27"));
        // The click also logs its call-to-action type as a one-entry map.
        assertEquals(Collections.singletonMap("cta_type", "settings_icon"), click.get("field_7"));
    }

    @Test
    public void entityTypeHelperGatesTypesAndMatchesNamesByMode() {
        EntityTypeHelper helper = (EntityTypeHelper) ServiceLocator.get(41778, RuntimeEnvironment.getApplication());
        // The user type's gate is on in the shipped settings, the page type's off.
        assertTrue(helper.isSupportedType("User"));
        assertFalse(helper.isSupportedType("Page"));
        // A type that entityTypeToTag maps to null is unsupported as well.
        assertFalse(helper.isSupportedType("Hashtag"));
        // Accents and case are ignored.
        assertTrue(EntityTypeHelper.matchesWithMode("prefix", "Jose", "José Díaz"));
        // "prefix" matches only at the start of the whole name, and "María José" starts with
        // "María".
        assertFalse(EntityTypeHelper.matchesWithMode("prefix", "Jose", "María José"));
        assertTrue(EntityTypeHelper.matchesWithMode("substring", "jose", "María José"));
        // "fuzzy" returns false even for two identical strings.
        assertFalse(EntityTypeHelper.matchesWithMode("fuzzy", "Jose", "Jose"));
        // "trimmed" ignores the leading space, and case is ignored as well.
        assertTrue(EntityTypeHelper.matchesWithMode("trimmed", " bob", "Bob"));

        assertEquals("ENTITY_USER", EntityTypeHelper.entityTypeToTag("User"));
        // A tag is not always "ENTITY_" plus the upper-cased name: "Application" becomes
        // ENTITY_APPS, and an unmapped type gives null.
        assertEquals("ENTITY_APPS", EntityTypeHelper.entityTypeToTag("Application"));
        assertNull(EntityTypeHelper.entityTypeToTag("Hashtag"));
    }
}
