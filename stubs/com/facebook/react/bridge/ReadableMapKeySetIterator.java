// Stands in for com.facebook.react.bridge.ReadableMapKeySetIterator: walks the keys of a JS map.
package com.facebook.react.bridge;

/** Walks the keys of a readable map. */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
