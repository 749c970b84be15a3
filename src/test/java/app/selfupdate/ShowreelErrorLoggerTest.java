/*
 * Calls ShowreelErrorLogger.reportError with a logger fetched from the injector by id and checks
 * the showreel_native_error event it logs. The source, the attribute id and the video id each go
 * to their own field, and the session id and error code are joined into one JSON string.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A showreel error is logged with its identifiers and a JSON extra of session and code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowreelErrorLoggerTest {
    @Test
    public void errorIsLoggedWithItsSessionAndCode() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // Looked up by a numeric id as it stands and cast to the type reportError takes.
        AnalyticsLogger5 analytics = (AnalyticsLogger5) ServiceLocator.get(-1, 34199, injector);
        ShowreelErrorLogger.reportError(analytics, "keyframes", "Create drawable failed", "intro", "WARN",
                new ShowreelAttributes("attr-1", null, null), new ShowreelNativeLoggingIdentifiers("video-7", "sess-3"), 2);

        EventLogger event = EventLog.last("showreel_native_error");
        assertEquals("keyframes", event.get("field_146"));
        assertEquals("attr-1", event.get("field_471"));
        assertEquals("video-7", event.get("field_515"));
        // This field holds the four-letter string null rather than being left out.
        assertEquals("null", event.get("field_13"));
        // The exact-string compare depends on the JSON listing the session before the code.
        assertEquals("{\"sess_id\":\"sess-3\",\"error_code\":2}", event.get("field_173"));
    }
}
