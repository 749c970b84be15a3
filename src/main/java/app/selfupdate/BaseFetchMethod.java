/*
 * Builds feed fetch requests and trims their responses. buildQueryParams picks execution options,
 * getGraphQlQuery assembles either the full-list query or the preloaded or freshly built feed
 * query, and splitFeedList cuts a viewer's feed edges down to those not yet handed out. The caller
 * keeps an AtomicInteger across splitFeedList calls, which is the only state that carries between
 * calls. Options beyond the defaults apply only when the instance is a FetchNewsFeedMethod, and
 * getGraphQlQuery casts to that type unconditionally, so it requires one.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.model.GraphQLViewer;
import com.facebook.graphql.modelutil.GraphQLModelBuilder;
import com.facebook.graphql.modelutil.GraphQLTreeModel;
import com.facebook.graphql.query.GraphQLQueryString;
import com.facebook.inject.AssistedProvider;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFetchMethod {
    /**
     * Used only when the instance is not a FetchNewsFeedMethod; news feed requests get defaults
     * from their own dataSource instead.
     */
    private final QueryExecutionParamsFactory queryParamsFactory;
    /**
     * Subclasses turn a finished GraphQL result for the given fetch parameters into a parsed feed
     * result.
     */
    public abstract ParsedFeedResult buildResult(FetchFeedParams params, GraphQLResult result);
    /**
     * Three outcomes: a non-news-feed instance gets its factory default, a news feed instance with
     * query 359 gets custom params, and any other news feed query gets dataSource's default.
     */
    public final QueryExecutionParams buildQueryParams(String identifier, String clientQueryId, String fetchCause, GraphQLParams param) {
        if (!(this instanceof FetchNewsFeedMethod)) {
            return this.queryParamsFactory.createDefault();
        }
        FetchNewsFeedMethod fetchNewsFeedMethod = (FetchNewsFeedMethod)this;
        if (GraphQLQueryString.isQuery(param, 359)) {
            QueryExecutionParamsFactory dataSource = fetchNewsFeedMethod.dataSource;
            // This gate controls only the clientQueryId field; the analytic tags below carry the
            // client query id either way.
            boolean sendClientQueryId = ((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).getBoolean(285585261139185L);
            String queryContext = "unknown_feed_data_fetch";
            // A null identifier falls back to the fixed "unknown_feed_data_fetch" context, so
            // hackQueryContext is never null.
            if (identifier != null) {
                queryContext = identifier;
            }
            QueryExecutionParams queryParams = new QueryExecutionParams();
            if (sendClientQueryId) {
                queryParams.clientQueryId = clientQueryId;
            }
            queryParams.hackQueryType = 2;
            queryParams.hackQueryContext = queryContext;
            queryParams.analyticTags = new String[]{StringUtils2.concat("client_query_id:", clientQueryId), StringUtils2.concat("fetch_cause:", fetchCause)};
            queryParams.terminateAfterFreshResponse = true;
            // The locale comes from a logger looked up through dataSource's scope, not through the
            // fetch method's injector.
            queryParams.locale = ((ResourceLogger) InjectorLookup.getScoped(0, 9857, dataSource.scope)).getLocale();
            return queryParams;
        } else {
            return fetchNewsFeedMethod.dataSource.createDefault();
        }
    }
    /**
     * edgeIndex holds the start index on entry and the end index on return. Repeated calls on a
     * growing list return only the new edges. Example: start 3, 5 edges now, returns edges 3 and 4
     * and sets 5.
     */
    public final Object splitFeedList(Object result, AtomicInteger edgeIndex, GraphQLParams params) {
        // Only a news feed instance with query 359 is split; every other case returns the result
        // object unchanged.
        if (this instanceof FetchNewsFeedMethod) {
            FetchNewsFeedMethod fetchNewsFeedMethod = (FetchNewsFeedMethod)this;
            GraphQLViewer graphQLViewer = (GraphQLViewer)result;
            if (GraphQLQueryString.isQuery(params, 359)) {
                GraphQLTreeModel feedUnitEdgesConnection = graphQLViewer.getFeedUnitsConnection();
                int edgeStartIndex;
                // With no feed units connection the index resets to 0, so a later call starts from
                // the first edge again.
                if (feedUnitEdgesConnection == null) {
                    edgeIndex.set(0);
                } else {
                    ImmutableList feedUnitEdges = feedUnitEdgesConnection.getTreeList(107);
                    // The start index is read once, so the split and the soft report use the same
                    // value even if another caller moves the counter.
                    edgeStartIndex = edgeIndex.get();
                    int edgeEndIndex = feedUnitEdges.size();
                    // Equal indices still take this branch and return a viewer with an empty edge
                    // list: for example start 5 with 5 edges yields no edges and leaves the index
                    // at 5.
                    if (edgeEndIndex >= edgeStartIndex) {
                        // The split connection is rebuilt from the original, so fields other than
                        // the edge list carry over.
                        GraphQLModelBuilder connectionBuilder = GraphQLModelBuilder.fromTree(feedUnitEdgesConnection, 9);
                        connectionBuilder.setTreeList(feedUnitEdges.subList(edgeStartIndex, edgeEndIndex), 27);
                        GraphQLTreeModel splitConnection = connectionBuilder.buildTree(27);
                        // The index moves forward before the viewer is rebuilt, so the next call
                        // starts after these edges.
                        edgeIndex.set(edgeEndIndex);
                        // Only a jump of two or more edges is reported: start 0 and end 1 is
                        // silent, while start 2 and end 6 reports and still returns all four
                        // edges.
                        if (edgeEndIndex - edgeStartIndex > 1) {
                            fetchNewsFeedMethod.errorReporter.softReport("FeedFullListSplit", StringUtils2.concatIndices("Response size is > 1, edgeEndIndex: ", edgeEndIndex, " edgeStartIndex: ", edgeStartIndex));
                        }
                        GraphQLModelBuilder viewerBuilder = GraphQLModelBuilder.fromViewer(graphQLViewer);
                        viewerBuilder.setTree(splitConnection, 181);
                        return viewerBuilder.build();
                    } else if (feedUnitEdges.size() > 0) {
                        fetchNewsFeedMethod.errorReporter.softReport("FeedFullListSplit", StringUtils2.concatIndices("Cannot split feed list, edgeEndIndex: ", edgeEndIndex, " edgeStartIndex: ", edgeStartIndex));
                    }
                }
            }
        }
        return result;
    }
    public BaseFetchMethod(QueryExecutionParamsFactory queryParamsProvider) {
        this.queryParamsFactory = queryParamsProvider;
    }
    /**
     * The tracer section opened here is closed in the finally block, so it ends even when building
     * the query throws.
     */
    public GraphQLParams getGraphQlQuery(FetchFeedParams params) {
        FetchNewsFeedMethod fetchNewsFeedMethod = (FetchNewsFeedMethod)this;
        Tracer.begin("FetchNewsFeedMethod.getGraphQlQuery");
        GraphQLParams query;
        try {
            // The full-list path builds its own query and never touches the preloaded cache; only
            // the other path consumes or clears it.
            if (params.useFullListQuery) {
                // Each field of the caller's params is copied onto a builder so the full-list
                // params can diverge in firstPageCount alone; cachedAdIds are read straight from
                // params rather than copied.
                FetchFeedParamsBuilder builder = new FetchFeedParamsBuilder();
                builder.beforeCursor = params.beforeCursor;
                builder.afterCursor = params.afterCursor;
                builder.fetchSize = params.fetchSize;
                builder.feedType = params.feedType;
                builder.firstPageCount = params.firstPageCount;
                builder.fetchReason = params.fetchReason;
                builder.isPrefetch = params.isPrefetch;
                builder.dataFreshness = params.dataFreshness;
                builder.cachePolicy = params.cachePolicy;
                builder.viewContext = params.viewContext;
                builder.feedStyle = params.feedStyle;
                builder.imageWidth = params.imageWidth;
                builder.imageHeight = params.imageHeight;
                builder.sessionId = params.sessionId;
                builder.isColdStart = params.isColdStart;
                builder.storyCount = params.storyCount;
                builder.adCount = params.adCount;
                builder.requestSource = params.requestSource;
                builder.isBackground = params.isBackground;
                builder.rankingContext = params.rankingContext;
                builder.excludeSeen = params.excludeSeen;
                builder.callerContext = params.callerContext;
                builder.surface = params.surface;
                builder.tracingId = params.tracingId;
                builder.queryVariant = params.queryVariant;
                // the first page size of the full-list query comes from the experiment, not from the caller
                builder.firstPageCount = (int) ((GatekeeperStore) ((FeedFetchSettings) InjectorLookup.getScoped(12, 41640, fetchNewsFeedMethod.injector)).gate).getLong(563117457276985L);
                FetchFeedParams fullListParams = builder.build();
                // The full-list request uses query 344, unlike the 359 query that buildQueryParams
                // and splitFeedList look for.
                query = new GraphQLQueryString(344);
                query.setParam("nt_context", ((NtContextProvider) InjectorLookup.getScoped(21, 9778, fetchNewsFeedMethod.injector)).getContext());
                ImmutableList cachedAdIds = params.cachedAdIds;
                // A null or empty ad id list leaves cached_ad_ids unset rather than sending an
                // empty list.
                if (cachedAdIds != null && !cachedAdIds.isEmpty()) {
                    query.setListParam("cached_ad_ids", params.cachedAdIds);
                }
                AssistedProvider queryBuilderProvider = fetchNewsFeedMethod.provider;
                FeedType feedType = fullListParams.feedType;
                FeedFetchReason fetchReason = fullListParams.fetchReason;
                // The feed, render and media params are added first, then the fetch params, and
                // the first page count is written last.
                FeedQueryBuilder queryBuilder = new FeedQueryBuilder(queryBuilderProvider, feedType, fetchReason);
                queryBuilder.addFeedParams(query, fullListParams.feedType, fullListParams.fetchReason);
                queryBuilder.addRenderParams(query);
                queryBuilder.addMediaParams(query);
                FetchNewsFeedMethod.applyFetchParams(fetchNewsFeedMethod, query, fullListParams);
                query.setIntParam("home_story_first_page_total_count", fullListParams.firstPageCount);
            } else {
                // Preloaded queries are used only for a news feed fetch at initialization or warm
                // start; all other fetches build a fresh query.
                PreloadedQueryCache preloadedQueryCache = (PreloadedQueryCache) InjectorLookup.getInstance(34163, fetchNewsFeedMethod.injector);
                query = null;
                if (params.feedType == FeedType.NEWS_FEED) {
                    FeedFetchReason fetchReason = params.fetchReason;
                    if (fetchReason == FeedFetchReason.INITIALIZATION || fetchReason == FeedFetchReason.WARM_START) {
                        PreloadedQuery preloadedQuery = preloadedQueryCache.getPreloaded(AbrState.PRELOADED_FEED_QUERY);
                        if (preloadedQuery != null) {
                            // The two clock reads time only consume(), and the time is logged as
                            // feedParamsConsumeTime; when nothing was preloaded, -1 is logged
                            // instead.
                            long now = ((Clock) InjectorLookup.getScoped(15, 7, fetchNewsFeedMethod.injector)).now();
                            query = (GraphQLParams) preloadedQuery.consume();
                            long consumeTime = ((Clock) InjectorLookup.getScoped(15, 7, fetchNewsFeedMethod.injector)).now() - now;
                            ((FeedPerfLogger) InjectorLookup.getScoped(14, 41269, fetchNewsFeedMethod.injector)).addLongAnnotation("feedParamsConsumeTime", consumeTime);
                        } else {
                            ((FeedPerfLogger) InjectorLookup.getScoped(14, 41269, fetchNewsFeedMethod.injector)).addLongAnnotation("feedParamsConsumeTime", -1L);
                        }
                    }
                }
                // A preloaded query that was missing, or whose consume() returned null, falls back
                // to a freshly built query.
                if (query == null) {
                    AssistedProvider queryBuilderProvider = fetchNewsFeedMethod.provider;
                    FeedType feedType = params.feedType;
                    FeedFetchReason fetchReason = params.fetchReason;
                    query = new FeedQueryBuilder(queryBuilderProvider, feedType, fetchReason).buildQuery();
                }
                // The preloaded slot is cleared on every non-full-list fetch, whether or not its
                // query was used.
                preloadedQueryCache.clearPreloaded(AbrState.PRELOADED_FEED_QUERY);
                // Fetch params are applied to both preloaded and fresh queries, so a preloaded
                // query still picks up this request's cursors and counts.
                FetchNewsFeedMethod.applyFetchParams(fetchNewsFeedMethod, query, params);
            }
        } finally {
            Tracer.end();
        }
        return query;
    }
}
