/*
 * Wraps one RichVideoPlayer and drives it through a PlaybackState machine, adding audio-focus
 * handling, arbitration against other on-screen players, position and time-spent tracking, and
 * scheduling of playback-progress tasks. Public calls such as startPlayback, pause, seekTo and
 * bindVideo change controller state through setAndPostPlayerStateChanged, which dispatches a
 * PlayerStateChangedEvent on mEventBus and, on entering or leaving PLAYING, posts or cancels the
 * tasks in mFutures. The last known position is mirrored into a PlayPositionCache keyed by video
 * id, and getPlaybackPosition falls back to it whenever the player is not playing, pausing or
 * starting. Audio focus is requested and abandoned under a lock on the AudioManager, with
 * mAudioFocusAcquired ensuring one request per acquire/abandon cycle. Many branches are gated by
 * experiment or config flags read through the scoped injector.
 */
package app.selfupdate;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import androidx.media.AudioAttributesCompat;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.common.util.TriState;
import com.facebook.debug.tracer.Tracer;
import com.facebook.inject.AssistedProvider;
import com.facebook.video.engine.api.VideoDataSource;
import com.facebook.video.engine.api.VideoPlayerParams;
import com.facebook.video.heroplayer.ipc.HttpTransferEndEvent;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.ipc.SpatialAudioFocusParams;
import com.facebook.video.plugins.AutoplayIntentSignalMonitor;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serves as the PlaybackController for a single player, receives ABR and HTTP transfer callbacks
 * as a VideoTransferListener, and reports its fields through dumpDebugInfo as a DebugInfoProvider.
 * The listener, state callback, handler and task objects built in the constructor are each handed
 * this instance.
 */
public final class PlaybackControllerImpl implements PlaybackController, VideoTransferListener, DebugInfoProvider {
    public AudioFocusDelegate mAudioFocusDelegate;
    /**
     * Play reason passed with the most recent state change; setAndPostPlayerStateChanged
     * overwrites it on every real transition, including with null.
     */
    public PlayReason mEventTriggerType;
    public PlayReason mOriginalPlayReason;
    public PlayerType mRequestedPlayerType;
    /**
     * Current render target; startPlayback and pause use it only for debug log text, and a
     * non-SurfaceView view decides whether the performance marker starts on entering PLAYING.
     */
    public StatsSource videoSurface;
    public EventBus mEventBus;
    public Integer mPlaybackMode;
    public String mVideoId;
    public String mHostVideoId;
    /**
     * Set from bindVideo and forwarded to playbackStats when no-audio detection starts.
     */
    public boolean currentlyBoundVideoHasNoAudio;
    public boolean mIsInstreamVideoAdPlayer;
    /**
     * Guards no-audio detection so it starts at most once per bound video; bindVideo clears it and
     * leaving PLAYING stops detection only if it was started.
     */
    public boolean mNoAudioDetectionCalled;
    /**
     * Holds -1 as the "unknown" value; every write goes through setLastPlayPositionSafely, which
     * also copies it into the shared position cache.
     */
    private int mLastPlayPosition;
    private AudioAttributesCompat mAudioAttributes;
    private boolean isLiveRewound;
    private boolean isLivingRoomRewound;
    /**
     * Captured at the start of a seek sequence; seekTo leaves it unchanged while already SEEKING,
     * so chained seeks keep the state from before the first one.
     */
    private boolean mWasPlayingBeforeSeek;
    /**
     * Starts muted, so startPlayback requests no audio focus until setMute(false) is called.
     */
    private boolean mIsMute = true;
    /**
     * -1 means no volume has been set yet; because maybeStartNoAudioDetection needs a value above
     * 0, detection cannot start until setVolume or setMute(false) supplies one.
     */
    public float mVolume = -1.0f;
    /**
     * While true, startPlayback returns at once; set and cleared only by setPlaybackSuppressed.
     */
    public boolean mIsPlaybackSuppressed;
    /**
     * Guarded by the AudioManager monitor; stays true after a failed or delayed request as well,
     * so at most one request is made until abandonAudioFocus clears it.
     */
    private boolean mAudioFocusAcquired;
    /**
     * Both offset fields stay -1 until setCurrentTimeMsOffset is called; getCurrentTimeMs
     * extrapolates from them with the monotonic clock.
     */
    private long mCurrentTimeMsOffset;
    private long mCurrentTimeMsOffsetTimeStamp;
    /**
     * When true, time spent is also reported to the video cache manager on start and stop.
     */
    private boolean mShouldCalculateTotalTimeSpent;
    /**
     * The two pending references are cleared on every bind, pause and seek.
     */
    public final AtomicReference mPendingVideoIdRef;
    public final AtomicReference mPendingServiceLocatorRef;
    /**
     * Shared with mAudioFocusListener, which is built over the same reference; requestAudioFocus
     * records ACQUIRED, ACQUIRE_DELAYED or ACQUIRE_FAILED here.
     */
    public final AtomicReference mAudioFocusState;
    /**
     * Reset to 0 after each successful bindVideo.
     */
    public int mRefreshUrlNumRetries;
    /**
     * Cancelled and cleared by cancelDelayedCallback, but only while that method's experiment
     * check passes.
     */
    public DelayedCallback mDelayedCallbackFuture;
    public ScopeState mLocalScopeState;
    public final PlayerEnvironment mPlayerEnvironment;
    private final AudioFocusCoordinator mAudioFocusCoordinator;
    private final VideoCacheManagerProvider mVideoCacheManagerProvider;
    private final VideoStorageHelper mVideoStorageHelper;
    private final AudioManager mAudioManager;
    public final Handler mMainHandler;
    private final Boolean mIsInternalBuild;
    private final TriStateProvider mBooleanProvider;
    private final AssistedProvider mPlaybackStatsProvider;
    public final PlayerEventBus mRichVideoPlayerEventBus;
    public final Context mContext;
    public final RichVideoPlayerFactory mPlayerFactory;
    public final VideoPlayerLogger playerLogger;
    public final ErrorLogHelperProvider richVideoPlayerErrorLogHelper;
    private final QuickExperimentController mQuickExperiment;
    public final RichVideoPlayerListener mRichVideoPlayerListener;
    public final PlayerStateCallback playerStateCallback;
    public final MonotonicClock mTimeProvider;
    /**
     * Listener objects that each receive this controller; the debug overlay listener is appended
     * only when debug features are enabled.
     */
    public final List mRichVideoPlayerTaskList;
    /**
     * Tasks posted while in PLAYING and cancelled when leaving it; the list type is picked by an
     * experiment flag, and the copy-on-write variant lets addTask and removeTask change it while a
     * loop over it is running.
     */
    public final List<RichVideoPlayerTask> mFutures;
    private final AudioFocusListener mAudioFocusListener;
    public final RichVideoPlayerHandler mRichVideoPlayerHandler;
    public VideoSurfaceCallback mSurfaceCallback;
    public final PlaybackStats playbackStats;
    public RichVideoPlayer mRichVideoPlayer;
    public PlaybackState mState;
    /**
     * Volatile because it is read inside the synchronized requestAudioFocus but written by
     * bindVideo without the lock; defaults to 1 until a bind supplies
     * videoPlayerParams.audioFocusType.
     */
    private volatile int mAudioFocusType;
    private final VideoCacheManager mVideoCacheManager;
    /**
     * True in internal builds or when the debug overlay setting is on; gates the log helper, the
     * debug overlay listener, debug info registration in bindVideo, and the overlay events from
     * ABR and transfer callbacks.
     */
    public final boolean mIsRichVideoPlayerEnabled;
    public final RichVideoPlayerLogHelper mRichVideoPlayerLogHelper;
    /**
     * Both flags are read once in the constructor, so later config changes do not reach an
     * existing controller.
     */
    public final boolean mIsPreSeekToApiEnabled;
    public final boolean mIsAllowDelayedSeekWhenPlaying;

    /**
     * Field initialisers run first, then the injected singletons, then two traced sections: one
     * builds listeners, tasks and the handler, the other creates the player. The player is created
     * before mState is set, and debug features are decided last so the debug listener can be
     * appended to the already built task list.
     */
    public PlaybackControllerImpl(InjectorLike injectorLike, MonotonicClock timeProvider, Context context, RichVideoPlayerFactory playerFactory, VideoPlayerLogger richVideoPlayerLogger, QuickExperimentController quickExperiment, VideoSurfaceCallback videoSurfaceCallback, ErrorLogHelperProvider richVideoPlayerErrorLogger, AutoplayIntentSignalMonitor autoplayIntentSignalMonitor) {
        boolean debugEnabled = false;
        this.mIsPlaybackSuppressed = false;
        this.mAudioFocusAcquired = false;
        this.mCurrentTimeMsOffset = -1L;
        this.mCurrentTimeMsOffsetTimeStamp = -1L;
        this.mShouldCalculateTotalTimeSpent = false;
        this.mPendingVideoIdRef = new AtomicReference();
        this.mPendingServiceLocatorRef = new AtomicReference();
        this.mAudioFocusState = new AtomicReference(AudioFocusState.UNSET);
        this.mRefreshUrlNumRetries = 0;
        this.mDelayedCallbackFuture = null;
        this.mLocalScopeState = new ScopeState(12, injectorLike);
        this.mPlayerEnvironment = PlayerEnvironment.getInstance(injectorLike);
        this.mAudioFocusCoordinator = AudioFocusCoordinator.getInstance(injectorLike);
        this.mVideoCacheManagerProvider = VideoCacheManagerProvider.getInstance(injectorLike);
        this.mVideoStorageHelper = VideoStorageHelper.getInstance(injectorLike);
        this.mAudioManager = ContextHelper.getAudioManager(injectorLike);
        this.mMainHandler = ExecutorProvider.getMainHandler(injectorLike);
        this.mIsInternalBuild = BuildConstants.isInternalBuild();
        this.mBooleanProvider = DebugOverlaySettings.getEnabledProvider(injectorLike);
        this.mPlaybackStatsProvider = new AssistedProvider(injectorLike, 2202);
        this.mRichVideoPlayerEventBus = PlayerEventBus.getInstance(injectorLike);
        Tracer.startSection("PlaybackControllerImpl.simpleInits");
        try {
            this.mContext = context;
            this.mPlayerFactory = playerFactory;
            this.playerLogger = richVideoPlayerLogger;
            this.richVideoPlayerErrorLogHelper = richVideoPlayerErrorLogger;
            this.mQuickExperiment = quickExperiment;
            this.mRichVideoPlayerListener = new RichVideoPlayerListener(this);
            this.playerStateCallback = new PlayerStateCallback(this);
            this.mTimeProvider = timeProvider;
            this.mRichVideoPlayerTaskList = new ArrayList();
            this.mRichVideoPlayerTaskList.add(new PlaybackEventLogger(this));
            this.mRichVideoPlayerTaskList.add(new StallDetector(this));
            this.mRichVideoPlayerTaskList.add(new FirstFrameListener(this));
            this.mRichVideoPlayerTaskList.add(new PlaybackProgressTracker(this));
            this.mRichVideoPlayerTaskList.add(new BufferingListener(this));
            this.mRichVideoPlayerTaskList.add(new PlayerErrorListener(this));
            this.mRichVideoPlayerTaskList.add(new VideoQualityListener(this));
            this.mRichVideoPlayerTaskList.add(new SeekCompletionListener(this));
            this.mRichVideoPlayerTaskList.add(new AudioStateListener(this));
            this.mRichVideoPlayerTaskList.add(new PreSeekListener(this));
            if (((ExperimentConfig) ((VideoExperiments) ScopedInjector.get(3, 41754, this.mLocalScopeState)).config).getBoolean(284193691930265L)) {
                this.mFutures = new CopyOnWriteArrayList<>();
            } else {
                this.mFutures = new ArrayList<>();
            }
            this.mAudioFocusListener = new AudioFocusListener(this.mAudioFocusState);
            boolean retryExperimentEnabled = this.mQuickExperiment.isEnabled(448, false);
            Looper looper = ((ExperimentConfig) ((VideoExperiments) ScopedInjector.get(3, 41754, this.mLocalScopeState)).config).getBoolean(284193691537043L) ? this.mMainHandler.getLooper() : Looper.getMainLooper();
            this.mRichVideoPlayerHandler = new RichVideoPlayerHandler(this, this.richVideoPlayerErrorLogHelper, timeProvider, retryExperimentEnabled, autoplayIntentSignalMonitor, looper);
            // mVideoId is still null here, so this only sets mLastPlayPosition to -1 and leaves
            // the position cache untouched.
            setLastPlayPositionSafely(this, -1);
            this.mSurfaceCallback = videoSurfaceCallback;
            AssistedProvider provider = this.mPlaybackStatsProvider;
            this.playbackStats = new PlaybackStats(provider, VideoPlayerLogger.getInstance(provider), ContextProvider.getInstance(provider), this.richVideoPlayerErrorLogHelper);
        } finally {
            Tracer.endSection();
        }
        Tracer.startSection(AnalyticsConstants.$const$string(410));
        try {
            // The player receives the listener and surface callback built above, so those fields
            // must be assigned before this call.
            this.mRichVideoPlayer = this.mPlayerFactory.createPlayer(context, this.mRichVideoPlayerListener, this.playerLogger, videoSurfaceCallback, this.richVideoPlayerErrorLogHelper);
        } finally {
            Tracer.endSection();
        }
        this.mState = PlaybackState.UNINITIALIZED;
        this.mAudioFocusType = 1;
        this.mVideoCacheManager = this.mVideoCacheManagerProvider.cacheManager;
        // TriState.asBoolean(false) treats an unset setting as off, so only an explicit yes
        // enables debug features outside internal builds.
        if (this.mIsInternalBuild || ((TriState) this.mBooleanProvider.get()).asBoolean(false)) {
            debugEnabled = true;
        }
        this.mIsRichVideoPlayerEnabled = debugEnabled;
        // Left null when debug is off; every use in this class checks for null first.
        this.mRichVideoPlayerLogHelper = !debugEnabled ? null : new RichVideoPlayerLogHelper(this);
        if (debugEnabled) {
            this.mRichVideoPlayerTaskList.add(new DebugOverlayListener(this));
        }
        this.mIsPreSeekToApiEnabled = ((VideoPlayerConfig) ScopedInjector.get(4, 41752, this.mLocalScopeState)).isPreSeekToApiEnabled();
        this.mIsAllowDelayedSeekWhenPlaying = ((MobileConfigReader) ScopedInjector.get(1, 9875, ((VideoPlayerConfig) ScopedInjector.get(4, 41752, this.mLocalScopeState)).scope)).getBoolean(2306131403382727167L);
    }

    private void abandonAudioFocus() {
        synchronized (this.mAudioManager) {
            // The focus manager is called only when focus was taken by this controller; a result
            // other than 1 is logged as a warning and a reliability event.
            if (this.mAudioFocusAcquired && ((AudioFocusService) ScopedInjector.get(1, 33922, this.mLocalScopeState)).audioFocusManager.abandonAudioFocus() != 1) {
                this.playerLogger.logPlayerWarning(this.mVideoId, ErrorSource.AUDIO, PlayerErrorType.CANT_RELEASE_AUDIO_FOCUS, "Failed to release audio focus");
                RichVideoPlayerErrorLogHelper.logReliabilityEvent((RichVideoPlayerErrorLogHelper) this.richVideoPlayerErrorLogHelper.get(), this.mVideoId, ErrorSource.AUDIO, PlayerErrorType.CANT_RELEASE_AUDIO_FOCUS.reliabilityLabel.getValue(), "Failed to release audio focus");
            }
            // Cleared even when release failed, so the next requestAudioFocus makes a fresh
            // request instead of assuming focus is still held.
            this.mAudioFocusAcquired = false;
        }
    }

    /**
     * Requests focus once per acquire/abandon cycle, using attributes from the bound video or a
     * built-in default, and records the outcome in playbackStats and mAudioFocusState.
     */
    private void requestAudioFocus() {
        synchronized (this.mAudioManager) {
            if (!this.mAudioFocusAcquired) {
                // Refreshes the listener's weak back reference so focus callbacks reach this
                // controller without keeping it alive.
                this.mAudioFocusListener.controllerRef = new WeakReference<>(this);
                AudioAttributesCompat audioAttributesCompat = this.mAudioAttributes;
                // No attributes came with the bound video, so a default set is built from fixed
                // stream, content type and usage values.
                if (audioAttributesCompat == null) {
                    AudioAttributesBuilder attributesBuilder = new AudioAttributesBuilder();
                    attributesBuilder.builder.setLegacyStreamType(3);
                    attributesBuilder.builder.setContentType(2);
                    attributesBuilder.builder.setUsage(1);
                    audioAttributesCompat = new AudioAttributesCompat(attributesBuilder.builder.build());
                }
                int audioFocusType = this.mAudioFocusType;
                AudioFocusListener listener = this.mAudioFocusListener;
                // Focus change callbacks are delivered on the main looper regardless of the
                // calling thread.
                Handler handler = new Handler(Looper.getMainLooper());
                AudioFocusRequestParams requestParams = new AudioFocusRequestParams(audioFocusType, listener, handler, audioAttributesCompat, false, false);
                int requestAudioFocus = ((AudioFocusService) ScopedInjector.get(1, 33922, this.mLocalScopeState)).audioFocusManager.requestAudioFocus(requestParams);
                if (requestAudioFocus != 1) {
                    this.playerLogger.logPlayerWarning(this.mVideoId, ErrorSource.AUDIO, PlayerErrorType.CANT_ACQUIRE_AUDIO_FOCUS, "Failed to acquire audio focus");
                    RichVideoPlayerErrorLogHelper.logReliabilityEvent((RichVideoPlayerErrorLogHelper) this.richVideoPlayerErrorLogHelper.get(), this.mVideoId, ErrorSource.AUDIO, PlayerErrorType.CANT_ACQUIRE_AUDIO_FOCUS.reliabilityLabel.getValue(), "Failed to acquire audio focus");
                    this.playbackStats.audioFocusFailed = true;
                    // A result of 2 is recorded as a delayed grant; any other non-1 result is
                    // recorded as a failure.
                    this.mAudioFocusState.set(requestAudioFocus == 2 ? AudioFocusState.ACQUIRE_DELAYED : AudioFocusState.ACQUIRE_FAILED);
                } else {
                    this.playbackStats.audioFocusFailed = false;
                    this.mAudioFocusState.set(AudioFocusState.ACQUIRED);
                }
            }
            // Set on every path, including failure, which stops repeated requests until focus is
            // abandoned.
            this.mAudioFocusAcquired = true;
        }
    }

    /**
     * Cancels the pending delayed callback with interruption and drops the reference, only when
     * experiment 421 is on; otherwise the future is left running.
     */
    private void cancelDelayedCallback() {
        if (((QuickExperimentController) ScopedInjector.get(2, 9841, ((VideoPlayerConfig) ScopedInjector.get(4, 41752, this.mLocalScopeState)).scope)).isEnabled(421, false)) {
            DelayedCallback delayedCallback = this.mDelayedCallbackFuture;
            if (delayedCallback != null) {
                delayedCallback.future.cancel(true);
                this.mDelayedCallbackFuture = null;
            }
        }
    }

    /**
     * Starts no-audio detection only once per bound video and only while in a playing state with a
     * volume above 0; for example, mVolume of -1 or 0 skips it until a positive volume arrives.
     */
    private void maybeStartNoAudioDetection() {
        if (!this.mNoAudioDetectionCalled && this.mState.isPlayingState() && this.mVolume > 0.0f) {
            this.playbackStats.startNoAudioDetection(this.mVideoId, this.currentlyBoundVideoHasNoAudio, getVideoPlayerParams(), getRequestedPlayerType(), getPlayerOrigin(), this.mOriginalPlayReason);
            this.mNoAudioDetectionCalled = true;
        }
    }

    /**
     * Counterpart of startTimeSpentTracking; it must run before mVideoId is replaced, because both
     * trackers are keyed by the id read here.
     */
    private void stopTimeSpentTracking() {
        if (this.mShouldCalculateTotalTimeSpent) {
            this.mVideoCacheManager.onPlaybackStopped(this.mVideoId);
        }
        // Ads and empty ids are never reported to the storage tracker, and the tracker is used
        // only when its config enables tracking.
        if (!TextUtils.isEmpty(this.mVideoId) && !getVideoPlayerParams().isAd()) {
            VideoStorageHelper storageHelper = this.mVideoStorageHelper;
            String videoId = this.mVideoId;
            if (storageHelper.mVideoStorageConfig.isTrackingEnabled()) {
                storageHelper.mVideoStorageHelperImpl.tracker.onPlaybackStopped(videoId);
            }
        }
    }

    /**
     * Re-posts every task in mFutures relative to the current position, cancelling them all first
     * so a second call never leaves duplicate callbacks behind.
     */
    private final void postPlayerTasks() {
        Tracer.startSection("PlaybackControllerImpl.postPlayerTasks");
        Handler handler;
        // The same flag picks the handler in cancelTask, so removal targets the handler the task
        // was posted to.
        if (((ExperimentConfig) ((VideoExperiments) ScopedInjector.get(3, 41754, this.mLocalScopeState)).config).getBoolean(284193691602580L)) {
            handler = this.mMainHandler;
        } else {
            handler = (Handler) ScopedInjector.get(0, 34301, this.mLocalScopeState);
        }
        try {
            for (RichVideoPlayerTask task : this.mFutures) {
                cancelTask(task);
            }
            int position = getPlaybackPosition();
            // Float division: a zero duration gives Infinity or NaN, which fails every fraction
            // comparison below, so fraction tasks are skipped.
            float progress = (float) position / getDuration();
            for (RichVideoPlayerTask task : this.mFutures) {
                // Null entries are logged as soft errors and skipped instead of stopping the loop.
                if (task == null) {
                    ((RichVideoPlayerErrorLogHelper) this.richVideoPlayerErrorLogHelper.get()).logSoftError("playback", "RichVideoPlayerTask is null", this.mVideoId);
                    continue;
                }
                // Repeating tasks run on the scheduled executor at a fixed rate; the future is
                // kept on the task so cancelTask can stop it.
                if (task instanceof RepeatingTask) {
                    RepeatingTask repeatingTask = (RepeatingTask) task;
                    repeatingTask.future = ((ScheduledExecutorService) ScopedInjector.get(6, 34269, this.mLocalScopeState))
                            .scheduleAtFixedRate(new RepeatingTaskRunnable(this, repeatingTask), repeatingTask.getInitialDelayMs(), repeatingTask.getPeriodMs(), TimeUnit.MILLISECONDS);
                    continue;
                }
                // Anything that is not a repeating task is treated as a TimedTask and dispatched
                // on its trigger type.
                TimedTask timedTask = (TimedTask) task;
                Integer triggerType = timedTask.triggerType;
                if (triggerType == IntegerValues.ONE) {
                    // Triggered a fixed time before the end of the video
                    Preconditions.checkState(triggerType == IntegerValues.ONE);
                    // With duration 60000, msBeforeEnd 5000 and position 10000, the trigger time
                    // is 55000 and the task is posted with a 45000 ms delay; if the position is
                    // already past that point it falls through to an immediate post.
                    if (timedTask.msBeforeEnd + position < getDuration()) {
                        int duration = getDuration();
                        Preconditions.checkState(timedTask.triggerType == IntegerValues.ONE);
                        int triggerTimeMs = duration - timedTask.msBeforeEnd;
                        handler.postDelayed(timedTask, triggerTimeMs - position);
                        continue;
                    }
                } else if (triggerType == IntegerValues.TWO) {
                    // Triggered at a fixed playback time
                    Preconditions.checkState(triggerType == IntegerValues.TWO);
                    int triggerTimeMs = timedTask.triggerTimeMs;
                    // With triggerTimeMs 30000 at position 10000 the delay is 20000 ms; at or past
                    // the trigger time the task is posted at once.
                    if (position < triggerTimeMs) {
                        Preconditions.checkState(triggerType == IntegerValues.TWO);
                        handler.postDelayed(timedTask, triggerTimeMs - position);
                        continue;
                    }
                } else {
                    // Triggered at a fraction of the duration
                    Preconditions.checkState(triggerType == IntegerValues.ZERO);
                    // With duration 60000, triggerFraction 0.5 and position 10000, progress is
                    // about 0.17, so the trigger time is 30000 and the delay 20000 ms.
                    if (progress < timedTask.triggerFraction) {
                        float duration = getDuration();
                        Preconditions.checkState(timedTask.triggerType == IntegerValues.ZERO);
                        int triggerTimeMs = (int) (duration * timedTask.triggerFraction);
                        handler.postDelayed(timedTask, triggerTimeMs - position);
                        continue;
                    }
                    Preconditions.checkState(triggerType == IntegerValues.ZERO);
                    // Past the trigger fraction but still before endFraction the task runs now; at
                    // or past endFraction it is skipped entirely.
                    if (!(progress < timedTask.endFraction)) {
                        continue;
                    }
                }
                // Reached only by timed tasks whose trigger point has already passed, so they run
                // without delay.
                handler.post(timedTask);
            }
        } finally {
            Tracer.endSection();
        }
    }

    /**
     * Static counterpart of stopTimeSpentTracking, applying the same cache-manager and
     * storage-tracker rules to the current mVideoId.
     */
    public static void startTimeSpentTracking(PlaybackControllerImpl playbackControllerImpl) {
        if (playbackControllerImpl.mShouldCalculateTotalTimeSpent) {
            playbackControllerImpl.mVideoCacheManager.onPlaybackStarted(playbackControllerImpl.mVideoId);
        }
        if (!TextUtils.isEmpty(playbackControllerImpl.mVideoId) && !playbackControllerImpl.getVideoPlayerParams().isAd()) {
            VideoStorageHelper storageHelper = playbackControllerImpl.mVideoStorageHelper;
            String videoId = playbackControllerImpl.mVideoId;
            if (storageHelper.mVideoStorageConfig.isTrackingEnabled()) {
                storageHelper.mVideoStorageHelperImpl.tracker.onPlaybackStarted(videoId);
            }
        }
    }

    /**
     * Stores a playback position, accepting -1 as "unknown" and replacing any other negative value
     * with -1 after logging a warning; for example, -5 is logged and stored as -1. The cache is
     * written only when a video id is bound.
     */
    public static void setLastPlayPositionSafely(PlaybackControllerImpl playbackControllerImpl, int position) {
        if (position < 0 && position != -1) {
            ((RichVideoPlayerErrorLogHelper) playbackControllerImpl.richVideoPlayerErrorLogHelper.get()).logWarning(StringUtil.concat("PlaybackControllerImpl", ".setLastPlayPositionSafely"), StringFormatUtil.formatStrLocaleSafe("Invalid lastPlayPosition: %d", Integer.valueOf(position)), playbackControllerImpl.mVideoId);
            playbackControllerImpl.mLastPlayPosition = -1;
            String videoId = playbackControllerImpl.mVideoId;
            if (videoId != null) {
                ((PlayPositionCache) ScopedInjector.get(11, 26540, playbackControllerImpl.mLocalScopeState)).cache.put(videoId, -1);
            }
        } else {
            playbackControllerImpl.mLastPlayPosition = position;
            String videoId = playbackControllerImpl.mVideoId;
            if (videoId != null) {
                ((PlayPositionCache) ScopedInjector.get(11, 26540, playbackControllerImpl.mLocalScopeState)).cache.put(videoId, position);
            }
        }
    }

    /**
     * Binds new params to the player and resets per-video state; keepState false also resets
     * position and state to UNPREPARED. An IOException from bind leaves mVideoId and the other
     * fields unchanged and moves the controller to ERROR.
     */
    public static void bindVideo(PlaybackControllerImpl playbackControllerImpl, VideoPlayerParams videoPlayerParams, boolean hasNoAudio, boolean keepState, boolean cancelDelayedCallback) {
        if (cancelDelayedCallback) {
            playbackControllerImpl.cancelDelayedCallback();
        }
        try {
            BindParams bindParams = new BindParams();
            VideoPerformanceTracker registry = null;
            // Pending references, state callback flags and the handler's queued work and retry
            // mode are reset before binding, so nothing from the previous video leaks into the new
            // one.
            playbackControllerImpl.mPendingVideoIdRef.set(null);
            playbackControllerImpl.mPendingServiceLocatorRef.set(null);
            PlayerStateCallback stateCallback = playbackControllerImpl.playerStateCallback;
            stateCallback.hasStarted = false;
            stateCallback.hasRendered = false;
            RichVideoPlayerHandler handler = playbackControllerImpl.mRichVideoPlayerHandler;
            RichVideoPlayerHandler.reset(handler);
            handler.removeMessages(2);
            handler.retryMode = IntegerValues.TWO;
            // Can throw IOException; every assignment below is skipped in that case, so the
            // controller keeps the old video's fields.
            playbackControllerImpl.mRichVideoPlayer.bind(videoPlayerParams, bindParams);
            // Tracking for the old video must stop before mVideoId is overwritten, because
            // stopTimeSpentTracking reads that field.
            if (!TextUtils.equals(playbackControllerImpl.mVideoId, videoPlayerParams.videoId)) {
                playbackControllerImpl.stopTimeSpentTracking();
            }
            // Kept so the performance listener registered for the old id can be removed after
            // mVideoId changes.
            String previousVideoId = playbackControllerImpl.mVideoId;
            playbackControllerImpl.mVideoId = videoPlayerParams.videoId;
            playbackControllerImpl.currentlyBoundVideoHasNoAudio = hasNoAudio;
            playbackControllerImpl.mAudioFocusType = videoPlayerParams.audioFocusType;
            playbackControllerImpl.mAudioAttributes = videoPlayerParams.audioAttributes;
            playbackControllerImpl.mRichVideoPlayer.setPlayerConfig(videoPlayerParams.playerConfig);
            // Cleared so no-audio detection can start again for the newly bound video.
            playbackControllerImpl.mNoAudioDetectionCalled = false;
            if (playbackControllerImpl.mIsRichVideoPlayerEnabled) {
                ScopeState scopeState = playbackControllerImpl.mLocalScopeState;
                // The performance tracker and debug store are used only in debug mode; registry
                // stays null otherwise, which skips both listener calls below.
                registry = (VideoPerformanceTracker) ScopedInjector.get(9, 41726, scopeState);
                ((DebugInfoStore) ScopedInjector.get(10, 9069, scopeState)).put(playbackControllerImpl.mVideoId, ImmutableMap.of("PBC", ComponentNames.nameOf(playbackControllerImpl)));
                ((DebugInfoStore) ScopedInjector.get(10, 9069, playbackControllerImpl.mLocalScopeState)).put(playbackControllerImpl.mVideoId, ImmutableMap.of("FbHero", ComponentNames.nameOf(Integer.valueOf(playbackControllerImpl.getPlayerSessionId()))));
            }
            // Without keepState, position, state and rewound flags restart from scratch; with
            // keepState they carry over from the previous binding.
            if (!keepState) {
                setLastPlayPositionSafely(playbackControllerImpl, -1);
                setAndPostPlayerStateChanged(playbackControllerImpl, PlaybackState.UNPREPARED, null);
                if (registry != null && previousVideoId != null) {
                    registry.removeListener(previousVideoId, playbackControllerImpl);
                }
                playbackControllerImpl.isLiveRewound = false;
                playbackControllerImpl.isLivingRoomRewound = false;
            }
            if (registry != null) {
                registry.addListener(playbackControllerImpl.mVideoId, playbackControllerImpl);
            }
            playbackControllerImpl.mRefreshUrlNumRetries = 0;
        } catch (IOException e) {
            // The error state is posted before logging, so listeners on mEventBus see the failure
            // even if logging throws.
            setAndPostPlayerStateChanged(playbackControllerImpl, PlaybackState.ERROR, null);
            String errorMessage = "Error setting video path. " + e;
            playbackControllerImpl.playerLogger.logVideoException(errorMessage, PlayerType.INLINE, videoPlayerParams.videoId, videoPlayerParams.videoDataSource, null, playbackControllerImpl.mRichVideoPlayer.getPlayerOrigin(), Optional.of(ErrorSource.PLAYER_ERROR), Optional.of(PlayerErrorType.VIDEO_BIND_ERROR), playbackControllerImpl.mRichVideoPlayer.getPlaybackInfo(), videoPlayerParams, false, e, null);
            ((RichVideoPlayerErrorLogHelper) playbackControllerImpl.richVideoPlayerErrorLogHelper.get()).logError("PlaybackControllerImpl", videoPlayerParams.videoId, ErrorSource.PLAYER_ERROR, PlayerErrorType.VIDEO_BIND_ERROR, errorMessage);
        }
    }

    /**
     * Moves to a new state and dispatches it; calls with the current state do nothing, so tasks
     * are not re-posted and no duplicate event is sent. Entering PLAYING posts tasks and starts
     * tracking and detection; leaving PLAYING cancels tasks and ends detection.
     */
    public static void setAndPostPlayerStateChanged(PlaybackControllerImpl playbackControllerImpl, PlaybackState state, PlayReason playReason) {
        PlaybackState previousState = playbackControllerImpl.mState;
        if (previousState != state) {
            Tracer.startSection("PlaybackControllerImpl.setAndPostPlayerStateChanged");
            try {
                // State and reason are stored before dispatch so handlers that query the
                // controller see the new state.
                playbackControllerImpl.mState = state;
                playbackControllerImpl.mEventTriggerType = playReason;
                if (playbackControllerImpl.mEventBus != null) {
                    Tracer.startSection(StringFormatUtil.formatStrLocaleSafe("PlaybackControllerImpl.setAndPostPlayerStateChanged.post.%s", state.value));
                    try {
                        playbackControllerImpl.mEventBus.dispatch(new PlayerStateChangedEvent(playbackControllerImpl.mVideoId, state, playReason));
                    } finally {
                        Tracer.endSection();
                    }
                }
                // Focus is released only when both the state and the player agree that nothing is
                // playing.
                if (!playbackControllerImpl.mState.isPlayingState() && !playbackControllerImpl.isPlaybackActive()) {
                    playbackControllerImpl.abandonAudioFocus();
                }
                // Time-spent tracking is started here but not stopped on leaving PLAYING; pause
                // and seekTo stop it themselves.
                if (state == PlaybackState.PLAYING) {
                    playbackControllerImpl.postPlayerTasks();
                    startTimeSpentTracking(playbackControllerImpl);
                    playbackControllerImpl.maybeStartNoAudioDetection();
                    StatsSource statsSource = playbackControllerImpl.videoSurface;
                    View view;
                    if (statsSource != null) {
                        view = statsSource.getView();
                    } else {
                        view = null;
                    }
                    // The performance marker starts only for surfaces whose view is not a
                    // SurfaceView, and only when advanced logging is on.
                    if (view != null && !(view instanceof SurfaceView)) {
                        VideoPlaybackLogger perfLogger = (VideoPlaybackLogger) ScopedInjector.get(8, 41756, playbackControllerImpl.mLocalScopeState);
                        if (perfLogger.mAdvancedLoggingEnabled) {
                            perfLogger.mQuickPerformanceLogger.markerStart(44826627, System.identityHashCode(playbackControllerImpl));
                        }
                    }
                } else if (previousState == PlaybackState.PLAYING) {
                    // Removes all posted timed callbacks and scheduled repeating futures, so
                    // nothing fires while not playing.
                    for (RichVideoPlayerTask task : playbackControllerImpl.mFutures) {
                        playbackControllerImpl.cancelTask(task);
                    }
                    if (playbackControllerImpl.mNoAudioDetectionCalled) {
                        playbackControllerImpl.playbackStats.stopNoAudioDetection(playbackControllerImpl.mVideoId, playbackControllerImpl.mRichVideoPlayer.getVolume());
                    }
                    VideoPlaybackLogger perfLogger = (VideoPlaybackLogger) ScopedInjector.get(8, 41756, playbackControllerImpl.mLocalScopeState);
                    if (perfLogger.mAdvancedLoggingEnabled) {
                        perfLogger.mQuickPerformanceLogger.markerEnd(44826627, System.identityHashCode(playbackControllerImpl), (short) 2);
                    }
                }
            } finally {
                Tracer.endSection();
            }
        }
    }

    /**
     * Cancels one task by its kind: repeating futures are cancelled with interruption and cleared,
     * timed tasks are removed from the handler, null is ignored and any other type is logged as a
     * soft error.
     */
    private void cancelTask(RichVideoPlayerTask task) {
        if (task != null) {
            if (!(task instanceof RepeatingTask)) {
                if (task instanceof TimedTask) {
                    (((ExperimentConfig) ((VideoExperiments) ScopedInjector.get(3, 41754, this.mLocalScopeState)).config).getBoolean(284193691602580L) ? this.mMainHandler
                            : (Handler) ScopedInjector.get(0, 34301, this.mLocalScopeState)).removeCallbacks((Runnable) task);
                    return;
                }
                ((RichVideoPlayerErrorLogHelper) this.richVideoPlayerErrorLogHelper.get()).logSoftError("PlaybackControllerImpl", StringUtil.concat("No current support for task instance called", task.getClass().getName()), this.mVideoId);
                return;
            }
            RepeatingTask repeatingTask = (RepeatingTask) task;
            Future future = repeatingTask.future;
            if (future != null) {
                future.cancel(true);
                repeatingTask.future = null;
            }
        }
    }

    /**
     * Releases the player when it supports release, gives up audio focus if the config flag is on,
     * and cancels any delayed callback.
     */
    public final void release() {
        RichVideoPlayer player = this.mRichVideoPlayer;
        if (player instanceof ReleasableRichVideoPlayer) {
            ((ReleasableRichVideoPlayer) player).release();
        }
        if (((MobileConfigReader) ScopedInjector.get(1, 9875, ((VideoPlayerConfig) ScopedInjector.get(4, 41752, this.mLocalScopeState)).scope)).getBoolean(288346926031243L)) {
            abandonAudioFocus();
        }
        cancelDelayedCallback();
    }

    /**
     * Acts only when the value differs from the player's current volume; with the config flag on,
     * volume 0 abandons focus and a positive volume requests it while playing or active.
     */
    public final void setVolume(float volume) {
        if (volume != this.mRichVideoPlayer.getVolume()) {
            if (((MobileConfigReader) ScopedInjector.get(1, 9875, ((VideoPlayerConfig) ScopedInjector.get(4, 41752, this.mLocalScopeState)).scope)).getBoolean(288346929635752L)) {
                if (volume == 0.0f) {
                    abandonAudioFocus();
                } else if (this.mState.isPlayingState() || isPlaybackActive()) {
                    requestAudioFocus();
                }
            }
            this.mRichVideoPlayer.setVolume(volume);
            this.mVolume = volume;
            // A positive volume may be the first condition met for no-audio detection, so
            // detection is checked again here.
            if (volume > 0.0f) {
                maybeStartNoAudioDetection();
            }
        }
    }

    /**
     * Ignores negative positions, and right after a seek ignores targets within 200 ms of the
     * current position; for example, current 10000 and target 10150 is dropped, while 10300 is
     * applied.
     */
    public final void setPlayPosition(int position, PlayReason playReason) {
        if (position >= 0 && (this.mState != PlaybackState.SEEK_COMPLETE || position <= 0 || this.mRichVideoPlayer.getCurrentPosition() <= 0
                || Math.abs(position - this.mRichVideoPlayer.getCurrentPosition()) >= 200)) {
            this.mRichVideoPlayer.setPlayPosition(position, playReason);
            setLastPlayPositionSafely(this, position);
        }
    }

    /**
     * Starts playback unless suppressed, already playing, starting or seeking, or missing a video
     * URI. It moves to ATTEMPT_TO_PLAY, arbitrates with other players under the coordinator lock,
     * and then either plays or moves to ERROR.
     */
    public final void startPlayback(PlayReason playReason) {
        if (this.mIsPlaybackSuppressed) {
            return;
        }
        PlaybackState state = this.mState;
        if (state == PlaybackState.PLAYING || state == PlaybackState.ATTEMPT_TO_PLAY || state == PlaybackState.SEEKING) {
            return;
        }
        VideoPlayerParams videoPlayerParams = this.mRichVideoPlayer.getVideoPlayerParams();
        boolean hasVideoUri = false;
        // A bound data source with a non-null A03 URI is required; without one the call returns
        // and no state change happens.
        if (videoPlayerParams != null) {
            VideoDataSource videoDataSource = videoPlayerParams.videoDataSource;
            if (videoDataSource != null) {
                Uri uri = videoDataSource.A03;
                hasVideoUri = uri != null;
            }
        }
        if (!hasVideoUri) {
            return;
        }
        RichVideoPlayerLogHelper logHelper = this.mRichVideoPlayerLogHelper;
        if (logHelper != null) {
            logHelper.setPlayRequested(true);
        }
        if (this.playerLogger.debugLoggingEnabled) {
            StatsSource statsSource = this.videoSurface;
            if (statsSource != null) {
                DebugLogger.logDebug("PlaybackControllerImpl", "Play requested with video surface [%s]", new Object[]{ComponentNames.nameOf(statsSource.surface)});
            }
        }
        setAndPostPlayerStateChanged(this, PlaybackState.ATTEMPT_TO_PLAY, playReason);
        AudioFocusCoordinator coordinator = this.mAudioFocusCoordinator;
        boolean pauseOtherPlayers = true;
        // Instream ad players always pause others; otherwise BY_AUTOPLAY, and BY_INLINE_AUTOPLAY
        // unless the requested type is INLINE, leave other players alone and yield to them
        // instead.
        if (!this.mIsInstreamVideoAdPlayer) {
            if ((playReason != PlayReason.BY_INLINE_AUTOPLAY || this.mRequestedPlayerType != PlayerType.INLINE)
                    && (playReason == PlayReason.BY_AUTOPLAY || playReason == PlayReason.BY_INLINE_AUTOPLAY)) {
                pauseOtherPlayers = false;
            }
        }
        boolean canPlay = true;
        // Arbitration runs under the coordinator's monitor so concurrent starts see a consistent
        // list of active players.
        synchronized (coordinator) {
            ((VideoAnalyticsCoordinator) ScopedInjector.get(1, 26574, coordinator.scope)).register(coordinator);
            // Overlay, secondary overlay and background players skip arbitration and always
            // proceed to play.
            boolean independentPlayer = getRequestedPlayerType() == PlayerType.OVERLAY || getRequestedPlayerType() == PlayerType.SECONDARY_OVERLAY;
            if (!independentPlayer && getRequestedPlayerType() != PlayerType.BACKGROUND) {
                VideoAnalyticsCoordinator analyticsCoordinator = (VideoAnalyticsCoordinator) ScopedInjector.get(1, 26574, coordinator.scope);
                // With no focused player, or when several players are allowed, every registered
                // player is checked; otherwise only the focused one is handled.
                if (!analyticsCoordinator.hasFocusedPlayer() || analyticsCoordinator.allowsMultiplePlayers()) {
                    // Pause, or yield to, other active players unless their origin is exempt
                    boolean blockedByOtherPlayer = false;
                    Iterator iterator = AudioFocusCoordinator.getPlayerReferences(coordinator, coordinator.mPlayers).iterator();
                    while (iterator.hasNext()) {
                        WeakReference reference = (WeakReference) iterator.next();
                        RichVideoPlayerView playerView = (RichVideoPlayerView) reference.get();
                        // Collected views are skipped, as are views with an exempt origin or
                        // sub-origin, or views marked exempt from exclusive playback.
                        if (playerView == null) {
                            continue;
                        }
                        PlayerOrigin playerOrigin = playerView.getPlayerOrigin();
                        boolean exemptOrigin = false;
                        if (playerOrigin != null) {
                            if (playerOrigin != PlayerOrigin.EXEMPT) {
                                String subOrigin = playerOrigin.subOrigin;
                                if (AnalyticsConstants.$const$string(691).equals(subOrigin) || "living_room".equals(subOrigin)
                                        || ExtraObjectsMethodsForWeb.$const$string(1094).equals(subOrigin)
                                        || AnalyticsConstants.$const$string(692).equals(subOrigin)
                                        || AnalyticsConstants.$const$string(687).equals(subOrigin)
                                        || "kototoro".equals(playerOrigin.origin) && "main_feed".equals(subOrigin)) {
                                    exemptOrigin = true;
                                }
                            } else {
                                exemptOrigin = true;
                            }
                        }
                        if (exemptOrigin || playerView.mIsExemptFromExclusivePlayback) {
                            continue;
                        }
                        PlaybackControllerImpl otherController = playerView.mPlaybackController;
                        if (otherController != null && otherController != this) {
                            // An active other player is paused when this start may pause others,
                            // with BY_HOST_VIDEO if it shows the host video and BY_OTHER_VIDEO
                            // otherwise; when it may not, the first active player blocks this
                            // start.
                            if (otherController.isPlaybackActive()) {
                                if (pauseOtherPlayers) {
                                    String hostVideoId = this.mHostVideoId;
                                    otherController.pause(hostVideoId != null && hostVideoId.equals(playerView.getVideoId()) ? PlayReason.BY_HOST_VIDEO
                                            : PlayReason.BY_OTHER_VIDEO);
                                    continue;
                                }
                                blockedByOtherPlayer = true;
                                break;
                            }
                        } else if (otherController == this) {
                            coordinator.mActivePlayerRef = reference;
                            ((AutoplayTracker) ScopedInjector.get(7, 26526, coordinator.scope)).lastAutoplayPlayer = new WeakReference<>(null);
                        }
                    }
                    if (blockedByOtherPlayer) {
                        canPlay = false;
                    } else if (((VideoConfig) ScopedInjector.get(8, 26525, coordinator.scope)).pauseAllOnPlay) {
                        AudioFocusCoordinator.pausePlayers(coordinator, PlayReason.BY_AUTOPLAY, true, false);
                    }
                } else if (pauseOtherPlayers) {
                    RichVideoPlayerView focusedPlayer = analyticsCoordinator.getFocusedPlayer();
                    if (focusedPlayer != null) {
                        focusedPlayer.pause(PlayReason.BY_OTHER_VIDEO);
                    }
                } else {
                    // A focused player exists and this start may not pause it, so playback is
                    // refused.
                    canPlay = false;
                }
            }
        }
        // Focus is requested only for unmuted, non-ad playback; the player is told to play before
        // the requested runnable is posted and tracking starts.
        if (canPlay) {
            if (!this.mIsMute && !this.mIsInstreamVideoAdPlayer) {
                requestAudioFocus();
            }
            this.mRichVideoPlayer.play(playReason);
            this.mMainHandler.post(new PlayRequestedRunnable(this));
            startTimeSpentTracking(this);
            return;
        }
        // A refused start leaves ATTEMPT_TO_PLAY for ERROR.
        setAndPostPlayerStateChanged(this, PlaybackState.ERROR, null);
    }

    /**
     * Stops the player and then restores its position, so a later play resumes where it stopped. A
     * repeat of the same non-UNSET stop reason is ignored.
     */
    public final void stopWithReason(StopReason stopReason, PlayReason playReason, String detail) {
        if (stopReason != StopReason.UNSET && stopReason == getStopReason()) {
            return;
        }
        // Read before stopping, because the stop may change the player's reported position.
        int currentPosition = this.mRichVideoPlayer.getCurrentPosition();
        this.mRichVideoPlayer.stopWithReason(stopReason, playReason, detail);
        RichVideoPlayer player = this.mRichVideoPlayer;
        boolean isLiveStream = player.getVideoPlayerParams().isLiveStream();
        // Live streams restore through setPlayPosition; other videos through seekTo, both with
        // BY_STOP.
        if (isLiveStream) {
            player.setPlayPosition(currentPosition, PlayReason.BY_STOP);
            return;
        }
        player.seekTo(currentPosition, PlayReason.BY_STOP);
    }

    /**
     * Optionally announces the pre-seek target on mEventBus, then posts a PreSeekRunnable over the
     * given reference after the request's delay on the injected handler.
     */
    public final void schedulePreSeek(AtomicReference atomicReference, PreSeekRequest preSeekRequest) {
        if (this.mIsPreSeekToApiEnabled) {
            this.mEventBus.dispatch(new PreSeekEvent(preSeekRequest.target));
        }
        long delayMs = preSeekRequest.delayMs;
        PreSeekRunnable runnable = new PreSeekRunnable(this, atomicReference);
        ((Handler) ScopedInjector.get(0, 34301, this.mLocalScopeState)).postDelayed(runnable, delayMs);
    }

    /**
     * Appends the controller's state to entries, and adds an issue when the event bus or video
     * surface is missing; playbackStats contributes only after no-audio detection has started, and
     * the player adds its own details last.
     */
    @Override
    public final void dumpDebugInfo(List entries, List attributes, List issues) {
        String tag = AnalyticsConstants.$const$string(368);
        entries.add(new DebugInfoEntry(tag, "mLastPlayPosition", String.valueOf(this.mLastPlayPosition)));
        entries.add(new DebugInfoEntry(tag, "mWasPlayingBeforeSeek", String.valueOf(this.mWasPlayingBeforeSeek)));
        entries.add(new DebugInfoEntry(tag, "mIsMute", String.valueOf(this.mIsMute)));
        entries.add(new DebugInfoEntry(tag, "mAudioFocusAcquired", String.valueOf(this.mAudioFocusAcquired)));
        entries.add(new DebugInfoEntry(tag, "mNoAudioDetectionCalled", String.valueOf(this.mNoAudioDetectionCalled)));
        entries.add(new DebugInfoEntry(tag, "mIsLiveRewound", String.valueOf(this.isLiveRewound)));
        entries.add(new DebugInfoEntry(tag, "mIsLivingRoomRewound", String.valueOf(this.isLivingRoomRewound)));
        PlayerType playerType = this.mRequestedPlayerType;
        if (playerType != null) {
            entries.add(new DebugInfoEntry(tag, "mRequestedPlayerType", String.valueOf(playerType)));
        }
        EventBus eventBus = this.mEventBus;
        if (eventBus != null) {
            entries.add(new DebugInfoEntry(tag, "mRichVideoPlayerEventBus", String.valueOf(eventBus.hashCode())));
        } else {
            entries.add(new DebugInfoEntry(tag, "Error", "PlaybackControllerEventButNotSet"));
            issues.add(new DebugIssue("PlaybackControllerEventButNotSet", IntegerValues.ZERO));
        }
        StatsSource statsSource = this.videoSurface;
        if (statsSource != null) {
            entries.add(new DebugInfoEntry(tag, "surfaceId", ComponentNames.nameOf(statsSource.surface)));
        } else {
            entries.add(new DebugInfoEntry(tag, "Error", "SurfaceNotSet"));
            issues.add(new DebugIssue("SurfaceNotSet", IntegerValues.ZERO));
        }
        entries.add(new DebugInfoEntry(tag, "mCurrentlyBoundVideoId", this.mVideoId));
        entries.add(new DebugInfoEntry(tag, "mCurrentlyBoundVideoHasNoAudio", String.valueOf(this.currentlyBoundVideoHasNoAudio)));
        entries.add(new DebugInfoEntry(tag, "mIsInstreamVideoAdPlayer", String.valueOf(this.mIsInstreamVideoAdPlayer)));
        entries.add(new DebugInfoEntry(tag, "mHostVideoId", this.mHostVideoId));
        entries.add(new DebugInfoEntry(tag, "mShouldCalculateTotalTimeSpent", String.valueOf(this.mShouldCalculateTotalTimeSpent)));
        PlayReason playReason = this.mOriginalPlayReason;
        if (playReason != null) {
            entries.add(new DebugInfoEntry(tag, "mOriginalPlayReason", String.valueOf(playReason)));
        }
        entries.add(new DebugInfoEntry(tag, "mAudioFocusType", String.valueOf(this.mAudioFocusType)));
        entries.add(new DebugInfoEntry(tag, "isPreSeekToApiEnabled", String.valueOf(this.mIsPreSeekToApiEnabled)));
        entries.add(new DebugInfoEntry(tag, "isAllowDelayedSeekWhenPlaying", String.valueOf(this.mIsAllowDelayedSeekWhenPlaying)));
        entries.add(new DebugInfoEntry(tag, "mState", String.valueOf(this.mState)));
        PlayReason eventTriggerType = this.mEventTriggerType;
        if (eventTriggerType != null) {
            entries.add(new DebugInfoEntry(tag, "mEventTriggerType", String.valueOf(eventTriggerType)));
        }
        entries.add(new DebugInfoEntry(tag, "mRefreshUrlNumRetries", String.valueOf(this.mRefreshUrlNumRetries)));
        VideoSurfaceCallback surfaceCallback = this.mSurfaceCallback;
        if (surfaceCallback != null) {
            // The surface callback only dumps its own state and adds nothing to the lists passed
            // in.
            surfaceCallback.dumpState();
        }
        if (this.mNoAudioDetectionCalled) {
            this.playbackStats.dumpDebugInfo(entries, attributes, issues);
        }
        this.mRichVideoPlayer.dumpDebugInfo(entries, attributes, issues);
    }

    /**
     * Adds a task and, while playing, re-posts the whole list; because postPlayerTasks cancels
     * first, existing tasks are rescheduled rather than duplicated.
     */
    public final void addTask(RichVideoPlayerTask task) {
        this.mFutures.add(task);
        if (this.mState == PlaybackState.PLAYING) {
            postPlayerTasks();
        }
    }

    public final void clearVideoCache() {
        this.mVideoCacheManager.clear(this.mVideoId);
    }

    @Override
    public final int getBufferedPercentage() {
        return this.mRichVideoPlayer.getBufferedPercentage();
    }

    public final int getBufferedPosition() {
        return this.mRichVideoPlayer.getBufferedPosition();
    }

    public final List getAvailableTracks() {
        return this.mRichVideoPlayer.getAvailableTracks();
    }

    /**
     * Asks the player only in PLAYING, ATTEMPT_TO_PAUSE, PAUSED or ATTEMPT_TO_PLAY; in other
     * states, such as SEEKING or SEEK_COMPLETE, it returns the last stored position, with -1
     * reported as 0.
     */
    @Override
    public final int getPlaybackPosition() {
        PlaybackState state = this.mState;
        if (state != PlaybackState.PLAYING && state != PlaybackState.ATTEMPT_TO_PAUSE && state != PlaybackState.PAUSED && state != PlaybackState.ATTEMPT_TO_PLAY) {
            int lastPlayPosition = this.mLastPlayPosition;
            return lastPlayPosition == -1 ? 0 : lastPlayPosition;
        }
        return this.mRichVideoPlayer.getCurrentPosition();
    }

    @Override
    public final int getBitrate() {
        return this.mRichVideoPlayer.getBitrate();
    }

    @Override
    public final int getBandwidthEstimate() {
        return this.mRichVideoPlayer.getBandwidthEstimate();
    }

    /**
     * Returns the offset unchanged once it equals the duration; otherwise it adds the time elapsed
     * since the offset was stamped, never less than 0. For example, offset 5000 stamped at 100000
     * and read at 103000 gives 8000.
     */
    public final long getCurrentTimeMs() {
        if (this.mCurrentTimeMsOffset == getDuration()) {
            return this.mCurrentTimeMsOffset;
        }
        long elapsed = Math.max(0L, this.mTimeProvider.now() - this.mCurrentTimeMsOffsetTimeStamp);
        return this.mCurrentTimeMsOffset + elapsed;
    }

    @Override
    public final PlayerOrigin getPlayerOrigin() {
        return this.mRichVideoPlayer.getPlayerOrigin();
    }

    @Override
    public final PlaybackState getPlayerState() {
        return this.mState;
    }

    @Override
    public final PlayerType getRequestedPlayerType() {
        return this.mRequestedPlayerType;
    }

    public final EventBus getEventBus() {
        return this.mEventBus;
    }

    /**
     * Format details come from the player's current video format; with none loaded, the id is null
     * and width and height are 0.
     */
    @Override
    public final String getFormatId() {
        RichVideoPlayer player = this.mRichVideoPlayer;
        if (player.getVideoFormat() != null) {
            return player.getVideoFormat().formatId;
        }
        return null;
    }

    public final long getVideoCacheSize() {
        return this.mVideoCacheManager.getCacheSize(this.mVideoId);
    }

    @Override
    public final int getDuration() {
        return this.mRichVideoPlayer.getDuration();
    }

    @Override
    public final int getVideoWidth() {
        RichVideoPlayer player = this.mRichVideoPlayer;
        if (player.getVideoFormat() != null) {
            return player.getVideoFormat().width;
        }
        return 0;
    }

    @Override
    public final RichVideoPlayer getPlayer() {
        return this.mRichVideoPlayer;
    }

    public final VideoPlayerParams getVideoPlayerParams() {
        return this.mRichVideoPlayer.getVideoPlayerParams();
    }

    public final int getPlayerSessionId() {
        return this.mRichVideoPlayer.getPlayerSessionId();
    }

    public final StopReason getStopReason() {
        return this.mRichVideoPlayer.getStopReason();
    }

    @Override
    public final int getVideoHeight() {
        RichVideoPlayer player = this.mRichVideoPlayer;
        if (player.getVideoFormat() != null) {
            return player.getVideoFormat().height;
        }
        return 0;
    }

    public final float getVolume() {
        return this.mRichVideoPlayer.getVolume();
    }

    @Override
    public final boolean isLiveRewound() {
        return this.isLiveRewound;
    }

    public final boolean isLivingRoomRewound() {
        return this.isLivingRoomRewound;
    }

    @Override
    public final boolean isMute() {
        return this.mIsMute;
    }

    public final boolean isPaused() {
        return this.mState == PlaybackState.PAUSED;
    }

    public final boolean isPlayingAd() {
        return this.mRichVideoPlayer.isPlayingAd();
    }

    public final boolean isBuffering() {
        return this.mRichVideoPlayer.isBuffering();
    }

    @Override
    public final boolean isPlaybackActive() {
        return this.mRichVideoPlayer.isPlaybackActive();
    }

    /**
     * Pauses unless already pausing, paused, just finished seeking, or missing a video URI. The
     * state moves to ATTEMPT_TO_PAUSE before the player is paused, then the requested runnable is
     * posted and time tracking stops.
     */
    @Override
    public final void pause(PlayReason playReason) {
        PlaybackState state = this.mState;
        if (state != PlaybackState.SEEK_COMPLETE && state != PlaybackState.ATTEMPT_TO_PAUSE && state != PlaybackState.PAUSED) {
            VideoPlayerParams videoPlayerParams = this.mRichVideoPlayer.getVideoPlayerParams();
            boolean hasVideoUri = false;
            if (videoPlayerParams != null) {
                VideoDataSource videoDataSource = videoPlayerParams.videoDataSource;
                if (videoDataSource != null) {
                    Uri uri = videoDataSource.A03;
                    hasVideoUri = uri != null;
                }
            }
            if (hasVideoUri) {
                if (this.playerLogger.debugLoggingEnabled) {
                    StatsSource statsSource = this.videoSurface;
                    if (statsSource != null) {
                        DebugLogger.logDebug("PlaybackControllerImpl", "Pause requested with video surface [%s]", new Object[]{ComponentNames.nameOf(statsSource.surface)});
                    }
                }
                // Pending references are cleared so work queued for the previous play request does
                // not apply after the pause.
                this.mPendingVideoIdRef.set(null);
                this.mPendingServiceLocatorRef.set(null);
                setAndPostPlayerStateChanged(this, PlaybackState.ATTEMPT_TO_PAUSE, playReason);
                this.mRichVideoPlayer.pause(playReason);
                this.mMainHandler.post(new PauseRequestedRunnable(this));
                stopTimeSpentTracking();
            }
        }
    }

    /**
     * Same path as startPlayback, with the same early returns.
     */
    public final void play(PlayReason playReason) {
        startPlayback(playReason);
    }

    /**
     * Sends ABR choices to the debug overlay only in debug mode with an event bus; the label
     * depends on whether the first format's MIME type starts with "video", and empty or null
     * format arrays send nothing.
     */
    @Override
    public final void onAbrDecision(AbrDecisionInfo abrDecision) {
        EventBus eventBus = this.mEventBus;
        if (eventBus != null && this.mIsRichVideoPlayerEnabled) {
            ParcelableFormat[] formats = abrDecision.formats;
            if (formats != null && formats.length > 0) {
                String label = formats[0].mimeType.startsWith("video") ? "Video ABR" : "Audio ABR";
                eventBus.dispatch(new DebugOverlayEvent(label, StringUtil.concat(abrDecision.getSummary(), ", Reasons= ", abrDecision.decisionReasons)));
            }
        }
    }

    /**
     * Sends transfer results to the debug overlay in debug mode, skipping live manifest transfers.
     * DASH video, progressive and live video streams are labelled net-video and everything else
     * net-audio.
     */
    @Override
    public final void onHttpTransferEnd(HttpTransferEndEvent httpTransferEndEvent) {
        if (this.mEventBus != null && this.mIsRichVideoPlayerEnabled) {
            int streamType = httpTransferEndEvent.streamType;
            if (streamType != StreamType2.LIVE_MANIFEST.value) {
                boolean isVideo = streamType == StreamType2.DASH_VIDEO.value || streamType == StreamType2.PROGRESSIVE.value
                        || streamType == StreamType2.LIVE_VIDEO.value;
                // Integer division by 1000, so a startVideoBandwidth of 2500999 shows as 2500kbps.
                String formatStrLocaleSafe = StringFormatUtil.formatStrLocaleSafe("%dkbps, cached:%b",
                        Long.valueOf(httpTransferEndEvent.startVideoBandwidth / 1000L),
                        Boolean.valueOf(httpTransferEndEvent.cacheType == CacheType.CACHED));
                String label = isVideo ? "net-video" : "net-audio";
                this.mEventBus.dispatch(new DebugOverlayEvent(label, formatStrLocaleSafe));
                RichVideoPlayerLogHelper logHelper = this.mRichVideoPlayerLogHelper;
                if (logHelper != null) {
                    RichVideoPlayerLogHelper.onTransferEnd(logHelper);
                }
            }
        }
    }

    /**
     * Cancels before removing, so a task already posted or scheduled cannot fire after removal.
     */
    public final void removeTask(RichVideoPlayerTask task) {
        cancelTask(task);
        this.mFutures.remove(task);
    }

    /**
     * Seeks while keeping state and tracking consistent: a playing player is paused, seeked by
     * playFrom and returned to ATTEMPT_TO_PLAY; otherwise the player seeks directly and the state
     * ends at SEEK_COMPLETE. Requests within 200 ms of the reference position right after a seek
     * are ignored.
     */
    public final void seekTo(int i, PlayReason playReason) {
        this.mPendingVideoIdRef.set(null);
        this.mPendingServiceLocatorRef.set(null);
        RichVideoPlayer player = this.mRichVideoPlayer;
        boolean isLiveStream = player.getVideoPlayerParams().isLiveStream();
        // Live streams measure against the buffered position unless seeking live
        boolean useBufferedPosition = isLiveStream && playReason != PlayReason.BY_LIVE_SEEK;
        int currentPosition;
        if (useBufferedPosition) {
            currentPosition = player.getBufferedPosition();
        } else {
            currentPosition = player.getCurrentPosition();
        }
        PlaybackState state = this.mState;
        // Same 200 ms rule as setPlayPosition, but measured against the buffered position for live
        // streams outside a live seek.
        if (state != PlaybackState.SEEK_COMPLETE || i <= 0 || currentPosition <= 0 || Math.abs(i - currentPosition) >= 200) {
            if (state != PlaybackState.SEEKING) {
                this.mWasPlayingBeforeSeek = state == PlaybackState.PLAYING;
            }
            // A seek during ATTEMPT_TO_PLAY keeps that state, so the pending start is not lost.
            if (state != PlaybackState.ATTEMPT_TO_PLAY) {
                setAndPostPlayerStateChanged(this, PlaybackState.SEEKING, null);
            }
            if (this.mWasPlayingBeforeSeek) {
                this.mRichVideoPlayer.pause(PlayReason.BY_SEEK);
                stopTimeSpentTracking();
            }
            // Live seeks and position restores bypass both adjustments and use the requested time
            // as given.
            if (playReason != PlayReason.BY_LIVE_SEEK && playReason != PlayReason.BY_RESTORE_POSITION) {
                if (!this.mRichVideoPlayer.getVideoPlayerParams().isLiveStream()) {
                    // Targets within 500 ms of the end back off by 1000 ms; with duration 60000,
                    // target 59700 becomes 58700, and with duration 800, target 400 becomes -600
                    // and is then clamped to 0.
                    if (getDuration() > 0 && getDuration() - i < 500) {
                        i -= 1000;
                    } else if (i < 0) {
                        ((RichVideoPlayerErrorLogHelper) this.richVideoPlayerErrorLogHelper.get()).logWarning("playback", String.format("Negative seekTime is passed: %d, %d", Integer.valueOf(i), Integer.valueOf(getDuration())), this.mVideoId);
                    }
                }
                // Applied to live streams as well, so any negative target becomes 0.
                i = Math.max(0, i);
            }
            // A playing player is not seeked here; playFrom below starts it at the target instead.
            if (!this.mWasPlayingBeforeSeek) {
                this.mRichVideoPlayer.seekTo(i, playReason);
            }
            // In the buffered-position case the player's own current position is stored rather
            // than the requested target.
            if (useBufferedPosition) {
                setLastPlayPositionSafely(this, this.mRichVideoPlayer.getCurrentPosition());
            } else {
                setLastPlayPositionSafely(this, i);
            }
            if (this.mWasPlayingBeforeSeek) {
                // Restores playback from the adjusted target and restarts time tracking, which was
                // stopped when the seek paused the player.
                setAndPostPlayerStateChanged(this, PlaybackState.ATTEMPT_TO_PLAY, null);
                this.mRichVideoPlayer.playFrom(PlayReason.BY_SEEK, new StartPositionParams(i, -1));
                startTimeSpentTracking(this);
                return;
            }
            // If the seek began in ATTEMPT_TO_PLAY, that state is kept instead of SEEK_COMPLETE.
            if (this.mState != PlaybackState.ATTEMPT_TO_PLAY) {
                setAndPostPlayerStateChanged(this, PlaybackState.SEEK_COMPLETE, playReason);
            }
        }
    }

    @Override
    public final void setLiveRewound(boolean rewound) {
        this.isLiveRewound = rewound;
        this.mRichVideoPlayer.setLiveRewound(rewound);
    }

    /**
     * Stores the flag and posts an event on the shared player event bus carrying the video id, the
     * flag and whether this controller is paused.
     */
    public final void setLivingRoomRewound(String videoId, boolean rewound) {
        this.isLivingRoomRewound = rewound;
        ((BaseEventBus) this.mRichVideoPlayerEventBus).post(new LivingRoomRewoundEvent(videoId, rewound, isPaused()));
    }

    /**
     * Suppression pauses the player directly, without a state change; clearing it does not resume
     * playback, it only lets later startPlayback calls through.
     */
    public final void setPlaybackSuppressed(boolean suppressed, PlayReason playReason) {
        this.mIsPlaybackSuppressed = suppressed;
        if (suppressed) {
            this.mRichVideoPlayer.pause(playReason);
        }
    }

    /**
     * Muting releases focus; unmuting requests it only while playing or active. mVolume becomes 0
     * or 1, and unmuting may start no-audio detection.
     */
    public final void setMute(boolean mute, PlayReason playReason) {
        this.mIsMute = mute;
        if (mute) {
            abandonAudioFocus();
        } else if (this.mState.isPlayingState() || isPlaybackActive()) {
            requestAudioFocus();
        }
        this.mRichVideoPlayer.setMute(mute, playReason);
        this.mVolume = mute ? 0.0f : 1.0f;
        if (!this.mIsMute) {
            maybeStartNoAudioDetection();
        }
    }

    /**
     * Kept for debug logging and for the SurfaceView check made on entering PLAYING.
     */
    public final void setVideoSurface(StatsSource statsSource) {
        this.videoSurface = statsSource;
        this.mRichVideoPlayer.setVideoSurface(statsSource);
    }

    public final void setShouldCalculateTotalTimeSpent(boolean shouldCalculate) {
        this.mShouldCalculateTotalTimeSpent = shouldCalculate;
    }

    @Override
    public final void setSpatialAudioFocusParams(SpatialAudioFocusParams spatialAudioFocusParams) {
        this.mRichVideoPlayer.setSpatialAudioFocusParams(spatialAudioFocusParams);
    }

    /**
     * The int offset is widened to long; the timestamp must come from the same monotonic clock
     * that getCurrentTimeMs reads.
     */
    public final void setCurrentTimeMsOffset(int offsetMs, long offsetTimestamp) {
        this.mCurrentTimeMsOffset = offsetMs;
        this.mCurrentTimeMsOffsetTimeStamp = offsetTimestamp;
    }

    @Override
    public final boolean isPlaying() {
        return this.mRichVideoPlayer.isPlaying();
    }
}
