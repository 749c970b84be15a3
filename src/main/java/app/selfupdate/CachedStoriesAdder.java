/*
 * Takes a batch of stories read from the local database and, if the batch still belongs to the
 * current database session and network-only mode is off, strips its leading broken edges,
 * optionally filters them by story category, and publishes them to the story manager. It then
 * decides what the collection task does next. It completes or aborts the task on several
 * conditions. Otherwise it switches the task to waiting for the network and schedules the task's
 * timeout runnable for the time that remains. The batch is fixed at construction, and dispatch
 * draws the session, story manager, handler and state from the CollectionTask it is given.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;

public final class CachedStoriesAdder extends StoryCollectionWorkerRunnable {
   public static final String __redex_internal_original_name = "com.facebook.feed.freshfeed.FeedDataLoaderCoordinatorImpl$11";
   /**
    * The database load result this runnable handles, set once by the constructor and never
    * reassigned.
    */
   public final StoryBatch2 loadResult;

   public CachedStoriesAdder(FeedDataLoaderCoordinatorImpl coordinator, StoryBatch2 loadResult) {
      super(coordinator);
      this.loadResult = loadResult;
   }

   /**
    * Every early return and both skipped branches still pass through the finally block, so the
    * trace section opened here is always closed.
    */
   @Override
   public final void dispatch(CollectionTask task) {
      StoryBatch2 batch = this.loadResult;
      Tracer.beginSection("StoryCollectionWorker.maybeAddStoriesFromDb");
      try {
         DbSession dbSession = task.dbSession;
         int currentSession;
         // The session id is read under the session's lock, so the comparison below sees a
         // consistent value.
         synchronized (dbSession.dbLock) {
            currentSession = dbSession.dbSessionId;
         }
         int returnedSession = batch.fetchRequest.sessionId;
         // A batch fetched for an older session is only logged and then dropped. Nothing is
         // published and the task state is left unchanged.
         if (returnedSession != currentSession) {
            ((FeedLogger) ServiceLocator.get(1, 41610, task.context))
               .logKeyValues(
                  "StoryCollectionWorker",
                  "Dropped db stories",
                  "current db session",
                  String.valueOf(currentSession),
                  "returned db session",
                  String.valueOf(returnedSession)
               );
         } else if (!((FbSharedPreferences) ServiceLocator.get(7, 34166, task.context))
            .getString(FeedPrefKeys.NETWORK_MODE_PREF, "default")
            .equals("networkOnly")) {
            FeedStoryManager storyManager = task.storyManager;
            ImmutableList edges = batch.edges;
            // Count the leading edges that carry no feed unit, up to the manager's limit
            Iterator iterator = ((ImmutableCollection) edges).iterator();
            int nullCount = 0;
            // The loop consumes one element per test and stops at the first edge that has a feed
            // unit. With edges [null, null, X] and a limit of 10, nullCount ends at 2. Edges with
            // null units that come after X are not counted.
            while (iterator.hasNext() && ((ClientFeedUnitEdge) iterator.next()).getFeedUnit() == null) {
               nullCount++;
               // This cap bounds the scan. If the first 3 edges are null and the limit is 3, the
               // loop stops at 3 even if more nulls follow.
               if (nullCount >= storyManager.nullEdgeLimit) {
                  break;
               }
            }
            int size = edges.size();
            if (nullCount != 0) {
               ((TraceLogger) ServiceLocator.get(15, 41269, storyManager.context)).recordCount("feed_unit_null", nullCount, 0);
               FeedLogger.logEvent(
                  (FeedLogger) ServiceLocator.get(6, 41610, storyManager.context),
                  "FeedStoryCollectionManager",
                  FeedEvent.REMOVE_FEED_UNIT_NULL_EDGES,
                  "feed_type",
                  storyManager.feedType.toString(),
                  "invalid_size",
                  String.valueOf(nullCount),
                  "total_size",
                  String.valueOf(size),
                  null,
                  null
               );
            }
            ImmutableList validEdges;
            // Reaching the limit discards the whole batch and publishes an empty edge list. With a
            // limit of zero or less, this branch is taken even when nullCount is 0.
            if (nullCount >= storyManager.nullEdgeLimit) {
               // Too many broken edges: treat the cache as corrupt and wipe it
               ((FeedDbStore) ServiceLocator.get(8, 41595, storyManager.context)).clear(storyManager.feedType);
               ((FeedLogger) ServiceLocator.get(6, 41610, storyManager.context))
                  .logValue("FeedStoryCollectionManager", "clear db for cache corruption", storyManager.feedType.toString());
               validEdges = ImmutableList.of();
            } else {
               // Between 5 nulls and the limit, the edges are still kept, but the case is
               // reported.
               if (nullCount >= 5) {
                  NullEdgeReporter.report((Context) ServiceLocator.get(9, 41298, storyManager.context), storyManager.feedType, null);
               }
               // Only the leading null edges are dropped. The copy starts at index nullCount and
               // runs to the end of the list.
               validEdges = ImmutableList.copyOf(edges.subList(nullCount, edges.size()));
            }
            FetchRequest fetchRequest = batch.fetchRequest;
            ImmutableList otherEdges = batch.otherEdges;
            StoryBatch2 cleanBatch = new StoryBatch2(validEdges, fetchRequest, otherEdges);
            // When neither gate is open, the cleaned batch is published unfiltered. If either gate
            // is open, the category split below runs first.
            if (!((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).isGateOpen()
               && !((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).isAltGateOpen()) {
               FeedStoryManager.publishBatch(storyManager, cleanBatch, 3);
            } else {
               // Split the edges into those the category filter matches and the rest
               ImmutableCollection cleanEdges = cleanBatch.edges;
               // Index 0 holds edges the filter rejects, which are always kept. Index 1 holds
               // edges it matches, which are subject to the gate rules.
               ArrayList partitions = new ArrayList<>(2);
               ImmutableList.Builder plainBuilder = new ImmutableList.Builder();
               ImmutableList.Builder categorizedBuilder = new ImmutableList.Builder();
               Iterator edgeIterator = cleanEdges.iterator();
               while (edgeIterator.hasNext()) {
                  ClientFeedUnitEdge edge = (ClientFeedUnitEdge) edgeIterator.next();
                  if (!StoryCategoryFilter.matches((CategoryFilterConfig) ServiceLocator.get(14, 41551, storyManager.context), edge)) {
                     plainBuilder.add(edge);
                     continue;
                  }
                  categorizedBuilder.add(edge);
               }
               partitions.add(0, plainBuilder.build());
               partitions.add(1, categorizedBuilder.build());
               ImmutableList plainEdges = (ImmutableList) partitions.get(0);
               ImmutableCollection categorizedEdges = (ImmutableList) partitions.get(1);
               StoryBatch2 gatedBatch;
               // Capping applies only when the main gate is open and the alternate gate is closed.
               // When the alternate gate is open, the else branch publishes only the unmatched
               // edges and drops every matched one.
               if (!((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).isAltGateOpen()
                  && ((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).isGateOpen()) {
                  ImmutableList.Builder resultBuilder = new ImmutableList.Builder();
                  // Unmatched edges come first in the result, followed by the capped categorized
                  // edges, each group in its original order.
                  resultBuilder.addAll(plainEdges);
                  ImmutableList.Builder cappedBuilder = new ImmutableList.Builder();
                  int organicLimit = ((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).getOrganicLimit();
                  int engagementLimit = ((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).getEngagementLimit();
                  int promotionLimit = ((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).getPromotionLimit();
                  int otherLimit = ((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).getOtherLimit();
                  Iterator categorizedIterator = categorizedEdges.iterator();
                  int organicDone = 0;
                  int organicCount = 0;
                  int engagementCount = 0;
                  int engagementDone = 0;
                  int promotionCount = 0;
                  int promotionDone = 0;
                  int otherCount = 0;
                  int otherDone = 0;
                  // Keep categorized edges until every category has reached its limit
                  while (categorizedIterator.hasNext()) {
                     GraphQLFeedUnitEdge edge = (ClientFeedUnitEdge) categorizedIterator.next();
                     // Each category's done flag is set before an edge is examined, once its count
                     // has reached its limit. A limit of 0 marks that category done on the first
                     // edge.
                     if (organicDone == 0 && organicCount >= organicLimit) {
                        organicDone = 1;
                     }
                     if (engagementDone == 0 && engagementCount >= engagementLimit) {
                        engagementDone = 1;
                     }
                     if (promotionDone == 0 && promotionCount >= promotionLimit) {
                        promotionDone = 1;
                     }
                     if (otherDone == 0 && otherCount >= otherLimit) {
                        otherDone = 1;
                     }
                     // Once all four categories are done, the loop stops, and every remaining edge
                     // is dropped, including FB_STORIES edges. Example with limits organic 2,
                     // engagement 1, promotion 0, other 0 and edges O, O, E, O, P: O and O are
                     // kept, E sets organic done and is kept, the next O sets engagement done, and
                     // the loop breaks, so the result ends with O, O, E.
                     if (organicDone != 0 && engagementDone != 0 && promotionDone != 0 && otherDone != 0) {
                        break;
                     }
                     if (organicDone == 0 && edge.AtW() == GraphQLFeedStoryCategory.ORGANIC) {
                        // A skipped non-User organic edge does not raise organicCount, so it does
                        // not use up the organic limit.
                        if (((DesertFeedGate) ServiceLocator.get(12, 32963, storyManager.context)).onlyUserOrganic()
                           && !"User".equals(edge.getActorTypeName())) {
                           continue;
                        }
                        cappedBuilder.add(edge);
                        organicCount++;
                        continue;
                     }
                     if (engagementDone == 0 && edge.AtW() == GraphQLFeedStoryCategory.ENGAGEMENT) {
                        cappedBuilder.add(edge);
                        engagementCount++;
                        continue;
                     }
                     if (promotionDone == 0 && edge.AtW() == GraphQLFeedStoryCategory.PROMOTION) {
                        cappedBuilder.add(edge);
                        promotionCount++;
                        continue;
                     }
                     if (otherDone == 0 && edge.AtW() == GraphQLFeedStoryCategory.OTHER) {
                        cappedBuilder.add(edge);
                        otherCount++;
                        continue;
                     }
                     // An edge whose category is already done matches none of the checks above and
                     // is dropped. FB_STORIES edges have no limit and are kept until the loop
                     // breaks.
                     if (edge.AtW() == GraphQLFeedStoryCategory.FB_STORIES) {
                        cappedBuilder.add(edge);
                     }
                  }
                  resultBuilder.addAll(cappedBuilder.build());
                  ImmutableList resultEdges = resultBuilder.build();
                  FetchRequest cleanRequest = cleanBatch.fetchRequest;
                  ImmutableList cleanOtherEdges = cleanBatch.otherEdges;
                  gatedBatch = new StoryBatch2(resultEdges, cleanRequest, cleanOtherEdges);
               } else {
                  FetchRequest cleanRequest = cleanBatch.fetchRequest;
                  ImmutableList cleanOtherEdges = cleanBatch.otherEdges;
                  gatedBatch = new StoryBatch2(plainEdges, cleanRequest, cleanOtherEdges);
               }
               FeedStoryManager.publishBatch(storyManager, gatedBatch, 3);
            }
            // The coordinator receives the batch's original edges, including any leading null
            // edges, not the cleaned or filtered list.
            ImmutableList batchEdges = batch.edges;
            if (!ListUtil.isEmpty(batchEdges)) {
               task.coordinator.postNewStories(batchEdges);
            }
            Integer state = task.networkType;
            Integer waiting = AbrState.WAITING;
            // Unless the task's network state is the WAITING value, the task is completed here and
            // no network wait is set up.
            if (state != waiting) {
               CollectionTask.complete(task, false);
               return;
            }
            Preconditions2.checkState(state == waiting);
            // With an invalid database session, the task aborts instead of waiting for the
            // network.
            if (!task.dbSession.isValid()) {
               CollectionTask.abort(task, "NO_NETWORK_FETCH");
               return;
            }
            FeedTimeoutConfigs timeoutConfigs = (FeedTimeoutConfigs) ServiceLocator.get(10, 26290, task.context);
            FeedType feedType = task.feedType;
            FeedTimeoutConfig timeoutConfig = (FeedTimeoutConfig) timeoutConfigs.configs.get(feedType);
            // Elapsed time since the feed type's start timestamp. For example, with a start of
            // 1000, a current time of 1300 and a timeout of 500, elapsed is 300. That passes both
            // checks below, leaving about 200 ms.
            long elapsed = ((Clock2) ServiceLocator.get(2, 33585, task.context)).now() - timeoutConfig.startTimeStamp;
            ((TraceLogger) ServiceLocator.get(5, 41269, task.context)).recordDuration("feedTimeoutConfigMs", timeoutConfig.delayedDbTimeoutMs, 0);
            // A negative value means the clock reads earlier than the start timestamp, so the task
            // aborts rather than computing a delay longer than the timeout.
            if (elapsed < 0L) {
               CollectionTask.abort(task, "NEGATIVE_ELAPSED_TIME");
               return;
            }
            if (elapsed >= timeoutConfig.delayedDbTimeoutMs) {
               CollectionTask.abort(task, "DB_LOAD_PAST_TIMEOUT");
               return;
            }
            ClientFeedUnitEdge firstEdge = task.storyManager.peekFirstEdge();
            int unreadSeeFirst;
            // The task aborts when the first cached edge is real, not a placeholder, carries the
            // unread see-first flag, and the gatekeeper check passes.
            if (firstEdge != null && !FeedEdgeUtils.isPlaceholder(firstEdge) && ((BaseModelWithTree) firstEdge).getBooleanValue(-691114075, 74)
               && ((GatekeeperStore) task.gatekeeperStore).getBoolean(285572376171746L)) {
               ((FeedLogger) ServiceLocator.get(1, 41610, task.context))
                  .logMessage("StoryCollectionWorker", "isTheFirstCachedEdgeAnUnreadSeeFirst");
               unreadSeeFirst = 1;
            } else {
               unreadSeeFirst = 0;
            }
            if (unreadSeeFirst != 0) {
               CollectionTask.abort(task, "UNREAD_SEE_FIRST");
               return;
            }
            GraphQLFeedUnitEdge headEdge = task.storyManager.peekFirstEdge();
            int unreadInstantFeed;
            if (headEdge != null && !FeedEdgeUtils.isPlaceholder(headEdge)) {
               GQLTypeModelWTreeShape1S0000000 treeModel = headEdge.getTreeModel();
               if (treeModel != null && treeModel.getBooleanByIndex(444)) {
                  GatekeeperStore gatekeepers = task.gatekeeperStore;
                  ConfigKey defaultKey = ConfigKey.DEFAULT;
                  // Which lookup of the second gatekeeper is used depends on the value of the
                  // first gatekeeper. In both cases the abort below needs the first edge to be
                  // real and its tree model flag to be set.
                  if (gatekeepers.getBooleanFor(2306128581589734624L, defaultKey)
                     ? ((GatekeeperStore) task.gatekeeperStore).getBoolean(285572376106209L)
                     : ((GatekeeperStore) task.gatekeeperStore).getBooleanFor(285572376106209L, defaultKey)) {
                     ((FeedLogger) ServiceLocator.get(1, 41610, task.context))
                        .logMessage("StoryCollectionWorker", "isTheFirstCachedEdgeAnUnreadUnreadInstantFeed");
                     unreadInstantFeed = 1;
                  } else {
                     unreadInstantFeed = 0;
                  }
               } else {
                  unreadInstantFeed = 0;
               }
            } else {
               unreadInstantFeed = 0;
            }
            if (unreadInstantFeed != 0) {
               CollectionTask.abort(task, "UNREAD_INSTANT_FEED");
               return;
            }
            // From here the task no longer aborts. It moves to waiting for the network, with a
            // timeout armed below.
            CollectionTask.setState(task, AbrState.WAITING_FOR_NETWORK);
            FeedTimeoutConfigs networkTimeoutConfigs = (FeedTimeoutConfigs) ServiceLocator.get(10, 26290, task.context);
            FeedType networkFeedType = task.feedType;
            FeedTimeoutConfig networkTimeoutConfig = (FeedTimeoutConfig) networkTimeoutConfigs.configs.get(networkFeedType);
            // Remaining time before the network fetch times out
            long delay = networkTimeoutConfig.delayedDbTimeoutMs
               - (((Clock2) ServiceLocator.get(2, 33585, task.context)).now() - networkTimeoutConfig.startTimeStamp);
            ((FeedLogger) ServiceLocator.get(1, 41610, task.context))
               .logKeyValue("StoryCollectionWorker", "waitForFirstNetworkStory", "delay", String.valueOf(delay));
            FeedPerfContext perfContext = (FeedPerfContext) ServiceLocator.get(0, 41293, task.context);
            // The marker is annotated with the full configured timeout, while the trace duration
            // below records the remaining delay.
            long timeoutMs = networkTimeoutConfig.delayedDbTimeoutMs;
            ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, perfContext.context)).markerPoint(655546, MarkerNames.nameFor(529));
            ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, perfContext.context)).markerAnnotate(655546, "delay", timeoutMs);
            ((TraceLogger) ServiceLocator.get(5, 41269, task.context)).recordDuration("feedTimeoutActualMs", delay, 0);
            ((TraceLogger) ServiceLocator.get(5, 41269, task.context)).markPoint("FeedTimeout:begin");
            // The task's timeout runnable fires after the remaining delay unless it is removed
            // from the handler first.
            task.handler.postDelayed(task.timeoutRunnable, delay);
            FeedStoryManager manager = task.storyManager;
            if (manager.callbacks.isCachedEdgeEnabled()) {
               // The preference selects index 1 with capacity 2 when set, or index 0 with capacity
               // 1 otherwise.
               boolean useSecondEdge = ((FbSharedPreferences) ServiceLocator.get(16, 34166, manager.context))
                  .getBoolean(CachedEdgePrefKeys.USE_SECOND_EDGE, false);
               int edgeIndex = 1;
               int capacity = 2;
               if (!useSecondEdge) {
                  capacity = 1;
                  edgeIndex = 0;
               }
               ArrayList collected = new ArrayList<>(capacity);
               FeedStoryManager.getCollector(manager).collectInto(edgeIndex, collected);
               // The collector is given the chosen index and the list. If the list comes back
               // non-empty, the element at the chosen index is handed to the callbacks as the
               // cached edge.
               if (!collected.isEmpty()) {
                  manager.callbacks.addCachedEdge((ClientFeedUnitEdge) collected.get(edgeIndex));
               }
            }
            return;
         }
      } finally {
         Tracer.endSection();
      }
   }
}
