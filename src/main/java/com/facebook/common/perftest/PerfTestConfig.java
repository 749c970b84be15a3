/*
 * Every lookup, through A00 or getInstance, returns the same eagerly made instance; the injector
 * argument is ignored.
 */
package com.facebook.common.perftest;

/**
 * The performance test settings of the app, one per process.
 */
public class PerfTestConfig {

    private static final PerfTestConfig INSTANCE = new PerfTestConfig();

    public static PerfTestConfig A00(Object injector) {
        return INSTANCE;
    }

    public static PerfTestConfig getInstance(Object injector) {
        return INSTANCE;
    }
}
