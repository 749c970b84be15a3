/*
 * A mutable holder with public fields and no checks; unset fields stay null, and delaySeconds
 * stays 0.
 */
package app.selfupdate;

import android.net.Uri;
import android.view.WindowManager;

/**
 * Collects what a generic delight launch needs.
 */
public final class DelightsLaunchParamsBuilder {
    public TrackingData trackingData;
    public long delaySeconds;
    public Uri audioUri;
    public WindowManager.LayoutParams layoutParams;
}
