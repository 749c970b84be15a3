/*
 * Builds the bundle settings from the application context. Also builds a listener that turns each
 * bundle event into a performance marker point named after the event and version.
 */
package app.selfupdate;

/**
 * What the bundle updaters are built with: the bundle state and the listener of bundle events,
 * which logs them as points of the bundle update marker.
 */
public final class BundleDependencies {
    public static final int MARKER = 4456460;

    private BundleDependencies() {
    }

    public static BundleSettings provideBundleSettings(Injector injector) {
        return new BundleSettings(ContextProvider.getApplicationContext(injector));
    }

    public static BundleEventListener provideBundleEventListener(Injector injector) {
        com.facebook.quicklog.QuickPerformanceLogger logger = QuickLoggerProvider.get(injector);
        return new BundleEventListener() {
            @Override
            public void onBundleDownloaded(int version) {
                // Points are named event_version: version 7 downloaded gives "downloaded_7" on
                // MARKER. Only points are logged; the marker is never started or ended here.
                logger.markerPoint(MARKER, "downloaded_" + version);
            }

            @Override
            public void onBundleActivated(int version) {
                logger.markerPoint(MARKER, "activated_" + version);
            }

            @Override
            public void onBundleDropped(int version) {
                logger.markerPoint(MARKER, "dropped_" + version);
            }
        };
    }
}
