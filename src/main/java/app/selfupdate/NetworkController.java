/*
 * Builds and sends paged feed-story requests and turns their responses into listener callbacks.
 * doNetworkRequest picks a page size by fetch cause, builds fixed feed params, optionally attaches
 * recent VPV entries, logs, and hands the request with a CrfRequestCallback to storyStorage.
 * onSuccessCallback walks the response model for edges and page info, stores the end cursor,
 * reports completion and stories to networkListener, resets networkState to IDLE and, when stories
 * arrive, saves the fetch time in seconds. networkListener must be set before a request is made,
 * and a TEAR_DOWN state makes onSuccessCallback drop results.
 */
package app.selfupdate;

import com.facebook.api.feed.FeedFetchContext;
import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.calls.GQLCallInputCInputShape0S0000000;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.groups.feed.protocol.GroupsFeedTypeValueParams;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.quicklog.EventBuilder;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

// controller for executing network request
public final class NetworkController {
    /**
     * Shared by all instances, so each new controller formats a different number into its service
     * name: the first gets 0, the next 1, and so on.
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    private final NetworkConfig config;
    public NetworkListener networkListener;

    public AnalyticsLogger4 logger;
    public final BackgroundExecutor executor;
    private final LastFetchTimeStore lastFetchTimeStore;
    /**
     * onSuccessCallback sets this back to IDLE after each handled result and returns early while
     * it is TEAR_DOWN.
     */
    public NetworkState networkState = NetworkState.IDLE;
    public final String serviceName;
    private final StoryStorage storyStorage;
    private final APAProviderShape0S0000000 lastFetchTimeKeyProvider;
    public ScopeState delegateProvider;
    private final APAProviderShape0S0000000 storageProvider;

    /**
     * Overwritten after each successful result with the latest page's cursor, or with null when
     * the response lacks page info.
     */
    public final AtomicReference endCursor = new AtomicReference(null);

    /**
     * feedKey.usesProvider selects the story storage: a ProviderStoryStorage keyed by the feed
     * key, or else a DefaultStoryStorage from the service locator. The same feed key also keys the
     * LastFetchTimeStore.
     */
    public NetworkController(Injector injector, NetworkConfig networkConfig, FeedConfig feedKey) {
        this.delegateProvider = new ScopeState(2, injector);
        this.lastFetchTimeKeyProvider = new APAProviderShape0S0000000(injector, 69);
        this.executor = ExecutorProvider.get(injector);
        this.storageProvider = new APAProviderShape0S0000000(injector, 67);
        this.serviceName = StringUtils2.format("crf_service", instanceCounter.getAndIncrement());
        final String key = feedKey.feedKey;
        this.lastFetchTimeStore = new LastFetchTimeStore(lastFetchTimeKeyProvider, key);

        this.config = networkConfig;
        if (feedKey.usesProvider) {
            final StoryConfigHolder storyConfigHolder = networkConfig.storyConfigHolder;
            final String providerFeedKey = feedKey.feedKey;
            storyStorage = new ProviderStoryStorage(storageProvider, storyConfigHolder, providerFeedKey);
        } else {
            storyStorage = (DefaultStoryStorage) ServiceLocator.get(1, 33787, delegateProvider);
        }
    }

    /**
     * requestType is sent as the page's end cursor, and a null value is also reported as
     * is_end_cursor_null 1 in the VPV event.
     */
    public static void doNetworkRequest(
            final NetworkController service,
            final String requestType,
            final FetchRequestInfo fetchRequestInfo,
            final Integer requestIdentifier) {
        Tracer.A03("CRFNetworkController.doNetworkRequest");
        try {

            final FetchCause fetchCause = fetchRequestInfo.getFetchCause();
            final NetworkRequest networkRequest =
                    new NetworkRequest(
                            fetchCause, requestIdentifier);
            // The listener is told the request started before any parameters are built, so it
            // hears of the request even if a later step throws.
            service.networkListener.onRequestStarted(networkRequest);
            final RecentVpvHelper recentVpvHelper = fetchRequestInfo.getRecentVpvHelper();

            // Null when the request has no helper; that null also skips the whole VPV block and
            // its performance event.
            final ImmutableList orderedStories =
                    recentVpvHelper != null
                            ? recentVpvHelper.getRecentVpvs()
                            : null;
            final CrfRequestCallback vpvCallback =
                    new CrfRequestCallback(
                            service, networkRequest, fetchRequestInfo, orderedStories);

            final NetworkConfig networkConfig = service.config;

            // page size is an experiment value chosen by fetch cause
            final int pageSize;
            // Ordinals 0 and 2 share one experiment key and 3 and 5 share another. Ordinal 1, any
            // other ordinal such as 4, and a null cause all read the third key. The long that is
            // read is narrowed to int.
            if (fetchCause != null) {
                switch (fetchCause.ordinal()) {
                    case 2:
                    case 0:
                        pageSize =
                                (int)
                                        ((GatekeeperStore)
                                                        networkConfig.experiments.reader)
                                                .getLong(570753911818957L);
                        break;
                    case 3:
                    case 5:
                        pageSize =
                                (int)
                                        ((GatekeeperStore)
                                                        networkConfig.experiments.reader)
                                                .getLong(570753909066424L);
                        break;
                    case 1:
                        pageSize =
                                (int)
                                        ((GatekeeperStore)
                                                        networkConfig.experiments.reader)
                                                .getLong(570753909459646L);
                        break;
                    default:
                        pageSize =
                                (int)
                                        ((GatekeeperStore)
                                                        networkConfig.experiments.reader)
                                                .getLong(570753909459646L);
                        break;
                }
            } else {
                pageSize =
                        (int)
                                ((GatekeeperStore) networkConfig.experiments.reader)
                                        .getLong(570753909459646L);
            }

            final FetchFeedParamsBuilder fetchFeedParamsBuilder =
                    new FetchFeedParamsBuilder();

            // The feed type and its tab value are the same for every request; only the page size
            // and end cursor vary per call.
            final FeedType feedType =
                    new FeedType(
                            new GroupsFeedTypeValueParams(null, null, IntegerEnums.DEFAULT_TAB, null, null, null, null, null, null, null, false, "TAB_STORIES", false, false),
                            FeedType.Name.A03);

            fetchFeedParamsBuilder.feedType = feedType;

            fetchFeedParamsBuilder.feedSource = FeedSourceType.DEFAULT;
            fetchFeedParamsBuilder.pageSize = pageSize;
            fetchFeedParamsBuilder.endCursor = requestType;
            fetchFeedParamsBuilder.fetchContext = FeedFetchContext.A02;
            final FetchFeedParams fetchFeedParams =
                    fetchFeedParamsBuilder.build();
            final GraphQLParams queryParamsHolder =
                    networkConfig.graphQLHolder.params;
            // An empty list still reports the event with zero counts, but it puts no
            // recent_vpvs_v2 parameter.
            if (orderedStories != null) {
                String vpvErrorMessage = null;

                // the logics of VPV is implemented here
                int vpvCount = 0;
                try {
                    if (!orderedStories.isEmpty()) {
                        final ArrayList vpvList =
                                new ArrayList(
                                        orderedStories.size());
                        for (int index = 0,
                                     count = orderedStories.size();
                             index < count;
                             ++index) {
                            final Mutation csrMutation =
                                    (Mutation)
                                            orderedStories
                                                    .get(index);
                            final VpvTracker vpvTracker =
                                    (VpvTracker) ServiceLocator.get(
                                            0,
                                            26712,
                                            networkConfig.injector);
                            // Only non-local entries that have a story key get their cached tag
                            // and count refreshed from the tracker, and the tag is null when the
                            // tracker cache has no entry for that key.
                            if (!((StoryRef)csrMutation).isLocal) {
                                final String vpvStoryKey =
                                        csrMutation.storyKey;
                                if (vpvStoryKey != null) {
                                    final VpvEntry vpvEntry;
                                    final String vpvTag;
                                    if (vpvStoryKey != null
                                            && (vpvEntry = (VpvEntry) vpvTracker.cache.get(vpvStoryKey)) != null) {
                                        vpvTag = vpvEntry.tag;
                                    } else {
                                        vpvTag = null;
                                    }
                                    final int cachedVpvCount =
                                            vpvTracker.getVpvCount(
                                                    csrMutation.storyKey);
                                    csrMutation.cachedTag = vpvTag;
                                    csrMutation.cachedVpvCount =
                                            cachedVpvCount;
                                }
                            }
                                // Runs for every entry, local ones included, so vpvList ends up
                                // with one input per list item.
                                final GQLCallInputCInputShape0S0000000
                                        recentVpvInput =
                                        new GQLCallInputCInputShape0S0000000(292);
                                recentVpvInput.A0G(
                                        csrMutation.ownerId,
                                        123);
                                if (csrMutation.mediaId != null) {
                                    recentVpvInput.A0G(
                                            csrMutation.mediaId,
                                            97);
                                }
                                recentVpvInput.A0G(
                                        csrMutation.storyId, 182);
                                recentVpvInput.A0F(
                                        csrMutation.endTime, 27);
                                recentVpvInput.A0F(
                                        csrMutation.startTime, 24);

                                String cachedTag = csrMutation.cachedTag;
                                int cachedVpvCount = csrMutation.cachedVpvCount;

                                // Tag and count are sent only as a pair: a null tag or a count of
                                // 0 or less leaves both out. Local entries keep whatever cachedTag
                                // and cachedVpvCount they already held.
                                if (
                                        cachedTag != null && cachedVpvCount > 0
                                ) {
                                    recentVpvInput.A0G(cachedTag, 93);
                                    recentVpvInput.A0F(cachedVpvCount, 28);
                                }

                                vpvList.add(recentVpvInput);

                            // Counts only non-local entries; for example, 5 entries with 2 local
                            // give total_vpv_num 5 and new_vpv_num 3.
                            vpvCount += !((StoryRef)csrMutation).isLocal ? 1 : 0;
                        }
                        queryParamsHolder.put("recent_vpvs_v2", vpvList);
                    }
                }catch (Exception ex){
                    // error when putting vpv parameters
                    vpvErrorMessage = ex.getMessage();
                    // An exception in the loop skips the put, so the request is sent without
                    // recent_vpvs_v2. The message still reaches error_msg, and vpvCount keeps the
                    // entries counted before the failure.
                    Logger3.logError("GroupsTabCRFNetworkRequestBuilder",
                            "Error when putting csrRecentVPVsHolder on network request, %s", (Object)ex);
                }


                // Reported whether or not the loop failed, but only when orderedStories is
                // non-null.
                final EventBuilder markEventBuilder =
                        ((QuickPerformanceLogger)
                                ServiceLocator.get(1, 41705, networkConfig.injector))
                                .markEventBuilder(
                                        36896779,
                                        "send_recent_vpvs");
                markEventBuilder.annotate(
                        "vpv_fetch_cause",
                        String.valueOf(fetchCause));
                markEventBuilder.annotate(
                        "is_end_cursor_null", requestType == null ? 1 : 0);
                markEventBuilder.annotate(
                        "total_vpv_num", orderedStories.size());
                markEventBuilder.annotate("new_vpv_num", vpvCount);
                markEventBuilder.annotate("error_msg", vpvErrorMessage);
                markEventBuilder.report();
            }
            // The params holder comes from the shared networkConfig, and the request object below
            // is created from that same holder.
            networkConfig.scopeState.scopeAwareInjector(
                    queryParamsHolder, fetchFeedParams);
            final GraphRequest graphRequestObject =
                    GraphRequest.create(queryParamsHolder);
            graphRequestObject.setFetchCause(
                    String.valueOf(fetchCause));
            graphRequestObject.setExtraParams(
                    networkConfig.graphQLHolder.extraParams);
            final AnalyticsLogger4 analyticsLogger =
                    service.logger;
            final String fetchCauseName = String
                    .valueOf(fetchCause);
            final GraphQLStringHolder params = graphRequestObject.params;
            final String queryText =
                    params.queryText;
            // A null logger skips only this log line; the fetch itself still goes ahead.
            if (analyticsLogger != null) {
                AnalyticsLogger4.logEvent(
                        analyticsLogger,
                        "CRFNetworkController",
                        "executeFetch",
                        "endCursor",
                        requestType,
                        "fetchCause",
                        fetchCauseName,
                        "graphQLRequest query",
                        queryText,
                        null,
                        null);
            }
            // vpvCallback was built with the same orderedStories list, the same request info and
            // the listener-facing NetworkRequest created above.
            service.storyStorage.fetch(graphRequestObject, fetchRequestInfo, vpvCallback);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Results that arrive after TEAR_DOWN are dropped without touching state or calling the
     * listener. A null result or null data takes the error path at the end.
     */
    public void onSuccessCallback(
            GraphQLResult graphQLResult,
            NetworkFetchInfo networkFetchInfo,
            FetchRequestInfo fetchRequestInfo,
            ImmutableList<StoryRef> orderedStories) {
        NetworkState networkState = this.networkState;
        if (networkState == NetworkState.TEAR_DOWN)
            return;
        GSTModelShape1S0000000 responseModel;
        if (graphQLResult != null && (responseModel = (GSTModelShape1S0000000) ((OperationResult) graphQLResult).data) != null) {
            GSTModelShape1S0000000 groupModel;
            GraphQLModel feedModel;
            ArrayList edges;
            // The same two-step path from the response model is walked here and again for the
            // has-next flag, the cursor and the page-info result. A missing step makes edges null,
            // which gives edgeCount 0 and an empty stories list.
            if (responseModel != null
                    && (groupModel = responseModel.A9t(571)) != null
                    && (feedModel = groupModel.A9t(268)) != null) {
                edges = new ArrayList();
                ImmutableList list = feedModel.getModelList(96356950, GSTModelShape1S0000000.class, 324465808);
                for (int j = 0, k = list.size(); j < k; j++) {
                    edges.add((GSTModelShape1S0000000) list.get(j));
                }
            } else {
                edges = null;
            }
            int edgeCount;
            if (edges == null) {
                edgeCount = 0;
            } else {
                edgeCount = edges.size();
            }

            GSTModelShape1S0000000 hasNextGroup;
            GSTModelShape1S0000000 hasNextFeed;
            Object hasNextPageInfo;
            boolean hasNextPage;
            if (responseModel != null
                    && (hasNextGroup = responseModel.A9t(571)) != null
                    && (hasNextFeed = hasNextGroup.A9t(268)) != null
                    && (hasNextPageInfo = hasNextFeed.AA8(126)) != null) {
                hasNextPage = GraphQLPageInfo.A05((StoryNode) hasNextPageInfo, -1121199273, 115);
            } else {
                // Defaults to true when page info is missing, while in that same case the cursor
                // becomes null and fetchResult stays null.
                hasNextPage = true;
            }

            AnalyticsLogger4 analyticsLogger = this.logger;
            if (analyticsLogger != null)
                AnalyticsLogger4.logEvent(analyticsLogger, "CRFNetworkController", "onSuccessfulResult called", "edgesNum", edgeCount, "HasNextPage", hasNextPage, null, null, null, null);

            GSTModelShape1S0000000 cursorGroup;
            GSTModelShape1S0000000 cursorFeed;
            Object cursorPageInfo;
            String cursor;
            if (responseModel != null
                    && (cursorGroup = responseModel.A9t(571)) != null
                    && (cursorFeed = cursorGroup.A9t(268)) != null
                    && (cursorPageInfo = cursorFeed.AA8(126)) != null) {
                cursor = GraphQLPageInfo.A02((StoryNode) cursorPageInfo, -1121199273, 167);
            } else {
                cursor = null;
            }
            // Set even when the cursor is null, which clears the cursor kept from the previous
            // page.
            this.endCursor.set(cursor);

            GSTModelShape1S0000000 resultGroup;
            GSTModelShape1S0000000 resultFeed;
            Object resultPageInfo;
            FetchResult fetchResult;
            if (responseModel != null
                    && (resultGroup = responseModel.A9t(571)) != null
                    && (resultFeed = resultGroup.A9t(268)) != null
                    && (resultPageInfo = resultFeed.AA8(126)) != null) {
                // Wraps the same has-next flag read above; it stays null when page info is
                // missing.
                fetchResult = new FetchResult(GraphQLPageInfo.A05((StoryNode) resultPageInfo, -1121199273, 115));
            } else {
                fetchResult = null;
            }

            ImmutableList stories;
            if (edges == null) {
                stories = ImmutableList.of();
            } else {
                ImmutableList.Builder builder = ImmutableList.builder();
                builder.addAll(edges);
                stories = builder.build();
            }
            // Completion is reported before stories, and networkState returns to IDLE only after
            // both listener calls return.
            NetworkCompleteInfo networkCompleteInfo = networkFetchInfo.toCompleteInfo(edgeCount, hasNextPage);
            this.networkListener.onNetworkComplete(networkCompleteInfo);
            NetworkStoriesResultBuilder networkStoriesResultBuilder = new NetworkStoriesResultBuilder(fetchRequestInfo);
            networkStoriesResultBuilder.pageInfo = fetchResult;
            // These are the recent VPV entries passed in with the request, not the fetched edges,
            // which go to onStories separately.
            networkStoriesResultBuilder.stories = orderedStories;
            NetworkStoriesResult networkStoriesResult = new NetworkStoriesResult(networkStoriesResultBuilder);
            this.networkListener.onStories(stories, networkStoriesResult);
            this.networkState = NetworkState.IDLE;
            // The time is saved only when edges came back. The clock value is divided by 1000 and
            // truncated, so 12,345 is stored as 12.
            if (!stories.isEmpty()) {
                LastFetchTimeStore lastFetchTimeStore = this.lastFetchTimeStore;
                FbSharedPreferences fbSharedPreferences = (FbSharedPreferences) ServiceLocator.get(1, 34166, lastFetchTimeStore.provider);
                PrefsEditor prefsEditor = fbSharedPreferences.edit();
                PrefKey2 prefKey2 = (PrefKey2) ((ConfigSource) LastFetchTimeStore.configSource).get(lastFetchTimeStore.key);
                Clock2 clock2 = (Clock2) ServiceLocator.get(0, 33585, lastFetchTimeStore.provider);
                long now = clock2.now();
                prefsEditor.putLong(prefKey2, now / 1000L);
                prefsEditor.commit();
            }
            return;
        }
        AnalyticsLogger4 analyticsLogger = this.logger;
        if (analyticsLogger != null)
            AnalyticsLogger4.logEvent(analyticsLogger, "CRFNetworkController", "onSuccessfulResult called but there's an error", "result", graphQLResult, "NetworkState", networkState, null, null, null, null);
        NetworkErrorInfo networkErrorInfo = networkFetchInfo.toErrorInfo("error occurred while we got successful response");
        // Unlike the success path, the error path sets IDLE before notifying the listener.
        this.networkState = NetworkState.IDLE;
        this.networkListener.onNetworkError(networkErrorInfo);
    }
}
