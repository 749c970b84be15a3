/*
 * Fans each native view event out to every registered listener in registration order, and builds
 * the one-entry "value" payload used for flag or number events. A view's dispatcher is found from
 * its React context and its view id; when none is found, the event is dropped.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the events of native views to JS: each event names its view's tag, and its listeners
 * (the JS side) receive it in order.
 */
public final class ViewEventDispatcher {
    /** A receiver of view events. */
    public interface EventListener {
        void onEvent(int viewTag, String eventName, WritableNativeMap payload);
    }

    /**
     * The list is copy-on-write, so adding or removing a listener during a dispatch does not
     * disturb the loop, which walks the list as it stood when the loop began.
     */
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatchEvent(int viewTag, String eventName, WritableNativeMap payload) {
        for (EventListener listener : listeners) {
            listener.onEvent(viewTag, eventName, payload);
        }
    }

    /** Sends a view's value event (value: a flag or a number) through its context's dispatcher. */
    public static void dispatchValue(View view, String eventName, Object value) {
        ViewEventDispatcher dispatcher = ViewContextUtil.getEventDispatcher(ViewContextUtil.getReactContext(view), view.getId());
        if (dispatcher == null) {
            return;
        }
        WritableNativeMap payload = new WritableNativeMap();
        if (value instanceof Boolean) {
            payload.putBoolean("value", (Boolean) value);
        } else {
            // Any value that is not a Boolean must be a Number.
            payload.putDouble("value", ((Number) value).doubleValue());
        }
        dispatcher.dispatchEvent(view.getId(), eventName, payload);
    }
}
