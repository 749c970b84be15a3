/*
 * Reports how one asynchronous save of a pending story ended. A subclass passes in the writer,
 * story id, reason, success event and failure category, and the future's outcome reaches one of
 * the two methods. A success goes to the story logger and a failure to the error reporter. Both
 * are looked up through the writer's $ul_mInjectionContext on each call rather than held.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Follows one save of a pending story for the given reason: a success is logged under its event,
 * a failure is reported under its category.
 */
public abstract class PendingStorySaveCallback implements FutureCallback<Object> {
    public final PendingStoryDbWriter writer;
    public final String storyId;
    public final String reason;
    private final String successEvent;
    private final String failureCategory;

    protected PendingStorySaveCallback(PendingStoryDbWriter writer, String storyId, String reason,
            String successEvent, String failureCategory) {
        this.writer = writer;
        this.storyId = storyId;
        this.reason = reason;
        this.successEvent = successEvent;
        this.failureCategory = failureCategory;
    }

    /**
     * The saved result is ignored; only the story id, the fixed component name, this callback's
     * success event and its reason are logged.
     */
    @Override
    public void onSuccess(Object result) {
        ((StoryLogger) LazySingleton.get(1, 16604, writer.$ul_mInjectionContext)).logEventWithDetail(storyId,
                "PendingStoryStorePersistence", successEvent, reason);
    }

    /**
     * The soft report's message is the reason and the story id joined by a space, e.g. reason
     * "retry" and id "42" give "retry 42", with the throwable attached.
     */
    @Override
    public void onFailure(Throwable failure) {
        ((ErrorReporter2) LazySingleton.get(2, 9850, writer.$ul_mInjectionContext)).softReport(
                failureCategory, reason + " " + storyId, failure);
    }
}
