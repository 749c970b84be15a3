package app.selfupdate;

import com.facebook.graphql.calls.GraphQlCallInput;

import java.util.List;

/**
 * Sets the variables of a GraphQL query as it is built: strings, numbers, flags, lists and call
 * inputs, each under its name.
 */
public final class QueryParamsBuilder {
    private final GraphQLParams query;

    public QueryParamsBuilder(GraphQLParams query) {
        this.query = query;
    }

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
