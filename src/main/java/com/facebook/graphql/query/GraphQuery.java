/*
 * Adds a chainable setter typed to GraphQuery that stores through A0H under the "param_" key of
 * the number.
 */
package com.facebook.graphql.query;

/**
 * A numbered GraphQL query whose variables are set by parameter number.
 */
public class GraphQuery extends GQSQStringShape0S0000000_0 {
    public GraphQuery(int queryId) {
        super(queryId);
    }

    public final GraphQuery setParam(Object value, int param) {
        A0H(value, param);
        return this;
    }
}
