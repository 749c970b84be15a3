/*
 * A single callback for a new connection quality band.
 */
package app.selfupdate;

/**
 * Told when the connection quality band changes.
 */
public interface QualityListener {

    void onQualityChanged(ConnectionQuality quality);
}
