/*
 * Its two constructors differ only in taking a Kf5 or a Kf7 first; both also take the network
 * manager and an HQc, and store nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HUh {
    public HUh(Kf5 kf5, com.facebook.common.network.FbNetworkManager fbNetworkManager, HQc hQc) {
    }

    public HUh(Kf7 kf7, com.facebook.common.network.FbNetworkManager fbNetworkManager, HQc hQc) {
    }
}
