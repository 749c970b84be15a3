/*
 * Screens supply their log name through the single method, while MarkerHolder captures the
 * surface's render marker once.
 */
package app.selfupdate;

/**
 * A screen that logs under its own analytics name. Its render marker holder is the one such
 * screens read (service 41202).
 */
public interface AnalyticsAware {

    /** The name the screen logs under; the navigation tracker takes it when the screen resumes. */
    String getAnalyticsName();

    /**
     * Gives the Voyager surface's running render marker (458816), as the marker factory keeps it
     * when the holder is made; null when none runs.
     */
    class MarkerHolder {
        public static final int SURFACE_MARKER = 458816;

        public final RenderMarker marker;

        public MarkerHolder(Injector injector) {
            // Looked up once at construction, so this holder never sees a marker started later.
            this.marker = ((MarkerFactory) ServiceLocator.lookup(-1, 34256, injector)).findMarker(SURFACE_MARKER);
        }
    }
}
