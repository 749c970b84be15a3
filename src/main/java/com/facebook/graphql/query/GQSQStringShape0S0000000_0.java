/*
 * Keeps a query's variables in the inherited variables map, and the numbered setters return the
 * query so calls can be chained.
 */
package com.facebook.graphql.query;

import app.selfupdate.GraphQLQuery;
import app.selfupdate.QueryStringBase;

import java.util.List;

/**
 * A GraphQL query known by its number, with its variables. Variables set by name keep the name;
 * those set by parameter number are kept under "param_" and the number (the query's parameter
 * names are not part of this code).
 */
public class GQSQStringShape0S0000000_0 extends GraphQLQuery implements QueryStringBase {

    public GQSQStringShape0S0000000_0(int queryId) {
        super(queryId);
    }

    public void setParam(String name, Object value) {
        variables.put(name, value);
    }

    public GQSQStringShape0S0000000_0 A0H(Object value, int param) {
        // Example: A0H(x, 4) stores x under "param_4", and a second call with 4 replaces it; names
        // set through setParam sit in the same map.
        variables.put("param_" + param, value);
        return this;
    }

    public GQSQStringShape0S0000000_0 A0I(String value, int param) {
        variables.put("param_" + param, value);
        return this;
    }

    public GQSQStringShape0S0000000_0 A0J(List<String> value, int param) {
        variables.put("param_" + param, value);
        return this;
    }
}
