package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Logs how the save of a pending story for the given reason went.
 */
public final class LogSuccessCallback implements FutureCallback<Object> {
    public final PendingStoryDbWriter writer;
    public final String storyId;
    public final String reason;

    public LogSuccessCallback(PendingStoryDbWriter writer, String storyId, String reason) {
        this.writer = writer;
        this.storyId = storyId;
        this.reason = reason;
    }

    @Override
    public void onSuccess(Object result) {
        ((StoryLogger) LazySingleton.get(1, 16604, writer.$ul_mInjectionContext)).logEventWithDetail(storyId,
                "PendingStoryStorePersistence", "db_write_success", reason);
    }

    @Override
    public void onFailure(Throwable failure) {
        ((ErrorReporter2) LazySingleton.get(2, 9850, writer.$ul_mInjectionContext)).softReport(
                "pending_story_save_failed", reason + " " + storyId, failure);
    }
}
