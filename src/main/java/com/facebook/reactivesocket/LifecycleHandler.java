/*
 * Base that holds the one LifecycleCallback that subclasses notify.
 */
package com.facebook.reactivesocket;

import common.LifecycleCallback;

/**
 * Tells its callback when the app goes to the background and comes back.
 */
public abstract class LifecycleHandler {
    /**
     * Volatile, so a callback set on one thread is seen by the thread that delivers events;
     * setting it again replaces the old one.
     */
    protected volatile LifecycleCallback callback;

    public void setLifecycleCallback(LifecycleCallback callback) {
        this.callback = callback;
    }
}
