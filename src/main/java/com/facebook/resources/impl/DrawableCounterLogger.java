/*
 * Lazily created, process-wide counter keyed by int id: A00 returns the single instance, and A02
 * adds one to the count of that id.
 */
package com.facebook.resources.impl;

import android.util.SparseIntArray;

import app.selfupdate.Injector;

/**
 * Counts how often each drawable id is loaded through the app's resources.
 */
public final class DrawableCounterLogger {
    private static DrawableCounterLogger instance;
    private final SparseIntArray counts = new SparseIntArray();

    /**
     * Synchronized, so two first callers can't each create an instance.
     */
    public static synchronized DrawableCounterLogger A00(Injector injector) {
        if (instance == null) {
            instance = new DrawableCounterLogger();
        }
        return instance;
    }

    public final synchronized void A02(int id) {
        // SparseIntArray.get returns 0 for a missing id, so the first call stores 1; the lock
        // keeps the read and the write together.
        this.counts.put(id, this.counts.get(id) + 1);
    }
}
