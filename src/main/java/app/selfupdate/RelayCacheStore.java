/*
 * Pairs the key-value storage with a concurrent set of primed keys; adding a key twice keeps one
 * entry.
 */
package app.selfupdate;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The query cache: its storage, and the keys read into memory ahead of use. */
public final class RelayCacheStore {
    public final KeyValueStore storage;
    public final Set<String> primedKeys = ConcurrentHashMap.newKeySet();

    public RelayCacheStore(KeyValueStore storage) {
        this.storage = storage;
    }
}
