/*
 * Mutable record whose fields read false and 0 until they are filled in.
 */
package app.selfupdate;

/** How a prefetch went: whether it succeeded and when it started and ended (ms). */
public class PrefetchResult {
    public boolean succeeded;
    public long startTime;
    public long endTime;
}
