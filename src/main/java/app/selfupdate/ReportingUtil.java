/*
 * Adds the stall fields to the given event and logs it. The event must also be an AnalyticsEvent,
 * or the cast fails.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

/**
 * Finishes and logs a stall detail event: the stall's length (ms), whether it interrupted
 * playback, and whether the event is uploaded at once.
 */
public final class ReportingUtil {
    private ReportingUtil() {
    }

    public static void reportStall(USLEBaseShape0S0000000 event, long stallTimeMs, boolean immediate, boolean interrupted) {
        AnalyticsEvent detail = (AnalyticsEvent) event;
        detail.addLong("stall_time_ms", stallTimeMs);
        detail.addBoolean("is_interrupted", interrupted);
        // When immediate is false the flag is left out entirely, rather than set to false.
        if (immediate) {
            detail.addString("upload_this_event_now", "true");
        }
        detail.log();
    }
}
