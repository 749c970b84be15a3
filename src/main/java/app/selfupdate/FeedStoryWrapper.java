/*
 * Attaches one mutable record to any model object through a weak, synchronized map, so every
 * caller wrapping the same model shares one record that lasts only as long as the model does.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLNewsFeedEdge;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Client data kept beside a feed edge or unit for as long as the model lives: the server's news
 * feed edge it was built from, the key it is stored under, whether it still needs a sync with the
 * database, and the file it was last read from.
 */
public final class FeedStoryWrapper {
    /**
     * Keys are weak, so an entry goes once the model is no longer reachable elsewhere. Lookups go
     * by the model's equals and hashCode.
     */
    private static final Map<Object, FeedStoryWrapper> BY_MODEL = Collections.synchronizedMap(new WeakHashMap<>());

    public GraphQLNewsFeedEdge newsFeedEdge;
    public String cacheKey;
    public boolean needsSync = true;
    public SerializedRef serializedRef;

    private FeedStoryWrapper() {
    }

    public static FeedStoryWrapper wrap(Object model) {
        synchronized (BY_MODEL) {
            // The explicit lock makes check-and-create one step, so two threads wrapping the same
            // model get the same record.
            return BY_MODEL.computeIfAbsent(model, m -> new FeedStoryWrapper());
        }
    }
}
