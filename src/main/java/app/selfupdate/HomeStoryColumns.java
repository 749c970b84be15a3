/*
 * Each constant pairs a SQL column name with its type declaration. Some constants share a name, so
 * definitions() keeps the first type for each name, in declaration order, to build the table's
 * column list. The helpers build SQL fragments from the column name: a parameterised equality
 * condition, a descending order clause and the cursor index lookup. toString returns the bare
 * name, so a constant can be concatenated straight into SQL.
 */
package app.selfupdate;

import android.database.Cursor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The columns of the home_stories table of the feed database: one row per stored feed edge. A
 * column reads as its name in SQL built as text. CREATED_AT is the client time the row's page was
 * fetched, STORY_KEY the row's cache key: the same columns under the names the cache readers use.
 */
public enum HomeStoryColumns implements FeedDbColumn {
    FEED_TYPE("feed_type", "TEXT NOT NULL"),
    CACHE_KEY("cache_key", "TEXT NOT NULL"),
    /**
     * Same column as CACHE_KEY: definitions() skips it, and both constants read the same cursor
     * column.
     */
    STORY_KEY("cache_key", "TEXT NOT NULL"),
    CURSOR("cursor", "TEXT"),
    SORT_KEY("sort_key", "INTEGER"),
    CLIENT_TIME("client_time", "INTEGER"),
    /**
     * Same column as CLIENT_TIME: definitions() skips it, and both constants read the same cursor
     * column.
     */
    CREATED_AT("client_time", "INTEGER"),
    ORIGIN("origin", "TEXT"),
    REQUEST_ID("request_id", "TEXT"),
    HIDE_REASON("hide_reason", "TEXT"),
    RANK("rank", "REAL"),
    CLIENT_FIELD("client_field", "TEXT"),
    IS_ORDERED("is_ordered", "INTEGER"),
    IS_UNREAD("is_unread", "INTEGER"),
    IS_SEEN("is_seen", "INTEGER"),
    SUMMARY("summary", "TEXT"),
    BUMP_TYPE("bump_type", "TEXT"),
    SERIALIZED_KEY("serialized_key", "TEXT"),
    SIZE("size", "INTEGER"),
    VERSION("version", "INTEGER"),
    FLAGS("flags", "INTEGER"),
    FILE_PATH("file_path", "TEXT"),
    ENCODED("encoded", "INTEGER"),
    STORY_ID("story_id", "TEXT"),
    ATTACHMENT_KEY("attachment_key", "TEXT"),
    POSITION("position", "INTEGER NOT NULL DEFAULT 0"),
    METADATA("metadata", "BLOB");

    public final String columnName;
    public final String sqlType;

    HomeStoryColumns(String columnName, String sqlType) {
        this.columnName = columnName;
        this.sqlType = sqlType;
    }

    /** The table's columns, each named once, in order. */
    static Map<String, String> definitions() {
        Map<String, String> columns = new LinkedHashMap<>();
        for (HomeStoryColumns column : values()) {
            // putIfAbsent keeps the first definition of each name, so cache_key comes from
            // CACHE_KEY and client_time from CLIENT_TIME. The two aliases add nothing, which gives
            // 25 entries for 27 constants.
            columns.putIfAbsent(column.columnName, column.sqlType);
        }
        return columns;
    }

    public WhereCondition equalTo(String value) {
        // The value binds to the ? placeholder. For example, FEED_TYPE.equalTo("home") gives
        // "feed_type = ?" with the argument "home".
        return new WhereCondition(columnName + " = ?", value);
    }

    public WhereCondition eq(String value) {
        return equalTo(value);
    }

    /** The column's index in the cursor's projection. */
    public int getIndex(Cursor cursor) {
        // Throws IllegalArgumentException when the cursor's projection lacks the column.
        return cursor.getColumnIndexOrThrow(columnName);
    }

    /** Newest first. */
    public String orderBy() {
        return columnName + " DESC";
    }

    @Override
    public String toString() {
        return columnName;
    }
}
