/*
 * Turns upload progress events into notifications and progress updates. Progress within the
 * current upload is scaled into the part of 100 that operation.progress has not yet covered.
 * Batches then average that figure over all items, and they always notify and report progress.
 * Single uploads notify unless suppressed and report progress only while uploading or pending.
 */
package app.selfupdate;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.facebook.photos.upload.operation.UploadOperation;

public final class UploadProgressEventSubscriber extends EventSubscriber {
    public final UploadNotificationManager notifications;

    public UploadProgressEventSubscriber(UploadNotificationManager manager) {
        super();
        this.notifications = manager;
    }

    public final Class getEventClass() {
        return UploadProgressEvent.class;
    }

    public final void onEvent(BaseEvent event) {
        UploadNotificationManager notifications;
        UploadEvent update = (UploadEvent) ((UploadProgressEvent) event);
        UploadOperation operation = update.operation;
        float percent;
        int completed;
        if (operation.isBatch()) {
            completed = operation.completedItems;

            // Example: progress 20 and currentProgress 50 give 20 + 80 * 50 / 100 = 60 for the
            // current item.
            float percentThisUpload = 100.0F - operation.progress;
            percent = (completed * 100) + (operation.progress + percentThisUpload
                    * operation.currentProgress / 100);
            // With 2 of 4 items done, that becomes (200 + 60) / 4 = 65.
            percent = (percent / operation.totalItems);
            notifications = this.notifications;
            Context context = notifications.context;
            // The count shown is completed plus one, so with 2 done it is formatted as 3 of 4.
            completed = 1 + completed;
            int total = operation.totalItems;

            String numText = notifications.notificationBuilder.formatProgress(context, completed, total);
            notifications = this.notifications;
            String title = UploadNotificationManager.formatTitle(notifications, numText, operation);
            PendingIntent pendingIntent = UploadNotificationManager.buildIntent(this.notifications, operation);
            Notification notification = notifications.notificationFactory
                    .createNotification(((UploadEvent) update), (int) percent, title, pendingIntent);
            UploadNotificationManager.showNotification(this.notifications, operation, notification);
            // Batch progress is reported scaled by ten, whatever the event state.
            UploadNotificationManager.updateProgress(this.notifications, operation, (int) (percent * 10.0F));
            return;
        }
        float percentThisUpload = 100.0F - operation.progress;
        // Uses the same blend as the batch path, without averaging over items.
        percent = operation.progress + percentThisUpload
                * operation.currentProgress / 100;
        if (!operation.suppressNotification) {
            notifications = this.notifications;
            UploadNotificationFactory factory = notifications.notificationFactory;
            int progress = (int) percent;
            String caption = operation.caption;
            String text;
            // An empty or null caption leaves the notification text null; otherwise appendCaption
            // fills a builder sized to the caption.
            if (StringUtil.isNullOrEmpty(caption)) {
                text = null;
            } else {
                StringBuilder builder = new StringBuilder(caption.length());
                UploadNotificationManager.appendCaption(caption, builder);
                text = builder.toString();
            }
            PendingIntent pendingIntent = UploadNotificationManager.buildIntent(this.notifications, operation);
            Notification notification = factory.createNotification(update, progress, text, pendingIntent);
            UploadNotificationManager.showNotification(this.notifications, operation, notification);
        }
        Integer integer = update.state;
        // Runs even when the notification was suppressed, so progress is still reported.
        if (integer == AbrState.STATE_UPLOADING || integer == AbrState.STATE_PENDING) {
            UploadNotificationManager.updateProgress(this.notifications, operation, (int) (percent * 10.0F));
        }
    }


}
