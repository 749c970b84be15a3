package com.facebook.graphservice.live;

import app.selfupdate.AppConfigStore;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

/**
 * The live query settings handed to the native live query service: whether live queries run over
 * the request stream (the gate "live_query_request_stream" of the shipped config).
 */
public class GraphQLLiveConfig {
    public final boolean useRequestStream;

    public GraphQLLiveConfig(Injector injector) {
        this.useRequestStream = ((AppConfigStore) ServiceLocator.lookup(-1, 9875, injector)).isEnabled("live_query_request_stream");
    }
}
