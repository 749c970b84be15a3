// Stands in for com.facebook.react.bridge.BaseJavaModule: base of the native modules JS calls, known by name.
package com.facebook.react.bridge;

/** A native module JS can call, known by its name. */
public abstract class BaseJavaModule {
    public abstract String getName();
}
