/*
 * Resolves the manager through its getInstance and calls isConnected once. The boolean answer is
 * discarded; only the effect of making the call counts.
 */
package app.selfupdate;

import com.facebook.common.network.FbNetworkManager;

/**
 * Gets the application ready for its first upload request: the network manager is built, so the
 * first connectivity check does not wait for it.
 */
public final class ApplicationWarmup {
    private ApplicationWarmup() {
    }

    public static void warmUp(Injector injector) {
        FbNetworkManager.getInstance(injector).isConnected();
    }
}
