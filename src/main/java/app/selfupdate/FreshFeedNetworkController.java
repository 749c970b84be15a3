/*
 * A Handler bound to the looper it is given. Both the queued messages and the GraphQL callback of
 * each fetch run on that looper's thread, so subscribers and the controller state they touch are
 * used from one thread. Every service comes from the locator through one scope made at
 * construction. The static helpers take the controller as an argument and serve its subscribers:
 * processing a page, recording keys, registering a subscriber and arming its stale timer. cancel
 * clears both the queue and the subscriber map.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feed.FetchFeedResult;
import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.FutureCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The network side of a fresh feed: runs its fetches on the handler's thread. Message 1 is a head
 * fetch, 2 a tail fetch (both a {@link FeedFetchRequest}), 3 stories pushed to the feed (a
 * {@link FreshFeedPushMessage}), 4 an ads channel fetch. A fetch builds its params and news feed
 * query, sends it through the GraphQL executor, and hands the results to a subscriber, which
 * tells {@link #callbacks}. Fetched pages are stored in the feed database.
 */
public final class FreshFeedNetworkController extends Handler {
    static final int HEAD_FETCH = 1;
    static final int TAIL_FETCH = 2;
    static final int PUSHED_STORIES = 3;
    static final int ADS_FETCH = 4;
    /**
     * Used when a request carries no fetch params.
     */
    static final int DEFAULT_PAGE_SIZE = 10;
    /** Pushed stories reach the callbacks as this source. */
    static final int PUSHED_SOURCE = 17;
    /** How long a request's subscriber may keep delivering after its last page, in ms. */
    static final long STALE_SUBSCRIBER_KEY = 907000161L;

    public final FeedType feedType;
    final Injector injector;
    public final FeedStoryCallbacks callbacks;
    public final ScopeState injectionContext;
    /** The scope, under the name the stale-subscriber runnable reads. */
    public final ScopeState scope;
    /** The live subscribers, by the client query id of their request. */
    public final Map<String, NetworkRequestSubscriber> subscribers = new ConcurrentHashMap<>();

    public FreshFeedNetworkController(Injector injector, Looper looper, FeedType feedType, FeedStoryCallbacks callbacks) {
        super(looper);
        this.injector = injector;
        this.feedType = feedType;
        this.callbacks = callbacks;
        // One scope serves every lookup; the scope field holds the same object, not a copy.
        this.injectionContext = new ScopeState(48, injector);
        this.scope = injectionContext;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HEAD_FETCH:
            case TAIL_FETCH:
            // Ads channel fetches share the fetch path; handleFetch picks the subscriber type from
            // the request's feed type, not from the message code.
            case ADS_FETCH:
                handleFetch((FeedFetchRequest) msg.obj);
                break;
            case PUSHED_STORIES:
                FreshFeedPushMessage pushed = (FreshFeedPushMessage) msg.obj;
                // Pushed stories skip the network and go straight to the callbacks, with null as
                // the third argument.
                callbacks.sendNewStories(pushed.list, PUSHED_SOURCE, null);
                break;
            // Unknown codes are dropped without any effect.
            default:
                break;
        }
    }

    /** The fetch params of the request: its feed, reason, cursor and page size. */
    FetchFeedParams paramsFor(FeedFetchRequest request) {
        FetchFeedParamsBuilder builder = new FetchFeedParamsBuilder();
        builder.feedType = request.feedType;
        builder.fetchReason = request.reason;
        // SCROLLING and TRIGGER_VPV fetches page after the cursor; every other reason, PREFETCH
        // and INITIALIZATION included, pages before it.
        boolean tail = request.reason == FetchReason.SCROLLING || request.reason == FetchReason.TRIGGER_VPV;
        if (tail) {
            builder.afterCursor = request.cursor;
        } else {
            builder.beforeCursor = request.cursor;
        }
        // A request whose fetch params have pageSize 25 asks for 25 stories; a request with no
        // fetch params asks for 10.
        builder.fetchSize = request.fetchParams != null ? request.fetchParams.pageSize : DEFAULT_PAGE_SIZE;
        // Both the prefetch flag and the cold start flag follow from the reason alone.
        builder.isPrefetch = request.reason == FetchReason.PREFETCH;
        builder.isColdStart = request.reason == FetchReason.INITIALIZATION;
        // The int session id is sent as a string, so 42 becomes "42".
        builder.sessionId = Integer.toString(request.sessionId);
        // The request key also serves as the tracing id, and it is passed again to the query
        // params in handleFetch.
        builder.tracingId = request.key;
        builder.cachedAdIds = request.adStories;
        // The ads channel test comes first, so an ads channel fetch for SCROLLING still gets the
        // ADS_CHANNEL position, not TAIL.
        builder.unseenState = FeedType.ADS_CHANNEL.equals(request.feedType) ? FeedInsertPosition.ADS_CHANNEL
                : tail ? FeedInsertPosition.TAIL : FeedInsertPosition.HEAD;
        return builder.build();
    }

    /** Sends the request's query and hands its results to a new subscriber on this handler's thread. */
    public void handleFetch(FeedFetchRequest request) {
        FetchFeedParams params = paramsFor(request);
        // Looked up again on every fetch through the controller's scope, rather than held.
        FetchNewsFeedMethod method = (FetchNewsFeedMethod) ServiceLocator.get(1, 41602, injectionContext);
        GraphQLParams query = method.getGraphQlQuery(params);
        QueryExecutionParams execution = method.buildQueryParams(request.key, params.clientQueryId, request.reason.name(), query);
        // The execution params are applied to the query before it is wrapped into a request.
        execution.applyTo(query);
        // Chosen before sending so the callback below can capture it; the ads channel subscriber
        // gets a RequestState wrapping this controller instead of the controller itself.
        RequestObserver subscriber = FeedType.ADS_CHANNEL.equals(request.feedType)
                ? new AdsChannelRequestSubscriber(new RequestState(this), request, params)
                : new NetworkRequestSubscriber(this, request, params);
        QueryExecutor executor = (QueryExecutor) ServiceLocator.get(2, 33133, injectionContext);
        // The callback runs through this::post, so it lands on this handler's thread like the
        // messages do.
        executor.execute(execution.hackQueryContext, GraphQlRequest.create(query), new FutureCallback<GraphQLResult>() {
            @Override
            public void onSuccess(GraphQLResult result) {
                // A success delivers exactly one result and then completes; nothing here delivers
                // partial results.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure calls only onError, never onCompleted.
                subscriber.onError(error);
            }
        }, this::post);
    }

    public static void registerSubscriber(FreshFeedNetworkController controller, String clientQueryId, NetworkRequestSubscriber subscriber) {
        // ConcurrentHashMap rejects null keys, so a subscriber with no id is not kept; a later
        // subscriber with the same id replaces the earlier one.
        if (clientQueryId != null) {
            controller.subscribers.put(clientQueryId, subscriber);
        }
    }

    /** Whether pages follow the one that ended at the cursor. */
    public static boolean hasMorePages(FreshFeedNetworkController controller, String endCursor, GraphQLPageInfo pageInfo) {
        // True only when there is an end cursor; a missing page info then counts as "more pages".
        // A cursor with hasNextPage false gives false, and a null cursor always gives false.
        return endCursor != null && (pageInfo == null || pageInfo.hasNextPage());
    }

    /**
     * Turns a fetched page into client edges, leaves out the stories the user hid or may not see,
     * and stores the page in the feed database.
     */
    public static ProcessedFeedPage processResult(FreshFeedNetworkController controller, FetchFeedResult result) {
        HiddenStoriesStore hidden = (HiddenStoriesStore) ServiceLocator.get(3, 41075, controller.injectionContext);
        // The user filter runs first, on the raw edges of the result; the hidden check comes after
        // the conversion to client edges.
        ImmutableList filtered = ((UserFeedFilter) ServiceLocator.get(4, 41395, controller.injectionContext)).filter(result.A02);
        FeedUnitFunction toClientEdge = new FeedUnitFunction();
        ImmutableList.Builder<ClientFeedUnitEdge> edges = ImmutableList.builder();
        for (Object edge : filtered) {
            ClientFeedUnitEdge clientEdge = (ClientFeedUnitEdge) toClientEdge.apply(edge);
            // Counts every converted edge, hidden ones included, because the count comes before
            // the check.
            InflationStats.count.incrementAndGet();
            String key = ((GraphQLFeedUnitEdge) clientEdge).Awx();
            // An edge with a null key is always kept, because it can't match any hidden id.
            if (key == null || !hidden.hiddenIds.contains(key)) {
                edges.add(clientEdge);
            }
        }
        ImmutableList<ClientFeedUnitEdge> stories = edges.build();
        FetchFeedResult processed = result.withEdges(stories);
        // A page left empty after filtering isn't written to the database, but it is still
        // returned.
        if (!stories.isEmpty()) {
            ((FeedDbStore) ServiceLocator.get(5, 41595, controller.injectionContext)).mutationService.insert(processed);
        }
        return new ProcessedFeedPage(stories, processed);
    }

    /** Remembers the dedup keys of the stories received. */
    public static void recordStories(FreshFeedNetworkController controller, ImmutableList<ClientFeedUnitEdge> stories) {
        DedupeKeyStore keys = (DedupeKeyStore) ServiceLocator.get(6, 41600, controller.injectionContext);
        // The sponsored setting is read once per call and passed with every key.
        boolean sponsoredEnabled = ((FreshFeedConfig) ServiceLocator.get(7, 41639, controller.injectionContext)).sponsoredEnabled;
        for (ClientFeedUnitEdge story : stories) {
            // Stories whose B0x() returns null are skipped; B0x() is called twice, once for the
            // test and once for the record.
            if (story.B0x() != null) {
                keys.recordDedupeKey(story.B0x(), sponsoredEnabled);
            }
        }
    }

    /**
     * After a page: the subscriber is found by its request's client query id, and stops
     * delivering if no page follows within the stale timeout.
     */
    public static void onFetchDone(FreshFeedNetworkController controller, FeedFetchRequest request, FetchFeedParams params,
            NetworkRequestSubscriber subscriber) {
        // Registered before the stale runnable is posted; the runnable gets the same id and the
        // time of posting. A null id registers nothing.
        registerSubscriber(controller, params.clientQueryId, subscriber);
        long now = ((Clock2) ServiceLocator.get(8, 33585, controller.injectionContext)).now();
        // The delay is read from the config again on every page.
        long staleMs = ((GatekeeperStore) ServiceLocator.get(9, 9875, controller.injectionContext)).getLong(STALE_SUBSCRIBER_KEY, 60000);
        // Posted to this handler, so cancel's removeCallbacksAndMessages also drops a stale
        // runnable that is still pending.
        controller.postDelayed(new FreshFeedNetworkHandler2(controller, params.clientQueryId, now), staleMs);
    }

    /** Drops the fetches not yet sent and forgets the live subscribers. */
    public void cancel() {
        // A null token removes every queued message and posted runnable, whether fetch, pushed
        // stories or stale timer; a query already handed to the executor isn't stopped here.
        removeCallbacksAndMessages(null);
        // Forgets the subscribers kept by earlier fetches.
        subscribers.clear();
    }
}
