/*
 * Applies one story mutation from a tree model to the feed loader, choosing by a type code: 0
 * marks the story seen, 1 deletes it, and any other code throws. Both branches derive the story
 * key with AdPositionHelper.storyKey, log through the storage controller's logger when one is set,
 * enqueue a storage task on the storage handler's queue, and post a runnable to the data
 * coordinator's handler to update in-memory pools. The seen branch may first build a
 * SeenStateMutation and, after the storage work, cache it in the recent-VPV store. Each Tracer.A03
 * call is closed by Tracer.A02 in a finally block, so returns and exceptions leave the trace
 * sections balanced.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;

public final class CRFMutationHandler implements MutationHandler {
    public final CRFOwner crfOwner;

    public CRFMutationHandler(CRFOwner crfOwner) {
        this.crfOwner = crfOwner;
    }

    @Override
    public final void applyMutation(Tree tree) {
        // Looked up on every call through the owner's loader, so the handler always uses the
        // loader's current HeadTailLoader.
        HeadTailLoader headTailLoader = this.crfOwner.loader.headTailLoader;
        // The branch comes from this constant, not from anything in the tree.
        Integer mutationType = MutationTypes.HANDLED_TYPE;
        switch (mutationType) {
            case 0: {
                // Stays null when tracking is off or a required field is missing; the recent-VPV
                // caching step further down is then skipped, but the story is still marked seen in
                // storage.
                SeenStateMutation seenStateMutation = null;
                if (headTailLoader.config.trackSeenMutations) {
                    long now = ((Clock) ServiceLocator.get(0, 33585, headTailLoader.injector)).now();
                    // The tree must be a GSTModelShape1S0000000, or this cast throws
                    // ClassCastException before any storage work happens.
                    GSTModelShape1S0000000 storyModel = (GSTModelShape1S0000000) tree;
                    GSTModelShape1S0000000 nestedModel = (GSTModelShape1S0000000) ((BaseTreeModel) storyModel)
                            .getTreeModel(-2020953226, GSTModelShape1S0000000.class, -355592345);
                    String storyId = storyModel.AA9(139);
                    // Both the story id and the nested model are required to build the mutation.
                    if (storyId != null && nestedModel != null) {
                        String nodeId = nestedModel.AA9(420);
                        if (nodeId != null) {
                            String originalNodeId = nestedModel.AA9(357);
                            SeenStateMutationBuilder builder = new SeenStateMutationBuilder();
                            ((MutationBuilder) builder).primaryKey = AdPositionHelper.storyKey(storyModel);
                            builder.initDefaults();
                            builder.storyId = storyId;
                            // milliseconds to seconds
                            builder.seenTimeSeconds = (int) (now / 1000);
                            TrackingData trackingData = storyModel.A6y(2);
                            builder.tracking = trackingData == null ? null : trackingData.getValue();
                            builder.nodeId = nodeId;
                            // The original id is kept only when it differs: nodeId "a" with
                            // original "a" stores null, with original "b" stores "b", and a null
                            // original also stores null.
                            builder.originalNodeId = !nodeId.equals(originalNodeId) ? originalNodeId : null;
                            builder.nodeData = nestedModel.A5X(161);
                            seenStateMutation = new SeenStateMutation(builder);
                        }
                    }
                }
                DataCoordinator dataCoordinator = headTailLoader.dataCoordinator;
                String primaryKeyOf = AdPositionHelper.storyKey((GSTModelShape1S0000000) tree);
                // Both branches use this same fixed feed type for logging and for the storage
                // request.
                FeedType feedType = FeedType.A04;
                Tracer.A03("CRFDataCoordinatorImpl.updateSeenState");
                try {
                    if (((FbGatekeeperStore) dataCoordinator.params.experimentConfig).getBoolean(284919540945525L)) {
                        CachedStory cachedStory = (CachedStory) dataCoordinator.workerStateMachine.cachedStories.get(primaryKeyOf);
                        // only stories that are cached and not in state 1 are marked as seen
                        if (cachedStory == null || cachedStory.seenState == 1) {
                            // The finally block still closes the trace, and neither the storage
                            // task nor the runnable is issued.
                            return;
                        }
                    }
                    StorageController storageController = dataCoordinator.storageController;
                    AnalyticsLogger4 analyticsLogger = storageController.logger;
                    if (analyticsLogger != null) {
                        AnalyticsLogger4.logEvent(analyticsLogger, "CRFStorageController", "setStoryAsSeen", "primaryKey", primaryKeyOf, "feedType", feedType, null, null, null, null);
                    }
                    StorageHandler storageHandler = storageController.storageHandler;
                    Tracer.A03("CRFStorageHandlerImpl.setStorySeen");
                    try {
                        // The write is only queued here, and the in-memory update is posted next,
                        // so neither finishes inside this call.
                        storageHandler.taskQueue.enqueue(new SetStorySeenTask(storageHandler.storageStore, new StorySeenRequest(primaryKeyOf, Arrays.asList(feedType))));
                    } finally {
                        Tracer.A02();
                    }
                    MarkStorySeenRunnable markStorySeenRunnable = new MarkStorySeenRunnable(dataCoordinator, primaryKeyOf);
                    dataCoordinator.handler.post(markStorySeenRunnable);
                    RecentVpvHelper recentVpvHelper = dataCoordinator.latestPage;
                    // The cache is keyed by the mutation's own primary key.
                    if (recentVpvHelper != null && seenStateMutation != null) {
                        RecentVpvStore recentVpvStore = recentVpvHelper.cache;
                        String primaryKey = ((StoryMutation) seenStateMutation).primaryKey;
                        recentVpvStore.store.put(primaryKey, seenStateMutation);
                    }
                } finally {
                    Tracer.A02();
                }
                break;
            }
            case 1: {
                DataCoordinator dataCoordinator = headTailLoader.dataCoordinator;
                String primaryKeyOf = AdPositionHelper.storyKey((GSTModelShape1S0000000) tree);
                FeedType feedType = FeedType.A04;
                Tracer.A03("CRFDataCoordinatorImpl.deleteData");
                try {
                    StorageController storageController = dataCoordinator.storageController;
                    AnalyticsLogger4 analyticsLogger = storageController.logger;
                    if (analyticsLogger != null) {
                        analyticsLogger.logEvent("CRFStorageController", "deleteData", "primaryKey", primaryKeyOf, "feedType", feedType);
                    }
                    StorageHandler storageHandler = storageController.storageHandler;
                    // The request carries a one-element key list built from the single story key.
                    storageHandler.taskQueue.enqueue(new DeleteStoriesTask(storageHandler.storageStore, new DeleteStoriesRequest(ImmutableList.of(primaryKeyOf), feedType)));
                    // In-memory removal runs later on the coordinator's handler; see
                    // RemoveStoryRunnable.
                    dataCoordinator.handler.post(new RemoveStoryRunnable(dataCoordinator, primaryKeyOf));
                } finally {
                    Tracer.A02();
                }
                break;
            }
            default:
                // For a code that is neither 0 nor 1, this message names SEEN_STATE because the
                // code is not 1.
                throw new UnsupportedOperationException(StringHelper.concat("following mutation type is not yet supported ",
                        mutationType != null ? (mutationType == 1 ? "DELETE" : "SEEN_STATE") : "null"));
        }
    }
}
