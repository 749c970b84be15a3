package app.selfupdate;

import java.util.Iterator;

public final class RemoveStoryRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.clientsideranking.dataloader.CRFDataCoordinatorImpl$7";
    public final DataCoordinator coordinator;
    public final String primaryKey;

    public RemoveStoryRunnable(DataCoordinator dataCoordinator, String primaryKey) {
        this.coordinator = dataCoordinator;
        this.primaryKey = primaryKey;
    }

    @Override
    public final void run() {
        StoryCollectionWorker storyCollectionWorker = this.coordinator.workerController;
        String primaryKey = this.primaryKey;
        Iterator it = storyCollectionWorker.storyPools.poolContainers.iterator();
        // Every pool is checked, because the same story can sit in more than one pool.
        while (it.hasNext()) {
            PoolEntry poolEntry = (PoolEntry) it.next();
            StoryPool storyPool = (InMemoryStoryPool) ServiceLocator.get(0, 41670, poolEntry.poolContainerRef);
            // A null key never matches, so the loop then removes nothing.
            Story story = (Story) (primaryKey == null ? null : storyPool.stories.get(primaryKey));
            if (story != null) {
                StoryPool removalPool = (InMemoryStoryPool) ServiceLocator.get(0, 41670, poolEntry.poolContainerRef);
                // The story's own key from the pool is used for removal, not the key that was
                // passed in.
                removalPool.stories.remove(removalPool.keyFor(story));
            }
        }
    }
}
