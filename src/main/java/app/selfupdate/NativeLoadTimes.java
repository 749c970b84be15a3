/*
 * The fields are static and volatile, so a value written on the loading thread is seen by readers
 * on other threads.
 */
package app.selfupdate;

/** When the React runtime's native libraries started and finished loading (ms); 0 until they did. */
public final class NativeLoadTimes {
    public static volatile long loadStartNanos;
    public static volatile long loadEndNanos;

    private NativeLoadTimes() {
    }
}
