/*
 * Service event carrying a DebuggerState under id 71, the id VisualDebuggerEventSubscriber
 * registers for.
 */
package app.selfupdate;

public final class DebuggerStateEvent implements ServiceEvent {
    public DebuggerState data;

    @Override
    public int getEventId() {
        return 71;
    }

    public DebuggerStateEvent(DebuggerState data) {
        this.data = data;
    }
}
