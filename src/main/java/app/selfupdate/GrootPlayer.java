/*
 * Wraps one PlayerSession, which holds a hero player, its view, audio focus and logging, behind
 * play, pause, seek, bind, attach, detach and release calls. Per-player context (origin, type,
 * play reason, network type) sits in atomic references that the setters also copy into the current
 * GrootLogger. A typical life runs bindVideoSources, then attachPlayerViewInternal, then play or
 * pause, then release. bindVideoSources registers the player with VideoStateManager and calls
 * bindVideoSourcesInternal, which builds a VideoPlayRequest in buildPlayRequest, creates or reuses
 * the session and loads it. attachPlayerViewInternal places a TextureView or SurfaceView in a
 * container. playInternal and pauseInternal start or stop render timing, the position task and the
 * tasks in pendingTasks, and release resets most per-video state so the object can be bound again.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.model.GraphQLMedia;
import com.facebook.video.engine.api.VideoDataSource;
import com.facebook.video.engine.api.VideoPlayerParams;
import com.facebook.video.heroplayer.common.MosScoreCalculation;
import com.facebook.video.heroplayer.ipc.HttpTransferEndEvent;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.ipc.ParcelableTimeRange;
import com.facebook.video.heroplayer.ipc.ServicePlayerState;
import com.facebook.video.heroplayer.ipc.VideoPlayContextualSetting;
import com.facebook.video.heroplayer.ipc.VideoPlayRequest;
import com.facebook.video.heroplayer.ipc.VideoProtocolProps;
import com.facebook.video.heroplayer.ipc.VideoSource;
import com.facebook.video.heroplayer.setting.HeroPlayerSetting;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class GrootPlayer
  implements DiagnosticsSource, VideoPlayerHost, VideoEventListener
{
  /**
   * Container that the session view was last added to. It is set only at the end of a successful
   * attachPlayerViewInternal and cleared by detachPlayerViewInternal. attachPlayerViewInternal
   * skips all work when asked to attach to this same container while the session is prepared,
   * unless forceAttach is set.
   */
  public ViewGroup playerContainer;
  public PlaybackListener playbackListener;
  /**
   * Gap ranges used by seekInternal and getPositionWithoutGaps, each running from A01 to A00. Both
   * walks stop at the first range that starts after the position, so later ranges count only when
   * the list is in ascending order of A01. release sets it back to null.
   */
  public List timeRanges;
  /**
   * Set once maybeStartNoAudioDetection has started the detector, and reset on every fresh bind so
   * each bind can start it again. markRenderEnd and collectDiagnostics only touch noAudioDetector
   * while this is true.
   */
  public boolean noAudioDetectionCalled;
  /**
   * Read and cleared by every playInternal call. When the useInstancePlayFlag gate is on, it
   * replaces the AUTOPLAY player-type test that decides whether a PlayRunnable is posted, so one
   * setting affects at most one play.
   */
  public boolean pendingPlayPost;
  /**
   * Listener that attachPlayerViewInternal adds to the session record at most once, guarded by
   * this field being null. release clears it so the next binding can add a new one.
   */
  private SurfaceInfoListener surfaceInfo;
  /**
   * Reusable texture created while binding, waiting for attachPlayerViewInternal to swap it into a
   * TextureView or release it. It is volatile, so a write on one thread is seen by a read on
   * another. release drops the reference without releasing the texture.
   */
  public volatile ReusableSurfaceTexture pendingTexture;
  /**
   * Reset to their constructor values (empty list and empty strings) by release.
   */
  public final AtomicReference cachedList;
  public final AtomicReference lastEventId;
  public final AtomicReference lastVideoId;
  /**
   * Created once in the constructor with this player and handed to every new PlayerSession in
   * bindVideoSourcesInternal, so event and renderer callbacks from any session reach this player.
   */
  private final PlayerEventListener eventListener;
  private final RendererListener rendererListener;
  public final AtomicInteger bindGeneration;
  /**
   * Cleared each time a request is loaded in bindVideoSourcesInternal and again on release.
   */
  public final AtomicBoolean released;
  public final AtomicBoolean bindFailed;
  /**
   * Counts bind calls only while a bind-once gate is on. Its value only appears in the warning
   * text reported when a second bind finds a session already present.
   */
  private final AtomicInteger bindCallCount;
  /**
   * Event bus for state-change and debug-info events. It starts null, and every post and listener
   * call in this class checks it first, so events are silently dropped while it is unset.
   */
  public final AtomicReference eventBus;
  /**
   * Set on each fresh bind from A0C and a tag that is "fbvp" when the source goes through the
   * video protocol and empty otherwise. diagnostics, updateVideoSpec and the aspect-ratio layout
   * in attachPlayerViewInternal read it.
   */
  public final AtomicReference videoSpec;
  /**
   * Running text trail of calls, appended only while gatingConfig.debugLogging is on. Its contents
   * are attached to NO_PLAYER and missing-logger reports, and release replaces it with a new
   * builder.
   */
  public StringBuilder debugLog;
  /**
   * Boxed Boolean that starts false and is only ever set from a primitive boolean, so the unboxing
   * in isLiveLatencyEnabled never meets null. notifyLiveState posts it for live streams.
   */
  private final AtomicReference liveLatencyMode;
  /**
   * Handle that cancelPendingTask cancels and clears, but only while its launch experiment is on.
   */
  public PendingTaskHandle pendingTask;
  private boolean cacheEnabled;
  /**
   * Synchronized set of tasks added by addTask. It is never cleared by release or pause.
   * postPlayerTasks and stopTasksExecuting also hold its lock while iterating, which
   * Collections.synchronizedSet requires for iteration.
   */
  private final Set pendingTasks;
  /**
   * Set true by play before the session check and cleared by pauseInternal and release.
   */
  public final AtomicBoolean playRequested;
  /**
   * True once a bind produced a ReusableSurfaceTexture. It lets play go ahead for origins where
   * shouldSkipBind holds, and release clears it.
   */
  public final AtomicBoolean textureBound;
  /**
   * When true, the next bind keeps the existing session instead of creating one, and the next play
   * runs even if the session is already marked playing. play clears it.
   */
  public final AtomicBoolean liveFailover;
  /**
   * play returns at once while this is set.
   */
  public final AtomicBoolean isStopped;
  /**
   * Only reported as RefreshUrlNumRetries in collectDiagnostics.
   */
  public int refreshRetries;
  /**
   * When true, buildPlayRequest never sets prefetchCached.
   */
  public final boolean isLegacyPath;
  public final VideoStateManager videoStateManager;
  public final AtomicReference playerRef;
  public final AtomicReference loggingRef;
  private final Looper looper;
  public final Handler mainHandler;
  public final HeroPlayerSetting playerSetting;
  /**
   * Origin, type, play reason and network type of the current binding. The setters also copy each
   * value into the current GrootLogger. Origin must not be null when buildPlayRequest,
   * appendDiagnostics or attachPlayerViewInternal run, since they read originType without a check.
   * release restores UNKNOWN, NONE and DEFAULT, but leaves the play reason in place.
   */
  public final AtomicReference playerOrigin;
  public final AtomicReference playerType;
  public final AtomicReference playReason;
  public final AtomicReference latencyState;
  public final GatingConfig gatingConfig;
  public final PlayerSettingsProvider playerFlags;
  public final DashConfig contextualSettings;
  private final ContextualSettingFactory contextualSettingFactory;
  public final VideoLoggingUtils eventLogger;
  private final ReportingUtil failoverFactory;
  private final VideoPlaybackLogger performanceLogger;
  public final PlayerDependencies dashSourceFactory;
  public final ViewabilityTracker viewabilityTracker;
  public final PlayerSurfaceHelper playerSurfaceHelper;
  public final BooleanExperimentReader launchConfig;
  private final ClockSource bandwidthMonitor;
  private final InjectLazy loggerProvider;
  public final InjectLazy playerErrorLogger;
  private final SurfaceFactory surfaceFactory;
  public final InjectLazy auxLoggerProvider;
  public final AudioManagerHolder audioManagerHolder;
  private final BufferingTracker bufferingTracker;
  private final PerformanceTracker performanceTracker;
  public final AtomicBoolean preloadFlag;
  private final VideoExperimentConfig markerConfig;
  public final PlayerQeConfig playerQeConfig;
  public boolean performanceTrackingEnabled;
  public final InjectLazy videoDisplayProvider;
  public final TeardownHandler teardownHandler;
  public final NoAudioDetector noAudioDetector;
  /**
   * Created only when shouldLogPause holds at construction. playInternal reposts positionTask 3000
   * ms ahead, and pauseInternal removes it.
   */
  public Handler positionHandler;
  public PositionTask positionTask;
  /**
   * Created only when enableMetricsTracking is on. A bind that is skipped because the same source
   * is already prepared marks it inactive.
   */
  public PlayerMetrics playerMetrics;
  public final ScheduledExecutorService scheduler;
  public final CallerContext callerContext;
  public final SessionTracker sessionTracker;
  public final AnalyticsLogger videoAnalytics;
  public final BatchPinRenderer taskExecutor;
  /**
   * When true, seekInternal adds the gap offset and walks the gap ranges even for sources that are
   * not live.
   */
  public final AtomicBoolean seekCompleted;
  /**
   * Start from the constructor arguments. attachPlayerViewInternal flips each one to the
   * VideoStateEntry value and records whether either one changed, which triggers a re-layout.
   */
  public final AtomicBoolean cropAllowed;
  public final AtomicBoolean letterboxAllowed;
  /**
   * Bound RichVideoPlayerParams. The constructor and release store a default built from empty
   * params instead of null, which lets play, pauseInternal and playInternal dereference it without
   * a check.
   */
  public final AtomicReference videoParams;
  public final Context appContext;
  public final String playerId;

  /**
   * Returns null without asking the state manager when either part of the key is null.
   */
  public static SessionState findSessionState(GrootPlayer player, String videoId, PlayerOrigin origin) {
    if (videoId != null && origin != null) {
      return player.videoStateManager.getSession(videoId, origin);
    }
    return null;
  }

  /**
   * Turns the bound params into the VideoPlayRequest that bindVideoSourcesInternal loads. It has
   * side effects: each qualifying living-room call advances playerFlags.livingRoomCounter, and the
   * strip test clears stripFlag. Calling it twice for one bind can therefore give different
   * boosts.
   */
  private VideoPlayRequest buildPlayRequest(VideoPlayerParams params) {
    PlayerOrigin origin = (PlayerOrigin) playerOrigin.get();
    VideoDataSource dataSource = params.A0I;
    // The VideoSource carries the data source, several param values and the origin type and
    // detail. origin is dereferenced here without a check, so playerOrigin must hold a value.
    VideoSource videoSource = VideoSource.A00(dataSource.A03, dataSource.A01, dataSource.A07, params.A0b, params.A0D, params.A0E,
            params.A0Q, origin.originType, origin.originDetail, params.A02(), params.Bbl(), params.A0d, Collections.EMPTY_MAP, params.A0V,
            params.A0Y, params.A0X, dataSource.A06);

    PlayerOrigin livingRoomOrigin = (PlayerOrigin) playerOrigin.get();
    PlayerSettingsProvider flags = playerFlags;
    boolean livingRoom = false;
    // The living-room boost applies only to FEED_STORY origins where BZs() is false and whose
    // detail, lower-cased with the US locale, is not "living_room". Each qualifying call takes one
    // slot: with livingRoomLimit 3, calls one to three see counters 0, 1 and 2 and get true, and
    // the fourth sees 3 and gets false. The counter keeps rising after that.
    if (flags.livingRoomEnabled && PlayerOriginType.FEED_STORY.toString().equals(livingRoomOrigin.originType) && !params.BZs()) {
      String detail = livingRoomOrigin.originDetail;
      if (detail == null || !"living_room".equals(detail.toLowerCase(Locale.US))) {
        livingRoom = flags.livingRoomCounter.getAndIncrement() < flags.livingRoomLimit;
      }
    }

    PlayerOrigin livingRoomDetailOrigin = (PlayerOrigin) playerOrigin.get();
    // Matches when the origin detail equals the LIVING_ROOM name, ignoring case, and the gate is
    // on.
    boolean livingRoomDetail = playerFlags.livingRoomDetailEnabled
            && PlayerOriginType.LIVING_ROOM.toString().equalsIgnoreCase(livingRoomDetailOrigin.originDetail);

    PlayerOrigin autoplayDetailOrigin = (PlayerOrigin) playerOrigin.get();
    PlayerSettingsProvider stripFlags = playerFlags;
    boolean autoplayDetail = stripFlags.autoplayDetailEnabled
            && PlayerOriginType.AUTOPLAY_ORIGIN.toString().equalsIgnoreCase(autoplayDetailOrigin.originDetail);

    // compareAndSet(true, false) makes the strip boost one-shot: the first call after stripFlag is
    // set to true gets it and clears the flag, so the next call sees false. Because the swap runs
    // before the BZs() test, the flag is used up even when BZs() then rules this request out.
    boolean strip = stripFlags.stripEnabled && stripFlags.stripFlag.compareAndSet(true, false) && !params.BZs();

    PlayerOrigin storiesOrigin = (PlayerOrigin) playerOrigin.get();
    boolean stories = storiesOrigin != null && "fb_stories".equals(storiesOrigin.originType) && !params.A0b
            && playerFlags.isStoriesEnabled();
    // isStoriesSkipped vetoes the stories boosts. The autoplay and check variants below follow the
    // same pattern with their own skip flags.
    boolean storiesNotSkipped = stories && !playerFlags.isStoriesSkipped;

    PlayerOrigin storiesAutoplayOrigin = (PlayerOrigin) playerOrigin.get();
    boolean storiesAutoplay = storiesAutoplayOrigin != null && "fb_stories".equals(storiesAutoplayOrigin.originType) && params.A0b
            && ((ConfigReader) ServiceLocator.get(1, 9875, playerFlags.injector)).isEnabled(288346928325022L);
    boolean storiesAutoplayNotSkipped = storiesAutoplay && !playerFlags.isStoriesSkipped;

    PlayerOrigin feedOrigin = (PlayerOrigin) playerOrigin.get();
    // True for FEED origins that are not FEED_DETAIL. The same test is repeated below as
    // feedCheckNotDetail, which only feeds lowLatency.
    boolean feedNotDetail = feedOrigin != null && feedOrigin.hasOriginType(PlayerOriginType.FEED)
            && !feedOrigin.matchesOriginType(PlayerOriginType.FEED_DETAIL);

    PlayerOrigin kototoroOrigin = (PlayerOrigin) playerOrigin.get();
    boolean kototoro = kototoroOrigin != null && "kototoro".equals(kototoroOrigin.originType)
            && ((ConfigReader) ServiceLocator.get(1, 9875, playerFlags.injector)).isEnabled(2306129921619073688L);

    PlayerOrigin timelineOrigin = (PlayerOrigin) playerOrigin.get();
    boolean timeline = timelineOrigin != null && "user_timeline".equals(timelineOrigin.originType)
            && ((ConfigReader) ServiceLocator.get(1, 9875, playerFlags.injector)).isEnabled(288342636568860L);

    PlayerOrigin storiesCheckOrigin = (PlayerOrigin) playerOrigin.get();
    boolean storiesCheck = storiesCheckOrigin != null && "fb_stories".equals(storiesCheckOrigin.originType) && !params.A0b
            && playerFlags.isStoriesCheckEnabled();
    boolean storiesCheckNotSkipped = storiesCheck && !playerFlags.isStoriesCheckSkipped;

    PlayerOrigin feedCheckOrigin = (PlayerOrigin) playerOrigin.get();
    boolean feedCheckNotDetail = feedCheckOrigin != null && feedCheckOrigin.hasOriginType(PlayerOriginType.FEED)
            && !feedCheckOrigin.matchesOriginType(PlayerOriginType.FEED_DETAIL);

    PlayerOrigin kototoroSkipOrigin = (PlayerOrigin) playerOrigin.get();
    boolean kototoroSkip = kototoroSkipOrigin != null && "kototoro".equals(kototoroSkipOrigin.originType)
            && playerFlags.isKototoroSkipped;

    PlayerOrigin timelineSkipOrigin = (PlayerOrigin) playerOrigin.get();
    boolean timelineSkip = timelineSkipOrigin != null && "user_timeline".equals(timelineSkipOrigin.originType)
            && playerFlags.isTimelineSkipped;

    PlayerQeConfig qeConfig = playerQeConfig;
    // paramsFlag is a lazily cached Boolean: the first call reads the config gate and later calls
    // reuse the stored value. The other nullable gates on PlayerQeConfig and GatingConfig in this
    // class are filled the same way.
    if (qeConfig.paramsFlag == null) {
      qeConfig.paramsFlag = ((ConfigReader) ServiceLocator.get(0, 9875, qeConfig.injector)).isEnabled(286676184603027L);
    }
    // Applies only when A0b is set on the params.
    boolean autoplayParams = qeConfig.paramsFlag && params.A0b;

    String playerTypeValue = ((PlayerType) playerType.get()).value;
    VideoRequestType requestType = VideoRequestType.IN_PLAY;
    int sessionKind = params.A0J.mValue;
    Integer videoKind = BoxedInts.ZERO;
    // prioritized ORs eleven of the flags. timelineSkip affects only startValue and lowLatency,
    // and storiesCheckNotSkipped and feedCheckNotDetail affect only lowLatency.
    boolean prioritized = strip || livingRoom || livingRoomDetail || autoplayDetail || kototoroSkip || storiesNotSkipped
            || storiesAutoplayNotSkipped || kototoro || autoplayParams || timeline || feedNotDetail;

    // Stays -1 unless playerPriority is positive, the type is neither NONE nor AUTOPLAY, and
    // playerSetting.isMeDevice holds. For example, playerPriority 5 with type FEED on such a
    // device gives 5.
    int priority = -1;
    if (playerFlags.playerPriority > 0) {
      PlayerType type = (PlayerType) playerType.get();
      boolean eligibleType = PlayerType.NONE != type && PlayerType.AUTOPLAY != type;
      if (eligibleType && playerSetting.isMeDevice) {
        priority = playerFlags.playerPriority;
      }
    }

    boolean storiesPrefetch = "fb_stories".equalsIgnoreCase(origin.originType)
            && ((ConfigReader) ServiceLocator.get(1, 9875, playerFlags.injector)).isEnabled(288368399426020L);

    // An empty setting is used when useEmptyContextualSetting() is true, or when the first gate is
    // on, the second is off, the origin type is FEED_STORY and A0b is false. In every other case
    // the factory builds one from the video source. checkNotNull throws when no params are bound.
    boolean emptySetting = true;
    if (!playerFlags.useEmptyContextualSetting()) {
      if (((ConfigReader) ServiceLocator.get(1, 9875, playerFlags.injector)).isEnabled(288342632374495L)) {
        Preconditions.checkNotNull(getPlayerParams());
        if (((ConfigReader) ServiceLocator.get(1, 9875, playerFlags.injector)).isEnabled(290069206280290L)
                || !PlayerOriginType.FEED_STORY.toString().equals(origin.originType) || getPlayerParams().A0b) {
          emptySetting = false;
        }
      } else {
        emptySetting = false;
      }
    }
    VideoPlayContextualSetting setting = emptySetting ? new VideoPlayContextualSetting()
            : contextualSettingFactory.create(new ContextualSettingRequest(videoSource));

    // The first matching override wins, in this order: strip, livingRoom, livingRoomDetail,
    // autoplayDetail, kototoroSkip, timelineSkip. Only when none applies does DashConfig give the
    // start buffer from the origin and A08.
    int startValue = strip ? playerFlags.stripOverride
            : livingRoom ? playerFlags.livingRoomOverride
            : livingRoomDetail ? playerFlags.livingRoomDetailOverride
            : autoplayDetail ? playerFlags.autoplayDetailOverride
            : kototoroSkip ? playerFlags.kototoroOverride
            : timelineSkip ? playerFlags.timelineOverride
            : contextualSettings.getStartBuffer(origin, params.A08);
    int rebufferValue = contextualSettings.getRebuffer(origin, params.A07);

    boolean lowLatency = strip || livingRoom || livingRoomDetail || autoplayDetail || storiesCheckNotSkipped || kototoroSkip
            || timelineSkip || feedCheckNotDetail;

    boolean prefetchCached = false;
    // prefetchCached is computed only outside the legacy path with its gate on. It is true when
    // the source's A06 is BoxedInts.ZERO or TWO and the player type is NONE.
    if (!isLegacyPath && ((ConfigReader) ServiceLocator.get(1, 9875, playerFlags.injector)).isEnabled(284103498927311L)) {
      Integer sourceKind = videoSource.A06;
      // == compares Integer references, so A06 matches only when it holds the same instance as
      // BoxedInts.ZERO or TWO.
      if (sourceKind == BoxedInts.ZERO || sourceKind == BoxedInts.TWO) {
        prefetchCached = PlayerType.NONE.equals(playerType.get());
      }
    }

    int qualityCap = params.A02;
    boolean muted = params.A00;
    // The constructor takes its arguments by position. The literal false, 0, 1.5F and true
    // arguments are the same for every request; only the locals computed above vary.
    return new VideoPlayRequest(videoSource, playerTypeValue, requestType, sessionKind, false, false, false, prioritized, videoKind, 0,
            false, priority, storiesPrefetch, setting, startValue, rebufferValue, lowLatency, false, prefetchCached, 1.5F, qualityCap,
            false, true, muted);
  }

  /**
   * Builds a debug string from the trigger, origin type and current state. A null reason or origin
   * is written out as text rather than dereferenced, and getPlayerState gives UNKNOWN when there
   * is no session.
   */
  private String describeTrigger(PlayReason reason) {
    PlayerOrigin origin = (PlayerOrigin) playerOrigin.get();
    return StringConcat.concat5(reason != null ? reason.value : "null EventTriggerType", ", PlayerOrigin: ",
            origin != null ? origin.originType : "null", ", PlayerState: ", getPlayerState().value);
  }

  /**
   * Walks params, data source and URI, and returns an empty string as soon as any link is null.
   */
  public static String getVideoUri(GrootPlayer player) {
    VideoPlayerParams params = player.getPlayerParams();
    if (params != null) {
      VideoDataSource dataSource = params.A0I;
      if (dataSource != null) {
        Uri uri = dataSource.A03;
        if (uri != null) {
          return uri.toString();
        }
      }
    }
    return "";
  }

  /**
   * Needs non-empty MOS and confidence strings and a session view. MosScoreCalculation.A01
   * returning -1.0F counts as no score, so every failure path returns an empty string. A 1080x1920
   * view with score 4.2 gives "4.2, confidence=<fbMosConfidence>, surface W=1080, H=1920".
   */
  public static String formatMosScore(GrootPlayer player, String fbMos, String fbMosConfidence) {
    if (!StringUtils.isEmpty(fbMos) && !StringUtils.isEmpty(fbMosConfidence)) {
      View view;
      if (player.playerRef.get() != null) {
        view = ((PlayerSession) player.playerRef.get()).view;
      } else {
        view = null;
      }
      if (view != null) {
        float score = MosScoreCalculation.A01(fbMos, view.getWidth(), view.getHeight());
        if (score != -1.0F) {
          return StringFormatUtil.formatStrLocaleSafe("%.1f, confidence=%s, surface W=%d, H=%d",
                  Float.valueOf(score), fbMosConfidence, Integer.valueOf(view.getWidth()), Integer.valueOf(view.getHeight()));
        }
      }
    }
    return "";
  }

  /**
   * Each entry starts with " | ", so successive debugLog entries read as one line with separators.
   * Player and session are tagged through DebugIds.identify.
   */
  private String formatLogLine(PlayerSession session, String action, String message) {
    return StringFormatUtil.formatStrLocaleSafe(" | [%s][%s]%s: %s", DebugIds.identify(this), DebugIds.identify(session), action, message);
  }

  /**
   * The experiment read decides whether anything is cancelled. With it off, pendingTask is left
   * untouched even when set.
   */
  private void cancelPendingTask() {
    if (((BooleanExperimentReader) ServiceLocator.get(2, 9841, playerFlags.injector)).getBoolean(422, false)) {
      PendingTaskHandle handle = pendingTask;
      if (handle != null) {
        // cancel(true) interrupts the task if it is already running. The handle is then dropped so
        // a second call does nothing.
        handle.future.cancel(true);
        pendingTask = null;
      }
    }
  }

  /**
   * Reschedules every registered task relative to the current position. All tasks are cancelled
   * first through stopTasksExecuting, so a task never has two pending runs. playInternal calls
   * this on each play, and addTask calls it while playing.
   */
  private void postPlayerTasks() {
    Tracer.A03("FbGrootPlayer.postPlayerTasks");
    try {
      stopTasksExecuting(this);
      int position = getPositionMs();
      // With duration 0, progress becomes NaN for position 0 or Infinity otherwise. Every fraction
      // comparison below is then false, so fraction-window tasks are skipped.
      float progress = (float) position / getDurationMs();
      synchronized (pendingTasks) {
        for (PlayerTaskBase task : (Set<PlayerTaskBase>) pendingTasks) {
          // A null entry is reported and skipped rather than ending the loop.
          if (task == null) {
            ((DiagnosticsCollector) playerErrorLogger.get()).reportError("playback", "RichVideoPlayerTask is null", getVideoId());
            continue;
          }
          if (task instanceof ScheduledTask) {
            ScheduledTask scheduledTask = (ScheduledTask) task;
            // The future is stored on the task so stopTasksExecuting can cancel it. The initial
            // delay and period come from the task in milliseconds and are not adjusted for
            // position.
            scheduledTask.future = scheduler.scheduleAtFixedRate(new TaskRunnable(this, scheduledTask), scheduledTask.getInitialDelay(),
                    scheduledTask.getPeriod(), TimeUnit.MILLISECONDS);
            continue;
          }
          PlayerTask playerTask = (PlayerTask) task;
          Integer type = playerTask.type;
          // Unboxes the task type, so a task with a null type throws here. Types other than 1 and
          // 2 fall to the fraction branch, whose check then requires type 0.
          int kind = type;
          int delay = 0;
          switch (kind) {
            case 1: {
              // Runs a fixed time before the end of the video.
              Preconditions.checkState(type == BoxedInts.ONE);
              // The delay runs until msBeforeEnd before the end: duration 60000, msBeforeEnd 5000
              // and position 20000 give 60000 - 5000 - 20000 = 35000. If that point has already
              // passed, the delay stays 0 and the task runs at once.
              if (playerTask.msBeforeEnd + position < getDurationMs()) {
                int duration = getDurationMs();
                Preconditions.checkState(playerTask.type == BoxedInts.ONE);
                delay = duration - playerTask.msBeforeEnd - position;
              }
              break;
            }
            case 2: {
              // Runs at a fixed playback time.
              Preconditions.checkState(type == BoxedInts.TWO);
              int startMs = playerTask.startMs;
              // startMs 10000 at position 4000 gives a delay of 6000. At or past startMs the delay
              // stays 0 and the task runs at once.
              if (position < startMs) {
                Preconditions.checkState(type == BoxedInts.TWO);
                delay = startMs - position;
              }
              break;
            }
            default: {
              // Runs inside a window given as fractions of the duration.
              Preconditions.checkState(type == BoxedInts.ZERO);
              // Before the window, the delay is to its start: duration 60000, startFraction 0.5
              // and position 10000 give 30000 - 10000 = 20000. Inside the window, with progress
              // below endFraction, it runs now with delay 0. At or past endFraction the task is
              // skipped by continue.
              if (progress < playerTask.startFraction) {
                float duration = getDurationMs();
                Preconditions.checkState(playerTask.type == BoxedInts.ZERO);
                delay = (int) (duration * playerTask.startFraction) - position;
                break;
              }
              Preconditions.checkState(type == BoxedInts.ZERO);
              if (progress < playerTask.endFraction) {
                break;
              }
              continue;
            }
          }
          // PlayerTasks run once after the delay. ScheduledTasks never reach here because of the
          // continue above.
          taskExecutor.schedule(playerTask, delay);
        }
      }
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Resets the shared DiagnosticsCollector, then fills its own entry, attribute and note lists
   * with player, source, view, audio, viewability and session details. appendDiagnostics calls
   * this first and then copies the lists out. A player with no bound source gets only an error
   * entry instead of the source attributes.
   */
  public static void collectDiagnostics(GrootPlayer player) {
    ((DiagnosticsCollector) player.playerErrorLogger.get()).reset();
    // These are the collector's own lists, not copies, so every add below lands in the collector.
    ArrayList entries = ((DiagnosticsCollector) player.playerErrorLogger.get()).entries;
    ArrayList attributes = ((DiagnosticsCollector) player.playerErrorLogger.get()).attributes;
    ArrayList notes = ((DiagnosticsCollector) player.playerErrorLogger.get()).notes;
    attributes.add(new DiagnosticAttribute(DiagnosticKey.PLAYER_VERSION, "GrootPlayer"));
    PlayerOrigin origin = player.getPlayerOrigin();
    String empty = "";
    String originText = origin != null ? player.getPlayerOrigin().describe() : "";
    attributes.add(new DiagnosticAttribute(DiagnosticKey.PLAYER_ORIGIN, originText));
    attributes.add(new DiagnosticAttribute(DiagnosticKey.PLAYER_TYPE, player.getPlayerType().toString()));
    PlayReason reason = (PlayReason) player.playReason.get();
    attributes.add(new DiagnosticAttribute(DiagnosticKey.PLAY_REASON, (reason == null ? PlayReason.UNKNOWN : reason).toString()));
    attributes.add(new DiagnosticAttribute(DiagnosticKey.IS_LIVE, String.valueOf(player.isLiveStream())));
    RichVideoPlayerParams source = (RichVideoPlayerParams) player.videoParams.get();
    if (source != null) {
      String videoId = source.getVideoId() != null ? source.getVideoId() : "";
      attributes.add(new DiagnosticAttribute(DiagnosticKey.PLAYING_VIDEO_ID, videoId));
      attributes.add(new DiagnosticAttribute(DiagnosticKey.IS_NO_AUDIO, String.valueOf(VideoMediaHelper.isNoAudio(source))));
      GraphQLMedia media = VideoMediaHelper.getMedia(source);
      boolean hasMutedSegments = false;
      if (media != null) {
        ImmutableList mutedSegments = media.ALh();
        if (mutedSegments != null) {
          hasMutedSegments = !mutedSegments.isEmpty();
        }
      }
      attributes.add(new DiagnosticAttribute(DiagnosticKey.HAS_MUTED_SEGMENTS, String.valueOf(hasMutedSegments)));
      source.appendDiagnostics(entries, attributes, notes);
    } else {
      entries.add(new DiagnosticEntry("FbGrootPlayer", "Error", Constants.getConstant(379)));
    }
    entries.add(new DiagnosticEntry("FbGrootPlayer", "HashCode", String.valueOf(((Object) player).hashCode())));
    ViewGroup container = player.playerContainer;
    if (container != null) {
      ViewHierarchyDumper.dump(container, "FbGrootPlayer", entries);
    }
    entries.add(new DiagnosticEntry("FbGrootPlayer", "RefreshUrlNumRetries", String.valueOf(player.refreshRetries)));
    String eventBusHash = player.eventBus.get() != null ? String.valueOf(((VideoEventBus) player.eventBus.get()).hashCode()) : empty;
    entries.add(new DiagnosticEntry("FbGrootPlayer", "EventBus", eventBusHash));
    entries.add(new DiagnosticEntry("FbGrootPlayer", "AudioVolume", String.valueOf(player.audioManagerHolder.volume)));
    entries.add(new DiagnosticEntry("FbGrootPlayer", "Muted", String.valueOf(false)));
    // A device volume of 0 also adds a warning note besides the AudioVolume entry.
    if (player.audioManagerHolder.volume == 0) {
      notes.add(new DiagnosticWarning(Constants.getConstant(419), BoxedInts.ONE));
    }
    PlayerEvent viewability = player.viewabilityTracker.getLastEvent();
    if (viewability != null) {
      entries.add(new DiagnosticEntry("FbGrootPlayer", "ActualViewabilityPercentage", String.valueOf(viewability.actualViewabilityPercentage)));
      entries.add(new DiagnosticEntry("FbGrootPlayer", "ViewabilityPercentage", String.valueOf(viewability.viewabilityPercentage)));
      entries.add(new DiagnosticEntry("FbGrootPlayer", "ViewabilityDebugReason", String.valueOf(viewability.debugReason)));
    }
    entries.add(new DiagnosticEntry("FbGrootPlayer", "NoAudioDetectionCalled", String.valueOf(player.noAudioDetectionCalled)));
    // The detector adds its details only after detection has started for this bind.
    if (player.noAudioDetectionCalled) {
      player.noAudioDetector.appendDiagnostics(entries, attributes, notes);
    }
    // The report wraps the entries list. The spec and the session's hero player add their own
    // details to it.
    DiagnosticReport report = new DiagnosticReport(entries);
    VideoSpec spec = (VideoSpec) player.videoSpec.get();
    if (spec != null) {
      spec.appendTo(report);
    }
    PlayerSession session = (PlayerSession) player.playerRef.get();
    if (session != null) {
      report.addEntry("BlackScreenDuration", "durationMs", String.valueOf(session.blackScreenMs));
      session.heroPlayer.appendDiagnostics(report);
    }
  }

  /**
   * Starts the no-audio detector at most once per bind: only while the state counts as playing,
   * only with device volume above 0, and only before noAudioDetectionCalled is set. setVolume
   * calls it whenever the volume rises above 0.
   */
  public static void maybeStartNoAudioDetection(GrootPlayer player) {
    if (!player.noAudioDetectionCalled && player.getPlayerState().isPlaying() && player.audioManagerHolder.volume > 0) {
      boolean noAudio = VideoMediaHelper.isNoAudio((RichVideoPlayerParams) player.videoParams.get());
      NoAudioDetector detector = player.noAudioDetector;
      String videoId = player.getVideoId();
      VideoPlayerParams params = player.getPlayerParams();
      PlayerType type = player.getPlayerType();
      PlayerOrigin origin = player.getPlayerOrigin();
      PlayReason reason = (PlayReason) player.playReason.get();
      detector.start(videoId, noAudio, params, type, origin, reason == null ? PlayReason.UNKNOWN : reason);
      player.noAudioDetectionCalled = true;
    }
  }

  /**
   * Starts up to three timers. A performance marker keyed by this player's identity hash starts
   * only for views other than SurfaceView. The buffering tracker starts when cacheEnabled is set.
   * The download recorder starts for a non-empty video id when Bbl() is false. markRenderEnd stops
   * the same timers, so calls must stay paired.
   */
  public static void markRenderStart(GrootPlayer player) {
    PlayerSession session = (PlayerSession) player.playerRef.get();
    if (session != null) {
      View view = session.view;
      if (view != null && !(view instanceof SurfaceView)) {
        VideoPlaybackLogger logger = player.performanceLogger;
        if (logger.mAdvancedLoggingEnabled) {
          logger.mQuickPerformanceLogger.markerStart(44826627, System.identityHashCode(player));
        }
      }
    }
    if (player.cacheEnabled) {
      player.bufferingTracker.start(player.getVideoId());
    }
    if (!TextUtils.isEmpty(player.getVideoId()) && player.getPlayerParams() != null && !player.getPlayerParams().Bbl()) {
      PerformanceTracker tracker = player.performanceTracker;
      String videoId = player.getVideoId();
      if (tracker.config.isDownloadTrackingEnabled()) {
        tracker.measurements.recorder.start(videoId);
      }
    }
  }

  /**
   * Ends the marker without the view-type check that markRenderStart applies. It stops buffering
   * and download tracking under the same conditions as markRenderStart, and lets a started
   * no-audio detector finish with the current device volume.
   */
  public static void markRenderEnd(GrootPlayer player) {
    VideoPlaybackLogger logger = player.performanceLogger;
    if (logger.mAdvancedLoggingEnabled) {
      logger.mQuickPerformanceLogger.markerEnd(44826627, System.identityHashCode(player), (short) 2);
    }
    if (player.cacheEnabled) {
      player.bufferingTracker.stop(player.getVideoId());
    }
    if (!TextUtils.isEmpty(player.getVideoId()) && player.getPlayerParams() != null && !player.getPlayerParams().Bbl()) {
      PerformanceTracker tracker = player.performanceTracker;
      String videoId = player.getVideoId();
      if (tracker.config.isDownloadTrackingEnabled()) {
        tracker.measurements.recorder.stop(videoId);
      }
    }
    if (player.noAudioDetectionCalled) {
      player.noAudioDetector.finish(player.getVideoId(), player.audioManagerHolder.volume);
    }
  }

  /**
   * Cancels every registered task while holding the set's lock. A ScheduledTask has its future
   * cancelled and cleared, a PlayerTask is removed from taskExecutor, and any other type is
   * reported. Tasks stay in pendingTasks, so postPlayerTasks can schedule them again later.
   */
  public static void stopTasksExecuting(GrootPlayer player) {
    synchronized (player.pendingTasks) {
      for (PlayerTaskBase task : (Set<PlayerTaskBase>) player.pendingTasks) {
        if (task != null) {
          if (task instanceof ScheduledTask) {
            ScheduledTask scheduledTask = (ScheduledTask) task;
            Future future = scheduledTask.future;
            if (future != null) {
              future.cancel(true);
              scheduledTask.future = null;
            }
            continue;
          }
          if (task instanceof PlayerTask) {
            player.taskExecutor.cancel((Runnable) task);
            continue;
          }
          ((DiagnosticsCollector) player.playerErrorLogger.get())
                  .reportError("FbGrootPlayer_stopTaskExecuting",
                  StringConcat.concat("No current support for task instance called", ((Object) task).getClass().getName()),
                  player.getVideoId());
        }
      }
    }
  }

  /**
   * Public seek path: optional debug logging, a duplicate check while paused, clamping, then
   * seekInternal. reason is dereferenced for the debug line, so it must not be null while
   * debugLogging is on. Without a session only a NO_PLAYER report is made.
   */
  public static void performSeek(GrootPlayer player, int position, PlayReason reason) {
    Tracer.A03("FbGrootPlayer.seekTo");
    try {
      PlayerSession session = (PlayerSession) player.playerRef.get();
      if (player.gatingConfig.debugLogging) {
        player.debugLog.append(player.formatLogLine((PlayerSession) player.playerRef.get(), "seekTo", reason.value));
      }
      if (checkPlayerAvailable(player, session, "Unable to grootPlayer.seek")) {
        // While paused, a seek within 200 ms of the current point is dropped when both positions
        // are positive. For example, 10100 against 10000 returns, while 10300 goes through. Live
        // non-scrub seeks with useRawSeekPosition compare against the current position instead of
        // the seek position.
        if (player.gatingConfig.skipNearbySeeks && player.getPlayerState().equals(PlaybackState.PAUSED)) {
          int current;
          if (player.gatingConfig.useRawSeekPosition && player.isLiveStream() && reason != PlayReason.SCRUB) {
            current = (int) session.heroPlayer.getCurrentPosition();
          } else {
            current = (int) session.heroPlayer.getSeekPosition();
          }
          if (position > 0 && current > 0 && Math.abs(position - current) < 200) {
            return;
          }
        }
        // Scrub and resume seeks keep the requested position as given. The other reasons are
        // clamped at 0, and streams where BZs() is false also get the end check.
        if (reason != PlayReason.SCRUB && reason != PlayReason.RESUME) {
          VideoPlayerParams params = ((RichVideoPlayerParams) player.videoParams.get()).playerParams;
          if (params.BZs()) {
            position = Math.max(0, position);
          } else {
            // With A0C 60000 and target 59700 the gap is 300, which is under 500, so the target
            // becomes 58700. A0C 800 with target 500 becomes max(0, -500) = 0. When A0C is 0 or
            // less there is no end check.
            int durationMs = params.A0C;
            // Seeking too close to the end jumps back a second.
            if (durationMs > 0 && durationMs - position < 500) {
              position = Math.max(0, position - 1000);
            } else {
              position = Math.max(0, position);
            }
          }
        }
        // Exact seeking is requested only for UNKNOWN reasons, and only with its gate on.
        boolean exactSeek = reason == PlayReason.UNKNOWN
                && ((ConfigReader) ServiceLocator.get(1, 9875, player.playerFlags.injector)).isEnabled(2306131338961821833L);
        seekInternal(player, position, session, exactSeek, reason);
      }
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Maps the target past gaps, then seeks the hero player, optionally stopping playback around the
   * seek. A null session makes it a no-op.
   */
  public static void seekInternal(GrootPlayer player, int position, PlayerSession session, boolean exactSeek, PlayReason reason) {
    if (session != null) {
      // Gap mapping needs splitGapSeeks and a reason other than SYSTEM. A target of -1 is passed
      // through untouched.
      if (player.gatingConfig.splitGapSeeks && reason != PlayReason.SYSTEM) {
        if (position != -1) {
          PlayerSession current = (PlayerSession) player.playerRef.get();
          if ((player.isLiveStream() || player.seekCompleted.get()) && current != null) {
            // For live streams or after a completed seek, the gap offset is added first. Then each
            // gap starting at or before the target pushes it on by the gap's length. With gaps
            // [1000,3000) and [8000,9000), offset 0 and target 5000, the first gap gives 7000;
            // 7000 is below 8000, so the walk stops at 7000. getPositionWithoutGaps reverses this.
            position += (int) current.heroPlayer.getGapOffset();
            List ranges = player.timeRanges;
            if (ranges != null) {
              // Shift the position past every gap that starts before it.
              for (ParcelableTimeRange range : (List<ParcelableTimeRange>) ranges) {
                long mediaTime = position;
                long gapStart = range.A01;
                if (mediaTime >= gapStart) {
                  position = (int) (mediaTime + (range.A00 - gapStart));
                  continue;
                }
                break;
              }
            }
          }
          // A negative result is logged, reported as a warning and replaced by 0.
          if (position < 0) {
            DebugLogger.warn("FbGrootPlayer", "seekTo's mediaTimeMsWithPreview is negative: %d. Forcing to 0",
                    new Object[]{position});
            ((DiagnosticsCollector) player.playerErrorLogger.get())
                    .reportWarning("FbGrootPlayer_seekTo",
                    "seekTo's mediaTimeMsWithPreview is negative: " + position + " videoId=" + player.getVideoId()
                    + ", PlayerOrigin=" + player.playerOrigin.get() + ", playerType=" + player.getPlayerType().value, player.getVideoId());
            position = 0;
          }
        }
      }
      // With forceStopUponSeeking and a session marked playing, playback and render timing stop
      // before the seek and restart after it, so markRenderStart and markRenderEnd stay paired.
      boolean stopForSeek = player.playerSetting.forceStopUponSeeking && session.playing.get();
      if (stopForSeek) {
        session.heroPlayer.stopPlayback();
        markRenderEnd(player);
      }
      session.heroPlayer.seekTo(position, exactSeek);
      if (stopForSeek) {
        session.heroPlayer.startPlayback();
        markRenderStart(player);
      }
    }
  }

  /**
   * Removes the session view from its parent and detaches the player from its container. Without a
   * session only the report is made, but playerContainer and, when gated, the viewability parent
   * are still cleared.
   */
  public static void detachPlayerViewInternal(GrootPlayer player, ViewGroup group, boolean recycleSurface) {
    Tracer.A03("FbGrootPlayer.detachPlayerViewInternal");
    try {
      PlayerSession session = (PlayerSession) player.playerRef.get();
      if (player.gatingConfig.debugLogging) {
        player.debugLog.append(player.formatLogLine(session, "detachPlayerView", DebugIds.identify(player.playerContainer)));
      }
      if (checkPlayerAvailable(player, session, "Unable to grootPlayer.detachPlayerView")) {
        View view = session.view;
        if (view != null) {
          ViewParent parent = view.getParent();
          // A mismatch between the view's real parent and the given group is only logged. The
          // removal below uses the real parent.
          if (parent != group) {
            session.logger.warn("GrootPlayer_detachPlayerView",
                    String.format("mPlayerView's parent %s is not consistent with viewGroup %s passed in detachPlayerView",
                    parent, group));
          }
        }
        // surfaceDetached is set only when recycling was requested and the view is not a
        // StickyTextureView.
        if (recycleSurface && !(session.view instanceof StickyTextureView)) {
          session.surfaceDetached.set(true);
        }
        if (session.settings.enableSurfaceActionFlytrapLogging) {
          session.surfaceActions.log("DetachPlayerView");
        }
        View attachedView = session.view;
        if (attachedView != null) {
          ViewParent parent = attachedView.getParent();
          if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(session.view);
          }
        }
        // A StickyTextureView is recycled unless surface reuse is enabled and recycleSurface was
        // requested. In that case the view stays on the session for the next attach to reuse.
        if ((!session.settings.enableGrootSurfaceReuse || !recycleSurface) && session.view instanceof StickyTextureView) {
          PlayerSession.recycleView(session);
        }
        if (player.gatingConfig.emitSurfaceDetached) {
          VideoEventBus bus = (VideoEventBus) player.eventBus.get();
          if (bus != null) {
            bus.post(new SurfaceDetachEvent());
          }
        }
      }
      // Clearing this makes a later attach to the same group do its work again instead of matching
      // the same-container skip.
      player.playerContainer = null;
      if (player.gatingConfig.clearViewabilityRef) {
        player.viewabilityTracker.viewParent = null;
      }
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Posts ATTEMPT_TO_PAUSE and records the pause position for loaded sources. It then pauses
   * rendering, ends render timing and stops the position task and player tasks, posts PAUSED and
   * stamps the record's pause time. playRequested is cleared even when there is no session.
   */
  public static void pauseInternal(GrootPlayer player, PlayReason reason) {
    PlayerSession session = (PlayerSession) player.playerRef.get();
    if (checkPlayerAvailable(player, session, "Unable to grootPlayer.pause")) {
      VideoEventBus bus = (VideoEventBus) player.eventBus.get();
      if (bus != null) {
        bus.post(new StateChangeEvent(((RichVideoPlayerParams) player.videoParams.get()).playerParams.A0Q, PlaybackState.ATTEMPT_TO_PAUSE,
                player.gatingConfig.emitStateReason ? reason : null));
      }
      logPlayerEvent(player, "pause", reason != null ? reason.value : "null");
      if (session.playing.get() && !session.heroPlayer.isPlaying()) {
        player.videoParams.get();
        ((PlayerOrigin) player.playerOrigin.get()).describe();
      }
      // The pause is recorded only for a loaded source with a known origin and video id. It stores
      // both getPositionMs (seek position) and getPlayerPosition (current position), plus the
      // latency mode.
      if (player.getVideoSource() != null && player.getVideoSource().isLoaded() && player.getPlayerOrigin() != null
              && player.getVideoId() != null) {
        player.videoStateManager.recordPause(player.getVideoId(), player.getPlayerOrigin(), player.getPositionMs(),
                player.getPlayerPosition(), player.isLiveLatencyEnabled());
      }
      // Rendering is paused before markRenderEnd, so the end marker includes the pause itself.
      session.pauseRendering();
      markRenderEnd(player);
      if (shouldLogPause(player)) {
        Handler handler = player.positionHandler;
        if (handler != null) {
          PositionTask task = player.positionTask;
          if (task != null) {
            DebugIds.identify(player);
            handler.removeCallbacks(task);
          }
        }
      }
      // Unlike the earlier ATTEMPT_TO_PAUSE event, the PAUSED event carries no reason.
      if (bus != null) {
        bus.post(new StateChangeEvent(((RichVideoPlayerParams) player.videoParams.get()).playerParams.A0Q, PlaybackState.PAUSED));
      }
      stopTasksExecuting(player);
      // uptimeMillis counts milliseconds since boot, not counting deep sleep, so pause and release
      // stamps on the record can be compared directly.
      SessionRecord record = player.videoStateManager.getRecord(player.getVideoId(), player.getPlayerOrigin());
      if (record != null) {
        record.info.pauseTimeMs = SystemClock.uptimeMillis();
      }
    }
    player.playRequested.set(false);
  }

  /**
   * Does the actual start once play has passed its checks. Audio focus resumes only when the
   * session volume is above 0. The hero player starts and the session is marked playing, which
   * getPlayerState and isPlayRequested read. Capture blocking is posted 3000 ms later when the DRM
   * setting asks for it.
   */
  public static void playInternal(GrootPlayer player, PlayerSession session, PlayReason reason) {
    logPlayerEvent(player, "play", reason != null ? reason.value : "null");
    if ((Float) session.volume.get() > 0.0F) {
      session.audioFocus.resume();
    }
    session.heroPlayer.startPlayback();
    session.playing.set(true);
    if (session.settings.blockDRMScreenCapture) {
      session.handler.postDelayed(new BlockCaptureRunnable(session), 3000L);
    }
    VideoPlayerParams params = ((RichVideoPlayerParams) player.videoParams.get()).playerParams;
    GatingConfig config = player.gatingConfig;
    if (config.useInstancePlayFlag == null) {
      config.useInstancePlayFlag = ((ConfigReader) ServiceLocator.get(0, 9875, config.injector)).isEnabled(282754877032180L);
    }
    // Whether this play counts as autoplay comes from pendingPlayPost while the
    // useInstancePlayFlag gate is on, and from the AUTOPLAY type otherwise. An autoplay or FEED
    // play posts a PlayRunnable to the main handler.
    boolean autoplay = config.useInstancePlayFlag.booleanValue() ? player.pendingPlayPost
            : PlayerType.AUTOPLAY.equals(player.playerType.get());
    boolean feed = PlayerType.FEED.equals(player.playerType.get());
    // Cleared on every play, so a pending post flag applies to exactly one play.
    player.pendingPlayPost = false;
    if (autoplay || feed) {
      player.mainHandler.post(new PlayRunnable(player, session, params));
    }
    markRenderStart(player);
    player.eventLogger.logPlayerStallAsync("playWithoutSkipping", ((RichVideoPlayerParams) player.videoParams.get()).getVideoId(),
            (PlayerOrigin) player.playerOrigin.get(), ((RichVideoPlayerParams) player.videoParams.get()).playerParams);
    // The position task is removed before it is reposted 3000 ms out, so repeated plays never
    // leave two copies queued.
    if (shouldLogPause(player)) {
      Handler handler = player.positionHandler;
      if (handler != null) {
        PositionTask task = player.positionTask;
        if (task != null) {
          DebugIds.identify(player);
          handler.removeCallbacks(task);
          player.positionHandler.postDelayed(player.positionTask, 3000L);
        }
      }
    }
    // Reschedules all registered tasks from the position the player starts at.
    player.postPlayerTasks();
  }

  /**
   * Core bind. It fills the session record, returns early when the same source is already
   * prepared, and otherwise stores the source and creates a new PlayerSession and GrootLogger, or
   * keeps the session on live failover. It then builds and loads the request, keeps a reusable
   * texture if one is made, and moves the performance listener to the new video id.
   */
  public static void bindVideoSourcesInternal(GrootPlayer player, RichVideoPlayerParams source, boolean cancelPending) {
    // Read before videoParams is replaced, so the listener can be moved off the old id at the end.
    String previousVideoId = player.getVideoId();
    VideoPlayerParams params = source.playerParams;
    if (cancelPending) {
      player.cancelPendingTask();
    }
    // Session-record attributes are filled only for A0h params when both state and record exist
    // and trackSessionRecord is on. A missing play reason is stored as UNKNOWN.
    if (params.A0h) {
      SessionState state = findSessionState(player, params.A0Q, player.getPlayerOrigin());
      SessionRecord record = player.videoStateManager.getRecord(params.A0Q, player.getPlayerOrigin());
      if (record != null && state != null && player.gatingConfig.trackSessionRecord) {
        SessionInfo info = record.info;
        PlayReason reason = (PlayReason) player.playReason.get();
        info.playReason = reason == null ? PlayReason.UNKNOWN : reason;
        record.info.missingSetting = source.getSetting(Constants.getConstant(283)) == null;
        if (player.gatingConfig.sendSessionStart) {
          record.addEvent(new SessionStartEvent(state));
        }
        if (player.gatingConfig.attachVideoIdAttr) {
          String videoId = source.getVideoId();
          state.attributes.put(SessionKey.VIDEO_ID, videoId == null ? "Unknown." : videoId);
        }
      }
    }
    // Skip rebinding when the same source is already prepared.
    if (!player.gatingConfig.isSplitBind() && player.isReadyToPlay()) {
      // Without split bind, an early return needs A0Q, the data source and eight further fields,
      // including A0K, to match the current params.
      VideoPlayerParams current = ((RichVideoPlayerParams) player.videoParams.get()).playerParams;
      if (Objects.equal(params.A0Q, current.A0Q)
              && VideoDataSource.A00(current.A0I, params.A0I, false, !current.A0b, false)
              && Objects.equal(params.A0K, current.A0K) && Objects.equal(params.A0b, current.A0b)
              && Objects.equal(params.A0c, current.A0c) && Objects.equal(params.A0V, current.A0V)
              && Objects.equal(params.A0h, current.A0h) && Objects.equal(params.A0p, current.A0p)
              && Objects.equal(params.A06, current.A06)) {
        PlayerMetrics metrics = player.playerMetrics;
        if (metrics != null) {
          metrics.active.set(false);
        }
        return;
      }
    }
    // With split bind, A0K is left out of the match. A different A0K only updates the logger's
    // liveSourceId, and the bind still returns early without reloading.
    if (player.gatingConfig.isSplitBind() && player.isReadyToPlay()) {
      VideoPlayerParams current = ((RichVideoPlayerParams) player.videoParams.get()).playerParams;
      if (Objects.equal(params.A0Q, current.A0Q)
              && VideoDataSource.A00(current.A0I, params.A0I, false, !current.A0b, false)
              && Objects.equal(params.A0b, current.A0b) && Objects.equal(params.A0c, current.A0c)
              && Objects.equal(params.A0V, current.A0V) && Objects.equal(params.A0h, current.A0h)
              && Objects.equal(params.A0p, current.A0p) && Objects.equal(params.A06, current.A06)) {
        PlayerMetrics metrics = player.playerMetrics;
        if (metrics != null) {
          metrics.active.set(false);
        }
        RichVideoPlayerParams currentSource = (RichVideoPlayerParams) player.videoParams.get();
        GrootLogger logger = (GrootLogger) player.loggingRef.get();
        if (currentSource != null && !params.A0K.equals(currentSource.playerParams.A0K)) {
          logger.liveSourceId = params.A0K;
        }
        return;
      }
    }
    // From here on the new source is bound. It is stored before the bind-once check, so a rejected
    // duplicate bind still leaves it in videoParams.
    player.videoParams.set(source);
    logPlayerEvent(player, "bindVideoSources",
            StringFormatUtil.formatStrLocaleSafe("GrootPlayer Null [%s]", Boolean.valueOf(player.playerRef.get() == null)));
    PlayerQeConfig qeConfig = player.playerQeConfig;
    // bindOnlyOnce first uses bindOnceForLoaded for loaded sources and falls back to bindOnce when
    // that is false or the source is not loaded. When it is on and a session already exists, the
    // call is reported and dropped.
    boolean bindOnlyOnce = false;
    if (source.isLoaded()) {
      if (qeConfig.bindOnceForLoaded == null) {
        qeConfig.bindOnceForLoaded = ((ConfigReader) ServiceLocator.get(0, 9875, qeConfig.injector)).isEnabled(286676187552192L);
      }
      bindOnlyOnce = qeConfig.bindOnceForLoaded;
    }
    if (!bindOnlyOnce) {
      if (qeConfig.bindOnce == null) {
        qeConfig.bindOnce = ((ConfigReader) ServiceLocator.get(0, 9875, qeConfig.injector)).isEnabled(286676187617729L);
      }
      bindOnlyOnce = qeConfig.bindOnce;
    }
    if (bindOnlyOnce) {
      int callCount = player.bindCallCount.addAndGet(1);
      if (player.playerRef.get() != null) {
        ((DiagnosticsCollector) player.playerErrorLogger.get())
                .reportWarning(ErrorReason.VIDEO_BIND_ERROR.toString(),
                StringFormatUtil.formatStrLocaleSafe("FbGrootPlayer [%s] is calling bind more than once. Current call count [%d] Returning",
                DebugIds.identify(player), Integer.valueOf(callCount)), player.getVideoId());
        return;
      }
    }
    player.eventLogger.logPlayerStallAsync("bindVideoSourcesWithoutSkipping", source.getVideoId(), (PlayerOrigin) player.playerOrigin.get(),
            source.playerParams);
    // Resets the per-bind flags before the session is set up, so detection and failure state from
    // the previous video does not carry over.
    player.bindGeneration.set(1);
    player.bindFailed.set(false);
    player.noAudioDetectionCalled = false;
    boolean failover = player.liveFailover.get();
    PerformanceTrackerListener listener = null;
    PlayerSession session;
    // A normal bind makes a fresh logger and session and publishes both. Live failover keeps the
    // current session and logger, and reports and stops when there is none.
    if (!failover) {
      // A live event logger is created only for A0d params with live logging enabled. Otherwise
      // the GrootLogger gets null.
      LiveEventLogger liveLogger = params.A0d && player.playerFlags.isLiveLoggingEnabled()
              ? new LiveEventLogger(params, player.eventLogger, player.dashSourceFactory) : null;
      GrootLogger logger = new GrootLogger(player.eventLogger, player.failoverFactory, player.performanceLogger, liveLogger, player, params,
              player.playerSetting.enableDebugLogs, player.launchConfig.getBoolean(427, false), player.launchConfig.getBoolean(443, false),
              player.bandwidthMonitor, player.playerFlags, player.playerSetting, player.loggerProvider, player.playerErrorLogger);
      // Copies the current origin, type, reason and network type into the new logger. The setters
      // keep it in step afterwards.
      logger.origin = (PlayerOrigin) player.playerOrigin.get();
      logger.type = (PlayerType) player.playerType.get();
      logger.reason = (PlayReason) player.playReason.get();
      logger.networkType = (NetworkType) player.latencyState.get();
      logger.preloadEnabled = params.A09;
      session = new PlayerSession(player.looper, player.eventListener, logger, logger, player.mainHandler, player.playerSetting,
              player.surfaceFactory, player.rendererListener);
      player.playerRef.set(session);
      player.loggingRef.set(logger);
    } else {
      session = (PlayerSession) player.playerRef.get();
      String label = ErrorReason.NO_PLAYER.reliabilityLabel.getLabel();
      if (session == null) {
        ((DiagnosticsCollector) player.playerErrorLogger.get()).reportWarning(label, "null GrootPlayer when attempting Live failover",
                player.getVideoId());
        return;
      }
    }
    // Building the request can use up the living-room slot and the strip flag; see
    // buildPlayRequest.
    VideoPlayRequest request = player.buildPlayRequest(params);
    VideoSource videoSource = request.A04;
    boolean videoProtocol;
    // With redirectLiveToVideoProtocol off, the source needs protocol props with A01 set before
    // A03() is asked. With it on, A03() alone decides.
    if (!player.playerSetting.redirectLiveToVideoProtocol) {
      VideoProtocolProps props = videoSource.A04;
      if (props == null || !props.A01) {
        videoProtocol = false;
      } else {
        videoProtocol = videoSource.A03();
      }
    } else {
      videoProtocol = videoSource.A03();
    }
    player.videoSpec.set(new VideoSpec(params.A0C, videoProtocol ? "fbvp" : ""));
    // bindTexture stays true unless forceLegacyTexture is on. In that case only FEED origins that
    // are not FEED_DETAIL bind a texture.
    boolean bindTexture = true;
    if (player.gatingConfig.forceLegacyTexture) {
      PlayerOrigin origin = (PlayerOrigin) player.playerOrigin.get();
      bindTexture = origin != null && origin.hasOriginType(PlayerOriginType.FEED) && !origin.matchesOriginType(PlayerOriginType.FEED_DETAIL);
    }
    if (bindTexture) {
      Object current = player.videoParams.get();
      VideoPlayerParams currentParams = null;
      if (current != null && player.videoParams.get() != null) {
        currentParams = ((RichVideoPlayerParams) player.videoParams.get()).playerParams;
      }
      PlayerSession currentSession = (PlayerSession) player.playerRef.get();
      // A texture is requested only when A0Q is set, texture support is enabled, A0j is set and a
      // session exists. Only a ReusableSurfaceTexture is kept for attach; any other result is
      // ignored.
      if (currentParams != null && currentParams.A0Q != null && player.playerFlags.isTextureEnabled() && currentParams.A0j
              && currentSession != null) {
        SurfaceTexture texture = currentSession.heroPlayer.createSurfaceTexture(request);
        if (texture instanceof ReusableSurfaceTexture) {
          player.pendingTexture = (ReusableSurfaceTexture) texture;
          player.textureBound.set(true);
        }
      }
    }
    // Callbacks and the DRM helper are set on the session before load, so events raised during
    // load find them.
    session.callbacks = new PlayerCallbacks(session, request.A04.A0D, session.statusListener, session.bufferListener, session.errorListener);
    session.drmHelper = new DrmHelper(request.A04.A0D);
    session.heroPlayer.load(request);
    AudioFocusHelper audioFocus = session.audioFocus;
    // Audio focus gain takes the request's A0G value before any play.
    audioFocus.focusGain.set(request.A0G);
    player.released.set(false);
    GatingConfig config = player.gatingConfig;
    if (config.debugLogging) {
      player.debugLog.append(player.formatLogLine(session, "bindVideoSource", params.A0Q));
    }
    if (config.reportBindState) {
      VideoEventBus bus = (VideoEventBus) player.eventBus.get();
      if (bus != null) {
        bus.post(new StateChangeEvent(((RichVideoPlayerParams) player.videoParams.get()).playerParams.A0Q, PlaybackState.PREPARING));
      }
    }
    if (player.performanceTrackingEnabled) {
      listener = (PerformanceTrackerListener) player.videoDisplayProvider.get();
    }
    // The performance listener moves from the previous video id to the new one when the two
    // differ, ignoring case. It is added even when the id is unchanged.
    if (listener != null) {
      String videoId = player.getVideoId();
      if (previousVideoId != null && !previousVideoId.equalsIgnoreCase(videoId)) {
        listener.removeListener(previousVideoId, player);
      }
      if (videoId != null) {
        listener.addListener(videoId, player);
      }
    }
  }

  /**
   * Logs an action only when the cached gate is on and the bound source is loaded. The event and
   * an immediate marker end go out under the same id, and a missing id is logged as "null".
   */
  public static void logPlayerEvent(GrootPlayer player, String action, String debugInfo) {
    PlayerQeConfig qeConfig = player.playerQeConfig;
    if (qeConfig.logPlayerEvents == null) {
      qeConfig.logPlayerEvents = ((ConfigReader) ServiceLocator.get(0, 9875, qeConfig.injector)).isEnabled(286676187290044L);
    }
    if (qeConfig.logPlayerEvents) {
      RichVideoPlayerParams source = (RichVideoPlayerParams) player.videoParams.get();
      PlayerOrigin origin = player.playerOrigin.get() != null ? (PlayerOrigin) player.playerOrigin.get() : PlayerOrigin.UNKNOWN;
      String videoId;
      if (source != null) {
        videoId = source.getVideoId();
      } else {
        videoId = null;
      }
      if (videoId == null) {
        videoId = "null";
      }
      if (source != null && source.isLoaded()) {
        HashMap map = new HashMap<>();
        player.addPlayerIds(map, null);
        map.put(LoggingConstants.getConstant(53), videoId);
        map.put("Action", action);
        map.put("DebugInfo", debugInfo);
        DebugIds.identify(player);
        player.playerRef.get();
        ((ReportLogger) ServiceLocator.get(3, 9690, player.videoStateManager.injector)).logEvent(videoId, origin, 1900622, map);
        ((ReportLogger) ServiceLocator.get(3, 9690, player.videoStateManager.injector)).logMarkerEnd(videoId, 1900622, (short) 2, true, null);
      }
    }
  }

  /**
   * With logTvSizeEnabled, a warning is reported only for PAUSE when the view's measured width or
   * width is 0. It needs both a session view and a container.
   */
  private void logTvSize(String action) {
    if (gatingConfig.logTvSizeEnabled) {
      PlayerSession session = (PlayerSession) playerRef.get();
      if (session != null) {
        ViewGroup container = playerContainer;
        if (container != null && session.view != null) {
          container.getWidth();
          playerContainer.getHeight();
          playerContainer.getMeasuredWidth();
          playerContainer.getMeasuredHeight();
          session.view.getWidth();
          session.view.getHeight();
          session.view.getMeasuredWidth();
          session.view.getMeasuredHeight();
          if (action.equals("PAUSE") && (session.view.getMeasuredWidth() == 0 || session.view.getWidth() == 0)) {
            ((DiagnosticsCollector) playerErrorLogger.get())
                    .reportWarning("FbGrootPlayer_tv_size",
                    StringConcat.concatWithInts("measured width: ", session.view.getMeasuredWidth(), ", width: ",
                    session.view.getWidth()), getVideoId());
          }
        }
      }
    }
  }

  /**
   * Reads A0b of the bound params and returns false when the source or params are missing.
   */
  private boolean isLiveStream() {
    return getVideoSource() != null && getVideoSource().playerParams != null && getVideoSource().playerParams.A0b;
  }

  /**
   * Returns whether play must wait for a bound texture. It returns false with no origin. It
   * returns true for CHANNEL origins, for INLINE_PLAYER with the focused-origin gate on, for
   * WATCH_PLAYER, and for STORIES_AUTOPLAY with type NONE and A0h set when
   * enableRestartFromStories is on.
   */
  public static boolean shouldSkipBind(GrootPlayer player) {
    if (player.playerOrigin.get() != null) {
      if (!PlayerOriginType.CHANNEL.toString().equals(((PlayerOrigin) player.playerOrigin.get()).originType)) {
        GatingConfig config = player.gatingConfig;
        if (config.useFocusedPlayerOrigin == null) {
          config.useFocusedPlayerOrigin = ((ConfigReader) ServiceLocator.get(0, 9875, config.injector)).isEnabled(288342637158692L);
        }
        if ((!config.useFocusedPlayerOrigin || !PlayerOrigin.INLINE_PLAYER.equals(player.playerOrigin.get()))
                && !PlayerOrigin.WATCH_PLAYER.equals(player.playerOrigin.get())
                && (!player.gatingConfig.enableRestartFromStories || !PlayerOrigin.STORIES_AUTOPLAY.equals(player.playerOrigin.get())
                || !PlayerType.NONE.equals(player.getPlayerType()) || !isPrefetchEnabled(player))) {
          // Every other origin waits only when it is CHANNEL_VIEW with type NONE and A0h set, and
          // allowReplayWithNewSession is on.
          return player.gatingConfig.allowReplayWithNewSession && PlayerOrigin.CHANNEL_VIEW.equals(player.playerOrigin.get())
                  && PlayerType.NONE.equals(player.getPlayerType()) && isPrefetchEnabled(player);
        }
      }
      return true;
    }
    return false;
  }

  /**
   * True only when bound params exist with A0h set.
   */
  public static boolean isPrefetchEnabled(GrootPlayer player) {
    RichVideoPlayerParams source = player.getVideoSource();
    if (source != null) {
      VideoPlayerParams params = source.playerParams;
      if (params != null && params.A0h) {
        return true;
      }
    }
    return false;
  }

  /**
   * Both the marker config and the gating flag must allow the position task. The constructor uses
   * this to decide whether positionHandler exists at all.
   */
  public static boolean shouldLogPause(GrootPlayer player) {
    return player.markerConfig.positionTaskEnabled && player.gatingConfig.enablePositionTask;
  }

  /**
   * Reports NO_PLAYER with the caller's context and the debug trail when the session is missing.
   * Callers skip their work on false.
   */
  public static boolean checkPlayerAvailable(GrootPlayer player, PlayerSession session, String context) {
    if (session == null) {
      ((DiagnosticsCollector) player.playerErrorLogger.get())
              .reportEvent("FbGrootPlayer", player.getVideoId(), ErrorSource.PLAYER_ERROR, ErrorReason.NO_PLAYER,
              StringConcat.concat(context, player.debugLog.toString()));
      return false;
    }
    return true;
  }

  /**
   * shouldLog chooses whether a missing logger is reported. play passes true, while pause and
   * setLiveLatencyEnabled pass false and just skip the logger update.
   */
  public static boolean checkLoggingAvailable(GrootPlayer player, Object logger, boolean shouldLog) {
    if (logger == null) {
      if (shouldLog) {
        ErrorEvent event = ErrorEvent.create("FbGrootPlayer_fbGrootLoggingImpl",
                StringConcat.concat("bindVideoSources is expected to be invoked before hand", player.debugLog.toString())).build();
        ((DiagnosticsCollector) player.playerErrorLogger.get()).reportException(event, player.getVideoId());
      }
      return false;
    }
    return true;
  }

  /**
   * Reverses seekInternal's mapping. It removes the length of every gap that lies fully before the
   * current position, then the gap offset, and clamps at 0. Without splitGapSeeks or with no gaps
   * it returns getPosition() instead.
   */
  public final int getPositionWithoutGaps() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session == null) {
      return 0;
    }
    if (gatingConfig.splitGapSeeks) {
      List ranges = timeRanges;
      if (ranges != null && !ranges.isEmpty()) {
        int position = (int) session.heroPlayer.getCurrentPosition();
        List currentRanges = timeRanges;
        if (currentRanges != null) {
          Iterator iterator = currentRanges.iterator();
          int adjusted = position;
          while (true) {
            if (iterator.hasNext()) {
              ParcelableTimeRange range = (ParcelableTimeRange) iterator.next();
              long mediaTime = position;
              long gapStart = range.A01;
              if (mediaTime >= gapStart) {
                // A position inside a gap maps to the gap's start: 2000 inside [1000,3000) with no
                // earlier gaps gives 2000 - (2000 - 1000) = 1000, and the walk stops.
                if (gapStart <= mediaTime && mediaTime < range.A00) {
                  DebugLogger.warn("FbGrootPlayer",
                          "getPositionWithoutGaps called for position within the gaps %s",
                          new Object[]{position});
                  position = adjusted - (position - (int) range.A01);
                  break;
                }
                // A whole gap behind the position is removed: 7000 past [1000,3000) becomes 5000.
                // A following gap at 8000 starts after 7000 and ends the walk.
                adjusted = (int) (adjusted - (range.A00 - gapStart));
                continue;
              }
            }
            position = adjusted;
            break;
          }
        }
        return Math.max(0, (int) (position - session.heroPlayer.getGapOffset()));
      }
    }
    // This path reads getPosition(), while the gap path starts from getCurrentPosition().
    return (int) session.heroPlayer.getPosition();
  }

  /**
   * Raw current position with no gap mapping. pauseInternal stores it beside the seek position
   * from getPositionMs.
   */
  public final int getPlayerPosition() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session == null) {
      return 0;
    }
    return (int) session.heroPlayer.getCurrentPosition();
  }

  public final int getBufferedPosition() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session == null) {
      return 0;
    }
    HeroPlayer heroPlayer = session.heroPlayer;
    // Returns 0 until the hero player is prepared.
    return (int) (heroPlayer.isPrepared() ? ((ServicePlayerState) heroPlayer.serviceState.get()).A06 : 0L);
  }

  public final int getFormatIndex() {
    GrootLogger logger = (GrootLogger) loggingRef.get();
    if (logger != null) {
      return logger.formatIndex;
    }
    return 0;
  }

  public final long getPlayerTimestamp() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session == null) {
      return 0L;
    }
    return session.heroPlayer.timestamp;
  }

  public final VideoPlayerParams getPlayerParams() {
    RichVideoPlayerParams source = (RichVideoPlayerParams) videoParams.get();
    if (source == null) {
      return null;
    }
    return source.playerParams;
  }

  /**
   * Returns "nullGrootPlayer" with no session, "nullHeroPlayer" when the session has no hero
   * player, and otherwise the hero player's hash code in hex.
   */
  public final String getPlayerHash() {
    PlayerSession session = (PlayerSession) playerRef.get();
    String hash;
    if (session == null) {
      hash = "nullGrootPlayer";
    } else {
      HeroPlayer heroPlayer = session.heroPlayer;
      hash = "nullHeroPlayer";
      if (heroPlayer != null) {
        return Integer.toHexString(heroPlayer.hashCode());
      }
    }
    return hash;
  }

  /**
   * Posts the stored latency mode, but only for live streams with a bus present.
   */
  public final void notifyLiveState() {
    if (isLiveStream()) {
      VideoEventBus bus = (VideoEventBus) eventBus.get();
      Boolean latencyMode = (Boolean) liveLatencyMode.get();
      if (bus != null && latencyMode != null) {
        bus.post(new PlayerFlagEvent(latencyMode));
      }
    }
  }

  /**
   * Tears down the binding. It stamps the release time, pauses when the gates allow, logs, cancels
   * the pending task and releases the session, then runs the teardown handler. It drops the
   * session and logger, restores default params and per-bind flags, and finally resets origin,
   * type, network type, debug trail and texture state. eventBus, pendingTasks, playReason and
   * liveLatencyMode are kept.
   */
  public final void release() {
    Tracer.A03("FbGrootPlayer.release");
    try {
      if (gatingConfig.debugLogging) {
        debugLog.append(formatLogLine((PlayerSession) playerRef.get(), "release", describeTrigger(null)));
      }
      SessionRecord record = videoStateManager.getRecord(getVideoId(), getPlayerOrigin());
      if (record != null) {
        record.info.releaseTimeMs = SystemClock.uptimeMillis();
      }
      Tracer.A03("FbGrootPlayer.releaseForRebind");
      try {
        if (gatingConfig.debugLogging) {
          debugLog.append(formatLogLine((PlayerSession) playerRef.get(), "releaseForRebind", describeTrigger(null)));
        }
        PlayerSession session = (PlayerSession) playerRef.get();
        if (session != null) {
          // A CHANNEL origin with skipReleaseIfNotDash pauses directly, and so does a loaded
          // source when releaseGate is on. In every other case the pause happens only when
          // releaseGateAlt is on.
          if (!gatingConfig.skipReleaseIfNotDash || getPlayerOrigin() == null
                  || !PlayerOriginType.CHANNEL.toString().equals(getPlayerOrigin().originType)) {
            PlayerQeConfig qeConfig = playerQeConfig;
            if (qeConfig.releaseGate == null) {
              qeConfig.releaseGate = ((ConfigReader) ServiceLocator.get(0, 9875, qeConfig.injector)).isEnabled(286676187158970L);
            }
            if (!qeConfig.releaseGate || getVideoSource() == null || !getVideoSource().isLoaded()) {
              PlayerQeConfig altConfig = playerQeConfig;
              if (altConfig.releaseGateAlt == null) {
                altConfig.releaseGateAlt = ((ConfigReader) ServiceLocator.get(0, 9875, altConfig.injector)).isEnabled(286676187224507L);
              }
              if (altConfig.releaseGateAlt) {
                pauseInternal(this, null);
              }
            } else {
              pauseInternal(this, null);
            }
          } else {
            pauseInternal(this, null);
          }
          // These run only when a session existed. The teardown and resets below run either way.
          logPlayerEvent(this, "release", "null");
          cancelPendingTask();
          session.release();
        }
        TeardownHandler handler = teardownHandler;
        if (handler != null) {
          TeardownHandler.runTeardown(handler);
        }
        // Session and logger are dropped before the params reset. videoParams gets a default built
        // from empty params and the caller context rather than null, so later unchecked reads stay
        // valid.
        playerRef.set(null);
        loggingRef.set(null);
        AtomicReference params = videoParams;
        RichVideoPlayerParamsBuilder builder = new RichVideoPlayerParamsBuilder();
        builder.params = VideoPlayerParams.A00().A00();
        builder.callerContext = callerContext;
        params.set(builder.build());
        bindFailed.set(false);
        released.set(false);
        cachedList.set(Collections.EMPTY_LIST);
        lastEventId.set("");
        lastVideoId.set("");
        timeRanges = null;
        playRequested.set(false);
        textureBound.set(false);
      } finally {
        Tracer.A02();
      }
      // These resets sit outside the inner trace section but still run inside the outer one.
      playerOrigin.set(PlayerOrigin.UNKNOWN);
      playerType.set(PlayerType.NONE);
      latencyState.set(NetworkType.DEFAULT);
      debugLog = new StringBuilder();
      bindGeneration.set(1);
      pendingTexture = null;
      surfaceInfo = null;
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Posts debug-info events describing the bound spec and the view type, only when performance
   * tracking is on and a bus exists. The MOS line needs both a spec and a view.
   */
  public final void updateVideoSpec() {
    Tracer.A03("PlaybackControllerImpl.updateVideoSpec");
    try {
      VideoEventBus bus = (VideoEventBus) eventBus.get();
      if (performanceTrackingEnabled && bus != null) {
        VideoSpec spec = (VideoSpec) videoSpec.get();
        if (spec != null) {
          bus.post(new DebugInfoEvent("Version",
                  StringFormatUtil.formatStrLocaleSafe("%s; %s=%s", "", "Protected Content",
                  spec.protectedContent ? "Yes" : "No")));
          bus.post(new DebugInfoEvent("Mime", spec.getMimeType() == null ? "" : spec.getMimeType()));
          bus.post(new DebugInfoEvent("Streaming", spec.streaming));
          bus.post(new DebugInfoEvent("Stream Type", spec.streamType));
          String format = spec.format;
          bus.post(new DebugInfoEvent("Format", format == null ? "null" : format));
          AudioChannelLayout layout = spec.audioLayout;
          if (layout != null && layout.isSpatial) {
            bus.post(new DebugInfoEvent("Audio Channel Layout", layout.toString()));
          } else {
            bus.post(new DebugInfoEvent("Audio Channel Layout", ""));
          }
          // Video ABR is reset to "null" here. onVideoFormatChanged posts the real value when the
          // format changes.
          bus.post(new DebugInfoEvent("Video ABR", "null"));
        }
        Object session = playerRef.get();
        String viewType = null;
        View view;
        if (session != null) {
          view = ((PlayerSession) playerRef.get()).view;
        } else {
          view = null;
        }
        // viewType stays null for views that are neither TextureView nor SurfaceView, and that
        // null is passed to the concatenation.
        if (view != null) {
          if (view instanceof TextureView) {
            viewType = "TextureView";
          } else if (view instanceof SurfaceView) {
            viewType = "SurfaceView";
          }
          bus.post(new DebugInfoEvent("Video view type", StringConcat.concat4(viewType, "[", DebugIds.identify(view), "]")));
          if (spec != null) {
            bus.post(new DebugInfoEvent("Playback MOS", formatMosScore(this, spec.mos, spec.mosConfidence)));
          }
        }
      }
    } finally {
      Tracer.A02();
    }
  }

  public final void setVolume(float volume) {
    Tracer.A03("FbGrootPlayer.setVolume");
    try {
      PlayerSession session = (PlayerSession) playerRef.get();
      if (gatingConfig.debugLogging) {
        debugLog.append(formatLogLine((PlayerSession) playerRef.get(), "setVolume", "null"));
      }
      if (checkPlayerAvailable(this, session, "Unable to grootPlayer.setVolume")) {
        session.setVolume(volume);
      }
      // A positive volume tries to start no-audio detection. The start itself further needs a
      // playing state and nonzero device volume.
      if (volume > 0.0F) {
        maybeStartNoAudioDetection(this);
      }
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Absolute seek without gap mapping or clamping; negative positions are ignored. The seek is
   * recorded in VideoStateManager under A0Q when a source is bound.
   */
  public final void seekToPosition(int position) {
    if (position >= 0) {
      PlayerSession session = (PlayerSession) playerRef.get();
      // Same 200 ms paused duplicate rule as performSeek, against getPositionMs: at 5000 while
      // paused, 5150 is dropped and 5300 seeks.
      if (session != null && (position <= 0 || getPositionMs() <= 0 || Math.abs(position - getPositionMs()) >= 200
              || getPlayerState() != PlaybackState.PAUSED)) {
        session.heroPlayer.seekAbsolute(position);
        RichVideoPlayerParams source = (RichVideoPlayerParams) videoParams.get();
        if (source != null) {
          videoStateManager.recordSeek(source.playerParams.A0Q, position);
        }
      }
    }
  }

  /**
   * Attaches with no explicit size, no forced attach and no surface reuse.
   */
  public final void attachPlayerView(ViewGroup container, boolean useTextureView, ViewProvider viewProvider) {
    attachPlayerViewInternal(this, container, useTextureView, viewProvider, null, null, false, false);
  }

  /**
   * Each of these setters stores the value and copies it into the current GrootLogger when one
   * exists. bindVideoSourcesInternal copies the stored values into every new logger, so the two
   * paths stay in step.
   */
  public final void setLatencyMode(NetworkType networkType) {
    latencyState.set(networkType);
    GrootLogger logger = (GrootLogger) loggingRef.get();
    if (logger != null) {
      logger.networkType = networkType;
    }
  }

  public final void setPlayReason(PlayReason reason) {
    playReason.set(reason);
    GrootLogger logger = (GrootLogger) loggingRef.get();
    if (logger != null) {
      logger.reason = reason;
    }
  }

  public final void setPlayerType(PlayerType type) {
    playerType.set(type);
    GrootLogger logger = (GrootLogger) loggingRef.get();
    if (logger != null) {
      logger.type = type;
    }
  }

  public final void setPlayerOrigin(PlayerOrigin origin) {
    playerOrigin.set(origin);
    GrootLogger logger = (GrootLogger) loggingRef.get();
    if (logger != null) {
      logger.origin = origin;
    }
  }

  /**
   * Public bind. It makes this player the state entry's player, pausing any different player still
   * playing that entry, updates the active key and registry, and runs bindVideoSourcesInternal
   * with pending-task cancelling. It then gives the previous entry's waiting callbacks this player
   * and source.
   */
  public final void bindVideoSources(RichVideoPlayerParams source) {
    eventLogger.logPlayerStallAsync("bindVideoSources", source.getVideoId(), (PlayerOrigin) playerOrigin.get(), source.playerParams);
    Tracer.A03("FbGrootPlayer.bindVideoSources");
    try {
      // Looked up before getOrCreateEntry runs, so it is null when no entry existed yet and no
      // callbacks are run. This lookup uses getVideoId() while the registration below uses A0Q.
      VideoStateEntry previousEntry = videoStateManager.getEntry(source.getVideoId(), (PlayerOrigin) playerOrigin.get());
      VideoStateManager stateManager = videoStateManager;
      String videoId = source.playerParams.A0Q;
      PlayerOrigin origin = (PlayerOrigin) playerOrigin.get();
      Tracer.A03("VideoStateManager.activateFbGrootPlayer");
      try {
        DebugIds.identify(this);
        VideoStateKey key = new VideoStateKey(videoId, origin);
        VideoStateEntry entry = VideoStateManager.getOrCreateEntry(stateManager, key);
        GrootPlayer other = (GrootPlayer) entry.playerRef.get();
        if (other != null && other != this && other.isPlaying()) {
          DebugLogger.warn("VideoState", "There's a different FbGrootPlayer[%s] still playing!",
                  new Object[]{DebugIds.identify(other)});
          other.pause(PlayReason.BY_NEW_PLAYER);
        }
        // Weak references let the entry and the manager point at this player without keeping it
        // reachable.
        entry.playerRef = new WeakReference<>(this);
        // The active entry's key moves to this binding only when that entry is active and already
        // belongs to this player.
        if (stateManager.getActiveEntry() != null && ((VideoStateEntry) stateManager.getActiveEntry().second).isActive()
                && ((VideoStateEntry) stateManager.getActiveEntry().second).getPlayer() == this) {
          ((VideoStateEntry) stateManager.getActiveEntry().second).activeKey.set(key);
        }
        if (VideoStateManager.shouldRegister(stateManager, key)) {
          ((PlayerRegistry) stateManager.registry).register(key, this);
        }
        stateManager.activePlayer = new WeakReference<>(this);
      } finally {
        Tracer.A02();
      }
      bindVideoSourcesInternal(this, source, true);
      if (previousEntry != null) {
        // Callbacks are copied and the registry emptied before any of them runs, so listeners
        // added during onBind wait for a later bind instead of running in this pass.
        List callbacks = new ArrayList<>(previousEntry.listeners.snapshot());
        previousEntry.listeners.markDrained();
        ListenerRegistry registry = previousEntry.listeners;
        synchronized (registry) {
          // While the registry is being iterated, a new list replaces the old one instead of
          // clearing it, so the iteration in progress keeps its own list intact.
          if (registry.iterationDepth > 0) {
            registry.listenersView = Collections.unmodifiableList(registry.listeners = new ArrayList<>());
          } else {
            registry.listeners.clear();
          }
        }
        for (BindCallback callback : (List<BindCallback>) callbacks) {
          callback.onBind(this, source);
        }
      }
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Without a bus, adding and removing listeners quietly do nothing.
   */
  public final void addVideoListener(VideoListener listener) {
    EventBus bus = (VideoEventBus) eventBus.get();
    if (bus != null) {
      bus.register(listener);
    }
  }

  public final void removeVideoListener(VideoListener listener) {
    EventBus bus = (VideoEventBus) eventBus.get();
    if (bus != null) {
      bus.unregister(listener);
    }
  }

  /**
   * Switches the hero player's source and returns to the seek position read before the switch.
   * Unloaded sources use a non-exact seekTo, and loaded ones use seekAbsolute when the position is
   * not negative. A null or empty string keeps the source but still re-seeks.
   */
  public final void setPlaybackSource(String playbackSource) {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session != null) {
      RichVideoPlayerParams source = (RichVideoPlayerParams) videoParams.get();
      if (source != null) {
        int seekPosition = (int) session.heroPlayer.getSeekPosition();
        if (playbackSource != null && !playbackSource.isEmpty()) {
          session.heroPlayer.setSource(playbackSource);
        }
        if (!source.isLoaded()) {
          session.heroPlayer.seekTo(seekPosition, false);
          return;
        }
        if (seekPosition >= 0) {
          session.heroPlayer.seekAbsolute(seekPosition);
        }
      }
    }
  }

  /**
   * Adds two ids: the session's hash in hex (or "null") and this player's debug id. A prefix is
   * put in front of both keys, so "prev" gives "prevGrootPlayerId" and "prevFbGrootPlayerId".
   */
  public final void addPlayerIds(Map map, String prefix) {
    String playerKey = prefix != null ? StringConcat.concat(prefix, "GrootPlayerId") : "GrootPlayerId";
    PlayerSession session = (PlayerSession) playerRef.get();
    map.put(playerKey, session != null ? Integer.toHexString(session.hashCode()) : "null");
    map.put(prefix != null ? StringConcat.concat(prefix, "FbGrootPlayerId") : "FbGrootPlayerId", DebugIds.identify(this));
  }

  /**
   * The hero player receives enabled as given, like every other place.
   */
  public final void setLiveLatencyEnabled(boolean enabled) {
    GrootLogger logger = (GrootLogger) loggingRef.get();
    // A missing logger is skipped without a report.
    if (checkLoggingAvailable(this, logger, false)) {
      logger.liveLatencyEnabled = enabled;
    }
    liveLatencyMode.set(enabled);
    // The stored mode is updated in every case; the hero player hears of it only with
    // enableLatencyListeners on and a session present.
    if (gatingConfig.enableLatencyListeners) {
      PlayerSession session = (PlayerSession) playerRef.get();
      if (checkPlayerAvailable(this, session, "Unable to grootPlayer.setLiveLatencyMode")) {
        session.heroPlayer.setLatencyEnabled(enabled);
      }
    }
  }

  public final boolean isLiveLatencyEnabled() {
    return (Boolean) liveLatencyMode.get();
  }

  /**
   * Needs a session that is prepared and not released. Both early-return paths in
   * bindVideoSourcesInternal depend on it.
   */
  public final boolean isReadyToPlay() {
    PlayerSession session = (PlayerSession) playerRef.get();
    return session != null && session.heroPlayer.isPrepared() && !session.released.get();
  }

  public final boolean isProtectedContent() {
    Tracer.A03("FbGrootPlayer.isProtectedContent");
    try {
      PlayerSession session = (PlayerSession) playerRef.get();
      if (session == null) {
        return false;
      }
      return session.heroPlayer.isProtected();
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Reads session.playing, which playInternal sets, rather than whether the hero player is
   * actually playing. play uses it to ignore repeated requests.
   */
  public final boolean isPlayRequested() {
    PlayerSession session = (PlayerSession) playerRef.get();
    return session != null && session.playing.get();
  }

  /**
   * Collects into the shared DiagnosticsCollector, copies its lists out, then resets it again at
   * the end, so the next call starts from an empty collector. The video source is built here
   * directly from the params, so playerFlags.livingRoomCounter and stripFlag are left untouched.
   */
  @Override
  public final void appendDiagnostics(List entries, List attributes, List notes) {
    // The entries and attributes copied just below are those this collectDiagnostics call added.
    // Attributes added after that go straight into the caller's list.
    collectDiagnostics(this);
    entries.addAll(((DiagnosticsCollector) playerErrorLogger.get()).entries);
    attributes.addAll(((DiagnosticsCollector) playerErrorLogger.get()).attributes);
    PlayerSession session = (PlayerSession) playerRef.get();
    String nullPlayer = "NullGrootPlayer";
    // Decoder names come from the session and are replaced by a placeholder when there is no
    // session.
    String videoDecoder = session == null ? "NullGrootPlayer" : (String) session.videoDecoderName.get();
    attributes.add(new DiagnosticAttribute(DiagnosticKey.VIDEO_DECODER_NAME, videoDecoder));
    String audioDecoder = session == null ? "NullGrootPlayer" : (String) session.audioDecoderName.get();
    attributes.add(new DiagnosticAttribute(DiagnosticKey.AUDIO_DECODER_NAME, audioDecoder));
    RichVideoPlayerParams source = (RichVideoPlayerParams) videoParams.get();
    String audioRepresentation = "null";
    if (source != null) {
      VideoPlayerParams params = source.playerParams;
      if (params != null && params.A0I != null) {
        PlayerOrigin origin = (PlayerOrigin) playerOrigin.get();
        VideoDataSource dataSource = params.A0I;
        // Rebuilt the same way as in buildPlayRequest. playerOrigin is dereferenced without a
        // check here too.
        VideoSource videoSource = VideoSource.A00(dataSource.A03, dataSource.A01, dataSource.A07, params.A0b, params.A0D, params.A0E,
                params.A0Q, origin.originType, origin.originDetail, params.A02(), params.Bbl(), params.A0d, Collections.EMPTY_MAP, params.A0V,
                params.A0Y, params.A0X, dataSource.A06);
        Integer sourceKind = videoSource.A06;
        attributes.add(new DiagnosticAttribute(DiagnosticKey.VIDEO_TYPE, sourceKind == null ? "null" : StreamTypeNames.nameOf(sourceKind)));
        String subOrigin = videoSource.A09;
        attributes.add(new DiagnosticAttribute(DiagnosticKey.PLAYER_SUBORIGIN, subOrigin == null ? "null" : subOrigin));
        String codec = videoSource.A0C;
        attributes.add(new DiagnosticAttribute(DiagnosticKey.VIDEO_CODEC, codec == null ? "null" : codec));
        attributes.add(new DiagnosticAttribute(DiagnosticKey.IS_SPONSORED, String.valueOf(videoSource.A0K)));
        attributes.add(new DiagnosticAttribute(DiagnosticKey.IS_AD_BREAK, String.valueOf(videoSource.A0F)));
        attributes.add(new DiagnosticAttribute(DiagnosticKey.IS_CACHED, String.valueOf(videoSource.A0H)));
        attributes.add(new DiagnosticAttribute(DiagnosticKey.IS_PROTECTED, String.valueOf(videoSource.A02())));
        VideoContentType contentType = videoSource.A05;
        attributes.add(new DiagnosticAttribute(DiagnosticKey.CONTENT_TYPE, contentType == null ? "null" : contentType.name()));
      }
    }
    GrootLogger logger = (GrootLogger) loggingRef.get();
    // A missing logger fills the streaming format and audio representation with a placeholder.
    String streamingFormat = logger == null ? "NullfbGrootLoggingImpl" : StreamingFormats.toName(logger.streamingFormat);
    attributes.add(new DiagnosticAttribute(DiagnosticKey.STREAMING_FORMAT, streamingFormat));
    if (logger == null) {
      audioRepresentation = "NullfbGrootLoggingImpl";
    } else {
      ParcelableFormat format = logger.audioFormat;
      // The representation stays "null" when the logger has no audio format or the format has no
      // id.
      if ((format != null ? format.id : null) != null) {
        audioRepresentation = format != null ? format.id : null;
      }
    }
    attributes.add(new DiagnosticAttribute(DiagnosticKey.AUDIO_REPRESENTATION_ID, audioRepresentation));
    attributes.add(new DiagnosticAttribute(DiagnosticKey.DEVICE_VOLUME, String.valueOf(audioManagerHolder.volume)));
    attributes.add(new DiagnosticAttribute(DiagnosticKey.PLAYER_VOLUME, String.valueOf(getPlayerVolume())));
    // Notes are copied just before the reset, so the collector is empty again for the next
    // collectDiagnostics.
    notes.addAll(((DiagnosticsCollector) playerErrorLogger.get()).notes);
    ((DiagnosticsCollector) playerErrorLogger.get()).reset();
    String focusStatus = session == null ? "GrootPlayerNull" : ((AudioFocusState) session.audioFocus.focusState.get()).name();
    attributes.add(new DiagnosticAttribute(DiagnosticKey.AUDIO_FOCUS_STATUS, focusStatus));
    String connectionStatus = new StringBuilder("ConnectionExist:").append(StreamService.sInstance.connection != null).append(",")
            .append("ServiceApiAvailable:").append(StreamService.sInstance.serviceApi != null).toString();
    attributes.add(new DiagnosticAttribute(DiagnosticKey.VPS_CONNECTION_STATUS, connectionStatus));
    String playerActions = session == null ? "NullGrootPlayer" : session.heroPlayer.playerActions.describe();
    attributes.add(new DiagnosticAttribute(DiagnosticKey.PlayerActions, playerActions));
    // Surface actions are included only with their gate on.
    if (((ConfigReader) ServiceLocator.get(1, 9875, playerFlags.injector)).isEnabled(288342642729335L)) {
      String surfaceActions = session != null ? session.surfaceActions.describe() : nullPlayer;
      attributes.add(new DiagnosticAttribute(DiagnosticKey.PLAYER_SURFACE_ACTIONS, surfaceActions));
    }
  }

  /**
   * Null tasks are rejected. A duplicate add changes nothing, since pendingTasks is a set. While
   * playing, all tasks are rescheduled at once so the new one takes effect.
   */
  public final void addTask(PlayerTaskBase task) {
    Preconditions.checkNotNull(task);
    pendingTasks.add(task);
    if (isPlaying()) {
      postPlayerTasks();
    }
  }

  public final View getContainer() {
    return playerContainer;
  }

  public final void resetBuffering() {
    bufferingTracker.reset(getVideoId());
  }

  /**
   * Uses the hero player's seek position, not its current position. The duplicate-seek checks and
   * task delays both use this value.
   */
  public final int getPositionMs() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session == null) {
      return 0;
    }
    return (int) session.heroPlayer.getSeekPosition();
  }

  public final PlayerOrigin getPlayerOrigin() {
    return (PlayerOrigin) playerOrigin.get();
  }

  /**
   * Returns PLAYING while the hero player plays, ATTEMPT_TO_PLAY when the session was told to play
   * but the player is not playing yet, PAUSED otherwise, and UNKNOWN without a session.
   */
  public final PlaybackState getPlayerState() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session == null) {
      return PlaybackState.UNKNOWN;
    }
    if (session.heroPlayer.isPlaying()) {
      return PlaybackState.PLAYING;
    }
    if (session.playing.get()) {
      return PlaybackState.ATTEMPT_TO_PLAY;
    }
    return PlaybackState.PAUSED;
  }

  public final PlayerType getPlayerType() {
    PlayerType type = (PlayerType) playerType.get();
    return type == null ? PlayerType.UNKNOWN : type;
  }

  public final RichVideoPlayerParams getVideoSource() {
    return (RichVideoPlayerParams) videoParams.get();
  }

  public final long getBufferedDuration() {
    return bufferingTracker.getBufferedMs(getVideoId());
  }

  /**
   * Negative durations all become -1, so -5 returns -1 and 0 stays 0. Values above
   * Integer.MAX_VALUE wrap on the int cast.
   */
  public final int getDurationMs() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session == null) {
      return 0;
    }
    long durationMs = ((ServicePlayerState) session.heroPlayer.serviceState.get()).A0G;
    return (int) (durationMs < 0L ? -1L : durationMs);
  }

  @Override
  public final DiagnosticsCollector getLogger() {
    return (DiagnosticsCollector) playerErrorLogger.get();
  }

  @Override
  public final String getVideoId() {
    RichVideoPlayerParams source = getVideoSource();
    if (source == null) {
      return null;
    }
    return source.getVideoId();
  }

  @Override
  public final View getVideoView() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session != null) {
      return session.view;
    }
    return null;
  }

  /**
   * Returns 0 with no session, which diagnostics report as the player volume.
   */
  public final float getPlayerVolume() {
    PlayerSession session = (PlayerSession) playerRef.get();
    if (session == null) {
      return 0.0F;
    }
    return session.heroPlayer.volume;
  }

  /**
   * Runs pauseInternal first, then for RELEASE may release the whole player. That happens at once
   * when the pauseAtEnd gate is on for a loaded source, and otherwise only for INLINE_PLAYER
   * origins with dispatchCancelOnPause on. reason must not be null, since reason.equals is called.
   */
  public final void pause(PlayReason reason) {
    Tracer.A03("FbGrootPlayer.pause");
    try {
      logTvSize("PAUSE");
      GrootLogger logger = (GrootLogger) loggingRef.get();
      if (gatingConfig.debugLogging) {
        debugLog.append(formatLogLine((PlayerSession) playerRef.get(), "pause", describeTrigger(reason)));
      }
      if (checkLoggingAvailable(this, logger, false)) {
        // The logger gets the reason before pausing; a missing logger is skipped without a report.
        logger.pauseReason = reason;
      }
      pauseInternal(this, reason);
      RichVideoPlayerParams source = (RichVideoPlayerParams) videoParams.get();
      if (reason.equals(PlayReason.RELEASE)) {
        boolean releaseNow = false;
        if (source != null && source.isLoaded()) {
          PlayerQeConfig qeConfig = playerQeConfig;
          if (qeConfig.pauseAtEnd == null) {
            qeConfig.pauseAtEnd = ((ConfigReader) ServiceLocator.get(0, 9875, qeConfig.injector)).isEnabled(286676184406416L);
          }
          releaseNow = qeConfig.pauseAtEnd;
        }
        if (!releaseNow) {
          if (!PlayerOrigin.INLINE_PLAYER.equals(getPlayerOrigin())) {
            return;
          }
          GatingConfig config = gatingConfig;
          if (config.dispatchCancelOnPause == null) {
            config.dispatchCancelOnPause = ((ConfigReader) ServiceLocator.get(0, 9875, config.injector)).isEnabled(288342640435540L);
          }
          if (!config.dispatchCancelOnPause) {
            return;
          }
        }
        release();
      }
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Ignored once isStopped is set. When the session is already marked playing, the call does
   * nothing unless liveFailover is set, and it clears that flag. The params are read before the
   * trace starts, which depends on videoParams never being null.
   */
  public final void play(PlayReason reason) {
    if (isStopped.get()) {
      return;
    }
    logTvSize("PLAY");
    eventLogger.logPlayerStallAsync("play", ((RichVideoPlayerParams) videoParams.get()).getVideoId(), (PlayerOrigin) playerOrigin.get(),
            ((RichVideoPlayerParams) videoParams.get()).playerParams);
    Tracer.A03("FbGrootPlayer.play");
    try {
      if (!isPlayRequested() || liveFailover.get()) {
        liveFailover.set(false);
        // Set before the session check, so it is true even when no session exists and nothing
        // starts.
        playRequested.set(true);
        GrootLogger logger = (GrootLogger) loggingRef.get();
        if (gatingConfig.debugLogging) {
          debugLog.append(formatLogLine((PlayerSession) playerRef.get(), "play", describeTrigger(reason)));
        }
        if (checkLoggingAvailable(this, logger, true)) {
          logger.playTrigger = reason;
        }
        PlayerSession session = (PlayerSession) playerRef.get();
        if (checkPlayerAvailable(this, session, "Unable to grootPlayer.play")) {
          VideoEventBus bus = (VideoEventBus) eventBus.get();
          if (bus != null) {
            bus.post(new StateChangeEvent(((RichVideoPlayerParams) videoParams.get()).playerParams.A0Q, PlaybackState.ATTEMPT_TO_PLAY,
                    gatingConfig.emitStateReason ? reason : null));
          }
          // Some origins wait for the texture to be bound before playing.
          if (!shouldSkipBind(this) || textureBound.get()) {
            playInternal(this, session, reason);
          }
        } else if (gatingConfig.recordMissedPlay && logger != null) {
          // A play with no session is recorded on the logger as missed when recordMissedPlay is
          // on.
          logger.recordEvent(0, "missed");
        }
      }
    } finally {
      Tracer.A02();
    }
  }

  /**
   * Labels the first format Video ABR or Audio ABR by its mime prefix and posts the track name
   * with the decision reasons. Nothing is posted without a bus, without tracking, or with no
   * formats.
   */
  @Override
  public final void onVideoFormatChanged(FormatChangeEvent event) {
    if (eventBus.get() != null && performanceTrackingEnabled) {
      ParcelableFormat[] formats = event.formats;
      if (formats != null && formats.length > 0) {
        String label = formats[0].mimeType.startsWith("video") ? "Video ABR" : "Audio ABR";
        ((VideoEventBus) eventBus.get()).post(new DebugInfoEvent(label, StringConcat.concat3(event.getTrackName(), ", Reasons= ", event.decisionReasons)));
      }
    }
  }

  @Override
  public final void onHttpTransferEnd(HttpTransferEndEvent event) {
    if (eventBus.get() != null && performanceTrackingEnabled) {
      int streamType = event.streamType;
      // Live manifest transfers are skipped.
      if (streamType != TransferStreamType.LIVE_MANIFEST.value) {
        boolean isVideoStream = streamType == TransferStreamType.DASH_VIDEO.value || streamType == TransferStreamType.PROGRESSIVE.value
                || streamType == TransferStreamType.LIVE_VIDEO.value;
        // Bandwidth is shown in kbps by integer division, so 2,500,000 becomes 2500kbps. DASH
        // video, progressive and live video post as net-video, and everything else as net-audio.
        String message = StringFormatUtil.formatStrLocaleSafe("%dkbps, cached:%b",
                Long.valueOf(event.startVideoBandwidth / 1000L),
                Boolean.valueOf(event.cacheType == CacheType.CACHED));
        String label = isVideoStream ? "net-video" : "net-audio";
        ((VideoEventBus) eventBus.get()).post(new DebugInfoEvent(label, message));
      }
    }
  }

  /**
   * Only drops the task from the set; a run already handed to the executor or scheduler is not
   * cancelled here.
   */
  public final void removeTask(PlayerTaskBase task) {
    pendingTasks.remove(task);
  }

  /**
   * While the QE block is on, seeks on A0b params are dropped before any logging.
   */
  public final void seekTo(int position, PlayReason reason) {
    if (playerQeConfig.isBlocked() && getPlayerParams() != null && getPlayerParams().A0b) {
      return;
    }
    performSeek(this, position, reason);
  }

  /**
   * Gates the buffering tracker in markRenderStart and markRenderEnd.
   */
  public final void setCacheEnabled(boolean enabled) {
    cacheEnabled = enabled;
  }

  /**
   * Unlike isPlayRequested, this asks the hero player itself.
   */
  public final boolean isPlaying() {
    PlayerSession session = (PlayerSession) playerRef.get();
    return session != null && session.heroPlayer.isPlaying();
  }

  /**
   * Sets state to the defaults release restores, then wires dependencies inside a trace section.
   * The position task is created only when shouldLogPause holds here. preloadFlag reflects zero
   * device volume unless preloadFocusControl is on. The initial videoParams uses the given params
   * only when the dropRebindEnabled gate is on and params is not null.
   */
  public GrootPlayer(VideoStateManager videoStateManager, Looper looper, HeroPlayerSetting setting, GatingConfig gatingConfig,
          PlayerSettingsProvider playerFlags, DashConfig contextualSettings, ContextualSettingFactory contextualSettingFactory,
          VideoLoggingUtils eventLogger, ReportingUtil failoverFactory, VideoPlaybackLogger performanceLogger,
          PlayerDependencies dashSourceFactory, ViewabilityTracker viewabilityTracker, PlayerSurfaceHelper playerSurfaceHelper,
          BooleanExperimentReader launchConfig, ClockSource bandwidthMonitor, InjectLazy loggerProvider, InjectLazy playerErrorLogger,
          SurfaceFactory surfaceFactory, InjectLazy auxLoggerProvider, BatchPinRenderer taskExecutor, AudioManagerHolder audioManagerHolder,
          BufferingTracker bufferingTracker, PerformanceTracker performanceTracker, ScheduledExecutorService scheduler,
          VideoExperimentConfig markerConfig, boolean performanceTrackingEnabled, InjectLazy videoDisplayProvider, boolean cropAllowed,
          boolean letterboxAllowed, PlayerQeConfig playerQeConfig, VideoPlayerParams params, TeardownHandler teardownHandler,
          NoAudioDetector noAudioDetector, Context appContext, boolean isLegacyPath, CallerContext callerContext, String playerId,
          AnalyticsLogger videoAnalytics, SessionTracker sessionTracker) {
    List emptyList = Collections.EMPTY_LIST;
    this.cachedList = new AtomicReference<>(emptyList);
    this.lastEventId = new AtomicReference<>("");
    this.lastVideoId = new AtomicReference<>("");
    this.eventListener = new PlayerEventListener(this);
    this.rendererListener = new RendererListener(this);
    this.bindGeneration = new AtomicInteger(1);
    this.released = new AtomicBoolean(false);
    this.bindFailed = new AtomicBoolean(false);
    this.bindCallCount = new AtomicInteger(0);
    this.eventBus = new AtomicReference<>(null);
    this.videoSpec = new AtomicReference<>(null);
    this.debugLog = new StringBuilder();
    Boolean latencyMode = false;
    this.liveLatencyMode = new AtomicReference<>(latencyMode);
    this.pendingTask = null;
    this.cacheEnabled = false;
    this.pendingTasks = Collections.synchronizedSet(new HashSet<>());
    this.playRequested = new AtomicBoolean(false);
    this.textureBound = new AtomicBoolean(false);
    this.liveFailover = new AtomicBoolean(false);
    this.isStopped = new AtomicBoolean(false);
    this.refreshRetries = 0;
    Tracer.A03("FbGrootPlayer.ctor");
    try {
      this.isLegacyPath = isLegacyPath;
      this.videoStateManager = videoStateManager;
      this.playerRef = new AtomicReference<>(null);
      this.loggingRef = new AtomicReference<>(null);
      this.looper = looper;
      this.mainHandler = new Handler(looper);
      this.playerSetting = setting;
      this.playerOrigin = new AtomicReference<>(PlayerOrigin.UNKNOWN);
      this.playerType = new AtomicReference<>(PlayerType.NONE);
      this.playReason = new AtomicReference<>(PlayReason.UNKNOWN);
      this.latencyState = new AtomicReference<>(NetworkType.DEFAULT);
      this.gatingConfig = gatingConfig;
      this.playerFlags = playerFlags;
      this.contextualSettings = contextualSettings;
      this.contextualSettingFactory = contextualSettingFactory;
      this.eventLogger = eventLogger;
      this.failoverFactory = failoverFactory;
      this.performanceLogger = performanceLogger;
      this.dashSourceFactory = dashSourceFactory;
      this.viewabilityTracker = viewabilityTracker;
      this.playerSurfaceHelper = playerSurfaceHelper;
      this.launchConfig = launchConfig;
      this.bandwidthMonitor = bandwidthMonitor;
      this.loggerProvider = loggerProvider;
      this.playerErrorLogger = playerErrorLogger;
      this.surfaceFactory = surfaceFactory;
      this.auxLoggerProvider = auxLoggerProvider;
      this.audioManagerHolder = audioManagerHolder;
      this.bufferingTracker = bufferingTracker;
      this.performanceTracker = performanceTracker;
      this.preloadFlag = new AtomicBoolean();
      this.markerConfig = markerConfig;
      this.playerQeConfig = playerQeConfig;
      this.performanceTrackingEnabled = performanceTrackingEnabled;
      this.videoDisplayProvider = videoDisplayProvider;
      this.teardownHandler = teardownHandler;
      this.noAudioDetector = noAudioDetector;
      // shouldLogPause reads markerConfig and gatingConfig, so both must be assigned above this
      // line.
      if (shouldLogPause(this)) {
        Handler handler = positionHandler = new Handler(looper);
        positionTask = new PositionTask(this, handler, this.failoverFactory);
      }
      // Needs audioManagerHolder, assigned above. With preloadFocusControl on, preloadFlag stays
      // at its default false.
      if (!this.gatingConfig.preloadFocusControl) {
        this.preloadFlag.set(this.audioManagerHolder.volume == 0);
      }
      GatingConfig config = this.gatingConfig;
      if (config.debugLogging) {
        debugLog.append(formatLogLine(null, "initialized", DebugIds.identify(this)));
      }
      // Metrics exist only when tracked from construction. Later code checks playerMetrics for
      // null.
      if (config.enableMetricsTracking) {
        playerMetrics = new PlayerMetrics(this);
      }
      this.scheduler = scheduler;
      this.callerContext = callerContext;
      this.sessionTracker = sessionTracker;
      this.videoAnalytics = videoAnalytics;
    } finally {
      Tracer.A02();
    }
    this.taskExecutor = taskExecutor;
    this.seekCompleted = new AtomicBoolean(false);
    this.cropAllowed = new AtomicBoolean(cropAllowed);
    this.letterboxAllowed = new AtomicBoolean(letterboxAllowed);
    RichVideoPlayerParamsBuilder builder = new RichVideoPlayerParamsBuilder();
    GatingConfig config = this.gatingConfig;
    if (config.dropRebindEnabled == null) {
      config.dropRebindEnabled = ((ConfigReader) ServiceLocator.get(0, 9875, config.injector)).isEnabled(281883002077762L);
    }
    // Without the gate, or with null params, the player starts bound to empty default params, the
    // same shape release uses.
    builder.params = !config.dropRebindEnabled.booleanValue() || params == null ? VideoPlayerParams.A00().A00() : params;
    builder.callerContext = callerContext;
    RichVideoPlayerParams initialSource = builder.build();
    this.videoParams = new AtomicReference<>(initialSource);
    this.appContext = appContext;
    this.playerId = playerId;
  }

  /**
   * Puts the session's view into group. It picks a TextureView or SurfaceView, reuses or creates
   * the view and adds it, then swaps in the texture prepared at bind. It may re-layout for a
   * changed crop or letterbox, records surface details in the session record, updates viewability
   * tracking, and stores view size and MOS in the logger.
   */
  public static void attachPlayerViewInternal(GrootPlayer player, ViewGroup group, boolean useTextureView, ViewProvider viewProvider,
          Integer width, Integer height, boolean forceAttach, boolean reuseSurface) {
    Tracer.A03("FbGrootPlayer.attachPlayerViewInternal");
    try {
      PlayerSession session = (PlayerSession) player.playerRef.get();
      // Skipped when group is already the container and the session is prepared, unless
      // forceAttach is set. A missing session still passes this test and is then reported below.
      if (group != player.playerContainer || session == null || !session.heroPlayer.isPrepared() || forceAttach) {
        if (player.gatingConfig.debugLogging) {
          player.debugLog.append(player.formatLogLine(session, "attachPlayerView", DebugIds.identify(group)));
        }
        if (checkPlayerAvailable(player, session, "Unable to grootPlayer.attachPlayerView")) {
          boolean textureAllowed;
          // CHANNEL origins never use a TextureView on API level 19.
          if (PlayerOriginType.CHANNEL.toString().equals(((PlayerOrigin) player.playerOrigin.get()).originType)) {
            textureAllowed = Build.VERSION.SDK_INT != 19 && useTextureView;
          } else {
            textureAllowed = useTextureView;
          }
          boolean sizingChanged;
          if (player.getVideoSource() != null && player.playerOrigin.get() != null && player.gatingConfig.isAttachEnabled()) {
            VideoStateEntry entry = player.videoStateManager.getEntry(player.getVideoSource().getVideoId(), (PlayerOrigin) player.playerOrigin.get());
            // compareAndSet(!v, v) flips the player's flag to the entry's value v only when it
            // differs, returning true on a change. For example, player crop false and entry true:
            // the swap from false to true succeeds and cropChanged is true. The non-short-circuit
            // | makes both swaps run.
            boolean cropChanged = player.cropAllowed.compareAndSet(!entry.cropAllowed.get(), entry.cropAllowed.get());
            sizingChanged = player.letterboxAllowed.compareAndSet(!entry.letterboxAllowed.get(), entry.letterboxAllowed.get()) | cropChanged;
          } else {
            sizingChanged = false;
          }
          boolean useTexture;
          boolean zOrderOnTop;
          // Origins other than CHANNEL with the overlay-display gate on get a SurfaceView without
          // z-order-on-top. Otherwise the texture choice follows textureAllowed and a SurfaceView
          // goes on top.
          if (player.playerOrigin.get() != null && !PlayerOriginType.CHANNEL.toString().equals(((PlayerOrigin) player.playerOrigin.get()).originType)) {
            GatingConfig config = player.gatingConfig;
            if (config.enableOverlayDisplay == null) {
              config.enableOverlayDisplay = ((ConfigReader) ServiceLocator.get(0, 9875, config.injector)).isEnabled(288342642205039L);
            }
            boolean overlayDisplay = config.enableOverlayDisplay;
            useTexture = false;
            zOrderOnTop = false;
            if (!overlayDisplay) {
              useTexture = textureAllowed;
              zOrderOnTop = true;
            }
          } else {
            useTexture = textureAllowed;
            zOrderOnTop = true;
          }
          boolean matchParent = player.gatingConfig.matchParentLayout;
          boolean createView = false;
          // With surface reuse, a new view is made unless the current one is a StickyTextureView
          // that can be kept: a texture is wanted, no provider is given and reuseSurface is set. A
          // view being replaced is recycled first. Without reuse, a new view is made when there is
          // none or reuseSurface is false.
          if (session.settings.enableGrootSurfaceReuse) {
            View currentView = session.view;
            if (currentView == null || !(currentView instanceof StickyTextureView) || !useTexture || viewProvider != null || !reuseSurface) {
              createView = true;
            }
            if (createView && currentView != null) {
              PlayerSession.recycleView(session);
            }
          } else if (session.view == null || !reuseSurface) {
            createView = true;
          }
          // Even when the current view could be kept, a SurfaceView or a provider-supplied view is
          // built fresh on each attach.
          if (createView || !useTexture || viewProvider != null) {
            if (useTexture) {
              Context context = group.getContext();
              HeroPlayerSetting setting = session.settings;
              TextureView textureView;
              // TextureView source, in order: the provider, a plain TextureView when neither reuse
              // setting is on, a StickyTextureView taken out of the pool, or a new
              // StickyTextureView.
              if (viewProvider != null) {
                textureView = viewProvider.createView(false);
              } else if (!setting.supportTextureViewReuse && !setting.enableStickySurfaceTextureView) {
                textureView = new TextureView(context);
              } else if (!StickyTextureView.pool.isEmpty()) {
                Iterator iterator = StickyTextureView.pool.iterator();
                textureView = (StickyTextureView) iterator.next();
                iterator.remove();
              } else {
                textureView = new StickyTextureView(context);
              }
              session.view = textureView;
              textureView.setSurfaceTextureListener(new TextureListener(session));
              if (session.view instanceof StickyTextureView) {
                // A StickyTextureView already holds a Surface, so it goes to the hero player at
                // once instead of through the texture listener.
                Surface surface = ((StickyTextureView) textureView).holder.surface;
                if (session.settings.enableSurfaceActionFlytrapLogging) {
                  session.surfaceActions.log(StringFormatUtil.formatStrLocaleSafe("StickySurfaceSet-IsValid[%s]",
                          session.surface != null ? (Object) Boolean.valueOf(session.surface.isValid()) : "null"));
                }
                session.heroPlayer.setSurface(surface);
                session.logger.add(DebugIds.identify(surface));
                // A pooled view may still have a parent. That is logged and the view detached
                // first, since addView throws for a child that already has a parent.
                ViewParent parent = textureView.getParent();
                if (parent != null) {
                  session.logger.warn("GrootPlayer_attachPlayerView",
                          StringFormatUtil.formatStrLocaleSafe("PlayerView %s still has parent %s unexpectedly in attachPlayerView",
                          session.view, parent));
                }
                View attachedView = session.view;
                if (attachedView != null) {
                  ViewParent attachedParent = attachedView.getParent();
                  if (attachedParent instanceof ViewGroup) {
                    ((ViewGroup) attachedParent).removeView(session.view);
                  }
                }
              }
            } else {
              Context context = group.getContext();
              SurfaceView surfaceView = new SurfaceView(context);
              surfaceView.setZOrderOnTop(zOrderOnTop);
              surfaceView.getHolder().addCallback(new SurfaceCallback(session));
              session.view = surfaceView;
            }
          }
          // -1 is MATCH_PARENT for both width and height.
          if (matchParent) {
            session.view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
          }
          if (session.settings.enableSurfaceActionFlytrapLogging) {
            session.surfaceActions.log("AttachView");
          }
          group.addView(session.view);
          // Swap in the surface texture prepared while binding.
          if (player.pendingTexture != null) {
            // The swap happens only when the view's current texture differs from the pending one.
            // The old texture is released, and the view is removed, given the pending texture and
            // re-added at its old index. If setSurfaceTexture throws
            // UnsupportedOperationException, the pending texture is released instead. A
            // SurfaceView cannot use it, so it is released at once.
            ReusableSurfaceTexture texture = player.pendingTexture;
            PlayerSession currentSession = (PlayerSession) player.playerRef.get();
            if (currentSession != null && texture != null) {
              View currentView = currentSession.view;
              if (currentView instanceof TextureView) {
                try {
                  PlayerSession latestSession = (PlayerSession) player.playerRef.get();
                  if (latestSession != null) {
                    View latestView = latestSession.view;
                    boolean isTextureView = latestView instanceof TextureView;
                    ViewGroup parent = null;
                    SurfaceTexture existing = null;
                    if (isTextureView) {
                      existing = ((TextureView) latestView).getSurfaceTexture();
                    }
                    if (texture != existing) {
                      if (existing != null) {
                        existing.release();
                      }
                      if (latestView != null) {
                        parent = (ViewGroup) latestView.getParent();
                      }
                      if (parent != null && isTextureView) {
                        int index = parent.indexOfChild(latestView);
                        parent.removeView(latestView);
                        ((TextureView) latestView).setSurfaceTexture(texture);
                        parent.addView(latestView, index);
                      }
                    }
                  }
                } catch (UnsupportedOperationException e) {
                  texture.release();
                }
              } else if (currentView instanceof SurfaceView) {
                texture.release();
              }
              // Cleared once a session and texture were present, whichever branch ran, so the
              // texture is handled only once.
              player.pendingTexture = null;
            }
          }
          // Re-layout needs reuseSurface, an explicit width and height, a source, a changed crop
          // or letterbox, and the attach gate. The ratio comes from the spec's width and height,
          // so 1920x1080 gives about 1.78. It falls back to the source's aspectRatio when there is
          // no spec or either dimension is 0.
          if (reuseSurface && width != null && height != null && player.getVideoSource() != null && sizingChanged
                  && player.gatingConfig.isAttachEnabled()) {
            View view = session.view;
            boolean centerIndependently = isPrefetchEnabled(player) && player.playerSetting.enableNeedCenteringIndependentlyGroot;
            double aspectRatio = player.getVideoSource().aspectRatio;
            double ratio = player.videoSpec.get() != null && ((VideoSpec) player.videoSpec.get()).width != 0
                    && ((VideoSpec) player.videoSpec.get()).height != 0
                    ? (double) ((VideoSpec) player.videoSpec.get()).width / ((VideoSpec) player.videoSpec.get()).height : aspectRatio;
            boolean crop = player.cropAllowed.get();
            boolean letterbox = player.letterboxAllowed.get();
            AspectRatioLayout.applyLayout(width, height, view, null, ratio, -1.0, crop, letterbox, null, centerIndependently);
          }
          // Maps the view's and the player's debug ids to the current video id. The earlier ids
          // are read first so they can be logged as surface parent and surface class.
          if (player.gatingConfig.trackSessionRecord) {
            View view = session.view;
            PlayerViewRegistry registry = player.videoStateManager.viewRegistry;
            String previousViewVideoId = (String) registry.viewToVideoId.get(DebugIds.identify(view));
            String previousPlayerVideoId = (String) registry.playerToVideoId.get(DebugIds.identify(player));
            registry.viewToVideoId.put(DebugIds.identify(view), player.getVideoId());
            registry.playerToVideoId.put(DebugIds.identify(player), player.getVideoId());
            SessionState state = findSessionState(player, player.getVideoId(), player.getPlayerOrigin());
            SessionRecord record = player.videoStateManager.getRecord(player.getVideoId(), player.getPlayerOrigin());
            if (state != null && record != null && isPrefetchEnabled(player)) {
              if (player.gatingConfig.sendSurfaceLabel) {
                state.attributes.put(SessionKey.SURFACE_CLASS, previousPlayerVideoId == null ? "Unknown." : previousPlayerVideoId);
                record.addEvent(new SessionLogEvent(state));
              }
              if (player.gatingConfig.attachVideoIdAttr) {
                if ((Object) view instanceof TaggedView) {
                  state.attributes.put(SessionKey.IS_TEXTURE, Boolean.toString(true));
                  String tag = ((TaggedView) (Object) view).tag;
                  state.attributes.put(SessionKey.SURFACE_TAG, tag == null ? "Unknown." : tag);
                } else {
                  state.attributes.put(SessionKey.IS_TEXTURE, Boolean.toString(false));
                }
                state.attributes.put(SessionKey.SURFACE_PARENT, previousViewVideoId == null ? "Unknown." : previousViewVideoId);
                // The SurfaceInfoListener is added only once, since surfaceInfo stays set until
                // release.
                if (player.surfaceInfo == null) {
                  record.addEvent(player.surfaceInfo = new SurfaceInfoListener(state));
                }
              }
            }
          }
          // The container is stored only after a successful attach, so the same-container check
          // above only skips attaches that completed.
          player.playerContainer = group;
          // The tracker holds the container through a weak reference and is refreshed only when
          // params are bound.
          if (player.gatingConfig.clearViewabilityRef
                  || ((ViewabilityFlags) ServiceLocator.get(0, 26585, player.playerSurfaceHelper.injector)).isEnabled()) {
            RichVideoPlayerParams source = player.getVideoSource();
            if (source != null && source.playerParams != null) {
              player.viewabilityTracker.viewParent = new WeakReference<>(player.playerContainer);
              player.viewabilityTracker.playerType = player.getPlayerType();
              player.viewabilityTracker.viewabilityConfig = player.playerSurfaceHelper.buildConfig(source.playerParams.A0h);
              player.viewabilityTracker.viewabilityRequirements = player.playerSurfaceHelper.buildRequirements(source);
              player.viewabilityTracker.mediaKind = VideoMediaHelper.getMetadata(source);
            }
          }
          player.logTvSize("ATTACH");
          // The logger gets the view's current size and a MOS computed from that size, but only
          // when a video format is known.
          GrootLogger logger = (GrootLogger) player.loggingRef.get();
          View view;
          if (player.playerRef.get() != null) {
            view = ((PlayerSession) player.playerRef.get()).view;
          } else {
            view = null;
          }
          if (logger != null && view != null) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            logger.viewWidth = viewWidth;
            logger.viewHeight = viewHeight;
            ParcelableFormat format = logger.videoFormat;
            if (format != null) {
              logger.mosScore = MosScoreCalculation.A01(format.fbPlaybackResolutionMos, viewWidth, viewHeight);
            }
          }
        }
      }
    } finally {
      Tracer.A02();
    }
  }
}
