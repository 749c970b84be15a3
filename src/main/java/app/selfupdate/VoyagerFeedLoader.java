/*
 * Runs one fetch at a time, using fetchFuture and retryFuture as busy flags that make fetch a
 * no-op while either is set. Results are posted to the main looper: a page is appended and its end
 * cursor stored, and the cache write time is stamped; a failure schedules at most one retry. The
 * listener is then told of each new page.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Loads one Voyager session's topic feed, page by page, through the "voyager_topic_feed" query:
 * each answer is a page of "topics" with the "end_cursor" of the next one (none at the end). One
 * fetch runs at a time; a failed one is retried once after {@link #RETRY_DELAY_MS}. Results come
 * back on the main thread and the feed listener is told, unless the loader was destroyed.
 */
public class VoyagerFeedLoader {
    public static final String QUERY = "voyager_topic_feed";
    /**
     * The keys are hash codes of the field names and are used to read fields from the response
     * model.
     */
    public static final int TOPICS = "topics".hashCode();
    public static final int END_CURSOR = "end_cursor".hashCode();
    public static final String RETRY_CALLER = "RETRY";
    public static final long RETRY_DELAY_MS = 2000;

    public final ScopeState scopeState;
    /**
     * Pages are kept in arrival order; this class only ever appends to the list.
     */
    public final List<GSTModelShape1S0000000> pages = new ArrayList<>();
    /**
     * Overwritten by each page's end cursor. fetch does not read it; the cursor for a request
     * comes only from that request's params.
     */
    public Object cursor;
    public LoaderState lifecycleState = LoaderState.INITIAL;
    public FetchFuture retryFuture;
    public FetchFuture fetchFuture;
    public FeedListener callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VoyagerFeedLoader(Injector injector) {
        this.scopeState = new ScopeState(3, injector);
    }

    public void setFeedListener(FeedListener listener) {
        this.callback = listener;
    }

    public void fetch(FetchRequest request) {
        // A destroyed loader, a pending fetch or a pending retry each make the call return at
        // once, so overlapping calls are dropped rather than queued.
        if (this.lifecycleState == LoaderState.DESTROYED || this.fetchFuture != null || this.retryFuture != null) {
            return;
        }
        FetchRequestBuilder params = request.params;
        GraphQLParams query = new GraphQLParams(QUERY);
        query.setParam("session_id", params.sessionId);
        query.setParam("cursor", params.cursor);
        query.setParam("caller", params.caller);
        query.setParam("fetch_type", params.fetchType);
        query.setParam("is_initial_fetch", params.isInitialFetch);
        // A null cursor means loading the head of the feed; any other cursor means the next page.
        this.lifecycleState = params.cursor == null ? LoaderState.HEAD_LOADING : LoaderState.TAIL_LOADING;
        ListenableFuture<GraphQLResult> result =
                ((LicenseProvider) ServiceLocator.getLazy(0, 33775, this.scopeState)).query(GraphQlRequest.create(query));
        // Marks a fetch as running until onPage or onFailed clears the field.
        this.fetchFuture = new FetchFuture(result);
        // The executor posts to the main looper's handler, so onPage and onFailed always run on
        // the main thread, even when the future completes elsewhere.
        Futures.addCallback(result, new FutureCallback<GraphQLResult>() {
            @Override
            public void onSuccess(GraphQLResult answer) {
                onPage((GSTModelShape1S0000000) answer.rootObject);
            }

            @Override
            public void onFailure(Throwable error) {
                onFailed(request);
            }
        }, this.mainHandler::post);
    }

    private void onPage(GSTModelShape1S0000000 page) {
        // Cleared before the destroyed check, so the busy flag is released even when the result is
        // discarded.
        this.fetchFuture = null;
        if (this.lifecycleState == LoaderState.DESTROYED) {
            return;
        }
        this.pages.add(page);
        this.cursor = page.AA9(END_CURSOR);
        this.lifecycleState = LoaderState.IDLE;
        // Every loaded page, head or tail, records the current wall-clock time under the cache
        // write time key, which is read in the Voyager cache's own scope.
        ScopeState cacheScope = ((VoyagerCacheState) ServiceLocator.getLazy(1, 9746, this.scopeState)).scopeState;
        ((FbSharedPreferences) ServiceLocator.getLazy(0, 34166, cacheScope)).edit()
                .putLong(((VoyagerPrefKeys) ServiceLocator.getLazy(2, 9743, cacheScope)).cacheWriteTimeKey, System.currentTimeMillis())
                .commit();
        if (this.callback != null) {
            // The listener receives no page, only a signal that one has arrived.
            this.callback.notifyListeners();
        }
    }

    private void onFailed(FetchRequest request) {
        this.fetchFuture = null;
        if (this.lifecycleState == LoaderState.DESTROYED) {
            return;
        }
        this.lifecycleState = LoaderState.IDLE;
        // A failed retry stops here, so each original request gets at most one retry. For example,
        // a first failure at time t schedules a fetch at t + 2000 ms, and if that also fails, the
        // loader just goes idle.
        if (RETRY_CALLER.equals(request.params.caller)) {
            return;
        }
        // The retry copies every parameter except caller, so it asks for the same page.
        FetchRequestBuilder retry = new FetchRequestBuilder();
        retry.fetchType = request.params.fetchType;
        retry.isInitialFetch = request.params.isInitialFetch;
        retry.sessionId = request.params.sessionId;
        retry.caller = RETRY_CALLER;
        retry.cursor = request.params.cursor;
        FutureTask<Void> task = new FutureTask<>(() -> {
            // Cleared before calling fetch, because otherwise fetch would see the pending retry
            // and return without doing anything.
            this.retryFuture = null;
            fetch(new FetchRequest(retry));
        }, null);
        // The pending retry blocks all other fetches during the two-second wait.
        this.retryFuture = new FetchFuture(task);
        this.mainHandler.postDelayed(task, RETRY_DELAY_MS);
    }
}
