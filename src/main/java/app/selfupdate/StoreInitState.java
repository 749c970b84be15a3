/*
 * Holds a global flag for whether the pending story store has been restored.
 */
package app.selfupdate;

/**
 * Whether the pending story store has been restored from its database since the app started.
 */
public final class StoreInitState {
    /**
     * Being volatile, a value set on one thread is seen by the others.
     */
    public static volatile boolean initialized;

    private StoreInitState() {
    }
}
