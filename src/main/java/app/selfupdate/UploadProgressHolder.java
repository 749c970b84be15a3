package app.selfupdate;

/**
 * The battery level starts at 0 and the charge state starts unset.
 */
public final class UploadProgressHolder {
    public final UploadConfig batteryMonitor;
    
    public BatteryChargeState chargeState;
    public float batteryLevel;
    
    public UploadProgressHolder(
            UploadConfig config
            ) {
        this.batteryMonitor = config;
        chargeState = null;
        batteryLevel = 0f;
    }
}
