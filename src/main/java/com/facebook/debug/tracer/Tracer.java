/*
 * Every begin variant, with or without arguments, calls Trace.beginSection, and every end variant
 * calls Trace.endSection, so a section begun under one name can be closed by any of the end
 * methods. Sections nest per thread: an end closes the innermost section that the same thread
 * opened.
 */
package com.facebook.debug.tracer;

import android.os.Trace;

/**
 * Named trace sections on the calling thread, written to Android's system trace. A name with
 * arguments is formatted (String.format) first; each begin is closed by one end.
 */
public final class Tracer {

    /**
     * The class has only static members, so no instance is ever made.
     */
    private Tracer() {
    }

    public static void A03(String name) {
        Trace.beginSection(name);
    }

    /** Begins a section whose name is the format filled with the arguments. */
    public static void A05(String format, Object... args) {
        // The format runs before beginSection, so a bad format throws and no section is opened
        // that would need an end.
        Trace.beginSection(String.format(format, args));
    }

    public static void A02() {
        Trace.endSection();
    }

    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void beginSection(String format, Object... args) {
        Trace.beginSection(String.format(format, args));
    }

    public static void startSection(String name) {
        Trace.beginSection(name);
    }

    public static void startTracer(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }

    public static void endSection() {
        Trace.endSection();
    }

    public static void stopTracer() {
        Trace.endSection();
    }
}
