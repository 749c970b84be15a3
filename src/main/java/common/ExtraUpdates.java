/*
 * Queues view updates as Runnables and runs them when dispatch is called. dispatch runs them in
 * the order they were added, then empties the queue.
 */
package common;

import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The updates shadow nodes queue for their views during a layout pass; {@link #dispatch} applies
 * them, in order, once the pass is done.
 */
public final class ExtraUpdates {
    public final UIManagerModule uiManager;
    public final List<Runnable> pending = new ArrayList<>();

    public ExtraUpdates(UIManagerModule uiManager) {
        this.uiManager = uiManager;
    }

    public void dispatch() {
        // Runs updates in the order they were queued.
        for (Runnable update : pending) {
            update.run();
        }
        // Clearing after the run makes each queued update fire once; a later dispatch with nothing
        // new does nothing.
        pending.clear();
    }
}
