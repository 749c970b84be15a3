/*
 * Plain holder of one event for a component; the fields are final, but args is the caller's array,
 * stored without copying.
 */
package app.selfupdate;

/** One event sent to a component: its id, the component it is for and its arguments. */
public final class EventData {
    public final int eventId;
    public final ComponentInstance component;
    public final Object[] args;

    public EventData(int eventId, ComponentInstance component, Object[] args) {
        this.eventId = eventId;
        this.component = component;
        this.args = args;
    }
}
