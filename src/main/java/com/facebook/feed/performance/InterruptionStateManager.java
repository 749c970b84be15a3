/*
 * Adds two string annotations, the interruption and its reason, to the feed performance logger
 * that the service locator returns, unless the experiment gate turns them off. The gate read uses
 * true as its default, so logging stays on when the gate has no value. The static A03 field holds
 * a shared instance. A00 takes the instance as an argument and works through its gate, its
 * injector and its lock.
 */
package com.facebook.feed.performance;

import app.selfupdate.ExperimentGate;
import app.selfupdate.FeedPerfLogger;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

/**
 * Annotates the feed's performance log with each interruption of the feed's loading (such as a new
 * session) and its reason, while its gate is on (the default); a later interruption replaces the
 * annotations. One per application, held in A03.
 */
public class InterruptionStateManager {
    /** Gate of the interruption annotations. */
    static final long LOG_INTERRUPTIONS = 907000130L;

    /**
     * Volatile, so a thread that reads the field after another thread has set it sees the finished
     * instance and not a partly built one.
     */
    public static volatile InterruptionStateManager A03;

    private final Injector injector;
    private final ExperimentGate experimentGate;

    public InterruptionStateManager(Injector injector, ExperimentGate experimentGate) {
        this.injector = injector;
        this.experimentGate = experimentGate;
    }

    /** Records an interruption and its reason on the feed's performance log. */
    public static void A00(InterruptionStateManager manager, String interruption, String reason) {
        // The gate is checked before the lookup, so when logging is off no service lookup happens
        // at all.
        if (!manager.experimentGate.getBoolean(LOG_INTERRUPTIONS, true)) {
            return;
        }
        FeedPerfLogger perfLogger = (FeedPerfLogger) ServiceLocator.lookup(-1, 41269, manager.injector);
        // Both annotations are added under the manager's lock, so two concurrent calls on the same
        // manager can't interleave and pair one call's interruption with the other call's reason.
        synchronized (manager) {
            perfLogger.addStringAnnotation("interruption", interruption);
            perfLogger.addStringAnnotation("interruption_reason", reason);
        }
    }
}
