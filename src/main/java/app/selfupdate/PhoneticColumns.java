/*
 * Column definitions for entities_phonetic_data: a required entity link and that entity's required
 * indexed text.
 */
package app.selfupdate;

public final class PhoneticColumns {
    public static final Column entityInternalId = new Column("entity_internal_id", "INTEGER NOT NULL");
    public static final Column indexedData = new Column("indexed_data", "TEXT NOT NULL");
}
