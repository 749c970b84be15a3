/*
 * Holds one story's place in the fresh feed; cursor and sort key are fixed at construction, while
 * position and gap can be updated later.
 */
package app.selfupdate;

/**
 * A story in the fresh feed's order: the cursor it was fetched at, its sort key, its ranked
 * position (0 before it was ranked) and whether a gap of unfetched stories follows it.
 */
public final class StoryInfo {
    public final String cursor;
    public final String sortKey;
    public long position;
    public boolean gap;

    public StoryInfo(String cursor, String sortKey, long position) {
        this.cursor = cursor;
        this.sortKey = sortKey;
        this.position = position;
    }
}
