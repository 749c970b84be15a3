/*
 * Reads and writes saved drafts in the draft_story table and keeps the DraftCache matching what
 * was last read or written. queryDrafts replaces the cache with the rows it returns; write inserts
 * or replaces one row and appends its text to the cache. One store is shared through getInstance,
 * and callers pass in the open database.
 */
package app.selfupdate;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableList;

/**
 * The saved drafts on disk (the draft_story table) and the cache of their texts.
 */
public final class DraftStoryStore {
    /**
     * volatile so double-checked locking publishes a fully built store to other threads.
     */
    static volatile DraftStoryStore instance;

    public final DraftDatabase databaseSupplier;
    public final DraftCache draftCache = new DraftCache();
    public final FeedDbWriter dbWriter;

    public DraftStoryStore(DraftDatabase database) {
        this.databaseSupplier = database;
        this.dbWriter = new FeedDbWriter(database);
    }

    public static DraftStoryStore getInstance(Injector injector) {
        // The first check skips the lock once a store exists; the second stops two threads racing
        // past it from each building one.
        if (instance == null) {
            synchronized (DraftStoryStore.class) {
                if (instance == null) {
                    instance = new DraftStoryStore(new DraftDatabase(ContextProvider.get(injector).getApplicationContext()));
                }
            }
        }
        return instance;
    }

    /**
     * The drafts saved after the cutoff (seconds), newest first and at most limit of them; the
     * cache then holds their texts.
     */
    public ImmutableList queryDrafts(long cutoffSeconds, SQLiteDatabase database, int limit) {
        ImmutableList.Builder<DraftStoryImpl> drafts = ImmutableList.builder();
        ImmutableList.Builder<DraftCache.Draft> texts = ImmutableList.builder();
        // Keeps only rows newer than the cutoff, newest first, up to limit: with cutoff 100, rows
        // at 90, 150 and 200 and a limit of 1, only the row at 200 comes back.
        Cursor cursor = database.query(DraftDatabase.DRAFT_STORY, null, DraftStoryColumns.TIMESTAMP + " > ?",
                new String[] {Long.toString(cutoffSeconds)}, null, null, DraftStoryColumns.TIMESTAMP + " DESC",
                Integer.toString(limit));
        // The cursor is closed in finally, even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                String text = cursor.getString(DraftStoryColumns.TEXT.getIndex(cursor));
                long timestamp = cursor.getLong(DraftStoryColumns.TIMESTAMP.getIndex(cursor));
                String attachmentId = cursor.getString(DraftStoryColumns.ATTACHMENT_ID.getIndex(cursor));
                // A null attachment_id gives a draft with no attachment.
                drafts.add(new DraftStoryImpl(cursor.getString(DraftStoryColumns.ID.getIndex(cursor)), text, timestamp,
                        attachmentId == null ? null : new DraftStory.Attachment(attachmentId)));
                texts.add(DraftCache.create(text, timestamp));
            }
        } finally {
            cursor.close();
        }
        // Replaces the cache only after every row was read, so a failed read leaves the earlier
        // cache in place.
        DraftCache.setDrafts(draftCache, texts.build());
        return drafts.build();
    }

    /** Saves the draft, in place of a saved one with its id, and caches its text. */
    public void write(SQLiteDatabase database, DraftStoryImpl draft, String attachmentId) {
        ContentValues values = new ContentValues();
        values.put(DraftStoryColumns.ID.columnName, draft.id);
        values.put(DraftStoryColumns.TEXT.columnName, draft.text);
        values.put(DraftStoryColumns.TIMESTAMP.columnName, draft.savedAtSeconds);
        // The stored attachment is the attachmentId argument, not the draft's own attachment.
        values.put(DraftStoryColumns.ATTACHMENT_ID.columnName, attachmentId);
        // CONFLICT_REPLACE makes a save with an existing id overwrite that row instead of failing.
        database.insertWithOnConflict(DraftDatabase.DRAFT_STORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Builds a new list from the current cache plus this draft, keeping the cache immutable.
        DraftCache.setDrafts(draftCache, ImmutableList.builder().addAll(DraftCache.getDrafts(draftCache))
                .add(DraftCache.create(draft.text, draft.savedAtSeconds)).build());
    }
}
