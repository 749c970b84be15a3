/*
 * Runs one parameterized delete per story id against the home stories table.
 */
package app.selfupdate;

/**
 * Deletes the stored feed rows of the given stories, matched by the key each row is stored under;
 * queued on the feed database's command executor.
 */
public final class RemoveStoriesAction implements Runnable {
    private final DatabaseHandle database;
    private final StoryIdsParams params;

    public RemoveStoriesAction(DatabaseHandle database, StoryIdsParams params) {
        this.database = database;
        this.params = params;
    }

    @Override
    public void run() {
        // Each id is its own statement. An empty list deletes nothing, and a repeated id matches
        // no rows the second time.
        for (String storyId : params.storyIds) {
            database.delete(FeedDatabase.HOME_STORIES, HomeStoryColumns.CACHE_KEY.columnName + " = ?",
                    new String[] {storyId});
        }
    }
}
