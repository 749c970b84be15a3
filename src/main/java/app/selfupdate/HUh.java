package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HUh {
    private Kf5 kf5;
    private com.facebook.common.network.FbNetworkManager fbNetworkManager;
    private HQc hQc;
    private Kf7 kf7;

    public HUh(Kf5 kf5, com.facebook.common.network.FbNetworkManager fbNetworkManager, HQc hQc) {
        this.kf5 = kf5;
        this.fbNetworkManager = fbNetworkManager;
        this.hQc = hQc;
    }

    public HUh(Kf7 kf7, com.facebook.common.network.FbNetworkManager fbNetworkManager, HQc hQc) {
        this.kf7 = kf7;
        this.fbNetworkManager = fbNetworkManager;
        this.hQc = hQc;
    }
}
