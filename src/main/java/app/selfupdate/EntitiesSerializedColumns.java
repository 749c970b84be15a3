/*
 * Column definitions for entities_serialized: an auto-incrementing key, a unique text id, a
 * required cost and a required serialized blob.
 */
package app.selfupdate;

public final class EntitiesSerializedColumns {
    public static final Column internalId = new Column("internal_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
    public static final Column fbid = new Column("fbid", "TEXT UNIQUE");
    public static final Column cost = new Column("cost", "DOUBLE NOT NULL");
    public static final Column serializedData = new Column("serialized_data", "BLOB NOT NULL");
}
