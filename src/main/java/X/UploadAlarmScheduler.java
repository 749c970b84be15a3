/*
 * Keeps at most one pending retry alarm, whose broadcast reaches ConnectivityChangeReceiver with
 * ACTION_RETRY; the upload manager must be assigned before any call has an effect.
 */
package X;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.receiver.ConnectivityChangeReceiver;

/**
 * Schedules the retry of failed uploads (service 9306): one alarm, moved to the latest time asked,
 * which wakes the upload manager through its receiver.
 */
public final class UploadAlarmScheduler {
    public static final String ACTION_RETRY = "app.selfupdate.UPLOAD_RETRY_ALARM";

    private final Context context;
    /**
     * Assigned after construction; while it is null, scheduleRetryAt returns without scheduling.
     */
    public UploadManager uploadManager;

    public UploadAlarmScheduler(Context context) {
        this.context = context;
    }

    public synchronized void scheduleRetryAt(long timeMs) {
        if (uploadManager == null) {
            return;
        }
        // Every call builds an equal intent with request code 0 and FLAG_UPDATE_CURRENT, so
        // AlarmManager replaces the earlier alarm instead of adding another; the time of the last
        // call wins. timeMs is wall-clock time, and RTC_WAKEUP wakes the device when it passes.
        Intent intent = new Intent(context, ConnectivityChangeReceiver.class).setAction(ACTION_RETRY);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, timeMs, pending);
    }
}
