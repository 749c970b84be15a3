/*
 * Lists the draft_story columns with their SQL types, in the order the table is built. Each
 * constant also helps write queries: it builds equality conditions, finds its cursor index and
 * prints as its column name.
 */
package app.selfupdate;

import android.database.Cursor;

/**
 * The columns of the draft_story table: one row per saved draft, keyed by its id.
 */
public enum DraftStoryColumns {
    /**
     * The id is the primary key, so a second insert with the same id conflicts;
     * DraftStoryStore.write replaces the row on that conflict.
     */
    ID("id", "TEXT PRIMARY KEY"),
    TEXT("text", "TEXT"),
    TIMESTAMP("timestamp", "INTEGER"),
    ATTACHMENT_ID("attachment_id", "TEXT");

    public final String columnName;
    public final String sqlType;

    DraftStoryColumns(String columnName, String sqlType) {
        this.columnName = columnName;
        this.sqlType = sqlType;
    }

    /** The clause selecting the rows whose column equals the value. */
    public WhereClause whereEquals(String value) {
        WhereClause where = new WhereClause();
        where.add(new WhereCondition(columnName + " = ?", value));
        return where;
    }

    public int getIndex(Cursor cursor) {
        // Throws IllegalArgumentException when the cursor lacks the column, instead of returning
        // -1.
        return cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String toString() {
        // Prints as the bare column name, so a constant can be joined into SQL text, as in
        // TIMESTAMP + " > ?".
        return columnName;
    }
}
