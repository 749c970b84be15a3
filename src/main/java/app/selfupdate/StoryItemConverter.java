/*
 * Copies a Story's id, feed edge, seen flag, score and timestamp into a new StoryItem.
 */
package app.selfupdate;

/** Makes the stored form of a story. */
public final class StoryItemConverter {
    private StoryItemConverter() {
    }

    public static StoryItem convert(Story story) {
        return new StoryItem(story.id, story.getFeedEdge(), story.seen, story.score, story.timestamp);
    }
}
