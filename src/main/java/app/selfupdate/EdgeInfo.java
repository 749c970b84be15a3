/*
 * Immutable value whose toString prints cache id, dedup key and position as space-separated
 * key=value pairs; a null id or key prints as "null".
 */
package app.selfupdate;

/**
 * Where a feed edge sits, for logs: its cache id, dedup key and position.
 */
public final class EdgeInfo {
    public final String cacheId;
    public final String dedupKey;
    public final int position;

    public EdgeInfo(String cacheId, String dedupKey, int position) {
        this.cacheId = cacheId;
        this.dedupKey = dedupKey;
        this.position = position;
    }

    @Override
    public String toString() {
        return "cacheId=" + cacheId + " dedupKey=" + dedupKey + " position=" + position;
    }
}
