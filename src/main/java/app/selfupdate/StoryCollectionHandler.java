/*
 * Pairs a Handler with a shutdown that calls quitSafely. That runs the messages already due, drops
 * later-dated ones and then stops the loop.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/** A handler on a story loader thread; shutting it down ends the thread once its queue is done. */
public final class StoryCollectionHandler extends Handler implements ManagedHandler {
    public final String name;

    public StoryCollectionHandler(Looper looper, Handler.Callback callback, String name) {
        super(looper, callback);
        this.name = name;
    }

    @Override
    public void shutdown() {
        getLooper().quitSafely();
    }

    @Override
    public String toString() {
        // Without a name it falls back to Handler's own text.
        return name == null ? super.toString() : name;
    }
}
