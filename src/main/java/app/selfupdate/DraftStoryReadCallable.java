/*
 * Removes one draft story from the database on the background executor. It first folds the stored
 * row's text and timestamp into the draft cache, then deletes the rows with that id and refreshes
 * the has-drafts flag from the in-memory queue. removeDraft submits it after calling the base
 * removeDraft.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.google.common.base.Platform;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.concurrent.Callable;

public final class DraftStoryReadCallable implements Callable {
    public final CompostDraftStoryLoader loader;
    public final String id;

    public DraftStoryReadCallable(CompostDraftStoryLoader loader, String id) {
        this.loader = loader;
        this.id = id;
    }

    @Override
    public final Object call() {
        CompostDraftStoryLoader compostDraftStoryLoader = this.loader;
        String draftId = this.id;
        DraftStoryStore draftStoryStore = compostDraftStoryLoader.mDraftStoryStore;
        // A null or empty id throws IllegalArgumentException here, before the database is touched.
        Preconditions.checkArgument(!Platform.stringIsNullOrEmpty(draftId));
        WhereClause where = DraftStoryColumns.ID.whereEquals(draftId);
        SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
        sQLiteQueryBuilder.setTables("draft_story");
        // The limit "1" returns at most one row, even if several rows share the id.
        Cursor query = sQLiteQueryBuilder.query(((DatabaseSupplier) draftStoryStore.databaseSupplier).get(), null, DraftStoryColumns.ID.toString() + " = ?", new String[]{draftId}, null, null, null, "1");
        if (query != null && query.moveToFirst()) {
            int textIndex = DraftStoryColumns.TEXT.getIndex(query);
            int timestampIndex = DraftStoryColumns.TIMESTAMP.getIndex(query);
            String text = query.getString(textIndex);
            long timestamp = query.getLong(timestampIndex);
            DraftCache draftCache = draftStoryStore.draftCache;
            // The cache is replaced by the result of DraftCache.filter applied to a one-element
            // set built from the row.
            DraftCache.setDrafts(draftCache, DraftCache.filter(draftCache, ImmutableSet.of(DraftCache.create(text, timestamp))));
        }
        if (query != null) {
            query.close();
        }
        // Runs whether or not a row was found, so a missing row only leaves the cache unchanged.
        draftStoryStore.dbWriter.delete("draft_story", where.getClause(), where.getArgs());
        compostDraftStoryLoader.prefs.setHasDrafts(!((BaseUploadQueue) compostDraftStoryLoader).pendingItems.isEmpty());
        return true;
    }
}
