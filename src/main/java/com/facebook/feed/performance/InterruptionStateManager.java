package com.facebook.feed.performance;

import app.selfupdate.ExperimentGate;
import app.selfupdate.Injector;

/**
 * Remembers the last interruption of the feed's loading (such as a new session) and its reason,
 * for the feed's performance logging. One per application, held in A03.
 */
public class InterruptionStateManager {

    public static volatile InterruptionStateManager A03;

    private String lastInterruption;
    private String lastReason;

    public InterruptionStateManager(Injector injector, ExperimentGate experimentGate) {
    }

    /** Records an interruption and its reason; a later one replaces it. */
    public static void A00(InterruptionStateManager manager, String interruption, String reason) {
        synchronized (manager) {
            manager.lastInterruption = interruption;
            manager.lastReason = reason;
        }
    }
}
