/*
 * Singleton observer holding one waiting-for-new-stories flag, guarded by its own monitor; applyTo
 * copies the flag into a ClientState and clears the dirty mark, so isDirty turns true again only
 * after another flip.
 */
package app.selfupdate;

import javax.inject.Singleton;

/**
 * Waiting-for-new-stories flag. Only marks itself dirty when the flag
 * actually flips.
 */
@Singleton
public final class StoryWaitingState implements StoryStateObserver {
    public static volatile StoryWaitingState instance;

    private boolean waitingForNewStories;
    private boolean dirty;

    public synchronized void setWaitingForNewStories(boolean waiting) {
        if (waiting != waitingForNewStories) {
            waitingForNewStories = waiting;
            dirty = true;
        }
    }

    @Override
    public synchronized boolean isDirty() {
        return dirty;
    }

    @Override
    public synchronized void applyTo(ClientState state) {
        boolean v = waitingForNewStories;
        // The write also takes the ClientState lock, nested inside this object's lock.
        synchronized (state) {
            state.mIsWaitingForNewStories = v;
        }
        dirty = false;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean hasWaitingMarker(StoryStateChange change) {
        return change.markers.contains("WAITING_FOR_NEW_STORIES");
    }
}
