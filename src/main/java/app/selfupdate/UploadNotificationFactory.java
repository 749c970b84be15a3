/*
 * Builds Android upload notifications on the media upload channel from an upload event, a percent
 * and a text. createNotification takes the title and subtext from the manager's notification
 * builder. It then picks an indeterminate bar while publishing, a determinate bar for positive
 * progress, or no bar at all. Every build holds one lock and marks the notification ongoing unless
 * isNetworkWaiting reports true for the operation.
 */
package app.selfupdate;

import android.app.Notification;
import android.app.PendingIntent;

import com.facebook.photos.upload.operation.UploadOperation;

public final class UploadNotificationFactory {
    public final UploadNotificationManager notifications;
    /**
     * Guards every NotificationBuilder use in this factory, so builds from different threads run
     * one at a time.
     */
    private final Object lock;

    public UploadNotificationFactory(UploadNotificationManager manager) {
        this.notifications = manager;
        this.lock = new Object();
    }

    private Notification buildNotification(PendingIntent intent,
                                           String title, String text, String subText, int progress, boolean indeterminate,
                                           UploadOperation operation) {
        synchronized (this.lock) {
            NotificationBuilder builder = new NotificationBuilder(notifications.context, "media_upload_notification_channel_id");
            // The maximum is 100, so progress is read as a percent.
            builder.setProgress(100, progress, indeterminate);
            builder.setContentIntent(intent);
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.subText = NotificationBuilder.formatText(subText);
            UploadNotificationManager manager = notifications;
            builder.setSmallIcon(2131235339);
            NotificationBuilder.setFlag(builder, Notification.FLAG_ONGOING_EVENT, !UploadNotificationManager.isNetworkWaiting(
                    manager, operation));
            // Only-alert-once keeps repeated progress updates from alerting the user again.
            NotificationBuilder.setFlag(builder, Notification.FLAG_ONLY_ALERT_ONCE, true);
            return builder.build();
        }
    }

    public final Notification createNotification(UploadEvent event, int progress, String text, PendingIntent intent) {
        UploadOperation operation = event.operation;
        UploadNotificationManager manager = notifications;
        String title = manager.notificationBuilder.getTitle(manager.context, operation,
                event.state == AbrState.STATE_PENDING);
        manager = notifications;
        String subText = manager.notificationBuilder.getDefaultText(
                manager.context);
        if (operation.isHidden() || UploadNotificationManager.isNetworkWaiting(
                        notifications, operation)) {
            // Hidden or network-waiting operations get an empty subtext instead of the default
            // text.
            subText = "";
        }
        if (event.state == AbrState.STATE_PUBLISHING) {
            return buildNotification(intent, title, text, subText, 0, true, operation);
        } else if (progress > 0) {
            return buildNotification(intent, title, text, subText, progress, false, operation);
        } else {
            // Builds without a progress bar and without a subtext, so the subtext worked out above
            // is not used here.
            synchronized (lock) {
                NotificationBuilder builder = new NotificationBuilder(notifications.context, "media_upload_notification_channel_id");
                builder.setContentIntent(intent);
                NotificationBuilder.setFlag(builder, Notification.FLAG_ONGOING_EVENT, !UploadNotificationManager.isNetworkWaiting(notifications, operation));
                builder.setSmallIcon(2131235339);
                builder.setContentTitle(title);
                builder.setContentText(text);
                NotificationBuilder.setFlag(builder, Notification.FLAG_ONLY_ALERT_ONCE, true);
                return builder.build();
            }
        }
    }

}
