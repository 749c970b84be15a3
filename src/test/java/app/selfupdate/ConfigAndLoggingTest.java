package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Gates answer the caller's default until set; logged events can be read back; a sampled error is
 * reported once per rate.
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

        AnalyticsLogger5 analytics = (AnalyticsLogger5) ServiceLocator.get(0, 34199, injector);
        USLEBaseShape0S0000000 shaped = new USLEBaseShape0S0000000(analytics.newEvent("shaped_event"), 60);
        assertTrue(shaped.isSampled());
        shaped.setString("v", 515).log();
        assertEquals("v", EventLog.last("shaped_event").get("field_515"));
    }

    @Test
    public void sampledErrorIsReportedOncePerRate() {
        AppErrorReporter reporter = (AppErrorReporter) ServiceLocator.get(0, 9850, injector);
        for (int i = 0; i < 3; i++) {
            reporter.reportSampled("sampled_category", "message " + i, 3);
        }
        EventLogger reported = EventLog.last("soft_error");
        assertEquals("message 0", reported.get("message"));
        reporter.reportSampled("sampled_category", "message 3", 3);
        assertEquals("message 3", EventLog.last("soft_error").get("message"));
    }
}
