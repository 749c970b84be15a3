/*
 * Maps each constant to its column name, and finds that column's position in a cursor by name.
 */
package app.selfupdate;

import android.database.Cursor;

/**
 * The columns of the pending_story table.
 */
public enum ColumnIndex {
    STORY_ID("story_id"),
    STATE("state"),
    POST_PARAMS("post_params"),
    ATTEMPT("attempt_info"),
    STORY("story"),
    OPTIMISTIC("optimistic_data"),
    MUTATION("mutation_result"),
    EXTRA("extra");

    public final String column;

    ColumnIndex(String column) {
        this.column = column;
    }

    public int indexOf(Cursor cursor) {
        // Looking the column up by name keeps this correct whatever order the query returns
        // columns in; a column missing from the cursor throws an IllegalArgumentException.
        return cursor.getColumnIndexOrThrow(column);
    }
}
