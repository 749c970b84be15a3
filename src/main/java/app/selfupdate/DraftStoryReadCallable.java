package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.google.common.base.Platform;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.concurrent.Callable;

/**
 * Task submitted by removeDraft. It drops the draft's text from the cache, deletes its draft_story
 * row and refreshes the has-drafts flag.
 */
public final class DraftStoryReadCallable implements Callable {
    public final CompostDraftStoryLoader loader;
    public final String id;

    public DraftStoryReadCallable(CompostDraftStoryLoader compostDraftStoryLoader, String str) {
        this.loader = compostDraftStoryLoader;
        this.id = str;
    }

    @Override
    public final Object call() {
        CompostDraftStoryLoader compostDraftStoryLoader = this.loader;
        String str = this.id;
        DraftStoryStore draftStoryStore = compostDraftStoryLoader.mDraftStoryStore;
        // A null or empty id throws IllegalArgumentException before any database access.
        Preconditions.checkArgument(!Platform.stringIsNullOrEmpty(str));
        WhereClause where = DraftStoryColumns.ID.whereEquals(str);
        SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
        sQLiteQueryBuilder.setTables("draft_story");
        // Limit "1": only the first matching row is read.
        Cursor query = sQLiteQueryBuilder.query(((DatabaseSupplier) draftStoryStore.databaseSupplier).get(), null, DraftStoryColumns.ID.toString() + " = ?", new String[]{str}, null, null, null, "1");
        // With no matching row the cache is left alone, but the delete below still runs.
        if (query != null && query.moveToFirst()) {
            int index = DraftStoryColumns.TEXT.getIndex(query);
            int index2 = DraftStoryColumns.TIMESTAMP.getIndex(query);
            String string = query.getString(index);
            long j = query.getLong(index2);
            DraftCache draftCache = draftStoryStore.draftCache;
            DraftCache.setDrafts(draftCache, DraftCache.filter(draftCache, ImmutableSet.of(DraftCache.create(string, j))));
        }
        if (query != null) {
            query.close();
        }
        draftStoryStore.dbWriter.delete("draft_story", where.getClause(), where.getArgs());
        compostDraftStoryLoader.prefs.setHasDrafts(!((BaseUploadQueue) compostDraftStoryLoader).pendingItems.isEmpty());
        return true;
    }
}
