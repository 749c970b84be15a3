/*
 * Pairs an immutable list of stories with the key of the feed they belong to; neither is checked.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Stories to store under a feed's key. */
public final class StoryBatch {
    public final ImmutableList items;
    public final String feedKey;

    public StoryBatch(ImmutableList items, String feedKey) {
        this.items = items;
        this.feedKey = feedKey;
    }
}
