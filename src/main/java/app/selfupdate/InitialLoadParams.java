/*
 * Immutable copy of an InitialLoadParamsBuilder read by InitialLoadLogger.logResult; marker and
 * config may be null, and the logger then derives them from the fetch result.
 */
package app.selfupdate;

public final class InitialLoadParams {
    public final MarkerConfig config;
    public final boolean isCached;
    public final boolean isPrefetch;
    public final RenderMarker marker;
    public final long startTime;

    public InitialLoadParams(InitialLoadParamsBuilder builder) {
        this.startTime = builder.startTime;
        this.isCached = builder.isCached;
        this.isPrefetch = builder.isPrefetch;
        this.marker = builder.marker;
        this.config = builder.config;
    }
}
