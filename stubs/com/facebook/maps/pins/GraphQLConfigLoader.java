// Stands in for com.facebook.maps.pins.GraphQLConfigLoader (the native map pins library): pin layer settings that fetch pins through a GraphQL service.
package com.facebook.maps.pins;

import app.selfupdate.PinCallbackFactory;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;

/**
 * Sets a pin layer up to fetch its pins through the GraphQL service, on the given executor when
 * the settings name none.
 */
public class GraphQLConfigLoader {
    public final Object graphQLService;
    public final AndroidAsyncExecutorFactory executorFactory;

    public GraphQLConfigLoader(Object graphQLService, AndroidAsyncExecutorFactory executorFactory) {
        this.graphQLService = graphQLService;
        this.executorFactory = executorFactory;
    }

    public void configure(PinCallbackFactory settings) {
        settings.dataSources.add(new HTTPDataSource(graphQLService, "graphql_datasource"));
        if (settings.executorFactory == null) {
            settings.executorFactory = executorFactory;
        }
    }
}
