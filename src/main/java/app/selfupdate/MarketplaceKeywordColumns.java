/*
 * Column definitions for marketplace_keywords: an auto-incrementing key, a required name, type and
 * cost, and an optional text source.
 */
package app.selfupdate;

public final class MarketplaceKeywordColumns {
    public static final Column internalId = new Column("internal_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
    public static final Column name = new Column("name", "TEXT NOT NULL");
    public static final Column type = new Column("type", "TEXT NOT NULL");
    public static final Column cost = new Column("cost", "DOUBLE NOT NULL");
    public static final Column source = new Column("source", "TEXT");
}
