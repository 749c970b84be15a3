/*
 * Wraps a response's root model together with its summary. The root goes to the base class and is
 * also kept in rootObject and result, so every name reads the same object. source is copied from
 * the summary. A null summary is allowed and leaves source null.
 */
package com.facebook.graphql.executor;

import app.selfupdate.BaseGraphQLResult;

import com.facebook.graphservice.interfaces.Summary;

/**
 * The result of a GraphQL query: the root model of the response, read by the code as
 * {@code data}, {@code payload}, {@code result} or {@code rootObject}, and where it came from.
 */
public class GraphQLResult extends BaseGraphQLResult {
    public final Object rootObject;
    /** The root model; hides the page result's {@code result}, which a query result does not have. */
    public final Object result;
    public final String source;

    public GraphQLResult(Object data, Summary summary) {
        super(data, summary);
        this.rootObject = data;
        this.result = data;
        this.source = summary == null ? null : summary.source;
    }
}
