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
 * Video-player plugin that overlays a Showreel animation in a LithoView and holds back play
 * requests until its animation player exists. Each load gets a fresh session id, so callbacks and
 * timeouts built for an older session can be told apart from the current one.
 */
public final class ShowreelNativePlugin extends LazyViewVideoPlugin implements Animator.AnimatorListener, PlaybackInterceptor,
        ValueAnimator.AnimatorUpdateListener, ShowreelPlayerHost {
    public long timeoutMs;
    public AutoplayStateManager autoplayStateManager;
    public GraphQLShowreelNativeClientName clientName;
    public ShowreelNativePlayer keyframesAnimator;
    public LithoView lithoView;
    public ShowreelNativeLoggingIdentifiers loggingIdentifiers;
    public ShowreelPlayerListener playerListener;
    public ShowreelNativeAttributes showreelAttributes;
    public PendingPlayRequest pendingTrigger;
    public Runnable timeoutRunnable;
    public boolean isStalled;
    public boolean isPluginEnabled;
    public boolean isFailed;
    public boolean isErrored;
    private float animatedFraction;
    private String thumbnailUrl;
    /**
     * Replaced on every load and unload, so an object holding an older session id can compare it
     * against this field and drop stale work.
     */
    public String sessionId = UuidGenerator.generate().toString();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final VisibilityEventSubscriber visibilityListener = new VisibilityEventSubscriber(this, this);
    public final PlaybackEventSubscriber playbackListener = new PlaybackEventSubscriber(this, this);
    public final StateEventSubscriber stateListener = new StateEventSubscriber(this, this);
    private final VideoEventListener videoEventListener = new VideoEventListener(this);
    /**
     * Set true at the start of onLoad and false in onUnload. It is atomic so code off the main
     * thread can read it without locking.
     */
    public final AtomicBoolean isLoaded = new AtomicBoolean(false);
    /**
     * Supplies the random instance key that ties the performance marker started in onLoad to the
     * one ended in onUnload.
     */
    private final SecureRandom secureRandom = new SecureRandom();
    public InjectionContext serviceProvider;
    public FeatureFlagStore featureFlags;
    public MobileConfig mobileConfig;
    public ShowreelLoggingHelper loggingHelper;
    public ShowreelPlayerStateLogger playerStateLogger;
    public ShowreelErrorLogger errorLogger;
    public ShowreelEventLogger eventLogger;
    public ShowreelPlayerStateTracker playerStateTracker;
    public VideoEventDispatcher eventDispatcher;
    public ShowreelTimeoutWatcher timeoutWatcher;
    public ShowreelPlayerFactory playerFactory;
    public RenderContext componentContext;

    public ShowreelNativePlugin(Context context) {
        super(context, null, 0);
        Injector fbInjector = Injector.get(getContext());
        this.serviceProvider = new InjectionContext(1, fbInjector);
        this.featureFlags = FeatureFlagStoreModule.getInstance(fbInjector);
        this.mobileConfig = MobileConfigModule.getInstance(fbInjector);
        this.loggingHelper = new ShowreelLoggingHelper(fbInjector);
        this.playerStateLogger = new ShowreelPlayerStateLogger(fbInjector);
        this.errorLogger = new ShowreelErrorLogger(fbInjector);
        this.eventLogger = new ShowreelEventLogger(fbInjector);
        this.playerStateTracker = new ShowreelPlayerStateTracker(fbInjector);
        this.eventDispatcher = VideoEventDispatcher.getInstance(fbInjector);
        this.timeoutWatcher = new ShowreelTimeoutWatcher(fbInjector);
        this.playerFactory = new ShowreelPlayerFactory(fbInjector);
        this.componentContext = new RenderContext(getContext());
        // The plugin starts disabled. onLoad turns it on only when the media yields valid Showreel
        // attributes.
        this.isEnabledByDefault = false;
        addSubscribers(new PluginEventSubscriber[]{this.visibilityListener, this.playbackListener, this.stateListener});
    }

    /**
     * Builds the placeholder shown in place of the player, for example after an error. The session
     * id is wrapped in a new AtomicReference, so later session changes in the plugin do not reach
     * this component.
     */
    public static RenderComponent createPlayerParams(ShowreelNativePlugin showreelNativePlugin, RenderContext renderContext) {
        ShowreelPlaceholderComponent placeholder = new ShowreelPlaceholderComponent(renderContext.androidContext);
        RenderComponent scopedComponent = renderContext.scopedComponent;
        // Without a scoped parent, the placeholder gets no parent key.
        if (scopedComponent != null) {
            ((RenderComponent) placeholder).parentKey = scopedComponent.globalKey;
        }
        placeholder.sessionId = new AtomicReference<>(showreelNativePlugin.sessionId);
        placeholder.thumbnailUrl = showreelNativePlugin.thumbnailUrl;
        placeholder.showreelAttributes = showreelNativePlugin.showreelAttributes;
        placeholder.loggingIdentifiers = showreelNativePlugin.loggingIdentifiers;
        placeholder.playerStateLogger = showreelNativePlugin.playerStateLogger;
        return placeholder;
    }

    public static PlayerType getPlayerState(ShowreelNativePlugin showreelNativePlugin) {
        RichVideoPlayer richVideoPlayer = ((VideoPlayerPlugin) showreelNativePlugin).richVideoPlayer;
        if (richVideoPlayer != null) {
            return richVideoPlayer.getPlayerType();
        }
        return null;
    }

    /**
     * The first call builds a ComponentTree with layout diffing off. Later calls only swap the
     * root component, so the incremental-mount flag applies only on that first call.
     */
    public static void renderComponent(LithoView lithoView, RenderContext renderContext, RenderComponent component, boolean z) {
        ComponentTree componentTree = lithoView.A03;
        if (componentTree == null) {
            ComponentTreeBuilder builder = ComponentTree.A04(renderContext, component);
            builder.incrementalMountEnabled = z;
            builder.layoutDiffingEnabled = false;
            lithoView.A0e(builder.build());
            return;
        }
        componentTree.A0T(component);
    }

    /**
     * Logs the error twice, once under the playback state alone and once combined with the
     * Showreel state. It then swaps in the placeholder and stops the animation if one exists. A
     * null message is logged as the text "null".
     */
    public static void reportError(ShowreelNativePlugin showreelNativePlugin, String str, EventTriggerType triggerType, String str2) {
        if (str2 == null) {
            str2 = "null";
        }
        ShowreelPlayerStateLogger stateLogger = showreelNativePlugin.playerStateLogger;
        // Read before any state changes here, so the combined event records the state as it was
        // when the error happened.
        String stateName = showreelNativePlugin.getStateName();
        ShowreelNativeAttributes attributes = showreelNativePlugin.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = showreelNativePlugin.loggingIdentifiers;
        LogExtras extras = LogExtras.create();
        ShowreelPlayerStateLogger.addCommonExtras(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.addErrorExtras(extras, str, triggerType);
        ShowreelPlayerStateLogger.addGateExtras(stateLogger, extras);
        extras.putString("error_msg", str2);
        extras.putString("error_name", "RICH_VIDEO_PLAYER_ERROR");
        ShowreelPlayerStateLogger.logEvent(stateLogger, ShowreelPlayerStateLogger.playbackStateEventName(PlaybackState.ERROR), extras);
        ShowreelPlayerStateLogger.logEvent(stateLogger, ShowreelPlayerStateLogger.combinedStateEventName(stateName, PlaybackState.ERROR), extras);
        LithoView lithoView = showreelNativePlugin.lithoView;
        if (lithoView != null) {
            RenderContext renderContext = showreelNativePlugin.componentContext;
            renderComponent(lithoView, renderContext, createPlayerParams(showreelNativePlugin, renderContext), false);
        }
        ShowreelNativePlayer player = showreelNativePlugin.keyframesAnimator;
        if (player == null) {
            DebugLog.warn("ShowreelNativeVideoPlugin", "[PlayerState.ERROR] No need to stop Keyframes because ShowreelNativePlayer is not ready.");
            showreelNativePlugin.loggingHelper.logEvent("No need to stop Keyframes because ShowreelNativePlayer is not ready.", "[PlayerState.ERROR] error", ShowreelLoggingHelper.getClientName(showreelNativePlugin.clientName), "WARN", showreelNativePlugin.showreelAttributes, showreelNativePlugin.loggingIdentifiers);
            return;
        }
        player.stop();
        // The event logger is reset only after a real stop. When there is no player, the method
        // returns early and leaves it untouched.
        showreelNativePlugin.eventLogger.reset();
    }

    /**
     * Counts as an error when either the video playback or the Showreel state reports one.
     */
    public static boolean isInErrorState(ShowreelNativePlugin showreelNativePlugin) {
        return showreelNativePlugin.getPlaybackState() == PlaybackState.ERROR || TextChecks.equalsNullSafe(showreelNativePlugin.getStateName(), "SHOWREEL_NATIVE_PLAYER_STATE_ERROR");
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
        ShowreelNativeAttributes attributes = this.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        LogExtras extras = LogExtras.create();
        ShowreelPlayerStateLogger.addCommonExtras(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.logEvent(stateLogger, "keyframes_" + "stopped", extras);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
        ShowreelNativeAttributes attributes = this.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        LogExtras extras = LogExtras.create();
        ShowreelPlayerStateLogger.addCommonExtras(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.logEvent(stateLogger, "keyframes_" + "stopped", extras);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
        ShowreelNativeAttributes attributes = this.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        LogExtras extras = LogExtras.create();
        ShowreelPlayerStateLogger.addCommonExtras(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.logEvent(stateLogger, "keyframes_" + "played", extras);
    }

    /**
     * Stores the fraction at start, so getAnimationPositionMs is right even before the first
     * update tick.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        if (animator instanceof ValueAnimator) {
            this.animatedFraction = ((ValueAnimator) animator).getAnimatedFraction();
        }
        ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
        ShowreelNativeAttributes attributes = this.showreelAttributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        LogExtras extras = LogExtras.create();
        ShowreelPlayerStateLogger.addCommonExtras(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
        ShowreelPlayerStateLogger.logEvent(stateLogger, "keyframes_" + "played", extras);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.animatedFraction = animator.getAnimatedFraction();
    }

    /**
     * Returns the plugin to its pre-load state so it can be reused for another video. Listeners
     * and pending callbacks are removed before fields are nulled, so a late callback does not run
     * against cleared state.
     */
    @Override
    public final void onUnload() {
        getPlayerState(this);
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
        // This is only reported, not enforced. The teardown still runs off the UI thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ((ErrorReporter) Injector.getInstance(0, 9850, this.serviceProvider)).softReport("ShowreelNativeVideoPlugin", "onUnload is not running on ui thread");
        }
        // The marker was started only when the plugin was enabled, so it is ended only in that
        // case, which keeps start and end paired.
        if (this.isPluginEnabled) {
            ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
            stateLogger.performanceLogger.markerEnd(PerfMarkerIds.SHOWREEL_NATIVE_VIDEO, stateLogger.instanceKey);
        }
        this.eventDispatcher.removeListener(this.videoEventListener);
        ShowreelPlayerStateTracker stateTracker = this.playerStateTracker;
        stateTracker.eventDispatcher.removeListener(stateTracker);
        // A new session id means any timeout or player callback made with the old id no longer
        // matches.
        this.sessionId = UuidGenerator.generate().toString();
        this.isLoaded.set(false);
        // Removes the pending load timeout along with anything else posted to this handler.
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
        ShowreelNativePlayer player = this.keyframesAnimator;
        if (player != null) {
            // Detaches both listeners so a reused animator cannot call back into this plugin after
            // unload.
            player.animator.removeListener(this);
            this.keyframesAnimator.animator.removeUpdateListener(this);
            this.keyframesAnimator = null;
        }
        LithoView lithoView = this.lithoView;
        if (lithoView != null) {
            lithoView.setVisibility(8);
            this.lithoView.A0g(false);
        }
        super.onUnload();
    }

    /**
     * Reads the Showreel attributes, logging ids, sponsored data and thumbnail from the media.
     * When the attributes are invalid, the plugin stays disabled. Otherwise it registers
     * listeners, starts logging and the performance marker, renders the player and arms a load
     * timeout.
     */
    @Override
    public final void onLoad(RichVideoPlayerParams richVideoPlayerParams, boolean z) {
        Tracer.startTracer("ShowreelNativeVideoPlugin.onLoad");
        try {
            // Set before super.onLoad, so code run during the parent load already sees the plugin
            // as loaded.
            this.isLoaded.set(true);
            super.onLoad(richVideoPlayerParams, z);
            // Generated after super.onLoad, so the parent's load cannot run with the id of the
            // previous session.
            this.sessionId = UuidGenerator.generate().toString();
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                ((ErrorReporter) Injector.getInstance(0, 9850, this.serviceProvider)).softReport("ShowreelNativeVideoPlugin", "onLoad is not running on ui thread");
            }
            ShowreelNativeAttributes attributes = null;
            this.loggingIdentifiers = new ShowreelNativeLoggingIdentifiers(richVideoPlayerParams.getVideoId(), this.sessionId);
            GraphQLMedia media = RichVideoPlayerUtils.getMedia(richVideoPlayerParams);
            if (media != null) {
                this.loggingIdentifiers.trackingId = ((BaseModelWithTree) media).getStringValue(1878901667, 300);
                try {
                    // Invalid attributes leave attributes null, and that later disables the
                    // plugin.
                    attributes = new ShowreelNativeAttributes(((BaseModelWithTree) media).getStringValue(-180214992, 293), ((BaseModelWithTree) media).getStringValue(951530617, 292));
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
                this.loggingIdentifiers.adId = sponsoredData.getStringAt(23);
            } else {
                DebugLog.warn("ShowreelNativeVideoPlugin", "setupPlugin: Can't get sponsored data from RichVideoPlayerParams");
            }
            // At this point isPluginEnabled should still be false from construction or onUnload. A
            // true value means an earlier load was never unloaded.
            if (this.isPluginEnabled) {
                RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
                this.loggingHelper.logEvent("videoId: " + (richVideoPlayer == null ? null : richVideoPlayer.getVideoId()), "onLoad: plugin is enabled before initialized", ShowreelLoggingHelper.getClientName(this.clientName), "ERROR", this.showreelAttributes, this.loggingIdentifiers);
            }
            // No thumbnail is read in full-screen mode.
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
            this.playerStateLogger.hasThumbnail = !TextChecks.isEmptyOrNull(this.thumbnailUrl);
            getPlayerState(this);
            // This is the single point that decides whether the plugin is enabled: it depends only
            // on whether attributes were parsed.
            this.isPluginEnabled = this.showreelAttributes != null;
            if (!this.isPluginEnabled) {
                // When gate 351 is on, a plugin without valid attributes is fully torn down.
                // Otherwise it returns with the parent still loaded.
                boolean z2 = this.loggingHelper.experiments.getBoolean(351, false);
                if (z2) {
                    onUnload();
                }
                RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
                this.loggingHelper.logEvent("videoId: " + (richVideoPlayer != null ? richVideoPlayer.getVideoId() : null) + " forceUnload: " + z2, "onLoad: attributes are not valid", ShowreelLoggingHelper.getClientName(this.clientName), "REPORT", this.showreelAttributes, this.loggingIdentifiers);
                return;
            }
            RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
            if (richVideoPlayer != null) {
                richVideoPlayer.getVideoId();
            }
            // This only logs the mismatch. Loading continues either way.
            if (!TextUtils.equals(richVideoPlayerParams.getVideoId(), richVideoPlayer == null ? null : richVideoPlayer.getVideoId())) {
                RichVideoPlayer currentPlayer = this.richVideoPlayer;
                this.loggingHelper.logEvent("VideoPlayer.videoId: " + (currentPlayer == null ? null : currentPlayer.getVideoId()) + ", RichVideoPlayerParams.videoId: " + richVideoPlayerParams.getVideoId(), "MISMATCH_VIDEO_ID", ShowreelLoggingHelper.getClientName(this.clientName), "ERROR", this.showreelAttributes, this.loggingIdentifiers);
            }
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
            // Both objects carry the current session id, so after a reload they can recognise
            // themselves as stale.
            this.timeoutRunnable = new ShowreelTimeoutRunnable(this, this.sessionId);
            this.playerListener = new ShowreelPlayerListener(this, this.sessionId);
            addSubscribers(new PluginEventSubscriber[]{this.visibilityListener, this.playbackListener, this.stateListener});
            this.eventDispatcher.addListener(this.videoEventListener);
            ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
            stateLogger.playerType = getPlayerState(this) != null ? getPlayerState(this).value : "null";
            stateLogger.gate353 = this.errorLogger.logger.getBoolean(353, false);
            this.playerStateLogger.gate359 = this.loggingHelper.experiments.getBoolean(359, false);
            this.playerStateLogger.gate357 = this.loggingHelper.experiments.getBoolean(357, false);
            this.playerStateLogger.gate352 = this.loggingHelper.experiments.getBoolean(352, false);
            this.playerStateLogger.gate354 = this.loggingHelper.experiments.getBoolean(354, false);
            ShowreelPlayerStateLogger stateLogger2 = this.playerStateLogger;
            long nextLong = this.secureRandom.nextLong();
            String clientName = ShowreelLoggingHelper.getClientName(this.clientName);
            stateLogger2.instanceKey = nextLong;
            stateLogger2.clientName = clientName;
            stateLogger2.performanceLogger.markerStart(PerfMarkerIds.SHOWREEL_NATIVE_VIDEO, nextLong);
            ShowreelPlayerStateTracker stateTracker = this.playerStateTracker;
            String str = this.sessionId;
            String clientName2 = ShowreelLoggingHelper.getClientName(this.clientName);
            ShowreelNativeAttributes attributes2 = this.showreelAttributes;
            ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
            PlayerType playerState = getPlayerState(this);
            stateTracker.sessionId = str;
            stateTracker.clientName = clientName2;
            stateTracker.attributes = attributes2;
            stateTracker.loggingIdentifiers = showreelNativeLoggingIdentifiers;
            stateTracker.playerType = playerState;
            stateTracker.startTimeMs = stateTracker.clock.now();
            stateTracker.state = "STATE_NONE";
            stateTracker.stateDetail = null;
            stateTracker.eventDispatcher.addListener(stateTracker);
            // The first load inflates the layout instead of calling setupPlugin here. This relies
            // on inflation leading to setupPlugin once the views are bound.
            if (!this.isLayoutInflated) {
                inflateLayout();
            } else {
                setupPlugin(richVideoPlayerParams);
            }
            if (this.isPluginEnabled) {
                LithoView lithoView = this.lithoView;
                if (lithoView != null) {
                    lithoView.setVisibility(0);
                    this.lithoView.A0g(true);
                    // When debug flag 1102 is on, the overlay is shown half-transparent with a
                    // highlight colour.
                    if (this.featureFlags.getBoolean(1102, false)) {
                        this.lithoView.setAlpha(0.5f);
                        ViewBackgrounds.setBackgroundColor(this.lithoView, ThemeColors.resolve(this.componentContext.androidContext, ColorToken.DEBUG_HIGHLIGHT));
                    }
                }
            }
            // The timeout is armed only while no animation player exists yet. If the player is
            // already there, there is nothing to wait for.
            if (this.keyframesAnimator == null) {
                long j = ((MobileConfigReader) this.mobileConfig).getLong(563555543810458L);
                this.timeoutMs = j;
                Runnable runnable = this.timeoutRunnable;
                if (runnable != null) {
                    this.mainHandler.postDelayed(runnable, j);
                } else {
                    DebugLog.warnFormatted("ShowreelNativeVideoPlugin", "%s. %s", new Object[]{"[onLoad] Start timeout timer failed", "mTimeoutRunnable is null"});
                    this.loggingHelper.logEvent("mTimeoutRunnable is null", "[onLoad] Start timeout timer failed", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
                }
            }
            ShowreelTimeoutWatcher watcher = this.timeoutWatcher;
            String str2 = this.sessionId;
            WeakReference<ShowreelNativePlugin> weakReference = new WeakReference<>(this);
            ShowreelNativeAttributes attributes3 = this.showreelAttributes;
            // The watchdog runs only when gate 364 is on. It polls every 500 ms and holds the
            // plugin only through a weak reference.
            if (watcher.errorLogger.logger.getBoolean(364, false)) {
                watcher.pluginReference = weakReference;
                watcher.attributes = attributes3;
                watcher.session = new WatchSession(str2);
                watcher.handler.postDelayed(new WatchdogRunnable(watcher, 500L), 500L);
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
            // Without attributes there is nothing to render, so this returns before any component
            // is built or any loading state is logged.
            if (this.showreelAttributes == null) {
                DebugLog.error("ShowreelNativeVideoPlugin", "setupPlugin failed: Invalid Showreel Native Attributes");
                this.loggingHelper.logEvent("", "setupPlugin failed: Invalid Showreel Native Attributes", ShowreelLoggingHelper.getClientName(this.clientName), "ERROR", this.showreelAttributes, this.loggingIdentifiers);
                return;
            }
            ShowreelPlayerStateLogger stateLogger = this.playerStateLogger;
            AutoplayStateManager autoplayStateManager = this.autoplayStateManager;
            Boolean autoplayOn = autoplayStateManager != null ? autoplayStateManager.isAutoplayOn() : null;
            PlaybackState playbackState = getPlaybackState();
            ShowreelNativeAttributes attributes = this.showreelAttributes;
            ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = this.loggingIdentifiers;
            LogExtras extras = LogExtras.create();
            if (autoplayOn != null) {
                extras.putBoolean("vp_ap_on", autoplayOn);
            }
            ShowreelPlayerStateLogger.addCommonExtras(stateLogger, extras, attributes, showreelNativeLoggingIdentifiers);
            ShowreelPlayerStateLogger.addGateExtras(stateLogger, extras);
            // Logs LOADING both alone and combined with the current playback state, the same way
            // reportError does.
            ShowreelPlayerStateLogger.logEvent(stateLogger, ShowreelPlayerStateLogger.showreelStateEventName("SHOWREEL_NATIVE_PLAYER_STATE_LOADING"), extras);
            ShowreelPlayerStateLogger.logEvent(stateLogger, ShowreelPlayerStateLogger.combinedStateEventName("SHOWREEL_NATIVE_PLAYER_STATE_LOADING", playbackState), extras);
            Tracer.startTracer("ShowreelNativeVideoPlugin.setupPlugin.createComponent");
            ShowreelComponent component;
            try {
                component = this.playerFactory.createComponent(this.sessionId, this.componentContext, ShowreelLoggingHelper.getClientName(this.clientName), this.showreelAttributes, this.loggingIdentifiers, this.thumbnailUrl, new WeakReference<>(this), this.playerStateLogger, new ShowreelPlayerCallback(this, this.sessionId), this.loggingHelper.experiments.getBoolean(360, false));
            } finally {
                Tracer.stopTracer();
            }
            renderComponent(this.lithoView, this.componentContext, component, false);
        } finally {
            Tracer.stopTracer();
        }
    }

    /**
     * Plugins are used only for media recognised as Showreel. Missing media is logged and
     * rejected.
     */
    public final boolean shouldUsePlugin(RichVideoPlayerParams richVideoPlayerParams) {
        GraphQLMedia media = RichVideoPlayerUtils.getMedia(richVideoPlayerParams);
        if (media == null) {
            this.loggingHelper.logEvent(ThrowableFormatter.format(new NullPointerException(StringTable.get(704))), "setupPlugin: Can't get media data from RichVideoPlayerParams", ShowreelLoggingHelper.getClientName(this.clientName), "ERROR", this.showreelAttributes, this.loggingIdentifiers);
            return false;
        }
        return ShowreelLoggingHelper.isShowreelMedia(media);
    }

    public final VideoDataSource getVideoDataSource() {
        RichVideoPlayer richVideoPlayer = this.richVideoPlayer;
        if (richVideoPlayer != null && richVideoPlayer.getCurrentVideo() != null && richVideoPlayer.getCurrentVideo().videoParams != null) {
            return richVideoPlayer.getCurrentVideo().videoParams.videoDataSource;
        }
        return null;
    }

    /**
     * When gate 356 is on, a missing or invalid data source counts as an error even if the
     * controller reports otherwise. This returns null when there is no controller.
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

    public final Float getAnimationDurationMs() {
        ShowreelNativePlayer player = this.keyframesAnimator;
        if (player != null) {
            ShowreelAnimation animation = player.animation;
            if (animation != null) {
                // The animation duration is in seconds, for example 2.5 s gives 2500 ms.
                return animation.duration * 1000.0F;
            }
        }
        return null;
    }

    /**
     * Position is duration times the last fraction. For example, 4 s at fraction 0.25 gives 1000
     * ms. This assumes that player.animation is non-null whenever a player exists.
     */
    public final Long getAnimationPositionMs() {
        ShowreelNativePlayer player = this.keyframesAnimator;
        if (player == null) {
            return null;
        }
        return (long) (player.animation.duration * 1000.0F * this.animatedFraction);
    }

    /**
     * Any failure flag wins. Otherwise the state is LOADED once the animation player exists, and
     * LOADING before that.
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
     * the position by the animation duration instead, for example 1500 ms over a 3 s animation
     * gives 0.5. With neither duration, it returns 0.
     */
    @Override
    public final float getVideoPlayerCurrentProgress(ShowreelNativePlayer player) {
        PlaybackController controller = this.playbackController;
        float progress = 0.0F;
        if (controller != null) {
            controller.getCurrentPositionMs();
            this.playbackController.getDurationMs();
            if (this.playbackController.getDurationMs() > 0) {
                progress = (float) this.playbackController.getCurrentPositionMs() / this.playbackController.getDurationMs();
            } else if (player != null) {
                return this.playbackController.getCurrentPositionMs() / (player.animation.duration * 1000.0F);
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
     * A pause from autoplay or the user, or any pause when gate 357 is on, cancels a held play
     * request. When gate 352 is on, the pause is also forwarded on the event bus.
     */
    public final void onPauseIntercepted(EventTriggerType triggerType) {
        if (!this.loggingHelper.experiments.getBoolean(357, false) && triggerType != EventTriggerType.BY_AUTOPLAY && triggerType != EventTriggerType.BY_USER) {
            this.loggingHelper.logEvent("triggerType: " + triggerType, "Intercept pause action with unexpected trigger type.", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
        } else {
            this.pendingTrigger = null;
        }
        if (this.loggingHelper.experiments.getBoolean(352, false)) {
            PluginEventBus bus = this.eventBus;
            if (bus == null) {
                DebugLog.warn("ShowreelNativeVideoPlugin", "Can't post RVPRequestPausingEvent because mRichVideoPlayerEventBus is null");
                this.loggingHelper.logEvent("mRichVideoPlayerEventBus is null", "Can't post RVPRequestPausingEvent", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
                return;
            }
            bus.post(new RequestPausingEvent(triggerType));
        }
    }

    /**
     * Holds only play requests from autoplay or the user, unless gate 357 allows any trigger.
     * Otherwise the request is logged and dropped. A newer request replaces an older one.
     */
    public final void onPlayIntercepted(EventTriggerType triggerType, int i) {
        if (!this.loggingHelper.experiments.getBoolean(357, false) && triggerType != EventTriggerType.BY_AUTOPLAY && triggerType != EventTriggerType.BY_USER) {
            this.loggingHelper.logEvent("triggerType: " + triggerType, "Intercept play action with unexpected trigger type.", ShowreelLoggingHelper.getClientName(this.clientName), "WARN", this.showreelAttributes, this.loggingIdentifiers);
            return;
        }
        this.pendingTrigger = new PendingPlayRequest(triggerType, i);
    }

    /**
     * Intercepts only while enabled and before the animation player exists. When the player or bus
     * is missing, gate 359 decides.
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
