package app.selfupdate;

/**
 * Progress starts at 0 and the tracker starts unset.
 */
public final class UploadProgressHolder {
    public final UploadConfig config;
    
    public BatteryChargeState tracker;
    public float progress;
    
    public UploadProgressHolder(
            UploadConfig config
            ) {
        this.config = config;
        tracker = null;
        progress = 0f;
    }
}
