/*
 * Shows download progress notifications for saved videos. showNotification prepares a notification
 * builder for a video, titled with the story owner's name, and stores it in notifications without
 * posting it. onDownloadEvent later updates and posts that builder for each status event, or
 * cancels and forgets it. Both run under this object's lock because they share the notifications
 * map. Videos without a stored builder get no notification updates.
 */
package app.selfupdate;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.graphql.enums.GraphQLCollectionCurationReferrerTag;
import com.facebook.graphql.model.GraphQLActor;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.video.downloadmanager.EventSubscriber;
import com.facebook.video.downloadmanager.db.SavedVideoDbHelper;

import java.util.HashMap;

import javax.inject.Singleton;

@Singleton
public final class VideoDownloadNotifier implements EventSubscriber {
  public static volatile VideoDownloadNotifier instance;
  public final SavedVideosIntentFactory intentFactory;
  public final NotificationSettings notificationSettings;
  public final Context context;
  private final SavedVideoDbHelper dbHelper;
  public final NotificationManager notificationManager;
  /**
   * Maps a video id to its NotificationBuilder. showNotification adds the entry and a
   * DOWNLOAD_NOT_REQUESTED event removes it.
   */
  public HashMap notifications;

  public VideoDownloadNotifier(Injector injector, Context context, ServiceEventDispatcher eventDispatcher) {
    new ScopeState(1, injector);
    this.intentFactory = SavedVideosIntentFactory.getInstance(injector);
    this.notificationSettings = NotificationSettings.getInstance(injector);
    this.dbHelper = SavedVideoDbHelper.A01(injector);
    this.context = context;
    this.notificationManager = (NotificationManager) context.getSystemService("notification");
    eventDispatcher.register(this);
    this.notifications = new HashMap<>();
  }

  public final synchronized void showNotification(String videoId) {
    // Any failure looking up the record or its first actor, including an empty actor list, is
    // logged and leaves ownerName empty, which skips the notification.
    String ownerName = "";
    try {
      SavedStoryRecord record = this.dbHelper.A0I(videoId);
      if (record != null) {
        GraphQLStory story = record.getStory();
        if (story != null) {
          ownerName = ((GraphQLActor) story.AM1().get(0)).AKw();
        }
      }
    } catch (Exception e) {
      Logger3.logError("com.facebook.video.downloadmanager.db.SavedVideoDbHelper", "exception in getting video owner name", e);
    }

    // A video that already has a builder is left alone, so repeated calls don't reset its state.
    if (!TextUtils.isEmpty(ownerName) && !this.notifications.containsKey(videoId)) {
      DownloadRecord downloadRecord = this.dbHelper.A0G(videoId);
      // The title is one of two string resources: the second only when a download record exists
      // and is complete, the first otherwise.
      int titleResId = 2131889129;
      if (downloadRecord != null) {
        titleResId = 2131889122;
        if (!downloadRecord.isComplete) {
          titleResId = 2131889129;
        }
      }
      String title = this.context.getString(titleResId, ownerName);
      NotificationBuilder builder = NotificationBuilderFactory.create(this.context);
      builder.setContentIntent(PendingIntents.getActivity(this.context, 0, this.intentFactory.createIntent(GraphQLCollectionCurationReferrerTag.A0X), 134217728));
      builder.setSmallIcon(2131235338);
      builder.setContentTitle(title);
      if (Build.VERSION.SDK_INT >= 21) {
        builder.color = ColorResolver.resolve(this.context, ColorToken.ACCENT);
      }
      this.notifications.put(videoId, builder);
    }
  }

  @Override
  public final void registerEvents(EventTypeRegistry eventTypes) {
    eventTypes.add(84);
  }

  @Override
  public final void onDownloadEvent(ServiceEvent downloadEvent) {
    if (downloadEvent.getType() == 84) {
      DownloadStatusEvent statusEvent = (DownloadStatusEvent) downloadEvent;
      String videoId = statusEvent.videoId;
      DownloadStatus status = statusEvent.status;
      synchronized (this) {
        if (this.notifications.containsKey(videoId)) {
          NotificationBuilder builder = (NotificationBuilder) this.notifications.get(videoId);
          if (status.state == DownloadState.DOWNLOAD_NOT_REQUESTED) {
            // Cancels by the same tag and id 0 used by notify below, then drops the builder, so
            // later events for this video are ignored until showNotification runs again.
            this.notificationManager.cancel(StringUtils2.concat("VideoDownloadNotification_", videoId), 0);
            this.notifications.remove(videoId);
          } else {
            // Branches on the enum ordinal, so reordering the DownloadState constants changes
            // which case runs.
            switch (status.state.ordinal()) {
              case 2:
                builder.setContentText(this.context.getString(2131889123));
                builder.setProgress(0, 0, false);
                builder.priority = 1;
                boolean alertsEnabled = false;
                // Defaults are set only when both settings checks pass.
                if (NotificationSettings.isEnabled(this.notificationSettings) && NotificationSettings.isAlertEnabled(this.notificationSettings)) {
                  alertsEnabled = true;
                }
                if (alertsEnabled) {
                  builder.setDefaults(-1);
                }
                builder.setAutoCancel(true);
                break;
              case 4:
                builder.setContentText(this.context.getString(2131889125));
                builder.setProgress(0, 0, false);
                builder.priority = 1;
                builder.setAutoCancel(true);
                break;
              default:
                builder.setContentText(this.context.getString(2131889126));
                // Percent done multiplies by a long before dividing: 2,500,000 of 10,000,000 bytes
                // gives 25, and 2,499,999 gives 24. A total of 0 or less gives progress 0 with the
                // last flag true.
                builder.setProgress(100, status.totalBytes > 0 ? (int) ((status.downloadedBytes * 100L) / status.totalBytes) : 0, status.totalBytes <= 0);
                break;
            }
            // Posting with the same tag and id replaces the video's earlier notification.
            this.notificationManager.notify(StringUtils2.concat("VideoDownloadNotification_", videoId), 0, builder.build());
          }
        }
      }
    }
  }
}
