/*
 * Works in one of two modes chosen by the constructor. In the first it wraps a GraphQLParams, and
 * the put methods write variables straight into it and return the builder for chaining. In the
 * second it holds a search context whose public fields callers fill in and QueryParams then reads.
 * The copy constructor rebuilds a search builder from existing QueryParams so some fields can be
 * changed and new params made.
 */
package app.selfupdate;

import com.facebook.graphql.calls.GQLCallInputCInputShape0S0000000;
import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Sets the variables of a GraphQL query as it is built: strings, numbers, flags, lists and call
 * inputs, each under its name. A search results builder instead collects the values of one
 * results page (for the query of its context) into {@link QueryParams}; it holds no query of its
 * own.
 */
public final class QueryParamsBuilder {
    /**
     * Null in search mode, so the put methods then fail with a NullPointerException.
     */
    private final GraphQLParams query;
    public final SearchResultsMutableContext context;
    public String cursor;
    public ImmutableList entityIds;
    public String pageInfo;
    public String requestKind;
    public ImmutableList previousEntityIds;
    public GeoPoint location;
    public boolean firstPage;
    public boolean usePrefetch;
    /** The page size; 0 leaves it to the stream configuration. */
    public int pageSize;
    public boolean noCache;
    public GQLCallInputCInputShape0S0000000 queryInput;
    public boolean bemFlag;

    /**
     * Query mode: context is null, so QueryParams cannot be built from this builder.
     */
    public QueryParamsBuilder(GraphQLParams query) {
        this.query = query;
        this.context = null;
    }

    public QueryParamsBuilder(SearchResultsMutableContext context) {
        this.query = null;
        this.context = context;
    }

    /** A builder with the values of the page parameters, to change some of them. */
    public QueryParamsBuilder(QueryParams params) {
        // Requires params built from a builder; params from the no-argument constructor have null
        // values and fail here.
        this(params.values.context);
        QueryParamsBuilder values = params.values;
        this.cursor = values.cursor;
        // The lists are shared with the source builder, not copied.
        this.entityIds = values.entityIds;
        this.pageInfo = values.pageInfo;
        this.requestKind = values.requestKind;
        this.previousEntityIds = values.previousEntityIds;
        this.location = values.location;
        this.firstPage = values.firstPage;
        this.usePrefetch = values.usePrefetch;
        this.pageSize = values.pageSize;
        this.noCache = values.noCache;
        this.queryInput = values.queryInput;
        this.bemFlag = values.bemFlag;
    }

    /**
     * Returns this so calls chain, as in putString(a, x).putNumber(b, 2).
     */
    public QueryParamsBuilder putString(String name, String value) {
        query.setParam(name, value);
        return this;
    }

    public QueryParamsBuilder putNumber(String name, Number value) {
        query.setParam(name, value);
        return this;
    }

    public QueryParamsBuilder putBoolean(String name, Boolean value) {
        query.setParam(name, value);
        return this;
    }

    public QueryParamsBuilder putList(String name, List value) {
        query.setParam(name, value);
        return this;
    }

    public QueryParamsBuilder putInput(String name, GraphQlCallInput value) {
        query.setParam(name, value);
        return this;
    }
}
