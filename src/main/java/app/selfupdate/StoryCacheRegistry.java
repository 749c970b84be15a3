/*
 * Uses a concurrent map, so entries can be added and removed from several threads; null keys and
 * values are rejected.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The cache entries of the stories emitters running now, by request key (service 8473). */
public class StoryCacheRegistry {
    public final Map<String, Object> entries = new ConcurrentHashMap<>();
}
