/*
 * Schema for the query_mapping table, whose onCreate also builds a composite index on query and
 * fbid.
 */
package app.selfupdate;

import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableList;

public final class QueryMappingTable extends Table {
    public static final ImmutableList columns = ImmutableList.of(QueryMappingColumns.query, QueryMappingColumns.fbid, QueryMappingColumns.loadingTime, QueryMappingColumns.ttl);

    public QueryMappingTable() {
        super("query_mapping", columns);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        // Runs after super.onCreate; with query leading, lookups by query alone or by query plus
        // fbid can use this index.
        db.execSQL(Table.buildIndexSql("query_mapping", "QUERY_FBID_INDEX", ImmutableList.of(QueryMappingColumns.query, QueryMappingColumns.fbid)));
    }
}
