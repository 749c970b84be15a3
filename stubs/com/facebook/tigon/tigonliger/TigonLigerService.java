// Stands in for com.facebook.tigon.tigonliger.TigonLigerService: the app-wide HTTP engine service.
package com.facebook.tigon.tigonliger;

import app.selfupdate.Injector;
import app.selfupdate.NetworkStatusInfo;

/**
 * The one HTTP engine service of the application. It reports the network status it has sampled;
 * before any sample the status has no timestamp.
 */
public class TigonLigerService {
    private static volatile TigonLigerService sInstance;

    private final NetworkStatusInfo mNetworkStatusInfo = new NetworkStatusInfo();

    public static final TigonLigerService $ul_$xXXcom_facebook_tigon_tigonliger_TigonLigerService$xXXFACTORY_METHOD(Injector injector) {
        if (sInstance == null) {
            synchronized (TigonLigerService.class) {
                if (sInstance == null) {
                    sInstance = new TigonLigerService();
                }
            }
        }
        return sInstance;
    }

    public NetworkStatusInfo getNetworkStatusInfo() {
        return mNetworkStatusInfo;
    }
}
