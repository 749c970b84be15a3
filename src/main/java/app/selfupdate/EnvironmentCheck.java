/*
 * Compares the runtime's maximum heap, Runtime.maxMemory, with 64 MiB (67,108,864 bytes); exactly
 * equal counts as passing.
 */
package app.selfupdate;

/**
 * Whether this device can afford the image memory cache: a heap of at least 64 MiB.
 */
public final class EnvironmentCheck {
    private static final long MIN_HEAP_BYTES = 64L * 1024 * 1024;

    private EnvironmentCheck() {
    }

    public static boolean passes() {
        return Runtime.getRuntime().maxMemory() >= MIN_HEAP_BYTES;
    }
}
