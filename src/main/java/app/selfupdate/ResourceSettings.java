/*
 * Immutable snapshot of the cache settings, fixed at construction, so a changed setting takes
 * effect only in a new snapshot.
 */
package app.selfupdate;

/**
 * Sizes of the resource caches; 0 turns the matching cache off.
 */
public final class ResourceSettings {
    public final int bridgeLevel;
    public final int parserCacheSize;
    public final int drawableCacheSize;
    public final boolean xmlCacheEnabled;

    public ResourceSettings(int bridgeLevel, int parserCacheSize, int drawableCacheSize, boolean xmlCacheEnabled) {
        this.bridgeLevel = bridgeLevel;
        this.parserCacheSize = parserCacheSize;
        this.drawableCacheSize = drawableCacheSize;
        this.xmlCacheEnabled = xmlCacheEnabled;
    }
}
