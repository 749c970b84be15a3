/*
 * Holds the database and network thread slots in AtomicReference fields, so a thread can be read
 * or swapped without locking. It also holds a gate flag read once at construction and a
 * priorityApplied mark that reset clears under the object's lock.
 */
package app.selfupdate;

import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The threads a fresh feed's database loads and network fetches run on, shared by the feeds
 * (service 41626); the network thread's priority is raised once its first stories arrive.
 */
public class FreshFeedThreadManager {
    public static final ThreadPriority NETWORK_PRIORITY = ThreadPriority.DEFAULT;

    public final ScopeState injector;
    public final AtomicReference dbThreadRef = new AtomicReference();
    public final AtomicReference networkThreadRef = new AtomicReference();
    public final boolean priorityEnabled;
    /**
     * Starts false, so the first setup may raise the priority; reset puts it back to false.
     */
    public boolean priorityApplied;

    public FreshFeedThreadManager(Injector injector) {
        // The wrapped injector must be assigned first, because the gate lookup on the next line
        // reads this.injector.
        this.injector = new ScopeState(3, injector);
        this.priorityEnabled = ((ExperimentGate) ServiceLocator.get(0, 9875, this.injector)).isEnabled(285129995391819L);
    }

    /** A new setup may raise the network thread's priority again. */
    public synchronized void reset() {
        priorityApplied = false;
    }
}
