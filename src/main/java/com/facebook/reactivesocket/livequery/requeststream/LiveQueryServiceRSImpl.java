/*
 * Builds a live query service whose work is done by a native peer. The constructor passes its Java
 * collaborators to a native initializer and hands the resulting HybridData to the LiveQueryService
 * base class.
 */
package com.facebook.reactivesocket.livequery.requeststream;

import app.selfupdate.NativeLibraryLoader;
import shared.RequestStreamHolder;
import app.selfupdate.TrackProvider;

import com.facebook.bladerunner.requeststream.RequestStreamClientManager;
import com.facebook.graphservice.live.GraphQLLiveConfig;
import com.facebook.jni.HybridData;
import com.facebook.reactivesocket.ClientInfo;
import com.facebook.reactivesocket.LithiumClientFactory;
import com.facebook.reactivesocket.livequery.common.LiveQueryService;
import com.facebook.xanalytics.XAnalyticsHolder;

public class LiveQueryServiceRSImpl extends LiveQueryService {
    static {
        // Runs once when the class is initialized, before any constructor, so the native
        // initHybrid is bound by the time the first instance is built.
        NativeLibraryLoader.loadLibrary("live-query-rs-impl-jni");
    }

    public LiveQueryServiceRSImpl(
        ClientInfo clientInfo,
        LithiumClientFactory clientFactory,
        GraphQLLiveConfig graphQLLiveConfig,
        TrackProvider analyticsManager,
        RequestStreamHolder rsManager) {
        // initHybrid must finish before the base constructor runs. Only the analytics holder and
        // the client manager field are passed on, not the objects that wrap them.
        super(
            initHybrid(
                clientInfo,
                clientFactory,
                graphQLLiveConfig,
                analyticsManager.getAnalyticsHolder(),
                rsManager.clientManager));
    }

    /**
     * Implemented in the native library loaded above. Its HybridData result is the only link the
     * base class keeps to the native side.
     */
    private static native HybridData initHybrid(
        ClientInfo clientInfo,
        LithiumClientFactory clientFactory,
        GraphQLLiveConfig graphQLLiveConfig,
        XAnalyticsHolder analyticsManager,
        RequestStreamClientManager clientManager
    );
}
