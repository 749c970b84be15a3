package com.facebook.systrace;

import android.os.Trace;

/**
 * Stands in for com.facebook.systrace.Systrace: trace sections written to Android's system trace.
 * The long is the trace category; sections are written whatever the category, when system tracing
 * is on.
 */
public final class Systrace {

    private Systrace() {
    }

    /** Whether the system trace is being recorded. */
    public static boolean isTracing(long category) {
        return Trace.isEnabled();
    }

    public static boolean A08(long category) {
        return Trace.isEnabled();
    }

    public static void beginSection(long category, String name) {
        Trace.beginSection(name);
    }

    public static void A01(long category, String name) {
        Trace.beginSection(name);
    }

    public static void endSection(long category) {
        Trace.endSection();
    }

    public static void A00(long category) {
        Trace.endSection();
    }

    /** Begins an asynchronous section; the same name and cookie end it. */
    public static void A02(long category, String name, int cookie) {
        Trace.beginAsyncSection(name, cookie);
    }

    public static void A04(long category, String name, int cookie) {
        Trace.endAsyncSection(name, cookie);
    }
}
