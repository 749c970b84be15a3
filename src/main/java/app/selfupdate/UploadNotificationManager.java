/*
 * Posts one system notification per upload on a low-importance channel created at construction,
 * with the waterfall id as the tag and its hash as the id. Progress subscribers on the event bus
 * feed the progress kept here in tenths of a percent. updateNotification shows a waiting or failed
 * upload with that progress, and showUploadState shows the final outcome and clears the stored
 * progress. The static helpers build the caption text and the tap intent to the upload dialogs for
 * both paths.
 */
package app.selfupdate;

import X.UploadNotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.photos.upload.dialog.UploadDialogsActivity;
import com.facebook.photos.upload.operation.UploadOperation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The notifications of uploads (service 40996): one per upload, keyed by its waterfall id. It
 * shows the progress posted on the event bus (its subscribers are registered at construction), a
 * failed upload waiting for a retry or for the network, and the final state; tapping one opens the
 * upload dialogs for it. Toasts go through the notifier.
 */
public class UploadNotificationManager {
    public static final String CHANNEL_ID = "media_upload_notification_channel_id";

    public final ScopeState scopeState;
    public final Context context;
    public final UploadNotificationBuilder notificationBuilder = new UploadNotificationBuilder();
    public final UploadNotificationFactory notificationFactory;
    /**
     * A handler on the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EventBus eventBus;
    public final ErrorReporter2 errorReporter;
    public final UploadSessionManager notifier;
    public final boolean loggingEnabled;
    private final NotificationManager notificationManager;
    /** Progress of each upload in tenths of a percent, by waterfall id. */
    private final Map<String, Integer> progressTenths = new ConcurrentHashMap<>();

    public UploadNotificationManager(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
        this.context = ContextProvider.getApplicationContext(injector);
        this.eventBus = (EventBus) ServiceLocator.lookup(-1, 8944, injector);
        this.errorReporter = (ErrorReporter2) ServiceLocator.lookup(-1, 9850, injector);
        this.notifier = UploadSessionManager.getInstance(injector);
        this.loggingEnabled = DebugLog.isEnabled();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists keeps that channel, so repeating this on
        // every construction does not reset the user's channel settings.
        this.notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.upload_channel_name), NotificationManager.IMPORTANCE_LOW));
        this.notificationFactory = new UploadNotificationFactory(this);
        // The subscribers are made only after every field is set, because each one is handed this
        // manager.
        eventBus.subscribe(new UploadProgressEventSubscriber(this));
        eventBus.subscribe(new UploadBatchProgressSubscriber(this));
    }

    private static int idOf(UploadOperation operation) {
        // A notification is identified by tag and id together, so two waterfall ids whose hashes
        // collide still get separate notifications.
        return operation.waterfallId.hashCode();
    }

    /** A failed upload that will go on by itself once the network is back. */
    public static boolean isNetworkWaiting(UploadNotificationManager manager, UploadOperation operation) {
        // Both must hold: a network error, and a retry state that allows an automatic retry.
        return operation.isNetworkError() && operation.retryState.mayAutoRetry;
    }

    /** An upload still under way: not stopped by a failure. */
    public static boolean isOngoing(UploadNotificationManager manager, UploadOperation operation) {
        return operation.interruptionCause == null;
    }

    public static void showNotification(UploadNotificationManager manager, UploadOperation operation,
            Notification notification) {
        manager.notificationManager.notify(operation.waterfallId, idOf(operation), notification);
    }

    public void cancelNotification(UploadOperation operation) {
        notificationManager.cancel(operation.waterfallId, idOf(operation));
        // With the stored progress cleared, a later notification for the same upload starts at 0.
        progressTenths.remove(operation.waterfallId);
    }

    /** Keeps the upload's progress, in tenths of a percent. */
    public static void updateProgress(UploadNotificationManager manager, UploadOperation operation, int tenths) {
        manager.progressTenths.put(operation.waterfallId, tenths);
    }

    /** The progress kept for the upload in tenths of a percent, 0 when none. */
    public int getProgress(UploadOperation operation) {
        Integer tenths = progressTenths.get(operation.waterfallId);
        // Example: a stored 457 shows as 45.7% of the bar's maximum of 1000, and nothing stored
        // gives 0.
        return tenths == null ? 0 : tenths;
    }

    /** The text with the upload's caption after it, when it has one. */
    public static String buildContentText(UploadNotificationManager manager, String text, UploadOperation operation) {
        if (StringUtil.isNullOrEmpty(operation.caption)) {
            // A null or empty caption leaves the text as it is.
            return text;
        }
        StringBuilder builder = new StringBuilder(text).append(": ");
        appendCaption(operation.caption, builder);
        return builder.toString();
    }

    /** Appends the caption's first line, at most 80 characters of it. */
    public static void appendCaption(String caption, StringBuilder builder) {
        // Example: a first line of 100 characters becomes its first 80 plus "…", and everything
        // after the first newline is dropped.
        int end = caption.indexOf('\n');
        String line = end < 0 ? caption : caption.substring(0, end);
        builder.append(line.length() > 80 ? line.substring(0, 80) + "\u2026" : line);
    }

    /** The title for an upload of several items: the count text before the upload's title. */
    public static String formatTitle(UploadNotificationManager manager, String progressText, UploadOperation operation) {
        // Example: title T and progress text P give "T (P)".
        return manager.notificationBuilder.getTitle(manager.context, operation) + " (" + progressText + ")";
    }

    /** Opens the upload dialogs for the upload. */
    public static PendingIntent buildIntent(UploadNotificationManager manager, UploadOperation operation) {
        // NEW_TASK is needed because the activity is started from the application context and not
        // from an activity.
        Intent intent = new Intent(manager.context, UploadDialogsActivity.class)
                .putExtra(UploadDialogsActivity.EXTRA_WATERFALL_ID, operation.waterfallId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the upload's id, so each upload has its own pending intent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, and FLAG_IMMUTABLE stops the
        // receiver from changing it.
        return PendingIntent.getActivity(manager.context, idOf(operation), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent buildContentIntent(UploadNotificationManager manager, UploadOperation operation) {
        return buildIntent(manager, operation);
    }

    /** Shows where a failed or waiting upload stands: waiting for the network, or failed. */
    public void updateNotification(UploadOperation operation) {
        // A hidden upload gets no notification.
        if (operation.isHidden()) {
            return;
        }
        boolean waiting = isNetworkWaiting(this, operation);
        NotificationBuilder builder = new NotificationBuilder(context, CHANNEL_ID);
        builder.setSmallIcon(2131235339);
        builder.setContentTitle(context.getString(waiting ? R.string.upload_waiting_title
                : R.string.upload_failed_title));
        // The text is the retry prompt when the upload can be retried and the failed text when it
        // cannot, followed by the caption.
        builder.setContentText(buildContentText(this, context.getString(operation.canRetry()
                ? R.string.upload_tap_to_retry : R.string.upload_failed_text), operation));
        builder.setContentIntent(buildIntent(this, operation));
        if (waiting) {
            // The bar's maximum of 1000 matches the tenths-of-a-percent scale, and the bar is
            // determinate.
            builder.setProgress(1000, getProgress(operation), false);
        }
        // Not ongoing, so the user can dismiss it; only-alert-once keeps a repost for the same
        // upload from alerting again.
        NotificationBuilder.setFlag(builder, Notification.FLAG_ONGOING_EVENT, false);
        NotificationBuilder.setFlag(builder, Notification.FLAG_ONLY_ALERT_ONCE, true);
        showNotification(this, operation, builder.build());
    }

    /**
     * Shows how the upload ended: posted, failed, or still being processed (timed out waiting for
     * its story); the session id and result are logged with it.
     */
    public void showUploadState(UploadOperation operation, String sessionId, CreateMutationResult result, Integer state) {
        int title;
        // There are three outcomes: success shows posted, a timeout shows processing, and every
        // other state shows failed.
        if (state == AbrState.STATE_FETCH_SUCCEEDED) {
            title = R.string.upload_posted_title;
        } else if (state == AbrState.STATE_FETCH_TIMED_OUT) {
            title = R.string.upload_processing_title;
        } else {
            title = R.string.upload_failed_title;
        }
        ((StoryLogger) ServiceLocator.get(0, 16604, scopeState)).logEventWithDetail(operation.waterfallId,
                "UploadNotificationManager", "show_upload_state", sessionId + " " + (result == null ? null : result.storyId));
        NotificationBuilder builder = new NotificationBuilder(context, CHANNEL_ID);
        builder.setSmallIcon(2131235339);
        builder.setContentTitle(context.getString(title));
        builder.setContentText(buildContentText(this, notificationBuilder.getDefaultText(context), operation));
        builder.setContentIntent(buildIntent(this, operation));
        // Auto-cancel removes the notification when it is tapped.
        builder.setAutoCancel(true);
        // The final state is shown, so the stored progress is dropped.
        progressTenths.remove(operation.waterfallId);
        showNotification(this, operation, builder.build());
    }

    public void notifyPublishFailed(UploadOperation operation) {
        // Reuses the final-state path with the failed state and no result, so the logged detail
        // ends in "null".
        showUploadState(operation, operation.getComposerSessionId(), null, AbrState.STATE_FETCH_FAILED);
    }
}
