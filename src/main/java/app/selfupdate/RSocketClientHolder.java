/*
 * At construction, gathers the Lithium client, the VPV helper and the live VPV controller from the
 * injector. It also holds the upstream subscriber and an initialized flag as public state.
 */
package app.selfupdate;

import com.facebook.feed.analytics.livevpvs.LiveVpvController;
import com.facebook.reactivesocket.LithiumClient;
import com.facebook.reactivesocket.UpstreamSubscriber;

/**
 * The RSocket side of VPV delivery (service 41677): the channel opened on the Lithium gateway.
 */
public class RSocketClientHolder {
    public final LithiumClient client;
    public final VpvHelper helper;
    public final LiveVpvController controller;
    /**
     * These start as null and false, and nothing in this class sets them.
     */
    public UpstreamSubscriber subscriber;
    public boolean initialized;

    public RSocketClientHolder(Injector injector) {
        this.client = LithiumClient.$ul_$xXXcom_facebook_reactivesocket_LithiumClient$xXXFACTORY_METHOD(injector);
        this.helper = (VpvHelper) ServiceLocator.get(0, 41673, injector);
        this.controller = (LiveVpvController) ServiceLocator.get(1, 41672, injector);
    }
}
