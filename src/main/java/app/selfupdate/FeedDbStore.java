package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.facebook.api.feed.FetchFeedResult;
import com.facebook.api.feedtype.FeedType;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stored feed (service 41595): the home_stories rows of each feed type, written through
 * {@link #writer} and trimmed to the story limit, and the edges inserted in this process, which
 * loads return newest first.
 */
public class FeedDbStore {
    static final String TABLE = "home_stories";

    public final ScopeState context;
    public final FeedCacheBase feedCache;
    public final FeedDbWriter writer;
    public final FeedDbWriter unreadWriter;
    /** Serialized unit files being written; cleanup leaves them alone. */
    public final Set<String> pendingFilePaths = new HashSet<>();
    /** Set once a load from the store has been tried. */
    public final AtomicBoolean loadAttempted = new AtomicBoolean();
    private final Map<FeedType, List<GraphQLFeedUnitEdge>> insertedEdges = new ConcurrentHashMap<>();

    public FeedDbStore(Injector injector, FeedCacheBase feedCache, FeedDbWriter writer, FeedDbWriter unreadWriter) {
        this.context = new ScopeState(30, injector);
        this.feedCache = feedCache;
        this.writer = writer;
        this.unreadWriter = unreadWriter;
    }

    public static FeedDbStore getInstance(Injector injector) {
        return (FeedDbStore) ServiceLocator.getService(41595, injector);
    }

    private SQLiteDatabase database() {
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
        return (Integer) ServiceLocator.getService(8799, store.context);
    }

    /** Rows stored for the feed type. */
    public static int countUnits(FeedDbStore store, FeedType feedType) {
        Cursor cursor = store.database().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE " + HomeStoryColumns.FEED_TYPE + " = ?",
                new String[] {feedType.toString()});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static int getCacheSize(FeedDbStore store, FeedType feedType) {
        return countUnits(store, feedType);
    }

    /** Keeps only the newest {@code keep} rows of the feed type. */
    public static void updateCount(FeedDbStore store, FeedType feedType, int keep, boolean notify) {
        String type = feedType.toString();
        store.database().execSQL(
                "DELETE FROM " + TABLE + " WHERE " + HomeStoryColumns.FEED_TYPE + " = ? AND rowid NOT IN (SELECT rowid FROM "
                        + TABLE + " WHERE " + HomeStoryColumns.FEED_TYPE + " = ? ORDER BY " + HomeStoryColumns.CREATED_AT
                        + " DESC LIMIT ?)",
                new Object[] {type, type, keep});
        List<GraphQLFeedUnitEdge> edges = store.insertedEdges.get(feedType);
        if (edges != null) {
            synchronized (edges) {
                while (edges.size() > keep) {
                    edges.remove(edges.size() - 1);
                }
            }
        }
    }

    /** Remembers the edges just written, newest first. */
    public static void onInserted(FeedDbStore store, FetchFeedResult result) {
        FeedType feedType = result.A03.A0F;
        List<GraphQLFeedUnitEdge> edges = store.insertedEdges.computeIfAbsent(feedType, k -> new ArrayList<>());
        synchronized (edges) {
            List<GraphQLFeedUnitEdge> fresh = new ArrayList<>();
            for (Object edge : result.A02) {
                fresh.add((GraphQLFeedUnitEdge) edge);
            }
            edges.addAll(0, fresh);
        }
    }

    /** Cache keys of the stored stories of the feed type; a refetch of one marks it unread. */
    public HashSet getIdsToBump(FeedType feedType) {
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

    public ImmutableList loadFromDb(FeedFetchRequest request) {
        return loadFromDb(request.feedType, request.maxAgeMs, false, false, Integer.MAX_VALUE);
    }

    /**
     * The stored edges of the feed type fetched at most maxAgeMs ago (0 or less: any age), newest
     * first, at most limit of them (0 or less: all).
     */
    public ImmutableList loadFromDb(FeedType feedType, long maxAgeMs, boolean includeSeen, boolean includeAds, int limit) {
        loadAttempted.set(true);
        List<GraphQLFeedUnitEdge> edges = insertedEdges.get(feedType);
        if (edges == null) {
            return ImmutableList.of();
        }
        long now = System.currentTimeMillis();
        ImmutableList.Builder builder = ImmutableList.builder();
        int count = 0;
        synchronized (edges) {
            for (GraphQLFeedUnitEdge edge : edges) {
                if (limit > 0 && count >= limit) {
                    break;
                }
                if (maxAgeMs > 0 && now - edge.AKd() > maxAgeMs) {
                    continue;
                }
                builder.add(edge);
                count++;
            }
        }
        return builder.build();
    }

    /** Deletes the stored stories of the feed type. */
    public void clear(FeedType feedType) {
        database().delete(TABLE, HomeStoryColumns.FEED_TYPE + " = ?", new String[] {feedType.toString()});
        insertedEdges.remove(feedType);
    }

    /** Deletes every stored story; the argument is unused. */
    public void reset(Object unused) {
        database().delete(TABLE, null, null);
        insertedEdges.clear();
        loadAttempted.set(false);
    }
}
