package app.selfupdate;

/** Marks a gap after the story at the cursor: more stories exist there than were fetched. */
public abstract class SetGapTask extends StoryCollectionWorkerRunnable {
    public final String cursor;

    public SetGapTask(FeedDataLoaderCoordinatorImpl coordinator, String cursor) {
        super(coordinator);
        this.cursor = cursor;
    }
}
