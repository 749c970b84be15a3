/*
 * Column definitions for entities_data: a required integer link to an entity and that entity's
 * required indexed blob.
 */
package app.selfupdate;

public final class EntitiesDataColumns {
    public static final Column entityInternalId = new Column("entity_internal_id", "INTEGER NOT NULL");
    public static final Column indexedData = new Column("indexed_data", "BLOB NOT NULL");
}
