/*
 * Schema for entities_phonetic_data, which links indexed text to an entities row through a foreign
 * key on entities.internal_id. It has the same shape as entities_data, except that the indexed
 * data is TEXT rather than BLOB. Creating the table also adds a composite index.
 */
package app.selfupdate;

import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableList;

public final class PhoneticEntitiesTable extends Table {
    private static final ImmutableList columns;
    private static final ImmutableList indexColumns;

    static {
        Column ref = PhoneticColumns.entityInternalId;
        columns = ImmutableList.of(ref, PhoneticColumns.indexedData);
        // As in EntitiesDataTable, this holds a foreign-key constraint to entities.internal_id
        // rather than index columns.
        indexColumns = ImmutableList.of(new ForeignKey(ImmutableList.of(ref), "entities", ImmutableList.of(EntitiesColumns.internalId), null));
    }

    public PhoneticEntitiesTable() {
        super("entities_phonetic_data", columns, indexColumns);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        // Runs after super.onCreate so the table exists; indexed_data leads so lookups by phonetic
        // text can use the index.
        db.execSQL(Table.buildIndexSql("entities_phonetic_data", "ENTITIES_PHONETIC_DATA_INDEX", ImmutableList.of(PhoneticColumns.indexedData, PhoneticColumns.entityInternalId)));
    }
}
