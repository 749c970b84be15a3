/*
 * Opens the pending story database and defines its single table, with story_id as the primary key
 * and every other column as text. Opening creates the table the first time. A version change drops
 * the table and recreates it, so stored rows do not survive an upgrade.
 */
package app.selfupdate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of pending stories: one table, pending_story, a row per story by its id, its
 * values kept as text (JSON).
 */
public final class PendingStoryDatabase extends SQLiteOpenHelper {
    public static final String NAME = "pending_stories.db";

    public PendingStoryDatabase(Context context) {
        // Version 1 with the default cursor factory; raising the version triggers onUpgrade.
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pending_story (story_id TEXT PRIMARY KEY, state TEXT, post_params TEXT,"
                + " attempt_info TEXT, story TEXT, optimistic_data TEXT, mutation_result TEXT, extra TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every row is lost here; no data is carried over into the new table.
        db.execSQL("DROP TABLE IF EXISTS pending_story");
        onCreate(db);
    }

    /** Opens the database, making its table the first time. */
    public void ensureOpen() {
        // getWritableDatabase creates the file and calls onCreate on first use, and throws if the
        // database cannot be opened.
        getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
