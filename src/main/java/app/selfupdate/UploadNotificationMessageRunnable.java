/*
 * When run, wraps the stored id in a MessageResource and posts it through the notification
 * manager's notifier.
 */
package app.selfupdate;

public final class UploadNotificationMessageRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.photos.upload.manager.UploadNotificationManager$1";
    public final UploadNotificationManager notifications;
    /**
     * Passed to MessageResource as its id when run.
     */
    public final int notificationId;
    
    /**
     * Stores the manager and id as given; nothing is posted until run is called.
     */
    public UploadNotificationMessageRunnable(UploadNotificationManager uploadNotificationManager, int i) {
        this.notifications = uploadNotificationManager;
        this.notificationId = i;
    }
    
    @Override
    public final void run() {
        UploadNotificationMessageRunnable uploadNotificationMessageRunnable = this;
        MessageResource messageResource = new MessageResource(uploadNotificationMessageRunnable.notificationId);
        uploadNotificationMessageRunnable.notifications.notifier.post(messageResource);
    }
}
