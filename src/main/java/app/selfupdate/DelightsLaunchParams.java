/*
 * Holds the values DelightsGenericLauncher.show needs, copied field by field from a
 * DelightsLaunchParamsBuilder.
 */
package app.selfupdate;

import android.net.Uri;
import android.view.WindowManager;

public final class DelightsLaunchParams {
    public final TrackingData trackingData;
    public final long delaySeconds;
    /**
     * Null means no audio; show then treats audio as ready at once.
     */
    public final Uri audioUri;
    public final WindowManager.LayoutParams layoutParams;

    public DelightsLaunchParams(DelightsLaunchParamsBuilder delightsLaunchParamsBuilder) {
        this.trackingData = delightsLaunchParamsBuilder.trackingData;
        this.delaySeconds = delightsLaunchParamsBuilder.delaySeconds;
        this.audioUri = delightsLaunchParamsBuilder.audioUri;
        this.layoutParams = delightsLaunchParamsBuilder.layoutParams;
    }
}
