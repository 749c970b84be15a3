/*
 * Treats the container as an Iterable of StoryNode items and copies it into an immutable list on
 * each call. Keys, media and upload state come from StoryBuilderFactory reads on the node.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.google.common.collect.ImmutableList;

/**
 * The story picker for a plain list of story nodes (no bucket around them, no edges): an item is
 * a story itself, keyed by its id and its media id; a list is never pending, and a picked index is
 * kept inside the list.
 */
public final class AlternateStoryPicker implements StoryPicker {
    @Override
    public int clampIndex(Object container, int index) {
        // Example with 3 items: index 5 gives 2 and -2 gives 0. An empty list also gives 0, though
        // no item exists there.
        return Math.max(0, Math.min(index, getItemList(container).size() - 1));
    }

    @Override
    public String getAltKey(Object item) {
        // Null items give null keys and states instead of failing.
        GraphQLModel media = item == null ? null : StoryBuilderFactory.getMediaAt((StoryNode) item, 1483);
        return media == null ? null : media.A5U(496);
    }

    @Override
    public ImmutableList getItemList(Object container) {
        // A null container counts as an empty list; the copy rejects null elements.
        return container == null ? ImmutableList.of() : ImmutableList.copyOf((Iterable<?>) container);
    }

    @Override
    public String getKey(Object item) {
        return item == null ? null : StoryBuilderFactory.getTitleAt((StoryNode) item, 242);
    }

    @Override
    public GraphQLOptimisticUploadState getUploadState(Object item) {
        return item == null ? null : StoryBuilderFactory.getUploadState((StoryNode) item);
    }

    @Override
    public boolean hasValidItem(Object item) {
        return item != null && StoryNodeUtils.getContent(item) != null && !StoryNodeUtils.isHidden(item);
    }

    @Override
    public boolean isEmpty(Object container) {
        return getItemList(container).isEmpty();
    }

    @Override
    public boolean isPending(Object container) {
        return false;
    }
}
