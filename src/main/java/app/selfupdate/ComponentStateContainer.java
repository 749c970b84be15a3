/*
 * Adapts generic state updates into the PendingStateUpdate form that subclasses implement.
 */
package app.selfupdate;

/** A component state whose updates are applied as pending updates. */
public abstract class ComponentStateContainer extends StateContainer {
    public abstract void applyStateUpdate(PendingStateUpdate update);

    @Override
    public void applyStateUpdate(StateUpdate update) {
        // An update that is already pending is passed through unchanged; any other is rebuilt from
        // its type and params, so subclasses only ever see one kind.
        applyStateUpdate(update instanceof PendingStateUpdate ? (PendingStateUpdate) update
                : new PendingStateUpdate(update.type, update.params));
    }
}
