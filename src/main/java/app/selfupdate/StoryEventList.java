/*
 * Ordered list of event records in which each (storyId, key) pair keeps a single entry that holds
 * its latest state.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

public final class StoryEventList {
    public final List<StoryEventRecord> entries;

    public StoryEventList() {
        entries = new ArrayList<>();
    }

    /**
     * Keeps the caller's list as its backing store, so later changes through either reference show
     * in both.
     */
    public StoryEventList(List<StoryEventRecord> entries) {
        this.entries = entries;
    }

    public final void addOrUpdate(String storyId, String key, int state) {
        boolean found = false;
        // Linear scan, in which the first record matching both key and storyId gets its state
        // overwritten.
        for (StoryEventRecord entry : entries) {
            if (entry.key.equals(key) && entry.storyId.equals(storyId)) {
                entry.state = state;
                found = true;
                break;
            }
        }
        if (!found) {
            // With no match, a new record is appended at the end.
            entries.add(new StoryEventRecord(storyId, key, state));
        }
    }
}
