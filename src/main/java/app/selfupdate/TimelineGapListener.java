/*
 * Forwards player state changes and errors to the hero player's listeners, and on each timeline
 * change turns the first timeline window and the loaded manifest into messages on the controller's
 * handler. The listener remembers the previous window bounds in seconds to count repeats. It
 * publishes each manifest into the shared holder under that holder's lock. It also compares
 * gap-list sizes with the previous call, so gap updates go out only when the count changes. Most
 * other callbacks are empty.
 */
package app.selfupdate;

import android.os.SystemClock;

import com.facebook.video.heroplayer.ipc.VideoPlayRequest;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

public final class TimelineGapListener implements PlayerEventListener {
   public final HeroPlayerContext player;
   private final TimelineWindow timelineWindow = new TimelineWindow();
   /**
    * Both bounds start at zero, so a first window whose start and end both round down to zero
    * seconds counts as a repeat.
    */
   private long previousWindowStartSec;
   private long previousWindowEndSec;
   /**
    * Counts consecutive timeline changes whose second-rounded window is unchanged, and goes back
    * to 0 when the window moves.
    */
   public int repeatCount = 0;
   private PlayerOptions currentManifest;
   /**
    * Holds the gap list from the previous call. It is null when no dynamic manifest or
    * representation supplied one, and only its size is compared.
    */
   private List previousGaps = null;

   public TimelineGapListener(final HeroPlayerContext player) {
      this.player = player;
   }

   @Override
   public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
      // Passes the event to every registered listener in iteration order.
      for (final HeroPlayerListener listener : this.player.listeners) {
         listener.onPlayerStateChanged(playWhenReady, playbackState);
      }
   }

   @Override
   public void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
   }

   @Override
   public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason) {
      // Non-PlayerOptions manifests and empty timelines leave all tracked state untouched.
      if (!(manifest instanceof PlayerOptions) || timeline.isEmpty()) {
         return;
      }

      VideoPlayRequest request = this.player.videoPlayRequest;
      if (request == null || request.dataSource == null || !request.isValid()) {
         return;
      }

      // Only window 0 is read, and its bounds are truncated to whole seconds: a start of 12,345 ms
      // with a duration of 10,000 ms gives a start of 12 and an end of 22.
      timeline.getWindow(0, this.timelineWindow, false, 0L);
      final long startTimeMs = this.timelineWindow.startTimeMs;
      final long endTimeMs = startTimeMs + this.timelineWindow.durationMs;
      final long windowStartSec = startTimeMs / 1000L;
      final long windowEndSec = endTimeMs / 1000L;

      // Message 15: timeline window end (seconds) and how often the same window repeated
      if (windowStartSec == this.previousWindowStartSec && windowEndSec == this.previousWindowEndSec) {
         this.repeatCount++;
         final PlayerController controller = this.player.controllerCallback.controller;
         PlayerController.sendMessage(controller, controller.handler.obtainMessage(15, new long[]{windowEndSec, this.repeatCount}));
      } else {
         this.previousWindowStartSec = windowStartSec;
         this.previousWindowEndSec = windowEndSec;
         final PlayerController controller = this.player.controllerCallback.controller;
         PlayerController.sendMessage(controller, controller.handler.obtainMessage(15, new long[]{windowEndSec, 0L}));
         this.repeatCount = 0;
      }

      this.currentManifest = (PlayerOptions) manifest;
      ManifestHolder manifestHolder = this.player.manifestHolder;
      if (manifestHolder != null) {
         // Locking the holder lets readers that synchronize on the same object see the new
         // manifest.
         synchronized (manifestHolder) {
            manifestHolder.manifest = this.currentManifest;
         }
      }

      PlayerOptions loadedManifest = this.currentManifest;
      if (loadedManifest == null) {
         return;
      }

      List gaps = null;
      if (loadedManifest.isDynamic && loadedManifest.periods.size() >= 1) {
         ManifestPeriod period = loadedManifest.getPeriod(0);
         // Returns the adaptation set index for type 2, or -1 when the first period has none.
         int videoIndex = period.getAdaptationSetIndex(2);
         if (videoIndex != -1) {
            AdaptationSet adaptationSet = (AdaptationSet) period.adaptationSets.get(videoIndex);
            if (!adaptationSet.representations.isEmpty()) {
               final Representation representation = (Representation) adaptationSet.representations.get(0);
               // Gaps come from the first representation only, relative to the manifest's
               // presentation time.
               gaps = representation.getGaps(loadedManifest.presentationTimeMs);
            }
         }
      }

      // A message goes out only when gaps first appear or their count changes. Three gaps followed
      // by three different gaps sends nothing, and going from a list to null sends nothing either.
      if ((this.previousGaps == null && gaps != null) || (this.previousGaps != null && gaps != null && this.previousGaps.size() != gaps.size())) {
         // Lists longer than the configured limit are logged as a manifest error instead of being
         // delivered.
         if (gaps.size() > this.player.config.maxNumGapsToNotify) {
            final PlayerController controller = this.player.controllerCallback.controller;
            final String message = String.format("Too many gaps received for videoId %s. NumGaps: %d",
                  controller.currentRequest == null ? null : controller.currentRequest.dataSource.videoId, Integer.valueOf(gaps.size()));
            controller.errorLogger.logError(ErrorSource.MANIFEST.toString(), message);
         } else {
            // Message 21: updated list of manifest gaps
            final PlayerController controller = this.player.controllerCallback.controller;
            PlayerController.sendMessage(controller, controller.handler.obtainMessage(21, gaps));
         }
      }

      // The list is stored even when it is null, so the next comparison uses the latest result.
      this.previousGaps = gaps;

      // Message 17: manifest timestamps together with the current elapsed realtime
      final PlayerController controller = this.player.controllerCallback.controller;
      // Sent on every processed change, whether or not gaps exist. The values are start,
      // presentation time, duration and offset, plus the realtime clock read at send time.
      PlayerController.sendMessage(controller, controller.handler.obtainMessage(17, new long[]{this.currentManifest.manifestStartMs, this.currentManifest.presentationTimeMs, this.currentManifest.manifestDurationMs, this.currentManifest.manifestOffsetMs, SystemClock.elapsedRealtime()}));
   }

   @Override
   public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {
   }

   @Override
   public void onMetadata(final DataSourceException metadata) {
   }

   @Override
   public void onSeekProcessed() {
   }

   @Override
   public void onLoadingChanged(final boolean isLoading) {
   }

   @Override
   public void onRepeatModeChanged(final int repeatMode) {
   }

   @Override
   public final void onPlayerError(PlaybackException exception) {
      ErrorSource errorSource;
      int type = exception.type;
      // Types 0, 1 and 2 map to source, renderer and unexpected. Any other type leaves the source
      // null, and listeners still receive the error.
      if (type != 0) {
         if (type != 1) {
            if (type != 2) {
               errorSource = null;
            } else {
               errorSource = ErrorSource.EXOPLAYER2_UNEXPECTED;
            }
         } else {
            errorSource = ErrorSource.EXOPLAYER2_RENDERER;
         }
      } else {
         errorSource = ErrorSource.EXOPLAYER2_SOURCE;
      }

      exception.getCause();

      for (HeroPlayerListener listener : this.player.listeners) {
         listener.onError(errorSource, exception);
      }
   }
}
