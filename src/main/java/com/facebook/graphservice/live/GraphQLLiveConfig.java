/*
 * Gives the live query service a config object whose constructor ignores its injector.
 */
package com.facebook.graphservice.live;

import app.selfupdate.Injector;

/**
 * The live query settings handed to the native live query service.
 */
public class GraphQLLiveConfig {

    public GraphQLLiveConfig(Injector injector) {
    }
}
