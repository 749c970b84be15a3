package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.graphql.enums.GraphQLMegaphoneLocation;
import com.facebook.graphql.executor.GraphQLResult;

import java.util.concurrent.Callable;

/** Fetches the megaphone of a location through the GraphQL service, for the caller. */
public final class MegaphoneQuery implements Callable<GraphQLResult> {
    static final String QUERY_ID = "MegaphoneQuery";

    private final MegaphoneQueryRunner runner;
    private final GraphQLMegaphoneLocation location;
    private final CallerContext callerContext;

    public MegaphoneQuery(MegaphoneQueryRunner runner, GraphQLMegaphoneLocation location, CallerContext callerContext) {
        this.runner = runner;
        this.location = location;
        this.callerContext = callerContext;
    }

    @Override
    public GraphQLResult call() throws Exception {
        GraphQLParams query = new GraphQLParams(QUERY_ID);
        query.queryParams.values.put("location", location.name());
        query.queryParams.values.put("caller", callerContext.callingClassName);
        return ((QueryExecutor) ServiceLocator.get(1, 33133, runner.scope)).send(QUERY_ID, GraphQlRequest.create(query)).get();
    }
}
