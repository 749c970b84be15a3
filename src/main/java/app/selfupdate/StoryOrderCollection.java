/*
 * Holds a feed's shown stories twice, as an ordered list and as a map by cursor; findStory looks a
 * story up by cursor and OrderList finds its index.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories of a feed in the order they are shown, each with its cursor and gap flag.
 */
public final class StoryOrderCollection {
    public final ScopeState scope;
    public final OrderList orderList = new OrderList();
    /** The stories by cursor. */
    public final java.util.Map byKey = new java.util.HashMap();

    public StoryOrderCollection(ScopeState scope) {
        this.scope = scope;
    }

    /** The story at the cursor, or null. */
    public static StoryInfo findStory(StoryOrderCollection order, String cursor) {
        // A null cursor returns null without a lookup.
        return cursor == null ? null : (StoryInfo) order.byKey.get(cursor);
    }

    /** The stories in order. */
    public static final class OrderList {
        public final List items = new ArrayList();

        public int indexOf(StoryInfo story) {
            // StoryInfo does not override equals, so this matches by identity and takes linear
            // time.
            return items.indexOf(story);
        }
    }
}
