/*
 * Wraps one postCallback call on a ChoreographerWrapper as a Runnable, so that posting the
 * callback can be handed to whichever thread runs the task.
 */
package shared;

/**
 * Posts a frame callback again from the main thread.
 */
public final class PostFrameCallbackTask implements Runnable {
    private final ChoreographerWrapper wrapper;
    private final ChoreographerCallback callback;

    public PostFrameCallbackTask(ChoreographerWrapper wrapper, ChoreographerCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void run() {
        wrapper.postCallback(callback);
    }
}
