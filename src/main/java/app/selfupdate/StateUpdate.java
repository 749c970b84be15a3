/*
 * Holds the type and the params array as given; the array is stored, not copied, so its contents
 * can still change.
 */
package app.selfupdate;

/**
 * One change to a component's state: the component's own update type and its parameters.
 */
public class StateUpdate {
    public final int type;
    public final Object[] params;

    public StateUpdate(int type, Object[] params) {
        this.type = type;
        this.params = params;
    }
}
