/*
 * Read anew on each call, so later changes count; it is true only for "true" (case ignored) and
 * false when unset.
 */
package com.facebook.common.perftest.base;

/**
 * Whether the app runs under a performance test: set by the test harness through the
 * {@code perftest.running} system property.
 */
public class PerfTestConfigBase {
    public static final String RUNNING_PROPERTY = "perftest.running";

    public static boolean isPerfTestRunning() {
        return Boolean.getBoolean(RUNNING_PROPERTY);
    }
}
