/*
 * Column definitions that other classes reuse for the entities table's key.
 */
package app.selfupdate;

/**
 * Key columns of the entities table that entities_data rows point at. internal_id is the
 * INTEGER PRIMARY KEY, so SQLite's rowid holds the same value; matching on rowid reads the table's
 * own key instead of a column.
 */
public final class EntitiesColumns {
    public static final Column internalId = new Column("internal_id", "INTEGER PRIMARY KEY");
    /**
     * Declared as a separate Column, so selections built with it name rowid while the schema still
     * declares internal_id.
     */
    public static final Column matchColumn = new Column("rowid", "INTEGER");
}
