/*
 * Bundles, unchanged, the tracking data and the impression flag an image controller reads; each
 * field is set once at construction.
 */
package app.selfupdate;

/**
 * The tracking data an image controller logs with its image, and whether it logs a view of the
 * image once it is set.
 */
public final class TrackingParams {
    public final TrackingData trackingData;
    public final boolean logImpression;

    public TrackingParams(TrackingData trackingData, boolean logImpression) {
        this.trackingData = trackingData;
        this.logImpression = logImpression;
    }
}
