/*
 * Wraps a string-shaped query in a GraphQlRequest, built only through the static from method
 * because the constructor is private.
 */
package app.selfupdate;

import com.facebook.graphql.query.GQSQStringShapeQuery;

/**
 * A GraphQL query request made from a query string.
 */
public final class QueryRequest extends GraphQlRequest {
    private QueryRequest(GQSQStringShapeQuery query) {
        super(query);
    }

    public static QueryRequest from(GQSQStringShapeQuery query) {
        return new QueryRequest(query);
    }
}
