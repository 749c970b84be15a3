/*
 * Turns HeroPlayerListener playback callbacks into updates on a GrootPlayer and the
 * GrootPlayerImpl reached through its listenerImpl. Callbacks fan out to three places: tasks
 * queued on the player's GrootPlayerLogger when one exists, events posted on the VideoEventBus
 * held in eventBusRef when it is set, and direct writes to shared refs, flags, counters and the
 * PlayingTimer. The start, pause, cancel, error and completion callbacks also drive the player's
 * lifecycle: setPlaying and resetState, heartbeat and timer scheduling, media-session tracking,
 * replica failover, 403 retries and release after an error. Most longer callbacks wrap their body
 * in Tracer.A03 with a matching Tracer.A02 in a finally block, so the pair stays balanced even
 * when the body throws or returns early.
 */
package app.selfupdate;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.debug.tracer.Tracer;
import com.facebook.video.engine.api.VideoDataSource;
import com.facebook.video.engine.api.VideoPlayerParams;
import com.facebook.video.heroplayer.ipc.LiveState;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.ipc.ServicePlayerState;
import com.google.common.collect.ImmutableMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state of its own besides the player reference, so every callback reads and writes state
 * owned by that GrootPlayer and its listenerImpl.grootPlayer.
 */
public final class GrootHeroPlayerListener implements HeroPlayerListener {
   public final GrootPlayer player;

   public GrootHeroPlayerListener(GrootPlayer player) {
      this.player = player;
   }

   /**
    * Schedules the logger's first heartbeat message. It is called after buffering stops and after
    * playback starts, and does nothing when there is no logger or the player has not started.
    */
   private void startHeartbeat(String reason) {
      GrootPlayerLogger logger = this.player.playerLogger;
      if(logger != null) {
         if(this.player.started.get()) {
            boolean heartbeatEnabled;
            // A heartbeatIntervalMs of zero or below turns heartbeats off. For example, 0 skips
            // scheduling, while 5000 posts the message five seconds later.
            if(logger.config.heartbeatIntervalMs > 0) {
               heartbeatEnabled = true;
            } else {
               heartbeatEnabled = false;
            }

            if(heartbeatEnabled) {
               logger.addBreadcrumb("clean up to start");
               DebugLog.log("GrootPlayerLogger", "PlayerId %d Start heartbeat for vid %s, reason: %s", new Object[]{logger.player.playerInfo.playerId, logger.videoId, reason});
               Handler handler = logger.handler;
               // The message uses what value 1 and carries the reason string as its obj, so the
               // logger's handler can tell which callback started the heartbeat.
               handler.sendMessageDelayed(handler.obtainMessage(1, reason), logger.config.heartbeatIntervalMs);
            }
         }
      }
   }

   @Override
   public final void onSubtitleTracksChanged(List tracks) {
      // Subtitle changes only notify listeners. The new track list is not stored here.
      VideoEventBus eventBus = (VideoEventBus)this.player.listenerImpl.grootPlayer.eventBusRef.get();
      if(eventBus != null) {
         eventBus.post(new SubtitleTracksEvent());
      }

   }

   @Override
   public final void onCodecChanged(String name, boolean isVideo, long timeMs) {
      // The codec name goes into the video or audio ref depending on isVideo. timeMs is ignored.
      if(isVideo) {
         this.player.videoSessionIdRef.set(name);
      } else {
         this.player.audioSessionIdRef.set(name);
      }
   }

   /**
    * Updates the stored track list and the format strings, posts change events, and queues a
    * format task for the logger.
    */
   @Override
   public final void onDownstreamFormatChanged(ParcelableFormat format, long positionMs, String reason, List tracks) {
      GrootPlayerListenerImpl listenerImpl = this.player.listenerImpl;
      // Later reads of currentTracks call size() and containsAll on it, so these steps expect
      // tracksRef to already hold a list.
      List currentTracks = (List)listenerImpl.grootPlayer.tracksRef.get();
      VideoEventBus eventBus = (VideoEventBus)listenerImpl.grootPlayer.eventBusRef.get();
      boolean hasEventBus = false;
      if(eventBus != null) {
         hasEventBus = true;
      }

      // Track order is ignored. The stored list is replaced only when the sizes differ or the
      // current list lacks a new entry, and a null tracks argument leaves the stored list alone.
      if(tracks != null && (tracks.size() != currentTracks.size() || !currentTracks.containsAll(tracks))) {
         // The tracks are copied into a new ArrayList, so later changes to the caller's list do
         // not reach tracksRef.
         ArrayList trackCopy = new ArrayList<>(tracks);
         listenerImpl.grootPlayer.tracksRef.set(trackCopy);
         if(hasEventBus) {
            eventBus.post(new TracksChangedEvent());
         }
      }

      VideoDebugInfo debugInfo = (VideoDebugInfo)listenerImpl.grootPlayer.debugInfoRef.get();
      // The mime type prefix decides which half of the description changes. A format that is
      // neither video nor audio, or a null format, leaves both halves as they were.
      if(format != null && format.mimeType.startsWith("video")) {
         // The bitrate is divided by 1000 using integer division. For example, a bitrate of
         // 2,500,500 at 1280x720 becomes "2500kbps, 1280x720, " followed by fbQualityLabel.
         listenerImpl.grootPlayer.videoFormatRef.set(StringFormatUtil.formatStrLocaleSafe("%dkbps, %dx%d, %s", Integer.valueOf(format.bitrate / 1000), Integer.valueOf(format.width), Integer.valueOf(format.height), format.fbQualityLabel));
         if(debugInfo != null) {
            debugInfo.width = format.width;
            debugInfo.height = format.height;
            debugInfo.playbackMos = format.fbPlaybackResolutionMos;
            debugInfo.playbackMosConfidence = format.fbPlaybackResolutionMosConfidence;
            debugInfo.protectedContent = format.fbIsProtectedContent;
            // The combined description is rebuilt from both refs, so a video change keeps the last
            // audio part, and the audio change below keeps the last video part.
            debugInfo.formatDescription = StringUtils2.concat((String)listenerImpl.grootPlayer.videoFormatRef.get(), (String)listenerImpl.grootPlayer.audioFormatRef.get());
         }
      } else if(format != null && format.mimeType.startsWith("audio")) {
         // The leading ", Audio: " lets the audio text sit directly after the video text. With a
         // 128000 bitrate, the combined text ends in ", Audio: 128kbps".
         listenerImpl.grootPlayer.audioFormatRef.set(StringFormatUtil.formatStrLocaleSafe(", Audio: %dkbps", Integer.valueOf(format.bitrate / 1000)));
         if(debugInfo != null) {
            debugInfo.formatDescription = StringUtils2.concat((String)listenerImpl.grootPlayer.videoFormatRef.get(), (String)listenerImpl.grootPlayer.audioFormatRef.get());
         }
      }

      // This is recomputed here so the debug event also covers calls where format was null or
      // neither video nor audio.
      String formatDescription = StringUtils2.concat((String)listenerImpl.grootPlayer.videoFormatRef.get(), (String)listenerImpl.grootPlayer.audioFormatRef.get());
      if(hasEventBus) {
         eventBus.post(new FormatChangedEvent());
         // The Format debug event is posted only when showDebugInfo is set. The MOS event also
         // needs showPlaybackMos and a debug info object.
         if(listenerImpl.grootPlayer.showDebugInfo) {
            eventBus.post(new DebugInfoEvent("Format", formatDescription));
            if(listenerImpl.grootPlayer.showPlaybackMos.get() && debugInfo != null) {
               eventBus.post(new DebugInfoEvent("Playback MOS", GrootPlayerImpl.formatMos(listenerImpl.grootPlayer, debugInfo.playbackMos, debugInfo.playbackMosConfidence)));
            }
         }
      }

      GrootPlayerLogger logger = this.player.playerLogger;
      if(logger != null) {
         // The logger task takes the position as an int, so the long positionMs is narrowed.
         GrootPlayerLogger.post(logger, new FormatChangedTask(logger, (int)positionMs, format, reason));
      }

   }

   @Override
   public final void onSeekStarted() {
      VideoEventBus eventBus = (VideoEventBus)this.player.listenerImpl.grootPlayer.eventBusRef.get();
      if(eventBus != null) {
         eventBus.post(new SeekStartedEvent());
      }

   }

   /**
    * Starting a new session ID first drops any media-session tracking, then renames the current
    * playback session if it is still active.
    */
   @Override
   public final void onSessionIdChanged(long positionMs, String sessionId) {
      GrootPlayerListenerImpl listenerImpl = this.player.listenerImpl;
      GrootPlayerImpl grootPlayer = listenerImpl.grootPlayer;
      if(grootPlayer.sessionTracker != null) {
         grootPlayer.playerParamsRef.get();
         MediaSessionTracker.clear(listenerImpl.grootPlayer.sessionTracker);
      }

      PlaybackSession session = (PlaybackSession)listenerImpl.grootPlayer.currentSessionRef.get();
      // The session ID is written only when isSessionActive accepts the session (passed with
      // false), so an inactive or absent session keeps its old ID.
      if(GrootPlayerImpl.isSessionActive(listenerImpl.grootPlayer, session, false)) {
         session.sessionId = sessionId;
      }

   }

   @Override
   public final void onSeekCompleted(int position) {
      GrootPlayerLogger logger = this.player.playerLogger;
      if(logger != null) {
         GrootPlayerLogger.post(logger, new SeekCompletedTask(logger, position));
      }

   }

   /**
    * Records a stall with the logger and then tells listeners that buffering has started.
    */
   @Override
   public final void onStartBuffering(ServicePlayerState playerState, LiveState liveState, boolean primaryFlag, boolean secondaryFlag) {
      Tracer.A03("GrootPlayer.HeroPlayerListenerImpl.onStartBuffering");

      try {
         GrootPlayerLogger logger = this.player.playerLogger;
         if(logger != null) {
            // The breadcrumb is added before the task is queued, so it is already present when the
            // stall task runs.
            logger.addBreadcrumb("stalling");
            // The clock reading is narrowed to an int because the logger tasks take int times.
            int now = (int)this.player.clock.now();
            GrootPlayerLogger.post(logger, new StallStartedTask(logger, now, playerState, liveState, primaryFlag, secondaryFlag));
         }

         VideoEventBus eventBus = (VideoEventBus)this.player.listenerImpl.grootPlayer.eventBusRef.get();
         if(eventBus != null) {
            eventBus.post(new BufferingStartedEvent());
         }
      } finally {
         Tracer.A02();
      }

   }

   /**
    * Notifies listeners first, then restarts the heartbeat, then queues the buffering-stop task
    * with the stall duration and both flags.
    */
   @Override
   public final void onStopBuffering(long durationMs, boolean primaryFlag, boolean secondaryFlag) {
      Tracer.A03("GrootPlayer.HeroPlayerListenerImpl.onStopBuffering");

      try {
         VideoEventBus eventBus = (VideoEventBus)this.player.listenerImpl.grootPlayer.eventBusRef.get();
         if(eventBus != null) {
            eventBus.post(new BufferingStoppedEvent());
         }

         this.startHeartbeat("buffering ends");
         GrootPlayerLogger logger = this.player.playerLogger;
         if(logger != null) {
            int now = (int)this.player.clock.now();
            GrootPlayerLogger.post(logger, new BufferingStopTask(logger, now, durationMs, primaryFlag, secondaryFlag));
         }
      } finally {
         Tracer.A02();
      }

   }

   @Override
   public final void onCacheRangesUpdated(List ranges) {
      // Stores the given list as is, with no copy, replacing any earlier ranges.
      this.player.listenerImpl.grootPlayer.cacheRanges = ranges;
   }

   /**
    * Queues the cancel task before resetState runs, then resets the player's state.
    */
   @Override
   public final void onVideoCancelled(long position, String reason) {
      Tracer.A03("GrootPlayer.HeroPlayerListenerImpl.onVideoCancelled");

      try {
         GrootPlayerLogger logger = this.player.playerLogger;
         if(logger != null) {
            GrootPlayerLogger.post(logger, new VideoCancelledTask(logger, (int)position, reason));
         }

         GrootPlayer.resetState(this.player);
      } finally {
         Tracer.A02();
      }

   }

   /**
    * Records the pause, marks the player as not playing and stops the three-second playing timer.
    */
   @Override
   public final void onVideoPaused(long position, long duration, int count, int otherCount, long timeMs, Integer extra, long lastPosition, String reason, int code, int otherCode) {
      Tracer.A03("GrootPlayer.HeroPlayerListenerImpl.onVideoPaused");

      try {
         GrootPlayer groot = this.player;
         // The position is saved from lastPosition before anything else, so later reads of the
         // player position see the pause point.
         groot.position = lastPosition;
         GrootPlayerLogger logger = groot.playerLogger;
         if(logger != null) {
            logger.addBreadcrumb("paused");
            // The cache ranges are read at pause time and handed to the task, so the task sees the
            // ranges as they were at this moment.
            List cacheRanges = logger.player.getCacheRanges();
            GrootPlayerLogger.post(logger, new VideoPausedTask(logger, cacheRanges, (int)position, (int)duration, count, otherCount, timeMs, extra, lastPosition, reason, code, otherCode));
         }

         GrootPlayer.setPlaying(this.player, false);
         GrootPlayer timerOwner = this.player;
         // Timer handling is skipped entirely when disablePlayingForThreeSecondsLogging is set,
         // which matches the start path below.
         if(!timerOwner.config.disablePlayingForThreeSecondsLogging) {
            PlayingTimer timer = timerOwner.playingTimer;
            // The timer is reset, its pending what-2 messages are removed, elapsed is set to 0 and
            // the status becomes UNKNOWN_OR_UNSET. This means a later start schedules from a clean
            // state.
            PlayingTimer.reset(timer);
            timer.removeMessages(2);
            timer.elapsed = 0;
            timer.mStatusAtomicRef.set(TimerStatus.UNKNOWN_OR_UNSET);
         }
      } finally {
         Tracer.A02();
      }

   }

   @Override
   public final void onVideoRequestedPlaying(String reason) {
      Tracer.A03("GrootPlayer.HeroPlayerListenerImpl.onVideoRequestedPlaying");

      try {
         GrootPlayerLogger logger = this.player.playerLogger;
         if(logger != null) {
            // The request time comes from the player's clock and is narrowed to int, as in the
            // buffering callbacks.
            int now = (int)this.player.clock.now();
            GrootPlayerLogger.post(logger, new VideoRequestedTask(logger, reason, now));
         }
      } finally {
         Tracer.A02();
      }

   }

   @Override
   public final void onVideoReleased() {
      GrootPlayerLogger logger = this.player.playerLogger;
      if(logger != null) {
         // Only a logger task is queued. No state is reset here.
         GrootPlayerLogger.post(logger, new VideoReleasedTask(logger));
      }

   }

   @Override
   public final void onVideoSizeChanged(int width, int height) {
      GrootPlayerListenerImpl listenerImpl = this.player.listenerImpl;
      // Only positive sizes are dispatched to VideoSizeTask, so a 0x0 report still posts
      // VideoSizeChangedEvent but sets no size.
      if(width > 0 && height > 0) {
         listenerImpl.grootPlayer.eventDispatcher.post(new VideoSizeTask(listenerImpl, width, height));
      }

      VideoEventBus eventBus = (VideoEventBus)listenerImpl.grootPlayer.eventBusRef.get();
      if(eventBus != null) {
         eventBus.post(new VideoSizeChangedEvent());
      }

   }

   @Override
   public final void onSurfaceInvalid(boolean whilePlaying, boolean suppressReport) {
      // A surface reported invalid while not playing is ignored completely.
      if(whilePlaying) {
         // When suppressReport is true, the error report is skipped but SurfaceInvalidTask is
         // still posted.
         if(!suppressReport) {
            PlaybackSession session = this.player.currentSession;
            if(whilePlaying) {
               // The report is tagged with the session's videoParams.A0Q, the BLACK_SCREEN source
               // and the reliability label of INVALID_SURFACE_WHEN_PLAYING.
               String videoId = session.videoParams.A0Q;
               ErrorLogger.log((ErrorLogger)session.errorLoggerRef.get(), videoId, ErrorSource.BLACK_SCREEN, ErrorCode.INVALID_SURFACE_WHEN_PLAYING.reliabilityLabel.getValue(), "Invalid video surface when playing");
            }
         }

         // The follow-up work runs through the shared main handler instead of on the calling
         // thread.
         GrootPlayer.mainHandler.post(new SurfaceInvalidTask(this));
      }

   }

   /**
    * Handles the start of playback. The GrootPlayerImpl bookkeeping runs only while the player is
    * started, while the logger task, timer, heartbeat, surface logging and setPlaying always run.
    */
   @Override
   public final void onVideoStartedPlaying(ServicePlayerState playerState, LiveState liveState, boolean primaryFlag, boolean secondaryFlag, String primaryInfo, String secondaryInfo) {
      Tracer.A03("GrootPlayer.HeroPlayerListenerImpl.onVideoStartedPlaying");

      try {
         if(this.player.started.get()) {
            GrootPlayerListenerImpl listenerImpl = this.player.listenerImpl;
            // A second trace section is nested inside the outer one. Its own finally closes it
            // before the outer steps continue.
            Tracer.A03("FbGrootPlayer.GrootPlayerListenerImpl.onVideoStartedPlaying");

            try {
               // The analytics timing and view hierarchy steps need isLoggingEnabled. The playback
               // event, session tracking and event posts below do not.
               if(GrootPlayerImpl.isLoggingEnabled(listenerImpl.grootPlayer)) {
                  GrootPlayerImpl stateOwner = listenerImpl.grootPlayer;
                  AnalyticsState analyticsState = GrootPlayerImpl.getAnalyticsState(stateOwner, stateOwner.getVideoId(), listenerImpl.grootPlayer.getPlayerOrigin());
                  GrootPlayerImpl trackerOwner = listenerImpl.grootPlayer;
                  EventTracker tracker = trackerOwner.eventLogger.getTracker(trackerOwner.getVideoId(), listenerImpl.grootPlayer.getPlayerOrigin());
                  // The start time is stored only when an analytics state and an enabled tracker
                  // exist and startTimeEnabled is on. The value is the uptime in milliseconds as a
                  // decimal string.
                  if(analyticsState != null && tracker != null && tracker.config.enabled && listenerImpl.grootPlayer.videoConfig.startTimeEnabled) {
                     long uptimeMillis = SystemClock.uptimeMillis();
                     analyticsState.timings.put(AnalyticsKey.START_TIME, Long.toString(uptimeMillis));
                  }

                  GrootPlayerImpl hierarchyOwner = listenerImpl.grootPlayer;
                  AnalyticsState hierarchyState = GrootPlayerImpl.getAnalyticsState(hierarchyOwner, hierarchyOwner.getVideoId(), hierarchyOwner.getPlayerOrigin());
                  // The hierarchy snapshot needs viewHierarchyEnabled, a live GrootPlayer in
                  // grootPlayerRef and an analytics state. It describes both the surface view's
                  // parent and the surface itself.
                  if(hierarchyOwner.videoConfig.viewHierarchyEnabled) {
                     GrootPlayer groot = (GrootPlayer)hierarchyOwner.grootPlayerRef.get();
                     if(groot != null && hierarchyState != null) {
                        View surfaceView = groot.surfaceView;
                        // A missing surface view is passed as a null parent rather than skipped.
                        String parentHierarchy = ViewHierarchyUtils.describe(surfaceView != null ? (View)surfaceView.getParent() : null);
                        String surfaceHierarchy = ViewHierarchyUtils.describe(hierarchyOwner.surface);
                        RichVideoPlayerParams currentParams = (RichVideoPlayerParams)hierarchyOwner.playerParamsRef.get();
                        String surfaceName = hierarchyState.surfaceName;
                        // A null surfaceName and a missing extras key are both stored as the
                        // literal string "null", so the logged update always has text in these
                        // fields.
                        String resolvedSurfaceName = surfaceName == null ? "null" : surfaceName;
                        ImmutableMap extras = currentParams.extras;
                        String extraKey = AnalyticsConstants.constString(282);
                        // currentParams.extras is read without a null check on currentParams, so
                        // this step expects playerParamsRef to be set.
                        String extraValue = extras.containsKey(extraKey) ? (String)currentParams.extras.get(extraKey) : "null";
                        hierarchyState.surfaceName = resolvedSurfaceName;
                        hierarchyState.extraTag = extraValue;
                        hierarchyState.hierarchy = surfaceHierarchy;
                        hierarchyState.viewHierarchy = parentHierarchy;
                        EventTracker hierarchyTracker = hierarchyOwner.eventLogger.getTracker(hierarchyOwner.getVideoId(), hierarchyOwner.getPlayerOrigin());
                        if(hierarchyTracker != null) {
                           hierarchyTracker.log(new AnalyticsUpdate(hierarchyState));
                        }
                     }
                  }
               }

               RichVideoPlayerParams richParams = (RichVideoPlayerParams)listenerImpl.grootPlayer.playerParamsRef.get();
               // Logs a video event with the short code 2 and the playback fields built under
               // "End", only when params with a video ID exist.
               if(richParams != null && richParams.getVideoId() != null) {
                  HashMap fields = new HashMap<>();
                  listenerImpl.grootPlayer.addPlaybackFields(fields, "End");
                  GrootPlayerImpl logOwner = listenerImpl.grootPlayer;
                  logOwner.eventLogger.logVideoEvent(((RichVideoPlayerParams)logOwner.playerParamsRef.get()).getVideoId(), (short)2, fields);
               }

               GrootPlayerImpl sessionOwner = listenerImpl.grootPlayer;
               MediaSessionTracker sessionTracker = sessionOwner.sessionTracker;
               if(sessionTracker != null) {
                  VideoPlayerParams params;
                  if(richParams != null) {
                     params = richParams.params;
                  } else {
                     params = null;
                  }

                  VideoPlayerParams trackedParams = sessionTracker.params;
                  // Tracking is restarted when nothing is tracked, when params are absent, when no
                  // task is pending, or when A0Q differs from the tracked params. The same A0Q
                  // with a pending task leaves the running session alone.
                  if(trackedParams == null || params == null || sessionTracker.pending == null || !trackedParams.A0Q.equals(params.A0Q)) {
                     MediaSessionTracker.clear(sessionTracker);
                     // After clearing, tracking starts again only for non-null params, so a start
                     // with no params just ends the old session.
                     if(params != null) {
                        PlayerOrigin origin = sessionOwner.getPlayerOrigin();
                        boolean fallback = false;
                        boolean shouldTrack;
                        // Origins whose value is on PlayerOriginAllowList.ALLOWED are never
                        // tracked. Any other origin, including a null one, asks SessionPolicy.
                        if(origin != null) {
                           String originValue = origin.value;
                           if(PlayerOriginAllowList.ALLOWED.contains(originValue)) {
                              shouldTrack = false;
                           } else {
                              // fallback is always false, so the second argument is simply whether
                              // A0O is non-null.
                              shouldTrack = ((SessionPolicy)ServiceLocator.get(1, 26657, sessionTracker.injector)).shouldTrack(params.A0b, params.A0O != null ? true : fallback);
                           }
                        } else {
                           shouldTrack = ((SessionPolicy)ServiceLocator.get(1, 26657, sessionTracker.injector)).shouldTrack(params.A0b, params.A0O != null ? true : fallback);
                        }

                        if(shouldTrack) {
                           sessionTracker.params = params;
                           // The owner is held through a WeakReference, so tracking does not keep
                           // the GrootPlayerImpl alive.
                           sessionTracker.grootRef = new WeakReference<>(sessionOwner);
                           SessionManager sessionManager = (SessionManager)ServiceLocator.get(0, 41766, sessionTracker.injector);
                           String videoId = params.A0Q;
                           boolean trackFlag = params.A0b;
                           String sourceName = params.A0N;
                           String sourceExtra = params.A0O;
                           SessionExecutor executor = sessionTracker.executor;
                           SessionTask task = new SessionTask(sessionManager, videoId, trackFlag, sourceName, sourceExtra, executor, false, sessionTracker);
                           // The task is submitted to the session manager's executor, and it is
                           // stored in pending right after. That stored task is what the check
                           // above uses to recognize a running session.
                           sessionManager.executor().execute(new SessionRunnable(sessionManager, task));
                           sessionTracker.pending = task;
                        }
                     }
                  }
               }

               VideoEventBus eventBus = (VideoEventBus)listenerImpl.grootPlayer.eventBusRef.get();
               GrootPlayerImpl busOwner = listenerImpl.grootPlayer;
               if(eventBus != null) {
                  // The PLAYING state event is tagged with A0Q from the params ref, which must be
                  // set when a bus exists. clearPendingState runs only when a bus is present.
                  eventBus.post(new PlayerStateChangedEvent(((RichVideoPlayerParams)busOwner.playerParamsRef.get()).params.A0Q, PlaybackState.PLAYING));
                  listenerImpl.grootPlayer.clearPendingState();
               }

               FirstPlayTracker firstPlayTracker = listenerImpl.grootPlayer.firstPlayTracker;
               if(firstPlayTracker != null) {
                  GrootPlayerImpl.markPlaying(firstPlayTracker.player);
                  // firstPlayPosted makes FirstPlayEvent go out once per run of the video.
                  // onVideoComplete clears the flag so the next start can post it again.
                  if(firstPlayTracker.player.videoConfig.playingEnabled && !firstPlayTracker.firstPlayPosted.get()) {
                     firstPlayTracker.firstPlayPosted.set(true);
                     VideoEventBus trackerBus = (VideoEventBus)firstPlayTracker.player.eventBusRef.get();
                     if(trackerBus != null) {
                        trackerBus.post(new FirstPlayEvent());
                     }
                  }
               }

               // startedFlag mirrors primaryFlag on every start, not only the first one.
               listenerImpl.grootPlayer.startedFlag.set(primaryFlag);
               // The audio-only toast needs toastEnabled and an audio-only params check. The
               // duration argument 1 is Toast.LENGTH_LONG.
               if(listenerImpl.grootPlayer.playerConfig.toastEnabled && PlayerParamsUtils.isAudioOnly(richParams)) {
                  GrootPlayerImpl toastOwner = listenerImpl.grootPlayer;
                  Toast.makeText(toastOwner.appContext, toastOwner.toastMessage, 1).show();
               }
            } finally {
               Tracer.A02();
            }
         }

         GrootPlayerLogger logger = this.player.playerLogger;
         if(logger != null) {
            GrootPlayerLogger.post(logger, new VideoStartedTask(logger, playerState, liveState, primaryFlag, secondaryFlag, primaryInfo, secondaryInfo));
         }

         GrootPlayer timerOwner = this.player;
         // This mirrors the pause path. elapsed is seeded from playerState.A01() narrowed to int,
         // and any pending what-2 message is removed before a new one is scheduled 200 ms later,
         // so only one tick is queued at a time.
         if(!timerOwner.config.disablePlayingForThreeSecondsLogging) {
            PlayingTimer timer = timerOwner.playingTimer;
            timer.elapsed = (int)playerState.A01();
            timer.mStatusAtomicRef.set(TimerStatus.TIMER_STARTED);
            timer.removeMessages(2);
            timer.sendEmptyMessageDelayed(2, 200L);
         }

         // The heartbeat call checks started itself, so it is a no-op when the player has not
         // started.
         this.startHeartbeat("start playing");
         GrootPlayer flytrapOwner = this.player;
         if(flytrapOwner.config.enableSurfaceActionFlytrapLogging) {
            // A null surface is logged as invalid rather than causing an error.
            boolean surfaceValid = flytrapOwner.surface != null ? this.player.surface.isValid() : false;
            this.player.flytrap.log(StringFormatUtil.formatStrLocaleSafe("Play-SurfaceValid[%s]", Boolean.valueOf(surfaceValid)));
         }

         // The playing flag is set last, after every logger, timer and heartbeat step has run.
         GrootPlayer.setPlaying(this.player, true);
      } finally {
         Tracer.A02();
      }

   }

   /**
    * Handles a playback error. The order of steps matters: logging, the error flag and resetState
    * come first, then a replica failover can return early and skip everything else, followed by
    * 403 retries, event logging, reports, the ERROR state event and optional release.
    */
   @Override
   public final void onPlaybackError(String category, String message, ErrorSource errorSource, ErrorCode errorCode, long positionMs, int count, int otherCount, long timeMs, int code, int otherCode) {
      Tracer.A03("GrootPlayer.HeroPlayerListenerImpl.onPlaybackError");

      try {
         GrootPlayerLogger logger = this.player.playerLogger;
         // reportedMessage starts as message and is replaced by "null" only for the error reports
         // further down.
         String reportedMessage = message;
         if(logger != null) {
            logger.addBreadcrumb("error");
            int now = (int)this.player.clock.now();
            GrootPlayerLogger.post(logger, new PlaybackErrorTask(logger, message, now, errorSource, errorCode, code, otherCode));
         }

         // The error flag is set and state is reset before failover, so a successful replica retry
         // still starts from a reset player.
         this.player.errorFlag.set(true);
         GrootPlayer.resetState(this.player);
         GrootPlayerListenerImpl listenerImpl = this.player.listenerImpl;
         RichVideoPlayerParams richParams = (RichVideoPlayerParams)listenerImpl.grootPlayer.playerParamsRef.get();
         // Failover is tried only for FAILOVER_STREAM_DRY with params present. Here message
         // carries the replica number that is put into the URL.
         if(errorCode == ErrorCode.FAILOVER_STREAM_DRY && richParams != null) {
            listenerImpl.grootPlayer.failoverFlag.set(true);
            GrootPlayerImpl failoverOwner = listenerImpl.grootPlayer;
            VideoLoggingUtils loggingUtils = failoverOwner.videoLoggingUtils;
            String formattedVideoId = failoverOwner.videoIdFormatter.describe(richParams.getVideoId());
            RichVideoPlayerParams currentParams = failoverOwner.getRichParams();
            boolean retried;
            // The switchReplica block sets retried to true only when the new params have been
            // installed. Every failure path logs a reason and then falls through to retried =
            // false.
            switchReplica: {
               if(currentParams != null) {
                  VideoPlayerParams params = failoverOwner.getVideoPlayerParams();
                  if(params != null) {
                     PlayerOrigin origin;
                     if(failoverOwner.getPlayerOrigin() != null) {
                        origin = failoverOwner.getPlayerOrigin();
                     } else {
                        origin = PlayerOrigin.UNKNOWN;
                     }

                     PlayerType playerType = failoverOwner.getPlayerType();
                     int index = failoverOwner.getCurrentIndex();
                     loggingUtils.logReplicaSwitch(params, formattedVideoId, origin, playerType, index, SwitchCause.REPLICA_SWITCH, message);
                     String failureReason;
                     resolveFailure: {
                        // The string "invalid-replica-number" means there is no replica to switch
                        // to.
                        if(message.equals("invalid-replica-number")) {
                           failureReason = "No replica number given";
                        } else {
                           VideoDataSource source = params.A0I;
                           Uri uri;
                           String originalUrl;
                           // The original URL comes from the data source URI of the current
                           // params, A0I.A03. A missing source or URI produces the "could not
                           // retrieve original url" reason.
                           if(source != null && (uri = source.A03) != null) {
                              originalUrl = uri.toString();
                           } else {
                              originalUrl = null;
                           }

                           if(originalUrl == null) {
                              failureReason = "could not retrieve original url";
                           } else {
                              String replicaParam = StringUtils2.concat("&replica=", message);
                              // Only the first "&replica=" followed by digits is replaced. For
                              // example, "…&replica=2&x=1" with message "5" becomes
                              // "…&replica=5&x=1". A URL with no such parameter is returned
                              // unchanged and fails the contains check.
                              String newUrl = originalUrl.replaceFirst("&replica=\\d+", replicaParam);
                              if(!newUrl.contains(replicaParam)) {
                                 newUrl = null;
                              }

                              if(newUrl == null) {
                                 failureReason = "Original url does not have 'replica=x' ";
                              } else {
                                 // The params are rebuilt from a copy of the current ones, with
                                 // only the data source URI changed, and wrapped in a new
                                 // RichVideoPlayerParams.
                                 VideoPlayerParamsBuilder builder = VideoPlayerParams.A00();
                                 builder.copyFrom(currentParams.params);
                                 if(builder.dataSource != null) {
                                    Uri newUri;
                                    // A SecurityException while parsing the new URL becomes the
                                    // failure reason instead of propagating.
                                    try {
                                       newUri = UriUtils.parse(newUrl);
                                    } catch (SecurityException e) {
                                       failureReason = e.getMessage();
                                       break resolveFailure;
                                    }

                                    VideoDataSourceBuilder sourceBuilder = VideoDataSourceBuilder.of(builder.dataSource);
                                    sourceBuilder.uri = newUri;
                                    builder.dataSource = sourceBuilder.build();
                                    VideoPlayerParams newParams = builder.build();
                                    RichVideoPlayerParamsBuilder richBuilder = RichVideoPlayerParamsBuilder.of(currentParams);
                                    richBuilder.params = newParams;
                                    // The new params are installed and the play reason becomes
                                    // REPLICA_RETRY before success is logged and the handler
                                    // returns.
                                    failoverOwner.setRichParams(richBuilder.build());
                                    failoverOwner.setPlayReason(PlayReason.REPLICA_RETRY);
                                    loggingUtils.logReplicaSwitchSuccess(newParams, formattedVideoId, origin, playerType, index, originalUrl, message, newUrl);
                                    retried = true;
                                    break switchReplica;
                                 }

                                 failureReason = "could not retrieve video data source";
                              }
                           }
                        }
                     }

                     loggingUtils.logReplicaSwitchFailed(params, formattedVideoId, origin, playerType, index, failureReason);
                  }
               }

               retried = false;
            }

            // Returning here skips the error event, the ERROR state post and the release step. The
            // finally block still closes the trace.
            if(retried) {
               return;
            }
         }

         if(richParams != null) {
            String videoId = richParams.getVideoId();
            if(videoId != null) {
               // The 403 branch needs the experiment read with 422 (default false) to be true and
               // BZs() on the params to be false.
               if(errorCode == ErrorCode.RESPONSE_CODE_403 && ((BooleanExperimentReader)ServiceLocator.get(2, 9841, listenerImpl.grootPlayer.playerConfig.injector)).read(422, false) && !listenerImpl.grootPlayer.getVideoPlayerParams().BZs()) {
                  USLEBaseShape0S0000000 event = USLEBaseShape0S0000000.A00(listenerImpl.grootPlayer.analyticsLogger, 71);
                  // The analytics event is logged only when sampled. The retry below does not
                  // depend on sampling.
                  if(((AnalyticsEvent)event).isSampled()) {
                     PlayerOrigin origin = listenerImpl.grootPlayer.getPlayerOrigin();
                     USLEBaseShape0S0000000 filled = event.A0H(videoId, 515).A0H(GrootPlayerImpl.getSessionKey(listenerImpl.grootPlayer), 522);
                     filled.A0H(origin == null ? "null" : origin.value, 328);
                     filled.A0H(origin == null ? "null" : origin.type, 330);
                     filled.A0H(listenerImpl.grootPlayer.getPlayerType().value, 332);
                     filled.A0F(listenerImpl.grootPlayer.getCurrentIndex(), 86);
                     filled.A0H("video", 319);
                     ((AnalyticsEvent)filled).log();
                  }

                  GrootPlayerImpl retryOwner = listenerImpl.grootPlayer;
                  int retryCount = retryOwner.retryCount;
                  // Retries stop after three 403s in total. For example, a retryCount of 2 becomes
                  // 3 and a request is submitted, and the next 403 sees 3 and does nothing.
                  if(retryCount < 3) {
                     retryCount++;
                     retryOwner.retryCount = retryCount;
                     TaskHolder retryTask = retryOwner.retryTask;
                     // A new live-source request is submitted only when no earlier retry task
                     // exists or its future has finished, so retries never overlap.
                     if(retryTask == null || retryTask.future.isDone()) {
                        GrootPlayerImpl loaderOwner = listenerImpl.grootPlayer;
                        RetryLoader retryLoader = new RetryLoader(loaderOwner.videoLoader);
                        RetryCallback callback = new RetryCallback(loaderOwner);
                        loaderOwner.retryTask = new TaskHolder(retryLoader.loader.submit(VideoRequestFactory.create(videoId, SourceRequest.LIVE), new RetryFuture(callback, videoId)));
                     }
                  }
               }

               // The error event uses the short code 3 and carries errorSource.value and the raw
               // message along with the "End" playback fields.
               HashMap errorFields = new HashMap<>();
               errorFields.put("errorCode", errorSource.value);
               errorFields.put("errorMessage", message);
               listenerImpl.grootPlayer.addPlaybackFields(errorFields, "End");
               GrootPlayerImpl logOwner = listenerImpl.grootPlayer;
               logOwner.eventLogger.logVideoEvent(((RichVideoPlayerParams)logOwner.playerParamsRef.get()).getVideoId(), (short)3, errorFields);
            }

            // logStatus runs for any params, even when they have no video ID.
            GrootPlayerImpl.logStatus(listenerImpl.grootPlayer, "playbackError", message);
         }

         if(listenerImpl.grootPlayer.playerConfig.isLiveStreaming() && errorCode == ErrorCode.RESPONSE_CODE_403 && richParams != null) {
            VideoPlayerParams params = richParams.params;
            if(params != null) {
               VideoDataSource source = params.A0I;
               // The toast appears only for live streaming, a 403, a data source whose A01() is
               // true, one specific host, and a player currently in BUFFERING. Duration 0 is
               // Toast.LENGTH_SHORT, and gravity 1 centers it horizontally.
               if(source != null && source.A01() && richParams.params.A0I.A03.getHost() != null && richParams.params.A0I.A03.getHost().equals("media-host.example") && listenerImpl.grootPlayer.getPlaybackState() == PlaybackState.BUFFERING) {
                  Toast toast = Toast.makeText(listenerImpl.grootPlayer.appContext, "Connect to VPN or lighthouse to view LiveVC broadcast!", 0);
                  toast.setGravity(1, 0, 0);
                  toast.show();
               }
            }
         }

         // The decoder and unexpected-error reports are gated by the reader value 435, defaulting
         // to false. Each uses its own report category.
         if(listenerImpl.grootPlayer.gatekeeperReader.read(435, false)) {
            if(message == null) {
               reportedMessage = "null";
            }

            if(errorSource == ErrorSource.DECODER) {
               ((ErrorLogger)listenerImpl.grootPlayer.errorReporterRef.get()).report("FbGrootPlayer_decoder", StringUtils2.concat("decoder error: ", reportedMessage), listenerImpl.grootPlayer.getVideoId());
            }

            if(errorSource == ErrorSource.EXOPLAYER2_UNEXPECTED) {
               ((ErrorLogger)listenerImpl.grootPlayer.errorReporterRef.get()).report("FbGrootPlayer_unexpected_error", StringUtils2.concat("unexpected player error: ", reportedMessage), listenerImpl.grootPlayer.getVideoId());
            }
         }

         GrootPlayerImpl trackerOwner = listenerImpl.grootPlayer;
         // Session tracking is dropped when params are missing or invalid, or when the surface
         // config is disabled.
         if(trackerOwner.sessionTracker != null && (trackerOwner.getRichParams() == null || !listenerImpl.grootPlayer.getRichParams().isValid() || !listenerImpl.grootPlayer.surfaceConfig.isEnabled())) {
            MediaSessionTracker.clear(listenerImpl.grootPlayer.sessionTracker);
         }

         VideoEventBus eventBus = (VideoEventBus)listenerImpl.grootPlayer.eventBusRef.get();
         GrootPlayerImpl busOwner = listenerImpl.grootPlayer;
         if(eventBus != null) {
            PlayerOrigin origin = busOwner.getPlayerOrigin();
            // Suppression applies only to origins whose value equals PlayerOriginType.SOME's
            // string form. All other origins always get the ERROR state event when a bus exists.
            if(origin != null && PlayerOriginType.SOME.toString().equals(origin.value)) {
               VideoConfig allErrorsConfig = listenerImpl.grootPlayer.videoConfig;
               // Each suppression flag is read from config once and cached in its Boolean field. A
               // null field means it has not been read yet.
               if(allErrorsConfig.suppressAllErrors == null) {
                  allErrorsConfig.suppressAllErrors = ((MobileConfig)ServiceLocator.get(0, 9875, allErrorsConfig.injector)).getBoolean(288342641090910L);
               }

               // Each suppressing return also skips the release-on-error step below.
               if(allErrorsConfig.suppressAllErrors) {
                  return;
               }

               if(message != null) {
                  VideoConfig creationErrorsConfig = listenerImpl.grootPlayer.videoConfig;
                  if(creationErrorsConfig.suppressCreationErrors == null) {
                     creationErrorsConfig.suppressCreationErrors = ((MobileConfig)ServiceLocator.get(0, 9875, creationErrorsConfig.injector)).getBoolean(288342640042319L);
                  }

                  // The creation and transient suppressions match substrings of the message. A
                  // null message skips both checks and posts the event.
                  if(creationErrorsConfig.suppressCreationErrors && message.contains("Error occurs while creating player")) {
                     return;
                  }

                  VideoConfig transientErrorsConfig = listenerImpl.grootPlayer.videoConfig;
                  if(transientErrorsConfig.suppressTransientErrors == null) {
                     transientErrorsConfig.suppressTransientErrors = ((MobileConfig)ServiceLocator.get(0, 9875, transientErrorsConfig.injector)).getBoolean(288342640959836L);
                  }

                  if(transientErrorsConfig.suppressTransientErrors && message.contains("TigonError(error=TransientError")) {
                     return;
                  }
               }
            }

            // The ERROR state event is tagged with A0Q from the params ref, so it expects params
            // to be set whenever a bus exists.
            eventBus.post(new PlayerStateChangedEvent(((RichVideoPlayerParams)listenerImpl.grootPlayer.playerParamsRef.get()).params.A0Q, PlaybackState.ERROR));
         }

         if(listenerImpl.grootPlayer.getRichParams() != null && listenerImpl.grootPlayer.getRichParams().isValid()) {
            SurfaceConfig surfaceConfig = listenerImpl.grootPlayer.surfaceConfig;
            if(surfaceConfig.releaseOnError == null) {
               surfaceConfig.releaseOnError = ((MobileConfig)ServiceLocator.get(0, 9875, surfaceConfig.injector)).getBoolean(286676187421118L);
            }

            // With releaseOnError on and valid params, the play reason is set to RELEASE_ERROR,
            // the GrootPlayer is released, and grootPlayerRef is cleared so later calls cannot
            // reach the released player.
            if(surfaceConfig.releaseOnError) {
               GrootPlayerImpl.applyPlayReason(listenerImpl.grootPlayer, PlayReason.RELEASE_ERROR);
               GrootPlayer groot = (GrootPlayer)listenerImpl.grootPlayer.grootPlayerRef.get();
               if(groot != null) {
                  GrootPlayerImpl.logStatus(listenerImpl.grootPlayer, "release", "fromError");
                  groot.release();
                  listenerImpl.grootPlayer.grootPlayerRef.set(null);
               }
            }
         }
      } finally {
         Tracer.A02();
      }

   }

   /**
    * Handles completion. It queues the logger task and resets the player, records the first
    * completion, then either loops back to 0 or finishes and posts COMPLETE. It ends by notifying
    * completion and deciding whether to keep the media session.
    */
   @Override
   public final void onVideoComplete(long position, long duration, int count, int otherCount, long timeMs, Integer extra, boolean completedFlag, int code, int otherCode) {
      GrootPlayerLogger logger = this.player.playerLogger;
      if(logger != null) {
         logger.addBreadcrumb("onCompletion");
         List cacheRanges = logger.player.getCacheRanges();
         GrootPlayerLogger.post(logger, new VideoCompleteTask(logger, cacheRanges, (int)position, (int)duration, count, otherCount, timeMs, extra, completedFlag, code, otherCode));
      }

      GrootPlayer.resetState(this.player);
      GrootPlayerListenerImpl listenerImpl = this.player.listenerImpl;
      // The COMPLETED analytics field is written only when completionCount is exactly 1 and
      // completion tracking and logging are on.
      if(listenerImpl.grootPlayer.completionCount.get() == 1) {
         GrootPlayerImpl trackingOwner = listenerImpl.grootPlayer;
         if(trackingOwner.videoConfig.completionTracking && GrootPlayerImpl.isLoggingEnabled(trackingOwner)) {
            GrootPlayerImpl stateOwner = listenerImpl.grootPlayer;
            AnalyticsState analyticsState = GrootPlayerImpl.getAnalyticsState(stateOwner, stateOwner.getVideoId(), listenerImpl.grootPlayer.getPlayerOrigin());
            if(analyticsState != null) {
               analyticsState.fields.put(AnalyticsKey.COMPLETED.value, Boolean.toString(true));
            }
         }
      }

      GrootPlayerListenerImpl.reset(listenerImpl, 0);
      // params is read from the params ref without a null check, so the loop test below expects it
      // to be set.
      VideoPlayerParams params = ((RichVideoPlayerParams)listenerImpl.grootPlayer.playerParamsRef.get()).params;
      listenerImpl.grootPlayer.pendingFlag.set(false);
      GrootPlayerImpl loopOwner = listenerImpl.grootPlayer;
      // A06 limits the loop. The value -1 means unlimited, otherwise looping continues while
      // completionCount is below A06. For example, with A06 = 3 and a count of 1, the video loops
      // and the count becomes 2, and at a count of 3 it completes.
      if(loopOwner.videoConfig.loopEnabled && params.A0p && (params.A06 == -1 || loopOwner.completionCount.get() < params.A06)) {
         GrootPlayerImpl seekOwner = listenerImpl.grootPlayer;
         PlayReason reason = PlayReason.LOOP;
         // When looping, the video seeks to 0 and the reason is set to LOOP before the count is
         // incremented, and no COMPLETE event is posted.
         seekOwner.seekTo(0, reason);
         listenerImpl.grootPlayer.setPlayReason(reason);
         listenerImpl.grootPlayer.completionCount.incrementAndGet();
      } else {
         VideoEventBus eventBus = (VideoEventBus)listenerImpl.grootPlayer.eventBusRef.get();
         if(eventBus != null) {
            eventBus.post(new PlayerStateChangedEvent(params.A0Q, PlaybackState.COMPLETE));
         }

         GrootPlayer groot = (GrootPlayer)listenerImpl.grootPlayer.grootPlayerRef.get();
         // The GrootPlayer is completed and its state cleared only if isPlayerValid accepts it.
         // With A0l set, it is restarted from 0 with reason COMPLETE.
         if(GrootPlayerImpl.isPlayerValid(listenerImpl.grootPlayer, groot, "Unable to grootPlayer.onVideoComplete")) {
            groot.complete();
            GrootPlayerImpl.clearState(listenerImpl.grootPlayer);
            if(params.A0l) {
               GrootPlayerImpl.restart(listenerImpl.grootPlayer, 0, groot, false, PlayReason.COMPLETE);
            }
         }

         // finishedFlag is set even when the player in the ref is invalid.
         listenerImpl.grootPlayer.finishedFlag.set(true);
      }

      GrootPlayerImpl.notifyComplete(listenerImpl.grootPlayer);
      FirstPlayTracker firstPlayTracker = listenerImpl.grootPlayer.firstPlayTracker;
      if(firstPlayTracker != null) {
         // Clearing this flag lets the next playback start post FirstPlayEvent again.
         firstPlayTracker.firstPlayPosted.set(false);
      }

      MediaSessionTracker sessionTracker = listenerImpl.grootPlayer.sessionTracker;
      if(sessionTracker != null) {
         // When A0b is set and keepSessionForChannel reads true from config, the session is kept
         // and the method returns. Otherwise the tracker is cleared.
         if(params != null && params.A0b) {
            SurfaceConfig surfaceConfig = (SurfaceConfig)ServiceLocator.get(2, 26527, sessionTracker.injector);
            if(surfaceConfig.keepSessionForChannel == null) {
               surfaceConfig.keepSessionForChannel = ((MobileConfig)ServiceLocator.get(0, 9875, surfaceConfig.injector)).getBoolean(286676185651619L);
            }

            if(surfaceConfig.keepSessionForChannel) {
               return;
            }
         }

         MediaSessionTracker.clear(sessionTracker);
      }

   }

   /**
    * Output size, metadata, first-frame, position and reported-event callbacks are accepted and
    * ignored, so these reports change no player state.
    */
   @Override
   public final void onVideoOutputFormat(int width, int height, int otherWidth, int otherHeight) {
   }

   @Override
   public final void onMetadataReceived(byte[] data, long timeMs) {
   }

   @Override
   public final void onFirstFrameRendered() {
   }

   @Override
   public final void onPositionUpdated(long positionMs) {
   }

   @Override
   public final void onEventReported(String name, String value) {
   }
}
