/*
 * Records initial-load timing for a fetch result onto a RenderMarker. logResult takes marker and
 * config from the params or derives them from the result's info, adds an initial-load point, then
 * picks one route: hot-load record, classified load event, summary load, plain complete load, or
 * failure with the error message. The hotLoadLogged flag persists across calls: hot results take
 * the hot-load route until a complete hot result has been recorded, then are logged like other
 * loads.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.Summary;

public final class InitialLoadLogger {
    public ScopeState injector;
    public final LoadEventLogger loadLogger;
    private boolean hotLoadLogged;
    private final long startTime;

    public InitialLoadLogger(Context context) {
        ServiceLocator serviceLocator = ServiceLocator.get(context);
        this.injector = new ScopeState(5, serviceLocator);
        this.loadLogger = new LoadEventLogger();
        this.hotLoadLogged = false;
        // Clock time at construction, later passed to markHotLoad as the logger's own start time.
        this.startTime = ((Clock) ServiceLocator.resolve(4, 7, this.injector)).now();
    }

    public final void logResult(FetchResult fetchResult, InitialLoadParams params) {
        ScopeState scopeState = this.injector;
        ((MarkerCleaner) ServiceLocator.resolve(1, 8859, scopeState)).addListener((MarkerCancelListener) ServiceLocator.resolve(2, 41174, scopeState));
        FetchResultInfo fetchResultInfo = fetchResult.info;
        RenderMarker marker = params.marker;
        MarkerConfig config = params.config;
        // With a caller-supplied marker and result info, cancelMarker cancels whatever marker the
        // factory holds under the fallback id.
        if (marker != null && fetchResultInfo != null) {
            ((MarkerCancelListener) ServiceLocator.resolve(2, 41174, this.injector)).cancelMarker();
        }
        // A missing config is built from the fetch timing's start time; if neither params nor info
        // can supply both config and marker, nothing is logged.
        if (config == null && fetchResultInfo != null) {
            config = new MarkerConfig(fetchResultInfo.timing.getStartTime());
        }
        RenderMarkerRegistry renderMarkerRegistry = (RenderMarkerRegistry) ServiceLocator.resolve(0, 41173, scopeState);
        // The registry may return null here, which skips all logging below.
        if (marker == null && fetchResultInfo != null) {
            marker = renderMarkerRegistry.getMarkerFor(fetchResultInfo.props);
        }
        if (marker != null) {
            marker.addPoint("UI_INITIAL_LOAD");
        }
        if (config != null && marker != null) {
            GraphQLResult result = fetchResult.result;
            if (result != null) {
                Summary summary = ((GraphQLResultBase) (Object) result).summary;
                if (summary != null) {
                    // A result with info and no error goes on to classify the load; otherwise a
                    // present summary falls through to logSummaryLoad.
                    if (fetchResultInfo != null && ((FetchResultError) fetchResult).error == null) {
                        boolean isHotLoad = false;
                        if (3 == fetchResultInfo.fetchType) {
                            isHotLoad = true;
                        }
                        if (!isHotLoad || this.hotLoadLogged) {
                            boolean isCached = params.isCached;
                            boolean isPrefetch = params.isPrefetch;
                            long loadStartTime = params.startTime;
                            long cacheTimestamp = fetchResultInfo.cacheTimestamp;
                            boolean hasNetworkData = true;
                            boolean hasCacheData = cacheTimestamp > 0;
                            if (fetchResultInfo.networkTimestamp <= 0) {
                                hasNetworkData = false;
                            }
                            LoadType loadType;
                            // A cache-only result is PARTIAL when its cached summary says the
                            // network part is incomplete, else COMPLETE; any network data gives
                            // NETWORK, and neither gives NONE. Example: cacheTimestamp 5,
                            // networkTimestamp 0 and a summary that is not network complete give
                            // PARTIAL.
                            if (hasCacheData && !hasNetworkData) {
                                Summary cachedSummary = fetchResultInfo.summary;
                                loadType = cachedSummary != null && !cachedSummary.isNetworkComplete ? LoadType.PARTIAL : LoadType.COMPLETE;
                            } else {
                                loadType = hasNetworkData ? LoadType.NETWORK : LoadType.NONE;
                            }
                            LoadEventLogger.logLoad(this.loadLogger, marker, config, isCached, isPrefetch, loadType, summary, 0, loadStartTime);
                            // For cache-and-network fetches whose cache timestamp is not -1, the
                            // marker also notes the cache load at the config start time.
                            if (fetchResultInfo.cachePolicy == CachePolicy.CACHE_AND_NETWORK && fetchResultInfo.cacheTimestamp != -1) {
                                marker.markCacheLoaded(config.startTime);
                                return;
                            }
                            return;
                        }
                        // Only a complete hot result sets the flag, so incomplete hot results keep
                        // taking this route.
                        this.hotLoadLogged = !fetchResultInfo.isIncomplete();
                        RenderMarkerRegistry hotRegistry = (RenderMarkerRegistry) ServiceLocator.resolve(0, 41173, this.injector);
                        long fetchTime = ((GraphQLResultBase) (Object) result).fetchTime;
                        long loggerStartTime = this.startTime;
                        PropertyBag props = fetchResultInfo.props;
                        // The hot point goes on the marker the registry holds for the props, which
                        // can differ from marker when params supplied one.
                        if (props != null) {
                            RenderMarker markerFor = hotRegistry.getMarkerFor(props);
                            if (markerFor != null) {
                                markerFor.addPoint("hot");
                            }
                        }
                        marker.markHotLoad(config.startTime, fetchResultInfo.summary, fetchResultInfo.isIncomplete(), fetchTime, loggerStartTime);
                        return;
                    }
                    this.loadLogger.logSummaryLoad(marker, config, params.isCached, params.isPrefetch, summary, params.startTime);
                    return;
                }
            }
            if (result != null) {
                LoadEventLogger.logLoad(this.loadLogger, marker, config, params.isCached, params.isPrefetch, LoadType.COMPLETE, null, 0, params.startTime);
                return;
            }
            // With no result, the marker fails with the error's message if one exists; otherwise
            // nothing is recorded.
            Throwable error = ((FetchResultError) fetchResult).error;
            if (error != null) {
                marker.fail(error.getMessage());
            }
        }
    }
}
