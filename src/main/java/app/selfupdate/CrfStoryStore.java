package app.selfupdate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The client-ranked feed's stories in SQLite (crf_stories.db): each story's feed edge (as JSON in
 * the tree wire format), whether it was seen, its score and time, by feed key and story id.
 */
public final class CrfStoryStore extends SQLiteOpenHelper {
    private static final ObjectMapper JSON = new ObjectMapper();

    public CrfStoryStore(Context context) {
        super(context, "crf_stories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stories (feed_key TEXT NOT NULL, story_id TEXT NOT NULL, edge TEXT NOT NULL,"
                + " seen INTEGER NOT NULL, score REAL NOT NULL, timestamp INTEGER NOT NULL, stored_at INTEGER NOT NULL,"
                + " PRIMARY KEY (feed_key, story_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS stories");
        onCreate(db);
    }

    public final synchronized void insert(StoryBatch batch) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object o : batch.items) {
                StoryItem item = (StoryItem) o;
                ContentValues values = new ContentValues();
                values.put("feed_key", batch.feedKey);
                values.put("story_id", item.id);
                values.put("edge", JSON.writeValueAsString(toJson(item.edge)));
                values.put("seen", item.seen ? 1 : 0);
                values.put("score", item.score);
                values.put("timestamp", item.timestamp);
                values.put("stored_at", System.currentTimeMillis());
                db.insertWithOnConflict("stories", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    /** Keeps the newest maxStories stories stored under the key. */
    public final synchronized void purge(String feedKey, int maxStories) {
        getWritableDatabase().execSQL("DELETE FROM stories WHERE feed_key = ? AND story_id NOT IN (SELECT story_id"
                + " FROM stories WHERE feed_key = ? ORDER BY stored_at DESC LIMIT ?)",
                new Object[] {feedKey, feedKey, maxStories});
    }

    /** The stories stored under the key after storedAfter (ms), newest first. */
    public final synchronized List<StoryItem> load(String feedKey, long storedAfter) throws IOException {
        List<StoryItem> items = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT story_id, edge, seen, score, timestamp FROM stories"
                + " WHERE feed_key = ? AND stored_at > ? ORDER BY stored_at DESC",
                new String[] {feedKey, Long.toString(storedAfter)})) {
            while (c.moveToNext()) {
                GSTModelShape1S0000000 edge =
                        (GSTModelShape1S0000000) TreeJNI.fromJson(JSON.readValue(c.getString(1), Map.class));
                items.add(new StoryItem(c.getString(0), edge, c.getInt(2) == 1, c.getDouble(3), c.getLong(4)));
            }
        }
        return items;
    }

    /** How many stories are stored under the key. */
    public final synchronized int count(String feedKey) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM stories WHERE feed_key = ?",
                new String[] {feedKey})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private static Object toJson(Object value) {
        if (value instanceof TreeJNI) {
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((TreeJNI) value).fields().entrySet()) {
                map.put(e.getKey(), toJson(e.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) {
                list.add(toJson(o));
            }
            return list;
        }
        return value;
    }
}
