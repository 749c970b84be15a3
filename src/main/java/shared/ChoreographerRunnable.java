/*
 * Lets a frame callback run from a handler: it passes System.nanoTime() taken at the moment run
 * executes as the frame time.
 */
package shared;

/**
 * Runs a frame callback from a handler, with the current time as its frame time.
 */
public final class ChoreographerRunnable implements Runnable {
    private final ChoreographerCallback callback;

    public ChoreographerRunnable(ChoreographerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.doFrame(System.nanoTime());
    }
}
