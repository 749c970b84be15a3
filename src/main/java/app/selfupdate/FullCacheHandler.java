/*
 * Loads cached feed edges from a local database, records performance markers around the load, and
 * then decides whether to start a background prefetch of fresh feed. load may flush an ad signal
 * cache, may return an empty list early when a database load was already attempted, then reads the
 * database with an age limit derived from an hour setting, retrying once with a plain query when
 * the result is empty. The loaded list drives the prefetch decision: a small cache, no organic
 * edges or no unseen organic edges can allow it, after which PrefetchCoordinator applies app
 * state, battery, recency, count and concurrency checks before posting a fetch message to a
 * handler. When prefetch is not allowed, it instead calls B0x on unseen edges and requests actor
 * URIs for unseen stories.
 */
package app.selfupdate;

import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.os.Looper;

import com.facebook.api.feedtype.FeedType;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.ContextChain;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class FullCacheHandler implements FeedCacheLoader {
    /**
     * Set at construction; one of three conditions that must all hold for the early return in
     * load.
     */
    private final boolean prefetchEnabled;
    /**
     * Every service lookup in load goes through this scope, built from the injector at
     * construction.
     */
    public ScopeState serviceLocator;

    public FullCacheHandler(Injector injector, boolean prefetchEnabled) {
        this.serviceLocator = new ScopeState(7, injector);
        this.prefetchEnabled = prefetchEnabled;
    }

    /**
     * Returns the loaded edge list; the QuickPerformanceLogger marker started here is ended on
     * both return paths, with status 4 on the early return and 2 at the end.
     */
    public final Object load() {
        int dbSize;
        FeedType feedType = FeedType.A07;
        FeedPerfContext startContext = (FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator);
        ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, startContext.scope)).markerStart(655637);
        ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, startContext.scope)).markerPoint(655637, "startLoad");
        ((FeedPerfLogger) ServiceLocator.get(2, 41269, this.serviceLocator)).markPoint("FullCacheHandler:startLoad");
        // Starts empty, so the early return and a database read that throws before assignment both
        // return an empty list.
        ImmutableList edges = ImmutableList.of();
        FreshFeedConfig feedFlags = (FreshFeedConfig) ServiceLocator.get(5, 41639, this.serviceLocator);
        // The flush runs before the early-return check, so it happens even when the load is
        // skipped.
        if (feedFlags.refreshPending) {
            ((AdSignalCache) ServiceLocator.get(41608, this.serviceLocator)).flush();
        }
        // The early return needs the constructor flag, the gate and a load already marked as
        // attempted; the marker is annotated with the reason and ended.
        if (this.prefetchEnabled && ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285228778394555L) && ((FeedDbStore) ServiceLocator.get(0, 41595, this.serviceLocator)).loadAttempted.get()) {
            FeedPerfContext cancelContext = (FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator);
            ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, cancelContext.scope)).markerAnnotate(655637, "cancel reason", "already attempted to load db");
            ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, cancelContext.scope)).markerEnd(655637, (short) 4);
            return edges;
        }
        // Only SQLiteDiskIOException is caught and reported as a failed load; other exceptions
        // leave the method without ending the marker.
        try {
            ((FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator)).onLoadStarted(feedType, "FullCacheHandler");
            long maxAgeHours = ((GatekeeperStore) ((FeedGatekeeperHolder) ServiceLocator.get(1, 41589, this.serviceLocator)).gatekeeperStore).getLong(570470441290309L);
            // Converts the hour setting to milliseconds, for example 24 hours gives 24 × 3,600,000
            // = 86,400,000 ms.
            long maxAgeMs = maxAgeHours * 3600000;
            FeedQueryBuilder feedQueryBuilder = new FeedQueryBuilder(feedType);
            feedQueryBuilder.maxAgeMs = maxAgeMs;
            feedQueryBuilder.maxAgeHours = maxAgeHours;
            FeedFetchRequest feedFetchRequest = new FeedFetchRequest(feedQueryBuilder);
            if (((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285108519441194L)) {
                // The gated path passes the age limit, two gate flags and an int limit read from
                // an experiment value (narrowed from long) instead of the request object.
                edges = ((FeedDbStore) ServiceLocator.get(0, 41595, this.serviceLocator)).loadFromDb(feedType, maxAgeMs, ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285108519310120L), ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285108519375657L), (int) ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).getLong(566583496214141L));
            } else {
                edges = ((FeedDbStore) ServiceLocator.get(0, 41595, this.serviceLocator)).loadFromDb(feedFetchRequest);
            }
            // The retry runs only when the first read returned nothing and its gate is on; it uses
            // a builder whose age fields are left unset.
            if (edges.isEmpty() && ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285129994343228L)) {
                ((FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator)).markRetry(feedType);
                ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator)).scope)).markerAnnotate(655637, "cache_read_retry_full_load", 1);
                FeedQueryBuilder retryQueryBuilder = new FeedQueryBuilder(feedType);
                edges = ((FeedDbStore) ServiceLocator.get(0, 41595, this.serviceLocator)).loadFromDb(new FeedFetchRequest(retryQueryBuilder));
            }
            ((FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator)).onLoadSucceeded(feedType, edges.size());
        } catch (SQLiteDiskIOException e) {
            ((FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator)).onLoadFailed(feedType, e);
        }
        ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator)).scope)).markerPoint(655637, "endLoad");
        ((FeedPerfLogger) ServiceLocator.get(2, 41269, this.serviceLocator)).markPoint("FeedFullCacheHandler:endLoad");
        // A null list is logged as -1 so it stays distinct from an empty list, which logs 0.
        if (edges == null) {
            dbSize = -1;
        } else {
            dbSize = edges.size();
        }
        boolean allowPrefetch = false;
        ((FeedPerfLogger) ServiceLocator.get(2, 41269, this.serviceLocator)).setLongValue("Feedfullcachehandlerdbsize", (long) dbSize);
        boolean sizeCheckEnabled = ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285228778132408L);
        String reason = null;
        // With the size check on and dbSize at or below the threshold, prefetch is allowed for
        // "cache size"; for example threshold 5 with 3 edges allows it, while 10 edges go on to
        // the organic checks. With the check off, the organic checks always run.
        if (!sizeCheckEnabled || ((long) dbSize) > ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).getLong(566703754905240L)) {
            if (((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285228778263481L) && edges != null) {
                // Starts by assuming no organic edge, so an empty list keeps prefetch allowed.
                reason = "no organic";
                allowPrefetch = true;
                Iterator it = edges.iterator();
                while (it.hasNext()) {
                    // The loop stops at the first ORGANIC edge and withdraws the "no organic"
                    // allowance.
                    if (((ClientFeedUnitEdge) it.next()).AtW().equals(GraphQLFeedStoryCategory.ORGANIC)) {
                        reason = null;
                        allowPrefetch = false;
                        break;
                    }
                }
            }
            // Runs only when the earlier check did not already allow prefetch. It allows prefetch
            // unless some ORGANIC edge is still unseen.
            if (!allowPrefetch && ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285228778329018L) && edges != null) {
                // An empty list, or one whose organic edges are all seen, keeps this allowance.
                reason = "no unseen organic";
                allowPrefetch = true;
                Iterator it2 = edges.iterator();
                while (it2.hasNext()) {
                    GraphQLFeedUnitEdge unitEdge = (ClientFeedUnitEdge) it2.next();
                    if (unitEdge.AtW().equals(GraphQLFeedStoryCategory.ORGANIC) && !FeedEdgeUtils.isSeen(unitEdge)) {
                        reason = null;
                        allowPrefetch = false;
                        break;
                    }
                }
            }
        } else {
            reason = "cache size";
            allowPrefetch = true;
        }
        if (allowPrefetch) {
            ((FeedPerfLogger) ServiceLocator.get(2, 41269, this.serviceLocator)).setStringValue("AllowPrefetchReason", reason, 0);
            PrefetchCoordinator prefetchCoordinator = (PrefetchCoordinator) ServiceLocator.get(6, 41630, this.serviceLocator);
            // One random value serves as both the funnel instance id and the request instance id,
            // so the skip reports and the fetch land in the same funnel.
            int instanceId = new Random().nextInt();
            FeedType prefetchType = FeedType.A07;
            long now = ((TimeSource) ServiceLocator.get(1, 33585, prefetchCoordinator.scope)).now();
            GatekeeperStore gatekeeperStore = (ExperimentGate) ServiceLocator.get(0, 9875, prefetchCoordinator.scope);
            ReadOptions options = ReadOptions.DEFAULT;
            // A setting of 1 skips when the app is in use, 2 skips when any window is active; any
            // other value runs neither check.
            int appState = (int) gatekeeperStore.getLong(567047352223446L, options);
            int minBattery = (int) ((ExperimentGate) ServiceLocator.get(0, 9875, prefetchCoordinator.scope)).getLong(567047352616664L, options);
            long minMinutesSinceHeadFetch = ((ExperimentGate) ServiceLocator.get(0, 9875, prefetchCoordinator.scope)).getLong(567047352682201L, ReadOptions.DEFAULT);
            // Defaults to 0 when no count has been stored.
            int seeFirstPrefetched = ((PrefetchPrefs) ServiceLocator.get(6, 41586, prefetchCoordinator.scope)).prefs.getInt(PrefetchPrefKeys.SEE_FIRST_PREFETCH_COUNT, 0);
            FunnelLogger funnelLogger = (FunnelLogger) ServiceLocator.get(10, 41737, prefetchCoordinator.scope);
            FunnelDefinition funnel = FunnelDefinitions.FEED_PREFETCH;
            long funnelInstanceId = instanceId;
            funnelLogger.startFunnel(funnel, funnelInstanceId);
            ((FunnelLogger) ServiceLocator.get(10, 41737, prefetchCoordinator.scope)).addTag(FunnelDefinitions.FEED_PREFETCH, funnelInstanceId, StringHelper.concat("appState:", appState));
            ((FunnelLogger) ServiceLocator.get(10, 41737, prefetchCoordinator.scope)).addTag(FunnelDefinitions.FEED_PREFETCH, funnelInstanceId, StringHelper.concat("min_battery:", minBattery));
            ((FunnelLogger) ServiceLocator.get(10, 41737, prefetchCoordinator.scope)).addTag(FunnelDefinitions.FEED_PREFETCH, funnelInstanceId, StringHelper.concat("min_mins_since_last_head_fetch:", minMinutesSinceHeadFetch));
            ((FunnelLogger) ServiceLocator.get(10, 41737, prefetchCoordinator.scope)).addTag(funnel, funnelInstanceId, StringHelper.concat("see_first_prefetched:", seeFirstPrefetched));
            // The first matching condition skips the prefetch and reports why.
            if (appState == 1 && ((AppStateManager) ServiceLocator.get(9, 9838, prefetchCoordinator.scope)).isInApp()) {
                prefetchCoordinator.reportSkipped("in_app", instanceId);
            } else if (appState == 2 && ((AppStateManager) ServiceLocator.get(9, 9838, prefetchCoordinator.scope)).isAnyWindowActive()) {
                prefetchCoordinator.reportSkipped("any_window_active", instanceId);
            } else if (((BatteryMonitor) ServiceLocator.get(8, 9586, prefetchCoordinator.scope)).isBatteryBelow(minBattery)) {
                ((BatteryMonitor) ServiceLocator.get(8, 9586, prefetchCoordinator.scope)).onLowBattery();
                prefetchCoordinator.reportSkipped("battery_low", instanceId);
            } else if (now - ((PrefetchPrefs) ServiceLocator.get(6, 41586, prefetchCoordinator.scope)).prefs.getLong(PrefetchPrefKeys.LAST_HEAD_FETCH_TIME, 0L) < TimeUnit.MINUTES.toMillis(minMinutesSinceHeadFetch)) {
                prefetchCoordinator.reportSkipped("fetched_recently", instanceId);
            } else if (seeFirstPrefetched >= (int) ((ExperimentGate) ServiceLocator.get(0, 9875, prefetchCoordinator.scope)).getLong(567047352551127L, ReadOptions.DEFAULT)) {
                prefetchCoordinator.reportSkipped("max_prefetch_reached", instanceId);
            } else if (!((ExperimentGate) ServiceLocator.get(0, 9875, prefetchCoordinator.scope)).isEnabled(285572375581916L, ReadOptions.DEFAULT) || prefetchCoordinator.running.compareAndSet(false, true)) {
                FeedRequestBuilder requestBuilder = new FeedRequestBuilder();
                requestBuilder.fetchMode = FetchMode.FRESH;
                requestBuilder.callerName = "fresh_feed_new_data_fetch";
                requestBuilder.feedType = prefetchType;
                requestBuilder.queryFlags = QueryFlagResolver.resolve((Set) ServiceLocator.get(3, 41349, prefetchCoordinator.scope), prefetchType);
                requestBuilder.fetchReason = FetchReason.PREFETCH;
                requestBuilder.clientTime = now;
                requestBuilder.elapsedTime = ((ElapsedTimeSource) ServiceLocator.get(2, 7, prefetchCoordinator.scope)).now();
                requestBuilder.flags = 1024;
                requestBuilder.items = ImmutableList.of();
                requestBuilder.instanceId = instanceId;
                FeedRequest feedRequest = new FeedRequest(requestBuilder);
                ScopeState coordinatorScope = prefetchCoordinator.scope;
                APAProviderShape0S0000000 provider = (APAProviderShape0S0000000) ServiceLocator.get(7, 25282, coordinatorScope);
                Looper looper = (Looper) ServiceLocator.get(5, 34308, coordinatorScope);
                // Callbacks are created once and then reused, so later prefetches keep the
                // instanceId from the first creation.
                if (prefetchCoordinator.callbacks == null) {
                    prefetchCoordinator.callbacks = new PrefetchCallbacks(prefetchCoordinator, instanceId);
                }
                FeedStoryCallbacks callbacks = prefetchCoordinator.callbacks;
                // A new handler is built on the supplied looper for each prefetch; message 1
                // carries the request, so the fetch itself runs on that looper's thread rather
                // than in load.
                FeedFetchHandler handler = new FeedFetchHandler(provider, looper, callbacks);
                handler.sendMessage(handler.obtainMessage(1, feedRequest));
                ((FunnelLogger) ServiceLocator.get(10, 41737, prefetchCoordinator.scope)).appendAction(funnel, funnelInstanceId, "start_fetching");
            } else {
                prefetchCoordinator.reportSkipped("is_running", instanceId);
            }
        } else {
            if (((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(285129995064134L)) {
                long remaining = ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).getLong(566604971705986L);
                // Calls B0x on up to the configured number of unseen edges in order; for example a
                // limit of 2 over seen, unseen, unseen, unseen reaches indexes 1 and 2.
                int i = 0;
                while (i < edges.size() && remaining > 0) {
                    if (!FeedEdgeUtils.isSeen((GraphQLFeedUnitEdge) edges.get(i))) {
                        // Seen edges are passed over without counting against the limit.
                        remaining--;
                        ((ClientFeedUnitEdge) edges.get(i)).B0x();
                    }
                    i++;
                }
            }
            if (((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).isEnabled(283996123303007L)) {
                // Only unseen edges whose unit is a GraphQLStory count against this limit,
                // including stories whose actor URI is null.
                long remainingActors = ((ExperimentGate) ServiceLocator.get(3, 9875, this.serviceLocator)).getLong(565471100077164L);
                for (int i = 0; i < edges.size() && remainingActors > 0; i++) {
                    if (!FeedEdgeUtils.isSeen((GraphQLFeedUnitEdge) edges.get(i))) {
                        FeedUnit feedUnit = ((ClientFeedUnitEdge) edges.get(i)).B0x();
                        if (feedUnit instanceof GraphQLStory) {
                            Uri actorUri = UriResolver.toUri(StoryActorResolver.getActor((GraphQLStory) feedUnit));
                            if (actorUri != null) {
                                ((UriFetcher) ServiceLocator.get(41222, this.serviceLocator)).fetch(UriRequest.fromUri(actorUri), CallerContext.A0B("FullCacheHandler", new ContextChain("obj", "Actor", null, null)));
                            }
                            remainingActors--;
                        }
                    }
                }
            }
        }
        // The final annotation records dbSize, so a null list shows -1 here as well.
        FeedPerfContext endContext = (FeedPerfContext) ServiceLocator.get(4, 41293, this.serviceLocator);
        ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, endContext.scope)).markerAnnotate(655637, "dbsize", dbSize);
        ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, endContext.scope)).markerEnd(655637, (short) 2);
        return edges;
    }
}
