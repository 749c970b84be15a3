/*
 * Drives one live broadcast over RTMP or the video protocol by wrapping a
 * FbAndroidLiveStreamingSession held in the volatile broadcastSession field. The constructor
 * copies part of the encoder settings into final fields. Each onConfigUpdated or onConfigChanged
 * call then runs applyStreamConfig, which merges those fields, fresh encoder values and the
 * incoming StreamingConfig into an AndroidLiveStreamingConfig and creates a new session from it.
 * Audio and video frames go first to the base streamer and then to whichever session is current,
 * while bitrate, ABR interval and I-frame QP queries fall back to the base class until a session
 * exists. stopSession detaches the session at once and hands its shutdown to the settings
 * executor.
 */
package app.selfupdate;

import android.content.Context;
import android.media.MediaFormat;

import com.facebook.video.analytics.LiveE2ELatencyLogger;
import com.facebook.video.common.rtmpstreamer.AndroidLiveStreamingConfig;
import com.facebook.video.common.rtmpstreamer.AndroidRtmpSSLFactoryHolder;
import com.facebook.video.common.rtmpstreamer.FbAndroidLiveStreamingSession;
import com.facebook.video.videostreaming.rtmpstreamer.FbImplVideoProtocolFactoryProvider;

import java.nio.ByteBuffer;
import java.util.Map;

/** RTMP streaming session implementation. */
public final class RtmpLiveStreamer extends BaseStreamer {

  // Written and read from several threads
  public volatile FbAndroidLiveStreamingSession broadcastSession;

  /**
   * Notified after applyStreamConfig creates a session and when stopSession detaches one; when
   * null, both notifications are skipped.
   */
  private final StreamEventListener stateListener;

  /**
   * Receives each built AndroidLiveStreamingConfig before the session is created; when null, that
   * factory step is skipped.
   */
  private final FbImplVideoProtocolFactoryProvider protocolFactoryProvider;

  /**
   * Supplies the track object passed to every new FbAndroidLiveStreamingSession; it is
   * dereferenced without a null check, so it must be set before any config with a connection token
   * arrives.
   */
  private final TrackProvider trackProvider;

  private final AndroidRtmpSSLFactoryHolder rtmpSslFactoryHolder;
  /**
   * Source of the cache directory path when isCacheDirEnabled is true; if null, the config gets an
   * empty cache dir instead.
   */
  private final Context appContext;
  private final boolean connectingToSandbox;
  /**
   * Holds the encoder override when it is positive and -1 otherwise; an override of 0 is stored as
   * -1, while 3000 is kept as 3000. minBitrateOverride follows the same rule.
   */
  private final int maxBitrateOverride;
  private final int minBitrateOverride;
  private final int maxBitrateOnWifi;
  /**
   * Decides both which AbrState is logged and whether the speed-test payload size, timeout and
   * disable flag come from these encoder-derived fields or from the StreamingConfig.
   */
  public final boolean videoProtocolEnabled;
  private final boolean quicEnabled;
  /**
   * Filled from EncoderConfig.isQuicAllowed and used only as an argument to the protocol factory
   * provider.
   */
  private final boolean tlsEnabled;
  private final boolean experimentalAbrEnabled;
  private final int sendTimeoutMs;
  private final int connectTimeoutMs;
  /**
   * Filled from isVideoFrameFlag; applied as the disable-speed-test setting only when
   * videoProtocolEnabled is true.
   */
  private final boolean disableSpeedTest;
  private final int videoProtocolLatencyMs;
  private final boolean waitForSpeedTest;
  /**
   * Payload size and timeout reach the config only on the video-protocol path, where they replace
   * the StreamingConfig values.
   */
  private final int speedTestPayloadSizeBytes;
  private final int speedTestPayloadTimeoutSec;

  public RtmpLiveStreamer(
      StreamerConfig streamerConfig,
      StreamEventListener stateListener,
      FbImplVideoProtocolFactoryProvider protocolFactoryProvider,
      TrackProvider trackProvider,
      AndroidRtmpSSLFactoryHolder rtmpSslFactoryHolder,
      Context context,
      boolean connectingToSandbox) {
    super(streamerConfig);
    this.stateListener = stateListener;
    this.protocolFactoryProvider = protocolFactoryProvider;
    this.trackProvider = trackProvider;
    this.rtmpSslFactoryHolder = rtmpSslFactoryHolder;
    this.appContext = context;
    this.connectingToSandbox = connectingToSandbox;
    // Values cached here stay fixed for the object's life, whereas applyStreamConfig reads the
    // other encoder settings anew on every call.
    EncoderConfig encoderConfig = getStreamSettings().encoderConfig;
    this.maxBitrateOverride = encoderConfig.getMaxBitrateOverride() > 0 ? encoderConfig.getMaxBitrateOverride() : -1;
    this.minBitrateOverride = encoderConfig.getMinBitrateOverride() > 0 ? encoderConfig.getMinBitrateOverride() : -1;
    this.maxBitrateOnWifi = encoderConfig.getMaxBitrateOnWifi();
    this.videoProtocolEnabled = encoderConfig.isVideoProtocolEnabled();
    this.quicEnabled = encoderConfig.isQuicEnabled();
    this.tlsEnabled = encoderConfig.isQuicAllowed();
    this.experimentalAbrEnabled = encoderConfig.isExperimentalAbrEnabled();
    this.sendTimeoutMs = encoderConfig.getSendTimeoutMs();
    this.connectTimeoutMs = encoderConfig.getConnectTimeoutMs();
    this.disableSpeedTest = encoderConfig.isVideoFrameFlag();
    this.videoProtocolLatencyMs = encoderConfig.getVideoProtocolLatencyMs();
    this.waitForSpeedTest = encoderConfig.isWaitForSpeedTest();
    this.speedTestPayloadSizeBytes = encoderConfig.getSpeedTestPayloadSizeInBytes();
    this.speedTestPayloadTimeoutSec = encoderConfig.getSpeedTestPayloadTimeoutInSeconds();
  }

  /**
   * Builds the streaming config from the encoder settings and the given streaming config, then
   * starts a new streaming session with it.
   */
  private static void applyStreamConfig(RtmpLiveStreamer session, StreamingConfig streamingConfig) {

    // Nothing to do once streaming has finished or while there is no connection token.
    if (session.getStreamState() == StreamState.STREAMING_FINISHED
        || streamingConfig.connectionToken == null) {
      return;
    }

    // Read again on each call, unlike the fields cached in the constructor.
    EncoderConfig encoderConfig = session.getStreamSettings().encoderConfig;

    AndroidLiveStreamingConfig.Builder streamingConfigBuilder = new AndroidLiveStreamingConfig.Builder();
    streamingConfigBuilder.setBroadcastId(streamingConfig.broadcastId);

    // sampleInterval becomes intervalMs only when a logger exists and its sample config is
    // enabled, otherwise 0; an enabled config with intervalMs 500 gives 500, a null logger gives
    // 0.
    LiveE2ELatencyLogger E2ELatencyLogger = session.getLatencyLogger();
    // configure latency monitoring
    final long sampleInterval = E2ELatencyLogger != null && E2ELatencyLogger.sampleConfig.enabled ? E2ELatencyLogger.sampleConfig.intervalMs : 0;
    AndroidLiveStreamingConfig.Builder androidLiveStreamingConfigBuilder =
            streamingConfigBuilder.setSampleInterval(sampleInterval);
    // Settings applied on every call regardless of encoder config: 1-RTT connection setup here and
    // ABR metric logging below.
    androidLiveStreamingConfigBuilder.setUse1RTTConnectionSetup(true);

    androidLiveStreamingConfigBuilder.setMaxBitrateOnWifi(session.maxBitrateOnWifi);

    // A -1 produced in the constructor for a non-positive override is passed through unchanged.
    androidLiveStreamingConfigBuilder.setMaxBitrateOverride(session.maxBitrateOverride);

    androidLiveStreamingConfigBuilder.setMinBitrateOverride(session.minBitrateOverride);

    androidLiveStreamingConfigBuilder.setStartingBitrateOverride(
        encoderConfig.getStartingBitrateOverride());

    androidLiveStreamingConfigBuilder.setShouldLogABRMetrics(true);

    // configure videoprotocol
    AndroidLiveStreamingConfig.Builder under = androidLiveStreamingConfigBuilder.setVideoProtocolEnabled(session.videoProtocolEnabled);
    under = under.setQuicEnabled(session.quicEnabled).setQuicStreamConfig(encoderConfig.getQuicStreamConfig());
    under = under.setQuicCongestionControlType(
        encoderConfig.getQuicCongestionControlType()).setQuicTcpRacingEnabled(
        encoderConfig.isQuicTcpRacingEnabled()).setTcpConnectDelayMs(
            encoderConfig.getTcpConnectDelayMs()).setSendTimeoutMs(session.sendTimeoutMs).setConnectTimeoutMs(
                session.connectTimeoutMs).setWaitForSpeedTest(
                    session.waitForSpeedTest);
    LiveTraceConfig liveTraceConfig = streamingConfig.liveTraceConfig;
    // liveTraceConfig is dereferenced without a null check, so every StreamingConfig that gets
    // past the early return must carry one.
    under = under.setLiveTraceConfig(liveTraceConfig.traceEnabled, liveTraceConfig.sampleRate, liveTraceConfig.samplingSource);

    // The speed test is always requested after connect; whether it is disabled is decided further
    // down.
    under = under
    .setRunSpeedTestAfterConnect(true)
    .setExcludeNotSentBytesFromThroughput(encoderConfig.isExcludeNotSentBytesFromThroughput())
    .setUseExperimentalAbrAlgorithm(encoderConfig.isUseExperimentalAbrAlgorithm())
    .setTimeSinceLastBitrateIncreaseThresholdMs(encoderConfig.getTimeSinceLastBitrateIncreaseThresholdMs())
    .setIncreaseBitrateAboveLastKnownGoodBitrate(encoderConfig.getIncreaseBitrateAboveLastKnownGoodBitrate())
    .setMinDecreaseBitrateForLargeQueue(encoderConfig.getMinDecreaseBitrateForLargeQueue())
    .setIncreaseBitrateProbingIntervalMs(encoderConfig.getIncreaseBitrateProbingIntervalMs())
    .setAbrStatisticsWindowSize(encoderConfig.getAbrStatisticsWindowSize())
    .setAbrUseRemoteThroughput(encoderConfig.isAbrUseRemoteThroughput())
    .setLowLatencyMode(encoderConfig.isLowLatencyMode())
    .setVideoProtocolLatencyMs(session.videoProtocolLatencyMs)
    .setAudioFrameCancellationMode(encoderConfig.getAudioFrameCancellationMode())
    .setAudioFrameCancellationSenderDelayMs(encoderConfig.getAudioFrameCancellationSenderDelayMs())
    .setVideoFrameCancellationMode(encoderConfig.getVideoFrameCancellationMode())
    .setVideoFrameCancellationSenderDelayMs(encoderConfig.getVideoFrameCancellationSenderDelayMs())
    .setUseEdgeTeeForTcp(encoderConfig.isUseEdgeTeeForTcp())
    .setUseTransportHeader(encoderConfig.isUseTransportHeader())
    .setVideoProtocolQuicClientTracing(encoderConfig.isVideoProtocolQuicClientTracing())
    .setEnableClientCounter(encoderConfig.isClientCounterEnabled());

    AndroidLiveStreamingConfig.Builder run;
    // The app cache directory path is used only when the encoder enables it and a Context was
    // supplied; otherwise an empty string is set.
    if(encoderConfig.isCacheDirEnabled() && session.appContext != null) {
        run = under.setCacheDir(session.appContext.getCacheDir().toString());
    } else {
        run = under.setCacheDir("");
    }

    // Remaining transport, QUIC and congestion settings are copied from the encoder config as they
    // are, with no range checks.
    run
    .setFbvpFastReconnect(encoderConfig.isFbvpFastReconnect())
    .setCancelSpeedTestOnStart(encoderConfig.isCancelSpeedTestOnStart())
    .setMaxFramesWrittenPerLoop(encoderConfig.getMaxFramesWrittenPerLoop())
    .setMaxQuicPktWrittenPerLoop(encoderConfig.getMaxQuicPktWrittenPerLoop())
    .setVideoProtocolQuicSocketDrainTimeoutMs(encoderConfig.getVideoProtocolQuicSocketDrainTimeoutMs())
    .setIsConnectingToSandbox(session.connectingToSandbox)
    .setEnableH265(encoderConfig.isEnableH265())
    .setQuicIdleTimeoutSec(encoderConfig.getQuicIdleTimeoutSec())
    .setRequestListSize(encoderConfig.getRequestListSize())
    .setMaxConsecutiveFailedLookups(encoderConfig.getMaxConsecutiveFailedLookups())
    .setMaxVideoDurationInApplicationQueueMs(encoderConfig.getMaxVideoDurationInApplicationQueueMs())
    .setUseQuicFastWriter(encoderConfig.isUseQuicFastWriter())
    .setMinBytesLimitTransportWrite(encoderConfig.getMinBytesLimitTransportWrite())
    .setMinFramesLimitTransportWrite(encoderConfig.getMinFramesLimitTransportWrite())
    .setDropBitrateOnLowFeedback(encoderConfig.isDropBitrateOnLowFeedback())
    .setMinPacketSendRate(encoderConfig.getMinPacketSendRate())
    .setMinPacketFeedbackRatio(encoderConfig.getMinPacketFeedbackRatio())
    .setCopaLatencyFactor(encoderConfig.getCopaLatencyFactor())
    .setQuicPacingEnabled(encoderConfig.isQuicPacingEnabled())
    .setQuicPartialReliabilityEnabled(encoderConfig.isQuicPartialReliabilityEnabled())
    .setEnforceFrameWithTrack(encoderConfig.isEnforceFrameWithTrack())
    .setAdaptiveThresholdEnabled(encoderConfig.isAdaptiveThresholdEnabled())
    .setAdaptiveThresholdKUp(encoderConfig.getAdaptiveThresholdKUp())
    .setAdaptiveThresholdKDown(encoderConfig.getAdaptiveThresholdKDown())
    .setOveruseDetectorOverusingTimeThresholdUs(encoderConfig.getOveruseDetectorOverusingTimeThresholdUs())
    .setOveruseDetectorInitialThresholdUs(encoderConfig.getOveruseDetectorInitialThresholdUs());

    // apply audioConfig only when audio config has arrived
    if (streamingConfig.audioConfig != null) {
      androidLiveStreamingConfigBuilder
          .setStreamAudioSampleRate(streamingConfig.audioConfig.sampleRate)
          .setStreamAudioBitRate(streamingConfig.audioConfig.bitRate)
          .setStreamAudioChannels(streamingConfig.audioConfig.channels);
    }

    // Each optional StreamingConfig field from here on is applied only when non-null, so a null
    // leaves the builder's setting untouched.
    if (streamingConfig.queueCapacityInBytes != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkQueueCapacityInBytes(
          streamingConfig.queueCapacityInBytes);
    }

    if (streamingConfig.queueVideoCapacityInSeconds != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkQueueVideoCapacityInSeconds(
          streamingConfig.queueVideoCapacityInSeconds);
    }

    if (streamingConfig.percentageOfCapacityToDrop != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkQueuePercentageOfCapacityToDrop(
          streamingConfig.percentageOfCapacityToDrop);
    }

    if (streamingConfig.sendCheckTimeoutMs != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkSendCheckTimeoutMs(
          streamingConfig.sendCheckTimeoutMs);
    }

    if (streamingConfig.connectionRetryCount != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkConnectionRetryCount(
          streamingConfig.connectionRetryCount);
    }

    if (streamingConfig.connectionRetryDelayInSeconds != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkConnectionRetryDelayInSeconds(
          streamingConfig.connectionRetryDelayInSeconds);
    }

    if (streamingConfig.measurementsIntervalInMs != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkMeasurementsIntervalInMs(
          streamingConfig.measurementsIntervalInMs);
    }

    if (streamingConfig.shouldProbeRttWithPings != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkShouldProbeRttWithPings(
          streamingConfig.shouldProbeRttWithPings);
    }

    if (streamingConfig.throughputDecayConstant != null) {
      androidLiveStreamingConfigBuilder.setStreamThroughputDecayConstant(
          streamingConfig.throughputDecayConstant);
    }

    if (streamingConfig.speedTestPayloadChunkSize != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkSpeedTestPayloadChunkSizeInBytes(
          streamingConfig.speedTestPayloadChunkSize);
    }

    // On the video-protocol path the encoder-derived size wins even when the StreamingConfig has
    // its own; with videoProtocolEnabled true, a StreamingConfig size of 100000 is ignored in
    // favour of speedTestPayloadSizeBytes.
    if (session.videoProtocolEnabled) {
      androidLiveStreamingConfigBuilder.setStreamNetworkSpeedTestPayloadSizeInBytes(session.speedTestPayloadSizeBytes);
    } else if (streamingConfig.speedTestPayloadSize != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkSpeedTestPayloadSizeInBytes(
          streamingConfig.speedTestPayloadSize);
    }

    // Same precedence as the payload size: the cached encoder timeout on the video-protocol path,
    // otherwise the StreamingConfig value if present.
    if (session.videoProtocolEnabled) {
      androidLiveStreamingConfigBuilder.setStreamNetworkSpeedTestPayloadTimeoutInSeconds(session.speedTestPayloadTimeoutSec);
    } else if (streamingConfig.speedTestWaitResponseTimeoutInSeconds != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkSpeedTestPayloadTimeoutInSeconds(
          streamingConfig.speedTestWaitResponseTimeoutInSeconds);
    }

    if (streamingConfig.speedTestMinimumBandwidthThreshold != null) {
      androidLiveStreamingConfigBuilder.setSpeedTestMinimumBandwidthThreshold(
          streamingConfig.speedTestMinimumBandwidthThreshold);
    }

    if (streamingConfig.speedTestRetryMaxCount != null) {
      androidLiveStreamingConfigBuilder.setSpeedTestRetryMaxCount(
          streamingConfig.speedTestRetryMaxCount);
    }

    if (streamingConfig.speedTestRetryTimeDelay != null) {
      androidLiveStreamingConfigBuilder.setSpeedTestRetryTimeDelay(
          streamingConfig.speedTestRetryTimeDelay);
    }

    // Same precedence for the disable flag: with the video protocol on, disableSpeedTest is used;
    // otherwise the StreamingConfig value, if any.
    if (session.videoProtocolEnabled) {
      androidLiveStreamingConfigBuilder.setDisableSpeedTest(session.disableSpeedTest);
    } else if (streamingConfig.speedTestDisabled != null) {
      androidLiveStreamingConfigBuilder.setDisableSpeedTest(streamingConfig.speedTestDisabled);
    }

    if (streamingConfig.networkLagStopThreshold != null) {
      androidLiveStreamingConfigBuilder.setNetworkLagStopThreshold(
          streamingConfig.networkLagStopThreshold);
    }

    if (streamingConfig.networkLagResumeThreshold != null) {
      androidLiveStreamingConfigBuilder.setNetworkLagResumeThreshold(
          streamingConfig.networkLagResumeThreshold);
    }

    if (streamingConfig.networkLagWeakThreshold != null) {
      androidLiveStreamingConfigBuilder.setNetworkLagWeakThreshold(
          streamingConfig.networkLagWeakThreshold);
    }

    if (streamingConfig.kbpsAdaptiveDropWeakEnterThreshold != null) {
      androidLiveStreamingConfigBuilder.setKbpsAdaptiveDropWeakEnterThreshold(
          streamingConfig.kbpsAdaptiveDropWeakEnterThreshold);
    }

    if (streamingConfig.kbpsAdaptiveDropWeakRecoverThreshold != null) {
      androidLiveStreamingConfigBuilder.setKbpsAdaptiveDropWeakRecoverThreshold(
          streamingConfig.kbpsAdaptiveDropWeakRecoverThreshold);
    }

    if (streamingConfig.networkLagResumeFromWeakThreshold != null) {
      androidLiveStreamingConfigBuilder.setNetworkLagResumeFromWeakThreshold(
          streamingConfig.networkLagResumeFromWeakThreshold);
    }

    if (streamingConfig.adaptiveBitrateConfig != null) {
      androidLiveStreamingConfigBuilder.setStreamVideoAdaptiveBitrateConfig(
          streamingConfig.adaptiveBitrateConfig);
    }

    // Publish URLs and headers are each optional, so which endpoints the session gets depends only
    // on what the StreamingConfig carries.
    if (streamingConfig.publishUrl != null) {
      androidLiveStreamingConfigBuilder.setRtmpPublishUrl(streamingConfig.publishUrl);
    }

    if (streamingConfig.fbliveQuicPublishUrl != null) {
      androidLiveStreamingConfigBuilder.setFbliveQuicPublishUrl(streamingConfig.fbliveQuicPublishUrl);
    }

    if (streamingConfig.fbliveUrl != null) {
      androidLiveStreamingConfigBuilder.setFblivePublishUrl(streamingConfig.fbliveUrl);
    }

    if (streamingConfig.rtmpPublishHeaderBase64 != null) {
      androidLiveStreamingConfigBuilder.setRtmpPublishHeaderBase64(
          streamingConfig.rtmpPublishHeaderBase64);
    }

    if (streamingConfig.fbliveTransportHeaderBase64 != null) {
      androidLiveStreamingConfigBuilder.setFbliveTransportHeaderBase64(
          streamingConfig.fbliveTransportHeaderBase64);
    }

    if (streamingConfig.useSslFactory != null) {
      androidLiveStreamingConfigBuilder.setStreamNetworkUseSslFactory(
          streamingConfig.useSslFactory);
    }

    if (streamingConfig.broadcasterUpdateLogIntervalInSeconds != null) {
      androidLiveStreamingConfigBuilder.setBroadcasterUpdateLogIntervalInSeconds(
          streamingConfig.broadcasterUpdateLogIntervalInSeconds);
    }

    if (streamingConfig.videoConfig != null) {
      androidLiveStreamingConfigBuilder
          .setStreamVideoWidth(streamingConfig.videoConfig.width)
          .setStreamVideoHeight(streamingConfig.videoConfig.height)
          .setStreamVideoBitRate(streamingConfig.videoConfig.bitRate)
          .setStreamVideoFps(streamingConfig.videoConfig.fps);
    }

    // Building comes after every optional setter, so the factory provider and the session both see
    // the complete config.
    AndroidLiveStreamingConfig androidLiveStreamingConfig =
        androidLiveStreamingConfigBuilder.build();

    // Factory setup runs before the session is constructed, using the cached TLS, experimental-ABR
    // and latency values.
    if (session.protocolFactoryProvider != null) {
      session.protocolFactoryProvider.provideFactories(
          androidLiveStreamingConfig, session.tlsEnabled, session.experimentalAbrEnabled, session.videoProtocolLatencyMs);
    }

    LiveE2ELatencyLogger sessionLatencyLogger = session.getLatencyLogger();
    // Each call that gets past the early return creates a new session and replaces the field's
    // previous value; the replaced session is not stopped here.
    session.broadcastSession =
        new FbAndroidLiveStreamingSession(
            session,
            androidLiveStreamingConfig,
            session.trackProvider.get(),
            session.rtmpSslFactoryHolder,
            sessionLatencyLogger);
    StreamEventListener stateListener = session.stateListener;
    // The listener is notified only after the field is assigned, so onSessionCreated can already
    // reach the new session through broadcastSession.
    if (stateListener != null) {
      stateListener.onSessionCreated();
    }
  }

  @Override
  public final boolean canStartBroadcast() {
    // A broadcast can start only when the base class allows it and either no session exists yet or
    // the stream is still in BROADCAST_INITIALIZED.
    return super.canStartBroadcast()
        && (broadcastSession == null
            || getStreamState() == StreamState.BROADCAST_INITIALIZED);
  }

  @Override
  public final int computeBitrate(int audioTotalSize, Map streamStats) {
    // The base result is the starting kbps value; a live session may replace it with its own
    // estimate. The volatile field is read once so the null check and the call use the same
    // session.
    int currentKBitrate = super.computeBitrate(audioTotalSize, streamStats);
    FbAndroidLiveStreamingSession session = broadcastSession;
    if (session == null) {
      return currentKBitrate;
    }
    return session.computeNewBitrate(currentKBitrate, streamStats);
  }

  @Override
  public final int getAbrComputeInterval() {
    // Without a session the base interval is used.
    FbAndroidLiveStreamingSession session = broadcastSession;
    if (session == null) {
      return super.getAbrComputeInterval();
    }
    return session.getABRComputeInterval();
  }

  @Override
  public final void prepareStreamAsync() {
    // Once finished, no start task is queued; otherwise StartStreamTask runs on the settings
    // executor instead of the caller's thread.
    if (getStreamState() == StreamState.STREAMING_FINISHED) {
      return;
    }
    getStreamSettings().executor.execute(new StartStreamTask(this));
  }

  @Override
  public final int getIFrameQp() {
    FbAndroidLiveStreamingSession session = broadcastSession;
    if (session == null) {
      return super.getIFrameQp();
    }
    return session.getIFrameQP();
  }

  @Override
  public final void onConfigUpdated(StreamingConfig streamingConfig) {
    // Base bookkeeping runs before the config is applied, and applyStreamConfig may then create a
    // new session.
    super.onConfigUpdated(streamingConfig);
    applyStreamConfig(this, streamingConfig);
  }

  @Override
  public final void stopSession(boolean isRestartInBackground) {
    getStreamState();

    // The session is captured and the field cleared before anything else, so frame senders that
    // read broadcastSession afterwards see null and stop forwarding while the old session is shut
    // down on the executor.
    FbAndroidLiveStreamingSession streamToStop = broadcastSession;
    if (streamToStop != null) {
      broadcastSession = null;

      if (this.stateListener != null) {
        this.stateListener.onSessionStopped();
      }
      // The detached session and isRestartInBackground both travel to StopSessionTask, so the stop
      // no longer depends on the field.
      getStreamSettings().executor.execute(new StopSessionTask(isRestartInBackground, streamToStop));
    }
    // The base stop runs whether or not a session was attached.
    super.stopSession(isRestartInBackground);
  }

  @Override
  public final void sendAudioFrame(
      ByteBuffer data,
      int length,
      int flags,
      int channel,
      int sampleRate,
      int audioFormat,
      long timeStampInMs,
      MediaFormat mediaFormat) {
    // The base class always gets the frame first; the session only if one is attached when the
    // field is read.
    super.sendAudioFrame(
        data, length, flags, channel, sampleRate, audioFormat, timeStampInMs, mediaFormat);
    FbAndroidLiveStreamingSession session = broadcastSession;
    if (session != null) {
      session.sendAudioData(
          data,
          length,
          flags,
          channel,
          sampleRate,
          audioFormat);
    }
  }

  @Override
  public final void onTimestamp(long timeStampInMs) {
    super.onTimestamp(timeStampInMs);
    // The task is queued only when a session is attached at this instant.
    if (broadcastSession != null) {
      getStreamSettings().executor.execute(new SendInterruptedTask(this));
    }
  }

  @Override
  public final void onFlush() {
    super.onFlush();
    if (broadcastSession != null) {
      // Mirrors onTimestamp: SendInterruptionEndedTask is queued only while a session is attached.
      getStreamSettings().executor.execute(new SendInterruptionEndedTask(this));
    }
  }

  @Override
  public final void sendVideoFrame(
      ByteBuffer data,
      int length,
      int frame,
      int flags,
      int frameRate,
      int startBitRate,
      long timeStampInMs,
      MediaFormat mediaFormat) {
    super.sendVideoFrame(
        data, length, frame, flags, frameRate, startBitRate, timeStampInMs, mediaFormat);
    // Reads the volatile field once, so a concurrent stopSession clearing it cannot affect the
    // call after the check.
    FbAndroidLiveStreamingSession session = broadcastSession;
    if (session != null) {
      session.sendVideoData(data, length, frame, flags, frameRate, startBitRate);
    }
  }

  @Override
  public final boolean onStartCompleted() {
    boolean result = super.onStartCompleted();
    // Logs only on a successful start with event logging on, choosing VIDEO_PROTOCOL or RTMP from
    // videoProtocolEnabled; the base result is returned unchanged.
    if (result && isEventLoggingEnabled()) {
      super.eventLogger.logStarted(videoProtocolEnabled ? AbrState.VIDEO_PROTOCOL : AbrState.RTMP);
    }
    return result;
  }

  @Override
  public final void onPauseChanged(boolean enabled) {
    super.onPauseChanged(enabled);
    // Logs on each call while event logging is on, with the same mode choice as onStartCompleted.
    if (isEventLoggingEnabled()) {
      super.eventLogger.logPauseChanged(videoProtocolEnabled ? AbrState.VIDEO_PROTOCOL : AbrState.RTMP);
    }
  }

  @Override
  public final void onConfigChanged(StreamingConfig streamingConfig) {
    super.onConfigChanged(streamingConfig);
    // Handled like onConfigUpdated: base first, then a config rebuild that can create a new
    // session.
    applyStreamConfig(this, streamingConfig);
  }
}
