/*
 * Each emitter belongs to one picker and addresses every event to that picker's view id, as it is
 * when the event fires, through the dispatcher given at construction.
 */
package app.selfupdate;

import com.facebook.react.bridge.WritableNativeMap;

/** Tells JS which item of a picker the user chose: event topSelect with its position. */
public final class PickerEventEmitter {
    private final PickerView picker;
    private final ViewEventDispatcher dispatcher;

    public PickerEventEmitter(PickerView picker, ViewEventDispatcher dispatcher) {
        this.picker = picker;
        this.dispatcher = dispatcher;
    }

    public void onSelected(int position) {
        WritableNativeMap payload = new WritableNativeMap();
        // The position goes out as a double because JS numbers are doubles; -1 means nothing is
        // selected.
        payload.putDouble("position", position);
        dispatcher.dispatchEvent(picker.getId(), "topSelect", payload);
    }
}
