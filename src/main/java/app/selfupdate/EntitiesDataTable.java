/*
 * Schema for entities_data, whose rows attach indexed blob data to an entities row through a
 * foreign key on entities.internal_id. Creating the table also builds a composite index for
 * lookups by indexed data.
 */
package app.selfupdate;

import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableList;

public final class EntitiesDataTable extends Table {
    private static final ImmutableList columns;
    private static final ImmutableList indexColumns;

    static {
        Column ref = EntitiesDataColumns.entityInternalId;
        columns = ImmutableList.of(ref, EntitiesDataColumns.indexedData);
        // Despite its name, this list holds a foreign-key constraint from entity_internal_id to
        // entities.internal_id, not index columns.
        indexColumns = ImmutableList.of(new ForeignKey(ImmutableList.of(ref), "entities", ImmutableList.of(EntitiesColumns.internalId), null));
    }

    public EntitiesDataTable() {
        super("entities_data", columns, indexColumns);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        // Runs after super.onCreate because the table must exist first; indexed_data leads the
        // index so lookups filtering on it can use it.
        db.execSQL(Table.buildIndexSql("entities_data", "ENTITIES_DATA_INDEX", ImmutableList.of(EntitiesDataColumns.indexedData, EntitiesDataColumns.entityInternalId)));
    }
}
