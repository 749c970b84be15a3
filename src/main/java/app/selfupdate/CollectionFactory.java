/*
 * Each call returns a new, empty, raw-typed HashMap.
 */
package app.selfupdate;

import java.util.HashMap;

/**
 * Makes the collections the business uploader fills.
 */
public final class CollectionFactory {
    private CollectionFactory() {
    }

    public static HashMap newHashMap() {
        return new HashMap();
    }
}
