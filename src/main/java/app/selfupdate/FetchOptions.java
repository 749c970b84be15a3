/*
 * Pairs a fetch priority with a prefetch flag; the constructor's argument replaces the MEDIUM
 * default.
 */
package app.selfupdate;

public final class FetchOptions {
    public FetchPriority priority;
    public boolean isPrefetch;

    public FetchOptions(FetchPriority fetchPriority, boolean isPrefetch) {
        this.priority = FetchPriority.MEDIUM;
        this.priority = fetchPriority;
        this.isPrefetch = isPrefetch;
    }
}
