/*
 * Immutable bundle of one fetch result: key, value, metadata, whether it came from cache, and an
 * expiry value in milliseconds.
 */
package app.selfupdate;

public final class FetchResultHolder {
    public final Object key;
    public final Object value;
    public final Object metadata;
    public final boolean fromCache;
    public final long expiryMs;

    public FetchResultHolder(Object key, Object value, Object metadata, boolean fromCache, long expiryMs) {
        this.key = key;
        this.value = value;
        this.metadata = metadata;
        this.fromCache = fromCache;
        this.expiryMs = expiryMs;
    }
}
