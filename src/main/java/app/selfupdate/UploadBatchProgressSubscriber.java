/*
 * Turns batch progress events into upload notifications while an operation is uploading or
 * publishing, and ignores events in any other state. It works out a percent and a
 * completed-of-total text, has the manager format the title and build the intent, builds the
 * notification through the factory and shows it. For batch operations it also reports the progress
 * scaled by ten.
 */
package app.selfupdate;

import android.app.Notification;
import android.app.PendingIntent;

import com.facebook.photos.upload.operation.UploadOperation;

public final class UploadBatchProgressSubscriber extends EventSubscriber {
    public final UploadNotificationManager notifications;

    public UploadBatchProgressSubscriber(UploadNotificationManager manager) {
        super();
        this.notifications = manager;
    }

    public final Class getEventClass() {
        return UploadBatchProgressEvent.class;
    }

    public final void onEvent(BaseEvent baseEvent) {
        UploadBatchProgressEvent event = (UploadBatchProgressEvent) baseEvent;
        Integer state = ((UploadEvent) event).state;
        if (state == AbrState.STATE_UPLOADING || state == AbrState.STATE_PUBLISHING) {
            UploadOperation operation = ((UploadEvent) event).operation;
            int items;
            int progressPercent;
            float percent;
            UploadNotificationManager notificationManager;
            String progressChunk;
            String title;
            PendingIntent pendingIntent;
            Notification notification;
            float progressPercentF;
            // A batch counts its own items; any other operation uses the event's total.
            items = operation.isBatch() ? operation.batchItems.size() : event.total;

            // A single upload or a one-item batch keeps the event's own percent, while larger
            // batches use completed items, e.g. 3 of 4 gives 75.
            if (((operation.isBatch() && operation.batchItems.size() == 1) || !operation.isBatch())) {
                percent = (((UploadEvent) event).percent);
            } else {
                percent = ((event.completed * 100) / items);
            }

            notificationManager = notifications;
            progressChunk = notificationManager.notificationBuilder.formatProgress(notificationManager.context, event.completed, items);

            title = UploadNotificationManager.formatTitle(notifications, progressChunk, operation);
            pendingIntent = UploadNotificationManager.buildIntent(notifications, operation);

            notification = notifications.notificationFactory.createNotification(event, (int) percent, title, pendingIntent);

            UploadNotificationManager.showNotification(notifications, operation, notification);
            if (operation.isBatch()) {
                // Scaled by ten, so 75 percent is passed as 750.
                progressPercentF = (percent * 10.0F);
                progressPercent = (int) progressPercentF;
                UploadNotificationManager.updateProgress(this.notifications, operation, progressPercent);
            }
        }
    }
}
