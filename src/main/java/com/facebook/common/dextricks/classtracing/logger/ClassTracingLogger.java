/*
 * Reads the flag once, when the class is loaded, and keeps it; isEnabled only returns that stored
 * value, so setting the property later changes nothing.
 */
package com.facebook.common.dextricks.classtracing.logger;

/**
 * Class load tracing, used to record which classes a run loads; it is on when the process was
 * started with the system property {@code fb.class_tracing=true}. While it runs, class preloading
 * stays off so that it does not distort the trace.
 */
public final class ClassTracingLogger {
    public static final boolean sEnabled = Boolean.getBoolean("fb.class_tracing");

    private ClassTracingLogger() {
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
