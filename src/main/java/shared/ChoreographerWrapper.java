/*
 * Removal takes the same callback object that was posted, so implementations can find the wrapper
 * stored on it.
 */
package shared;

/**
 * Runs frame callbacks on the main thread's next frame, and cancels them.
 */
public interface ChoreographerWrapper {
    void postCallback(ChoreographerCallback callback);

    void removeCallback(ChoreographerCallback callback);
}
