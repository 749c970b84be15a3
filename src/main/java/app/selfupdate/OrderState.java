/*
 * Keeps three views of a feed's order in step: the cursors list of edge ids,
 * StoryOrderCollection's ordered list and cursor map, and the tail and last cursor. add inserts at
 * the same index in both lists and moves the tail only when the story lands last; reset empties
 * all three. The object's lock guards cursors and tailCursor, while order and lastCursor are each
 * also locked on their own.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of a feed's stories: their edge ids in order, the stories with their cursors, and the
 * cursor after which the next page starts. A new session starts it again.
 */
public final class OrderState {
    public final StoryOrderCollection order;
    public final List cursors = new ArrayList();
    public String tailCursor;
    public final StoryCursor lastCursor = new StoryCursor();

    public OrderState(ScopeState scope) {
        this.order = new StoryOrderCollection(scope);
    }

    /** Places a story at the position (past the end: at the end). */
    public synchronized void add(String edgeId, String cursor, String sortKey, int position) {
        // With 3 entries, a position of 7 or -1 gives index 3, which appends; a position of 1
        // inserts before the current second entry.
        int index = position < 0 || position > cursors.size() ? cursors.size() : position;
        cursors.add(index, edgeId);
        synchronized (order) {
            // The third argument is always 0L here.
            StoryInfo story = new StoryInfo(cursor, sortKey, 0L);
            order.orderList.items.add(index, story);
            // A null cursor is placed in the list but not indexed in byKey.
            if (cursor != null) {
                order.byKey.put(cursor, story);
            }
        }
        // Inserting at 1 in a list of 4 leaves the tail unchanged; only a story placed at the end
        // changes it.
        if (index == cursors.size() - 1) {
            tailCursor = cursor;
            synchronized (lastCursor) {
                lastCursor.value = cursor;
            }
        }
    }

    public synchronized void reset() {
        cursors.clear();
        tailCursor = null;
        synchronized (order) {
            order.orderList.items.clear();
            order.byKey.clear();
        }
        synchronized (lastCursor) {
            lastCursor.value = null;
        }
    }
}
