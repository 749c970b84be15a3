/*
 * Every query entry point (execute, query, fetch or mutate) goes through submit, and get,
 * getInstance and of all perform the same lookup. Each provider owns one GraphQLServiceJNI and one
 * executor.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The GraphQL query executor (service 33775; the code names it LicenseProvider, it checks no
 * licence): runs queries and mutations through the GraphQL service on the application's
 * background executor and answers with the future of their {@link GraphQLResult}.
 */
public class LicenseProvider extends GraphQLQueryExecutor {
    private final ListeningExecutorService executor;
    private final GraphQLServiceJNI service = new GraphQLServiceJNI();

    public LicenseProvider(Injector injector) {
        // The executor is looked up once, at construction.
        this.executor = (ListeningExecutorService) ServiceLocator.lookup(-1, 34305, injector);
    }

    public static LicenseProvider get(Injector injector) {
        return (LicenseProvider) ServiceLocator.lookup(-1, 33775, injector);
    }

    public static LicenseProvider getInstance(Injector injector) {
        return get(injector);
    }

    public static LicenseProvider of(Injector injector) {
        return get(injector);
    }

    @Override
    public ListenableFuture<GraphQLResult> submit(GraphQlRequest request) {
        // The request runs on the executor, not on the caller's thread; the returned future
        // completes with the result, or fails with whatever execute throws.
        return this.executor.submit(() -> this.service.execute(request));
    }

    public ListenableFuture<GraphQLResult> execute(GraphQlRequest request) {
        // These four methods differ only in name; each returns the future from submit.
        return submit(request);
    }

    public ListenableFuture<GraphQLResult> query(GraphQlRequest request) {
        return submit(request);
    }

    public ListenableFuture<GraphQLResult> fetch(GraphQlRequest request) {
        return submit(request);
    }

    public ListenableFuture<GraphQLResult> mutate(GraphQlRequest request) {
        return submit(request);
    }
}
