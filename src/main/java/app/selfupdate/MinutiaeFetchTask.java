/*
 * Runs one verb-suggestions fetch as a Callable: the request is taken from the manager when the
 * task is built, while the data sources are read only when call runs, and the GraphQL result goes
 * to MinutiaeResultFunction.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;

import java.util.concurrent.Callable;

/**
 * Fetches the minutiae verb suggestions of the request the manager was given as the task was made,
 * and keeps the valid ones, in order.
 */
public final class MinutiaeFetchTask implements Callable<MinutiaeFetchResult> {
    public final MinutiaeSuggestionsManager manager;
    private final MinutiaeRequest request;

    public MinutiaeFetchTask(MinutiaeSuggestionsManager manager) {
        this.manager = manager;
        this.request = manager.request;
    }

    @Override
    public MinutiaeFetchResult call() throws Exception {
        MinutiaeDataSources dataSources = manager.dataSources;
        // get() blocks the calling thread; a failed or interrupted fetch leaves call with
        // ExecutionException or InterruptedException.
        GraphQLResult result = dataSources.queryExecutor.submit(request.toGraphQlRequest()).get();
        return (MinutiaeFetchResult) new MinutiaeResultFunction(dataSources).apply(result);
    }
}
