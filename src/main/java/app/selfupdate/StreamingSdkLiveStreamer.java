/*
 * Owns one streaming-SDK client session and serves as that client's transport callbacks. goOnline
 * turns a fetched StreamingConfig into a LiveStreamingConfig through buildConfig. It then builds
 * the client with this object's observers, audio recorder, service holders and
 * SdkSessionCallbacks, refusing when a client exists or the state is STOPPED. Transport events and
 * speed-test results come back here, update flags and timestamps, and go to the listener of the
 * session in StreamerStateHolder. updateTimers splits elapsed clock time into active and idle
 * totals.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;

import com.facebook.mediastreaming.bundledservices.BundledLiveStreamServiceProviderHolder;
import com.facebook.mediastreaming.bundledservices.LiveStreamSessionProbe;
import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;
import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;
import com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder;
import com.facebook.mediastreaming.client.livestreaming.livetrace.LiveTraceServiceProviderHolder;
import com.facebook.mediastreaming.opt.muxer.TempFileCreator;
import com.facebook.mediastreaming.opt.sessionlog.SessionLogger;
import com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder;
import com.facebook.mediastreaming.opt.transport.SSLFactoryHolder;
import com.facebook.mediastreaming.opt.transport.SpeedTestStatus;
import com.facebook.mediastreaming.opt.transport.TraceEventObserverHolder;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.facebook.mediastreaming.opt.transport.TransportError;
import com.facebook.mediastreaming.opt.transport.TransportEvent;
import com.facebook.mediastreaming.opt.xanalytics.XAnalyticsEventLogWriterProviderHolder;
import com.facebook.video.common.livestreaming.LiveStreamingError;
import com.facebook.video.common.livestreaming.NetworkSpeedTest;
import com.facebook.xanalytics.XAnalyticsHolder;
import com.google.common.base.Preconditions;

import java.util.List;

public final class StreamingSdkLiveStreamer implements TransportCallbacks {
    public static final Class<?> logClass = StreamingSdkLiveStreamer.class;
    public final AndroidAudioRecorder audioRecorder;
    private final XAnalyticsHolder analyticsHolder;
    private final StreamEventListener eventListener;
    public final Handler handler;
    /**
     * Together with isStreamingMode, this enables streaming mode on a freshly built client, unless
     * online streaming is on.
     */
    public final boolean isLowLatency;
    /**
     * True exactly when a WeakReferenceHolder was supplied. The recorder's online-streaming mode
     * then starts off and is turned on only when goOnline gets a connection token.
     */
    public final boolean isOnlineStreaming;
    public final boolean isRetryEnabled;
    private final DvrConfigSource serviceProvider;
    public final Clock clock;
    public long lastEventTime;
    public final StreamerStateHolder listenerHolder;
    private final Context context;
    private final ConfigHolder2 configFactory;
    private final TempFileCreator tempFileCreator;
    private final SSLFactoryHolder sslFactoryHolder;
    private final TraceEventObserverHolder traceObserverHolder;
    public final ElapsedTimer eventTimer;
    /**
     * With retry enabled, the constructor starts this at -1 and lastEventTime at 0.
     */
    public int retryCount;
    private final List<ServiceProviderHolder> serviceProviderHolders;
    /**
     * Set to INITIAL only when the mode string equals "initial"; in that mode buildConfig can make
     * an offline config when there is no connection token.
     */
    public final Integer initialMode;
    public boolean isTransportConnected = false;
    /**
     * Set by goOnline only when the config carries a connection token.
     */
    public boolean isRelayEnabled = false;
    /**
     * Null until goOnline succeeds; goOnline, notifyListener and onSpeedTestResult all check it.
     */
    public LiveStreamingClient liveStreamingClient = null;
    /**
     * goOnline returns false without building a client while this is STOPPED.
     */
    public Integer connectionState = AbrState.DEFAULT;
    public boolean isStreamActive = false;
    public StreamingConfig broadcastInfo = null;
    /**
     * Updated by transport events: INITIAL on ordinal 0, ERROR on 4, DEFAULT on 5 and 6.
     */
    public Integer eventState = AbrState.DEFAULT;
    public boolean isPaused = false;
    public boolean hasError = false;
    public long errorStartTime = 0;
    public long pauseStartTime = 0;
    public long reconnectStartTime = 0;
    public long resumeStartTime = 0;
    public volatile StreamStatus streamStatus;
    /**
     * This and activeTimeMs are running totals kept by updateTimers.
     */
    public volatile long idleTimeMs = 0;
    public volatile long activeTimeMs = 0;
    private volatile long lastUpdateTime = 0;
    /**
     * Chooses which total updateTimers adds to, and whether goOnline enables streaming mode.
     */
    public boolean isStreamingMode = false;
    /**
     * Passed to the config mapper; when set, it blocks the offline config that INITIAL mode would
     * otherwise get without a token.
     */
    public boolean isOfflineMode = false;
    /**
     * When set and a context exists, buildConfig points the SDK at the context's cache directory.
     */
    public boolean usePersistentCache = false;
    /**
     * Probe taken from the bundled service holder of the last client goOnline built.
     */
    public LiveStreamSessionProbe sessionProbe = null;
    /** Set once the session wrapper stopped and released this streamer's client. */
    public volatile boolean released;

    public StreamingSdkLiveStreamer(Context context, ConfigHolder2 configHolder, TempFileCreator tempFileCreator, StreamEventListener streamEventListener, SSLFactoryHolder sslHolder, TraceEventObserverHolder traceEventObserverHolder, XAnalyticsHolder xAnalyticsHolder, Clock clock, Handler handler, String mode, boolean lowLatency, boolean retryEnabled, WeakReferenceHolder weakReferenceHolder, DvrConfigSource dvrConfigSource, StreamerStateHolder streamerStateHolder, List<ServiceProviderHolder> list) {
        this.context = context;
        this.configFactory = configHolder;
        this.tempFileCreator = tempFileCreator;
        this.eventListener = streamEventListener;
        this.sslFactoryHolder = sslHolder;
        this.analyticsHolder = xAnalyticsHolder;
        this.traceObserverHolder = traceEventObserverHolder;
        this.handler = handler;
        this.isLowLatency = lowLatency;
        this.isRetryEnabled = retryEnabled;
        boolean onlineStreaming = weakReferenceHolder != null;
        this.isOnlineStreaming = onlineStreaming;
        this.serviceProvider = dvrConfigSource;
        this.listenerHolder = streamerStateHolder;
        this.serviceProviderHolders = list;
        this.clock = clock;
        this.eventTimer = new ElapsedTimer(clock);
        // The recorder gets a StreamerHolder pointing back to this streamer, plus the
        // weak-reference holder.
        AndroidAudioRecorder androidAudioRecorder = new AndroidAudioRecorder(clock, true, true, 2, true, true, new StreamerHolder(this), weakReferenceHolder);
        this.audioRecorder = androidAudioRecorder;
        if (onlineStreaming) {
            androidAudioRecorder.setOnlineStreamingModeEnabled(false);
        }
        // Becomes the single video track of each client goOnline builds; its retry flag follows
        // isRetryEnabled.
        this.eventObservers = new EventObserverList(new PassthroughSchedulerFactory(), this.isRetryEnabled);
        if (retryEnabled) {
            this.lastEventTime = 0L;
            this.retryCount = -1;
        }
        this.initialMode = (mode == null || !mode.equals("initial")) ? AbrState.DEFAULT : AbrState.INITIAL;
    }

    public final EventObserverList eventObservers;

    /**
     * Copies every TransportError field across, including the transient, connection-lost and
     * stream-terminated flags.
     */
    private static LiveStreamingError toLiveStreamingError(TransportError transportError) {
        return new LiveStreamingError(transportError.errorCode, transportError.domain, transportError.reason, transportError.descripton, transportError.fullDescription, transportError.isTransient, transportError.isConnectionLost, transportError.isStreamTerminated);
    }

    private void notifyListener(LiveStreamingError liveStreamingError, boolean fatal) {
        StreamerStateHolder streamerStateHolder = this.listenerHolder;
        // The error is dropped without a log when there is no holder, no client or no listener.
        if (streamerStateHolder == null || this.liveStreamingClient == null || ((StreamerBase) streamerStateHolder.session).getListener() == null) {
            return;
        }
        ((StreamerBase) streamerStateHolder.session).getListener().onLiveStreamingError(liveStreamingError, fatal);
    }

    /**
     * The first call only records the time. Later, for example with lastUpdateTime 1000, now 1500
     * and isStreamingMode true, activeTimeMs grows by 500. A zero or negative gap adds nothing but
     * still moves lastUpdateTime to now.
     */
    public static void updateTimers(StreamingSdkLiveStreamer streamer) {
        long now = streamer.clock.now();
        if (streamer.lastUpdateTime > 0L) {
            long elapsed = now - streamer.lastUpdateTime;
            if (elapsed > 0L) {
                if (streamer.isStreamingMode) {
                    streamer.activeTimeMs += elapsed;
                } else {
                    streamer.idleTimeMs += elapsed;
                }
            }
        }
        streamer.lastUpdateTime = now;
    }

    /**
     * Without a connection token, a config is made only in INITIAL mode outside offline mode: a
     * -1L builder with offline streaming on. With a token, the mapper builds it using
     * isOfflineMode, and a null builder gives null. Any null return makes goOnline fail.
     */
    public static LiveStreamingConfig buildConfig(StreamingSdkLiveStreamer streamer, StreamingConfig streamingConfig) {
        LiveStreamingConfig.Builder liveStreamingConfigBuilder;
        if (streamingConfig.connectionToken == null) {
            if (streamer.initialMode == AbrState.INITIAL && !streamer.isOfflineMode) {
                liveStreamingConfigBuilder = new LiveStreamingConfig.Builder(-1L);
                liveStreamingConfigBuilder.setOfflineStreaming(true);
            } else {
                return null;
            }
        } else {
            ConfigHolder2 configHolder2 = streamer.configFactory;
            boolean isOfflineMode = streamer.isOfflineMode;
            liveStreamingConfigBuilder = ((LiveStreamingConfigMapper) new ConfigBuilderFactory(configHolder2.encoderConfig, isOfflineMode))
                    .toLiveStreamingConfigBuilder(streamingConfig);
            if (liveStreamingConfigBuilder == null) {
                return null;
            }
            if (streamer.usePersistentCache) {
                Context context = streamer.context;
                if (context != null) {
                    liveStreamingConfigBuilder.setPersistentCacheDir(context.getCacheDir().toString());
                }
            }
        }
        return liveStreamingConfigBuilder.build();
    }

    /**
     * Returns true only when a client was built. It returns false with a warning when a client
     * already exists or no config can be made, and false with no log when the state is STOPPED.
     */
    public static boolean goOnline(StreamingSdkLiveStreamer streamer, StreamingConfig streamingConfig) {
        if (streamer.liveStreamingClient == null) {
            if (streamer.connectionState != AbrState.STOPPED) {
                LiveStreamingConfig buildConfig = buildConfig(streamer, streamingConfig);
                if (buildConfig != null) {
                    // Relay and the recorder's online mode are enabled only for configs with a
                    // token, never for the offline INITIAL config.
                    if (streamingConfig.connectionToken != null) {
                        streamer.isRelayEnabled = true;
                        if (streamer.isOnlineStreaming) {
                            streamer.audioRecorder.setOnlineStreamingModeEnabled(true);
                        }
                    }
                    BundledLiveStreamServiceProviderHolder bundledLiveStreamServiceProviderHolder = new BundledLiveStreamServiceProviderHolder(buildConfig, streamer.serviceProvider.getDvrConfig(), streamer.tempFileCreator);
                    streamer.sessionProbe = bundledLiveStreamServiceProviderHolder.getSessionProbe();
                    LiveStreamingClientBuilder clientBuilder = new LiveStreamingClientBuilder(buildConfig, new SdkSessionCallbacks(streamer), streamer.handler);
                    clientBuilder.videoTracks.add(streamer.eventObservers);
                    AndroidAudioRecorder androidAudioRecorder = streamer.audioRecorder;
                    clientBuilder.audioTracks.add(androidAudioRecorder);
                    clientBuilder.transportCallbacks = streamer;
                    clientBuilder.eventListener = streamer.eventListener;
                    clientBuilder.sslFactoryHolder = streamer.sslFactoryHolder;
                    clientBuilder.traceObserverHolder = streamer.traceObserverHolder;
                    // Service holders go in a fixed order: bundled services, session logger, live
                    // trace, analytics writer, then the caller's extra holders.
                    clientBuilder.serviceHolders.add(bundledLiveStreamServiceProviderHolder);
                    clientBuilder.serviceHolders.add(new SessionLogger(null));
                    clientBuilder.serviceHolders.add(new LiveTraceServiceProviderHolder());
                    clientBuilder.serviceHolders.add(new XAnalyticsEventLogWriterProviderHolder(streamer.analyticsHolder));
                    for (ServiceProviderHolder serviceProviderHolder : streamer.serviceProviderHolders) {
                        clientBuilder.serviceHolders.add(serviceProviderHolder);
                    }
                    // Passing false keeps the streamer's own event listener, so no default media
                    // storage is used, but a null sslFactoryHolder still gets the builder's
                    // default. The field is assigned before streaming mode is enabled.
                    LiveStreamingClient client = streamer.liveStreamingClient = clientBuilder.build(streamer.context, false);
                    // For example, with online streaming off and isLowLatency true, streaming mode
                    // is enabled even when isStreamingMode is false; with online streaming on, it
                    // is never enabled here.
                    if (!streamer.isOnlineStreaming && (streamer.isStreamingMode || streamer.isLowLatency)) {
                        client.enableStreamingMode(1);
                    }
                    return true;
                }
                Logger3.warn(logClass, "Cannot go online: LiveStreamingConfig is null");
                return false;
            }
            return false;
        }
        Logger3.warn(logClass, "Live streaming client already created!");
        return false;
    }

    @Override // com.facebook.mediastreaming.opt.transport.TransportCallbacks
    public final void onSpeedTestResult(SpeedTestStatus speedTestStatus) {
        EncoderLogger.debug(logClass, "onSpeedTestResult %s", speedTestStatus.state.name());
        StreamerStateHolder streamerStateHolder = this.listenerHolder;
        // Results that arrive with no client or no holder are dropped. Otherwise the state
        // ordinal, bandwidth, time taken and threshold flag are forwarded.
        if (streamerStateHolder == null || this.liveStreamingClient == null) {
            return;
        }
        NetworkSpeedTest networkSpeedTest = new NetworkSpeedTest(speedTestStatus.state.ordinal(), speedTestStatus.bandwidth, speedTestStatus.timeTaken, speedTestStatus.speedTestPassesThreshold);
        if (((StreamerBase) streamerStateHolder.session).getListener() != null) {
            ((StreamerBase) streamerStateHolder.session).getListener().onSpeedTestResult(networkSpeedTest);
        }
    }

    @Override // com.facebook.mediastreaming.opt.transport.TransportCallbacks
    public final void onTransportEvent(TransportEvent transportEvent, TransportError transportError) {
        Object[] objArr = new Object[2];
        objArr[0] = transportEvent.name();
        objArr[1] = transportError != null ? transportError.fullDescription : null;
        EncoderLogger.debug(logClass, "onTransportEvent %s, %s", objArr);
        // Branches are chosen by enum ordinal, so reordering the TransportEvent constants would
        // change which branch runs. The early returns for a missing listener come after the state
        // change, so flags and eventState still update.
        int ordinal = transportEvent.ordinal();
        if (ordinal == 0) {
            this.eventState = AbrState.INITIAL;
            StreamerStateHolder streamerStateHolder = this.listenerHolder;
            if (streamerStateHolder == null || ((StreamerBase) streamerStateHolder.session).getListener() == null) {
                return;
            }
            ((StreamerBase) streamerStateHolder.session).getListener().onTransportConnected();
        } else if (ordinal == 1) {
            this.isTransportConnected = false;
        } else if (ordinal == 2) {
            this.isStreamActive = true;
        } else if (ordinal == 3) {
            this.isTransportConnected = true;
            // Ordinal 3 marks the transport connected and records the clock time in
            // pauseStartTime.
            this.pauseStartTime = this.clock.now();
        } else if (ordinal == 4) {
            // Ordinal 4 is reported as fatal and 5 as non-fatal. Both need a TransportError, and
            // checkNotNull throws NullPointerException without one.
            this.eventState = AbrState.ERROR;
            this.errorStartTime = this.clock.now();
            Preconditions.checkNotNull(transportError);
            notifyListener(toLiveStreamingError(transportError), true);
        } else if (ordinal != 5) {
            if (ordinal != 6) {
                // Any ordinal above 6 only logs a warning.
                Logger3.warnFormatted(logClass, "Unrecognized event %s", new Object[]{transportEvent.name()});
            } else {
                this.eventState = AbrState.DEFAULT;
                StreamerStateHolder streamerStateHolder2 = this.listenerHolder;
                if (streamerStateHolder2 == null || ((StreamerBase) streamerStateHolder2.session).getListener() == null) {
                    return;
                }
                // The close notice goes to the delegate of the listener's delegate, so the
                // listener must be a ListenerImpl. The notice is skipped if either delegate level
                // is null.
                ListenerImpl outerDelegate = ((ListenerImpl) ((StreamerBase) streamerStateHolder2.session).getListener()).delegate;
                if (outerDelegate != null) {
                    ListenerImpl innerDelegate = outerDelegate.delegate;
                    if (innerDelegate != null) {
                        innerDelegate.onTransportClosed();
                    }
                }
            }
        } else {
            this.eventState = AbrState.DEFAULT;
            this.hasError = true;
            Preconditions.checkNotNull(transportError);
            notifyListener(toLiveStreamingError(transportError), false);
        }
    }
}
