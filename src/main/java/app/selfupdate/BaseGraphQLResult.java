package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/**
 * A GraphQL result's root model and how it was obtained, as a query result (read through any of
 * the result types above it).
 */
public class BaseGraphQLResult extends GraphQLResultBase {

    public BaseGraphQLResult(Object data, Summary summary) {
        super(data, summary);
    }
}
