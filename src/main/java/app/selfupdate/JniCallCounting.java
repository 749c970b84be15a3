/*
 * Holds one switch, written at start-up from the config and read by the code that counts native
 * map and array calls.
 */
package app.selfupdate;

/** Whether the calls across to native maps and arrays are counted for perf markers; set at start from the config. */
public final class JniCallCounting {
    /**
     * volatile, so the value written at start is seen by every thread that reads it afterwards.
     */
    public static volatile boolean enabled;

    private JniCallCounting() {
    }
}
