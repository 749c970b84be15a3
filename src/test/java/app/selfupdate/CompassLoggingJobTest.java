package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The compass loggers log page and surface opens and closes through their
 * tasks on the task manager; the search entity type helper names and matches entity types.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassLoggingJobTest {

    /** Waits for the tasks queued so far: the task manager runs them one at a time, in order. */
    private static void drain(Injector injector) throws Exception {
        ((TaskManager) ServiceLocator.get(34186, injector)).submit(() -> { }).get();
    }

    private static Map<String, Object> logged(String name) {
        return EventLog.last(name).params;
    }

    @Test
    public void nativeAndSurfaceLoggersLogOpensAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);
        CompassNativeLogger nativeLogger = (CompassNativeLogger) ServiceLocator.get(41438, app);
        nativeLogger.entryPoint = "bookmark";
        nativeLogger.surfaceId = "surface-1";
        nativeLogger.pageId = "page-1";
        nativeLogger.sessionId = "session-1";
        nativeLogger.extras = Collections.singletonMap("k", "v");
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
        assertNull(pageOpen.get("field_27"));
        assertEquals("surface-1", logged("compass_native_surface_open").get("field_420"));
        Map<String, Object> pageClose = logged("compass_native_page_close");
        assertEquals("bookmark", pageClose.get("field_81"));
        assertEquals(Collections.singletonMap("k", "v"), logged("compass_native_surface_close").get("field_20"));

        CompassSurfaceLogger surfaceLogger = new CompassSurfaceLogger(injector);
        surfaceLogger.entryPoint = "tab";
        surfaceLogger.surfaceId = "surface-2";
        surfaceLogger.tag = "";
        surfaceLogger.referrer = "feed";
        surfaceLogger.openPageAsync();
        surfaceLogger.openSurfaceAsync();
        surfaceLogger.closePageAsync();
        surfaceLogger.closeSurfaceAsync();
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

    /** A search result that is both a named entity and a selectable item. */
    private static final class Result implements NamedEntity, SelectableItem {
        private final String type;
        private final String name;
        private final String mode;

        Result(String type, String name, String mode) {
            this.type = type;
            this.name = name;
            this.mode = mode;
        }

        @Override
        public String getDescription() {
            return type;
        }

        @Override
        public String getId() {
            return name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDisplayText() {
            return mode;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    }

    @Test
    public void entityTypeHelperMatchesGatedTypesByMode() {
        Application app = RuntimeEnvironment.getApplication();
        EntityTypeHelper helper = (EntityTypeHelper) ServiceLocator.get(41778, app);
        ViewerContext2 query = new ViewerContext2("Jose", "token", null);
        // The user type's gate is on in the shipped settings; accents are ignored.
        assertTrue(helper.isMatchingEntity(1, new Result("User", "José Díaz", "prefix"), query));
        assertFalse(helper.isMatchingEntity(1, new Result("User", "María José", "prefix"), query));
        assertTrue(helper.isMatchingEntity(1, new Result("User", "María José", "substring"), query));
        // Pages are gated off, other modes than 1 never match, unknown modes never match.
        assertFalse(helper.isMatchingEntity(1, new Result("Page", "Jose", "exact"), query));
        assertFalse(helper.isMatchingEntity(2, new Result("User", "Jose", "exact"), query));
        assertFalse(EntityTypeHelper.matchesWithMode("fuzzy", "Jose", "Jose"));
        assertTrue(EntityTypeHelper.matchesWithMode("trimmed", " bob", "Bob"));

        assertEquals("ENTITY_USER", EntityTypeHelper.entityTypeToTag("User"));
        assertEquals("ENTITY_APPS", EntityTypeHelper.entityTypeToTag("Application"));
        assertNull(EntityTypeHelper.entityTypeToTag("Hashtag"));
    }
}
