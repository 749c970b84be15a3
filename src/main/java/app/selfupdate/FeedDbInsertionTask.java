package app.selfupdate;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feed.FetchFeedResult;
import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.enums.GraphQLBumpReason;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLNewsFeedEdge;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphservice.interfaces.TreeSerializer;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Database mutation that writes one fetched feed page into the home_stories table. It serializes
 * each edge's tree to its own file, inserts one row per edge, marks bumped edges unread and then
 * notifies listeners.
 */
public final class FeedDbInsertionTask extends DbMutationOperation {
    private final boolean treeEnabled;

    public FeedDbInsertionTask(MutationContext service, MutationRequest insert, boolean treeEnabled) {
        super(service, insert);
        this.treeEnabled = treeEnabled;
    }

    public final boolean getTreeEnabled() {
        return this.treeEnabled;
    }

    /**
     * Runs under service.lock, so only one mutation on this service touches the store at a time.
     * Any exception is reported through dispatchError and the perf marker instead of being thrown
     * to the caller.
     */
    public final void processInsertion() {
        SerializedUnitIndex serialized;
        MutationContext service = super.service;
        FeedInsertionRequest insert = (FeedInsertionRequest) super.request;
        // The section opened here is closed by Tracer.A02() in the outer finally, so it ends on
        // success and on failure alike.
        Tracer.A03("FeedDbMutationService.processFeedDbInsertionRequest");
        try {
            synchronized (service.lock) {
                FeedPerfContext feedPerfLogger = (FeedPerfContext) ServiceLocator.getService(0, 41293, service.appContext);
                if (FeedPerfGate.isEnabled(insert.feedResult.A03.A0F)) {
                    ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfLogger.context)).markerStart(655581);
                }
                FeedDbLease feedDbLease = (FeedDbLease) ServiceLocator.getService(2, 41413, service.appContext);
                FetchFeedResult feedResult = insert.feedResult;
                FeedDbStore dbStore = (FeedDbStore) ServiceLocator.getService(0, 41595, feedDbLease.dbStore);
                FetchFeedParams feedParams = feedResult.A03;
                FeedType feedType = feedParams.A0F;
                GraphQLPageInfo graphQLPageInfo = feedResult.A01;
                // Nothing is written unless the page info and both of its values are present.
                // Otherwise control goes straight to releasing the lease.
                if (!(graphQLPageInfo == null || graphQLPageInfo.AKa() == null || graphQLPageInfo.AKZ() == null)) {
                    // Units are filtered and transformed, then copied into an immutable list. From
                    // here on, index i in every loop refers to the same edge, which matters
                    // because the serialized index is looked up by key and index together.
                    ImmutableList list = ImmutableList.copyOf((Iterable) CollectionUtils.transform(((UserFeedFilter) ServiceLocator.getService(27, 41395, dbStore.context)).filter(feedResult.A02), new FeedUnitFunction()));
                    long clientTime = feedResult.clientTimeMs;
                    List addedPaths = new ArrayList();
                    // This config gate chooses the source that is serialized: each edge's news
                    // feed edge tree, or each unit's own tree.
                    if (((ConfigReader) ServiceLocator.getService(0, 9875, ((SerializerContext) ServiceLocator.getService(28, 8575, dbStore.context)).context)).isEnabled(285696929568156L)) {
                        // Serialize each edge's news feed edge tree into its own file
                        serialized = FeedDbStore.createIndex(dbStore, list.size());
                        for (int i = 0; i < list.size(); i++) {
                            GraphQLFeedUnitEdge edge = (GraphQLFeedUnitEdge) list.get(i);
                            // An edge that passes this check and already carries a tree id is
                            // recorded by that id alone. No file is written for it, so its
                            // filePath stays null and no pending path is added.
                            if (((BaseModelWithTree) edge).AKY(480235106, 73)) {
                                String treeId = ((BaseModelWithTree) edge).AKW(2016622774, 77);
                                if (treeId != null) {
                                    serialized.put(new SerializedUnit(treeId, null, 0, 0, 0), FeedEdgeKeys.keyFor(edge));
                                    continue;
                                }
                            }
                            GraphQLNewsFeedEdge graphQLNewsFeedEdge = FeedStoryWrapper.wrap(edge).newsFeedEdge;
                            if (graphQLNewsFeedEdge != null) {
                                SerializerContext serializerContext = (SerializerContext) ServiceLocator.getService(28, 8575, dbStore.context);
                                String feedTypeName = feedType.toString();
                                ((QuickPerformanceLogger) ServiceLocator.getService(3, 41705, serializerContext.context)).markerStart(655630, "serialization_type", "FeedEdgeTreeSerializer");
                                // marker status: 2 on success, 3 on failure
                                short markerStatus = 2;
                                SerializedRef serializedRef = null;
                                TreeFile treeFile = null;
                                File file = null;
                                try {
                                    // Files are named from the feed type and the page's client
                                    // time. For example, feed type "X" with clientTime 1700 gives
                                    // "X_1700". Every edge in one page therefore asks the factory
                                    // for the same base name.
                                    treeFile = ((TreeFileFactory) ServiceLocator.getService(2, 33785, serializerContext.context)).create(StringUtils2.join(feedTypeName, "_", clientTime));
                                    treeFile.open();
                                    file = treeFile.getFile();
                                    int serializedTree = ((TreeSerializer) ServiceLocator.getService(1, 9792, serializerContext.context)).serializeTree(graphQLNewsFeedEdge, file.getAbsolutePath(), true);
                                    TreeFileResult treeFileResult = treeFile.commit(serializedTree);
                                    serializedRef = new SerializedRefImpl(file.getAbsolutePath(), (int) treeFileResult.size, serializedTree);
                                } catch (IOException | RuntimeException e) {
                                    markerStatus = 3;
                                    ((ErrorReporter2) ServiceLocator.getService(4, 9850, serializerContext.context)).softReport("FeedEdgeTreeSerializer", e);
                                    Logger3.error("FeedEdgeTreeSerializer", e, "Feed Edge Tree Serialization failed");
                                    // A partly written file is deleted on failure. The edge then
                                    // gets no entry in the index, which can make the count check
                                    // after the loops fail.
                                    if (file != null) {
                                        file.delete();
                                    }
                                } finally {
                                    ((QuickPerformanceLogger) ServiceLocator.getService(3, 41705, serializerContext.context)).markerEnd(655630, markerStatus);
                                    if (treeFile != null) {
                                        treeFile.close();
                                    }
                                }
                                if (serializedRef != null) {
                                    // The path stays in pendingFilePaths from here until the
                                    // insert transaction's finally removes it. The set is guarded
                                    // by its own monitor because it is shared outside
                                    // service.lock.
                                    synchronized (dbStore.pendingFilePaths) {
                                        dbStore.pendingFilePaths.add(serializedRef.path);
                                    }
                                    addedPaths.add(serializedRef.path);
                                    // The key packs path, size and version separated by colons.
                                    // For example, path /f, size 1024 and version 3 give
                                    // "/f:1024:3".
                                    serialized.put(new SerializedUnit(StringUtils2.joinThree(serializedRef.path, ":", serializedRef.size, ":", serializedRef.version), null, 0, 0, 0), FeedEdgeKeys.keyFor(edge));
                                }
                            } else {
                                ((ErrorReporter2) ServiceLocator.getService(16, 9850, dbStore.context)).report("DbFeedHomeStoriesHandler_serializeFeedUnitsInCompleteEdge", StringUtils2.concat("newsFeedEdge is null, edge class name: ", edge.getClass().getName()));
                            }
                        }
                    } else {
                        // A single valid unit is enough to take the per-unit tree path. A non-null
                        // invalid unit is only reported; it does not stop the page.
                        boolean hasTreeUnit = false;
                        for (int i = 0; i < list.size(); i++) {
                            FeedUnit unit = ((GraphQLFeedUnitEdge) list.get(i)).B0x();
                            if (unit != null && unit.isValid()) {
                                hasTreeUnit = true;
                                continue;
                            }
                            if (unit != null && !unit.isValid()) {
                                ((ErrorReporter2) ServiceLocator.getService(16, 9850, dbStore.context)).report("DbFeedHomeStoriesHandler_notTreeModel", StringUtils2.concat("feedUnit is not GraphService Tree, type name: ", ((TypeNamedModel) unit).getTypeName()));
                            }
                        }
                        if (hasTreeUnit) {
                            // Serialize each feed unit tree into its own file
                            String feedTypeName = feedType.toString();
                            serialized = FeedDbStore.createIndex(dbStore, list.size());
                            for (int i = 0; i < list.size(); i++) {
                                GraphQLFeedUnitEdge edge = (GraphQLFeedUnitEdge) list.get(i);
                                SerializedRef cachedRef = SerializedRefLookup.find(edge);
                                // A cached serialized reference is reused only when the edge also
                                // passes the tree check. Otherwise the unit is written again.
                                if (((BaseModelWithTree) edge).AKY(480235106, 73) && cachedRef != null) {
                                    serialized.put(new SerializedUnit(null, cachedRef.path, cachedRef.size, cachedRef.version, 0), FeedEdgeKeys.keyFor(edge));
                                    continue;
                                }
                                FeedUnit unit = edge.B0x();
                                TreeUnitSerializer unitSerializer = (TreeUnitSerializer) ServiceLocator.getService(12, 33907, dbStore.context);
                                TreeFileResult treeFileResult = null;
                                // Units that are not TreeJNI, or are not valid, get no file and no
                                // index entry.
                                if (unit instanceof TreeJNI) {
                                    TreeJNI treeJNI = (TreeJNI) unit;
                                    if (treeJNI.isValid()) {
                                        short markerStatus = 2;
                                        TreeFile treeFile = null;
                                        File file = null;
                                        try {
                                            unitSerializer.perfLogger.markerStart(android.R.anim.cycle_interpolator);
                                            treeFile = unitSerializer.fileFactory.create(StringUtils2.join(feedTypeName, "_", clientTime));
                                            treeFile.open();
                                            file = treeFile.getFile();
                                            treeFileResult = treeFile.commit(unitSerializer.treeSerializer.serializeTree(treeJNI, file.getAbsolutePath(), true));
                                        } catch (IOException e) {
                                            markerStatus = 3;
                                            Logger3.error("FeedUnitTreeSerializer", e, "Error writing serialized tree model to file");
                                            if (file != null) {
                                                file.delete();
                                            }
                                            unitSerializer.perfLogger.markerAnnotate(android.R.anim.cycle_interpolator, "exception", e.toString());
                                        } finally {
                                            if (treeFile != null) {
                                                treeFile.close();
                                            }
                                            unitSerializer.perfLogger.markerEnd(android.R.anim.cycle_interpolator, markerStatus);
                                        }
                                    }
                                }
                                // An entry is added only when the commit produced a file. Its
                                // absolute path is both the pending path and the key stored in the
                                // index.
                                if (treeFileResult != null && treeFileResult.file != null) {
                                    synchronized (dbStore.pendingFilePaths) {
                                        dbStore.pendingFilePaths.add(treeFileResult.file.getAbsolutePath());
                                    }
                                    serialized.put(new SerializedUnit(treeFileResult.file.getAbsolutePath(), treeFileResult), FeedEdgeKeys.keyFor(edge));
                                }
                            }
                        } else {
                            ((ErrorReporter2) ServiceLocator.getService(16, 9850, dbStore.context)).report("DbFeedHomeStoriesHandler_serializeFeedUnits", StringUtils2.concatCount("Flattening ", list.size(), " feed units, feedType: ", feedType.A01.A01));
                            // With a null index, the null-units event below is logged and no rows
                            // are written.
                            serialized = null;
                        }
                    }
                    if (serialized == null) {
                        ((QuickPerformanceLogger) ServiceLocator.getService(3, 41705, dbStore.context)).markEventBuilder(655633, "null serializedFeedUnits").report();
                    } else if (serialized.size() != list.size() && ((ConfigReader) ServiceLocator.getService(20, 9875, dbStore.context)).isEnabled(285988987410062L)) {
                        ((ErrorReporter2) ServiceLocator.getService(16, 9850, dbStore.context)).report("DbFeedHomeStoriesHandler_insertHomeStoriesToDb", "number of serialized feed units does not match number of edges");
                    } else {
                        boolean onMainThread = true;
                        boolean hasCursor = feedParams.A0N != null;
                        // Unread marking applies only to non-prefetch fetches that carry a cursor.
                        // The ids to bump are loaded only in that case.
                        boolean markUnread = feedParams.A02 != FetchMode.PREFETCH && hasCursor;
                        HashSet ids = markUnread ? dbStore.getIdsToBump(feedType) : null;
                        List unreadKeys = new ArrayList();
                        // One ContentValues is reused for every row, so each row must overwrite
                        // every key it sets. Otherwise a value from the previous edge would leak
                        // into the next row. The capacity of 28 matches the checkState bound
                        // before insert.
                        ContentValues contentValues = new ContentValues(28);
                        List feedEntries = new ArrayList();
                        dbStore.writer.begin();
                        try {
                            EdgeValueEncoder valueEncoder = (EdgeValueEncoder) ServiceLocator.getInstance(41556, dbStore.context);
                            for (int i = 0; i < list.size(); i++) {
                                GraphQLFeedUnitEdge edge = (GraphQLFeedUnitEdge) list.get(i);
                                StoryAttachment feedUnit = edge.B0x();
                                String cacheKey = FeedEdgeKeys.keyFor(edge);
                                // Reco stories get no row, no cache key and no feed entry.
                                if (!RecoStoryClassifier.isRecoStory(edge)) {
                                    // A key is queued for unread marking only if it is in the bump
                                    // set and the edge's bump reason is BUMP_UNREAD.
                                    if (markUnread && ids != null && ids.contains(cacheKey) && GraphQLBumpReason.BUMP_UNREAD == edge.AsG()) {
                                        unreadKeys.add(cacheKey);
                                    }
                                    FeedStoryWrapper.wrap(feedUnit).cacheKey = cacheKey;
                                    FeedStoryWrapper.wrap(feedUnit).needsSync = false;
                                    boolean isStory = feedUnit instanceof GraphQLStory;
                                    String attachmentKey;
                                    if (isStory) {
                                        GraphQLStory graphQLStory = (GraphQLStory) feedUnit;
                                        attachmentKey = graphQLStory.ALq() != null ? graphQLStory.ALq().AMN(23) : null;
                                        // the edge's sort key wins unless it is unset
                                        long sortKey = edge.AKe();
                                        long storySortKey = graphQLStory.AKe();
                                        if (sortKey <= 0L) {
                                            sortKey = storySortKey;
                                        }
                                        contentValues.put(FeedDbColumn.SORT_KEY.toString(), Long.valueOf(sortKey));
                                        if (cacheKey != null && edge != null && edge.B0x() != null) {
                                            String storyId = StoryIdIndex.storyIdOf(edge.B0x());
                                            if (storyId != null) {
                                                ((StoryIdIndex) ServiceLocator.getService(10, 26957, dbStore.context)).upsert(storyId, cacheKey);
                                            }
                                        }
                                        contentValues.put(FeedDbColumn.ATTACHMENT_KEY.toString(), graphQLStory.AMH());
                                    } else {
                                        // This null is needed: the row before may have been a
                                        // story, and its attachment key would otherwise stay in
                                        // the reused values.
                                        contentValues.putNull(FeedDbColumn.ATTACHMENT_KEY.toString());
                                        attachmentKey = null;
                                    }
                                    contentValues.put(FeedDbColumn.FEED_TYPE.toString(), feedType.toString());
                                    contentValues.put(FeedDbColumn.CLIENT_TIME.toString(), Long.valueOf(feedResult.clientTimeMs));
                                    contentValues.put(FeedDbColumn.CURSOR.toString(), edge.AwW());
                                    contentValues.put(FeedDbColumn.CACHE_KEY.toString(), FeedEdgeKeys.keyFor(edge));
                                    contentValues.put(FeedDbColumn.ORIGIN.toString(), edge.BKa());
                                    contentValues.put(FeedDbColumn.REQUEST_ID.toString(), edge.AuF());
                                    contentValues.put(FeedDbColumn.HIDE_REASON.toString(), edge.AuC());
                                    contentValues.put(FeedDbColumn.RANK.toString(), Double.valueOf(edge.BGq()));
                                    contentValues.put(FeedDbColumn.CLIENT_FIELD.toString(), edge.B0i());
                                    contentValues.put(FeedDbColumn.IS_ORDERED.toString(), Integer.valueOf(edge.AxW() ? 1 : 0));
                                    // New rows always start not unread and not seen. Unread is set
                                    // afterwards by the separate update pass.
                                    contentValues.put(FeedDbColumn.IS_UNREAD.toString(), (Integer) 0);
                                    contentValues.put(FeedDbColumn.IS_SEEN.toString(), (Integer) 0);
                                    contentValues.put(FeedDbColumn.SUMMARY.toString(), SummaryHelper.summaryOf(edge));
                                    contentValues.put(FeedDbColumn.BUMP_TYPE.toString(), edge.AsG().name());
                                    // Looked up by both cache key and position, matching the order
                                    // the index was filled in.
                                    SerializedUnit serializedUnit = serialized.get(cacheKey, i);
                                    if (serializedUnit == null) {
                                        ((ErrorReporter2) ServiceLocator.getService(16, 9850, dbStore.context)).report("DbFeedHomeStoriesHandler_insertHomeStoriesToDb", "failed to read corresponding serialized feed unit");
                                    } else {
                                        // Tree id and file path come from whichever path built the
                                        // entry. One of them is null in most entries, and that
                                        // null is written too, replacing the previous row's value.
                                        contentValues.put(FeedDbColumn.SERIALIZED_KEY.toString(), serializedUnit.treeId);
                                        contentValues.put(FeedDbColumn.SIZE.toString(), Long.valueOf(serializedUnit.size));
                                        contentValues.put(FeedDbColumn.VERSION.toString(), Integer.valueOf(serializedUnit.version));
                                        contentValues.put(FeedDbColumn.FLAGS.toString(), Integer.valueOf(serializedUnit.flags));
                                        contentValues.put(FeedDbColumn.FILE_PATH.toString(), serializedUnit.filePath);
                                        AttachmentInfo authorProfileImage = edge.AKf();
                                        contentValues.put(FeedDbColumn.ENCODED.toString(), valueEncoder.encode(edge, authorProfileImage));
                                        if (!(authorProfileImage == null || StringUtils.isEmpty(authorProfileImage.url))) {
                                            ((UrlPrefetcher) ServiceLocator.getService(19, 41075, dbStore.context)).prefetch(authorProfileImage.url, cacheKey);
                                        }
                                        contentValues.put(FeedDbColumn.STORY_ID.toString(), feedUnit.getStoryId());
                                        ((LiveStoryCache) ServiceLocator.getService(9, 41406, dbStore.context)).putString(feedUnit.getStoryId(), cacheKey);
                                        // The sort key is computed again here because the feed
                                        // entry needs it. Non-story units use the edge value even
                                        // when it is 0 or negative.
                                        long sortKey;
                                        if (isStory) {
                                            sortKey = edge.AKe();
                                            long storySortKey = ((GraphQLStory) feedUnit).AKe();
                                            if (sortKey <= 0L) {
                                                sortKey = storySortKey;
                                            }
                                            contentValues.put(FeedDbColumn.SORT_KEY.toString(), Long.valueOf(sortKey));
                                        } else {
                                            sortKey = edge.AKe();
                                            contentValues.put(FeedDbColumn.SORT_KEY.toString(), Long.valueOf(sortKey));
                                        }
                                        Preconditions.checkState(contentValues.size() <= 28);
                                        // Android's SQLiteDatabase conflict codes: 5 is REPLACE
                                        // and 4 is IGNORE. A page with a cursor replaces existing
                                        // rows with the same key; one without keeps the existing
                                        // row.
                                        int conflictAlgorithm = hasCursor ? 5 : 4;
                                        dbStore.writer.insert("home_stories", "", contentValues, conflictAlgorithm);
                                        FeedEntryBuilder feedEntryBuilder = new FeedEntryBuilder(cacheKey);
                                        feedEntryBuilder.sortKey = sortKey;
                                        feedEntryBuilder.filePath = serializedUnit.filePath;
                                        feedEntryBuilder.feedType = feedType;
                                        feedEntryBuilder.attachmentKey = attachmentKey;
                                        feedEntryBuilder.clientTime = feedResult.clientTimeMs;
                                        feedEntries.add(new FeedEntry(feedEntryBuilder));
                                    }
                                }
                            }
                            // Reached only if no row threw, so a failure on any edge leaves the
                            // transaction unmarked.
                            dbStore.writer.markSuccessful();
                        } finally {
                            // These steps run even when the insert fails. In particular, the
                            // pending paths added during serialization are always released, and
                            // null entries in the index are skipped.
                            dbStore.writer.end();
                            dbStore.writer.onFetched(feedResult);
                            FeedDbStore.onInserted(dbStore, feedResult);
                            synchronized (dbStore.pendingFilePaths) {
                                dbStore.pendingFilePaths.removeAll(addedPaths);
                                for (SerializedUnit serializedUnit : serialized) {
                                    if (serializedUnit != null) {
                                        dbStore.pendingFilePaths.remove(serializedUnit.filePath);
                                    }
                                }
                            }
                        }
                        // Listeners are notified only when feedParams.A0M is null.
                        if (feedParams.A0M == null) {
                            String feedKey = dbStore.getFeedKey(feedType);
                            FeedUnitNotifier.notifyUnits((Context) ServiceLocator.getService(11, 41298, dbStore.context), feedType, feedKey);
                        }
                        // Unread flags are set in their own transaction after the insert has
                        // ended, so the rows they match already exist. Each update matches both
                        // the cache key and the feed types from the query.
                        if (markUnread) {
                            FeedTypeQuery feedTypeQuery = new FeedTypeQuery(dbStore, feedType);
                            dbStore.unreadWriter.begin();
                            try {
                                int i = 0;
                                while (i < unreadKeys.size()) {
                                    String unreadKey = (String) unreadKeys.get(i);
                                    ContentValues unreadValues = new ContentValues();
                                    unreadValues.put(FeedDbColumn.IS_UNREAD.columnName, "1");
                                    WhereClauseBuilder whereClauseBuilder = new WhereClauseBuilder();
                                    whereClauseBuilder.add(FeedDbColumn.CACHE_KEY.eq(unreadKey));
                                    whereClauseBuilder.add(WhereBuilder.in(FeedDbColumn.FEED_TYPE.toString(), feedTypeQuery));
                                    FeedDbWriter feedDbWriter = dbStore.unreadWriter;
                                    String selection = whereClauseBuilder.getSelection();
                                    String[] selectionArgs = whereClauseBuilder.getArgs();
                                    ((DatabaseProvider) feedDbWriter.database).getWritableDatabase().update("home_stories", unreadValues, selection, selectionArgs);
                                    i++;
                                }
                                dbStore.unreadWriter.markSuccessful();
                            } finally {
                                dbStore.unreadWriter.end();
                            }
                        }
                        FeedEventDispatcher feedEventDispatcher = (FeedEventDispatcher) ServiceLocator.getService(17, 32983, dbStore.context);
                        // The entries are copied once, so dispatch cannot see later changes to the
                        // list.
                        ImmutableList entries = ImmutableList.copyOf(feedEntries);
                        if (!feedEventDispatcher.listeners.isEmpty()) {
                            // Dispatch from the main thread is handed to the executor. Any other
                            // thread runs it inline and waits.
                            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                                onMainThread = false;
                            }
                            // keep the main thread free: dispatch from there goes to the executor
                            if (onMainThread) {
                                feedEventDispatcher.executor.execute(new DispatchTask(feedEventDispatcher, entries));
                            } else {
                                new DispatchTask(feedEventDispatcher, entries).run();
                            }
                        }
                        int version = FeedDbStore.getVersion(dbStore);
                        // The count is updated only when the stored unit count exceeds the store's
                        // version value.
                        if (FeedDbStore.countUnits(dbStore, feedType) > version) {
                            FeedDbStore.updateCount(dbStore, feedType, FeedDbStore.getVersion(dbStore), false);
                        }
                    }
                }
                // Reached after the data branch whether or not any rows were inserted. An
                // exception above skips it, along with the success marker.
                feedDbLease.release();
                FeedPerfContext feedPerfLogger2 = (FeedPerfContext) ServiceLocator.getService(0, 41293, service.appContext);
                if (FeedPerfGate.isEnabled(insert.feedResult.A03.A0F)) {
                    ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfLogger2.context)).markerEnd(655581, (short) 2);
                }
                if (((LoginStateChecker) ServiceLocator.getService(14, 34026, service.appContext)).isLoggedIn() || !((LoginStateChecker) ServiceLocator.getService(14, 34026, service.appContext)).hasSession()) {
                    ((FeedLogger) ServiceLocator.getService(11, 41610, service.appContext)).log("FeedDbMutationService", "clearAllData");
                    ((FeedDbStore) ServiceLocator.getService(0, 41595, ((FeedDbLease) ServiceLocator.getService(2, 41413, service.appContext)).dbStore)).reset(null);
                }
            }
        } catch (Exception e) {
            ((FeedEventDispatcher) ServiceLocator.getService(13, 32983, service.appContext)).dispatchError(e);
            // On failure the perf marker is annotated with the exception's class and message, then
            // ended with status 3, matching the start at the top.
            FeedPerfContext feedPerfLogger = (FeedPerfContext) ServiceLocator.getService(0, 41293, service.appContext);
            if (FeedPerfGate.isEnabled(insert.feedResult.A03.A0F)) {
                ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfLogger.context)).markerAnnotate(655581, "name", e.getClass().getSimpleName());
                ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfLogger.context)).markerAnnotate(655581, "message", e.getMessage());
                ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfLogger.context)).markerEnd(655581, (short) 3);
            }
            ((FeedLogger) ServiceLocator.getService(11, 41610, service.appContext)).logError("FeedDbMutationService", "insertion_failed", e.getMessage());
        } finally {
            // Closes the trace section on every path, including after the error handler.
            Tracer.A02();
        }
    }

    public final String getOperationType() {
        return "insertion";
    }
}
