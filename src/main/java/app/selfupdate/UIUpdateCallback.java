/*
 * Replaces a stored story only when its key is already known and refreshes the collection under
 * its lock, then posts the visible list to the emitter's handler.
 */
package app.selfupdate;

/** Puts a changed story in its place on the emitter's screen and sends the list again. */
public final class UIUpdateCallback {
    public final StoryEmitter emitter;

    public UIUpdateCallback(StoryEmitter emitter) {
        this.emitter = emitter;
    }

    public final void onStoryChanged(String key, Object story) {
        StatefulUICollection collection = emitter.collection;
        synchronized (collection) {
            if (!collection.stories.containsKey(key)) {
                // Unknown keys are ignored, so this method never adds stories.
                return;
            }
            collection.stories.put(key, story);
            StatefulUICollection.refresh(collection);
        }
        // Posted outside the lock; visibleStories is read when the post runs, so it can include
        // later changes.
        emitter.handler.post(() -> emitter.dispatch(emitter.collection.visibleStories.get(), null));
    }
}
