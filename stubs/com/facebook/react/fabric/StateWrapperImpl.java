// Stands in for com.facebook.react.fabric.StateWrapperImpl: the state a native view shares with its JS component.
package com.facebook.react.fabric;

import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeMap;

/** The state a native view shares with its component: read by the view, replaced by an update. */
public class StateWrapperImpl {
    private volatile ReadableNativeMap state;

    public StateWrapperImpl(ReadableNativeMap state) {
        this.state = state;
    }

    public ReadableNativeMap getState() {
        return state;
    }

    public void updateStateImpl(WritableNativeMap update) {
        state = update;
    }
}
