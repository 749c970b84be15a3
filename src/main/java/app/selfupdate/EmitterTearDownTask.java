/*
 * Clears the collection's stories, ad keys and pending UI updates and refreshes it within one
 * block on the collection's lock, so code that locks the collection never sees it half cleared.
 * The listener cache's stories and callbacks are cleared afterwards, outside that lock.
 */
package app.selfupdate;

/** Empties the emitter's screen when its loader is torn down. */
public final class EmitterTearDownTask implements Runnable {
    public final StoryEmitter emitter;

    public EmitterTearDownTask(StoryEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void run() {
        StatefulUICollection collection = emitter.collection;
        synchronized (collection) {
            collection.stories.clear();
            collection.adKeys.clear();
            collection.uiUpdater.clear();
            StatefulUICollection.refresh(collection);
        }
        emitter.listener.cache.stories.clear();
        emitter.listener.cache.callbacks.clear();
    }
}
