/*
 * Column definitions for query_mapping, tying a query string to an fbid with a required loading
 * time and a required ttl.
 */
package app.selfupdate;

public final class QueryMappingColumns {
    public static final Column query = new Column("query", "TEXT");
    public static final Column fbid = new Column("fbid", "TEXT");
    public static final Column loadingTime = new Column("loading_time", "INTEGER NOT NULL");
    public static final Column ttl = new Column("ttl", "INTEGER NOT NULL");
}
