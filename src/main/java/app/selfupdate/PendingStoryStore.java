/*
 * Keeps an in-memory map of composer posts that are still being published, writes each change to a
 * database row, and rebuilds the map from those rows. The mark methods move a story between the
 * PUBLISHING, FAILED and WAITING_FOR_SERVER_RESPONSE states. Each of them builds new persistent
 * data through persistStory, which replaces the map entry and queues a row write, while
 * removeStory drops the entry and queues a row delete. restoreStories reads all rows, deletes
 * those that fail to parse or validate, and puts the rest back, turning stories that were
 * mid-publish into FAILED ones. Every map access in this class happens under the PendingStoryStore
 * class lock, which clearUserData also holds while it empties the map and cancels queued writes.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.composer.publish.api.model.EditPostParams;
import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.composer.publish.api.model.StoryOptimisticData;
import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.composer.publish.common.PendingStory;
import com.facebook.composer.publish.common.PendingStoryPersistentData;
import com.facebook.composer.publish.common.PublishAttemptInfo;
import com.facebook.composer.publish.errordetails.ErrorDetails;
import com.facebook.fbservice.ops.BlueServiceOperationFactory;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.user.model.User;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class PendingStoryStore implements UserDataCleaner {
    /**
     * 259,200,000 ms is 72 hours. restoreStories drops any story whose params time value, A00(),
     * is more than this far behind the clock.
     */
    private static final long EXPIRATION_TIME_MS = 259200000;
    public ScopeState $ul_mInjectionContext;
    /**
     * Volatile so that a thread that skips the lock in getInstance sees a fully built instance
     * once the field is set.
     */
    private static volatile PendingStoryStore sInstance = null;
    /**
     * Keyed by the story id that PostParamsWrapper.A03() returns, with at most one PendingStory
     * per id, so persisting the same id again replaces the entry. Each read and write of this map
     * in the class runs under the class lock.
     */
    public final Map stories = MapFactory.newHashMap();

    private PendingStoryStore(AppInjector injector) {
        this.$ul_mInjectionContext = new ScopeState(9, injector);
    }

    /**
     * Casts to AppInjector before delegating, so any other Injector type fails with a
     * ClassCastException.
     */
    public static PendingStoryStore A00(Injector injector) {
        return getInstance((AppInjector) injector);
    }

    /**
     * Double-checked lazy creation: the unlocked null check skips the lock once the instance
     * exists. The instance is built from the application injector rather than the one passed in.
     * If ScopeContextPool.obtain returns null, nothing is built and the current field value, which
     * may still be null, is returned.
     */
    public static final PendingStoryStore getInstance(AppInjector injector) {
        if (sInstance == null) {
            synchronized (PendingStoryStore.class) {
                ScopeContextPool pool = ScopeContextPool.obtain(sInstance, injector);
                if (pool != null) {
                    try {
                        AppInjector applicationInjector = injector.getApplicationInjector();
                        sInstance = new PendingStoryStore(applicationInjector);
                    } finally {
                        // Released in finally so the pool is returned even when construction
                        // throws.
                        pool.release();
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs on logout. It logs each story as deleted and evicted with the logout reason, empties
     * the map, then cancels the queued database writes and waits for them to settle. The class
     * lock is held throughout, so the synchronized mark methods cannot queue new writes while the
     * cancel runs.
     */
    @Override
    public final void clearUserData() {
        synchronized (PendingStoryStore.class) {
            // Counts the bounded waits below and limits them to five.
            int attempts = 0;
            StoryLogger storyLogger = (StoryLogger) LazySingleton.get(16604, this.$ul_mInjectionContext);
            for (PendingStory pendingStory : (Collection<PendingStory>) this.stories.values()) {
                PostParamsWrapper postParamsWrapper = pendingStory.A02();
                storyLogger.logDeleted(postParamsWrapper.A03(), postParamsWrapper.A02(), null, pendingStory.A00(), "logout");
                ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEviction(postParamsWrapper.A03(), EvictionReason.LOGOUT);
            }
            // Only the map is emptied here; no row deletes are queued, so rows already written
            // stay in the table.
            this.stories.clear();
            PendingStoryDbWriter pendingStoryDbWriter = (PendingStoryDbWriter) LazySingleton.get(0, 41029, this.$ul_mInjectionContext);
            // A null write queue means saves go through the blue service instead (see
            // persistStory), so there is nothing here to cancel.
            WriteQueue writeQueue = PendingStoryDbWriter.getWriteQueue(pendingStoryDbWriter);
            if (writeQueue != null) {
                try {
                    ArrayList<ListenableFuture> listenableFutures = new ArrayList<>();
                    // Copying under the list's own lock gives a stable snapshot that can then be
                    // cancelled outside it.
                    synchronized (writeQueue.pendingWrites) {
                        listenableFutures.addAll(writeQueue.pendingWrites);
                    }
                    for (ListenableFuture listenableFuture : listenableFutures) {
                        // cancel(false) does not interrupt a save that is already running, which
                        // is why the code then waits for the futures to finish.
                        listenableFuture.cancel(false);
                    }
                    ListenableFuture combined;
                    synchronized (writeQueue.pendingWrites) {
                        // The combined future is built from the list as it stands after the
                        // cancels.
                        combined = FutureCallbacks.combine(writeQueue.pendingWrites);
                    }
                    Throwable lastError = null;
                    // Waits for the cancelled writes to settle, at most five times
                    while (!combined.isDone() && attempts < 5) {
                        try {
                            // Each wait is capped at 500 ms, so the loop blocks for about 2.5
                            // seconds at most. A timeout, or a cancelled or failed future, lands
                            // in the catch and is kept as the cause.
                            combined.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable t) {
                            lastError = t;
                        }
                        attempts++;
                    }
                    // Still not done after five waits: the exception carries the last error and is
                    // caught just below. It only produces a soft report, and clearUserData returns
                    // normally.
                    if (!combined.isDone()) {
                        throw new CancelTimeoutException(lastError);
                    }
                } catch (CancelTimeoutException e) {
                    ((ErrorReporter2) LazySingleton.get(2, 9850, pendingStoryDbWriter.$ul_mInjectionContext)).softReport("pending_story_store_cancel_all_failed", e);
                }
            }
            return;
        }
    }

    /**
     * Returns a snapshot copied under the lock, so later map changes do not show up in the list.
     * Before the store has been loaded from disk, it only logs a warning and returns whatever the
     * map holds, which may be nothing.
     */
    public final ImmutableList getAllStories() {
        if (!StoreInitState.initialized) {
            ((ErrorReporter2) LazySingleton.get(3, 9850, this.$ul_mInjectionContext)).reportWarning("pending_store_with_optimistic_data", "Fetching pending sessions when not initialized from disk");
        }
        synchronized (PendingStoryStore.class) {
            Map map = this.stories;
            return ImmutableList.copyOf(map.values());
        }
    }

    /**
     * Returns null for an unknown id. An access before initialization is logged but still answered
     * from the map.
     */
    public final PendingStory getStory(String storyId) {
        synchronized (PendingStoryStore.class) {
            if (!StoreInitState.initialized) {
                ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "tried_to_access_before_store_initialized");
            }
            return (PendingStory) this.stories.get(storyId);
        }
    }

    /**
     * Keeps only stories that have a tree (A06) or optimistic data (A03). These are the two values
     * the mark methods hand back to persistStory in those positions. An empty map returns the
     * shared empty list at once.
     */
    public final ImmutableList getOptimisticStories() {
        if (!StoreInitState.initialized) {
            ((ErrorReporter2) LazySingleton.get(3, 9850, this.$ul_mInjectionContext)).reportWarning("pending_store_with_optimistic_data", "Fetching pending sessions when not initialized from disk");
        }
        synchronized (PendingStoryStore.class) {
            if (this.stories.isEmpty()) {
                return ImmutableList.of();
            }
            ImmutableList.Builder builder = ImmutableList.builder();
            for (PendingStory pendingStory : (Collection<PendingStory>) this.stories.values()) {
                if (pendingStory.A06() != null || pendingStory.A03() != null) {
                    builder.add(pendingStory);
                }
            }
            return builder.build();
        }
    }

    /**
     * Callers must hold the class lock. When the id is absent, it returns null and queues nothing.
     * Otherwise the database delete is keyed by the removed story's own params id and tagged with
     * deleteReason.
     */
    private PendingStory removeStory(String storyId, String deleteReason) {
        PendingStory pendingStory = (PendingStory) this.stories.remove(storyId);
        if (pendingStory == null) {
            ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_store_delete_story_not_found");
            return null;
        }
        ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_deleted");
        ((PendingStoryDbWriter) LazySingleton.get(0, 41029, this.$ul_mInjectionContext)).deleteRow(pendingStory.A02().A03(), deleteReason);
        return pendingStory;
    }

    /**
     * Drops the story from memory and from the database with the reason publish_cancel. An unknown
     * id only adds a second log event.
     */
    public final void cancelPublish(String storyId, String caller) {
        synchronized (PendingStoryStore.class) {
            ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEventWithDetail(storyId, "PendingStoryStore", "pending_story_publish_cancel", StringUtils2.concat("caller: ", caller));
            if (removeStory(storyId, "publish_cancel") == null) {
                ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_publish_cancel_not_found_in_cache");
            }
        }
    }

    /**
     * Records that the mutation request has begun. Attempt info, tree, optimistic data and
     * mutation result carry over unchanged, while the state is forced to PUBLISHING and the step
     * is set to the mutation step. A story that is not already PUBLISHING is logged but still
     * rewritten.
     */
    public final void markMutationStart(String storyId) {
        synchronized (PendingStoryStore.class) {
            ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_mutation_start");
            PendingStory pendingStory = (PendingStory) this.stories.get(storyId);
            if (pendingStory == null) {
                ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_mutation_start_not_found_in_cache");
            } else {
                if (!"PUBLISHING".equals(pendingStory.dbRepresentation.A04)) {
                    ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_mutation_start_wrong_publish_state");
                }
                persistStory(this, "mutation_start", pendingStory.A02(), pendingStory.dbRepresentation.A02(), pendingStory, pendingStory.A06(), pendingStory.A03(), pendingStory.A04(), "PUBLISHING", PublishStep.MUTATION_PUBLISH_STEP);
            }
        }
    }

    /**
     * Marks an existing story FAILED and records the error and the failure time. An unknown id is
     * only logged, and nothing is written.
     */
    public final void markPublishFailed(String storyId, ErrorDetails errorDetails) {
        synchronized (PendingStoryStore.class) {
            ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_store_publish_failed");
            PendingStory pendingStory = (PendingStory) this.stories.get(storyId);
            if (pendingStory == null) {
                ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_store_publish_failed_not_found_in_cache");
            } else {
                PostParamsWrapper postParamsWrapper = pendingStory.A02();
                // Starts from the stored attempt info when there is one, so earlier counts and
                // times survive and only errorDetails and the failure time change.
                PublishAttemptInfoBuilder attemptInfoBuilder = pendingStory.dbRepresentation.A02() == null ? new PublishAttemptInfoBuilder() : new PublishAttemptInfoBuilder(pendingStory.dbRepresentation.A02());
                attemptInfoBuilder.errorDetails = errorDetails;
                ArgumentChecks.checkNotNull(errorDetails, "errorDetails");
                attemptInfoBuilder.changedFields.add("errorDetails");
                attemptInfoBuilder.failureTime = ((Clock2) LazySingleton.get(5, 33585, this.$ul_mInjectionContext)).now();
                // The state becomes FAILED and the publish step is cleared by passing null. Tree,
                // optimistic data and mutation result are kept.
                persistStory(this, "publish_failed", postParamsWrapper, new PublishAttemptInfo(attemptInfoBuilder), pendingStory, pendingStory.A06(), pendingStory.A03(), pendingStory.A04(), "FAILED", null);
            }
        }
    }

    /**
     * Creates or refreshes the stored record when a publish begins and sets the state to
     * PUBLISHING. For a story already in the map, the existing tree and optimistic data win over
     * the arguments, and any stored mutation result is dropped because null is passed for it.
     */
    public final void markPublishStart(PostParamsWrapper postParamsWrapper, GraphQLStory graphQLStory, StoryOptimisticData storyOptimisticData, RetryReason retryReason) {
        GraphQLStory persistedTree;
        synchronized (PendingStoryStore.class) {
            ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(postParamsWrapper.A03(), "PendingStoryStore", "pending_store_publish_start");
            PendingStory pendingStory = (PendingStory) this.stories.get(postParamsWrapper.A03());
            RetryPolicy retryPolicy = (RetryPolicy) LazySingleton.get(2, 40998, ((RetryPolicyProvider) LazySingleton.get(8, 41017, this.$ul_mInjectionContext)).$ul_mInjectionContext);
            long now = ((Clock2) LazySingleton.get(1, 33585, retryPolicy.$ul_mInjectionContext)).now();
            // The experiment parameter is taken in hours and multiplied by 3,600,000 ms per hour.
            // For example, a value of 24 gives a window of 86,400,000 ms.
            long retryWindowMs = ((ExperimentGate) LazySingleton.get(3, 9875, retryPolicy.$ul_mInjectionContext)).getLongParam(567399539869467L) * 3600000;
            PublishAttemptInfo attemptInfo;
            // A first publish gets count 1, both times set to now, and the DEFAULT reason. The
            // retryReason argument is not used on this path.
            if (pendingStory == null) {
                PublishAttemptInfoBuilder attemptInfoBuilder = new PublishAttemptInfoBuilder();
                attemptInfoBuilder.attemptCount = 1;
                attemptInfoBuilder.lastAttemptTime = now;
                attemptInfoBuilder.windowStartTime = now;
                attemptInfoBuilder.setRetryReason(RetryReason.DEFAULT);
                attemptInfo = new PublishAttemptInfo(attemptInfoBuilder);
            } else {
                PublishAttemptInfo previousInfo = pendingStory.dbRepresentation.A02();
                PublishAttemptInfoBuilder attemptInfoBuilder = new PublishAttemptInfoBuilder(previousInfo);
                // For example, a stored count of 2 becomes 3 here.
                int attemptCount = previousInfo.A00 + 1;
                attemptInfoBuilder.attemptCount = attemptCount;
                if (retryReason != null && attemptCount > 1) {
                    attemptInfoBuilder.setRetryReason(retryReason);
                } else {
                    attemptInfoBuilder.setRetryReason(RetryReason.DEFAULT);
                }
                // Only a real retry refreshes the last attempt time: a count above 1 and a reason
                // other than null, DEFAULT or IGNORED. Otherwise the copied times stay as they
                // were.
                if (attemptCount > 1 && retryReason != null && !RetryReason.DEFAULT.equals(retryReason) && !RetryReason.IGNORED.equals(retryReason)) {
                    attemptInfoBuilder.lastAttemptTime = now;
                    // A new window starts once the previous one has run out
                    if (now > previousInfo.A01 + retryWindowMs) {
                        attemptInfoBuilder.windowStartTime = now;
                    }
                }
                attemptInfo = new PublishAttemptInfo(attemptInfoBuilder);
            }
            // A mutation result on a story that is starting again is only logged. The persistStory
            // call below passes null and discards it.
            if (pendingStory != null && pendingStory.A04() != null) {
                ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(postParamsWrapper.A03(), "PendingStoryStore", "mutation_result_present_on_restart");
            }
            if (pendingStory != null) {
                persistedTree = pendingStory.A06();
            } else {
                // A new story's tree is rebuilt through the model builder before it is stored. A
                // null tree stays null.
                persistedTree = graphQLStory == null ? null : GQLTypeModelMBuilderShape0S0100000.A04(graphQLStory).A0p();
            }
            persistStory(this, "publish_start", postParamsWrapper, attemptInfo, pendingStory, persistedTree, pendingStory != null ? pendingStory.A03() : storyOptimisticData, null, "PUBLISHING", null);
        }
    }

    /**
     * Same flow as cancelPublish but with the reason publish_success: the story leaves the map and
     * its row delete is queued.
     */
    public final void markPublishSuccess(String storyId) {
        synchronized (PendingStoryStore.class) {
            ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_publish_success");
            if (removeStory(storyId, "publish_success") == null) {
                ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_publish_success_not_found_in_cache");
            }
        }
    }

    /**
     * Stores the mutation result with the state WAITING_FOR_SERVER_RESPONSE. restoreStories
     * deletes a waiting story that lacks this result, so it has to be non-null for the story to
     * survive a restart.
     */
    public final void markPublishSuccessWaitingForServer(String storyId, CreateMutationResult createMutationResult) {
        synchronized (PendingStoryStore.class) {
            ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_publish_success_and_waiting_for_server");
            PendingStory pendingStory = (PendingStory) this.stories.get(storyId);
            if (pendingStory == null) {
                ((StoryLogger) LazySingleton.get(1, 16604, this.$ul_mInjectionContext)).logEvent(storyId, "PendingStoryStore", "pending_story_publish_success_and_waiting_for_server_not_found_in_cache");
            } else {
                persistStory(this, "publish_success_waiting_for_server", pendingStory.A02(), pendingStory.dbRepresentation.A02(), pendingStory, pendingStory.A06(), pendingStory.A03(), createMutationResult, "WAITING_FOR_SERVER_RESPONSE", null);
            }
        }
    }

    /**
     * Loads every row from the database, drops the rows that cannot be read, and rebuilds the map.
     * When bypassSharedPrefCheck is false and nothing was restored, only the restored flag is
     * cleared and the map is left alone.
     */
    public static void restoreStories(PendingStoryStore pendingStoryStore, boolean bypassSharedPrefCheck) {
        // The rows are read straight from the table on the calling thread. Only the final map
        // rebuild takes the class lock.
        PendingStoryDbService pendingStoryDbService = (PendingStoryDbService) LazySingleton.get(0, 41028, ((PendingStoryDbWriter) LazySingleton.get(0, 41029, pendingStoryStore.$ul_mInjectionContext)).$ul_mInjectionContext);
        PendingStoryTable pendingStoryTable = (PendingStoryTable) pendingStoryDbService.provider.get();
        pendingStoryTable.connection.ensureOpen();
        SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
        sQLiteQueryBuilder.setTables("pending_story");
        // There is no selection, order or limit, so every row of pending_story is returned.
        Cursor cursor = sQLiteQueryBuilder.query(pendingStoryTable.databaseHolder.database.getDatabase(), PendingStoryTable.COLUMNS, null, null, null, null, null);
        int stateIndex = ColumnIndex.STATE.indexOf(cursor);
        int storyIdIndex = ColumnIndex.STORY_ID.indexOf(cursor);
        int mutationIndex = ColumnIndex.MUTATION.indexOf(cursor);
        int attemptIndex = ColumnIndex.ATTEMPT.indexOf(cursor);
        int postParamsIndex = ColumnIndex.POST_PARAMS.indexOf(cursor);
        int storyIndex = ColumnIndex.STORY.indexOf(cursor);
        int optimisticIndex = ColumnIndex.OPTIMISTIC.indexOf(cursor);
        int extraIndex = ColumnIndex.EXTRA.indexOf(cursor);
        ImmutableList.Builder builder = ImmutableList.builder();
        // A failure while reading a row is soft-reported and ends the scan. Rows read before it
        // are still processed, and the cursor is closed in finally either way.
        try {
            try {
                while (cursor.moveToNext()) {
                    builder.add(new PendingStoryRow(cursor.getString(stateIndex), cursor.getString(storyIdIndex), cursor.getString(mutationIndex), cursor.getString(attemptIndex), cursor.getString(postParamsIndex), cursor.getString(storyIndex), cursor.getString(optimisticIndex), cursor.getString(extraIndex)));
                }
            } catch (Exception e) {
                pendingStoryTable.reporter.softReport("composer_db_load_pending_stories_failed", e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ImmutableList<PendingStoryRow> rows = builder.build();
        ImmutableList.Builder restoredBuilder = ImmutableList.builder();
        for (PendingStoryRow pendingStoryRow : rows) {
            RestoredStory restoredStory;
            // Any parse failure or failed check in this block lands in the catch. The catch
            // reports the raw story and params text, deletes the row by its stored id, and skips
            // it.
            try {
                PersistedJsonReader jsonReader = (PersistedJsonReader) LazySingleton.get(2, 16828, pendingStoryDbService.$ul_mInjectionContext);
                PostParamsWrapper postParamsWrapper = (PostParamsWrapper) jsonReader.deserialize(pendingStoryRow.postParams, PostParamsWrapper.class);
                PublishAttemptInfo publishAttemptInfo = (PublishAttemptInfo) jsonReader.deserialize(pendingStoryRow.attemptInfo, PublishAttemptInfo.class);
                PersistentDataBuilder dataBuilder = PendingStoryPersistentData.A00(postParamsWrapper, publishAttemptInfo);
                dataBuilder.graphQLStory = (GraphQLStory) jsonReader.deserialize(pendingStoryRow.story, GraphQLStory.class);
                dataBuilder.optimisticData = (StoryOptimisticData) jsonReader.deserialize(pendingStoryRow.optimisticData, StoryOptimisticData.class);
                dataBuilder.mutationResult = (CreateMutationResult) jsonReader.deserialize(pendingStoryRow.mutationResult, CreateMutationResult.class);
                dataBuilder.state = pendingStoryRow.state;
                PendingStoryPersistentData pendingStoryPersistentData = new PendingStoryPersistentData(dataBuilder);
                restoredStory = new RestoredStory(pendingStoryPersistentData);
                PostParamsWrapper restoredParams = restoredStory.data.A01();
                Preconditions.checkNotNull(restoredParams);
                Preconditions.checkNotNull(restoredParams.A03());
                // The id inside the params must equal the row's id column; otherwise the row is
                // treated as unreadable and deleted.
                Preconditions.checkArgument(restoredParams.A03().equals(pendingStoryRow.storyId));
            } catch (Exception e2) {
                ((ErrorReporter2) LazySingleton.get(1, 9850, pendingStoryDbService.$ul_mInjectionContext)).softReport("composer_publish_db_deserialize_fail", StringUtils2.concatAll("story=", pendingStoryRow.story, ", publish=", pendingStoryRow.postParams), e2);
                pendingStoryDbService.deleteStory(pendingStoryRow.storyId);
                continue;
            }
            restoredBuilder.add(restoredStory);
        }
        ImmutableList<RestoredStory> restoredStories = restoredBuilder.build();
        // With no readable rows and no bypass, the restored flag is set to false and the method
        // returns before touching the map, so stories already in memory are kept. With bypass set,
        // an empty result still clears the map.
        if (!bypassSharedPrefCheck && restoredStories.isEmpty()) {
            PrefsEditor editor = ((FbSharedPreferences) LazySingleton.get(2, 34166, pendingStoryStore.$ul_mInjectionContext)).edit();
            editor.putBoolean(PrefKeys.RESTORED_FLAG, false);
            editor.commit();
            return;
        }
        synchronized (PendingStoryStore.class) {
            // The map is rebuilt from scratch, so entries not backed by a restored row are
            // dropped.
            pendingStoryStore.stories.clear();
            for (RestoredStory restoredStory2 : restoredStories) {
                PendingStoryPersistentData pendingStoryPersistentData = restoredStory2.data;
                PostParamsWrapper postParamsWrapper2 = pendingStoryPersistentData.A01();
                Preconditions.checkNotNull(postParamsWrapper2);
                Preconditions.checkNotNull(postParamsWrapper2.A03());
                if (bypassSharedPrefCheck) {
                    ((StoryLogger) LazySingleton.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(postParamsWrapper2.A03(), "PendingStoryStore", "bypassed_shared_pref_check_on_restore");
                }
                PendingStoryPersistentData pendingStoryPersistentData2 = restoredStory2.data;
                PostParamsWrapper postParamsWrapper3 = pendingStoryPersistentData2.A01();
                // Only the supported params versions can be restored
                PublishPostParams publishPostParams = postParamsWrapper3.publishPostParams;
                // Publish params must have A00 equal to 2. Without publish params, edit params
                // must exist with A00 equal to 1. A record with neither fails.
                boolean versionMatches = true;
                if (publishPostParams != null) {
                    if (publishPostParams.A00 != 2) {
                        versionMatches = false;
                    }
                } else {
                    EditPostParams editPostParams = postParamsWrapper3.editPostParams;
                    if (editPostParams == null || editPostParams.A00 != 1) {
                        versionMatches = false;
                    }
                }
                // All the checks below run even after one has failed. A story can therefore log
                // several deletion reasons but gets only one deleteRow call.
                boolean invalid = false;
                if (!versionMatches) {
                    ((StoryLogger) LazySingleton.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(postParamsWrapper3.A03(), "PendingStoryStore", "deleted_on_db_restore:version_mismatch");
                    invalid = true;
                }
                // The owner check runs only when the params carry A04 and the experiment flag is
                // on. A null current user skips it.
                if (postParamsWrapper3.A04() != null && ((BooleanExperimentReader) LazySingleton.get(6, 9841, pendingStoryStore.$ul_mInjectionContext)).getBoolean(682, false)) {
                    User user = (User) LazySingleton.get(8789, pendingStoryStore.$ul_mInjectionContext);
                    if (user != null && !postParamsWrapper3.A04().equals(user.A0m)) {
                        ((StoryLogger) LazySingleton.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEventWithDetail(postParamsWrapper3.A03(), "PendingStoryStore", "deleted_on_db_restore:user_mismatch", StringFormatUtil.formatStrLocaleSafe("loggedInUser: %s, pendingStoryUser: %s", new Object[]{user.A0m, postParamsWrapper3.A04()}));
                        invalid = true;
                    }
                }
                // A waiting story with no stored mutation result (A01) cannot be completed and is
                // removed.
                if ("WAITING_FOR_SERVER_RESPONSE".equals(pendingStoryPersistentData2.A04) && pendingStoryPersistentData2.A01 == null) {
                    ((StoryLogger) LazySingleton.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(postParamsWrapper3.A03(), "PendingStoryStore", "deleted_on_db_restore:waiting_for_server");
                    invalid = true;
                }
                // Age is the clock minus the params' A00() value. With the 72-hour limit, a story
                // stamped 73 hours ago is evicted as expired.
                if (((Clock2) LazySingleton.get(5, 33585, pendingStoryStore.$ul_mInjectionContext)).now() - postParamsWrapper3.A00() > EXPIRATION_TIME_MS) {
                    ((StoryLogger) LazySingleton.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(postParamsWrapper3.A03(), "PendingStoryStore", "deleted_on_db_restore:expired");
                    ((StoryLogger) LazySingleton.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEviction(postParamsWrapper3.A03(), EvictionReason.EXPIRED);
                    invalid = true;
                }
                if (invalid) {
                    ((PendingStoryDbWriter) LazySingleton.get(0, 41029, pendingStoryStore.$ul_mInjectionContext)).deleteRow(postParamsWrapper3.A03(), "invalid_story");
                }
                if (!invalid) {
                    ((StoryLogger) LazySingleton.get(1, 16604, pendingStoryStore.$ul_mInjectionContext)).logEvent(postParamsWrapper2.A03(), "PendingStoryStore", "pending_store_restored_from_db");
                    // A valid story ends one of three ways. Still waiting within the timeout, it
                    // is kept as is. Already FAILED, it is kept as is without a write. Anything
                    // else, including a wait past its timeout, is rewritten as FAILED.
                    boolean withinServerWait = false;
                    if ("WAITING_FOR_SERVER_RESPONSE".equals(pendingStoryPersistentData.A04)) {
                        long now = ((Clock2) LazySingleton.get(5, 33585, pendingStoryStore.$ul_mInjectionContext)).now();
                        long serverWaitTimeout = ((ExperimentGate) LazySingleton.get(7, 9875, pendingStoryStore.$ul_mInjectionContext)).getLongParam(565483984847987L);
                        // The timeout is measured from the attempt record's time field. A story
                        // still within the timeout is kept in memory as is, without a new database
                        // write.
                        if (now <= pendingStoryPersistentData.A02().A04 + serverWaitTimeout) {
                            withinServerWait = true;
                        }
                    }
                    if (!withinServerWait) {
                        // A story that is already FAILED goes back into the map without a new
                        // database write.
                        if ("FAILED".equals(pendingStoryPersistentData.A04)) {
                            pendingStoryStore.stories.put(postParamsWrapper2.A03(), new PendingStoryBuilder(pendingStoryPersistentData).build());
                        } else {
                            // Passing null as the existing story builds a fresh PendingStory.
                            // persistStory then both puts it in the map and queues the FAILED row.
                            persistStory(pendingStoryStore, "restore", postParamsWrapper2, pendingStoryPersistentData.A02(), null, pendingStoryPersistentData.A03, pendingStoryPersistentData.A00, pendingStoryPersistentData.A01, "FAILED", null);
                        }
                    } else {
                        PendingStory waitingStory = new PendingStoryBuilder(pendingStoryPersistentData).build();
                        pendingStoryStore.stories.put(postParamsWrapper2.A03(), waitingStory);
                        waitingStory.A0A(((Clock2) LazySingleton.get(5, 33585, pendingStoryStore.$ul_mInjectionContext)).now(), waitingStory.A02().A05());
                        waitingStory.A07(((Clock2) LazySingleton.get(5, 33585, pendingStoryStore.$ul_mInjectionContext)).now());
                    }
                }
            }
        }
    }

    /**
     * Builds new persistent data from the arguments, replaces the map entry for the params' story
     * id, and queues a database write. It takes no lock itself; every caller in this class holds
     * the class lock. An existing story keeps its session id and its other built fields, with only
     * its data swapped. A null story starts from the new data alone.
     */
    public static void persistStory(PendingStoryStore pendingStoryStore, String reason, PostParamsWrapper postParamsWrapper, PublishAttemptInfo publishAttemptInfo, PendingStory pendingStory, GraphQLStory persistedTree, StoryOptimisticData storyOptimisticData, CreateMutationResult createMutationResult, String state, PublishStep publishStep) {
        PendingStoryBuilder pendingStoryBuilder;
        String storyId = postParamsWrapper.A03();
        PersistentDataBuilder dataBuilder = PendingStoryPersistentData.A00(postParamsWrapper, publishAttemptInfo);
        dataBuilder.graphQLStory = persistedTree;
        dataBuilder.optimisticData = storyOptimisticData;
        dataBuilder.mutationResult = createMutationResult;
        dataBuilder.state = state;
        dataBuilder.publishStep = publishStep;
        PendingStoryPersistentData pendingStoryPersistentData = new PendingStoryPersistentData(dataBuilder);
        if (pendingStory != null) {
            PendingStoryPersistentData persistentData = pendingStory.dbRepresentation;
            pendingStoryBuilder = new PendingStoryBuilder(persistentData);
            pendingStoryBuilder.sessionId = pendingStory.A00;
            pendingStoryBuilder.data = pendingStoryPersistentData;
        } else {
            pendingStoryBuilder = new PendingStoryBuilder(pendingStoryPersistentData);
        }
        PendingStory story = pendingStoryBuilder.build();
        pendingStoryStore.stories.put(storyId, story);
        // Going past 500 entries only reports a warning. The story has already been stored, and
        // nothing is evicted.
        if (pendingStoryStore.stories.size() > 500) {
            ((ErrorReporter2) LazySingleton.get(3, 9850, pendingStoryStore.$ul_mInjectionContext)).reportWarning("pending_story_too_many_stories", StringUtils2.concat("reached ", pendingStoryStore.stories.size(), " stories"));
        }
        PendingStoryDbWriter pendingStoryDbWriter = (PendingStoryDbWriter) LazySingleton.get(0, 41029, pendingStoryStore.$ul_mInjectionContext);
        // The id is read back from the built story, which carries the same params that were passed
        // in.
        String persistedStoryId = story.A02().A03();
        ((StoryLogger) LazySingleton.get(1, 16604, pendingStoryDbWriter.$ul_mInjectionContext)).logEventWithDetail(persistedStoryId, "PendingStoryStorePersistence", "db_write", reason);
        WriteQueue writeQueue = PendingStoryDbWriter.getWriteQueue(pendingStoryDbWriter);
        if (writeQueue != null) {
            SaveTask saveTask = new SaveTask(pendingStoryDbWriter, story);
            ListenableFuture future;
            // Submit and add happen together under the list's lock. clearUserData's snapshot
            // therefore either contains this future or was taken before the save was queued.
            synchronized (writeQueue.pendingWrites) {
                future = writeQueue.executor.submit(saveTask);
                writeQueue.pendingWrites.add(future);
            }
            // Two callbacks are attached to the same future: one is given the queue and this
            // future, and one is given the story id and reason for logging.
            RemoveOnDoneCallback removeOnDoneCallback = new RemoveOnDoneCallback(writeQueue, future);
            CacheMode cacheMode = CacheMode.DIRECT;
            FutureCallbacks.addCallback(future, removeOnDoneCallback, cacheMode);
            FutureCallbacks.addCallback(future, new LogSuccessCallback(pendingStoryDbWriter, persistedStoryId, reason), cacheMode);
            return;
        }
        // Without a write queue the row is saved through the blue service
        PendingStoryDbService pendingStoryDbService = (PendingStoryDbService) LazySingleton.get(0, 41028, pendingStoryDbWriter.$ul_mInjectionContext);
        // The bundle carries the story's persistent data under pending_story_param_key. This path
        // adds nothing to a pending list, so clearUserData cannot cancel it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("pending_story_param_key", story.dbRepresentation);
        FutureCallbacks.addCallback(((BlueServiceOperationFactory) LazySingleton.get(0, 8992, pendingStoryDbService.$ul_mInjectionContext)).newInstance("save_pending_story", bundle, 1, PendingStoryDbService.SAVE_OPERATION).Clt(), new LogFailureCallback(pendingStoryDbWriter, persistedStoryId, reason), CacheMode.DIRECT);
    }
}
