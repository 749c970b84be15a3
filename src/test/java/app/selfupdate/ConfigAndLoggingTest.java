/*
 * Logs one config parse error through a SessionlessLogger over an injector-built EventLogger. It
 * then checks that the newest event of that name stores the raw response and the exception's
 * message as params.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logged events can be read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndLoggingTest {
    @Test
    public void loggedEventIsWrittenAndReadBack() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        new SessionlessLogger(new EventLogger(injector)).logConfigFetchParseError("{}", new IllegalStateException("bad"));
        EventLogger event = EventLog.last("config_fetch_parse_error");
        assertNotNull(event);
        assertEquals("{}", event.get("raw_response"));
        // The stored error message is the exception's message alone, with no class name.
        assertEquals("bad", event.get("error_message"));
    }
}
