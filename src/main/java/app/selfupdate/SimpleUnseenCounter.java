package app.selfupdate;

import java.util.Collection;

/** Counts every unseen story, by the seen state its ranking signal keeps. */
public final class SimpleUnseenCounter implements UnseenCounter {
    public final PoolContainer poolContainer;

    public SimpleUnseenCounter(PoolContainer poolContainer) {
        this.poolContainer = poolContainer;
    }

    static boolean unseen(PoolContainer container, Story story) {
        CachedStory signal = (CachedStory) container.cachedStories.get(story.id);
        // The cached signal wins: seenState 0 counts even when story.seen is true, and a story
        // with no cached signal counts only if it is not seen.
        return signal != null ? signal.seenState == 0 : !story.seen;
    }

    @Override
    public int countUnseen(Collection stories) {
        int count = 0;
        for (Object story : stories) {
            // Each element is cast to Story, so any other type throws ClassCastException; an empty
            // collection gives 0.
            count += unseen(poolContainer, (Story) story) ? 1 : 0;
        }
        return count;
    }
}
