/*
 * A queued state update that adds nothing to its base update's type and parameters.
 */
package app.selfupdate;

/** A state update queued for a component: its update type and parameters. */
public class PendingStateUpdate extends StateUpdate {
    public PendingStateUpdate(int type, Object[] params) {
        super(type, params);
    }
}
