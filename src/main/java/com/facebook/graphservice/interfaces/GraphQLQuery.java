/*
 * Pairs a query's run name with its request spec, which GraphQLService.handleQuery passes to the
 * executor.
 */
package com.facebook.graphservice.interfaces;

import app.selfupdate.GraphRequestSpec;

/** A query handle the GraphQL service runs: the request and the name it runs under. */
public final class GraphQLQuery {
    public final String name;
    public final GraphRequestSpec spec;

    public GraphQLQuery(String name, GraphRequestSpec spec) {
        this.name = name;
        this.spec = spec;
    }
}
