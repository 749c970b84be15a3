/*
 * Supplies feed queries with their common parameters and the location facts a query may include.
 * The constructor wraps three lazy providers over the injector: one reports whether coarse
 * location permission is granted, one reads a recent enough and accurate enough location, and one
 * gives a location's age. addCommonParams writes a fetch's cursors, size, reason and feed type
 * into a query builder under the names the caller chooses for the cursors.
 */
package app.selfupdate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.api.feed.FetchFeedParams;

/**
 * The common parameters of feed queries (service 25000): the fetch's cursors, size and reason,
 * and the device's location when the app may read it.
 */
public class FeedQueryParams {
    /**
     * Despite its name, it yields a LocationAccessChecker that reports whether coarse location
     * permission is granted.
     */
    public final LazyProvider appSessionInfoProvider;
    public final LazyProvider locationProvider;
    public final LazyProvider locationAgeProvider;

    public FeedQueryParams(Injector injector) {
        Context context = (Context) ServiceLocator.lookup(-1, 41298, injector);
        // checkCallingOrSelfPermission passes if either the calling process or this app holds the
        // permission.
        this.appSessionInfoProvider = () -> (LocationAccessChecker) () ->
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        this.locationProvider = () -> (LocationReader) (maxAgeMs, maxAccuracyMeters, caller) -> {
            // The location service (41532) is looked up anew on every read, not when the
            // constructor runs.
            GeoPoint point = ((LocationProvider) ServiceLocator.lookup(-1, 41532, injector)).getLocation(maxAgeMs);
            Float accuracy = point == null ? null : point.getAccuracyMeters();
            // No fix gives null; a fix of unknown accuracy is accepted; otherwise the accuracy
            // must be within the limit, so 80 against a limit of 50 gives null, while 30 passes.
            return point != null && (accuracy == null || accuracy <= maxAccuracyMeters) ? point : null;
        };
        this.locationAgeProvider = () -> (LocationAgeCalculator) point ->
                ((Clock2) ServiceLocator.lookup(-1, 33585, injector)).now() - point.location.getTime();
    }

    /** The fetch's cursors, size and reason, the cursor under the given name. */
    public static void addCommonParams(QueryParamsBuilder builder, FetchFeedParams params, String beforeName, String afterName) {
        // The caller picks the cursor parameter names, so the same fetch can fill queries that
        // name their cursors differently.
        builder.putString(beforeName, params.beforeCursor);
        builder.putString(afterName, params.afterCursor);
        builder.putNumber("first", params.fetchSize);
        builder.putString("fetch_reason", String.valueOf(params.fetchReason));
        builder.putString("feed_type", params.feedType.getTypeKey());
    }
}
