/*
 * Builds search results GraphQL queries and schedules their prefetches. A results page's query
 * copies its QueryParams variables, then adds the display style, the page count, and prefetch and
 * refresh flags. queryName and streamTaskKey derive names and keys. scheduleLoads turns each page
 * after the first into a request with a running cursor, sets its cache policy and tag, lets
 * Interceptor adjust it, and hands it to the prefetcher.
 */
package app.selfupdate;

import com.facebook.graphql.query.GQSQStringShape0S0000000_0;
import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.base.Supplier;

import java.util.Map;

/**
 * Builds and starts the search results queries (service 41783): a page's request from its
 * parameters, the names and task keys of streamed pages, and the prefetch of a stream's later
 * pages.
 */
public class QueryBuilder {
    /** The number the search results query is known by (that of the service that builds it). */
    public static final int SEARCH_RESULTS_QUERY_ID = 41783;

    /** Lets a request that may use the cache be answered by a cached result up to its max age. */
    public static final class Interceptor {
        /**
         * Only PREFER_CACHE requests change: their fresh cache age becomes their max cache age, so
         * a cached result up to that age counts as fresh. Requests with other policies pass
         * unchanged.
         */
        public void intercept(GraphRequest request) {
            if (request.cachePolicy == CachePolicy.PREFER_CACHE) {
                request.setFreshCacheAgeSeconds(request.maxCacheAgeSeconds);
            }
        }
    }

    /** Starts requests through the query executor, under the request's tag. */
    public static final class RequestFactory {
        private final QueryExecutor queryExecutor;

        RequestFactory(QueryExecutor queryExecutor) {
            this.queryExecutor = queryExecutor;
        }

        public RequestHandle start(GraphRequest request) {
            // The request's tag is passed to the executor along with the request itself.
            return new RequestHandle(this.queryExecutor.send(request.tag, request));
        }
    }

    public final Injector injector;
    public final StreamConfig streamConfig;
    public final Interceptor interceptor = new Interceptor();
    public final RequestFactory requestFactory;
    public final Supplier cacheProvider;

    public QueryBuilder(Injector injector) {
        this.injector = injector;
        // Read once from the AppConfigStore instance. Its page sizes are the default that
        // queryName compares against.
        this.streamConfig = new StreamConfig(AppConfigStore.getInstance());
        this.requestFactory = new RequestFactory((QueryExecutor) ServiceLocator.get(33811, injector));
        this.cacheProvider = ((CisQueryKeys) ServiceLocator.get(41283, injector)).cacheSupplier;
    }

    /** The query of a results page: its parameters' variables, marked when it is a prefetch or a refresh. */
    public static GQSQStringShape0S0000000_0 buildRequest(QueryBuilder builder, SearchResultsMutableContext context,
            QueryParams params, boolean prefetch, boolean refresh) {
        GQSQStringShape0S0000000_0 query = new GQSQStringShape0S0000000_0(SEARCH_RESULTS_QUERY_ID);
        for (Map.Entry<String, Object> variable : params.variables.entrySet()) {
            query.setParam(variable.getKey(), variable.getValue());
        }
        // These four are set after the variables, so they overwrite any variable of the same name.
        // display_style is null when the context has no display style.
        query.setParam("display_style", context.A00() == null ? null : context.A00().name());
        // This is the number of configured page sizes, not the sizes themselves: three sizes give
        // 3.
        query.setParam("page_sizes", builder.streamConfig.pageSizes.length);
        query.setParam("is_prefetch", prefetch);
        query.setParam("is_refresh", refresh);
        return query;
    }

    public static String streamTaskKey(String base, int page) {
        // Built from base, "_" and page, so each page of a stream has its own key.
        return StringUtil.concat(base, "_", page);
    }

    /** The name of a streamed query: its base and its page sizes, marked when a display style set its own. */
    public static String queryName(QueryBuilder builder, int[] pageSizes, String base) {
        // For example, base "q" with sizes {10, 20} gives "q_10_20", with "_styled" added when the
        // sizes differ from the configured ones. An empty array gives just the base.
        StringBuilder name = new StringBuilder(base);
        for (int size : pageSizes) {
            name.append('_').append(size);
        }
        return java.util.Arrays.equals(pageSizes, builder.streamConfig.pageSizes) ? name.toString() : name.append("_styled").toString();
    }

    /**
     * Prefetches the pages after the first of a stream, each with its size after the cursor of
     * the one before; a bootstrap stream's are taken from the cache when there.
     */
    public static void scheduleLoads(QueryBuilder builder, SearchResultsMutableContext context, QueryParams firstPage,
            boolean bootstrap, int[] pageSizes) {
        QueryPrefetcher prefetcher = (QueryPrefetcher) ServiceLocator.get(32950, builder.injector);
        // pageSizes must hold at least one entry. A single entry leaves nothing to prefetch, since
        // page 1 belongs to the caller.
        int offset = pageSizes[0];
        for (int page = 2; page <= pageSizes.length; page++) {
            QueryParamsBuilder next = new QueryParamsBuilder(firstPage);
            next.firstPage = false;
            next.pageSize = pageSizes[page - 1];
            // Cursors are running totals: sizes {10, 20, 30} give page 2 with size 20 at cursor
            // "10", and page 3 with size 30 at cursor "30".
            next.cursor = String.valueOf(offset);
            offset += pageSizes[page - 1];
            GraphRequest request = GraphRequest.create(buildRequest(builder, context, new QueryParams(next), true, false));
            // Only bootstrap requests may use the cache, and only those requests are changed by
            // the interceptor below.
            request.setCachePolicy(bootstrap ? CachePolicy.PREFER_CACHE : CachePolicy.NETWORK_ONLY);
            request.setTag(streamTaskKey("search_results_loader_task", page));
            builder.interceptor.intercept(request);
            prefetcher.prefetch(((RequestBuilderImpl) request).request);
        }
    }
}
