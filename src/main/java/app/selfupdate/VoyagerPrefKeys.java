/*
 * Each instance builds its key once, from a fixed path string.
 */
package app.selfupdate;

/** The Voyager cache's preference keys (service 9743): when the topic feed was last written. */
public final class VoyagerPrefKeys {
    public final PrefKey cacheWriteTimeKey = new PrefKey("/voyager/cache_write_time");
}
