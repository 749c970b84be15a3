package app.selfupdate;

/**
 * Told when the measured connection quality of background traffic changes.
 */
public interface BackgroundQualityListener {
    void onBackgroundQualityChanged(ConnectionQuality connectionQuality);
}
