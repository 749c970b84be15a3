package app.selfupdate;

import java.util.Objects;

/**
 * A story the feed cache holds, as the live feed is told of it: its id and its value (the story's
 * edge metadata).
 */
public final class FeedStoryEntry {
    public final String id;
    public final String value;

    public FeedStoryEntry(String id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeedStoryEntry && Objects.equals(((FeedStoryEntry) other).id, id)
                && Objects.equals(((FeedStoryEntry) other).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, value);
    }
}
