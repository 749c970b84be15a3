/*
 * Keeps a Handler bound to the given looper, so session logging can be posted to that looper's
 * thread, together with the performance logger.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Marks player sessions in the performance log, on the player's thread. While session tracking
 * is on (the 1900596 gate) a session marker stays open until it ends or times out; off, each is
 * logged as a point.
 */
public final class PlayerSessionTracker {
    public final Handler handler;
    public final QuickPerformanceLogger quickLogger;

    public PlayerSessionTracker(Looper looper, QuickPerformanceLogger quickLogger) {
        // Work posted to this Handler runs on the given looper's thread, in posting order.
        this.handler = new Handler(looper);
        this.quickLogger = quickLogger;
    }

    /**
     * Static, so the gate can be checked before any tracker exists; it is re-read on every call.
     */
    public static boolean isEnabled() {
        return QuickExperimentGate.isEnabled(1900596);
    }
}
