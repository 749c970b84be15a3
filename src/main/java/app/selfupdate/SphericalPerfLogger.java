/*
 * Holds the injected QuickPerformanceLogger and picks a marker id from the photo kind and mode.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

public final class SphericalPerfLogger {
    public final QuickPerformanceLogger perfLogger;

    public SphericalPerfLogger(Injector injector) {
        this.perfLogger = QuickLoggerProvider.get(injector);
    }

    public static int getMarkerId(PhotoKind photoKind, Integer photoMode) {
        // SPHERICAL with STANDARD mode gives 21757956, any other SPHERICAL gives 21757953, and any
        // other kind gives 21757955.
        return (photoMode == AbrState.STANDARD && photoKind == PhotoKind.SPHERICAL) ? 21757956 : photoKind == PhotoKind.SPHERICAL ? 21757953 : 21757955;
    }
}
