/*
 * Stores the id and the card list as given, and getId returns that id.
 */
package internal;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * A bucket of a fixed list of story cards.
 */
public final class ListStoryBucket extends StoryBucket {
    private final String id;
    /**
     * An ImmutableList, so the list of cards cannot change after construction.
     */
    public final ImmutableList stories;

    public ListStoryBucket(String id, ImmutableList stories) {
        this.id = id;
        this.stories = stories;
    }

    @Override
    public String getId() {
        return id;
    }
}
