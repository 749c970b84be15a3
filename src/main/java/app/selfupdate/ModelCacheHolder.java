/*
 * Thin wrapper that maps model names to cache keys before writing to the disk cache.
 */
package app.selfupdate;

import java.io.IOException;

/**
 * Holds the disk cache models are kept in: one entry per model name (its MD5 in hex) holding the
 * values CacheField names, each as the server sent it.
 */
public class ModelCacheHolder {
    public final ModelDiskCache cache;

    public ModelCacheHolder(ModelDiskCache cache) {
        this.cache = cache;
    }

    /** Stores the model's values (in CacheField order) under its name's key, replacing the old. */
    public void store(String modelName, String[] values) throws IOException {
        // put throws IllegalArgumentException unless the key matches its pattern and the array
        // length matches the cache's value count; an I/O error reaches the caller.
        cache.put(CacheKeys.md5Hex(modelName), values);
    }
}
