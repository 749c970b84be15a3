/*
 * A Runnable that, when run, posts one batch progress event for its upload at 100 percent in the
 * publishing state.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Marks an upload as publishing once its media is sent: its notification then shows the post
 * being published.
 */
public class PublishTask implements Runnable {
    public final UploadOperation operation;
    private EventBus eventBus;

    public PublishTask(UploadOperation operation) {
        this.operation = operation;
    }

    /** The bus the publishing state is posted on; the queue sets it before running the task. */
    void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void run() {
        int items = operation.mediaItems.size();
        // Done and total are both the media count, so an upload of 3 items reports 3 of 3.
        eventBus.post(new UploadBatchProgressEvent(operation, AbrState.STATE_PUBLISHING, 100.0f, items, items));
    }
}
