// Stands in for com.facebook.react.modules.core.RCTNativeAppEventEmitter: the JS module app events are sent to.
package com.facebook.react.modules.core;

/** The JS module native code sends app events to. */
public interface RCTNativeAppEventEmitter {
    void emit(String eventName, Object data);
}
