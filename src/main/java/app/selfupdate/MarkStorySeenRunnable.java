/*
 * Marks one story as seen, by its primary key, in every story pool of the coordinator and in the
 * cached ranking state.
 */
package app.selfupdate;

/** Marks a story seen in the coordinator's pools and in its ranking signals. */
public final class MarkStorySeenRunnable implements Runnable {
    public final DataCoordinator coordinator;
    public final String primaryKey;

    public MarkStorySeenRunnable(DataCoordinator coordinator, String primaryKey) {
        this.coordinator = coordinator;
        this.primaryKey = primaryKey;
    }

    @Override
    public void run() {
        // Every pool container is checked, so a story held in several pools is marked in each one,
        // and pools without the story are skipped.
        for (Object entry : coordinator.workerController.storyPools.poolContainers) {
            Story story = ((StoryPool) ServiceLocator.get(0, 41670, ((PoolEntry) entry).poolContainerRef))
                    .stories.get(primaryKey);
            if (story != null) {
                story.seen = true;
            }
        }
        CachedStory cachedStory = coordinator.workerStateMachine.cachedStories.get(primaryKey);
        if (cachedStory != null) {
            // Sets the cached story's seenState to 1; a key with no cached story changes nothing.
            cachedStory.seenState = 1;
        }
    }
}
