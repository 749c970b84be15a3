package app.selfupdate;

/**
 * A UI component's state: the fields a component keeps between renders, changed only through the
 * state updates that its context dispatches.
 */
public abstract class StateContainer {

    /** Applies one update; each subclass reads the update's type and parameters. */
    public abstract void applyStateUpdate(StateUpdate stateUpdate);
}
