/*
 * Keeps per-model metadata in a weak, synchronized map. The page id is computed once, when a model
 * is first seen, from the story's actors at that moment.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLActor;
import com.facebook.graphql.model.GraphQLStory;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Client-side data kept beside a feed unit or edge for as long as the model lives: the page behind
 * the unit (for a story, its first actor) and, for a bumped edge, the key of the edge it replaced.
 */
public final class FeedUnitMetadata {
    /**
     * Weak keys free the metadata once the model is no longer reachable elsewhere.
     */
    private static final Map<Object, FeedUnitMetadata> BY_MODEL = Collections.synchronizedMap(new WeakHashMap<>());

    public String pageId;
    /**
     * Starts null; nothing in this class sets it.
     */
    public String bumpKey;

    private FeedUnitMetadata(Object model) {
        // Models that are not stories keep a null pageId.
        if (model instanceof GraphQLStory) {
            ImmutableList actors = ((GraphQLStory) model).AM1();
            // An empty actor list, or a first actor that is not a GraphQLActor, leaves pageId
            // null.
            if (!actors.isEmpty() && actors.get(0) instanceof GraphQLActor) {
                this.pageId = ((GraphQLActor) actors.get(0)).getId();
            }
        }
    }

    /** The metadata of the model, made on first use. */
    public static FeedUnitMetadata get(Object model) {
        synchronized (BY_MODEL) {
            // The constructor runs only on a miss, and the lock keeps concurrent first calls from
            // building two records.
            return BY_MODEL.computeIfAbsent(model, FeedUnitMetadata::new);
        }
    }
}
