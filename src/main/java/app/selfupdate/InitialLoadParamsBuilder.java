/*
 * Mutable fields for InitialLoadParams; only startTime is set at construction, the rest default to
 * false or null.
 */
package app.selfupdate;

public final class InitialLoadParamsBuilder {
    public MarkerConfig config;
    public boolean isCached;
    public boolean isPrefetch;
    public RenderMarker marker;
    public long startTime;

    public InitialLoadParamsBuilder(long j) {
        this.startTime = j;
    }
}
