/*
 * Holds the callbacks for one entry and hands out a read-only view. An add either changes the list
 * in place or, while iterationDepth is positive, swaps in an enlarged copy.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Callbacks registered on one player entry. While an iteration runs ({@link #iterationDepth} > 0)
 * the list is replaced instead of changed, so iterators keep their snapshot.
 */
public final class ListenerRegistry {
    public List listeners = new ArrayList<>();
    /**
     * A live wrapper: adds made in place show through every view handed out earlier.
     */
    public List listenersView = Collections.unmodifiableList(listeners);
    public int iterationDepth;

    public synchronized void add(Object listener) {
        if (iterationDepth > 0) {
            // Copying leaves any view already returned on the old list, so that view's contents
            // stay fixed.
            List copy = new ArrayList<>(listeners);
            copy.add(listener);
            listeners = copy;
            listenersView = Collections.unmodifiableList(copy);
        } else {
            listeners.add(listener);
        }
    }

    /** The current callbacks. */
    public synchronized List snapshot() {
        // Returns the current view itself, not a copy.
        return listenersView;
    }

    /** The pending callbacks have been taken for delivery; nothing here reads that. */
    public synchronized void markDrained() {
    }
}
