/*
 * Immutable carrier of the dedup keys a feed database command works on; the list is held as given.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** The stories a feed database command acts on, by their dedup keys. */
public final class StoryIdsParams {
    public final ImmutableList<String> storyIds;

    public StoryIdsParams(ImmutableList<String> storyIds) {
        this.storyIds = storyIds;
    }
}
