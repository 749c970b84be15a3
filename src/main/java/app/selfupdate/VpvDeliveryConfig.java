/*
 * Builds its RecentVpvsHelper in the constructor from the same injector and store that it keeps,
 * so the helper and the config always share that pair.
 */
package app.selfupdate;

import com.facebook.feed.logging.viewport.RecentVpvsHelper;

/**
 * What VPV delivery reads: the injector its loggers come from, the recent VPVs, and the gate
 * store of its batching values.
 */
public final class VpvDeliveryConfig {
    public final Object injector;
    public final RecentVpvsHelper recentVpvs;
    public final Object store;

    public VpvDeliveryConfig(Object injector, Object store) {
        this.injector = injector;
        this.recentVpvs = new RecentVpvsHelper(injector, store);
        this.store = store;
    }
}
