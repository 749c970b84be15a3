/*
 * Identity conversion: convert returns its argument unchanged, so 5000 stays 5000; the class
 * cannot be instantiated.
 */
package app.selfupdate;

/**
 * Turns a monotonic timestamp in nanoseconds into the trace clock's; both are the monotonic
 * clock, so the value is kept.
 */
public final class NanosConverter {
    private NanosConverter() {
    }

    public static long convert(long monotonicNanos) {
        return monotonicNanos;
    }
}
