/*
 * Makes the query id the decimal string of its number and keeps the number for comparison.
 */
package com.facebook.graphql.query;

import app.selfupdate.GraphQLParams;

/**
 * A GraphQL query known by its number (359 the news feed, 344 the full-list news feed): its id is
 * the number, and its variables are set as the query is built.
 */
public class GraphQLQueryString extends GraphQLParams {
    public final int queryNumber;

    public GraphQLQueryString(int queryNumber) {
        super(Integer.toString(queryNumber));
        this.queryNumber = queryNumber;
    }

    /** Whether the query is the numbered query. */
    public static boolean isQuery(GraphQLParams query, int queryNumber) {
        // Only GraphQLQueryString instances can match; another GraphQLParams with the same id
        // string gives false.
        return query instanceof GraphQLQueryString && ((GraphQLQueryString) query).queryNumber == queryNumber;
    }
}
