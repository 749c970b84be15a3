/*
 * Wraps the provider's writable database so a batch of feed writes runs as one SQLite transaction.
 * Callers call begin, then insert and delete, then markSuccessful once every write succeeded, and
 * end in a finally block. end commits only if markSuccessful ran after begin; otherwise it rolls
 * the writes back. Each call fetches the writable database from the provider again instead of
 * holding one.
 */
package app.selfupdate;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.facebook.api.feed.FetchFeedResult;

/**
 * Writes to the feed database inside a transaction: begin, the writes, markSuccessful when all of
 * them went through, end in a finally block.
 */
public final class FeedDbWriter implements DatabaseHandle {
    public final DatabaseProvider database;

    public FeedDbWriter(DatabaseProvider database) {
        this.database = database;
    }

    public void begin() {
        database.getWritableDatabase().beginTransaction();
    }

    public void markSuccessful() {
        database.getWritableDatabase().setTransactionSuccessful();
    }

    public void end() {
        database.getWritableDatabase().endTransaction();
    }

    /** Inserts a row; conflictAlgorithm is one of SQLiteDatabase's CONFLICT_ codes. */
    public long insert(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        // Returns the new row id, or -1 when an error occurred or when CONFLICT_IGNORE skipped a
        // conflicting row.
        return database.getWritableDatabase().insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    /** Deletes the table's rows that match; all of them for a null clause. */
    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        // Returns how many rows were removed.
        return database.getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    /** Logs the page just written. */
    public void onFetched(FetchFeedResult result) {
        // Reads only fields of the result; nothing is written here.
        Log.d("FeedDbWriter", "wrote " + result.A02.size() + " edges of " + result.A03.A0F
                + " fetched at " + result.clientTimeMs);
    }
}
