/*
 * Declares the stream's tuning values as getters. Every implementation must answer the abstract
 * ones; the defaults at the end give fixed answers unless overridden. Those defaults switch off
 * DVR, persistent storage, separate threads and the SDK path, and describe a 720 by 1280, 30 fps
 * baseline stream with mono 44.1 kHz audio.
 */
package app.selfupdate;

import java.util.List;

/**
 * The local settings of a live stream: transport, bitrate adaptation, speed test, QUIC and video
 * protocol tuning, and the device recording (DVR). {@link LiveEncoderConfig} reads them from the
 * app's config store; {@link StreamConfigDelegate} passes the transport ones through from another
 * config and answers the defaults below for the recording and client choices.
 */
public interface EncoderConfig {
    boolean isAutoReconnectEnabled();

    boolean isClientCounterEnabled();

    boolean isPacketLogEnabled();

    boolean isEnforceFrameWithTrack();

    boolean isExcludeNotSentBytesFromThroughput();

    int getAbrWarmupIntervalMs();

    int getAbrMaxIncreaseStep();

    int getAbrMaxDecreaseStep();

    int getAbrMinSampleCount();

    int getAbrStatisticsWindowSize();

    boolean isAbrUseRemoteThroughput();

    boolean isAdaptiveThresholdEnabled();

    double getAdaptiveThresholdKDown();

    double getAdaptiveThresholdKUp();

    int getTransportSendBufferSize();

    int getTransportReceiveBufferSize();

    int getTransportMaxPacketSize();

    int getTransportMinPacketSize();

    int getQueueHighWatermark();

    int getQueueLowWatermark();

    double getCopaLatencyFactor();

    boolean isDropBitrateOnLowFeedback();

    /**
     * Untyped list, so callers cast its elements; nothing in the interface ties it to
     * getRequestListSize below.
     */
    List getRequestList();

    boolean isTrackingEnabled();

    long getTrackingIntervalMs();

    long getTrackingTimeoutMs();

    boolean isTrackingVerbose();

    int getTrackingMaxEntries();

    boolean isTrackingSampled();

    int getTrackingSampleRate();

    int getTrackingBatchSize();

    String getTrackingTag();

    int getTrackingRetryCount();

    boolean isEnableH265();

    boolean isVideoProtocolEnabled();

    int getKeyFrameInterval();

    int getIncreaseBitrateAboveLastKnownGoodBitrate();

    int getIncreaseBitrateProbingIntervalMs();

    long getLogIntervalMs();

    boolean isMetricsLoggingEnabled();

    int getMaxBitrateOnWifi();

    int getMaxBitrateOverride();

    int getMaxConsecutiveFailedLookups();

    int getMaxFramesWrittenPerLoop();

    int getMaxQuicPktWrittenPerLoop();

    int getMaxVideoDurationInApplicationQueueMs();

    int getMinBitrateOverride();

    int getMinBytesLimitTransportWrite();

    int getMinDecreaseBitrateForLargeQueue();

    int getMinFramesLimitTransportWrite();

    double getMinPacketFeedbackRatio();

    int getMinPacketSendRate();

    String getNetworkProfile();

    /**
     * Units differ by getter and are named in each: Ms is milliseconds, Us microseconds, Sec and
     * InSeconds seconds, so passing a value on in the wrong unit is off by a factor of 1000 or
     * more.
     */
    int getOveruseDetectorInitialThresholdUs();

    int getOveruseDetectorOverusingTimeThresholdUs();

    long getReconnectWindowMs();

    int getRequestListSize();

    double getResolutionScaleLow();

    double getResolutionScaleMedium();

    double getResolutionScaleHigh();

    int getResolutionStepCount();

    int getStartingBitrateOverride();

    int getTimeSinceLastBitrateIncreaseThresholdMs();

    int getSendTimeoutMs();

    boolean isUseQuicFastWriter();

    int getAudioFrameCancellationMode();

    int getAudioFrameCancellationSenderDelayMs();

    int getVideoProtocolLatencyMs();

    boolean isCancelSpeedTestOnStart();

    int getConnectTimeoutMs();

    boolean isQuicEnabled();

    boolean isVideoProtocolQuicClientTracing();

    boolean isQuicPacingEnabled();

    boolean isQuicTcpRacingEnabled();

    boolean isFbvpFastReconnect();

    boolean isQuicAllowed();

    String getQuicCongestionControlType();

    int getQuicIdleTimeoutSec();

    boolean isQuicPartialReliabilityEnabled();

    int getVideoProtocolQuicSocketDrainTimeoutMs();

    int getQuicStreamConfig();

    boolean isVideoFrameFlag();

    int getSpeedTestPayloadSizeInBytes();

    int getSpeedTestPayloadTimeoutInSeconds();

    int getTcpConnectDelayMs();

    boolean isUseEdgeTeeForTcp();

    boolean isCacheDirEnabled();

    boolean isUseTransportHeader();

    int getVideoFrameCancellationMode();

    int getVideoFrameCancellationSenderDelayMs();

    boolean isExperimentalAbrEnabled();

    boolean isWaitForSpeedTest();

    boolean isStreamRetryEnabled();

    boolean isRetryOnTimeoutEnabled();

    boolean isStreamResumeEnabled();

    boolean isBackgroundStreamingEnabled();

    boolean isNetworkMonitoringEnabled();

    boolean shouldSendPings();

    int getPingIntervalMs();

    boolean shouldSendKeepAlive();

    boolean shouldReconnectOnError();

    boolean useAdaptiveFps();

    boolean useAdaptiveResolution();

    boolean isUseExperimentalAbrAlgorithm();

    boolean useFrameDropping();

    boolean useHardwareEncoder();

    boolean useLatencyProbes();

    boolean isLowLatencyMode();

    default int getBufferLimit() {
        return 10;
    }

    /**
     * No DVR path by default, consistent with DVR being off below; callers must handle null.
     */
    default String getDvrPath() {
        return null;
    }

    /**
     * Null means no start mode is chosen; callers must allow for it.
     */
    default String getStartMode() {
        return null;
    }

    default boolean hasDvrOption() {
        return false;
    }

    default boolean isAudioSyncEnabled() {
        return false;
    }

    /**
     * True by default, while every other boolean default here except isUsePublishUrl is false.
     */
    default boolean isDropOldest() {
        return true;
    }

    default boolean isDvrEnabled() {
        return false;
    }

    default boolean isSdkCapable() {
        return false;
    }

    default boolean isWeakBufferInfo() {
        return false;
    }

    default boolean isConstantQuality() {
        return false;
    }

    default boolean isEnforceKeyframeInterval() {
        return false;
    }

    default boolean isUsePersistentStorage() {
        return false;
    }

    default boolean allowSeparateThreads() {
        return false;
    }

    /**
     * Defaults to false alongside allowSeparateThreads; overriding one leaves the other off.
     */
    default boolean separateMuxerThread() {
        return false;
    }

    default int muxerMaxPendingJobs() {
        return 8;
    }

    default int getVideoWidth() {
        return 720;
    }

    /**
     * With the width above, 720 by 1280 is a portrait 9:16 frame.
     */
    default int getVideoHeight() {
        return 1280;
    }

    /**
     * At the 30 fps below, 2,000,000 per second is about 66,667 per frame in the same unit.
     */
    default int getVideoBitrate() {
        return 2000000;
    }

    default int getVideoFps() {
        return 30;
    }

    default String getVideoProfile() {
        return "baseline";
    }

    default int getAudioSampleRate() {
        return 44100;
    }

    default int getAudioChannels() {
        return 1;
    }

    default boolean isUsePublishUrl() {
        return true;
    }

    /**
     * Off by default, in line with the baseline profile default above.
     */
    default boolean isHighProfileAllowed() {
        return false;
    }
}
