// Stands in for com.facebook.react.bridge.PromiseImpl: a promise answered through two callbacks.
package com.facebook.react.bridge;

/** A promise: resolved with a value through one callback, or rejected with a code and message through the other. */
public class PromiseImpl {
    private final Callback resolve;
    private final Callback reject;

    public PromiseImpl(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    public void resolve(Object value) {
        // Runs on every call; React Native's PromiseImpl drops both callbacks after the first.
        resolve.invoke(value);
    }

    public void reject(String code, String message) {
        WritableNativeMap error = new WritableNativeMap();
        error.putString("code", code);
        error.putString("message", message);
        reject.invoke(error);
    }
}
