/*
 * Mutable record of a story id, a key and an int state, which StoryEventList updates in place.
 */
package app.selfupdate;

public final class StoryEventRecord {
    public String key;
    public String storyId;
    public int state;

    public StoryEventRecord(String id, String k, int s) {
        storyId = id;
        key = k;
        state = s;
    }
}
