package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories of a feed in the order they are shown, each with its cursor and gap flag.
 */
public final class StoryOrderCollection {
    public final ScopeState scope;
    public final OrderList orderList = new OrderList();

    public StoryOrderCollection(ScopeState scope) {
        this.scope = scope;
    }

    /** The story at the cursor, or null. */
    public static StoryInfo findStory(StoryOrderCollection order, String cursor) {
        for (Object item : order.orderList.items) {
            StoryInfo story = (StoryInfo) item;
            if (story.cursor != null && story.cursor.equals(cursor)) {
                return story;
            }
        }
        return null;
    }

    /** The stories in order. */
    public static final class OrderList {
        public final List items = new ArrayList();

        public int indexOf(StoryInfo story) {
            return items.indexOf(story);
        }
    }
}
