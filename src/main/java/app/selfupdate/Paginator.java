/*
 * A mutable base whose item list starts empty and whose flags start false. The flags are volatile
 * so they can be read across threads; the item list is not.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * A paginated connection: the items loaded so far, whether more can be loaded before or after
 * them, and whether a load at either end is under way.
 */
public class Paginator {
    public ImmutableList items = ImmutableList.of();
    public volatile boolean hasPrevious;
    public volatile boolean hasNext;
    public volatile boolean fetchingPrevious;
    public volatile boolean fetchingNext;

    /** A connection of one page holding the items. */
    public static Paginator of(ImmutableList items) {
        // Sets only the items, so the result reports no further pages and no load under way.
        Paginator paginator = new Paginator();
        paginator.items = items;
        return paginator;
    }
}
