/*
 * Collects, at construction, what a gateway connection needs from one injector. That is shared
 * preferences, a new LiveQueryConfig, the config object, an analytics provider, the HTTP service,
 * the client info, and a routing cookie store of its own. All fields are final, so a change to any
 * dependency means building a new GatewayConfig.
 */
package common;

import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;
import app.selfupdate.TrackProvider;

import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.reactivesocket.ClientInfo;
import com.facebook.reactivesocket.RoutingCookieStore;
import com.facebook.tigon.tigonliger.TigonLigerService;

/**
 * Everything a gateway connection is made with (service 41591): preferences, live query settings,
 * config values, analytics, the HTTP engine, the client's description and its routing cookie.
 */
public final class GatewayConfig {
    public final FbSharedPreferences sharedPreferences;
    public final LiveQueryConfig liveQueryConfig;
    public final Object mobileConfig;
    public final TrackProvider analyticsProvider;
    public final TigonLigerService tigonLigerService;
    public final ClientInfo clientInfo;
    /**
     * Each GatewayConfig makes a new cookie store when it is created.
     */
    public final RoutingCookieStore routingCookieStore = new RoutingCookieStore();

    public GatewayConfig(Injector injector) {
        this.sharedPreferences = SharedPreferencesProvider.get(injector);
        // LiveQueryConfig.get builds a new instance on every call, so this one is not shared with
        // any other config.
        this.liveQueryConfig = LiveQueryConfig.get(injector);
        // Looked up with the same arguments that LiveQueryConfig casts to AppConfigStore, but kept
        // untyped here.
        this.mobileConfig = ServiceLocator.lookup(-1, 9875, injector);
        // The cast throws ClassCastException at construction if the service is of another type.
        this.analyticsProvider = (TrackProvider) ServiceLocator.lookup(-1, 8311, injector);
        this.tigonLigerService = TigonLigerService.$ul_$xXXcom_facebook_tigon_tigonliger_TigonLigerService$xXXFACTORY_METHOD(injector);
        this.clientInfo = ClientInfo.$ul_$xXXcom_facebook_reactivesocket_ClientInfo$xXXACCESS_METHOD(injector);
    }
}
