/*
 * Receives id-71 events and, for the player whose key is in playerRef, queues an asynchronous
 * type-0 state update carrying the new DebuggerState to its component.
 */
package app.selfupdate;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class VisualDebuggerEventSubscriber implements ServiceEventSubscriber {
    public final AndroidComponentContext componentContext;
    public final ServiceEventDispatcher eventBus;
    public AtomicReference playerRef;

    public VisualDebuggerEventSubscriber(AndroidComponentContext c, ServiceEventDispatcher eventBus) {
        this.componentContext = c;
        this.eventBus = eventBus;
    }

    @Override
    public void registerEvents(EventTypeRegistry builder) {
        builder.add(71);
    }

    @Override
    public void onEvent(ServiceEvent event) {
        if (event.getEventId() == 71) {
            DebuggerState data = ((DebuggerStateEvent) event).data;
            // TextUtils.equals treats two nulls as equal; playerRef must already be set, as
            // onMount does, or get throws NullPointerException.
            if (TextUtils.equals((CharSequence) this.playerRef.get(), data.playerKey)) {
                AndroidComponentContext c = this.componentContext;
                DebuggerState newState = ((DebuggerStateEvent) event).data;
                // No update is queued when the context has no component scope; type 0 is the only
                // type VisualDebuggerState.applyStateUpdate handles.
                if (c.componentScope != null) {
                    c.updateStateAsync(new StateUpdate(0, new Object[]{newState}), "updateState:FbShowreelNativeVisualDebuggerComponent.updateData");
                }
            }
        }
    }
}
