/*
 * A loader state that adds a mutable list of pending items, initially empty.
 */
package app.selfupdate;

import java.util.ArrayList;

public final class FeedDataLoaderState extends FeedLoaderStateBase {
    public final ArrayList pendingItems = new ArrayList<>();
}
