/*
 * Routes publish-session lifecycle events (start, restart, progress, client finish and server
 * finish) to behaviour picked by testing the receiving handler's concrete subclass with instanceof
 * in a fixed order. PublisherEventReceiver branches update the pending story store for sessions
 * carrying flag 2, then record and send a local broadcast intent. StoryCacheHandler branches
 * rewrite the session's entry in the optimistic story cache, moving its cards to PUBLISHING,
 * PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH or PUBLISHING_FAILED, or removing the entry.
 * PublishSessionMonitor and PublishFailureNotifier act only on server finish: the first notifies
 * its holder's listener, and the second persists a fresh attempt timestamp and schedules a
 * snackbar. Shared state lives in singletons fetched from ApplicationScope on each call and keyed
 * by the event's session id, and a missing entry is logged and skipped rather than created.
 */
package app.selfupdate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.audience.snacks.model.StoryUploadOptimisticModel;
import com.facebook.audience.snacks.optimistic.StoryCacheManager;
import com.facebook.composer.publish.api.model.EditPostParams;
import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.composer.publish.api.model.StoryOptimisticData;
import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.composer.publish.common.PendingStory;
import com.facebook.composer.publish.common.PendingStoryPersistentData;
import com.facebook.composer.publish.common.PublishAttemptInfo;
import com.facebook.composer.publish.common.PublishSessionFinishData;
import com.facebook.composer.publish.common.PublishSessionProgressData;
import com.facebook.composer.publish.common.PublishSessionStartData;
import com.facebook.goodwill.ipc.GoodwillInspirationComposerLoggingParams;
import com.facebook.graphql.enums.GraphQLDirectMessageThreadStatusEnum;
import com.facebook.graphql.enums.GraphQLOptimisticRetryBehavior;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphservice.modelutil.MergedTreeBuilder;
import com.facebook.graphservice.modelutil.MergedTreeModel;
import com.facebook.inject.MergedAssistedProvider;
import com.facebook.inspiration.reshare.ipc.ReshareToStoryMetadata;
import com.facebook.publisher.api.model.SessionMediaMetadata;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base for publish-session listeners. Each handler branches on the concrete subclass
 * (PublisherEventReceiver, PublishSessionMonitor, StoryCacheHandler, PublishFailureNotifier), so a
 * subclass that matches none of these branches ignores the event.
 */
public abstract class PublishSessionHandler {

    /**
     * Handles the client side of a publish finishing, before the server's final status arrives.
     * The receiver sends a video-upload-complete broadcast, and the cache handler copies pending
     * story ids and server stories from the pending story into the cached upload. An instance that
     * is a PublishSessionMonitor never reaches the cache branch, even if it is also a
     * StoryCacheHandler, and unlike the other cache branches this one takes no lock on the
     * handler.
     */
    public void handleClientFinish(PublishSessionFinishData data) {
        if (!(this instanceof PublisherEventReceiver)) {
            if (!(this instanceof PublishSessionMonitor) && this instanceof StoryCacheHandler) {
                StoryCacheHandler cacheHandler = (StoryCacheHandler) this;
                // The cached upload must already exist for this session; this method only updates
                // entries and never creates one.
                OptimisticStoryCache storyCache = (OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector);
                String sessionId = data.sessionId;
                StoryUploadOptimisticModel upload = storyCache.getUpload(sessionId);
                // With no cache entry there is nothing to enrich, so the event is logged and
                // dropped without touching the pending story store.
                if (upload == null) {
                    ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "client_finish_entry_missing");
                    return;
                }
                PendingStory story = ((PendingStoryStore) ApplicationScope.getInstance(3, 41027, cacheHandler.cacheManager.injector)).getStory(sessionId);
                // The || order stops getResult() from being called on a null story, and the reason
                // below is chosen in the same order. For example, a present story whose result has
                // zero cards is logged as "mutation_empty_cards".
                if (story == null || story.getResult() == null || story.getResult().cards.isEmpty()) {
                    String reason;
                    if (story == null) {
                        reason = "no_pending";
                    } else if (story.getResult() == null) {
                        reason = "no_mutation_result";
                    } else {
                        reason = "mutation_empty_cards";
                    }
                    ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logWithExtra(sessionId, "StoryCacheManager", "publish_client_finish_no_pending", reason);
                    return;
                }
                // The pending ids are derived from the pending story's mutation result, which the
                // check above has proved to hold at least one card.
                ImmutableList pendingStoryIds = StoryCacheManager.getPendingStoryIds(story);
                OptimisticStoryCache updateCache = (OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector);
                // The builder is seeded from the current upload, and only pending ids, server
                // stories and timestamp are assigned before it is rebuilt.
                StoryUploadBuilder builder = new StoryUploadBuilder(upload);
                builder.pendingStoryIds = pendingStoryIds;
                ModelChecks.checkField(pendingStoryIds, "serverPendingStoryIds");
                ImmutableList serverStories = StoryCacheManager.getServerStories(cacheHandler.cacheManager, story);
                builder.serverStories = serverStories;
                ModelChecks.checkField(serverStories, "serverStories");
                // Client finish always stamps the clock's current time. Server success later keeps
                // this stamp if it is present.
                builder.timestamp = ((Clock2) ApplicationScope.getInstance(5, 33585, cacheHandler.cacheManager.injector)).now();
                // The rebuilt model is stored under the same session id that was used for the
                // lookup.
                updateCache.putUpload(sessionId, new StoryUploadOptimisticModel(builder));
                ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logWithExtra(sessionId, "StoryCacheManager", "publish_client_finish", pendingStoryIds.toString());
            }
        } else {
            PublisherEventReceiver publisherEventReceiver = (PublisherEventReceiver) this;
            // A suppressed event produces no log line and no broadcast.
            if (!PublisherEventReceiver.isSuppressed(publisherEventReceiver, data)) {
                // For sessions carrying flag 2, an event inside the receiver's silent window is
                // only logged, and the broadcast below is skipped.
                if (PublishFlags.hasFlag(data, 2) && PublisherEventReceiver.isInSilentWindow(publisherEventReceiver, data)) {
                    String sessionId = data.sessionId;
                    ((StoryLogger) ApplicationScope.getInstance(3, 16604, publisherEventReceiver.scope)).logWithExtra(sessionId, "InternalPublisherEventReceiver", "in silent window", "client finish");
                    return;
                }
                SystemEventBroadcaster broadcaster = (SystemEventBroadcaster) ApplicationScope.getInstance(1, 41014, publisherEventReceiver.scope);
                String sessionId = data.sessionId;
                // The broadcast is recorded for the session before the intent is sent. Every
                // receiver branch in this class follows the same record-then-send order.
                SystemEventBroadcaster.recordBroadcast(broadcaster, sessionId);
                ((StoryLogger) ApplicationScope.getInstance(1, 16604, broadcaster.scope)).logEvent(sessionId, "PublisherSystemEventBroadcaster", "broadcast_publish_complete_waiting_for_server");
                ((BroadcastManagerProvider) ApplicationScope.getInstance(0, 26260, broadcaster.scope)).send(IntentBuilder.forVideoUploadComplete("com.facebook.publisher.broadcast.STREAM_PUBLISH_VIDEO_UPLOAD_COMPLETE", data));
            }
        }
    }

    /**
     * Server finish carries the final status. The codes handled are 0 (success, as the cache
     * branch below treats it), 1 (error), 2 (cancel) and 3 (timeout), and any other value falls
     * through to default with no effect. PublishFailureNotifier is checked first, so it takes
     * priority over every other subclass.
     */
    public void handleServerFinish(PublishSessionFinishData data) {
        if (!(this instanceof PublishFailureNotifier)) {
            if (!(this instanceof PublisherEventReceiver)) {
                // The monitor is tested before StoryCacheHandler and returns after its switch, so
                // an instance that is both gets only monitor handling.
                if (this instanceof PublishSessionMonitor) {
                    PublishSessionMonitor monitor = (PublishSessionMonitor) this;
                    // The monitor's sessionId, cachePending and holder are read under the
                    // monitor's own lock, so concurrent finish events for it run one at a time.
                    synchronized (monitor) {
                        switch (data.status) {
                            case 0:
                                // Success is handled only for the monitor's own session.
                                // TextUtils.equals treats two nulls as equal, so a null monitor id
                                // matches a null event id. The error, cancel and timeout cases
                                // below do not compare ids at all.
                                if (TextUtils.equals(monitor.sessionId, data.sessionId)) {
                                    // The pin render task is queued only when the monitor has a
                                    // pending cache entry. The scope clear and listener call that
                                    // follow happen either way.
                                    if (monitor.cachePending) {
                                        OptimisticStoryCache optimisticStoryCache = monitor.holder.optimisticCache;
                                        String sessionId = monitor.sessionId;
                                        ((BatchPinRenderer) ApplicationScope.getInstance(0, 24946, optimisticStoryCache.owner)).enqueue(new PinRenderTask(optimisticStoryCache, sessionId));
                                    }
                                    // The scope holder is cleared before the listener is told the
                                    // publish finished.
                                    monitor.holder.scopeHolder.clear(null);
                                    monitor.holder.listener.onPublishFinished();
                                }
                                break;
                            case 1: {
                                // Statuses 1 and 3 follow the same sequence and differ only in the
                                // string resource shown in the snackbar. Status 2 shows nothing.
                                PublishHolder.handleResult(monitor.holder, data);
                                InjectionScope holderScope = monitor.holder.scopeHolder.scope;
                                ((SnackbarPresenter) ApplicationScope.getInstance(2, 41725, holderScope)).show(((Context) ApplicationScope.getInstance(0, 41298, holderScope)).getString(2131896497));
                                monitor.holder.listener.onPublishFinished();
                                break;
                            }
                            case 2:
                                PublishHolder.handleResult(monitor.holder, data);
                                monitor.holder.listener.onPublishFinished();
                                break;
                            case 3: {
                                PublishHolder.handleResult(monitor.holder, data);
                                InjectionScope holderScope = monitor.holder.scopeHolder.scope;
                                ((SnackbarPresenter) ApplicationScope.getInstance(2, 41725, holderScope)).show(((Context) ApplicationScope.getInstance(0, 41298, holderScope)).getString(2131896501));
                                monitor.holder.listener.onPublishFinished();
                                break;
                            }
                            // An unknown status does not call the listener, so the holder is not
                            // told the publish finished.
                            default:
                                break;
                        }
                    }
                    return;
                }
                if (this instanceof StoryCacheHandler) {
                    StoryCacheHandler cacheHandler = (StoryCacheHandler) this;
                    // This is the same handler lock taken by the start, restart and progress
                    // branches, so cache rewrites for one handler do not interleave.
                    synchronized (cacheHandler) {
                        OptimisticStoryCache storyCache = (OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector);
                        String sessionId = data.sessionId;
                        StoryUploadOptimisticModel upload = storyCache.getUpload(sessionId);
                        // When the entry is missing, no status is applied. Cancel and timeout
                        // therefore cannot remove an entry that is not there.
                        if (upload == null) {
                            ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "publish_done_entry_missing");
                        } else {
                            switch (data.status) {
                                case 0: {
                                    ImmutableList serverStories;
                                    PublishPostParams publishPostParams = upload.publishParams;
                                    // The publish params are saved only for reshares or goodwill
                                    // posts whose reshare source is neither "Page Story" nor "User
                                    // Story". For example, a reshare from "User Story" is not
                                    // saved, while null reshare metadata with goodwill params
                                    // present is saved.
                                    boolean shouldSaveParams = false;
                                    if (publishPostParams != null) {
                                        ReshareToStoryMetadata reshareToStoryMetadata = publishPostParams.reshareMetadata;
                                        GoodwillInspirationComposerLoggingParams goodwillInspirationComposerLoggingParams = publishPostParams.goodwillLoggingParams;
                                        // The outer negation skips the save test entirely when the
                                        // reshare source is one of the two story sources.
                                        // Otherwise the inner test requires at least one of the
                                        // two metadata objects to be non-null.
                                        if (!(reshareToStoryMetadata != null && ("Page Story".equals(reshareToStoryMetadata.reshareSource) || "User Story".equals(reshareToStoryMetadata.reshareSource)))) {
                                            if (reshareToStoryMetadata != null || goodwillInspirationComposerLoggingParams != null) {
                                                shouldSaveParams = true;
                                            }
                                        }
                                    }
                                    if (shouldSaveParams) {
                                        cacheHandler.paramsStore.save(publishPostParams);
                                    }
                                    ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "publish_success");
                                    ArrayList<String> notPublishedIds = new ArrayList<>();
                                    CreateMutationResult result = data.mutationResult;
                                    // A success status must carry a mutation result. Guava's
                                    // checkNotNull throws NullPointerException otherwise, inside
                                    // the lock, and the cache entry is left unchanged.
                                    Preconditions.checkNotNull(result);
                                    ImmutableList resultCards = result.cards;
                                    // With no cards in the result, the server stories already on
                                    // the upload are kept, such as those copied at client finish.
                                    if (resultCards.isEmpty()) {
                                        ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "mutation_result_no_cards");
                                        serverStories = upload.serverStories;
                                    } else {
                                        Iterator it = result.cards.iterator();
                                        boolean hasUnpublished = false;
                                        // A card counts as published only when it has an id and
                                        // its status model reports PUBLISHED. Any other card,
                                        // including one with a null id, goes into notPublishedIds.
                                        // For example, with three cards where one lacks a status
                                        // model, the list holds that card's id.
                                        while (it.hasNext()) {
                                            StoryBuilderFactory fbStoryCard = (StoryBuilderFactory) it.next();
                                            String cardId = fbStoryCard.getStoryId();
                                            if (cardId != null) {
                                                MergedTreeModel statusModel = fbStoryCard.getStatusModel();
                                                if (statusModel != null && statusModel.getStatus() == GraphQLDirectMessageThreadStatusEnum.PUBLISHED) {
                                                    continue;
                                                }
                                            }
                                            // A card with a null id lands here too, so the logged
                                            // list can contain "null".
                                            notPublishedIds.add(cardId);
                                            hasUnpublished = true;
                                        }
                                        // A single unpublished card empties the server stories,
                                        // and the deferred media is not deleted in that case.
                                        if (hasUnpublished) {
                                            ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logWithExtra(sessionId, "StoryCacheManager", "mutation_result_cards_not_published", notPublishedIds.toString());
                                            serverStories = ImmutableList.of();
                                        } else {
                                            ((OptimisticStoryCleaner) ApplicationScope.getInstance(8, 40990, cacheHandler.cacheManager.injector)).deleteDeferredMedia(upload);
                                            ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logPhase(sessionId, "stories");
                                            // Each card's tree is copied into a new builder with
                                            // upload_state overwritten, so the server cards are
                                            // marked as awaiting a server refresh.
                                            ImmutableList.Builder refreshedCards = ImmutableList.builder();
                                            Iterator it2 = resultCards.iterator();
                                            while (it2.hasNext()) {
                                                // Guava's checkNotNull throws NullPointerException
                                                // if a card yields no builder, and the cache entry
                                                // is then not updated.
                                                MergedTreeBuilder cardBuilder = StoryBuilderFactory.newStoryBuilderFromTree((StoryBuilderFactory) it2.next(), GraphQLServiceProvider.get());
                                                Preconditions.checkNotNull(cardBuilder);
                                                ((TreeModelBuilder) cardBuilder).setField("upload_state", GraphQLOptimisticUploadState.PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH);
                                                refreshedCards.add(cardBuilder.build());
                                            }
                                            serverStories = refreshedCards.build();
                                        }
                                    }
                                    // The remaining fields are carried over unchanged: pending ids
                                    // are copied from the upload, and the cached cards are moved
                                    // to PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH.
                                    OptimisticStoryCache updateCache = (OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector);
                                    StoryUploadBuilder builder = new StoryUploadBuilder(upload);
                                    builder.serverStories = serverStories;
                                    ModelChecks.checkField(serverStories, "serverStories");
                                    builder.pendingStoryIds = upload.pendingStoryIds;
                                    ModelChecks.checkField(builder.pendingStoryIds, "serverPendingStoryIds");
                                    Long uploadTimestamp = upload.timestamp;
                                    long timestamp;
                                    // The stamp set at client finish is kept. The clock is read
                                    // only when the upload has none.
                                    if (uploadTimestamp == null) {
                                        timestamp = ((Clock2) ApplicationScope.getInstance(5, 33585, cacheHandler.cacheManager.injector)).now();
                                    } else {
                                        timestamp = uploadTimestamp.longValue();
                                    }
                                    builder.timestamp = timestamp;
                                    // The retry behaviour is passed as null on success, unlike the
                                    // failure case, which passes FATAL or RETRYABLE.
                                    builder.cards = StoryCardUtils.withUploadState(upload.cards, GraphQLOptimisticUploadState.PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH, null);
                                    ModelChecks.checkField(builder.cards, "fbStoryCards");
                                    updateCache.putUpload(sessionId, new StoryUploadOptimisticModel(builder));
                                    break;
                                }
                                case 1: {
                                    ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "publish_error");
                                    // Cards are marked FATAL by default and become RETRYABLE only
                                    // when the retry policy accepts this session id.
                                    RetryPolicy retryPolicy = (RetryPolicy) ApplicationScope.getInstance(7, 41017, cacheHandler.cacheManager.injector);
                                    GraphQLOptimisticRetryBehavior behavior = GraphQLOptimisticRetryBehavior.FATAL;
                                    if (retryPolicy.isRetryable(sessionId)) {
                                        behavior = GraphQLOptimisticRetryBehavior.RETRYABLE;
                                    }
                                    OptimisticStoryCache updateCache = (OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector);
                                    StoryUploadBuilder builder2 = new StoryUploadBuilder(upload);
                                    builder2.cards = StoryCardUtils.withUploadState(upload.cards, GraphQLOptimisticUploadState.PUBLISHING_FAILED, behavior);
                                    ModelChecks.checkField(builder2.cards, "fbStoryCards");
                                    updateCache.putUpload(sessionId, new StoryUploadOptimisticModel(builder2));
                                    break;
                                }
                                // Cancel removes the cache entry with no user-visible message,
                                // while timeout below shows a toast before doing the same.
                                case 2:
                                    ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "publish_cancel");
                                    ((OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector)).removeUpload(sessionId);
                                    break;
                                case 3:
                                    cacheHandler.toaster.show(new ToastMessage(2131897171));
                                    ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "publish_timeout");
                                    ((OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector)).removeUpload(sessionId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    return;
                }
            } else {
                PublisherEventReceiver publisherEventReceiver = (PublisherEventReceiver) this;
                // This branch is the server-side counterpart of the client-finish broadcast: the
                // same suppression and silent-window checks apply, and a different intent action
                // is sent.
                if (!PublisherEventReceiver.isSuppressed(publisherEventReceiver, data)) {
                    if (PublishFlags.hasFlag(data, 2) && PublisherEventReceiver.isInSilentWindow(publisherEventReceiver, data)) {
                        String sessionId = data.sessionId;
                        ((StoryLogger) ApplicationScope.getInstance(3, 16604, publisherEventReceiver.scope)).logWithExtra(sessionId, "InternalPublisherEventReceiver", "in silent window", "server finish");
                        return;
                    }
                    SystemEventBroadcaster broadcaster = (SystemEventBroadcaster) ApplicationScope.getInstance(1, 41014, publisherEventReceiver.scope);
                    String sessionId = data.sessionId;
                    SystemEventBroadcaster.recordBroadcast(broadcaster, sessionId);
                    StoryLogger storyLogger = (StoryLogger) ApplicationScope.getInstance(1, 16604, broadcaster.scope);
                    // The status is an Integer, and a null status is logged as the literal "null"
                    // instead of being passed to PublishStatus.toName.
                    Integer status = data.status;
                    storyLogger.logEvent(sessionId, "PublisherSystemEventBroadcaster", StringUtils2.concat("broadcast_publish_complete ", status != null ? PublishStatus.toName(status) : "null"));
                    ((BroadcastManagerProvider) ApplicationScope.getInstance(0, 26260, broadcaster.scope)).send(IntentBuilder.forPublishComplete("com.facebook.publisher.broadcast.STREAM_PUBLISH_COMPLETE", data));
                }
            }
        } else {
            // On failure, show the feed snackbar unless the user was already notified of it
            PublishFailureNotifier failureNotifier = (PublishFailureNotifier) this;
            // Only a status equal to AbrState.FAILED is handled here. Every other status does
            // nothing for this subclass.
            if (AbrState.FAILED == data.status) {
                String sessionId = data.sessionId;
                // The notifier needs a live view with a context. Without one, nothing is persisted
                // and no snackbar is scheduled.
                View view = (View) failureNotifier.viewRef.get();
                if (view != null && view.getContext() != null) {
                    PublishDataCoordinator coordinator = (PublishDataCoordinator) ApplicationScope.getInstance(0, 40998, failureNotifier.scope);
                    // A null session id, or a session with no pending story, ends handling here.
                    if (sessionId != null && ((PendingStoryStore) ApplicationScope.getInstance(0, 41027, coordinator.scope)).getStory(sessionId) != null) {
                        // shouldShowFailure is computed from the pending story and later passed to
                        // the snackbar task.
                        boolean shouldShowFailure = PublishDataCoordinator.shouldShowFailure(((PendingStoryStore) ApplicationScope.getInstance(0, 41027, ((PublishDataCoordinator) ApplicationScope.getInstance(0, 40998, failureNotifier.scope)).scope)).getStory(sessionId));
                        if (shouldShowFailure) {
                            InjectionScope coordinatorScope = ((PublishDataCoordinator) ApplicationScope.getInstance(0, 40998, failureNotifier.scope)).scope;
                            boolean alreadyNotified = false;
                            PendingStory notifiedStory = ((PendingStoryStore) ApplicationScope.getInstance(0, 41027, coordinatorScope)).getStory(sessionId);
                            // The already-notified test runs only when shouldShowFailure is true.
                            // A story whose userNotifiedTime is positive returns early. When
                            // shouldShowFailure is false, handling continues and the task receives
                            // false.
                            if (notifiedStory != null && notifiedStory.dbRepresentation.getAttemptInfo().userNotifiedTime > 0L) {
                                alreadyNotified = true;
                            }
                            if (alreadyNotified) {
                                return;
                            }
                        }
                        PublishDataCoordinator publishDataCoordinator = (PublishDataCoordinator) ApplicationScope.getInstance(0, 40998, failureNotifier.scope);
                        SessionMediaBuilder sessionMediaBuilder = new SessionMediaBuilder();
                        sessionMediaBuilder.creationSessionId = sessionId;
                        ModelChecks.checkField(sessionId, "creationSessionId");
                        PostParamsWrapper postParams = PublishDataCoordinator.getPostParams(publishDataCoordinator, sessionId);
                        boolean hasPhotos;
                        // Publish params take precedence over edit params, and a wrapper with
                        // neither counts as no photos. For example, publish params without photos
                        // give false even if edit params hold photos.
                        if (postParams != null) {
                            PublishPostParams publishPostParams = postParams.publishPostParams;
                            if (publishPostParams != null) {
                                hasPhotos = PublishDataCoordinator.hasPhotos(publishPostParams.attachments);
                            } else {
                                EditPostParams editPostParams = postParams.editPostParams;
                                if (editPostParams == null) {
                                    hasPhotos = false;
                                } else {
                                    hasPhotos = PublishDataCoordinator.hasPhotos(editPostParams.attachments);
                                }
                            }
                        } else {
                            hasPhotos = false;
                        }
                        sessionMediaBuilder.hasPhotos = hasPhotos;
                        // The post params are looked up a second time and resolved with the same
                        // precedence, this time for videos.
                        PostParamsWrapper postParams2 = PublishDataCoordinator.getPostParams(publishDataCoordinator, sessionId);
                        boolean hasVideos;
                        if (postParams2 != null) {
                            PublishPostParams publishPostParams = postParams2.publishPostParams;
                            if (publishPostParams != null) {
                                hasVideos = PublishDataCoordinator.hasVideos(publishPostParams.attachments);
                            } else {
                                EditPostParams editPostParams = postParams2.editPostParams;
                                if (editPostParams == null) {
                                    hasVideos = false;
                                } else {
                                    hasVideos = PublishDataCoordinator.hasVideos(editPostParams.attachments);
                                }
                            }
                        } else {
                            hasVideos = false;
                        }
                        sessionMediaBuilder.hasVideos = hasVideos;
                        // Only hasVideos is read back from the built metadata. hasPhotos is only
                        // stored in the builder.
                        boolean mediaHasVideos = new SessionMediaMetadata(sessionMediaBuilder).hasVideos;
                        InjectionScope storeScope = ((PublishDataCoordinator) ApplicationScope.getInstance(0, 40998, failureNotifier.scope)).scope;
                        PendingStoryStore pendingStoryStore = (PendingStoryStore) ApplicationScope.getInstance(0, 41027, storeScope);
                        // The clock is read once, before the lock, and that value is both logged
                        // and persisted.
                        long now = ((Clock2) ApplicationScope.getInstance(1, 33585, storeScope)).now();
                        // The class-level lock covers the read of the stories map and the persist
                        // call. The existence checks above ran outside it, so the story can be
                        // gone by now.
                        synchronized (PendingStoryStore.class) {
                            PendingStory pendingStory = (PendingStory) pendingStoryStore.stories.get(sessionId);
                            // A story that vanished since the checks above is only logged. The
                            // snackbar is still scheduled after the lock.
                            if (pendingStory == null) {
                                ((StoryLogger) ApplicationScope.getInstance(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(sessionId, "PendingStoryStore", "not found when updating user notified of failure");
                            } else {
                                ((StoryLogger) ApplicationScope.getInstance(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logWithExtra(sessionId, "PendingStoryStore", "updating user notified of failure", String.valueOf(now));
                                PostParamsWrapper wrapper = pendingStory.getWrapper();
                                PublishAttemptInfo persistedInfo = pendingStory.dbRepresentation.getAttemptInfo();
                                // The persisted attempt info is a copy with its timestamp replaced
                                // by now. The story's other parts are passed to persistStory
                                // unchanged, together with the "update_failure_notification"
                                // label.
                                PublishAttemptBuilder attemptBuilder = new PublishAttemptBuilder(persistedInfo);
                                attemptBuilder.timestamp = now;
                                PublishAttemptInfo info = new PublishAttemptInfo(attemptBuilder);
                                GraphQLStory story = pendingStory.getGraphQLStory();
                                StoryOptimisticData optimisticData = pendingStory.getOptimisticData();
                                CreateMutationResult mutationResult = pendingStory.getResult();
                                PendingStoryPersistentData pendingStoryPersistentData = pendingStory.dbRepresentation;
                                PendingStoryStore.persistStory(pendingStoryStore, "update_failure_notification", wrapper, info, pendingStory, story, optimisticData, mutationResult, pendingStoryPersistentData.creationSessionId, pendingStoryPersistentData.publishSource);
                            }
                        }
                        ((StoryLogger) ApplicationScope.getInstance(1, 16604, failureNotifier.scope)).logEvent(sessionId, "FailureHandlerForUI", "showing feed snackbar");
                        MergedAssistedProvider skyhookProvider = (MergedAssistedProvider) ApplicationScope.getProvided(25837, failureNotifier.scope);
                        // Passing null to removeCallbacksAndMessages drops every pending callback
                        // and message on this handler, so only the latest failure's task survives.
                        // For example, two failures within 500 ms schedule only the second
                        // snackbar.
                        failureNotifier.mHandler.removeCallbacksAndMessages(null);
                        // The snackbar task runs 500 ms later on the handler's thread, carrying
                        // the session id, shouldShowFailure and the video flag.
                        failureNotifier.mHandler.postDelayed(new FailureSnackbarTask(failureNotifier, skyhookProvider, sessionId, shouldShowFailure, mediaHasVideos), 500L);
                    }
                }
            }
        }
    }

    /**
     * Progress events move the cached upload to PUBLISHING for the cache handler. For the
     * receiver, they update the pending story's progress for flag-2 sessions and always send a
     * progress broadcast, with no silent-window check.
     */
    public void handleProgress(PublishSessionProgressData data) {
        if (!(this instanceof PublisherEventReceiver)) {
            if (this instanceof StoryCacheHandler) {
                StoryCacheHandler cacheHandler = (StoryCacheHandler) this;
                synchronized (cacheHandler) {
                    OptimisticStoryCache storyCache = (OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector);
                    String sessionId = data.sessionId;
                    StoryUploadOptimisticModel upload = storyCache.getUpload(sessionId);
                    // A missing cache entry is logged and not created.
                    if (upload == null) {
                        ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "publish_progress_entry_missing");
                    } else if (StoryCardUtils.getUploadState(upload) != GraphQLOptimisticUploadState.PUBLISHING) {
                        // The entry is rewritten only when its state is not already PUBLISHING.
                        // The first progress event writes and logs, and later ones leave the cache
                        // untouched.
                        OptimisticStoryCache updateCache = (OptimisticStoryCache) ApplicationScope.getInstance(0, 41051, cacheHandler.cacheManager.injector);
                        StoryUploadBuilder builder = new StoryUploadBuilder(upload);
                        builder.cards = StoryCardUtils.withUploadState(upload.cards, GraphQLOptimisticUploadState.PUBLISHING, null);
                        ModelChecks.checkField(builder.cards, "fbStoryCards");
                        updateCache.putUpload(sessionId, new StoryUploadOptimisticModel(builder));
                        ((StoryLogger) ApplicationScope.getInstance(2, 16604, cacheHandler.cacheManager.injector)).logEvent(sessionId, "StoryCacheManager", "publish_progress_update_cache");
                    }
                }
                return;
            }
        } else {
            PublisherEventReceiver publisherEventReceiver = (PublisherEventReceiver) this;
            if (!PublisherEventReceiver.isSuppressed(publisherEventReceiver, data)) {
                // Only flag-2 sessions update the pending story, but the broadcast below is sent
                // whether or not the flag is set.
                if (PublishFlags.hasFlag(data, 2)) {
                    PublishDataCoordinator publishDataCoordinator = (PublishDataCoordinator) ApplicationScope.getInstance(2, 40998, publisherEventReceiver.scope);
                    String sessionId = data.sessionId;
                    PendingStory pendingStory = ((PendingStoryStore) ApplicationScope.getInstance(0, 41027, publishDataCoordinator.scope)).getStory(sessionId);
                    if (pendingStory != null) {
                        // The story is marked progressing once, with the current time and the
                        // wrapper's attempt. Every event after that only updates the progress
                        // value.
                        if (!pendingStory.isProgressing()) {
                            pendingStory.markProgressing(((Clock2) ApplicationScope.getInstance(1, 33585, publishDataCoordinator.scope)).now(), pendingStory.getWrapper().getAttempt());
                        }
                        // The clock is read again for the progress update, so this timestamp can
                        // be later than the one passed to markProgressing.
                        pendingStory.updateProgress(((Clock2) ApplicationScope.getInstance(1, 33585, publishDataCoordinator.scope)).now(), data.progress);
                    } else {
                        ((StoryLogger) ApplicationScope.getInstance(2, 16604, publishDataCoordinator.scope)).logEvent(sessionId, "PublisherDataCoordinator", "not_update_progress_missing_pending_story");
                    }
                }
                // The progress broadcast is sent even when the pending story was missing.
                SystemEventBroadcaster broadcaster = (SystemEventBroadcaster) ApplicationScope.getInstance(1, 41014, publisherEventReceiver.scope);
                SystemEventBroadcaster.recordBroadcast(broadcaster, data.sessionId);
                ((BroadcastManagerProvider) ApplicationScope.getInstance(0, 26260, broadcaster.scope)).send(IntentBuilder.forPublishProgress("com.facebook.publisher.broadcast.STREAM_PUBLISH_PROGRESS", data));
            }
        }
    }

    /**
     * A restart goes to the same session handler as a start for the cache handler, differing only
     * by its label. For the receiver, a flag-2 session also gets a restart mark on its pending
     * story before the broadcast.
     */
    public void handleRestart(PublishSessionStartData data) {
        if (!(this instanceof PublisherEventReceiver)) {
            if (this instanceof StoryCacheHandler) {
                StoryCacheHandler cacheHandler = (StoryCacheHandler) this;
                synchronized (cacheHandler) {
                    // Called under the handler lock, like the other cache updates, with
                    // "publish_restart" as the event label.
                    StoryCacheHandler.onSessionEvent(cacheHandler, data.sessionId, "publish_restart");
                }
                return;
            }
        } else {
            PublisherEventReceiver publisherEventReceiver = (PublisherEventReceiver) this;
            if (!PublisherEventReceiver.isSuppressed(publisherEventReceiver, data)) {
                if (PublishFlags.hasFlag(data, 2)) {
                    PublishDataCoordinator publishDataCoordinator = (PublishDataCoordinator) ApplicationScope.getInstance(2, 40998, publisherEventReceiver.scope);
                    String sessionId = data.sessionId;
                    PendingStory pendingStory = ((PendingStoryStore) ApplicationScope.getInstance(0, 41027, publishDataCoordinator.scope)).getStory(sessionId);
                    if (pendingStory != null) {
                        // The restart mark records the current time and the wrapper's current
                        // attempt.
                        pendingStory.markRestart(((Clock2) ApplicationScope.getInstance(1, 33585, publishDataCoordinator.scope)).now(), pendingStory.getWrapper().getAttempt());
                    } else {
                        ((StoryLogger) ApplicationScope.getInstance(2, 16604, publishDataCoordinator.scope)).logEvent(sessionId, "PublisherDataCoordinator", "not_restart_progress_missing_pending_story");
                    }
                }
                // The restart broadcast is sent whether or not the flag-2 update above found a
                // pending story.
                SystemEventBroadcaster broadcaster = (SystemEventBroadcaster) ApplicationScope.getInstance(1, 41014, publisherEventReceiver.scope);
                String sessionId = data.sessionId;
                SystemEventBroadcaster.recordBroadcast(broadcaster, sessionId);
                ((StoryLogger) ApplicationScope.getInstance(1, 16604, broadcaster.scope)).logEvent(sessionId, "PublisherSystemEventBroadcaster", "broadcast_publish_restart");
                ((BroadcastManagerProvider) ApplicationScope.getInstance(0, 26260, broadcaster.scope)).send(IntentBuilder.forPublishRestart("com.facebook.publisher.broadcast.STREAM_PUBLISH_RESTART", data));
            }
        }
    }

    /**
     * A start passes "publish_start" to the cache handler's session handler. For the receiver it
     * sends a start broadcast, with no flag check and no pending story update.
     */
    public void handleStart(PublishSessionStartData data) {
        if (!(this instanceof PublisherEventReceiver)) {
            if (this instanceof StoryCacheHandler) {
                StoryCacheHandler cacheHandler = (StoryCacheHandler) this;
                synchronized (cacheHandler) {
                    StoryCacheHandler.onSessionEvent(cacheHandler, data.sessionId, "publish_start");
                }
                return;
            }
        } else {
            PublisherEventReceiver publisherEventReceiver = (PublisherEventReceiver) this;
            if (!PublisherEventReceiver.isSuppressed(publisherEventReceiver, data)) {
                // The broadcast is recorded for the session before the start intent is sent,
                // matching the other receiver branches.
                SystemEventBroadcaster broadcaster = (SystemEventBroadcaster) ApplicationScope.getInstance(1, 41014, publisherEventReceiver.scope);
                String sessionId = data.sessionId;
                SystemEventBroadcaster.recordBroadcast(broadcaster, sessionId);
                ((StoryLogger) ApplicationScope.getInstance(1, 16604, broadcaster.scope)).logEvent(sessionId, "PublisherSystemEventBroadcaster", "broadcast_publish_begin");
                ((BroadcastManagerProvider) ApplicationScope.getInstance(0, 26260, broadcaster.scope)).send(IntentBuilder.forPublishStart("com.facebook.publisher.broadcast.STREAM_PUBLISH_START", data));
            }
        }
    }
}
