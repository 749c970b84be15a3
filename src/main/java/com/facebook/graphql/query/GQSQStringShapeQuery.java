/*
 * Adds a void string setter that stores through A0I under the "param_" key of the number.
 */
package com.facebook.graphql.query;

/**
 * A numbered GraphQL query whose variables are also set by name.
 */
public class GQSQStringShapeQuery extends GQSQStringShape0S0000000_0 {
    public GQSQStringShapeQuery(int queryId) {
        super(queryId);
    }

    public final void setString(String value, int param) {
        A0I(value, param);
    }
}
