package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HUX {
    public static HUX A05;
    private final CrashReporterProvider crashReporterProvider;
    private final ScopedInjector scopedInjector;
    private final com.facebook.common.network.FbNetworkManager fbNetworkManager;
    private final H6C h6C;
    private final _0AQ v0AQ;

    public HUX(CrashReporterProvider crashReporterProvider, ScopedInjector scopedInjector, com.facebook.common.network.FbNetworkManager fbNetworkManager, H6C h6C, _0AQ v0AQ) {
        this.crashReporterProvider = crashReporterProvider;
        this.scopedInjector = scopedInjector;
        this.fbNetworkManager = fbNetworkManager;
        this.h6C = h6C;
        this.v0AQ = v0AQ;
    }
}
