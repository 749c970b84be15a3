/*
 * Writes pending stories through one write queue per writer and deletes rows through the database
 * service. Both the logger and the service are looked up lazily from the writer's injection scope.
 */
package app.selfupdate;

/**
 * Writes pending stories to their table (service 41029): saves go through its write queue, one at
 * a time; a row is deleted with the reason it goes.
 */
public class PendingStoryDbWriter {
    public final ScopeState $ul_mInjectionContext;
    private final WriteQueue writeQueue = new WriteQueue();

    public PendingStoryDbWriter(Injector injector) {
        this.$ul_mInjectionContext = new ScopeState(3, injector);
    }

    public static WriteQueue getWriteQueue(PendingStoryDbWriter writer) {
        return writer.writeQueue;
    }

    /**
     * The delete is logged with its reason before the row is removed, so the log entry exists even
     * if the delete then throws.
     */
    public void deleteRow(String storyId, String reason) {
        ((StoryLogger) LazySingleton.get(1, 16604, $ul_mInjectionContext)).logEventWithDetail(storyId,
                "PendingStoryStorePersistence", "db_delete", reason);
        ((PendingStoryDbService) LazySingleton.get(0, 41028, $ul_mInjectionContext)).deleteStory(storyId);
    }
}
