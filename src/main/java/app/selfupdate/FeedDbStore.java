/*
 * Reads and writes the home_stories table through the database of the feed cache it is given.
 * loadFromDb and updateCount use the same order: sort key descending, then rowid ascending.
 * Trimming therefore keeps exactly the rows a load would return first. Each row points to a
 * serialized tree file, and readEdge turns a row plus its file into a ClientFeedUnitEdge marked as
 * coming from the cache. File cleanup skips paths held in pendingFilePaths. loadAttempted records
 * that a load ran, and reset clears it.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.facebook.api.feed.FetchFeedResult;
import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLBumpReason;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLNewsFeedEdge;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.graphservice.interfaces.TreeSerializer;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stored feed (service 41595): the home_stories rows of each feed type, written through
 * {@link #writer} by the mutation service and trimmed to the story limit, and read back into feed
 * edges, newest story first. Each row's unit tree is in its own
 * file; files no row uses are deleted once a mutation is done.
 */
public class FeedDbStore implements FeedEdgeCache {
    static final String TABLE = "home_stories";
    /**
     * Order matters here: readEdge reads these columns by index, from 0 for the cache key to 15
     * for encoded. Inserting or moving a column shifts every index there.
     */
    private static final String[] EDGE_COLUMNS = {
            HomeStoryColumns.CACHE_KEY.columnName, HomeStoryColumns.CURSOR.columnName,
            HomeStoryColumns.SORT_KEY.columnName, HomeStoryColumns.CLIENT_TIME.columnName,
            HomeStoryColumns.ORIGIN.columnName, HomeStoryColumns.REQUEST_ID.columnName,
            HomeStoryColumns.HIDE_REASON.columnName, HomeStoryColumns.RANK.columnName,
            HomeStoryColumns.CLIENT_FIELD.columnName, HomeStoryColumns.IS_ORDERED.columnName,
            HomeStoryColumns.IS_SEEN.columnName, HomeStoryColumns.BUMP_TYPE.columnName,
            HomeStoryColumns.FILE_PATH.columnName, HomeStoryColumns.SIZE.columnName,
            HomeStoryColumns.VERSION.columnName, HomeStoryColumns.ENCODED.columnName};

    /**
     * The scope for this store's lookups: the clock, context, story id index, tree serializer and
     * file factory are all resolved through it.
     */
    public final ScopeState context;
    public final FeedCacheBase feedCache;
    public final FeedDbWriter writer;
    public final FeedDbWriter unreadWriter;
    /** The service that runs this store's mutations. */
    public final MutationContext mutationService;
    /** Serialized unit files being written; cleanup leaves them alone. */
    public final Set<String> pendingFilePaths = new HashSet<>();
    /** Set once a load from the store has been tried. */
    public final AtomicBoolean loadAttempted = new AtomicBoolean();

    public FeedDbStore(Injector injector, FeedCacheBase feedCache, FeedDbWriter writer, FeedDbWriter unreadWriter) {
        this.context = new ScopeState(30, injector);
        this.feedCache = feedCache;
        this.writer = writer;
        this.unreadWriter = unreadWriter;
        this.mutationService = new MutationContext(injector);
    }

    public static FeedDbStore getInstance(Injector injector) {
        return (FeedDbStore) ServiceLocator.getService(41595, injector);
    }

    private SQLiteDatabase database() {
        // Asks the cache's supplier on every call. No database handle is kept in the store.
        return ((DatabaseSupplier) feedCache.databaseSupplier).getDatabase();
    }

    public String getFeedKey(FeedType feedType) {
        return feedType.toString();
    }

    /** An empty index for the serialized units of one insert. */
    public static SerializedUnitIndex createIndex(FeedDbStore store, int size) {
        return new SerializedUnitIndex(size);
    }

    /** The most stories kept per feed type. */
    public static int getVersion(FeedDbStore store) {
        // Looks up the same id that FeedCacheServices binds to DEFAULT_STORY_LIMIT, so under that
        // binding it returns 50.
        return (Integer) ServiceLocator.getService(8799, store.context);
    }

    /** Rows stored for the feed type. */
    public static int countUnits(FeedDbStore store, FeedType feedType) {
        Cursor cursor = store.database().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE " + HomeStoryColumns.FEED_TYPE + " = ?",
                new String[] {feedType.toString()});
        try {
            // An empty result has no first row, so the count is 0. The finally closes the cursor
            // even if reading throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static int getCacheSize(FeedDbStore store, FeedType feedType) {
        return countUnits(store, feedType);
    }

    /** Keeps only the {@code keep} newest stories of the feed type. */
    public static void updateCount(FeedDbStore store, FeedType feedType, int keep, boolean notify) {
        String type = feedType.toString();
        // The subquery picks the keep rows a load would return first, and every other row of the
        // type is deleted. Example: with 60 rows and keep 50, the 10 rows with the lowest sort
        // keys go. keep 0 deletes every row of the type. A negative keep removes no rows, because
        // SQLite treats a negative LIMIT as no limit. Tree files stay on disk until the next
        // cleanup.
        store.database().execSQL(
                "DELETE FROM " + TABLE + " WHERE " + HomeStoryColumns.FEED_TYPE + " = ? AND rowid NOT IN (SELECT rowid FROM "
                        + TABLE + " WHERE " + HomeStoryColumns.FEED_TYPE + " = ? ORDER BY " + HomeStoryColumns.SORT_KEY
                        + " DESC, rowid ASC LIMIT ?)",
                new Object[] {type, type, keep});
        // The feed's units are announced only when notify is set. The announcement uses the
        // context from the store's scope and the feed key.
        if (notify) {
            FeedUnitNotifier.notifyUnits((android.content.Context) ServiceLocator.get(41298, store.context), feedType, store.getFeedKey(feedType));
        }
    }

    /** Logs the page just written. */
    public static void onInserted(FeedDbStore store, FetchFeedResult result) {
        Log.d("FeedDbStore", "stored " + result.A02.size() + " edges of " + result.A03.A0F);
    }

    /** Cache keys of the stored stories of the feed type; a refetch of one marks it unread. */
    public HashSet getIdsToBump(FeedType feedType) {
        // Collects every cache key of the type, whatever its age or seen state.
        HashSet ids = new HashSet();
        Cursor cursor = database().query(TABLE, new String[] {HomeStoryColumns.CACHE_KEY.toString()},
                HomeStoryColumns.FEED_TYPE + " = ?", new String[] {feedType.toString()}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /** The stored edges the request asks for: its feed type, at most its age, seen and ads included. */
    public ImmutableList loadFromDb(FeedFetchRequest request) {
        return loadFromDb(request.feedType, request.maxAgeMs, true, true, 0);
    }

    /**
     * The stored edges of the feed type fetched at most maxAgeMs ago (0 or less: any age), newest
     * story first, at most limit of them (0 or less: all). Seen stories and ads are left out unless
     * asked for.
     */
    public ImmutableList loadFromDb(FeedType feedType, long maxAgeMs, boolean includeSeen, boolean includeAds, int limit) {
        // Set before querying, so it is true even when the query returns nothing or throws.
        loadAttempted.set(true);
        WhereClauseBuilder where = new WhereClauseBuilder();
        where.add(HomeStoryColumns.FEED_TYPE.equalTo(feedType.toString()));
        if (maxAgeMs > 0) {
            // Age is measured against CLIENT_TIME. Example: with now at 10,000,000 and maxAgeMs at
            // 3,600,000, rows with a client time of at least 6,400,000 are kept.
            long oldest = ((Clock2) ServiceLocator.get(33585, context)).now() - maxAgeMs;
            where.add(new WhereCondition(HomeStoryColumns.CLIENT_TIME + " >= ?", Long.toString(oldest)));
        }
        if (!includeSeen) {
            where.add(new WhereCondition(HomeStoryColumns.IS_SEEN + " = 0"));
        }
        // A bitwise AND in SQL on the stored encoded value drops every row whose AD bit is set.
        if (!includeAds) {
            where.add(new WhereCondition("(" + HomeStoryColumns.ENCODED + " & " + EdgeValueEncoder.AD + ") = 0"));
        }
        // Uses the same order as updateCount. The limit is passed as text, or as null for no
        // limit.
        Cursor cursor = database().query(TABLE, EDGE_COLUMNS, where.getSelection(), where.getArgs(), null, null,
                HomeStoryColumns.SORT_KEY + " DESC, rowid ASC", limit > 0 ? Integer.toString(limit) : null);
        ImmutableList.Builder edges = ImmutableList.builder();
        try {
            while (cursor.moveToNext()) {
                ClientFeedUnitEdge edge = readEdge(cursor);
                // Rows whose tree file is absent or unreadable are skipped, so the list can be
                // shorter than the limit.
                if (edge != null) {
                    edges.add(edge);
                }
            }
        } finally {
            cursor.close();
        }
        return edges.build();
    }

    @Override
    public ClientFeedUnitEdge findEdge(FeedType feedType, String key) {
        // A key matches a row's cache key or its story id. If the index maps the key to a cache
        // key, that is tried too; otherwise the key itself fills that slot as well. The query has
        // no ORDER BY, so when several rows match, which one is read is unspecified.
        String cacheKey = ((StoryIdIndex) ServiceLocator.get(26957, context)).cacheKeyFor(key);
        Cursor cursor = database().query(TABLE, EDGE_COLUMNS,
                HomeStoryColumns.FEED_TYPE + " = ? AND (" + HomeStoryColumns.CACHE_KEY + " = ? OR "
                        + HomeStoryColumns.STORY_ID + " = ? OR " + HomeStoryColumns.CACHE_KEY + " = ?)",
                new String[] {feedType.toString(), key, key, cacheKey != null ? cacheKey : key}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? readEdge(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The edge of the row at the cursor, its unit read from the row's tree file; null when the file is unreadable. */
    private ClientFeedUnitEdge readEdge(Cursor cursor) {
        // Index 12 is FILE_PATH in EDGE_COLUMNS. A row with no file yields no edge.
        String path = cursor.getString(12);
        if (path == null) {
            return null;
        }
        TreeJNI tree;
        try {
            tree = ((TreeSerializer) ServiceLocator.get(9792, context)).deserializeTree(path, GSTModelShape1S0000000.class, 0);
        } catch (IOException e) {
            // A bad file costs only this edge, and the caller sees null.
            Log.w("FeedDbStore", "Cannot read stored tree " + path, e);
            return null;
        }
        // A file holds either the unit or the server's whole news feed edge.
        Object node = tree.value("node".hashCode());
        // When node is a subtree, the file holds a whole edge and the unit is its node. Otherwise
        // the whole tree is taken as the unit.
        GraphQLStory unit = TreeJNI.as(node instanceof TreeJNI ? node : tree, GraphQLStory.class, GraphQLStory.TYPE_TAG);
        // ENCODED packs the ad, promoted and sponsored-page bits together with a category index
        // stored from CATEGORY_SHIFT upward.
        int encoded = cursor.getInt(15);
        GQLTypeModelMBuilderShape0S0100000 builder = GraphQLFeedUnitEdge.A00();
        builder.A0x(unit);
        builder.A1D(cursor.getString(1), 1);
        builder.A1D(cursor.getString(0), 2);
        builder.A1D(cursor.getString(4), 10);
        builder.A1D(cursor.getString(5), 11);
        builder.setFlag((encoded & EdgeValueEncoder.AD) != 0, 0);
        builder.setFlag((encoded & EdgeValueEncoder.PROMOTED) != 0, 3);
        builder.setValueField("timestamp".hashCode(), cursor.getLong(2));
        builder.setValueField("fetch_time_ms".hashCode(), cursor.getLong(3));
        builder.setValueField("hide_reason".hashCode(), cursor.getString(6));
        builder.setValueField("ranking_weight".hashCode(), cursor.getDouble(7));
        builder.setValueField("client_field".hashCode(), cursor.getString(8));
        builder.setValueField("is_ordered".hashCode(), cursor.getInt(9) != 0);
        builder.setValueField("seen_state".hashCode(), cursor.getInt(10));
        builder.setValueField("bump_reason".hashCode(), cursor.getString(11));
        builder.setValueField("is_sponsored_page".hashCode(), (encoded & EdgeValueEncoder.SPONSORED_PAGE) != 0);
        builder.setValueField("is_from_cache".hashCode(), true);
        GraphQLNewsFeedEdge newsFeedEdge = node instanceof TreeJNI
                ? TreeJNI.as(tree, GraphQLNewsFeedEdge.class, GraphQLNewsFeedEdge.TYPE_TAG) : null;
        // Without the whole edge, the row's key (the edge's cache id or dedup key) stands for it.
        builder.setValueField("dedup_key".hashCode(), newsFeedEdge != null ? newsFeedEdge.getDedupKey() : cursor.getString(0));
        GraphQLFeedStoryCategory[] categories = GraphQLFeedStoryCategory.values();
        // The unsigned shift keeps the index non-negative even when the top bit is set. An index
        // past the enum's last value maps to UNKNOWN.
        int category = encoded >>> EdgeValueEncoder.CATEGORY_SHIFT;
        builder.setValueField("category".hashCode(), category < categories.length ? categories[category] : GraphQLFeedStoryCategory.UNKNOWN);
        ClientFeedUnitEdge edge = builder.A0i();
        FeedStoryWrapper wrapper = FeedStoryWrapper.wrap(edge);
        // The wrapper records the row's key and the file's path, size and version, and is marked
        // as not needing a sync.
        wrapper.cacheKey = cursor.getString(0);
        wrapper.needsSync = false;
        wrapper.serializedRef = new SerializedRef(path, cursor.getInt(13), cursor.getInt(14));
        wrapper.newsFeedEdge = newsFeedEdge;
        return edge;
    }

    /** Deletes the stored stories of the feed type. */
    public void clear(FeedType feedType) {
        // Rows are deleted first, then files: once the rows are gone, their files are no longer
        // referenced and the cleanup removes them.
        database().delete(TABLE, HomeStoryColumns.FEED_TYPE + " = ?", new String[] {feedType.toString()});
        deleteUnusedTreeFiles();
    }

    /** Deletes every stored story; the argument is unused. */
    public void reset(Object unused) {
        // Deletes the rows of every type and clears loadAttempted, so the store reads as never
        // loaded.
        database().delete(TABLE, null, null);
        loadAttempted.set(false);
        deleteUnusedTreeFiles();
    }

    /** Deletes the tree files that no stored row uses and that no insert is writing. */
    public void deleteUnusedTreeFiles() {
        File directory = ((TreeFileFactory) ServiceLocator.get(33785, context)).directory;
        File[] files = directory.listFiles();
        // listFiles returns null when the directory does not exist or cannot be read, and then
        // there is nothing to clean.
        if (files == null) {
            return;
        }
        Set<String> used = new HashSet<>();
        Cursor cursor = database().query(TABLE, new String[] {HomeStoryColumns.FILE_PATH.columnName},
                HomeStoryColumns.FILE_PATH + " IS NOT NULL", null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                used.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        List<File> unused = new ArrayList<>();
        // A row keeps its file only if FILE_PATH holds the same absolute path string that
        // listFiles yields. Files are chosen while holding the pendingFilePaths monitor, so paths
        // added under that monitor before this point are spared. Deleting happens outside the
        // lock.
        synchronized (pendingFilePaths) {
            for (File file : files) {
                String path = file.getAbsolutePath();
                if (!used.contains(path) && !pendingFilePaths.contains(path)) {
                    unused.add(file);
                }
            }
        }
        for (File file : unused) {
            // The result of delete is ignored. A file that fails to delete stays until the next
            // cleanup.
            file.delete();
        }
    }
}
