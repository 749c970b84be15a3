/*
 * Maps each lifecycle event to the state its owner is in once the event has happened, and has no
 * state of its own.
 */
package app.selfupdate;

/**
 * The lifecycle's state machine: the state an owner is in after each event.
 */
public final class LifecycleRegistry {
    private LifecycleRegistry() {
    }

    /** The state after the event; ON_ANY names no stage, so it leads to none (null). */
    public static LifecycleState getStateAfter(LifecycleEvent event) {
        // Each down event lands one state below the one it leaves: ON_STOP goes from STARTED to
        // CREATED, and ON_PAUSE goes from RESUMED to STARTED. A null event throws
        // NullPointerException at the switch.
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return LifecycleState.CREATED;
            case ON_START:
            case ON_PAUSE:
                return LifecycleState.STARTED;
            case ON_RESUME:
                return LifecycleState.RESUMED;
            case ON_DESTROY:
                return LifecycleState.DESTROYED;
            default:
                return null;
        }
    }
}
