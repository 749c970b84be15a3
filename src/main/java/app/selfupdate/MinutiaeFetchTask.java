package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;

import java.util.concurrent.Callable;

/**
 * Fetches the minutiae verb suggestions of the manager's composer session and keeps the valid
 * ones, in order.
 */
public final class MinutiaeFetchTask implements Callable<MinutiaeFetchResult> {
    /** How many suggestions are fetched. */
    public static final int COUNT = 20;

    public final MinutiaeSuggestionsManager manager;

    public MinutiaeFetchTask(MinutiaeSuggestionsManager manager) {
        this.manager = manager;
    }

    @Override
    public MinutiaeFetchResult call() throws Exception {
        MinutiaeDataSources dataSources = manager.dataSources;
        MinutiaeRequest request = new MinutiaeRequest(null, null, manager.sessionId, "composer", COUNT, FetchMode.FRESH);
        GraphQLResult result = dataSources.queryExecutor.submit(request.toGraphQlRequest()).get();
        return (MinutiaeFetchResult) new MinutiaeResultFunction(dataSources).apply(result);
    }
}
