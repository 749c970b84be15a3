/*
 * Loads search result pages. loadResults first tries an in-memory bootstrap through runBootstrap
 * and falls back to fetchPage, which advances three state fields (loadState, previousState,
 * nextState) and then issues either a single tagged request or a two-page streamed batch. Results
 * come back through the SearchResultsListener callbacks, which record the cursor, the page token
 * and per-tag completion, queue results in pendingResults while no FragmentCallback is set, and
 * otherwise deliver them. Whenever fetchPage starts a new load it arms a LoadTimeout, which
 * cancelLoadTask, cancelAll, onFetchFailed and reset remove. currentContext also acts as a guard:
 * fetchPage skips a call matching the current context while loadState is ONE, and result, failure
 * and cancel paths clear it so the next fetch goes through.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.calls.GQLCallInputCInputShape0S0000000;
import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;
import com.facebook.graphql.query.GQSQStringShape0S0000000_0;
import com.facebook.graphservice.interfaces.GraphQLQuery;
import com.facebook.graphservice.interfaces.GraphQLService;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;
import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.RegularImmutableMap;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Loads search result pages, bootstrapping from the in-memory index when it is available.
 */
public final class SearchResultsLoaderController implements SearchResultsListener {
    /**
     * Results held back while resultsConsumer is null; addResult and onResultReceived append to
     * it, and in this class only reset empties it.
     */
    public final ConcurrentLinkedQueue<LoaderResult> pendingResults;
    /**
     * Maps each result tag to the complete flag it arrived with; a repeated tag overwrites the
     * earlier entry. Cleared on reset and on any fetch failure.
     */
    public final Map<Object, Boolean> completedRequests;
    private final APAProviderShape0S0000000 loaderProvider;
    private final APAProviderShape0S0000000 streamProvider;
    public final QueryBuilder queryBuilder;
    public final BatchPinRenderer batchPinRenderer;
    public final SearchLogger searchLogger;
    private final StreamController streamController;
    private final BootstrapController bootstrapController;
    public final FbSharedPreferences sharedPrefs;
    /**
     * Read once at construction from an experiment gate; when true, the first fetchPage picks
     * AbrState.ONE instead of THREE.
     */
    public boolean bemEnabled;
    /**
     * Defaults to 15 and changes only through setPageSize.
     */
    public int pageSize;
    /**
     * When true, requests prefer cached data and the streamed path only prefetches; it also keeps
     * the first fetch off AbrState.THREE.
     */
    public boolean streaming;
    public SearchResultsMutableContext currentContext;
    /**
     * Progress of the current load: fetchPage sets ONE, onRefresh picks TWO or THREE from the
     * bootstrap model, onFetchFailed sets THREE, and restoreState and reset move it back.
     */
    public Integer loadState;
    /**
     * The nextState value from before the latest fetchPage; restoreState rolls nextState back to
     * it and uses it to choose loadState.
     */
    private Integer previousState;
    /**
     * Selects the request path fetchPage runs and the task cancelLoadTask targets; see the
     * transition in fetchPage.
     */
    public Integer nextState;
    public FragmentCallback resultsConsumer;
    /**
     * Entity ids already requested; runBootstrap treats a non-null value as bootstrap done, and
     * fetchPage passes it on as previousEntityIds.
     */
    private ImmutableList entityIds;
    /**
     * Typed query input set by runBootstrap when the first looked-up id has a known type; only the
     * streamed path reads it.
     */
    public GQLCallInputCInputShape0S0000000 queryInput;
    /**
     * Nested section taken from the latest result; null whenever any level of its path is missing,
     * which makes onRefresh end the results.
     */
    public GSTModelShape1S0000000 bootstrapModel;
    /**
     * Paging cursor copied from the latest bootstrapModel and passed to the next single request.
     */
    public String cursor;
    /**
     * Timeout for the current load; each place here that drops it first removes its runnable from
     * the handler, so a stale timeout cannot fire.
     */
    public LoadTimeout timeoutTask;
    /**
     * Set together with bemResult by loadResults, so runBootstrap runs its lookup once until reset
     * and later calls reuse bemResult.
     */
    private boolean bemRequested;
    private boolean bemResult;
    public String pageToken;
    public ScopeState serviceScope;

    /**
     * All three state fields start at ZERO, so the first fetchPage computes nextState from
     * streaming and bemEnabled. The stream and bootstrap controllers share this searchLogger, so
     * their events land in the same log.
     */
    public SearchResultsLoaderController(Injector ip, SearchLogger searchLogger) {
        this.loadState = AbrState.ZERO;
        this.previousState = AbrState.ZERO;
        this.nextState = AbrState.ZERO;
        this.pendingResults = new ConcurrentLinkedQueue<>();
        this.completedRequests = Collections.synchronizedMap(new HashMap());
        this.resultsConsumer = null;
        this.currentContext = null;
        this.streaming = false;
        this.bemRequested = false;
        this.bemResult = false;
        this.serviceScope = new ScopeState(10, ip);
        this.sharedPrefs = SharedPrefsFactory.create(ip);
        this.loaderProvider = new APAProviderShape0S0000000(ip, 2040);
        this.streamProvider = new APAProviderShape0S0000000(ip, 2037);
        this.queryBuilder = new QueryBuilder(ip);
        this.batchPinRenderer = BatchPinRendererFactory.create(ip);
        this.searchLogger = searchLogger;
        this.streamController = new StreamController(this.loaderProvider, this.searchLogger);
        this.bootstrapController = new BootstrapController(this.streamProvider, this.searchLogger);
        this.bemEnabled = ((ExperimentGate) ServiceLocator.get(1, 9875, this.serviceScope)).isEnabled(283854390758426L);
        ((ExperimentGate) ServiceLocator.get(1, 9875, this.serviceScope)).isEnabled(288175125700540L);
        this.pageSize = 15;
    }

    /**
     * Turns the throwable into a message through ErrorReporter3 and publishes it with the context
     * to the error sink, passing 0 for both numeric arguments.
     */
    public final void reportError(Throwable exception, SearchResultsMutableContext context) {
        String msg = ErrorReporter3.describe(exception.toString(), exception);
        ((SearchErrorSink) ServiceLocator.get(6, 17930, this.serviceScope)).publish(context, 0, 0, msg);
    }

    /**
     * Adds ids to entityIds and reports whether anything changed: null or empty input returns true
     * and changes nothing, a first list is stored as is, an equal list returns false, and any
     * other list is combined with the stored one through SetBuilder. Example: with [a] stored,
     * input [a] returns false, which runBootstrap reads as already bootstrapped.
     */
    public final boolean mergeEntityIds(ImmutableList ids) {
        if (ids == null || ids.isEmpty()) {
            return true;
        }
        if (this.entityIds == null) {
            this.entityIds = ids;
            return true;
        } else if (this.entityIds.equals(ids)) {
            return false;
        } else {
            SetBuilder builder = new SetBuilder();
            builder.add(this.entityIds);
            builder.add(ids);
            this.entityIds = ((ImmutableCollection) builder.build()).asList();
            return true;
        }
    }

    /**
     * Stops all loading: clearing currentContext means the next fetchPage is never treated as a
     * repeat, the stream consumer is detached, and both loader task keys are cancelled whatever
     * the state.
     */
    public final void cancelAll() {
        this.currentContext = null;
        this.streamController.consumer = null;
        ((TaskScheduler) ServiceLocator.get(0, 24812, this.serviceScope)).cancel("search_results_loader_task");
        ((TaskScheduler) ServiceLocator.get(0, 24812, this.serviceScope)).cancel("search_results_loader_more_task");
        if (this.timeoutTask != null) {
            this.timeoutTask.handler.removeCallbacks(this.timeoutTask.timeoutRunnable);
            this.timeoutTask = null;
        }
    }

    /**
     * Cancels the scheduled task that matches a nextState value: 1 and 3 share the main task key,
     * 2 uses the load-more key, 0 cancels nothing, and any other value throws. For 0 to 3 the
     * timeout is also removed and dropped.
     */
    public static void cancelLoadTask(SearchResultsLoaderController controller, Integer reqType) {
        switch (reqType.intValue()) {
            case 0:
                break;
            case 1:
            case 3:
                ((TaskScheduler) ServiceLocator.get(0, 24812, controller.serviceScope)).cancel("search_results_loader_task");
                break;
            case 2:
                ((TaskScheduler) ServiceLocator.get(0, 24812, controller.serviceScope)).cancel("search_results_loader_more_task");
                break;
            default: {
                String typeName;
                switch (reqType.intValue()) {
                    case 1:
                        typeName = "LOAD";
                        break;
                    case 2:
                        typeName = "LOAD_MORE";
                        break;
                    case 3:
                        typeName = "STREAMING";
                        break;
                    default:
                        typeName = "UNKNOWN";
                        break;
                }
                throw new UnsupportedOperationException(StringUtil.concat("Unsupported request type", typeName));
            }
        }
        if (controller.timeoutTask != null) {
            controller.timeoutTask.handler.removeCallbacks(controller.timeoutTask.timeoutRunnable);
            controller.timeoutTask = null;
        }
    }

    /**
     * Listener entry that only queues; nothing is delivered from here.
     */
    @Override
    public final void addResult(LoaderResult result) {
        this.pendingResults.add(result);
    }

    /**
     * Keeps the stream controller's callback in step with this consumer, so the streamed path sees
     * the same fragment.
     */
    public final void setResultsConsumer(FragmentCallback resultsConsumer) {
        this.resultsConsumer = resultsConsumer;
        this.streamController.callback = resultsConsumer;
    }

    /**
     * Starts or reuses the in-memory bootstrap and returns whether it covers this load. It returns
     * true at once when entityIds is set, and returns the cached bemResult once loadResults has
     * marked it requested. Otherwise false means the load is ineligible or no ids were found, and
     * true means the ids were unchanged or a lookup task was submitted.
     */
    private boolean runBootstrap(SearchResultsMutableContext searchResultsMutableContext, ImmutableList modelList) {
        if (this.entityIds != null) {
            return true;
        }
        if (this.bemRequested) {
            return this.bemResult;
        }
        boolean displayPlaceholders = true;
        boolean started;
        try {
            Tracer.A05("%s:start-bem-request", "SearchResultsLoaderController");
            // Both early returns still pass through the finally block, so the
            // in_memory_index_loaded flag is logged on every exit.
            if (!this.bootstrapController.isEligible(searchResultsMutableContext, modelList)) {
                return false;
            }
            // The index state is stored on the context, so the finally block and the streamed
            // request (as bemFlag) read the same value.
            searchResultsMutableContext.A0K = ((MemoryLookupManager) ServiceLocator.get(7, 41774, this.serviceScope)).isLoaded();
            if (searchResultsMutableContext.A0K) {
                // Lookup candidates come from the bootstrap controller through EntityIdSupplier;
                // the limit passed to getIds is an experiment integer.
                List lookupInput = (List) ((Supplier) new EntityIdSupplier(this.bootstrapController, searchResultsMutableContext)).get();
                ImmutableList lookupIds = ImmutableList.copyOf(((MemoryLookupManager) ServiceLocator.get(7, 41774, this.serviceScope)).getIds(searchResultsMutableContext.BGg(), (int) ((ExperimentGate) ServiceLocator.get(1, 9875, this.serviceScope)).getInt(565329365369953L), lookupInput, searchResultsMutableContext.BGd()));
                if (lookupIds.isEmpty()) {
                    return false;
                }
                // Under this experiment only the first id is kept; for example [x, y, z] becomes
                // [x].
                if (((ExperimentGate) ServiceLocator.get(1, 9875, this.serviceScope)).isEnabled(283862978530341L)) {
                    lookupIds = ImmutableList.of(lookupIds.get(0));
                }
                // An unchanged id list means this lookup was already handled, so it reports
                // success without fetching again.
                if (!mergeEntityIds(lookupIds)) {
                    return true;
                }
                // When the first id has a known type, a typed query input is built from it and
                // kept in queryInput for the streamed request.
                if (((MemoryLookupManager) ServiceLocator.get(7, 41774, this.serviceScope)).hasHcmResult(lookupIds, searchResultsMutableContext)) {
                    String id = (String) lookupIds.get(0);
                    String type = ((MemoryLookupManager) ServiceLocator.get(7, 41774, this.serviceScope)).getType(id);
                    if (type != null) {
                        GQLCallInputCInputShape0S0000000 typedInput = new GQLCallInputCInputShape0S0000000(297);
                        typedInput.A0G(id, 63);
                        typedInput.A0G(EntityTypeHelper.entityTypeToTag(type), 86);
                        typedInput.A0H(ImmutableList.of(), 28);
                        this.queryInput = typedInput;
                    }
                }
                // This does not loop. entityIds was just set, so fetchPage's own call back into
                // runBootstrap returns true at its first check. When runBootstrap was itself
                // called from fetchPage, currentContext and loadState ONE already match, so this
                // inner call does nothing.
                fetchPage(searchResultsMutableContext, modelList);
                displayPlaceholders = false;
            }
            // Only when the index was not loaded does this install a BootstrapRetry, which holds
            // this load's context and ids.
            if (displayPlaceholders) {
                this.bootstrapController.retryCallback = new BootstrapRetry(this, searchResultsMutableContext, modelList);
            }
            BootstrapController bootstrapController = this.bootstrapController;
            BootstrapCallback bootstrapCallback = new BootstrapCallback(this, searchResultsMutableContext);
            // The async chain runs the suggestion task on an executor, then the retry transform if
            // a hook is set, then the result transform. It is submitted under the bootstrap task
            // key with a BootstrapCallback that holds this controller and the context.
            if (!bootstrapController.isEligible(searchResultsMutableContext, modelList)) {
                started = false;
            } else {
                EntityIdSupplier ids = new EntityIdSupplier(bootstrapController, searchResultsMutableContext);
                APAProviderShape0S0000000 lookupProvider = bootstrapController.provider;
                SearchDeps deps = new SearchDeps(lookupProvider, searchResultsMutableContext);
                ScopeState bootstrapScope = bootstrapController.scope;
                EntityQueryRunner queryRunner = (EntityQueryRunner) ServiceLocator.get(2, 41777, bootstrapScope);
                String rawQuery = searchResultsMutableContext.BGg();
                int limit = (int) ((ExperimentGate) ServiceLocator.get(0, 9875, bootstrapScope)).getInt(565329365369953L);
                String query = searchResultsMutableContext.BGd();
                ListenableFuture lookupFuture = ((ListeningExecutor) ServiceLocator.get(0, 34271, queryRunner.queryInjector)).submit(new BootstrapSuggestionTask(queryRunner, rawQuery, limit, ids, query));
                CompletionToken token = new CompletionToken();
                // Retry hook only applies when placeholders were requested above
                ListenableFuture retryFuture = bootstrapController.retryCallback != null
                        ? FutureUtil.transform(lookupFuture, new BootstrapFetchCallback(bootstrapController, token, searchResultsMutableContext), (ListeningExecutor) ServiceLocator.get(7, 34271, bootstrapController.scope))
                        : lookupFuture;
                BootstrapResultHandler resultHandler = (BootstrapResultHandler) ServiceLocator.get(1, 41782, bootstrapController.scope);
                ListenableFuture resultFuture = FutureUtil.transform(retryFuture, new BootstrapResultTransform(resultHandler, searchResultsMutableContext, deps), (ListeningExecutor) ServiceLocator.get(4, 34271, resultHandler.scope));
                ((TaskScheduler) ServiceLocator.get(2, 24812, resultHandler.scope)).submit("keyword_search_result_bootstrap_loader_key", resultFuture, bootstrapCallback);
                SearchLogger bootstrapLogger = bootstrapController.searchLogger;
                started = true;
                // The request is logged under the bootstrap_entities tag, the same tag
                // onResultReceived checks to decide whether a result came from the bootstrap.
                bootstrapLogger.logRequestStart(searchResultsMutableContext, true, ImmutableList.of("bootstrap_entities"), RegularImmutableMap.A03);
            }
        } finally {
            // Runs on every exit, including early returns and exceptions, and closes the trace
            // opened at the top.
            this.searchLogger.logFlag("in_memory_index_loaded", searchResultsMutableContext.A0K);
            Tracer.A02();
        }
        return started;
    }

    /**
     * Starts a page load unless one for the same BGd() is already at loadState ONE. It marks the
     * context current, cancels the task of the previous nextState, advances the state and arms a
     * timeout. It may then start the bootstrap, and finally runs either a single request
     * (nextState 1 or 2) or a streamed batch (3).
     */
    public final void fetchPage(SearchResultsMutableContext context, ImmutableList preloadedIds) {
        SearchResultsMutableContext currentContextSnapshot = this.currentContext;
        boolean isSameContext = false;
        // Example: a second call for the same BGd() while the first is still at ONE is dropped;
        // once a result, failure or cancel clears currentContext, the next call goes through.
        if (currentContextSnapshot != null && currentContextSnapshot.BGd().equals(context.BGd()) && this.loadState == AbrState.ONE) {
            isSameContext = true;
        }
        if (!isSameContext) {
            // A context without A0F fails here with IllegalStateException before any state is
            // touched.
            Preconditions.checkState(context.A0F != null, "Session id uninitialized in context");
            this.currentContext = context;
            this.loadState = AbrState.ONE;
            // The cancel must use the old nextState, before it is overwritten, so the task that
            // state scheduled is the one removed.
            cancelLoadTask(this, this.nextState);
            this.previousState = this.nextState;
            // From ZERO, the first load picks THREE when neither streaming nor bemEnabled is on
            // and ONE otherwise; any later load picks TWO. Example: streaming false, bemEnabled
            // false and fresh state give THREE, so the streamed batch path runs.
            this.nextState = this.previousState == AbrState.ZERO ? !this.streaming && !this.bemEnabled ? AbrState.THREE : AbrState.ONE : AbrState.TWO;
            // The timeout is armed before any request starts, with timeoutSeconds converted to
            // milliseconds for postDelayed.
            this.timeoutTask = new LoadTimeout(this);
            this.timeoutTask.handler.postDelayed(this.timeoutTask.timeoutRunnable, this.timeoutTask.timeoutSeconds * 1000);
            // The bootstrap runs only for THREE or ONE and only when context.ArQ() is false; its
            // return value is not used here.
            if ((this.nextState == AbrState.THREE || this.nextState == AbrState.ONE) && !context.ArQ()) {
                runBootstrap(context, preloadedIds);
            }
            ((ExperimentGate) ServiceLocator.get(0, 9875, ((ConfigHolder) ServiceLocator.get(3, 9554, this.serviceScope)).configReader)).isEnabled(283893043301423L);
            GeoPoint locationForQuery = ((LocationProvider) ServiceLocator.get(2, 41532, this.serviceScope)).getLocation(600000L);
            switch (this.nextState.intValue()) {
                case 1:
                case 2:
                    // Snapshot taken before the request, so the query carries the ids known at
                    // this point.
                    ImmutableList previousEntityIds = this.entityIds;
                    try {
                        Tracer.A05("%s:start-single-request", "SearchResultsLoaderController");
                        // ONE uses the main task key and TWO the load-more key, matching the keys
                        // cancelLoadTask later cancels.
                        String taskKey = this.nextState == AbrState.ONE ? "search_results_loader_task" : "search_results_loader_more_task";
                        String prefetchedRequest = ((CisQueryKeys) ServiceLocator.get(8, 41283, this.serviceScope)).getPrefetched(CisQueryKeys.buildKey(context.A04.A01, context.BGd()));
                        // A prefetched request value replaces both A0H and A0F on the context
                        // before logging and building.
                        if (prefetchedRequest != null) {
                            context.A0H = prefetchedRequest;
                            context.A0F = prefetchedRequest;
                        }
                        this.searchLogger.logRequestStart(context, this.nextState == AbrState.ONE || this.nextState == AbrState.THREE, ImmutableList.of(taskKey), RegularImmutableMap.A03);
                        SingleRequestCallback singleRequestCallback = new SingleRequestCallback(this, true, taskKey, context, true, false);
                        QueryBuilder queryBuilder = this.queryBuilder;
                        QueryParamsBuilder queryParamsBuilder = new QueryParamsBuilder(context);
                        queryParamsBuilder.cursor = this.cursor;
                        queryParamsBuilder.entityIds = preloadedIds;
                        queryParamsBuilder.pageInfo = context.BFN();
                        queryParamsBuilder.previousEntityIds = previousEntityIds;
                        queryParamsBuilder.requestKind = context.B0L();
                        queryParamsBuilder.location = locationForQuery;
                        // firstPage is true only for ONE; a TWO request continues from the cursor
                        // set above.
                        queryParamsBuilder.firstPage = this.nextState == AbrState.ONE;
                        queryParamsBuilder.usePrefetch = true;
                        QueryParams queryParams = new QueryParams(queryParamsBuilder);

                        // When the params ask for a split, the first configured stream size
                        // replaces the page size; a null or empty config leaves it unchanged.
                        if (queryParams.needsSplit) {
                            int[] pageSizes = StreamConfig.sizesFor(context.A00(), queryBuilder.streamConfig);
                            if (pageSizes != null && pageSizes.length > 0) {
                                QueryParamsBuilder queryParamsBuilder2 = new QueryParamsBuilder(queryParams);
                                queryParamsBuilder2.pageSize = pageSizes[0];
                                queryParams = new QueryParams(queryParamsBuilder2);
                            }
                        }

                        GQSQStringShape0S0000000_0 buildRequest = QueryBuilder.buildRequest(queryBuilder, context, queryParams, false, false);
                        // With streaming on, cached data is preferred with the given max age;
                        // otherwise the request always goes to the network with a max age of 0.
                        CachePolicy cachePolicy = this.streaming ? CachePolicy.PREFER_CACHE : CachePolicy.NETWORK_ONLY;
                        long maxAge = this.streaming ? 86400L : 0;

                        GraphRequest request = GraphRequest.create(buildRequest);
                        request.setCachePolicy(cachePolicy);
                        request.setMaxAge(maxAge);
                        request.setTag("pagination_query");

                        // The interceptor sees the request before it starts. The handle is then
                        // scheduled under taskKey with SingleRequestCallback, so it can be
                        // cancelled by that key.
                        queryBuilder.interceptor.intercept(request);
                        RequestHandle requestHandle = queryBuilder.requestFactory.start(request);
                        ((TaskScheduler) ServiceLocator.get(0, 24812, this.serviceScope)).submit(taskKey, requestHandle, singleRequestCallback);
                        // Returning inside the try still runs the finally block, which closes the
                        // trace.
                        return;
                    } finally {
                        Tracer.A02();
                    }

                case 3:
                    // Streamed batch: the stream controller gets a fresh consumer on each call,
                    // and StreamCallback is given the current timeout and this controller.
                    StreamController controller = this.streamController;
                    ImmutableList knownEntityIds = this.entityIds;
                    GQLCallInputCInputShape0S0000000 queryInput = this.queryInput;
                    LoadTimeout timeout = this.timeoutTask;
                    boolean isBemStream = this.streaming;
                    StreamConsumer consumer = new StreamConsumer(new StreamListener(this), new GroupPinViewController(false));
                    controller.consumer = consumer;
                    StreamCallback callback = new StreamCallback(controller, timeout, this);
                    try {
                        Tracer.A05("%s:start-batch-request", "SearchResultsStreamController");
                        QueryBuilder builder = (QueryBuilder) ServiceLocator.getInstance(41783, controller.injector);
                        QueryParamsBuilder queryParamsBuilder3 = new QueryParamsBuilder(context);
                        queryParamsBuilder3.entityIds = preloadedIds;
                        queryParamsBuilder3.pageInfo = context.BFN();
                        queryParamsBuilder3.requestKind = context.B0L();
                        queryParamsBuilder3.previousEntityIds = knownEntityIds;
                        queryParamsBuilder3.queryInput = queryInput;
                        queryParamsBuilder3.location = locationForQuery;
                        queryParamsBuilder3.bemFlag = context.A0K;
                        QueryParams queryParams2 = new QueryParams(queryParamsBuilder3);
                        GraphQLGraphSearchResultsDisplayStyle style = context.A00();
                        ImmutableList.Builder inputIdsBuilder = new ImmutableList.Builder();
                        int[] pageSizes = StreamConfig.sizesFor(style, builder.streamConfig);
                        // The config must have exactly two sizes; any other count throws before a
                        // request is built. Example: sizes {a, b} produce task keys for pages 1
                        // and 2.
                        int length = pageSizes.length;
                        if (length != 2) {
                            throw new RuntimeException("Streaming Configuration must have 2 entries");
                        }
                        // One task key per streamed page, numbered from 1
                        int index = 0;
                        while (index < length) {
                            index++;
                            inputIdsBuilder.add(QueryBuilder.streamTaskKey("search_results_loader_task", index));
                        }

                        // Only the first page is requested here: the cursor is reset, the size
                        // comes from the first entry, and the request is flagged as a first page.
                        QueryParamsBuilder queryParamsBuilder4 = new QueryParamsBuilder(queryParams2);
                        queryParamsBuilder4.cursor = null;
                        queryParamsBuilder4.pageSize = pageSizes[0];
                        queryParamsBuilder4.noCache = false;
                        queryParamsBuilder4.firstPage = true;
                        queryParamsBuilder4.usePrefetch = true;
                        QueryParams queryParams3 = new QueryParams(queryParamsBuilder4);

                        GQSQStringShape0S0000000_0 buildRequest = QueryBuilder.buildRequest(builder, context, queryParams3, false, false);
                        CachePolicy cachePolicy = isBemStream ? CachePolicy.PREFER_CACHE : CachePolicy.NETWORK_ONLY;

                        long maxAge = isBemStream ? 86400L : 0;

                        GraphRequest request = GraphRequest.create(buildRequest);
                        request.setCachePolicy(cachePolicy);
                        request.setMaxAge(maxAge);

                        GraphRequestSpec graphRequestSpec = ((RequestBuilderImpl) request).request;

                        ((QueryPrefetcher) ServiceLocator.get(9, 32950, builder.injector)).prefetch(graphRequestSpec);

                        if (!isBemStream) {
                            ImmutableList inputIds = inputIdsBuilder.build();
                            ImmutableList entityIds = queryParams2.preloadedIds;

                            // has_preloaded_entity_ids is true only for a non-null, non-empty
                            // list.
                            controller.searchLogger.logRequestStart(context, true, inputIds, ImmutableMap.of("has_preloaded_entity_ids", Boolean.valueOf(entityIds != null && !entityIds.isEmpty())));

                            String queryName = QueryBuilder.queryName(builder, pageSizes, "main_query");

                            GraphQLQuery query = ((QueryHandleFactory) ServiceLocator.get(8, 33773, builder.injector)).buildQuery(graphRequestSpec, queryName);

                            BatchFetchCallback batchFetchCallback = new BatchFetchCallback(builder, callback, context, controller.searchLogger);

                            ResultCallback batchCallback = (ResultCallback) ((BatchFetcher) ServiceLocator.get(7, 33819, builder.injector)).fetch(graphRequestSpec, batchFetchCallback);
                            String queryKey = CisQueryKeys.buildKey(context.A04.A01, context.BGd());

                            String preloadKey = CisQueryKeys.buildPreloadKey(queryParams2.preloadedIds, context.BGd(), context.A0F);
                            // Two checks decide how the query runs: whether a prefetched request
                            // exists for this query key, and whether the cache already holds the
                            // preload key.
                            boolean preloadKeyCached = ((CisQueryCache) ((CisQueryKeys) ServiceLocator.get(4, 41283, builder.injector)).cacheSupplier.get()).contains(CisCacheKind.SEARCH_RESULTS, preloadKey);
                            String prefetchedRequest = ((CisQueryKeys) ServiceLocator.get(4, 41283, builder.injector)).getPrefetched(queryKey);
                            boolean queryPrefetched = false;
                            if (prefetchedRequest != null) {
                                queryPrefetched = true;
                            }
                            controller.searchLogger.logFlag("cis_query_prefetched", queryPrefetched);
                            controller.searchLogger.logFlag("cis_cache_ready", preloadKeyCached);
                            // Not prefetched: the results cache is cleared and the query runs
                            // live. Prefetched with CisFlags on or a cached preload key: it is
                            // answered through the cache. Prefetched otherwise: handled the same
                            // as not prefetched.
                            if (!queryPrefetched) {
                                ((CisQueryCache) builder.cacheProvider.get()).clear(CisCacheKind.SEARCH_RESULTS);
                                ((GraphQLService) ServiceLocator.get(2, 9796, builder.injector)).handleQuery(query, batchCallback, (ListeningExecutor) ServiceLocator.get(6, 34271, builder.injector));
                            } else if (((CisFlags) ServiceLocator.get(10, 41285, builder.injector)).isEnabled() || preloadKeyCached) {
                                ((CisQueryCache) builder.cacheProvider.get()).handleCached(CisCacheKind.SEARCH_RESULTS, preloadKey, query, graphRequestSpec, batchCallback, (ListeningExecutor) ServiceLocator.get(6, 34271, builder.injector));
                            } else {
                                ((CisQueryCache) builder.cacheProvider.get()).clear(CisCacheKind.SEARCH_RESULTS);
                                ((GraphQLService) ServiceLocator.get(2, 9796, builder.injector)).handleQuery(query, batchCallback, (ListeningExecutor) ServiceLocator.get(6, 34271, builder.injector));
                            }

                            // The remaining pages are scheduled after the first query is started,
                            // using the same first-page params and the size list.
                            QueryBuilder.scheduleLoads(builder, context, queryParams3, isBemStream, pageSizes);
                        }
                        return;
                    } finally {
                        Tracer.A02();
                    }
            }
        }
    }

    /**
     * Logs the context only when BGd() is non-empty and A03.A04 does not equal the excluded
     * literal, compared without regard to case.
     */
    public final void notifyContextReady(SearchResultsMutableContext searchResultsMutableContext) {
        if (!StringUtils.isEmpty(searchResultsMutableContext.BGd()) && !"MARKETPLACE".equalsIgnoreCase(searchResultsMutableContext.A03.A04)) {
            this.searchLogger.logContext(searchResultsMutableContext);
        }
    }

    /**
     * Returns to the constructed state: cancels work, sets the three state fields to ZERO, forgets
     * the cursor, ids and query input, and empties completedRequests and pendingResults. Clearing
     * bemRequested makes the next loadResults run the bootstrap again.
     */
    public final void reset() {
        cancelAll();
        this.loadState = AbrState.ZERO;
        this.previousState = AbrState.ZERO;
        this.nextState = AbrState.ZERO;
        this.cursor = null;
        this.entityIds = null;
        this.queryInput = null;
        this.timeoutTask = null;
        this.bemRequested = false;
        this.bemResult = false;
        this.completedRequests.clear();
        this.pendingResults.clear();
    }

    public final void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Entry point for a new search: runs the bootstrap, caches its answer, and fetches directly
     * only when the bootstrap did not cover the load. bemRequested is set after the call, so
     * runBootstrap's cached-answer check only applies to later calls.
     */
    public final void loadResults(SearchResultsMutableContext searchResultsMutableContext, ImmutableList preloadedEntityIds) {
        this.bemResult = runBootstrap(searchResultsMutableContext, preloadedEntityIds);
        this.bemRequested = true;
        if (!this.bemResult) {
            fetchPage(searchResultsMutableContext, preloadedEntityIds);
        }
    }

    /**
     * Rolls back the last transition: nextState returns to previousState, and loadState becomes
     * ZERO if that value was THREE and TWO otherwise.
     */
    public final void restoreState(boolean z, SearchResultsMutableContext searchResultsMutableContext) {
        if (this.previousState == AbrState.THREE) {
            this.loadState = AbrState.ZERO;
        } else {
            this.loadState = AbrState.TWO;
        }
        this.nextState = this.previousState;
    }

    @Override
    public final void onRefresh() {
        this.loadState = AbrState.THREE;
        if (this.bootstrapModel != null) {
            this.loadState = this.bootstrapModel.AAA(115) ? AbrState.TWO : AbrState.THREE;
            if (this.loadState == AbrState.THREE) {
                this.searchLogger.logEndOfResults();
            }
            this.cursor = this.bootstrapModel.AA9(167);
        }
        if (this.resultsConsumer != null) {
            this.resultsConsumer.refresh();
        }
    }

    @Override
    public final void onFetchFailed(Throwable error, LoadTimeout loadTimeout) {
        // A failure ends the load at THREE. Both the timeout passed in and this controller's own
        // timeoutTask are removed, since the caller's timeout may not be the one stored here.
        this.loadState = AbrState.THREE;
        if (loadTimeout != null) {
            loadTimeout.handler.removeCallbacks(loadTimeout.timeoutRunnable);
        }
        this.completedRequests.clear();
        // With a consumer set, currentContext is cleared and the failure is marked, flushed and
        // handed to the consumer's host.
        if (this.resultsConsumer != null) {
            this.currentContext = null;
            SearchLogger searchLogger = this.searchLogger;
            searchLogger.logger.addMarker("result_fetch_failed");
            SearchLogger.flush(searchLogger);
            FailureHandler.handleFailure(this.resultsConsumer.host);
        }
        if (this.timeoutTask != null) {
            this.timeoutTask.handler.removeCallbacks(this.timeoutTask.timeoutRunnable);
            this.timeoutTask = null;
        }
    }

    @Override
    public final void onResultReceived(LoaderResult loaderResult, boolean complete) {
        if (loaderResult != null) {
            GSTModelShape1S0000000 resultsSection;
            this.completedRequests.put(loaderResult.getTag(), complete);
            // bootstrapModel is the A9t(1376), then A9t(204), then A9t(1077) section; a missing
            // level at any step sets it to null rather than keeping the previous model.
            this.bootstrapModel = (loaderResult.result == null || ((FetchResult2) loaderResult.result).payload == null || ((GSTModelShape1S0000000) ((FetchResult2) loaderResult.result).payload).A9t(1376) == null || (resultsSection = ((GSTModelShape1S0000000) ((FetchResult2) loaderResult.result).payload).A9t(1376).A9t(204)) == null) ? null : resultsSection.A9t(1077);
            if (this.bootstrapModel != null) {
                this.cursor = this.bootstrapModel.AA9(167);
            }
            if (!(loaderResult.result == null || ((FetchResult2) loaderResult.result).payload == null || ((GSTModelShape1S0000000) ((FetchResult2) loaderResult.result).payload).A9t(1376) == null)) {
                // pageToken is read from the 1376 section; when that section is absent, the
                // earlier token is kept.
                this.pageToken = ((GSTModelShape1S0000000) ((FetchResult2) loaderResult.result).payload).A9t(1376).AA9(292);
            }
            // Without a consumer, the result is queued and not delivered, whatever its tag.
            if (this.resultsConsumer == null) {
                this.searchLogger.logStage("results_before_fragment_ready", loaderResult.getTag());
                this.pendingResults.add(loaderResult);
                return;
            }
            // For a non-bootstrap result, clearing currentContext lets the next fetchPage for the
            // same BGd() proceed. A bootstrap result is dropped unless it has both the 1376 and
            // 204 sections.
            if (!"bootstrap_entities".equals(loaderResult.getTag())) {
                this.currentContext = null;
            } else {
                if (loaderResult.result == null || ((FetchResult2) loaderResult.result).payload == null || ((GSTModelShape1S0000000) ((FetchResult2) loaderResult.result).payload).A9t(1376) == null || ((GSTModelShape1S0000000) ((FetchResult2) loaderResult.result).payload).A9t(1376).A9t(204) == null) {
                    return;
                }
            }
            if (this.resultsConsumer != null) {
                // Any Throwable thrown during delivery goes to the host's failure handler instead
                // of propagating to the caller.
                try {
                    this.resultsConsumer.deliver(loaderResult);
                } catch (Throwable e) {
                    FailureHandler.handleFailure(this.resultsConsumer.host);
                }
            }
        }
    }
}
