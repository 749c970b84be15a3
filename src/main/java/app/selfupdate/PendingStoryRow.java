/*
 * An immutable value holding one pending_story row, with each column as the text it was stored as.
 */
package app.selfupdate;

/**
 * One row of the pending_story table, its values as stored.
 */
public final class PendingStoryRow {
    public final String state;
    public final String storyId;
    public final String mutationResult;
    public final String attemptInfo;
    public final String postParams;
    public final String story;
    public final String optimisticData;
    public final String extra;

    /**
     * The parameters run state, storyId, mutationResult and so on, not the table's column order of
     * story_id, state, post_params and so on, so callers need to map columns by name.
     */
    public PendingStoryRow(String state, String storyId, String mutationResult, String attemptInfo, String postParams,
            String story, String optimisticData, String extra) {
        this.state = state;
        this.storyId = storyId;
        this.mutationResult = mutationResult;
        this.attemptInfo = attemptInfo;
        this.postParams = postParams;
        this.story = story;
        this.optimisticData = optimisticData;
        this.extra = extra;
    }
}
