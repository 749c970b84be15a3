/*
 * Of its twelve constructor arguments only the TimedMicroStorage is kept, in the public final A0K;
 * HLQ.A00 can hold an instance, and HLS calls notifyAll on an instance's monitor to wake threads
 * waiting for the first read.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HYu {
    public final com.facebook.video.analytics.TimedMicroStorage A0K;

    public HYu(Dlp dlp, com.facebook.analytics.DeprecatedAnalyticsLogger deprecatedAnalyticsLogger, HLR hLR, com.facebook.common.network.FbNetworkManager fbNetworkManager, H6C h6C, com.facebook.video.analytics.TimedMicroStorage timedMicroStorage, _3ty v3ty, Ech ech, _0AQ v0AQ, Hgy hgy, java.util.concurrent.ScheduledExecutorService scheduledExecutorService, BooleanExperimentReader booleanExperimentReader) {
        this.A0K = timedMicroStorage;
    }
}
