/*
 * Inserts one batch into the story store when run.
 */
package app.selfupdate;

/** Writes a batch of stories to the story store. */
public final class StorageInsertTask implements Runnable {
    public final CrfStoryStore store;
    public final StoryBatch batch;

    public StorageInsertTask(CrfStoryStore store, StoryBatch batch) {
        this.store = store;
        this.batch = batch;
    }

    @Override
    public void run() {
        store.insert(batch);
    }
}
