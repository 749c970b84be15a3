/*
 * Builds and posts one notification for each downloaded operation: a channel on API 26 and later
 * named with the app's label, and a tap intent that relaunches the app with the operation's UUID.
 * The notification's tag is that UUID, so a later call for the same operation replaces the earlier
 * notification instead of adding another.
 */
package app.selfupdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Tells the user that an update downloaded in the background is ready to install; the
 * notification opens the app's launcher screen (the self-update screen) on that operation.
 */
public final class UpdateNotifier {
    private static final String CHANNEL_ID = "selfupdate";
    private final Context context;

    public UpdateNotifier(Context context) {
        this.context = context;
    }

    public final void notifyDownloaded(Operation operation) {
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = this.context.getString(this.context.getApplicationInfo().labelRes);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels are required from API 26; creating a channel with an existing id does not
            // add a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this.context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this.context);
        }
        Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName())
                .putExtra(UpdateTaskManager.EXTRA_OPERATION_UUID, operation.operationUuid);
        // Every PendingIntent uses request code 0, so FLAG_UPDATE_CURRENT puts the newest UUID
        // extra into an existing matching intent; FLAG_IMMUTABLE is required from API 31.
        builder.setSmallIcon(R.drawable.selfupdate_notification_icon)
                .setContentTitle(this.context.getString(R.string.selfupdate_install_notification_title, appName))
                .setContentText(this.context.getString(R.string.selfupdate_install_prompt_message, appName))
                .setContentIntent(PendingIntent.getActivity(this.context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        // The pair of UUID tag and id 0 identifies the notification; auto-cancel removes it when
        // tapped.
        manager.notify(operation.operationUuid, 0, builder.build());
    }
}
