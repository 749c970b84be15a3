/*
 * Wraps one removeCallback call on a ChoreographerWrapper as a Runnable, so that removing the
 * callback can be handed to whichever thread runs the task.
 */
package shared;

/**
 * Removes a frame callback again from the main thread.
 */
public final class RemoveFrameCallbackTask implements Runnable {
    private final ChoreographerWrapper wrapper;
    private final ChoreographerCallback callback;

    public RemoveFrameCallbackTask(ChoreographerWrapper wrapper, ChoreographerCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void run() {
        wrapper.removeCallback(callback);
    }
}
