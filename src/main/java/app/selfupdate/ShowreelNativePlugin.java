/*
 * Drives a keyframe-animation overlay on top of a rich video player. onLoad reads showreel
 * attributes, thumbnail and ad identifiers from the player params and enables the plugin only when
 * the attributes parse; it then subscribes listeners, starts logging and renders a Litho player
 * component. onUnload unsubscribes, cancels pending callbacks and resets the per-load fields.
 * While the plugin is enabled and the keyframes animator is still null, playback requests are
 * intercepted and the last play request is remembered. A main-thread timeout is armed when no
 * animator exists at load, and a fresh sessionId is generated on each load and unload and handed
 * to the runnables, listeners and callbacks built for that load.
 */
package app.selfupdate;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.autoplay.AutoplayStateManager;
import com.facebook.graphql.enums.GraphQLShowreelNativeClientName;
import com.facebook.graphql.model.GraphQLImage;
import com.facebook.graphql.model.GraphQLMedia;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.litho.ComponentTree;
import com.facebook.litho.LithoView;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.video.engine.api.VideoDataSource;
import com.google.common.collect.ImmutableMap;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Acts as its own animator listener and update listener, so keyframes start, stop and fraction
 * changes reach the funnel logger and animatedFraction. The same instance is passed to the three
 * subscribers and to the timeout and player callbacks.
 */
public final class ShowreelNativePlugin extends LazyViewVideoPlugin implements Animator.AnimatorListener, PlaybackInterceptor,
        ValueAnimator.AnimatorUpdateListener, PluginInterface {
    /**
     * Delay used for the load timeout, read from mobile config in onLoad and reset to zero by
     * onUnload.
     */
    public long timeoutMs;
    public AutoplayStateManager autoplayStateManager;
    public GraphQLShowreelNativeClientName clientName;
    /**
     * Null until the showreel player is ready. While it is null, getStateName reports loading,
     * shouldIntercept holds playback and onLoad arms the timeout. onUnload detaches this plugin's
     * listeners from its animator before clearing it.
     */
    public KeyframeAnimationDrawable keyframesAnimator;
    public LithoView lithoView;
    public ShowreelNativeLoggingIdentifiers loggingIdentifiers;
    public ShowreelPlayerListener playerListener;
    public ShowreelAttributes showreelAttributes;
    /**
     * Last intercepted play request with its trigger and position. It is cleared by an accepted
     * pause intercept and by onUnload.
     */
    public PendingPlayRequest pendingTrigger;
    public Runnable timeoutRunnable;
    /**
     * Any one of isStalled, isFailed or isErrored makes getStateName report the error state; all
     * three are reset in onUnload.
     */
    public boolean isStalled;
    /**
     * True only after onLoad finds valid showreel attributes. It gates interception, showing the
     * LithoView, and ending the performance marker in onUnload.
     */
    public boolean isPluginEnabled;
    public boolean isFailed;
    public boolean isErrored;
    /**
     * Written by the start and update animator callbacks and read by getAnimationPositionMs.
     */
    private float animatedFraction;
    /**
     * Thumbnail URI from the media image, read only when the player is not full screen. It is
     * passed to the player component and sets the logger's thumbnail flag.
     */
    private String thumbnailUrl;
    /**
     * Identifies one load cycle. It is regenerated on each onLoad and onUnload, so objects built
     * during an earlier load hold a different id.
     */
    public String sessionId = UuidGenerator.generate().toString();
    /**
     * Main-thread handler that holds the load timeout; onUnload removes all its callbacks at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final VisibilityEventSubscriber visibilityListener = new VisibilityEventSubscriber(this, this);
    public final AfterVideoPlayedSubscriber playbackListener = new AfterVideoPlayedSubscriber(this, this);
    public final KeyframesPlayerStateSubscriber stateListener = new KeyframesPlayerStateSubscriber(this, this);
    private final ShowreelVideoEventListener videoEventListener = new ShowreelVideoEventListener(this);
    /**
     * Set true at the start of onLoad, before the superclass load runs, and false in onUnload.
     */
    public final AtomicBoolean isLoaded = new AtomicBoolean(false);
    /**
     * Supplies the random per-load key for the performance marker that onLoad starts and onUnload
     * ends.
     */
    private final SecureRandom secureRandom = new SecureRandom();
    public InjectionContext serviceProvider;
    public BooleanExperimentReader featureFlags;
    public MobileConfig mobileConfig;
    public ShowreelLoggingHelper loggingHelper;
    public ShowreelPlayerStateLogger playerStateLogger;
    public ShowreelErrorLogger errorLogger;
    public HeartbeatTracker eventLogger;
    public PlayerStateTracker playerStateTracker;
    public ServiceEventDispatcher eventDispatcher;
    public TimeoutWatcher timeoutWatcher;
    public PlayerFactory2 playerFactory;
    public AndroidComponentContext componentContext;

    /**
     * Resolves every collaborator from the injector of the view's context. It then registers the
     * visibility, after-played and keyframes state subscribers, each bound to this plugin.
     */
    public ShowreelNativePlugin(Context context) {
        super(context, null, 0);
        Injector fbInjector = Injector.get(getContext());
        this.serviceProvider = new InjectionContext(1, fbInjector);
        this.featureFlags = FeatureFlagsProvider.getInstance(fbInjector);
        this.mobileConfig = MobileConfigModule.getInstance(fbInjector);
        this.loggingHelper = new ShowreelLoggingHelper(fbInjector);
        this.playerStateLogger = new ShowreelPlayerStateLogger(fbInjector);
        this.errorLogger = new ShowreelErrorLogger(fbInjector);
        this.eventLogger = new HeartbeatTracker(fbInjector);
        this.playerStateTracker = new PlayerStateTracker(fbInjector);
        this.eventDispatcher = ServiceEventDispatcher.get(fbInjector);
        this.timeoutWatcher = new TimeoutWatcher(fbInjector);
        this.playerFactory = new PlayerFactory2(fbInjector);
        this.componentContext = new AndroidComponentContext(getContext());
        this.isEnabledByDefault = false;
        addSubscribers(new PluginEventSubscriber[]{this.visibilityListener, this.playbackListener, this.stateListener});
    }

    /**
     * Builds the parameters for the fallback render used by reportError. The parent scope is
     * copied only when the render context has a parent component; the session id, thumbnail URL,
     * attributes, identifiers and logger come from the plugin's current fields.
     */
    public static PlayerParams createPlayerParams(ShowreelNativePlugin showreelNativePlugin, AndroidComponentContext renderContext) {
        PlayerParamsBuilder placeholder = new PlayerParamsBuilder(renderContext.context);
        PlayerParams scopedComponent = renderContext.parentComponent;
        if (scopedComponent != null) {
            ((PlayerParams) placeholder).parentScope = scopedComponent.scope;
        }
        placeholder.errorRef = new AtomicReference<>(showreelNativePlugin.sessionId);
        placeholder.sourceUrl = showreelNativePlugin.thumbnailUrl;
        placeholder.thumbnailInfo = showreelNativePlugin.showreelAttributes;
        placeholder.loggingIdentifiers = showreelNativePlugin.loggingIdentifiers;
        placeholder.logger = showreelNativePlugin.playerStateLogger;
        return placeholder;
    }

    /**
     * Returns the player type of the attached rich video player, not a playback state, or null
     * when no player is attached. onLoad treats that null as not full screen.
     */
    public static PlayerType getPlayerState(ShowreelNativePlugin showreelNativePlugin) {
        RichVideoPlayer richVideoPlayer = ((PluginBase) showreelNativePlugin).richVideoPlayer;
        if (richVideoPlayer != null) {
            return richVideoPlayer.getPlayerType();
        }
        return null;
    }

    /**
     * When the view's A03 is null, a new tree is built through ComponentTree.A04 with incremental
     * mount as requested and layout diffing off, and it is set on the view. Otherwise the new
     * component goes to the existing tree through A0T, so later renders reuse one tree.
     */
    public static void renderComponent(LithoView lithoView, AndroidComponentContext renderContext, PlayerParams component, boolean incrementalMountEnabled) {
        ComponentTree componentTree = lithoView.A03;
        if (componentTree == null) {
            ComponentTreeBuilder builder = ComponentTree.A04(renderContext, component);
            builder.incrementalMountEnabled = incrementalMountEnabled;
            builder.layoutDiffingEnabled = false;
            lithoView.A0e(builder.build());
            return;
        }
        componentTree.A0T(component);
    }

    /**
     * Logs a rich video player error as two funnel events: the video error state, and the error
     * combined with the current keyframes state name. It then re-renders the fallback component
     * and stops the keyframes animator if one exists. A null message is logged as the text null.
     */
    public static void reportError(ShowreelNativePlugin showreelNativePlugin, String videoId, PlayReason triggerType, String errorMessage) {
        if (errorMessage == null) {
            errorMessage = "null";
        }
        ShowreelPlayerStateLogger stateLogger = showreelNativePlugin.playerStateLogger;
        String stateName = showreelNativePlugin.getStateName();
        ShowreelAttributes attributes = showreelNativePlugin.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = showreelNativePlugin.loggingIdentifiers;
        ZeroLogParams extras = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.addPlayStateChange(extras, videoId, triggerType);
        ShowreelPlayerStateLogger.addFlags(stateLogger, extras);
        // The error name is fixed, so every report from this method shares one error name whatever
        // the message.
        extras.putString("error_msg", errorMessage);
        extras.putString("error_name", "RICH_VIDEO_PLAYER_ERROR");
        ShowreelPlayerStateLogger.logFunnelEvent(stateLogger, ShowreelPlayerStateLogger.videoStateName(PlaybackState.ERROR), extras);
        ShowreelPlayerStateLogger.logFunnelEvent(stateLogger, ShowreelPlayerStateLogger.combinedStateName(stateName, PlaybackState.ERROR), extras);
        // Re-rendering only happens once bindViews has stored a LithoView.
        LithoView lithoView = showreelNativePlugin.lithoView;
        if (lithoView != null) {
            AndroidComponentContext renderContext = showreelNativePlugin.componentContext;
            renderComponent(lithoView, renderContext, createPlayerParams(showreelNativePlugin, renderContext), false);
        }
        KeyframeAnimationDrawable player = showreelNativePlugin.keyframesAnimator;
        // Without an animator there is nothing to stop, so the heartbeat tracker is not reset and
        // a warning is logged instead.
        if (player == null) {
            DebugLog.warn("ShowreelNativeVideoPlugin", "[PlayerState.ERROR] No need to stop Keyframes because ShowreelNativePlayer is not ready.");
            showreelNativePlugin.loggingHelper.logEvent("No need to stop Keyframes because ShowreelNativePlayer is not ready.", "[PlayerState.ERROR] error", ShowreelLoggingHelper.getClientName(showreelNativePlugin.clientName), "WARN", showreelNativePlugin.showreelAttributes, showreelNativePlugin.loggingIdentifiers);
            return;
        }
        player.stop();
        showreelNativePlugin.eventLogger.reset();
    }

    /**
     * True when the video reports ERROR or any failure flag is set, since getStateName maps those
     * flags to the error state name.
     */
    public static boolean isInErrorState(ShowreelNativePlugin showreelNativePlugin) {
        return showreelNativePlugin.getPlaybackState() == PlaybackState.ERROR || StringChecks.equals(showreelNativePlugin.getStateName(), "SHOWREEL_NATIVE_PLAYER_STATE_ERROR");
    }

    /**
     * Cancel and end both log the keyframes stopped event with the current identifiers.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
        ShowreelAttributes attributes = this.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        ZeroLogParams extras = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.logFunnelEvent(stateLogger, "keyframes_" + "stopped", extras);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
        ShowreelAttributes attributes = this.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        ZeroLogParams extras = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.logFunnelEvent(stateLogger, "keyframes_" + "stopped", extras);
    }

    /**
     * Repeat and start both log the keyframes played event.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
        ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
        ShowreelAttributes attributes = this.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        ZeroLogParams extras = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.logFunnelEvent(stateLogger, "keyframes_" + "played", extras);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Only a ValueAnimator exposes a fraction; for other animators the previous value stays.
        if (animator instanceof ValueAnimator) {
            this.animatedFraction = ((ValueAnimator) animator).getAnimatedFraction();
        }
        ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
        ShowreelAttributes attributes = this.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        ZeroLogParams extras = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.logFunnelEvent(stateLogger, "keyframes_" + "played", extras);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Called on each animation frame, so position queries see the latest fraction.
        this.animatedFraction = animator.getAnimatedFraction();
    }

    /**
     * Tears down what onLoad set up and leaves the plugin ready for another load. The performance
     * marker is ended only for an enabled plugin, because only then was it started with the stored
     * timestamp.
     */
    @Override
    public final void onUnload() {
        getPlayerState(this);
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        // A call off the UI thread is reported softly, and teardown still continues.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ((ErrorReporter) Injector.getInstance(0, 9850, this.serviceProvider)).softReport("ShowreelNativeVideoPlugin", "onUnload is not running on ui thread");
        }
        if (this.isPluginEnabled) {
            ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
            stateLogger.performanceLogger.markerEnd(PerfMarkerIds.SHOWREEL_NATIVE_VIDEO, stateLogger.timestamp);
        }
        this.eventDispatcher.unsubscribe(this.videoEventListener);
        PlayerStateTracker stateTracker = this.playerStateTracker;
        stateTracker.eventDispatcher.unsubscribe(stateTracker);
        // After this, any runnable or callback still holding the previous id carries a value that
        // differs from the plugin's sessionId.
        this.sessionId = UuidGenerator.generate().toString();
        this.isLoaded.set(false);
        // Passing null removes every pending callback and message, including the load timeout.
        this.mainHandler.removeCallbacksAndMessages(null);
        if (this.playerListener != null) {
            RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
            if (richVideoPlayer != null) {
                richVideoPlayer.removePlayerListener(this.playerListener);
            }
            this.playerListener = null;
        }
        this.playerFactory.release();
        this.eventLogger.reset();
        this.timeoutWatcher.handler.removeCallbacksAndMessages(null);
        this.timeoutRunnable = null;
        this.timeoutMs = 0L;
        this.animatedFraction = 0.0F;
        this.pendingTrigger = null;
        this.isPluginEnabled = false;
        this.isFailed = false;
        this.isStalled = false;
        this.isErrored = false;
        this.showreelAttributes = null;
        this.clientName = null;
        this.thumbnailUrl = null;
        this.loggingIdentifiers = null;
        // Listeners are detached before the reference is dropped, so the animator no longer calls
        // back into this plugin.
        KeyframeAnimationDrawable player = this.keyframesAnimator;
        if (player != null) {
            player.animator.removeListener(this);
            this.keyframesAnimator.animator.removeUpdateListener(this);
            this.keyframesAnimator = null;
        }
        LithoView lithoView = this.lithoView;
        if (lithoView != null) {
            // 8 is View.GONE; the next enabled load shows the view again with 0, View.VISIBLE.
            lithoView.setVisibility(8);
            this.lithoView.A0g(false);
        }
        // The superclass unload runs last, after the plugin's own state is cleared.
        super.onUnload();
    }

    @Override
    public final void onLoad(RichVideoPlayerParams richVideoPlayerParams, boolean isNewPlayer) {
        Tracer.startTracer("ShowreelNativeVideoPlugin.onLoad");
        try {
            // isLoaded is set before the superclass load runs.
            this.isLoaded.set(true);
            super.onLoad(richVideoPlayerParams, isNewPlayer);
            this.sessionId = UuidGenerator.generate().toString();
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                ((ErrorReporter) Injector.getInstance(0, 9850, this.serviceProvider)).softReport("ShowreelNativeVideoPlugin", "onLoad is not running on ui thread");
            }
            ShowreelAttributes attributes = null;
            // Identifiers start from the params' video id and the new session id. Tracking and ad
            // ids are added below when the media and story provide them.
            this.loggingIdentifiers = new ShowreelNativeLoggingIdentifiers(richVideoPlayerParams.getVideoId(), this.sessionId);
            GraphQLMedia media = RichVideoPlayerUtils.getMedia(richVideoPlayerParams);
            if (media != null) {
                this.loggingIdentifiers.trackingId = ((BaseModelWithTree) media).getStringValue(1878901667, 300);
                try {
                    // An InvalidAttributesException leaves attributes null, which later disables
                    // the plugin.
                    attributes = new ShowreelAttributes(((BaseModelWithTree) media).getStringValue(-180214992, 293), ((BaseModelWithTree) media).getStringValue(951530617, 292));
                } catch (InvalidAttributesException e) {
                    DebugLog.warnWithCause("ShowreelNativeVideoPlugin", "onLoad failed: Attributes is invalid", e);
                }
            } else {
                DebugLog.warn("ShowreelNativeVideoPlugin", "onLoad failed: Can't get GraphQLMedia");
            }
            this.showreelAttributes = attributes;
            if (media != null) {
                this.clientName = media.getClientName();
            }
            GQLTypeModelWTreeShape1S0000000 sponsoredData;
            try {
                // Missing story props or a missing story become a ShowreelDataException, so both
                // cases fall back to no sponsored data.
                StoryProps storyProps = RichVideoPlayerUtils.getStoryProps(richVideoPlayerParams);
                if (storyProps == null) {
                    throw new ShowreelDataException("Host video story is missing story props");
                }
                GraphQLStory story = (GraphQLStory) storyProps.story;
                if (story == null) {
                    throw new ShowreelDataException("Story is missing in story props");
                }
                sponsoredData = story.getSponsoredData();
            } catch (ShowreelDataException e1) {
                DebugLog.warnWithCause("ShowreelNativeVideoPlugin", "setupPlugin: Can't get sponsored data from RichVideoPlayerParams", e1);
                sponsoredData = null;
            }
            if (sponsoredData != null) {
                // Without sponsored data the identifiers get no ad id, and loading goes on.
                this.loggingIdentifiers.adId = sponsoredData.getStringAt(23);
            } else {
                DebugLog.warn("ShowreelNativeVideoPlugin", "setupPlugin: Can't get sponsored data from RichVideoPlayerParams");
            }
            // isPluginEnabled can still be true here only if the previous load was never unloaded,
            // and that case is logged as an error.
            if (this.isPluginEnabled) {
                RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
                this.loggingHelper.logEvent("videoId: " + (richVideoPlayer == null ? null : richVideoPlayer.getVideoId()), "onLoad: plugin is enabled before initialized", ShowreelLoggingHelper.getClientName(this.clientName), "ERROR", this.showreelAttributes, this.loggingIdentifiers);
            }
            // The thumbnail is skipped in full screen. With no player attached the type is null,
            // so the thumbnail is still read.
            if (media != null && getPlayerState(this) != PlayerType.FULL_SCREEN) {
                try {
                    if (media == null) {
                        throw new ShowreelDataException("getThumbnailImageFromMedia: GraphQLMedia is null");
                    }
                    GraphQLImage image = media.getImage();
                    if (image == null) {
                        throw new ShowreelDataException("getThumbnailImageFromMedia: GraphQLImage is null");
                    }
                    this.thumbnailUrl = image.getUri();
                } catch (ShowreelDataException e2) {
                    DebugLog.warnWithCause("ShowreelNativeVideoPlugin", "setupPlugin: Can't get thumbnail image.", e2);
                }
            }
            // The logger's thumbnail flag is true only for a non-empty URL. For example, it is
            // false when the image lookup threw and left the field null.
            this.playerStateLogger.thumbnailEnabled = !StringChecks.isNullOrEmpty(this.thumbnailUrl);
            getPlayerState(this);
            // Valid attributes are the only condition for enabling the plugin.
            this.isPluginEnabled = this.showreelAttributes != null;
            if (!this.isPluginEnabled) {
                // For a disabled plugin, an experiment flag decides whether onUnload runs now.
                // Because onUnload clears the client name, attributes and identifiers, the report
                // that follows then carries nulls. The early return skips subscriptions, the
                // timeout and rendering.
                boolean forceUnload = this.loggingHelper.experiments.getBoolean(351, false);
                if (forceUnload) {
                    onUnload();
                }
                RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
                this.loggingHelper.logEvent("videoId: " + (richVideoPlayer != null ? richVideoPlayer.getVideoId() : null) + " forceUnload: " + forceUnload, "onLoad: attributes are not valid", ShowreelLoggingHelper.getClientName(this.clientName), "REPORT", this.showreelAttributes, this.loggingIdentifiers);
                return;
            }
            RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
            if (richVideoPlayer != null) {
                richVideoPlayer.getVideoId();
            }
            // A video id that differs between the params and the attached player is logged as
            // MISMATCH_VIDEO_ID, but loading continues. With no player, the params id is compared
            // against null.
            if (!TextUtils.equals(richVideoPlayerParams.getVideoId(), richVideoPlayer == null ? null : richVideoPlayer.getVideoId())) {
                RichVideoPlayer currentPlayer = this.richVideoPlayer;
                this.loggingHelper.logEvent("VideoPlayer.videoId: " + (currentPlayer == null ? null : currentPlayer.getVideoId()) + ", RichVideoPlayerParams.videoId: " + richVideoPlayerParams.getVideoId(), "MISMATCH_VIDEO_ID", ShowreelLoggingHelper.getClientName(this.clientName), "ERROR", this.showreelAttributes, this.loggingIdentifiers);
            }
            // A null or UNRECOGNIZED client name is only warned about, and loading goes on.
            GraphQLShowreelNativeClientName graphQLShowreelNativeClientName = this.clientName;
            if (graphQLShowreelNativeClientName == null) {
                this.loggingHelper.logEvent("null", "Invalid client name", ShowreelLoggingHelper.getClientName(null), "WARN", this.showreelAttributes, this.loggingIdentifiers);
            } else if (graphQLShowreelNativeClientName.equals(GraphQLShowreelNativeClientName.UNRECOGNIZED)) {
                this.loggingHelper.logEvent(graphQLShowreelNativeClientName.toString(), "Invalid client name", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
            }
            ImmutableMap immutableMap = richVideoPlayerParams.pluginData;
            if (immutableMap != null) {
                this.autoplayStateManager = (AutoplayStateManager) immutableMap.get(StringTable.get(204));
            }
            // The timeout runnable and the player listener are both built with this load's session
            // id.
            this.timeoutRunnable = new ShowreelTimeoutRunnable(this, this.sessionId);
            this.playerListener = new ShowreelPlayerListener(this, this.sessionId);
            addSubscribers(new PluginEventSubscriber[]{this.visibilityListener, this.playbackListener, this.stateListener});
            this.eventDispatcher.subscribe(this.videoEventListener);
            ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
            // The logger records the player type's value, or the text null, plus flags from the
            // experiment readers, so later funnel events carry them.
            stateLogger.playerType = getPlayerState(this) != null ? getPlayerState(this).value : "null";
            stateLogger.hardwareAccelerationOff = this.errorLogger.logger.getBoolean(353, false);
            this.playerStateLogger.interactiveEvent = this.loggingHelper.experiments.getBoolean(359, false);
            this.playerStateLogger.handAnyTriggerEnabled = this.loggingHelper.experiments.getBoolean(357, false);
            this.playerStateLogger.backPauseEnabled = this.loggingHelper.experiments.getBoolean(352, false);
            this.playerStateLogger.timeSmoothingOff = this.loggingHelper.experiments.getBoolean(354, false);
            ShowreelPlayerStateLogger stateLogger2 = this.playerStateLogger;
            // A random long keys this load's performance marker; onUnload ends the marker with the
            // same stored timestamp.
            long nextLong = this.secureRandom.nextLong();
            String clientName = ShowreelLoggingHelper.getClientName(this.clientName);
            stateLogger2.timestamp = nextLong;
            stateLogger2.projectName = clientName;
            stateLogger2.performanceLogger.markerStart(PerfMarkerIds.SHOWREEL_NATIVE_VIDEO, nextLong);
            // The state tracker restarts at STATE_NONE with this load's key, identifiers, player
            // type and start time, then subscribes to the dispatcher. onUnload unsubscribes it.
            PlayerStateTracker stateTracker = this.playerStateTracker;
            String currentSessionId = this.sessionId;
            String clientName2 = ShowreelLoggingHelper.getClientName(this.clientName);
            ShowreelAttributes attributes2 = this.showreelAttributes;
            ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
            PlayerType playerState = getPlayerState(this);
            stateTracker.activeKey = currentSessionId;
            stateTracker.clientName = clientName2;
            stateTracker.attributes = attributes2;
            stateTracker.loggingIdentifiers = showreelNativeLoggingIdentifiers;
            stateTracker.playerType = playerState;
            stateTracker.startTimeMs = stateTracker.clock.now();
            stateTracker.currentValue = "STATE_NONE";
            stateTracker.pendingValue = null;
            stateTracker.eventDispatcher.subscribe(stateTracker);
            // A first load inflates the layout; later loads, with views already bound, go straight
            // to setupPlugin.
            if (!this.isLayoutInflated) {
                inflateLayout();
            } else {
                setupPlugin(richVideoPlayerParams);
            }
            // Only an enabled plugin shows the LithoView. A debug flag also makes the view half
            // transparent with a highlight background.
            if (this.isPluginEnabled) {
                LithoView lithoView = this.lithoView;
                if (lithoView != null) {
                    lithoView.setVisibility(0);
                    this.lithoView.A0g(true);
                    if (this.featureFlags.getBoolean(1102, false)) {
                        this.lithoView.setAlpha(0.5f);
                        ViewBackgrounds.setBackgroundColor(this.lithoView, ThemeColors.resolve(this.componentContext.androidContext, ColorToken.DEBUG_HIGHLIGHT));
                    }
                }
            }
            // The timeout is armed only when no animator exists yet. Its delay comes from mobile
            // config, and onUnload cancels it through mainHandler.
            if (this.keyframesAnimator == null) {
                long timeoutMs = ((MobileConfigReader) this.mobileConfig).getLong(563555543810458L);
                this.timeoutMs = timeoutMs;
                Runnable runnable = this.timeoutRunnable;
                if (runnable != null) {
                    this.mainHandler.postDelayed(runnable, timeoutMs);
                } else {
                    DebugLog.warnFormatted("ShowreelNativeVideoPlugin", "%s. %s", new Object[]{"[onLoad] Start timeout timer failed", "mTimeoutRunnable is null"});
                    this.loggingHelper.logEvent("mTimeoutRunnable is null", "[onLoad] Start timeout timer failed", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
                }
            }
            // With its debug flag on, the watcher keeps only a weak reference to this plugin and
            // schedules its first task 500 ms later.
            TimeoutWatcher watcher = this.timeoutWatcher;
            String debugSessionId = this.sessionId;
            WeakReference<ShowreelNativePlugin> weakReference = new WeakReference<>(this);
            ShowreelAttributes attributes3 = this.showreelAttributes;
            if (watcher.errorLogger.logger.getBoolean(364, false)) {
                watcher.pluginRef = weakReference;
                watcher.attributes = attributes3;
                watcher.state = new DebuggerState(debugSessionId);
                watcher.handler.postDelayed(new DebuggerTimerTask(watcher, 500L), 500L);
            }
        } finally {
            Tracer.stopTracer();
        }
    }

    @Override
    public final int getLayoutId() {
        return 2132346833;
    }

    @Override
    public final void bindViews(View view) {
        LithoView lithoView = (LithoView) view.findViewById(2131369168);
        this.lithoView = lithoView;
        ViewBackgrounds.setBackgroundColor(lithoView, ThemeColors.resolve(this.componentContext.androidContext, ColorToken.SURFACE_BACKGROUND));
    }

    @Override
    public final void setupPlugin(RichVideoPlayerParams richVideoPlayerParams) {
        Tracer.startTracer("ShowreelNativeVideoPlugin.setupPlugin");
        try {
            if (this.showreelAttributes == null) {
                DebugLog.error("ShowreelNativeVideoPlugin", "setupPlugin failed: Invalid Showreel Native Attributes");
                this.loggingHelper.logEvent("", "setupPlugin failed: Invalid Showreel Native Attributes", ShowreelLoggingHelper.getClientName(this.clientName), "ERROR", this.showreelAttributes, this.loggingIdentifiers);
                return;
            }
            ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
            AutoplayStateManager autoplayStateManager = this.autoplayStateManager;
            // Without an autoplay manager, the vp_ap_on field is left out of the event instead of
            // being logged as false.
            Boolean autoplayOn = autoplayStateManager != null ? autoplayStateManager.isAutoplayOn() : null;
            PlaybackState playbackState = getPlaybackState();
            ShowreelAttributes attributes = this.showreelAttributes;
            ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
            ZeroLogParams extras = ZeroLogParams.create();
            if (autoplayOn != null) {
                extras.putBoolean("vp_ap_on", autoplayOn);
            }
            ShowreelPlayerStateLogger.addIdentifiers(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
            ShowreelPlayerStateLogger.addFlags(stateLogger, extras);
            ShowreelPlayerStateLogger.logFunnelEvent(stateLogger, ShowreelPlayerStateLogger.keyframesStateName("SHOWREEL_NATIVE_PLAYER_STATE_LOADING"), extras);
            ShowreelPlayerStateLogger.logFunnelEvent(stateLogger, ShowreelPlayerStateLogger.combinedStateName("SHOWREEL_NATIVE_PLAYER_STATE_LOADING", playbackState), extras);
            Tracer.startTracer("ShowreelNativeVideoPlugin.setupPlugin.createComponent");
            PlayerComponent component;
            // The component gets this load's session id, a weak reference to the plugin and a
            // callback bound to the session id. The inner tracer covers only its creation.
            try {
                component = this.playerFactory.createPlayer(this.sessionId, this.componentContext, ShowreelLoggingHelper.getClientName(this.clientName), this.showreelAttributes, this.loggingIdentifiers, this.thumbnailUrl, new WeakReference<>(this), this.playerStateLogger, new PlayerCallback(this, this.sessionId), this.loggingHelper.experiments.getBoolean(360, false));
            } finally {
                Tracer.stopTracer();
            }
            renderComponent(this.lithoView, this.componentContext, component, false);
        } finally {
            Tracer.stopTracer();
        }
    }

    /**
     * Accepts the params only when they carry media that the logging helper classifies as showreel
     * media. Missing media is logged as an error and rejected.
     */
    public final boolean shouldUsePlugin(RichVideoPlayerParams richVideoPlayerParams) {
        GraphQLMedia media = RichVideoPlayerUtils.getMedia(richVideoPlayerParams);
        if (media == null) {
            this.loggingHelper.logEvent(ThrowableFormatter.format(new NullPointerException(StringTable.get(704))), "setupPlugin: Can't get media data from RichVideoPlayerParams", ShowreelLoggingHelper.getClientName(this.clientName), "ERROR", this.showreelAttributes, this.loggingIdentifiers);
            return false;
        }
        return ShowreelLoggingHelper.isShowreelMedia(media);
    }

    /**
     * Walks from the player to its current video and that video's params, returning null as soon
     * as any link is missing.
     */
    public final VideoDataSource getVideoDataSource() {
        RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
        if (richVideoPlayer != null && richVideoPlayer.getCurrentVideo() != null && richVideoPlayer.getCurrentVideo().videoParams != null) {
            return richVideoPlayer.getCurrentVideo().videoParams.videoDataSource;
        }
        return null;
    }

    /**
     * With the experiment flag on, a missing or invalid data source reports ERROR before the
     * controller is consulted. Otherwise it returns the controller's state, or null when there is
     * no controller.
     */
    public final PlaybackState getPlaybackState() {
        if (this.loggingHelper.experiments.getBoolean(356, false)) {
            VideoDataSource source = getVideoDataSource();
            if (source == null || !source.isValid()) {
                return PlaybackState.ERROR;
            }
        }
        PlaybackController controller = this.playbackController;
        if (controller == null) {
            return null;
        }
        return controller.getPlaybackState();
    }

    /**
     * Null when either the keyframes player or its animator is missing.
     */
    public final Float getAnimationDurationMs() {
        KeyframeAnimationDrawable player = this.keyframesAnimator;
        if (player != null) {
            FrameAnimator animation = player.animator;
            if (animation != null) {
                // The animator plays the asset's frames at its frame rate; its duration is in ms,
                // for example 150 frames at 60 fps give 2500 ms.
                return (float) animation.getDuration();
            }
        }
        return null;
    }

    /**
     * Position is duration times the last fraction. For example, 4000 ms at fraction 0.25 gives
     * 1000 ms.
     */
    public final Long getAnimationPositionMs() {
        KeyframeAnimationDrawable player = this.keyframesAnimator;
        if (player == null) {
            return null;
        }
        return (long) (player.animator.getDuration() * this.animatedFraction);
    }

    /**
     * Error flags take precedence over readiness. For example, a stalled plugin whose animator is
     * ready still reports the error state.
     */
    public final String getStateName() {
        if (!this.isFailed && !this.isErrored && !this.isStalled) {
            if (this.keyframesAnimator != null) {
                return "SHOWREEL_NATIVE_PLAYER_STATE_LOADED";
            }
            return "SHOWREEL_NATIVE_PLAYER_STATE_LOADING";
        }
        return "SHOWREEL_NATIVE_PLAYER_STATE_ERROR";
    }

    /**
     * Returns video progress as a fraction. If the video duration is unknown or zero, it divides
     * the position by the animation duration instead, for example 1500 ms over a 3000 ms
     * animation gives 0.5. With neither duration, it returns 0.
     */
    @Override
    public final float progressFor(KeyframeAnimationDrawable player) {
        PlaybackController controller = this.playbackController;
        float progress = 0.0F;
        if (controller != null) {
            controller.getCurrentPositionMs();
            this.playbackController.getDurationMs();
            // For example, 1500 ms into a 6000 ms video gives 0.25.
            if (this.playbackController.getDurationMs() > 0) {
                progress = (float) this.playbackController.getCurrentPositionMs() / this.playbackController.getDurationMs();
            } else if (player != null) {
                return this.playbackController.getCurrentPositionMs() / (float) player.animator.getDuration();
            }
            return progress;
        }
        DebugLog.debugFormatted("ShowreelNativeVideoPlugin",
                "Can't get current progress from RichVideoPlayer, use default value %f instead", new Object[]{0.0F});
        this.loggingHelper.logEvent("controller == null",
                "getVideoPlayerCurrentProgress: Can't get current progress from RichVideoPlayer, use default value " + 0.0F + " instead",
                ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
        return 0.0F;
    }

    /**
     * An autoplay or user trigger, or any trigger when the experiment flag is on, drops the
     * pending play request. Other triggers are only warned about, and the request stays. A second
     * flag, the one onLoad copies into backPauseEnabled, decides whether a pausing request is
     * posted on the event bus.
     */
    public final void onPauseIntercepted(PlayReason triggerType) {
        if (!this.loggingHelper.experiments.getBoolean(357, false) && triggerType != PlayReason.BY_AUTOPLAY && triggerType != PlayReason.BY_USER) {
            this.loggingHelper.logEvent("triggerType: " + triggerType, "Intercept pause action with unexpected trigger type.", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
        } else {
            this.pendingTrigger = null;
        }
        if (this.loggingHelper.experiments.getBoolean(352, false)) {
            EventBus bus = this.eventBus;
            if (bus == null) {
                DebugLog.warn("ShowreelNativeVideoPlugin", "Can't post RVPRequestPausingEvent because mRichVideoPlayerEventBus is null");
                this.loggingHelper.logEvent("mRichVideoPlayerEventBus is null", "Can't post RVPRequestPausingEvent", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
                return;
            }
            bus.post(new RequestPausingEvent(triggerType));
        }
    }

    /**
     * Records the play request under the same trigger rules as onPauseIntercepted. An unexpected
     * trigger is logged and not stored, leaving any earlier request in place.
     */
    public final void onPlayIntercepted(PlayReason triggerType, int position) {
        if (!this.loggingHelper.experiments.getBoolean(357, false) && triggerType != PlayReason.BY_AUTOPLAY && triggerType != PlayReason.BY_USER) {
            this.loggingHelper.logEvent("triggerType: " + triggerType, "Intercept play action with unexpected trigger type.", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
            return;
        }
        this.pendingTrigger = new PendingPlayRequest(triggerType, position);
    }

    /**
     * Returns false whenever the plugin is disabled. When it is enabled but the player or the
     * event bus is missing, the result comes from the flag that onLoad copies into
     * interactiveEvent, not from the animator state.
     */
    public final boolean shouldIntercept() {
        boolean intercept = false;
        if (this.isPluginEnabled) {
            RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
            if (richVideoPlayer == null || this.eventBus == null) {
                String message = StringFormatUtil.formatStrLocaleSafe("shouldIntercept error, RichVideoPlayer == null: %s, RichVideoPlayerEventBus == null: %s",
                        String.valueOf(richVideoPlayer == null), String.valueOf(this.eventBus == null));
                DebugLog.error("ShowreelNativeVideoPlugin", message);
                this.loggingHelper.logEvent(message, "shouldIntercept error", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
                return this.loggingHelper.experiments.getBoolean(359, false);
            }
            // Intercept until the showreel player is ready
            if (this.keyframesAnimator == null) {
                intercept = true;
            }
        }
        return intercept;
    }

    @Override
    public final String getPluginName() {
        return "ShowreelNativeVideoPlugin";
    }
}
