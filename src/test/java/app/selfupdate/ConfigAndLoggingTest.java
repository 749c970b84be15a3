package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Gates answer the caller's default until set; logged events can be read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndLoggingTest {
    private static final long PREFETCH = 286495793616883L;
    private static final long MAX_PAGES = 567970770257791L;

    private Injector injector;

    @Before
    public void setUp() {
        ConfigServices.register();
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppConfigStore.getInstance().unset(PREFETCH);
        AppConfigStore.getInstance().unset(MAX_PAGES);
    }

    @Test
    public void gateAnswersDefaultUntilSet() {
        FeedLoaderConfig unset = new FeedLoaderConfig(injector);
        assertFalse(unset.prefetchEnabled);
        assertEquals(120, unset.maxPageCount);

        AppConfigStore.getInstance().set(PREFETCH, true);
        AppConfigStore.getInstance().set(MAX_PAGES, 7L);
        FeedLoaderConfig set = new FeedLoaderConfig(injector);
        assertTrue(set.prefetchEnabled);
        assertEquals(7, set.maxPageCount);
        assertEquals(30, set.pageLimit);
    }

    @Test
    public void loggedEventIsWrittenAndReadBack() {
        new SessionlessLogger(new EventLogger(injector)).logConfigFetchParseError("{}", new IllegalStateException("bad"));
        EventLogger event = EventLog.last("config_fetch_parse_error");
        assertNotNull(event);
        assertEquals("{}", event.get("raw_response"));
        assertEquals("bad", event.get("error_message"));
    }
}
