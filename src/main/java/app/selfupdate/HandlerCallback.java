/*
 * Set as the handler's Handler.Callback, it claims only messages whose what is 1001 and whose obj
 * is a StateEvent, and dispatches them to the loader's state machine on the handler's thread.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Message;

/** Feeds each loader event posted to the story loader's handler to its state machine. */
public final class HandlerCallback implements Handler.Callback {
    public final StoryDataLoader loader;

    public HandlerCallback(StoryDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false passes any other message, including a 1001 whose obj is not a
        // StateEvent, on to the Handler's own handleMessage.
        if (message.what != 1001 || !(message.obj instanceof StateEvent)) {
            return false;
        }
        loader.stateMachine.dispatch((StateEvent) message.obj);
        return true;
    }
}
