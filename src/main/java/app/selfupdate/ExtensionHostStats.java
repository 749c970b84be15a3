/*
 * Plain mutable counters and nanosecond timestamps for one extension host over a tracked interval.
 */
package app.selfupdate;

/**
 * One extension host's counts between the tracker's start and end of its marker. The counts are
 * kept by the extension hosts; nothing in the app counts them, so they stay 0.
 */
public final class ExtensionHostStats {
    /**
     * The difference between the two marks is the interval's length in nanoseconds.
     */
    public long startNanos;
    public long endNanos;
    public int isNeededCount;
    public int onGetExtensionCount;
    public int notNullExtensionCount;
    public boolean exceptionThrown;
}
