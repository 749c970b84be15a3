/*
 * Parses one comma-separated config string into a set of integer collection keys at construction
 * and answers membership queries against that set.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/**
 * Which fresh-feed story collections keep their stories in a store that reports each insert and
 * removal to the collection's story id listener, by collection key; the others keep a plain list.
 * The keys are a comma-separated list in the config store, read once.
 */
public final class FeedExperiments {
    static final long LISTENED_COLLECTIONS = 907000235L;

    private final Set<Integer> listenedKeys = new HashSet<>();

    /**
     * Example: "3, 7,,9" gives {3, 7, 9}, because entries are trimmed and blank ones skipped. A
     * null string leaves the set empty, so every query is false. An entry that is not an int makes
     * Integer.valueOf throw NumberFormatException out of the constructor.
     */
    public FeedExperiments(GatekeeperStore config) {
        String keys = config.getString(LISTENED_COLLECTIONS);
        if (keys != null) {
            for (String key : keys.split(",")) {
                if (!key.trim().isEmpty()) {
                    listenedKeys.add(Integer.valueOf(key.trim()));
                }
            }
        }
    }

    public boolean isEnabled(Integer collectionKey) {
        // A null key gives false, since HashSet accepts contains(null).
        return listenedKeys.contains(collectionKey);
    }
}
