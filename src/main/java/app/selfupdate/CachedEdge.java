/*
 * Record of one cached feed edge. Every field is fixed at construction except flagged, which
 * starts false and can be set later.
 */
package app.selfupdate;

/**
 * One story in the feed's edge cache: its keys, the server's sort key ({@link #category}), whether
 * the edge was valid when recorded, when it was fetched, and whether it carries the cache's flag.
 */
public final class CachedEdge {
    public final String dedupKey;
    public final String category;
    public final String unitId;
    public final boolean valid;
    public final long insertTimeMs;
    public boolean flagged;

    public CachedEdge(String dedupKey, String sortKey, String unitId, boolean valid, long insertTimeMs) {
        this.dedupKey = dedupKey;
        // The constructor's sortKey argument is stored under the field name category.
        this.category = sortKey;
        this.unitId = unitId;
        this.valid = valid;
        this.insertTimeMs = insertTimeMs;
    }
}
