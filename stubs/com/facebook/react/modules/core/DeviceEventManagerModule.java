// Stands in for com.facebook.react.modules.core.DeviceEventManagerModule: the native module of device events (renamed members).
package com.facebook.react.modules.core;

import app.selfupdate.ReactInstanceHolder;

import com.facebook.react.bridge.BaseJavaModule;

/** Sends device events (the back key, say) to JS through its context's instance. */
public class DeviceEventManagerModule extends BaseJavaModule {
    /** The JS module device events are sent to. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }

    private final ReactInstanceHolder reactContext;

    public DeviceEventManagerModule(ReactInstanceHolder reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "DeviceEventManager";
    }

    /** The context, while its instance is active; null otherwise. */
    public ReactInstanceHolder A08() {
        return reactContext.isActive() ? reactContext : null;
    }
}
