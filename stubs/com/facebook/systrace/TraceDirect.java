// Stands in for com.facebook.systrace.TraceDirect: writes async trace events straight to the system trace.
package com.facebook.systrace;

import android.os.Trace;

/**
 * Async trace events of a marker instance, written to Android's system trace under the marker's
 * cookie. The system trace takes its own timestamps, so the given ones are not written.
 */
public final class TraceDirect {
    private TraceDirect() {
    }

    /** The marker entered a stage: an async section named by marker and stage begins. */
    public static void asyncTraceStageBegin(String name, int cookie, long timestampNanos, String stage) {
        Trace.beginAsyncSection(name + " " + stage, cookie);
    }

    /** The marker's async section ends. */
    public static void asyncTraceEnd(String name, int cookie, long timestampNanos) {
        Trace.endAsyncSection(name, cookie);
    }
}
