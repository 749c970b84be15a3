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
    public int clampIndex(Object obj, int i) {
        return Math.max(0, Math.min(i, getItemList(obj).size() - 1));
    }

    @Override
    public String getAltKey(Object obj) {
        GraphQLModel media = obj == null ? null : StoryBuilderFactory.getMediaAt((StoryNode) obj, 1483);
        return media == null ? null : media.A5U(496);
    }

    @Override
    public ImmutableList getItemList(Object obj) {
        return obj == null ? ImmutableList.of() : ImmutableList.copyOf((Iterable<?>) obj);
    }

    @Override
    public String getKey(Object obj) {
        return obj == null ? null : StoryBuilderFactory.getTitleAt((StoryNode) obj, 242);
    }

    @Override
    public GraphQLOptimisticUploadState getUploadState(Object obj) {
        return obj == null ? null : StoryBuilderFactory.getUploadState((StoryNode) obj);
    }

    @Override
    public boolean hasValidItem(Object obj) {
        return obj != null && StoryNodeUtils.getContent(obj) != null && !StoryNodeUtils.isHidden(obj);
    }

    @Override
    public boolean isEmpty2(Object obj) {
        return getItemList(obj).isEmpty();
    }

    @Override
    public boolean isPending(Object obj) {
        return false;
    }
}
