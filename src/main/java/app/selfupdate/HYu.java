package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HYu {
    public final com.facebook.video.analytics.TimedMicroStorage A0K;
    private final Dlp dlp;
    private final com.facebook.analytics.DeprecatedAnalyticsLogger deprecatedAnalyticsLogger;
    private final HLR hLR;
    private final com.facebook.common.network.FbNetworkManager fbNetworkManager;
    private final H6C h6C;
    private final _3ty v3ty;
    private final Ech ech;
    private final _0AQ v0AQ;
    private final Hgy hgy;
    private final java.util.concurrent.ScheduledExecutorService scheduledExecutorService;
    private final BooleanExperimentReader booleanExperimentReader;

    public HYu(Dlp dlp, com.facebook.analytics.DeprecatedAnalyticsLogger deprecatedAnalyticsLogger, HLR hLR, com.facebook.common.network.FbNetworkManager fbNetworkManager, H6C h6C, com.facebook.video.analytics.TimedMicroStorage timedMicroStorage, _3ty v3ty, Ech ech, _0AQ v0AQ, Hgy hgy, java.util.concurrent.ScheduledExecutorService scheduledExecutorService, BooleanExperimentReader booleanExperimentReader) {
        this.dlp = dlp;
        this.deprecatedAnalyticsLogger = deprecatedAnalyticsLogger;
        this.hLR = hLR;
        this.fbNetworkManager = fbNetworkManager;
        this.h6C = h6C;
        this.A0K = timedMicroStorage;
        this.v3ty = v3ty;
        this.ech = ech;
        this.v0AQ = v0AQ;
        this.hgy = hgy;
        this.scheduledExecutorService = scheduledExecutorService;
        this.booleanExperimentReader = booleanExperimentReader;
    }
}
