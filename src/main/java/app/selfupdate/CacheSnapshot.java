/*
 * Holds one entry's input streams, where index i matches value i. The array is stored as given.
 */
package app.selfupdate;

import java.io.InputStream;

/**
 * The open streams of one cache entry's values, by value index.
 */
public final class CacheSnapshot {
    public final InputStream[] streams;

    public CacheSnapshot(InputStream[] streams) {
        this.streams = streams;
    }
}
